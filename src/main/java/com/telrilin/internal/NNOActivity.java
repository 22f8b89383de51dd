/*
 * Game activity that extends the Unity player with native helpers: a storage-permission flow at
 * startup, audio focus calls, scheduled local notifications, and checks for Play services and the
 * installer. On API 23 and above, onCreate shows an explanatory dialog when external-storage write
 * access is missing. Its button asks for the permission, and a refusal opens a second dialog,
 * which either asks again or opens the app's settings screen. A grant reached after that second
 * dialog, or after returning from settings, restarts the process through RestartGame.
 * Notifications are alarms that later broadcast to NotificationReceiver, keyed by the caller's id.
 */
package com.telrilin.internal;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.telrilin.notifications.NotificationReceiver;
import com.google.android.gms.common.GoogleApiAvailability;
import com.unity3d.player.UnityPlayerActivity;

public class NNOActivity extends UnityPlayerActivity {
	/**
	 * Set in onCreate. The notification and installer methods use it instead of this, so they need
	 * onCreate to have run first.
	 */
	public static NNOActivity currentActivity;

	/**
	 * Becomes true once the second permission dialog's button is pressed. Only after that does a
	 * grant from the permission request restart the game.
	 */
	private boolean dialogWasShowed = false;
	private AudioManager audioManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			//Loads the AsyncTask class early, on the main thread
			Class.forName("android.os.AsyncTask");
		} catch(Throwable t) {
		}

		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ShowPermissionWindow(true);
			}
		}
		currentActivity = this;
	}

	//region Audio focus
	private AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
		// Does nothing on focus loss or gain. On older APIs, this same instance is what
		// abandonAudioFocus matches to release the request.
		@Override
		public void onAudioFocusChange(int i) {
		}
	};


	private AudioManager getAudioManager() {
		if(audioManager == null) audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		return audioManager;
	}

	//AUDIOFOCUS_GAIN
	public void RequestAudioFocus() {
		// From API 26, focus is requested with an AudioFocusRequest that accepts delayed gain, so
		// focus may be granted later instead of at once. Older versions use the stream-based call
		// below.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			AudioAttributes playbackAttributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME)
					.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
					.build();

			AudioFocusRequest focusRequest =
					new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
							.setAudioAttributes(playbackAttributes)
							.setAcceptsDelayedFocusGain(true)
							.setOnAudioFocusChangeListener(afChangeListener)
							.build();
			getAudioManager().requestAudioFocus(focusRequest);
		} else {
			getAudioManager().requestAudioFocus(afChangeListener,
					// Use the music stream.
					AudioManager.STREAM_MUSIC,
					// Request permanent focus.
					AudioManager.AUDIOFOCUS_GAIN
			);
		}
	}

	public void AbandonAudioFocus(){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			AudioAttributes playbackAttributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME)
					.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
					.build();

			AudioFocusRequest focusRequest =
					new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
							.setAudioAttributes(playbackAttributes)
							.setAcceptsDelayedFocusGain(true)
							.setOnAudioFocusChangeListener(afChangeListener)
							.build();
			getAudioManager().abandonAudioFocusRequest(focusRequest);
		} else {
			getAudioManager().abandonAudioFocus(afChangeListener);
		}
	}
	//endregion

	//region Permission handler
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch(requestCode) {						// If request is cancelled, the result arrays are empty.
			case 42:
				if(grantResults.length == 0) {
					return;
				}
				// Only the first entry is read because both requests ask for a single permission.
				// A grant after the first dialog alone carries on without a restart; a refusal
				// shows the second dialog.
				if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if(dialogWasShowed)
						RestartGame();
				}
				else {
					ShowPermissionWindow(false);
				}
				break;
			default: {
				return;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Return from the settings screen opened by the second dialog. The permission is checked
		// again directly, and resultCode is not used.
		if(requestCode == 168) {
			if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
				RestartGame();
			else
				ShowPermissionWindow(false);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void RestartGame() {
		Intent launchAppIntent = new Intent(this, NNOActivity.class);
		// FLAG_CANCEL_CURRENT replaces any earlier pending launch with the same request code. The
		// alarm fires 100 ms from now, while exit(0) ends the process at once, so the activity
		// comes back in a new process.
		PendingIntent pi = PendingIntent.getActivity(this, 123456, launchAppIntent, PendingIntent.FLAG_CANCEL_CURRENT);


		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pi);
		Runtime.getRuntime().exit(0);
	}

	private void ShowPermissionWindow(boolean first) {
		AlertDialog.Builder metaBuilder = new AlertDialog.Builder(this);
		// Neither dialog can be closed with back or an outside touch; only its button leaves it.
		metaBuilder.setCancelable(false);
		metaBuilder.setTitle("Information about Permissions");


		if(first) {
			metaBuilder.setMessage("Nitro Nation Online would like to get access to your phone's external storage to store the necessary game files. No personal information will be accessed.");
			metaBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 42);
				}
			});

		}
		else {
			metaBuilder.setMessage("Nitro Nation cannot run without permission to access your installed files. Please give the application permission to access these files. Otherwise application will cease to function.");
			metaBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialogWasShowed = true;
					dialog.dismiss();

					// If the permission is already granted, the dialog just closes. If the system
					// would still show a request, it asks again. Otherwise requests are no longer
					// shown, so the settings screen is opened and its return is handled in
					// onActivityResult with code 168.
					if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
						return;
					}
					else if(shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 42);
					}
					else {
						Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
								Uri.parse("package:" + getPackageName()));
						startActivityForResult(intent, 168);
					}
				}
			});
		}
		metaBuilder.show();
	}
	//endregion

	//region Notification function
	/* Notification function:
		id - unique Id
        delay - time delay MSECONDS
        title
        message
         */
	public void SetNotification(int id, long delay, String title, String message, int color) {
		// The id is both the extra the receiver reads and the PendingIntent request code, so a
		// second call with the same id replaces the pending alarm. The alarm time is now plus
		// delay; for example, a delay of 60000 fires one minute later and wakes the device.
		AlarmManager mgr = (AlarmManager) currentActivity.getSystemService(Context.ALARM_SERVICE);
		Intent notificationIntent = new Intent(currentActivity, NotificationReceiver.class);
		notificationIntent.putExtra("id", id);
		notificationIntent.putExtra("color", color);
		notificationIntent.putExtra("title", title);
		notificationIntent.putExtra("message", message);

		long futureInMillis = System.currentTimeMillis() + delay;

		PendingIntent pIntent = PendingIntent.getBroadcast(currentActivity, id, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		//API >= 23(6)
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Fires at the exact time, even while the device is idle in Doze.
			mgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, futureInMillis, pIntent);
		}
		//API >= 19(4.4)
		else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mgr.setExact(AlarmManager.RTC_WAKEUP, futureInMillis, pIntent);
		}
		//API < 19
		else {
			mgr.set(AlarmManager.RTC_WAKEUP, futureInMillis, pIntent);
		}

		Log.i("NNO notification: ", "Sent");
	}

	/* Notification function:
		id - Id of notification that needs to cancel
	 */
	public void CancelNotification(int id) {
		AlarmManager mgr = (AlarmManager) currentActivity.getSystemService(Context.ALARM_SERVICE);
		Intent notificationIntent = new Intent(currentActivity, NotificationReceiver.class);

		// Matches the intent scheduled by SetNotification through its target and request code,
		// because extras are ignored in matching. FLAG_NO_CREATE gives null when no such alarm
		// exists, so an unknown id does nothing.
		PendingIntent pIntent = PendingIntent.getBroadcast(currentActivity, id, notificationIntent, PendingIntent.FLAG_NO_CREATE);
		if(pIntent != null) {
			mgr.cancel(pIntent);
			pIntent.cancel();
		}
	}
	//endregion

	public int IsGooglePlayServicesAvailable() {
		GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
		// Returns the Play services status code; ConnectionResult.SUCCESS means the services are
		// usable.
		return apiAvailability.isGooglePlayServicesAvailable(this);
	}

	public static void Log(String message) {
		Log.i("Native: ", message);
	}

	//region Check responsibility of application "Real" or "Debug"
	public boolean IsRealInstall() {
		// True only when the installer package name equals the given string; a null installer name
		// gives false.
		String installerPackageName = currentActivity.getPackageManager().getInstallerPackageName(currentActivity.getPackageName());
		if(installerPackageName != null) {
			Log.i("InstallerPackageName: ", installerPackageName);
			return installerPackageName.equals("com.android.vending");
		}
		else
			return false;
	}
	//endregion
}
