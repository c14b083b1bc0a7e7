/*
 * Told sign-in and logout results by startlogin and loginout.
 */
package com.weldatra.open;

public interface IGPUserObsv {
	void onFinish(GPUserResult result);
}
