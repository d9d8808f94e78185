// Stand-in for the Facebook SDK's Facebook class, not the real library: authorize gives a local token and dialog completes, both on the main thread.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Facebook {

	private String accessToken;
	private long accessExpires;

	public Facebook(String appId) {
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public boolean isSessionValid() {
		return accessToken != null
				&& (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	/**
	 * Unlike the SDK, no login is shown: a fixed 60-day token is set and onComplete is posted.
	 */
	public void authorize(Activity activity, String[] permissions, final DialogListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				accessToken = "stand-in-token";
				accessExpires = System.currentTimeMillis() + 60L * 24 * 3600 * 1000;
				listener.onComplete(new Bundle());
			}
		});
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * No dialog is shown; onComplete gets an empty bundle.
	 */
	public void dialog(Context context, String action, Bundle parameters, final DialogListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(new Bundle());
			}
		});
	}
}
