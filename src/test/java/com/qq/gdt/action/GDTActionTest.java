/*
 * Tests the ad reporter's init through SdkTestBase's a() callbacks. A second init starts only
 * after the first has ended, and an action logged while it runs must still reach AdServerStandIn,
 * the last interceptor of the report chain. A secret key that cannot be an AES key makes init fail
 * with code 01.
 */
package com.qq.gdt.action;

import static org.junit.Assert.assertTrue;

import com.gartavia.container.SdkTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GDTActionTest extends SdkTestBase {

	/** Starts init again once the first has ended, and logs an action while it runs. */
	private void initAgain(String secretKey) throws Exception {
		await(() -> adReporter != null);
		// Cleared so the next await sees this init's outcome, not the previous one.
		adReporter = null;
		GDTAction.init(activity, "1108", secretKey, this);
		GDTAction.logAction("START_APP", new JSONObject());
		await(() -> adReporter != null);
	}

	@Test
	public void actionLoggedDuringInitIsReportedThroughLoggingInterceptor() throws Exception {
		// received is static, so it is emptied first to leave only this test's actions.
		AdServerStandIn.received.clear();
		initAgain("0123456789abcdef");
		await(() -> AdServerStandIn.received.contains("START_APP"));
		assertTrue(ShadowLog.getLogsForTag("GDTAction").stream().anyMatch(
				entry -> entry.msg.startsWith("Received response for https://") && entry.msg.contains("status code 200)")));
	}

	@Test
	public void secretKeyThatCannotBeAnAesKeyFailsInit() throws Exception {
		initAgain("short");
		assertTrue(adReporter, adReporter.startsWith("GDTAction初始化失败，ErrorCode:01"));
	}
}
