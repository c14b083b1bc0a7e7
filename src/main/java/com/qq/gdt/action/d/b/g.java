/*
 * An immutable request. The body array is kept as given, not copied, so later changes to that
 * array show through.
 */
package com.qq.gdt.action.d.b;

/** A report: method, address and the encrypted body. */
public final class g {
  private final String method, url;
  private final byte[] body;

  public g(String method, String url, byte[] body) {
    this.method = method;
    this.url = url;
    this.body = body;
  }

  public String e() { return method; }
  public String a() { return url; }
  public byte[] b() { return body; }
}
