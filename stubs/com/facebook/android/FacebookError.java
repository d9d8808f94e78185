// Stand-in for the Facebook SDK's FacebookError, not the real library.
package com.facebook.android;

public class FacebookError extends Exception {
}
