/*
 * Carries the ad-action reports for the one shared INSTANCE that GDTAction calls land on. init
 * records the context and action set id, marks the reporter not ready and starts InitTask on a new
 * thread. The static helpers below store the context, key, main-thread handler and interceptor
 * list, and post the init callback. Until g marks the reporter ready, logAction keeps actions in
 * pending; after that each action is encrypted and sent through the interceptor chain on the
 * single thread from e.a(). The ready flag and the pending list are only touched under the
 * instance's lock.
 */
package com.qq.gdt.action;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.gdt.action.d.b.a.LoggingInterceptor;
import com.qq.gdt.action.d.b.a.b;
import com.qq.gdt.action.d.b.a.c;
import com.qq.gdt.action.d.b.g;
import com.qq.gdt.action.h.e;
import com.qq.gdt.action.h.l;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/** The reporter: init runs InitTask on its own thread; actions logged meanwhile wait in pending. */
final class f_2 {
  static final f_2 INSTANCE = new f_2();
  private static final String REPORT_URL = "https://action.report.invalid/actions?set_id=";

  private Context context;
  private Handler main;
  private List<b> chain;
  private String actionSetId;
  private boolean ready;
  private final List<JSONObject> pending = new ArrayList<JSONObject>();
  /**
   * Null until a(owner, key) runs. send then fails at cipher init and only logs the failure.
   */
  SecretKeySpec key;

  synchronized void init(Context context, String actionSetId, String secretKey, GDTAction.a_2 callback) {
    this.context = context;
    this.actionSetId = actionSetId;
    // A second init clears ready again, so new actions wait once more, and actions already pending
    // stay queued.
    ready = false;
    new Thread(new InitTask(this, secretKey, callback)).start();
  }

  void logAction(String actionType, JSONObject params) {
    // params must not be null, since Map.of rejects null values. action_time is in whole seconds:
    // 5999 ms gives 5.
    JSONObject action = new JSONObject(java.util.Map.of("action_type", actionType, "action_param", params,
        "action_time", System.currentTimeMillis() / 1000));
    synchronized (this) {
      // The check and the add share the lock with g, so no action can land in pending after g has
      // copied the list out.
      if (!ready) {
        pending.add(action);
        return;
      }
    }
    // The single-thread executor sends actions one at a time, in the order they were logged.
    e.a().execute(() -> send(action));
  }

  private void send(JSONObject action) {
    try {
      // device_id is read at send time, so it holds whatever b_2.a last stored.
      action.put("device_id", b_2.deviceId);
      byte[] body = com.qq.gdt.action.h.a_2.a(key, Cipher.ENCRYPT_MODE,
          action.toString().getBytes(StandardCharsets.UTF_8));
      g request = new g("POST", REPORT_URL + actionSetId, body);
      // The chain starts at interceptor 0 and its answer is not used. Any exception, such as a
      // null chain before e(owner) has run, ends in the log below.
      new c(chain, 0, request).a(request);
    } catch (Exception ex) {
      l.c("report failed: " + ex);
    }
  }

  static void a(f_2 owner, Context context) {
    owner.context = context.getApplicationContext();
  }

  static Context c(f_2 owner) {
    return owner.context;
  }

  /** Callbacks run on the main thread. */
  static void d(f_2 owner) {
    // main is only set here, so both callback posters need this to have run first.
    owner.main = new Handler(Looper.getMainLooper());
  }

  static void e(f_2 owner) {
    // The list order fixes the chain order: LoggingInterceptor receives each request first, then
    // AdServerStandIn.
    owner.chain = Arrays.<b>asList(new LoggingInterceptor(), new AdServerStandIn());
  }

  static void a(f_2 owner, SecretKeySpec key) {
    owner.key = key;
  }

  static void a(f_2 owner, GDTAction.a_2 callback, String error) {
    owner.main.post(() -> callback.a(error));
  }

  static void a(f_2 owner, GDTAction.a_2 callback) {
    owner.main.post(() -> callback.a());
  }

  /** Init has ended: sends the actions kept meanwhile. */
  static void g(f_2 owner) {
    List<JSONObject> waiting;
    synchronized (owner) {
      owner.ready = true;
      // The copy is taken under the lock but sent outside it, on the calling thread rather than
      // the executor, so logAction is not blocked while these go out.
      waiting = new ArrayList<JSONObject>(owner.pending);
      owner.pending.clear();
    }
    for (JSONObject action : waiting) {
      owner.send(action);
    }
  }
}
