/*
 * Runs one initialization sequence for its owner: several preparatory calls, then a value derived
 * from the stored key is set on the owner, and the callback hears either success or a failure
 * message.
 */
package com.qq.gdt.action;

import com.qq.gdt.action.h.e;
import com.qq.gdt.action.h.l;

class InitTask
  implements Runnable
{
  final f_2 owner;
  final String key;
  final GDTAction.a_2 callback;

  InitTask(f_2 owner, String key, GDTAction.a_2 callback)
  {
    this.owner = owner;
    this.key = key;
    this.callback = callback;
  }
  
  @Override
  public void run()
  {
    f_2.a(owner, f_2.c(owner));
    e.a();
    f_2.d(owner);
    f_2.e(owner);
    try
    {
      f_2.a(owner, com.qq.gdt.action.h.a_2.a(key));
      // the key itself is not written to the log
      l.a("aesKey initialized", new Object[0]);
    }
    catch (Exception ex)
    {
      l.c("GDTAction初始化失败，ErrorCode:01，请联系广点通运营" + ex.getMessage());
      f_2.a(owner, callback, "GDTAction初始化失败，ErrorCode:01，请联系广点通运营" + ex.getMessage());
      // Returning here skips the b_2.a call, the success report to the callback and the final call
      // on the owner.
      return;
    }
    b_2.a(f_2.c(owner));
    f_2.a(owner, callback);
    f_2.g(owner);
  }
}
