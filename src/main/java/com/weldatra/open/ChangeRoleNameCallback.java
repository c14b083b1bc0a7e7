/*
 * Receives the return_code of the role-name change post.
 */
package com.weldatra.open;

public interface ChangeRoleNameCallback {
	void callback(String result);
}
