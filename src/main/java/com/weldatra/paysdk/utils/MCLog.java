/*
 * Forwards debug, warning and error lines to android.util.Log only while the static isDebug flag
 * is set, and that flag starts true.
 */
package com.weldatra.paysdk.utils;

import android.util.Log;

/** On or off by init's second argument. */
public class MCLog {
	public static boolean isDebug = true;

	public static void d(String tag, String msg) {
		if (isDebug) Log.d(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (isDebug) Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (isDebug) Log.e(tag, msg);
	}
}
