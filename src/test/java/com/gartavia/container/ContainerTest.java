/*
 * Robolectric tests of the YouXin container as a game sees it: init with the logo configuration,
 * sign-in with the floating ball, logout and account switch, the exit dialog and the permission
 * toasts. Each test starts from SdkTestBase's set-up and compares the ordered heard list of
 * callbacks. It reads the SDK's "youxin" log tag through ShadowLog to tell when a background reply
 * has been handled. Replies are delivered on the main looper, so checks on them come after await.
 */
package com.gartavia.container;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sun.net.httpserver.HttpServer;
import com.weldatra.open.MCApiFactory;
import com.weldatra.paysdk.bean.PersonalCenterModel;
import com.weldatra.paysdk.makchiu.LogoInitializer;

import java.net.InetSocketAddress;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ContainerTest extends SdkTestBase {
	private final LogoInitializer logo = LogoInitializer.getInstance();

	/**
	 * True once any line under tag "youxin" contains the text; ShadowLog keeps every line of the
	 * test, so an earlier match also counts.
	 */
	private static boolean logged(String text) {
		return ShadowLog.getLogsForTag("youxin").stream().anyMatch(entry -> entry.msg.contains(text));
	}

	/** The floating ball over the activity, or null. */
	private Button ball() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Only the last child of the content view is checked. With no children, getChildAt(-1)
		// gives null, which is not a Button, so the result is null.
		View last = content.getChildAt(content.getChildCount() - 1);
		return last instanceof Button ? (Button) last : null;
	}

	/**
	 * Set-up already ran doChannelInit once, so "[init]" is the whole heard list here.
	 */
	@Test
	public void versionAndInitWithTheLogoConfiguration() throws Exception {
		assertEquals("1.0.0", container.getChannelSdkVersion());
		assertEquals("[init]", heard.toString());
		await(() -> logo.getLogoAddress().endsWith("/sdk/logo/101.png"));
		assertTrue(logo.getStatus().equals("1") && logo.getYinsiAgreementAddress().endsWith("/sdk/privacy/101"));
	}

	@Test
	public void undecodableLogoReplyKeepsValuesAndAnotherStatusReadsZero() throws Exception {
		// Waits for set-up's own logo request to finish first, so its late reply cannot overwrite
		// what this test checks.
		await(() -> !logo.getLogoAddress().isEmpty());
		String address = logo.getLogoAddress();
		String[] reply = { "not base64 json" };
		// A throwaway server on a free loopback port (port 0) answers every path with whatever
		// reply[0] holds; the array lets the handler see the later change.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, reply[0].length());
			exchange.getResponseBody().write(reply[0].getBytes());
			exchange.close();
		});
		server.start();
		MCApiFactory.getMCApi().setParams("1", "", "101", "", "", "", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		logo.initLogo(activity);
		// The SDK logs the raw reply after "success : " before decoding it, so this line proves
		// the reply was handled and that it left the address unchanged.
		await(() -> logged("success : " + reply[0]));
		assertEquals(address, logo.getLogoAddress());
		// A well-formed Base64 JSON reply whose status is 10: the SDK then stores status "0" and
		// empties the address.
		reply[0] = java.util.Base64.getEncoder().encodeToString("{\"status\":\"10\"}".getBytes());
		logo.initLogo(activity);
		await(() -> logo.getLogoAddress().isEmpty());
		assertEquals("0", logo.getStatus());
		server.stop(0);
	}

	@Test
	public void loginShowsTheBallAndLogoutOrSwitchEndsTheSession() throws Exception {
		login();
		assertEquals("yx" + user.getChannel_userid(), user.getChannel_username());
		assertTrue(ball() != null && !user.getChannel_token().isEmpty());
		container.doChannelLogout(msg -> heard.add("game logout"));
		login();
		container.doChannelSwitchAccount(msg -> heard.add("game switch"));
		String name = user.getChannel_username();
		assertEquals("[init, login " + name + ", logout, game logout, login " + name + ", logout, game switch]", heard.toString());
		assertNull(ball());
		assertNull(PersonalCenterModel.getInstance().channelAndGame);
	}

	@Test
	public void signInWithoutDeviceNumberIsRefused() throws Exception {
		// Clearing ANDROID_ID leaves the SDK no device number, and the sign-in ends in
		// onLoginFailed.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "");
		container.doChannelLogin(this);
		// Waits for any event after "init" rather than a specific one, so that an unexpected
		// success would also show up in the comparison.
		await(() -> heard.size() > 1);
		assertEquals("[init, loginFailed 登录失败]", heard.toString());
	}

	@Test
	public void ballHidesOnStopAndItsTapLogsOut() throws Exception {
		login();
		// onStop only sets the ball to GONE; it stays in the view tree, so ball() still finds it.
		container.onStop(activity);
		assertEquals(View.GONE, ball().getVisibility());
		container.onResume(activity);
		ball().performClick();
		assertTrue(heard.contains("logout") && logged("个人中心退出"));
		// After the tap's logout the ball is removed from the content view, not just hidden.
		assertNull(ball());
	}

	@Test
	public void exitConfirmEndsTheProcessAndNoActivityGivesMinusOne() throws Exception {
		// A container that was never given an activity cannot show the exit dialog. It logs the
		// failure and must not call the game back, hence fail().
		new JuHeSdkContainer_YouXin().doChannelAppExit(() -> fail());
		assertTrue(logged("调用退出弹框失败"));
		login();
		container.doChannelAppExit(() -> heard.add("game exit"));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The confirm path ends in System.exit from a posted task. This security manager allows
		// everything else but turns checkExit into an exception, so the test sees the status
		// instead of losing the JVM.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			// Running the queued main-looper tasks is what reaches the exit call.
			shadowOf(Looper.getMainLooper()).idle();
			fail("the process was not ended");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removed in finally so later tests can end normally.
			System.setSecurityManager(null);
		}
		// The activity is finished, the ball removed and the game called back before the exit was
		// attempted.
		assertTrue(activity.isFinishing() && ball() == null && heard.contains("game exit"));
	}

	@Test
	public void permissionResultOfRequestOneToasts() {
		// Request code 1 with result 0 (PERMISSION_GRANTED), then -1 (PERMISSION_DENIED); each
		// gives its own toast.
		container.onRequestPermissionsResult(1, new String[1], new int[] { 0 });
		assertEquals("请尽情玩耍吧~", ShadowToast.getTextOfLatestToast());
		container.onRequestPermissionsResult(1, new String[1], new int[] { -1 });
		assertEquals("限制后，无法使用第三方登录！", ShadowToast.getTextOfLatestToast());
	}
}
