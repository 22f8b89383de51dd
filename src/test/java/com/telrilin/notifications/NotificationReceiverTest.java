/*
 * Checks the path from a scheduled notification to a posted one. The game activity sets two
 * alarms. The test fires each through the shadow AlarmManager, which delivers the saved intent to
 * the receiver, then idles the main looper so posting completes. It then reads from the
 * NotificationManager the channel, the notification under each id, and its title, text, colour,
 * icons and auto-cancel flag. It also checks the tap intent that reopens the game activity.
 */
package com.telrilin.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;

import com.telrilin.internal.NNOActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {
	@Test
	public void firedAlarmPostsTheNotification() {
		NNOActivity activity = Robolectric.buildActivity(NNOActivity.class).setup().get();
		// The ids 7 and 8 become the notification ids, as getNotification(7) and
		// getNotification(8) show below.
		activity.SetNotification(7, 60000, "Race", "Ready", Color.RED);
		activity.SetNotification(8, 120000, "Garage", "Done", Color.BLUE);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		for(ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			alarms.fireAlarm(alarm);
		}
		// Lets any work the receiver posted to the main thread finish before the notifications are
		// read.
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager notifications = shadowOf(manager);
		assertEquals(2, notifications.size());
		assertNotNull(manager.getNotificationChannel("NNO_channel_01"));
		Notification notification = notifications.getNotification(7);
		assertEquals("NNO_channel_01", notification.getChannelId());
		assertEquals("Race", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Ready", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(Color.RED, notification.color);
		// The small icon is looked up by resource name, so it must be the drawable named
		// small_icon.
		int smallIcon = activity.getResources().getIdentifier("small_icon", "drawable", activity.getPackageName());
		assertEquals(smallIcon, notification.getSmallIcon().getResId());
		assertNotNull(notification.getLargeIcon());
		// Masking keeps only the auto-cancel bit, so other flags on the notification don't affect
		// the check.
		assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
		assertEquals(NNOActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		assertEquals("Garage", notifications.getNotification(8).extras.getString(Notification.EXTRA_TITLE));
	}
}
