/*
 * Holds the SDK state behind one shared instance. setParams fills ChannelAndGameInfo: MCHConstant
 * turns its sdkUrl into each server address, and BaseProcess.post adds its game id and account to
 * every request, so setParams must come before any server call. init keeps the application context
 * that startlogin reads for the device details. startlogin stores the signed-in account, and
 * loginout clears it and reports 2 to the same observer. changeRoleName, submitRoleLogin and pay
 * hand the server's return_code to their callbacks. showShiMingRenZhengView starts
 * YouXinSmrzActivity and keeps the callback for getSmrzCallback.
 */
package com.weldatra.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.weldatra.paysdk.activity.YouXinSmrzActivity;
import com.weldatra.paysdk.bean.ChangePlayerLevel;
import com.weldatra.paysdk.bean.ChannelAndGameInfo;
import com.weldatra.paysdk.bean.PersonalCenterModel;
import com.weldatra.paysdk.config.MCHConstant;
import com.weldatra.paysdk.http.process.BaseProcess;
import com.weldatra.paysdk.makchiu.LogoInitializer;
import com.weldatra.paysdk.utils.MCLog;

import java.util.function.Consumer;

/**
 * The SDK's public API; MCApiFactory.getMCApi() gives the one instance.
 */
public class MCApi {
	/**
	 * Null until init runs. If startlogin runs before init, the device lookups get null and throw
	 * NullPointerException.
	 */
	private Context context;
	/**
	 * Set by startlogin and kept after logout, so a later loginout reports 2 again to the same
	 * observer.
	 */
	private IGPUserObsv userObsv;
	private IGPExitObsv personExitObsv;
	private YouXinSmrzCallback smrzCallback;
	/**
	 * There is at most one ball: startFloating removes the previous one first, and stopFloating
	 * drops the reference.
	 */
	private Button floatingBall;

	public void setParams(String channelId, String channelName, String gameId, String gameName, String gameAppId,
			String appSecret, String sdkUrl) {
		// The values go into the shared ChannelAndGameInfo, so a later call changes every later
		// request address and game id.
		ChannelAndGameInfo info = ChannelAndGameInfo.getInstance();
		info.setChannelId(channelId);
		info.setGameId(gameId);
		info.setSdkUrl(sdkUrl);
	}

	/** isDebug turns MCLog on or off. */
	public void init(Context context, boolean isDebug) {
		this.context = context.getApplicationContext();
		MCLog.isDebug = isDebug;
	}

	/** The logo request names the game by the game id that setParams keeps. */
	public void initJBY(String gameAppId, Context context) {
		LogoInitializer.getInstance().initLogo(context);
	}

	/** Told -4 when the personal centre (the floating ball) logs out. */
	public void initExitFromPersonInfoParams(IGPExitObsv obsv) {
		personExitObsv = obsv;
	}

	/** Device sign-in: 1 on success, -1 on failure; loginout later gives 2 to the same observer. */
	public void startlogin(Activity activity, IGPUserObsv obsv) {
		userObsv = obsv;
		ChannelAndGameInfo info = ChannelAndGameInfo.getInstance();
		// BaseProcess.post adds game_id and the account. Before the first sign-in the account is
		// null and is left out of the request.
		BaseProcess.post(MCHConstant.getInstance().getLoginUrl(), BaseProcess.params("promote_id",
				info.getChannelId(), "device", getDeviceNo(context), "system_version", getOS(), "device_name",
				getPhoneModel(), "net_operator", getNetOperator(context), "net_model", getNetMode(context)), json -> {
			// A server status other than "1" and a transport failure, which BaseProcess reports as
			// status "0", both end here with -1.
			if (!BaseProcess.ok(json)) {
				obsv.onFinish(new GPUserResult(-1, null, null, null));
				return;
			}
			info.setAccount(json.optString("account"));
			// This stores the shared ChannelAndGameInfo instance itself, so the account set above
			// is visible through PersonalCenterModel too.
			PersonalCenterModel.getInstance().channelAndGame = info;
			obsv.onFinish(new GPUserResult(1, json.optString("user_id"), json.optString("token"), info.getAccount()));
		});
	}

	public void loginout(Activity activity) {
		// The account is cleared before the observer hears 2, so any post the observer makes in
		// reply carries no account.
		ChannelAndGameInfo.getInstance().setAccount(null);
		PersonalCenterModel.getInstance().channelAndGame = null;
		if (userObsv != null) {
			userObsv.onFinish(new GPUserResult(2, null, null, null));
		}
	}

	/** The floating ball; its tap stands for the personal centre's exit. */
	public void startFloating(final Activity activity) {
		// Clearing first keeps repeated calls from stacking buttons on the activity.
		stopFloating(activity);
		floatingBall = new Button(activity);
		floatingBall.setText("Account");
		floatingBall.setOnClickListener(v -> {
			// Logout runs first, so the user observer hears 2 before the personal-centre observer
			// hears -4, and both see the signed-out state.
			loginout(activity);
			if (personExitObsv != null) {
				personExitObsv.onExitFinish(new GPExitResult(-4));
			}
		});
		activity.addContentView(floatingBall, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	public void stopFloating(Activity activity) {
		if (floatingBall != null && floatingBall.getParent() != null) {
			((ViewGroup) floatingBall.getParent()).removeView(floatingBall);
		}
		floatingBall = null;
	}

	public void onStop(Activity activity) {
		// onStop only hides the ball and onResume shows it again; the view stays attached in
		// between.
		if (floatingBall != null) floatingBall.setVisibility(View.GONE);
	}

	public void onResume() {
		if (floatingBall != null) floatingBall.setVisibility(View.VISIBLE);
	}

	/** Confirm gives -2; -1 where the dialog cannot be shown. */
	public void exitDialog(Activity activity, final IGPExitObsv obsv) {
		try {
			// Cancelling reports nothing to obsv, because the negative button has no listener.
			new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
					.setPositiveButton("确定", (dialog, which) -> obsv.onExitFinish(new GPExitResult(-2)))
					.setNegativeButton("取消", null).show();
		} catch (RuntimeException e) {
			// Any RuntimeException while building or showing the dialog is logged before obsv gets
			// -1.
			MCLog.e("MCApi", "exitDialog: " + e);
			obsv.onExitFinish(new GPExitResult(-1));
		}
	}

	public void showShiMingRenZhengView(Activity activity, int flag, String accessToken, YouXinSmrzCallback callback) {
		smrzCallback = callback;
		// The activity receives the token and flag as the extras YouXin_AccessToken and
		// YouXin_Identify_Flag. The callback stays here until the next call replaces it.
		activity.startActivity(new Intent(activity, YouXinSmrzActivity.class)
				.putExtra("YouXin_AccessToken", accessToken).putExtra("YouXin_Identify_Flag", flag));
	}

	public YouXinSmrzCallback getSmrzCallback() {
		return smrzCallback;
	}

	public void changeRoleName(String roleId, String roleName, String serverId, String serverName,
			ChangeRoleNameCallback callback) {
		// Null arguments are dropped from the request by BaseProcess.params, and the callback gets
		// return_code, which is "-1" on a transport failure.
		BaseProcess.post(MCHConstant.getInstance().getChangeRoleNameUrl(), BaseProcess.params("role_id", roleId,
				"role_name", roleName, "server_id", serverId, "server_name", serverName), returnCode(callback::callback));
	}

	public void changePlayerLevel(String roleId, String roleLevel, String serverId, String serverName,
			ChangePlayerLevelCallback callback) {
		new ChangePlayerLevel("2", roleId, roleLevel, serverId, serverName, callback).changeWithServerId();
	}

	public void submitRoleLogin(String gameAccount, String gameUserId, String serverId, String serverName,
			String roleId, String roleName, String roleLevel, String vipLevel, String combatPower,
			SubmitRoleLoginCallback callback) {
		BaseProcess.post(MCHConstant.getInstance().getRoleLoginUrl(), BaseProcess.params("game_account", gameAccount,
				"game_user_id", gameUserId, "server_id", serverId, "server_name", serverName, "role_id", roleId,
				"role_name", roleName, "role_level", roleLevel, "vip_level", vipLevel, "combat_power", combatPower),
				returnCode(callback::callback));
	}

	/** The callback gets the billing answer's return_code: "0" paid, "2" unpaid. */
	public void pay(Activity activity, OrderInfo order, PayCallback callback) {
		// amount is sent as the decimal text of its fen value, so 6 yuan set as 600 goes out as
		// "600". Null fields, such as an unset extend, are left out.
		BaseProcess.post(MCHConstant.getInstance().getPayUrl(), BaseProcess.params("product_name", order.productName,
				"product_desc", order.productDesc, "amount", String.valueOf(order.amount), "extend", order.extendInfo,
				"server_id", order.gameServerId, "server_name", order.serverName, "role_id", order.roleId,
				"role_name", order.roleName), returnCode(callback::callback));
	}

	private static BaseProcess.Reply returnCode(Consumer<String> callback) {
		// optString gives "" when a successful reply has no return_code, while a failed post
		// yields "-1" from BaseProcess.
		return json -> callback.accept(json.optString("return_code"));
	}

	public Context getContext() {
		return context;
	}

	public String getDeviceNo(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getOS() {
		return Build.VERSION.RELEASE;
	}

	public String getPhoneModel() {
		return Build.MODEL;
	}

	public String getNetOperator(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
	}

	public String getNetMode(Context context) {
		NetworkInfo net = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// With no active network the request carries "none" instead of a type name.
		return net == null ? "none" : net.getTypeName();
	}
}
