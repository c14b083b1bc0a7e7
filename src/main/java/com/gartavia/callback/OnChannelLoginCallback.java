/*
 * Receives login results: the channel account on success, codes and message on failure, and
 * logout.
 */
package com.gartavia.callback;

public interface OnChannelLoginCallback {
	void onLoginSuccess(com.gartavia.utils.ChannelUserInfo userInfo);

	void onLoginFailed(String code, String msg, String channelCode);

	void onLogoutSuccess(String msg);
}
