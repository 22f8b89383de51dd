package com.telrilin.googlelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GooglePlusLoginHelperTest {
	private static GooglePlusLoginHelper start() {
		// Drops activities queued by earlier helpers, so signInScreen sees only what this helper
		// starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		GooglePlusLoginHelper helper = Robolectric.buildActivity(GooglePlusLoginHelper.class).setup().get();
		// Runs work posted to the main thread, such as task completion listeners, so the helper's
		// setup result is handled before the caller checks it.
		shadowOf(Looper.getMainLooper()).idle();
		return helper;
	}

	private static ShadowActivity.IntentForResult signInScreen(GooglePlusLoginHelper helper) {
		// Null when the helper started no activity for a result, as when it was already signed in.
		return shadowOf(helper).getNextStartedActivityForResult();
	}

	private static GooglePlusLoginHelper signIn() {
		GooglePlusLoginHelper helper = start();
		// The stub reads these two extras. A present id makes the sign-in succeed and stores the
		// account for the whole process.
		Intent account = new Intent().putExtra("id", "1234").putExtra("idToken", "token");
		// Delivers the result as if the sign-in screen returned it, reaching the helper's
		// onActivityResult with the request code it used.
		shadowOf(helper).receiveResult(signInScreen(helper).intent, Activity.RESULT_OK, account);
		return helper;
	}

	@Before
	public void signOut() {
		start().SignOut();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void signInFillsTheAccountOrTheErrorAndFinishes() {
		GooglePlusLoginHelper helper = start();
		ShadowActivity.IntentForResult screen = signInScreen(helper);
		assertEquals(8848, screen.requestCode);
		assertEquals(GoogleSignInClient.ACTION_SIGN_IN, screen.intent.getAction());
		// A cancel carries no id, so the stub fails with status 12501, which the helper puts into
		// ErrorMessage and then finishes.
		shadowOf(helper).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
		assertEquals("HandleSignInResult: failed code = 12501", helper.ErrorMessage);
		assertTrue(helper.isFinishing());

		helper = start();
		// Under request code 1 instead of the sign-in code 8848, a cancel is reported as "User
		// cancelled" and not as a status code.
		helper.onActivityResult(1, Activity.RESULT_CANCELED, null);
		assertEquals("User cancelled", helper.ErrorMessage);

		helper = signIn();
		assertEquals("1234", helper.AccountId);
		assertEquals("token", helper.AuthToken);
		assertTrue(helper.isFinishing());

		// The account stored by signIn above survives into this new helper. It therefore signs in
		// silently: no screen opens, the id is kept and it finishes.
		helper = start();
		assertNull(signInScreen(helper));
		assertEquals("1234", helper.AccountId);
		assertTrue(helper.isFinishing());
	}

	@Test
	public void signOutMakesTheNextSignInOpenTheScreen() {
		signIn();
		// Calls the before-each method directly, clearing the account that signIn just stored.
		signOut();
		assertEquals(8848, signInScreen(start()).requestCode);
	}
}
