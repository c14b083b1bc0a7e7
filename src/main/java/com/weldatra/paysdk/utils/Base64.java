/*
 * Thin wrapper over android.util.Base64. Encoding uses NO_WRAP, so the text carries none of the
 * line breaks that the DEFAULT flag would insert.
 */
package com.weldatra.paysdk.utils;

public class Base64 {

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	/** Text that is not Base64 gives no bytes, so that the JSON parse after it fails. */
	public static byte[] decode(String str) {
		try {
			return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			return new byte[0];
		}
	}
}
