/*
 * Adapts one channel SDK, reached through MCApiFactory.getMCApi(), to the IContainer interface so
 * the game can drive init, login, payment, role reporting, real-name verification, the floating
 * window and exit through one API. doChannelInit reads the channel settings from
 * channel_config.xml and starts the SDK. doChannelLogin stores the login callback and, on success,
 * the user id, token and name that later payment, role reporting and real-name calls reuse.
 * doChannelSubmitGameData caches the current role and server, which doChannelPay then puts on each
 * order. The stored activity, set by onCreate or doChannelInit, is passed to most SDK calls, so
 * one of those must run before the rest.
 */
package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.weldatra.open.AnnounceTimeCallBack;
import com.weldatra.open.ChangePlayerLevelCallback;
import com.weldatra.open.ChangeRoleNameCallback;
import com.weldatra.open.GPExitResult;
import com.weldatra.open.GPUserResult;
import com.weldatra.open.IGPExitObsv;
import com.weldatra.open.IGPUserObsv;
import com.weldatra.open.MCApiFactory;
import com.weldatra.open.OrderInfo;
import com.weldatra.open.PayCallback;
import com.weldatra.open.SubmitRoleLoginCallback;
import com.weldatra.open.YouXinSmrzCallback;
import com.weldatra.paysdk.config.MCHConstant;
import com.weldatra.paysdk.utils.TextUtils;
import com.qq.gdt.action.GDTAction;
import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.gartavia.utils.JuHeXmlTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游信SDK
 * 
 */
public class JuHeSdkContainer_YouXin implements IContainer {

	/**
	 * Login callback kept from doChannelLogin; doChannelShiMing also reports through it for flags
	 * 1 and 3, so a login must be started before those flags are used.
	 */
	private OnChannelLoginCallback lcb;
	/**
	 * Payment callback of the latest doChannelPay call; each new payment replaces it.
	 */
	private OnPayCallBack pcb;

	/**
	 * Activity handed to the SDK for login, pay, the floating window and exit; both doChannelInit
	 * and onCreate replace it.
	 */
	private Activity activity;

	/**
	 * Role and server from the last doChannelSubmitGameData call; they stay null until then and
	 * are copied into each payment order.
	 */
	private String role_id, role_name, server_id, server_name, role_level;

	private String ChannelId;// 渠道id
	private String ChannelName;// 渠道名
	private String GameId;// 游戏id
	private String GameName;// 游戏名
	private String GameAppId;// 游戏app_id
	private String APPSecret;// app secret
	private String SDKURL;// 渠道需要的url

	// 游信用户登录成功后得到的用户ID、用户Token和用户名
	private String userid_youxin;
	/**
	 * Token from the last successful login; doChannelShiMing passes it to the verification view,
	 * and it is null before any login.
	 */
	private String accesstokenString;
	private String username_youxin;

	private boolean isLandScape = false;

	@Override
	public String getChannelSdkVersion() {
		Log.d("youxin",
				"do youxin getChannelSdkVersion=="
						+ MCHConstant.getYouxinsdkVersion());
		
		return MCHConstant.getYouxinsdkVersion();

	}

	@Override
	public void doChannelInit(Activity context, OnInitCallBack icb) {
		activity = context;
 
		Log.d("youxin", "do youxin init");
		
		// Each value is read by key from channel_config.xml, and all seven are passed to setParams
		// below.
		ChannelId = JuHeXmlTools.readXmlMsg(context, "channel_config.xml", "Channel_YouXin_ChannelId");
		ChannelName = JuHeXmlTools.readXmlMsg(context, "channel_config.xml", "Channel_YouXin_ChannelName");
		GameId = JuHeXmlTools.readXmlMsg(context, "channel_config.xml", "Channel_YouXin_GameId");
		GameName = JuHeXmlTools.readXmlMsg(context, "channel_config.xml", "Channel_YouXin_GameName");
		GameAppId = JuHeXmlTools.readXmlMsg(context, "channel_config.xml", "Channel_YouXin_GameAppId");
		APPSecret = JuHeXmlTools.readXmlMsg(context, "channel_config.xml", "Channel_YouXin_APPSecret");
		SDKURL = JuHeXmlTools.readXmlMsg(context, "channel_config.xml", "Channel_YouXin_SDKURL");
		
		MCApiFactory.getMCApi().setParams(ChannelId, ChannelName, GameId, GameName, GameAppId, APPSecret, SDKURL);
		
		// The parameters are handed over before init, and initJBY gets the same GameAppId read
		// above.
		MCApiFactory.getMCApi().init(context,true); // 初始化SDK
		MCApiFactory.getMCApi().initJBY(GameAppId, context);
		MCApiFactory.getMCApi().initExitFromPersonInfoParams(mExitObsvPerson);

		// Success is reported right after the SDK calls return, with a null argument and without
		// waiting on any SDK result.
		icb.onInitSuccess(null);
		Log.d("youxin", "do youxin init 11111111111");
	}

	@Override
	public void doChannelShowGameCenter() {

	}

	// 个人中心退出回调
	private IGPExitObsv mExitObsvPerson = new IGPExitObsv() {

		@Override
		public void onExitFinish(GPExitResult result) {

			// Only result code -4 is acted on, and only by logging; this observer is registered in
			// doChannelInit for exits started from the SDK's personal center.
			switch (result.mResultCode) {
			case -4:
				Log.i("youxin", "退出回调:执行SDK个人中心退出方法");
				break;
			}
		}
	};

	/**
	 * 到时通知回调
	 */
	private AnnounceTimeCallBack announceTimeCallBack = new AnnounceTimeCallBack () {
		@Override
		public void callback(String result) {
			Log.i("youxin",  "result: " + result);
			// Null or empty results are ignored; 1 and 2 are logged as the first and second
			// notice, 3 as the end of timing, and any other value is dropped.
			if (TextUtils.isEmpty(result)) {
				return;
			} else {

				if ("1".equals(result)) {
					Log.i("youxin", "第一次到时通知");
				}
				if ("2".equals(result)) {
					Log.i("youxin",  "第二次到时通知");
				}
				if ("3".equals(result)) {
					Log.e("youxin",  "时间到，停止计时。");
				}

			}
		}
	};

	@Override
	public void doChannelLogin(OnChannelLoginCallback  lcb) {
		Log.d("youxin", "do youxin login");
		this.lcb = lcb;

		MCApiFactory.getMCApi().startlogin(activity, new IGPUserObsv() {

			@Override
			public void onFinish(GPUserResult result) {
				// Only -1, 1 and 2 are handled; any other code is ignored.
				switch (result.getmErrCode()) {
				// 获取失败
				case -1:
					Log.w("youxin", "登录失败");
					lcb.onLoginFailed("1", "登录失败", "-1");
					break;
				// 获取成功
				case 1:
					String uid = result.getAccountNo();
					Log.w("youxin", "userid = " + uid);
					
					// The account number, token and account name are kept in fields because
					// payment, role reporting and real-name verification read them later.
					userid_youxin = uid;
					accesstokenString = result.getToken();
					username_youxin = result.getAccount();
					
					ChannelUserInfo channelUserInfo = new ChannelUserInfo();
					channelUserInfo.setChannel_deviceid("youxinsdk");
					channelUserInfo.setChannel_token(accesstokenString);
					channelUserInfo.setChannel_userid(userid_youxin);
					channelUserInfo.setChannel_username(username_youxin);
					
					lcb.onLoginSuccess(channelUserInfo);
					
					// The floating window starts only after the game has been told of the login.
					MCApiFactory.getMCApi().startFloating(activity);
					break;
				// 登出
				case 2:
					// Code 2 ends the floating window and reaches the game as a logout through the
					// login callback, not through a logout callback.
					MCApiFactory.getMCApi().stopFloating(activity);
					lcb.onLogoutSuccess("channel youxinsdk logout");
					
					Log.i("youxin", "登出成功");
					break;
				}
			}
		});
	}

	@Override
	public void doChannelSwitchAccount(OnLogoutCallBack logoutcb) {
		// Switching account only logs out in the SDK; success is reported at once and no new login
		// is started.
		MCApiFactory.getMCApi().loginout(activity);
		logoutcb.onLogoutSuccess("channel youxinsdk logout");
	}

	@Override
	public void doChannelLogout(OnLogoutCallBack logoutcb) {
		Log.d("youxin", "do youxin logout");
		
		// Success is reported immediately after asking the SDK to log out, without waiting on any
		// result from it.
		MCApiFactory.getMCApi().loginout(activity);
		logoutcb.onLogoutSuccess("channel youxinsdk logout");
	}
	
	

	/**
	 * 支付方法
	 * 
	 * 
	 * **/
	@Override
	public void doChannelPay(final JuHePayInfo payInfo, final OnPayCallBack pcb) {
		 
		Log.d("youxin", "do youxin Pay");
		this.pcb = pcb;
		
		OrderInfo orderInfo = new OrderInfo();//初始化一个OrderInfo对象
		orderInfo.setProductName(payInfo.getProductName());//商品名
		orderInfo.setProductDesc(payInfo.getProductName());//商品描述
		// The price must be a whole-number string, or parseInt throws NumberFormatException before
		// any order is sent; it is turned into fen, so "6" becomes an amount of 600.
		orderInfo.setAmount(Integer.parseInt(payInfo.getProductPrice()) * 100);//支付金额，单位为分
		orderInfo.setExtendInfo(payInfo.getJuHeOrderId());//透传的聚合订单号
		// These four come from the last doChannelSubmitGameData call and are null if none came
		// before.
		orderInfo.setGameServerId(server_id);//区服id
		orderInfo.setServerName(server_name);//区服名
		orderInfo.setRoleId(role_id);//角色id
		orderInfo.setRoleName(role_name);//角色名
		
		MCApiFactory.getMCApi().pay(activity, orderInfo, new PayCallback() {

			@Override
			public void callback(String errorcode) {
				// A null or empty code ends the callback without telling the game anything.
				if (TextUtils.isEmpty(errorcode)) {
					return;
				} else {

					Log.w("youxin", errorcode);

					if ("0".equals(errorcode)) {
						// 支付成功
						Toast.makeText(activity, "支付成功" + "  ", Toast.LENGTH_LONG).show();
						
						JSONObject params = new JSONObject();
						try {
							// The price is made into fen by appending two zeros to its text, so
							// "6" is reported as "600"; a JSONException is only printed, and the
							// report still goes out with whatever fields were put.
							params.put("price", payInfo.getProductPrice() + "00");
							params.put("value", payInfo.getProductPrice() + "00");
							params.put("ordernum", payInfo.getJuHeOrderId());
							params.put("userid", userid_youxin);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						// 上报购买统计数据接口
						GDTAction.logAction("PURCHASE", params);
						
						// Code 0 reports success only after the toast and the purchase report.
						pcb.onPaySuccess(errorcode);
					} else if ("1".equals(errorcode)) {
						// Code 1 also counts as success but sends no purchase report and shows no
						// toast.
						pcb.onPaySuccess(errorcode);
					} else if ("2".equals(errorcode)) {
						// 支付失败
						pcb.onPayFailed(errorcode, errorcode, "");
					} else {
						// Code 2 and any other non-empty code are passed on as failure, with the
						// code as both the first and second argument.
						pcb.onPayFailed(errorcode, errorcode, "");
					}
				}

			}
		});
	}

	/**
	 * 记录角色数据，并按数据类型上报创角、升级或进入游戏信息
	 * 
	 * @param gameData
	 * @param dataType
	 */
	@Override
	public void doChannelSubmitGameData(JuHeGameData gameData, String dataType) {
		Log.d("youxin", "do youxin SubmitGameData " + dataType);
		// 记录角色数据。
		role_id = gameData.getRoleId();
		// The role and server are stored before dispatching, for every data type, so even a type
		// matching none of the branches updates what doChannelPay puts on orders.
		role_name = gameData.getRoleName();
		server_id = gameData.getServerId();
		server_name = gameData.getServerName();
		role_level = gameData.getRoleLevel();
		
		Log.d("youxin",
				"do youxin SubmitGameData " + "role_id==" + role_id + "/n"
				+ "role_name==" + role_name + "/n"
				+ "server_id==" + server_id + "/n"
				+ "server_name==" + server_name + "/n"
				+ "role_level==" + role_level + "/n"
				);
		// 角色创建通知
		if (dataType.equals(JuHeConstants.JUHE_DATA_CREATE_ROLE)) {
			// Role creation is passed to the SDK and also reported as a REGISTER action carrying
			// the logged-in user id, which is null if no login has finished.
			MCApiFactory.getMCApi().changeRoleName(role_id, role_name,
					server_id, server_name, new ChangeRoleNameCallback() {

						@Override
						public void callback(String result) {

						}

					});
			
			JSONObject params = new JSONObject();
			try {
				params.put("userid", userid_youxin);
				params.put("serverid", gameData.getServerId());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// 上报角色注册统计数据接口
			GDTAction.logAction("REGISTER", params);
		} else if (dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LEVELUP)){
			// 角色升级上传
			MCApiFactory.getMCApi().changePlayerLevel(role_id, role_level,
					server_id, server_name, new ChangePlayerLevelCallback() {

						@Override
						public void callback(String result) {

						}
					});
		} else if (dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LOGIN)){
			// 进入游戏时上报角色信息接口。

			MCApiFactory.getMCApi().submitRoleLogin("", "", server_id,
					server_name, role_id, role_name, role_level, "", "",
					new SubmitRoleLoginCallback() {

						@Override
						public void callback(String result) {

						}
					});
		}
	}

	@Override
	public void doChannelShowFloat() {
		Log.d("youxin", "do youxin doChannelShowFloat1");
		// Uses the stored activity, while the overload below uses the activity it is given.
		MCApiFactory.getMCApi().startFloating(activity);
	}
	
	@Override
	public void doChannelShowFloat(Activity activity) {
		Log.d("youxin", "do youxin doChannelShowFloat2");
		
		MCApiFactory.getMCApi().startFloating(activity);
	}
	
	
	@Override
	public void doChannelHideFloat() {
		// Only logs; doChannelShiMing calls it just before showing the window again.
		Log.d("youxin", "do youxin doChannelHideFloat");

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		Log.d("youxin", "channel onRequestPermissionsResult");
		// Only request code 1 with a non-empty result is handled, and only the first permission's
		// result decides which message is shown.
		if (requestCode == 1 && grantResults.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Toast.makeText(activity, "请尽情玩耍吧~", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity, "限制后，无法使用第三方登录！", Toast.LENGTH_LONG).show();
			}

		}
	}

	@Override
	public void onBackPressed(Activity activity) {

	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {
		Log.d("youxin", "onStop  stopFloating");
		MCApiFactory.getMCApi().onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		// Stopping the floating window here pairs with the start after a successful login.
		MCApiFactory.getMCApi().stopFloating(activity);

	}

	@Override
	public void onCreate(Activity activity) {
		// Sets the activity used by later SDK calls; doChannelInit also sets it.
		this.activity = activity;
	}
	
	@Override
	public void onResume(Activity activity) {
		MCApiFactory.getMCApi().onResume();
	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void doChannelAppExit(final OnAppExitCallBack exit) {
		MCApiFactory.getMCApi().exitDialog(activity, new IGPExitObsv() {

			@Override
			public void onExitFinish(GPExitResult result) {
				// Only -1 and -2 are handled; any other result leaves the game running and the
				// exit callback uncalled.
				switch (result.mResultCode) {
				case -1:
					// 调用退出弹框失败
					Log.e("youxin", "退出回调:调用退出弹框失败");
					break;
				case -2:
					// 确认退出，结束游戏进程
					Log.e("youxin", "退出回调:退出方法回调1");
					// The floating window is stopped before the activity finishes; the game hears
					// the exit before the process is ended.
					MCApiFactory.getMCApi().stopFloating(activity);
					activity.finish();
					exit.ChannelSDKExit();
					// Ending the process follows the callback, so anything the game does in
					// ChannelSDKExit must finish synchronously.
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
					break;
				}
				
			}
		});

	}
	
	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void doChannelShiMing(int flag,final OnShiMingCallBack smcb) {
		Log.d("youxin", "ShiMing start");
		
		// flag 为 1 或 3 时结果走登录回调，为 2 或 4 时走实名回调
		MCApiFactory.getMCApi().showShiMingRenZhengView(activity, flag, accesstokenString, new YouXinSmrzCallback() {

			@Override
			public void onSuccess(String message) {
				Log.d("youxin", "ShiMing onSuccess");
				// Both login flags rebuild the user info from the fields stored at login and
				// restart the floating window; a flag outside 1 to 4 calls neither callback.
				if (flag == 1)
				{
					ChannelUserInfo channelUserInfo = new ChannelUserInfo();
					channelUserInfo.setChannel_deviceid("youxinsdk");
					channelUserInfo.setChannel_token(accesstokenString);
					channelUserInfo.setChannel_userid(userid_youxin);
					channelUserInfo.setChannel_username(username_youxin);
					
					lcb.onLoginSuccess(channelUserInfo);
					doChannelHideFloat();
					doChannelShowFloat();
				}
				else if (flag == 2)
				{
					smcb.onShiMingResult("success");
				}
				else if (flag == 3)
				{
					ChannelUserInfo channelUserInfo = new ChannelUserInfo();
					channelUserInfo.setChannel_deviceid("youxinsdk");
					channelUserInfo.setChannel_token(accesstokenString);
					channelUserInfo.setChannel_userid(userid_youxin);
					channelUserInfo.setChannel_username(username_youxin);
					
					lcb.onLoginSuccess(channelUserInfo);
					doChannelHideFloat();
					doChannelShowFloat();
				}
				else if (flag == 4)
				{
					smcb.onShiMingResult("success");
				}
			}

			@Override
			public void onFailed(int errorCode) {
				Log.d("youxin", "ShiMing onFailed");
				// On failure the login flags report a login failure and the others report "fail";
				// errorCode is received but never passed on.
				if (flag == 1)
				{
					lcb.onLoginFailed("1", "实名认证失败", "-1");
				}
				else if (flag == 2)
				{
					smcb.onShiMingResult("fail");
				}
				else if (flag == 3)
				{
					lcb.onLoginFailed("1", "实名认证失败", "-1");
				}
				else if (flag == 4)
				{
					smcb.onShiMingResult("fail");
				}
			}
			
		});
	}			
}
