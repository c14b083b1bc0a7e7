/*
 * Carries the exit code that an IGPExitObsv is told.
 */
package com.weldatra.open;

/** -1 the exit dialog cannot show, -2 exit confirmed, -4 personal centre exit. */
public class GPExitResult {
	public int mResultCode;

	public GPExitResult(int resultCode) {
		mResultCode = resultCode;
	}
}
