/*
 * A response pairing the request with its status code, plus a wrapper a_2 whose c() returns the
 * body bytes as given.
 */
package com.qq.gdt.action.d.b;

public final class i {
  private final g request;
  private final int code;
  private final a_2 body;

  public i(g request, int code, byte[] body) {
    this.request = request;
    this.code = code;
    this.body = new a_2(body);
  }

  public g a() { return request; }
  public int c() { return code; }
  public a_2 e() { return body; }

  public static final class a_2 {
    private final byte[] bytes;

    a_2(byte[] bytes) {
      this.bytes = bytes;
    }

    public byte[] c() { return bytes; }
  }
}
