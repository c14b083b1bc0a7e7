/*
 * An interceptor gets the chain, reads the request with a() and passes it on with a(request).
 */
package com.qq.gdt.action.d.b.a;

import com.qq.gdt.action.d.b.g;
import com.qq.gdt.action.d.b.i;

import java.io.IOException;

public interface b {
  i a(a_2 chain) throws IOException;

  interface a_2 {
    g a();

    i a(g request) throws IOException;
  }
}
