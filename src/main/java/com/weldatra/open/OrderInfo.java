/*
 * The order MCApi.pay sends. The fields are package-private so pay can read them directly, and
 * string fields left null are dropped from the request.
 */
package com.weldatra.open;

/** The amount is in fen. */
public class OrderInfo {
	String productName, productDesc, extendInfo, gameServerId, serverName, roleId, roleName;
	/**
	 * The amount is 0 until set and is then sent as "0"; 6 yuan is 600 here.
	 */
	int amount;

	public void setProductName(String productName) { this.productName = productName; }
	public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
	public void setAmount(int amount) { this.amount = amount; }
	public void setExtendInfo(String extendInfo) { this.extendInfo = extendInfo; }
	public void setGameServerId(String gameServerId) { this.gameServerId = gameServerId; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
}
