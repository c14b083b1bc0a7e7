/*
 * Receives the end of an exit that doChannelAppExit started.
 */
package com.gartavia.callback;

public interface OnAppExitCallBack {
	void ChannelSDKExit();
}
