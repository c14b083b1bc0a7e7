/*
 * A one-method callback that receives a result string.
 */
package com.weldatra.open;

public interface AnnounceTimeCallBack {
	void callback(String result);
}
