/*
 * Formats with Locale.US, so "%.1f" of 1.5 gives "1.5" on every device.
 */
package com.qq.gdt.action.h;

import java.util.Locale;

public final class t {

  public static String a(String format, Object[] args) {
    return String.format(Locale.US, format, args);
  }
}
