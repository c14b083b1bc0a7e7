/*
 * Logs under the GDTAction tag; a formats msg only when args is non-empty.
 */
package com.qq.gdt.action.h;

import android.util.Log;

public final class l {
  private static final String TAG = "GDTAction";

  public static void a(String msg, Object[] args) {
    Log.d(TAG, args.length == 0 ? msg : t.a(msg, args));
  }

  public static void c(String msg) {
    Log.e(TAG, msg);
  }
}
