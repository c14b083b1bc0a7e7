/*
 * Submits a role-level update for the logged-in account. A constructor stores the role data and
 * callback, then change or changeWithServerId posts a ChangePlayerLevelProcess with mHandler. The
 * result comes back as message 85, which maps to callback "0", or 86, which maps to "1"; other
 * codes are ignored. Both submit methods return without posting when no account is logged in, so
 * in that case the callback is never called.
 */
package com.weldatra.paysdk.bean;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.weldatra.open.ChangePlayerLevelCallback;
import com.weldatra.paysdk.http.process.ChangePlayerLevelProcess;
import com.weldatra.paysdk.utils.MCLog;

public class ChangePlayerLevel {
	public static final String TAG = "ChangePlayerLevel";
	/**
	 * The no-argument Handler binds to the looper of the thread that creates this object, so that
	 * thread needs a looper and callbacks run on it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 85:
				if (getPlca() != null)
					getPlca().callback("0");
				break;
			case 86:
				if (getPlca() != null)
					getPlca().callback("1");
				break;

			default:
				break;
			}
		};
	};

	String type;
	String role_id;
	String role_level;
	String serverName;
	String serverId;

	ChangePlayerLevelCallback plca;

	/**
	 * 更新玩家角色等级的构造器
	 *
	 * @param role_id
	 *            角色ID
	 * @param role_level
	 *            角色级别
	 * @param plca
	 *            callback
	 */
	public ChangePlayerLevel(String type, String role_id, String role_level,
			ChangePlayerLevelCallback plca) {
		// A null type is logged and left null rather than rejected.
		if (type != null) {
			this.type = type;
		} else {
			MCLog.w(TAG, "#type is null");
		}
		this.role_id = role_id;
		this.role_level = role_level;
		this.plca = plca;
	}

	public ChangePlayerLevel(String type, String role_id,String role_level,String serverId,String serverName,ChangePlayerLevelCallback plca) {
		if (type != null) {
			this.type = type;
		} else {
			MCLog.w(TAG, "#type is null");
		}
		this.role_id = role_id;
		this.role_level = role_level;
		this.plca = plca;

		this.serverName = serverName;
		this.serverId = serverId;

	}

	/**
	 * 提交玩家的游戏级别至SDK服务器
	 */

	public void change() {
		// A login is taken to mean that channelAndGame exists and has a non-empty account;
		// otherwise the method only logs and returns.
		if (PersonalCenterModel.getInstance().channelAndGame == null
				|| TextUtils.isEmpty(PersonalCenterModel.getInstance().channelAndGame.getAccount())) {
			MCLog.w(TAG, "请登录");
			return;
		}
		MCLog.w(TAG, "#type" + type);
		ChangePlayerLevelProcess change = new ChangePlayerLevelProcess();
		change.setRole_id(role_id);
		change.setRole_level(role_level);
		// The type sent is the literal "2"; the stored type field appears only in the log line
		// above.
		change.setType("2");
		change.post(mHandler);
	}
	/**
	 * 提交玩家的游戏级别至SDK服务器
	 */
	public void changeWithServerId() {
		if (PersonalCenterModel.getInstance().channelAndGame == null
				|| TextUtils.isEmpty(PersonalCenterModel.getInstance().channelAndGame.getAccount())) {
			MCLog.w(TAG, "请登录");
			return;
		}
		MCLog.w(TAG, "#type" + type);
		ChangePlayerLevelProcess change = new ChangePlayerLevelProcess();
		change.setRole_id(role_id);
		change.setRole_level(role_level);
		change.setType("2");
		// This variant adds server id and name and uses postWithServer; with the four-argument
		// constructor both fields stay null.
		change.setServerId(serverId);
		change.setServerName(serverName);
		change.postWithServer(mHandler);
	}

	/**
	 * Returns plca unchanged, null when none was given, which is why mHandler checks before
	 * calling it.
	 */
	public ChangePlayerLevelCallback getPlca() {
		if (plca != null) {
			return plca;
		} else {
			return null;
		}
	}
}
