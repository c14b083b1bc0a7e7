package com.gartavia.container;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHeXmlTools;
import com.qq.gdt.action.GDTAction;
import com.weldatra.paysdk.R;
import com.weldatra.paysdk.activity.YouXinSmrzActivity;
import com.weldatra.server.SdkServerStandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A game on a device: the server stand-in at the configured address, the ad reporter, the container on an activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase implements OnChannelLoginCallback, OnPayCallBack, GDTAction.a_2 {
	protected Activity activity;
	protected JuHeSdkContainer_YouXin container;
	/** What the game's callbacks heard, in order. */
	protected final List<String> heard = new ArrayList<>();
	/**
	 * Set by onLoginSuccess; login() clears it first, so a sign-in left over from earlier cannot
	 * end its wait.
	 */
	protected ChannelUserInfo user;
	/** How the ad reporter's init ended. */
	protected String adReporter;

	public void onLoginSuccess(ChannelUserInfo userInfo) {
		user = userInfo;
		heard.add("login " + userInfo.getChannel_username());
	}

	public void onLoginFailed(String code, String msg, String channelCode) {
		heard.add("loginFailed " + msg);
	}

	public void onLogoutSuccess(String msg) {
		heard.add("logout");
	}

	public void onPaySuccess(String code) {
		heard.add("paid " + code);
	}

	public void onPayFailed(String code, String channelCode, String msg) {
		heard.add("payFailed " + code);
	}

	/**
	 * The ad reporter's init succeeded; GDTActionTest waits for adReporter to turn non-null.
	 */
	public void a() {
		adReporter = "ready";
	}

	/**
	 * The ad reporter's init failed with this error text.
	 */
	public void a(String error) {
		adReporter = error;
	}

	@Before
	public void setUpGame() throws Exception {
		// setup() takes the activity through create, start and resume before the SDK is attached.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		// start returns at once after its first call, so one server serves the whole run.
		SdkServerStandIn.start(JuHeXmlTools.readXmlMsg(activity, "channel_config.xml", "Channel_YouXin_SDKURL"));
		GDTAction.init(activity, "1108", "0123456789abcdef", this);
		container = new JuHeSdkContainer_YouXin();
		container.onCreate(activity);
		// The init callback adds "init", which is why every heard list begins with it.
		container.doChannelInit(activity, msg -> heard.add("init"));
	}

	protected void login() throws Exception {
		user = null;
		container.doChannelLogin(this);
		await(() -> user != null);
	}

	/** Asks the container for the real-name check and opens the screen as Android starts it. */
	protected YouXinSmrzActivity openShiMing(int flag) {
		// The container only requests the start of YouXinSmrzActivity. Robolectric records the
		// intent without launching it, so the screen is built here from that intent.
		container.doChannelShiMing(flag, result -> heard.add("shiming " + result));
		return Robolectric.buildActivity(YouXinSmrzActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	protected static void confirm(YouXinSmrzActivity screen, String name, String idNumber) {
		((EditText) screen.findViewById(R.id.youxin_smrz_et_name)).setText(name);
		((EditText) screen.findViewById(R.id.youxin_smrz_et_numbers)).setText(idNumber);
		screen.findViewById(R.id.youxin_smrz_bt_confirm).performClick();
	}

	/**
	 * Every role gets the name "hero" and server s1, "Server One"; only the id, level and data
	 * type vary.
	 */
	protected void submit(String roleId, String level, String dataType) {
		JuHeGameData data = new JuHeGameData();
		data.setRoleId(roleId);
		data.setRoleName("hero");
		data.setServerId("s1");
		data.setServerName("Server One");
		data.setRoleLevel(level);
		container.doChannelSubmitGameData(data, dataType);
	}

	/** Idles the main looper, where the answers come back, until done. */
	protected static void await(BooleanSupplier done) throws InterruptedException {
		// The condition is checked before any idling, and 500 rounds of a 10 ms sleep give about
		// five seconds before the timeout.
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("timed out", i < 500);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
