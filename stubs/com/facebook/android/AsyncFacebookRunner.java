// Stand-in for the Facebook SDK's AsyncFacebookRunner, not the real library: built and never used.
package com.facebook.android;

public class AsyncFacebookRunner {

	public AsyncFacebookRunner(Facebook facebook) {
	}
}
