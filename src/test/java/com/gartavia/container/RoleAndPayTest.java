package com.gartavia.container;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHePayInfo;
import com.qq.gdt.action.AdServerStandIn;
import com.weldatra.open.MCApiFactory;
import com.weldatra.server.SdkServerStandIn;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RoleAndPayTest extends SdkTestBase {

	private static boolean kept(String roleId, String key, String value) {
		Map<String, String> role = SdkServerStandIn.role(roleId);
		return role != null && value.equals(role.get(key));
	}

	private static int reported(String action) {
		return Collections.frequency(AdServerStandIn.received, action);
	}

	@Test
	public void createRoleIsKeptByTheServerAndReportedAsRegister() throws Exception {
		login();
		// Counted first because the received list also holds reports from earlier tests.
		int registered = reported("REGISTER");
		submit("create1", "1", JuHeConstants.JUHE_DATA_CREATE_ROLE);
		await(() -> kept("create1", "role_name", "hero") && reported("REGISTER") > registered);
	}

	@Test
	public void levelUpReachesTheServerWithTheServerFields() throws Exception {
		login();
		submit("level1", "5", JuHeConstants.JUHE_DATA_ROLE_LEVELUP);
		await(() -> kept("level1", "role_level", "5"));
		// The account sent with the role matches the name the login callback received.
		assertTrue(kept("level1", "server_id", "s1") && kept("level1", "account", user.getChannel_username()));
	}

	@Test
	public void enterGameSendsRoleAndServer() throws Exception {
		login();
		submit("enter1", "7", JuHeConstants.JUHE_DATA_ROLE_LOGIN);
		await(() -> kept("enter1", "server_name", "Server One") && kept("enter1", "role_level", "7"));
	}

	@Test
	public void levelChangeAnswersZeroSignedInAndIsRefusedSignedOut() throws Exception {
		login();
		// While signed in, the answer "0" is delivered to the callback on the main looper.
		MCApiFactory.getMCApi().changePlayerLevel("level2", "3", "s1", "Server One", heard::add);
		await(() -> heard.contains("0"));
		container.doChannelLogout(msg -> { });
		MCApiFactory.getMCApi().changePlayerLevel("level2", "4", "s1", "Server One", heard::add);
		// A refused call produces no event to await, so the test sleeps briefly and drains the
		// main looper to give a wrongly sent request time to answer.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, Collections.frequency(heard, "0"));
		// The level stays 3, so the signed-out call never reached the server.
		assertTrue(kept("level2", "role_level", "3"));
	}

	@Test
	public void unpaidOrderFailsAndPaidOneReportsPurchase() throws Exception {
		login();
		JuHePayInfo payInfo = new JuHePayInfo();
		payInfo.setProductName("gems");
		payInfo.setProductPrice("6");
		payInfo.setJuHeOrderId("order1");
		container.doChannelPay(payInfo, this);
		await(() -> heard.contains("payFailed 2"));
		int purchases = reported("PURCHASE");
		SdkServerStandIn.setPaid(true);
		try {
			container.doChannelPay(payInfo, this);
			await(() -> heard.contains("paid 0"));
		} finally {
			// Reset in finally because paid is static and shared with every later test.
			SdkServerStandIn.setPaid(false);
		}
		// The toast text includes two trailing spaces.
		assertEquals("支付成功  ", ShadowToast.getTextOfLatestToast());
		await(() -> reported("PURCHASE") > purchases);
	}
}
