/*
 * Turns bytes into a String, decoding them as UTF-8.
 */
package com.qq.gdt.action.h;

import java.nio.charset.StandardCharsets;

public final class k {

  public static String a(byte[] body) {
    return new String(body, StandardCharsets.UTF_8);
  }
}
