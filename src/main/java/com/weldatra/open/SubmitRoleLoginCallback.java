/*
 * Receives the return_code of the role login post.
 */
package com.weldatra.open;

public interface SubmitRoleLoginCallback {
	void callback(String result);
}
