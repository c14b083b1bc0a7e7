/*
 * One shared instance holds what every request needs. setParams fills the channel id, game id and
 * SDK address, startlogin sets the account and loginout clears it. BaseProcess.post reads the game
 * id and account, and MCHConstant reads the address.
 */
package com.weldatra.paysdk.bean;

/**
 * Channel and game parameters, and the signed-in account
 */
public class ChannelAndGameInfo {
	private static final ChannelAndGameInfo instance = new ChannelAndGameInfo();
	private String channelId, gameId, sdkUrl, account;

	public static ChannelAndGameInfo getInstance() {
		return instance;
	}

	public String getChannelId() { return channelId; }
	public void setChannelId(String channelId) { this.channelId = channelId; }
	public String getGameId() { return gameId; }
	public void setGameId(String gameId) { this.gameId = gameId; }
	public String getSdkUrl() { return sdkUrl; }
	public void setSdkUrl(String sdkUrl) { this.sdkUrl = sdkUrl; }
	public String getAccount() { return account; }
	public void setAccount(String account) { this.account = account; }
}
