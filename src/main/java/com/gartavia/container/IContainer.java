/*
 * The calls a game makes on a channel container: setup, login, logout and account switch, the
 * real-name check, payment, role reports, the floating view and exit, plus the activity,
 * permission and intent events the game forwards. Results come back through the gartavia.callback
 * interfaces passed with each call. JuHePayInfo and JuHeGameData carry the game's data in. Start
 * drives a container through init, login, real-name check, role reports, pay and exit, in that
 * order.
 */
package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;

/** What the game calls on a channel container. */
public interface IContainer {
	String getChannelSdkVersion();
	void doChannelInit(Activity context, OnInitCallBack icb);
	void doChannelShowGameCenter();
	void doChannelLogin(OnChannelLoginCallback lcb);
	void doChannelSwitchAccount(OnLogoutCallBack logoutcb);
	void doChannelLogout(OnLogoutCallBack logoutcb);
	void doChannelPay(JuHePayInfo payInfo, OnPayCallBack pcb);
	void doChannelSubmitGameData(JuHeGameData gameData, String dataType);
	void doChannelShowFloat();
	void doChannelShowFloat(Activity activity);
	void doChannelHideFloat();
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	void onBackPressed(Activity activity);
	void onRestart(Activity activity);
	void onStart(Activity activity);
	void onStop(Activity activity);
	void onDestroy(Activity activity);
	void onCreate(Activity activity);
	void onResume(Activity activity);
	void onPause(Activity activity);
	void doChannelAppExit(OnAppExitCallBack exit);
	void onNewIntent(Intent intent);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void doChannelShiMing(int flag, OnShiMingCallBack smcb);
}
