/*
 * Each step builds the next chain rather than changing this one, so one c can be reused for
 * several requests.
 */
package com.qq.gdt.action.d.b.a;

import com.qq.gdt.action.d.b.g;
import com.qq.gdt.action.d.b.i;

import java.io.IOException;
import java.util.List;

/** The chain: a(request) hands the request to interceptor number index. */
public final class c implements b.a_2 {
  private final List<b> interceptors;
  private final int index;
  private final g request;

  public c(List<b> interceptors, int index, g request) {
    this.interceptors = interceptors;
    this.index = index;
    this.request = request;
  }

  @Override
  public g a() { return request; }

  @Override
  public i a(g request) throws IOException {
    // Past the list's end List.get throws IndexOutOfBoundsException, so the last interceptor must
    // answer without passing on. With f_2's two-item list, a chain at index 2 is the end.
    return interceptors.get(index).a(new c(interceptors, index + 1, request));
  }
}
