// Stand-in for the Facebook SDK's DialogError, not the real library.
package com.facebook.android;

public class DialogError extends Exception {
}
