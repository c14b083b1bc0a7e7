/*
 * Lazily creates one single-thread executor. a() is synchronized, so concurrent first calls still
 * create only one, and its tasks run in submission order.
 */
package com.qq.gdt.action.h;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The thread the reports are sent on. */
public final class e {
  private static ExecutorService executor;

  public static synchronized ExecutorService a() {
    if (executor == null) {
      executor = Executors.newSingleThreadExecutor();
    }
    return executor;
  }
}
