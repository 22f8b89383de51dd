/*
 * Runs a Google sign-in inside its own activity and finishes as soon as there is an outcome.
 * onCreate builds the sign-in client, and onStart first tries a silent sign-in. If that throws,
 * onStart launches the interactive sign-in screen, whose result comes back through
 * onActivityResult. Both paths end in Success, which stores the account id and ID token, or in
 * Failed, which stores a message; either one then finishes the activity. The last created instance
 * is kept in the static currentActivity, so its public result fields can still be read afterwards.
 */
package com.telrilin.googlelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GooglePlusLoginHelper extends Activity {

	/**
	 * Request code passed to startActivityForResult and matched again in onActivityResult; the two
	 * uses must stay equal.
	 */
	private int     RC_GET_TOKEN =            8848;
	private GoogleSignInClient client;

	public static GooglePlusLoginHelper currentActivity;

	public String AccountId;
	public String AuthToken;
	public String ErrorMessage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("GooglePlusLoginHelper", "onCreate");
		super.onCreate(savedInstanceState);
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com").requestEmail().build();

		client = GoogleSignIn.getClient(this, gso);

		currentActivity = this;
	}

	@Override
	public void onStart() {
		Log.d("GooglePlusLoginHelper", "onStart");
		super.onStart();

		// The listener is tied to this activity, so the Tasks API drops it if the activity stops
		// before the silent sign-in completes.
		client.silentSignIn().addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
			@Override
			public void onComplete(Task<GoogleSignInAccount> task) {
				try {
					GoogleSignInAccount account = task.getResult(ApiException.class);
					Success(account);
				} catch (ApiException e) {
					Log.d("GooglePlusLoginHelper", "SignIn");
					startActivityForResult(client.getSignInIntent(), RC_GET_TOKEN);
				}
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("GooglePlusLoginHelper", "onActivityResult " + requestCode + " " + resultCode);
		super.onActivityResult(requestCode, resultCode, data);

		// Any other request code ends the activity with a failure message. RESULT_CANCELED is
		// reported as a cancel.
		if (requestCode == RC_GET_TOKEN) {
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
			try {
				GoogleSignInAccount account = task.getResult(ApiException.class);
				Success(account);
			} catch (ApiException e) {
				Failed("HandleSignInResult: failed code = " + e.getStatusCode());
			}
			return;
		} else if (resultCode == RESULT_CANCELED)	Failed("User cancelled");
		else										Failed("Unknown error");
	}

	/**
	 * Fills AccountId and AuthToken from the account, then finishes. AuthToken holds the ID token
	 * requested in onCreate, not an access token.
	 */
	private void Success(GoogleSignInAccount account){
		AccountId = account.getId();
		AuthToken = account.getIdToken();
		Log.d("GooglePlusLoginHelper", "IdToken received : " + AccountId);
		finish();
	}

	private void Failed(String message){
		ErrorMessage = message;
		Log.d("GooglePlusLoginHelper", message);
		finish();
	}

	public void SignOut(){
		Log.d("GooglePlusLoginHelper", "SignOut start");
		// Sign-out runs asynchronously: the method returns at once, and completion is only logged,
		// with no result stored.
		client.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
			@Override public void onComplete(Task<Void> task) { Log.d("GooglePlusLoginHelper","SignOut complete"); }
		});
	}
}
