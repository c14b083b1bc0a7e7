/*
 * Times each call through the interceptor chain and logs it: two request values before passing it
 * on, then the elapsed time, status and body text, returning the response unchanged.
 */
package com.qq.gdt.action.d.b.a;

import com.qq.gdt.action.d.b.g;
import com.qq.gdt.action.d.b.i;
import com.qq.gdt.action.h.k;
import com.qq.gdt.action.h.l;
import com.qq.gdt.action.h.t;

import java.io.IOException;

public class LoggingInterceptor
  implements b
{
  @Override
  public i a(b.a_2 chain)
    throws IOException
  {
    g request = chain.a();
    long startNanos = System.nanoTime();
    l.a(t.a("Sending request %s %s", new Object[] { request.e(), request.a() }), new Object[0]);
    // An IOException from the rest of the chain propagates, so no response line is logged.
    i response = chain.a(request);
    long endNanos = System.nanoTime();
    Object[] args = new Object[4];
    args[0] = response.a().a();
    // Elapsed nanoseconds divided by 1,000,000 gives milliseconds, e.g. 2,500,000 ns becomes 2.5,
    // printed as 2.5ms by the %.1f format.
    args[1] = (endNanos - startNanos) / 1000000.0D;
    args[2] = response.c();
    args[3] = k.a(response.e().c());
    l.a(t.a("Received response for %s in %.1fms (http status code %d)%n%s", args), new Object[0]);
    return response;
  }
}
