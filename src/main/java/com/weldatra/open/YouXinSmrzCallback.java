/*
 * Kept by showShiMingRenZhengView, returned by getSmrzCallback; success message or error code.
 */
package com.weldatra.open;

public interface YouXinSmrzCallback {
	void onSuccess(String message);

	void onFailed(int errorCode);
}
