/*
 * Turns the alarm broadcasts scheduled by NNOActivity into visible notifications. onReceive builds
 * a tap intent that opens NNOActivity, then builds the notification with the platform
 * Notification.Builder below API 26, or with NotificationCompat and a channel from API 26. Title,
 * message and color come from the broadcast's extras. The notification is posted under the extra
 * id, so a later broadcast with the same id replaces the one on screen.
 */
package com.telrilin.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class NotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("NNO notification: ", "Receive");
		Class NNOClass = null;
		try {
			// The activity class is resolved by name at run time instead of being referenced
			// directly.
			NNOClass = Class.forName("com.telrilin.internal.NNOActivity");
		}
		catch(ClassNotFoundException e) {
			e.printStackTrace();
		}

		Intent notificationIntent = new Intent(context, NNOClass);
		// With request code 0 and no flags, every notification shares one PendingIntent that just
		// opens the activity.
		PendingIntent pIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		//api < 26(o)
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			manager.notify(intent.getIntExtra("id", 0), OldApi(context, intent, pIntent));
		}
		//api >= 26(0)
		else {
			manager.notify(intent.getIntExtra("id", 0), NewApi(context, intent, pIntent, manager));
		}
	}

	private Notification NewApi(Context context, Intent intent, PendingIntent pIntent, NotificationManager manager) {
		String NOTIFICATION_CHANNEL_ID = "NNO_channel_01";
		// Creating a channel that already exists does not reset settings the user has changed, so
		// this can run on every broadcast.
		NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NNO", NotificationManager.IMPORTANCE_DEFAULT);

		notificationChannel.setDescription("Notification");
		notificationChannel.enableLights(true);
		notificationChannel.setLightColor(Color.GREEN);
		notificationChannel.enableVibration(true);
		// Wait 1000 ms, then vibrate for 1000 ms.
		notificationChannel.setVibrationPattern(new long[] {1000, 1000});
		notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
		manager.createNotificationChannel(notificationChannel);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
		builder.setContentIntent(pIntent)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setContentTitle(intent.getStringExtra("title"))
				.setContentText(intent.getStringExtra("message"));

		builder.setColor(intent.getIntExtra("color", 0));

		//region Icons
		Resources res = context.getResources();
		// Icons are looked up by resource name in the app's own package; a missing name gives id
		// 0.
		builder.setSmallIcon(res.getIdentifier("small_icon", "drawable", context.getPackageName()));
		builder.setLargeIcon(BitmapFactory.decodeResource(res, res.getIdentifier("app_icon", "drawable", context.getPackageName())));
		//endregion

		return builder.build();
	}

	private Notification OldApi(Context context, Intent intent, PendingIntent pIntent) {
		Notification.Builder builder = new Notification.Builder(context);
		builder.setContentIntent(pIntent)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setPriority(Notification.PRIORITY_DEFAULT)
				.setContentTitle(intent.getStringExtra("title"))
				.setContentText(intent.getStringExtra("message"));

		// setColor is only available from API 21.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder.setColor(intent.getIntExtra("color", 0));
		}

		//region Icons
		Resources res = context.getResources();
		builder.setSmallIcon(res.getIdentifier("small_icon", "drawable", context.getPackageName()));
		builder.setLargeIcon(BitmapFactory.decodeResource(res, res.getIdentifier("app_icon", "drawable", context.getPackageName())));
		//endregion

		builder.setVibrate(new long[] {1000, 1000});
		// LED on for 3000 ms, then off for 3000 ms.
		builder.setLights(Color.GREEN, 3000, 3000);

		//api >= 16(4.1)
		return builder.build();

	}
}
