/*
 * Posts the stored real_name and idcard to the certificate address through BaseProcess and turns
 * the answer into a message for the given handler, so the result arrives on that handler's thread.
 */
package com.weldatra.paysdk.http.process;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.weldatra.paysdk.config.MCHConstant;

/**
 * The real-name check: 88 with age_status and msg in its data, or 89 with the error text in obj.
 */
public class CertificateProcess {
	/**
	 * Unset fields stay null and are left out of the request by BaseProcess.params.
	 */
	private String real_name, idcard;

	public void setReal_name(String real_name) { this.real_name = real_name; }
	public void setIdcard(String idcard) { this.idcard = idcard; }

	public void post(final Handler handler) {
		BaseProcess.post(MCHConstant.getInstance().getCertificateUrl(),
				BaseProcess.params("real_name", real_name, "idcard", idcard), json -> {
			if (!BaseProcess.ok(json)) {
				// For a transport or decoding failure this text is BaseProcess's error message.
				handler.sendMessage(handler.obtainMessage(89, json.optString("return_msg")));
				return;
			}
			Message msg = handler.obtainMessage(88);
			Bundle data = new Bundle();
			// optString stores "" for any field missing from the answer.
			data.putString("age_status", json.optString("age_status"));
			data.putString("msg", json.optString("msg"));
			msg.setData(data);
			handler.sendMessage(msg);
		});
	}
}
