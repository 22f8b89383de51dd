/*
 * Tests the game activity's platform services under Robolectric. These are the storage permission
 * dialogs, the restart after a late grant, audio focus, scheduled notification alarms, the Play
 * Services and installer checks, and native logging. Each case builds the activity from the
 * package's launch intent and drives it by calling its permission and activity-result callbacks
 * directly. It also clicks the positive button of the latest dialog and idles the main looper.
 * Alarms are read back through the shadow AlarmManager and matched to notifications by the "id"
 * extra of their saved PendingIntent.
 */
package com.telrilin.internal;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.telrilin.notifications.NotificationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NNOActivityTest {
	private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	private final Application app = RuntimeEnvironment.getApplication();

	private NNOActivity start() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Setup shows the first permission dialog when storage is not yet granted.
		return Robolectric.buildActivity(NNOActivity.class, launch).setup().get();
	}

	private static AlertDialog clickOk() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the click's effects, such as a permission request or a started activity, happen
		// before the caller checks them.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	private static void answer(NNOActivity activity, int result) {
		// Request code 42 is the code the activity uses for its storage request, as the first test
		// asserts.
		activity.onRequestPermissionsResult(42, new String[] {STORAGE}, new int[] {result});
	}

	private static ShadowAlarmManager alarmManager(NNOActivity activity) {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
	}

	private List<ScheduledAlarm> alarms(NNOActivity activity) {
		return alarmManager(activity).getScheduledAlarms();
	}

	private static ScheduledAlarm alarmFor(List<ScheduledAlarm> alarms, int id) {
		for(ScheduledAlarm alarm : alarms) {
			// -1 is the default for an intent without an id, so it never matches the positive ids
			// used here.
			if(shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", -1) == id) {
				return alarm;
			}
		}
		return null;
	}

	/** The app reads the wall clock, which runs on while the test calls it. */
	private static void assertAt(long before, long delay, long after, ScheduledAlarm alarm) {
		// For example, with before 1000, delay 60000 and after 1005, the trigger must fall within
		// 61000 to 61005 inclusive.
		assertTrue(before + delay <= alarm.getTriggerAtMs() && alarm.getTriggerAtMs() <= after + delay);
	}

	@Test
	public void startAsksForStorageThroughTheFirstDialogUnlessGranted() {
		NNOActivity activity = start();
		// The dialog shown during setup is clicked here, and its OK leads to the permission
		// request checked below.
		AlertDialog dialog = clickOk();
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals("Information about Permissions", shadowOf(dialog).getTitle());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("external storage"));
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(42, request.requestCode);
		assertArrayEquals(new String[] {STORAGE}, request.requestedPermissions);

		shadowOf(app).grantPermissions(STORAGE);
		// With storage granted a new start shows no dialog, so the count stays at the one from the
		// first start.
		start();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void denialShowsSecondDialogThatAsksAgainOrOpensSettings() {
		NNOActivity activity = start();
		// An empty result array shows no new dialog, so the count stays at the one from setup.
		activity.onRequestPermissionsResult(42, new String[] {STORAGE}, new int[0]);
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		answer(activity, PackageManager.PERMISSION_DENIED);
		// The rationale flag is set after the denial, so the activity reads it when OK is clicked,
		// not when the result arrives.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
		assertTrue(shadowOf(clickOk()).getMessage().toString().contains("cannot run without permission"));
		assertEquals(42, shadowOf(activity).getLastRequestedPermission().requestCode);

		answer(activity, PackageManager.PERMISSION_DENIED);
		// With the rationale flag false, OK opens this app's system settings page under request
		// code 168 instead of asking again.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, false);
		clickOk();
		ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(168, settings.requestCode);
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
		assertEquals("package:com.telrilin.nno", settings.intent.getDataString());

		activity.onActivityResult(168, 0, null);
		// Four dialogs in all: one at setup, one after each denial, and one more on returning from
		// settings without the grant.
		assertEquals(4, ShadowDialog.getShownDialogs().size());
	}

	/** Keeps the test process alive where the game would exit. */
	private static class ExitRefused extends SecurityException {
	}

	/**
	 * Runs the answer under a SecurityManager that throws on System.exit, so the game's exit ends
	 * the step instead of the test JVM. It then checks the relaunch alarm: RTC, about 100 ms after
	 * the answer, aimed at NNOActivity.
	 */
	@SuppressWarnings("removal")
	private void assertRestarts(NNOActivity activity, Runnable answer) {
		long before = System.currentTimeMillis();
		SecurityManager refuseExit = new SecurityManager() {
			// Every other check passes. Without this, installing and removing the manager would
			// themselves be refused.
			@Override public void checkPermission(Permission permission) {}
			@Override public void checkExit(int status) { throw new ExitRefused(); }
		};
		System.setSecurityManager(refuseExit);
		try {
			answer.run();
			fail("the game did not exit");
		} catch(ExitRefused expected) {
		} finally {
			// Removing the manager in finally keeps later tests free of the exit refusal even when
			// the assertion fails.
			System.setSecurityManager(null);
		}
		ScheduledAlarm relaunch = alarmManager(activity).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, relaunch.getType());
		// before is read ahead of the answer and the upper bound after it, since the app reads its
		// clock in between.
		assertAt(before, 100, System.currentTimeMillis(), relaunch);
		assertEquals(NNOActivity.class.getName(), shadowOf(relaunch.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void grantGoesOnAtFirstAskAndRestartsTheGameAfterTheSecondDialog() {
		NNOActivity activity = start();
		// Granted at the first request, the game simply goes on, and no restart alarm is set.
		answer(activity, PackageManager.PERMISSION_GRANTED);
		assertTrue(alarms(activity).isEmpty());

		answer(activity, PackageManager.PERMISSION_DENIED);
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
		clickOk();
		// A grant that arrives after the second dialog restarts the game instead of going on.
		assertRestarts(activity, () -> answer(activity, PackageManager.PERMISSION_GRANTED));

		shadowOf(app).grantPermissions(STORAGE);
		// Returning from settings with storage now granted also restarts.
		assertRestarts(activity, () -> activity.onActivityResult(168, 0, null));
	}

	@Test
	public void audioFocusIsRequestedForGameMusicAndGivenBack() {
		NNOActivity activity = start();
		activity.RequestAudioFocus();
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		AudioFocusRequest request = shadowOf(audioManager).getLastAudioFocusRequest().audioFocusRequest;
		assertEquals(AudioManager.AUDIOFOCUS_GAIN, request.getFocusGain());
		assertEquals(AudioAttributes.USAGE_GAME, request.getAudioAttributes().getUsage());
		assertEquals(AudioAttributes.CONTENT_TYPE_MUSIC, request.getAudioAttributes().getContentType());

		activity.AbandonAudioFocus();
		AudioFocusRequest abandoned = shadowOf(audioManager).getLastAbandonedAudioFocusRequest();
		// The same listener object serves to abandon focus as to request it.
		assertSame(request.getOnAudioFocusChangeListener(), abandoned.getOnAudioFocusChangeListener());
	}

	@Test
	public void setNotificationSchedulesOneExactAlarmPerId() {
		NNOActivity activity = start();
		long before = System.currentTimeMillis();
		activity.SetNotification(1, 60000, "Race", "Ready", Color.RED);
		activity.SetNotification(2, 3600000, "Garage", "Done", Color.BLUE);
		long after = System.currentTimeMillis();
		// Different ids give separate alarms.
		assertEquals(2, alarms(activity).size());
		assertAt(before, 60000, after, alarmFor(alarms(activity), 1));
		ScheduledAlarm second = alarmFor(alarms(activity), 2);
		assertEquals(AlarmManager.RTC_WAKEUP, second.getType());
		assertAt(before, 3600000, after, second);
		assertTrue(second.isAllowWhileIdle());

		before = System.currentTimeMillis();
		// Setting id 1 again replaces its alarm instead of adding one, so the count stays 2 and
		// the alarm carries the new time and extras.
		activity.SetNotification(1, 120000, "Race", "Again", Color.GREEN);
		assertEquals(2, alarms(activity).size());
		ScheduledAlarm first = alarmFor(alarms(activity), 1);
		assertAt(before, 120000, System.currentTimeMillis(), first);
		Intent intent = shadowOf(first.operation).getSavedIntent();
		assertEquals(NotificationReceiver.class.getName(), intent.getComponent().getClassName());
		assertEquals("Race", intent.getStringExtra("title"));
		assertEquals("Again", intent.getStringExtra("message"));
		assertEquals(Color.GREEN, intent.getIntExtra("color", 0));
	}

	@Test
	public void cancelNotificationRemovesOnlyThatIdsAlarm() {
		NNOActivity activity = start();
		activity.SetNotification(1, 60000, "Race", "Ready", Color.RED);
		activity.SetNotification(2, 3600000, "Garage", "Done", Color.BLUE);
		// Id 3 has no alarm, so cancelling it removes nothing.
		activity.CancelNotification(3);
		assertEquals(2, alarms(activity).size());
		activity.CancelNotification(1);
		assertEquals(1, alarms(activity).size());
		assertNotNull(alarmFor(alarms(activity), 2));
	}

	@Test
	public void playServicesCheckReturnsTheCodeComputedForTheDevice() {
		// The method passes on the availability code computed for the device, which under
		// Robolectric comes out as SERVICE_INVALID.
		assertEquals(ConnectionResult.SERVICE_INVALID, start().IsGooglePlayServicesAvailable());
	}

	@Test
	public void onlyThePlayStoreInstallIsReal() {
		NNOActivity activity = start();
		// No installer, another store, then the Play Store package: only the last counts as a real
		// install.
		assertFalse(activity.IsRealInstall());
		app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.example.store");
		assertFalse(activity.IsRealInstall());
		app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
		assertTrue(activity.IsRealInstall());
	}

	@Test
	public void logWritesUnderNative() {
		NNOActivity.Log("from the game");
		// The tag includes the colon and trailing space.
		assertEquals("from the game", ShadowLog.getLogsForTag("Native: ").get(0).msg);
	}
}
