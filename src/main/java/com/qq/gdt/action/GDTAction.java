/*
 * Static entry points for ad-action reporting. Every call goes to the one shared f_2 instance, so
 * all callers share its state, and a_2 reports how init ended.
 */
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

/** Ad-action reporting; actions logged before init ends are kept until it does. */
public final class GDTAction {

  /** How init ended: a() success, a(error) failure. */
  public interface a_2 {
    void a();

    void a(String error);
  }

  public static void init(Context context, String actionSetId, String secretKey, a_2 callback) {
    f_2.INSTANCE.init(context, actionSetId, secretKey, callback);
  }

  public static void logAction(String actionType, JSONObject params) {
    f_2.INSTANCE.logAction(actionType, params);
  }
}
