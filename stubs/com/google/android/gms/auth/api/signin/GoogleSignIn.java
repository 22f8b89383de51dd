// Stand-in for Google's sign-in service, which can't be had here. It keeps who is signed in for the process and
// answers with the real Task, ApiException, Status and GoogleSignInAccount of play-services-base.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;

public final class GoogleSignIn {
	static final int SIGN_IN_CANCELLED = 12501;
	static GoogleSignInAccount signedInAccount;

	private GoogleSignIn() {
	}

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient();
	}

	/**
	 * Reads the account that the sign-in screen returns in its "id" and "idToken" extras; none, as after a cancel,
	 * fails with SIGN_IN_CANCELLED.
	 */
	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		String id = data == null ? null : data.getStringExtra("id");
		if(id == null) {
			return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
		}
		// play-services-base's own factory: id, ID token, no profile, no expiry, the id as obfuscated id, no scopes.
		signedInAccount = GoogleSignInAccount.zaa(id, data.getStringExtra("idToken"), null, null, null, null, null, 0L, id, new HashSet<Scope>());
		return Tasks.forResult(signedInAccount);
	}
}
