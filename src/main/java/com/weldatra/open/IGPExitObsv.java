/*
 * Told exit outcomes by exitDialog and by the floating ball.
 */
package com.weldatra.open;

public interface IGPExitObsv {
	void onExitFinish(GPExitResult result);
}
