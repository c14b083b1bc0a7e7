/*
 * Returns a fixed SDK version string and builds each server address by appending a path to
 * ChannelAndGameInfo's sdkUrl. The sdkUrl is read afresh on every call, so a later setParams takes
 * effect at once.
 */
package com.weldatra.paysdk.config;

import com.weldatra.paysdk.bean.ChannelAndGameInfo;

/** The SDK version, and the server addresses built from the SDK address. */
public class MCHConstant {
	private static final String YOUXIN_SDK_VERSION = "1.0.0";
	private static final MCHConstant instance = new MCHConstant();

	public static String getYouxinsdkVersion() {
		return YOUXIN_SDK_VERSION;
	}

	public static MCHConstant getInstance() {
		return instance;
	}

	private String url(String api) {
		// No separator is added, so sdkUrl must end in one: "base/" gives "base/login", and a null
		// sdkUrl gives "nulllogin".
		return ChannelAndGameInfo.getInstance().getSdkUrl() + api;
	}

	public String getDownloadLogoUrl() { return url("logo"); }
	public String getLoginUrl() { return url("login"); }
	public String getCertificateUrl() { return url("certificate"); }
	public String getChangeRoleNameUrl() { return url("role/name"); }
	public String getChangePlayerLevelUrl() { return url("role/level"); }
	public String getRoleLoginUrl() { return url("role/login"); }
	public String getPayUrl() { return url("pay"); }
}
