/*
 * Receives the billing answer's return_code from MCApi.pay.
 */
package com.weldatra.open;

public interface PayCallback {
	void callback(String result);
}
