/*
 * Receives the outcome of doChannelPay: a code on success, or codes and a message on failure.
 */
package com.gartavia.callback;

public interface OnPayCallBack {
	void onPaySuccess(String code);

	void onPayFailed(String code, String channelCode, String msg);
}
