/*
 * Callers fill the setters before posting, because send reads the fields only at that moment.
 * postWithServer starts the map with server_id and server_name, and post starts it with no extra
 * fields. send then merges role_id, role_level and type into it and posts it through BaseProcess.
 * The handler receives only the message code; the reply JSON is not passed on.
 */
package com.weldatra.paysdk.http.process;

import android.os.Handler;

import com.weldatra.paysdk.config.MCHConstant;

import java.util.Map;

/**
 * Sends the role level: 85 on success, 86 otherwise.
 */
public class ChangePlayerLevelProcess {
	private String role_id, role_level, type, serverId, serverName;

	public void setRole_id(String role_id) { this.role_id = role_id; }
	public void setRole_level(String role_level) { this.role_level = role_level; }
	public void setType(String type) { this.type = type; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public void setServerName(String serverName) { this.serverName = serverName; }

	public void post(Handler handler) {
		send(BaseProcess.params(), handler);
	}

	public void postWithServer(Handler handler) {
		send(BaseProcess.params("server_id", serverId, "server_name", serverName), handler);
	}

	private void send(Map<String, String> map, final Handler handler) {
		// The role fields are added last, so they replace any entries with the same keys that the
		// starting map held.
		map.putAll(BaseProcess.params("role_id", role_id, "role_level", role_level, "type", type));
		BaseProcess.post(MCHConstant.getInstance().getChangePlayerLevelUrl(), map,
				json -> handler.sendEmptyMessage(BaseProcess.ok(json) ? 85 : 86));
	}
}
