/*
 * One shared instance. startlogin points channelAndGame at ChannelAndGameInfo's instance, and
 * loginout sets it back to null.
 */
package com.weldatra.paysdk.bean;

/** channelAndGame holds the signed-in account, null when signed out. */
public class PersonalCenterModel {
	private static final PersonalCenterModel instance = new PersonalCenterModel();
	public ChannelAndGameInfo channelAndGame;

	public static PersonalCenterModel getInstance() {
		return instance;
	}
}
