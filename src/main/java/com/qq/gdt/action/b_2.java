/*
 * Keeps the ANDROID_ID read by a(context); it is null until a has run.
 */
package com.qq.gdt.action;

import android.content.Context;
import android.provider.Settings;

/** The device id the reports carry. */
final class b_2 {
  static String deviceId;

  static void a(Context context) {
    deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }
}
