/*
 * Sends every SDK request. params turns a flat key and value list into a map, and post merges in
 * the shared game id and account, serialises the map with RequestParamUtil into a UTF-8 body and
 * sends it with HttpUtils. The answer text is Base64-decoded into JSON and handed to the Reply,
 * and ok judges success by its status field.
 */
package com.weldatra.paysdk.http.process;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.weldatra.paysdk.bean.ChannelAndGameInfo;
import com.weldatra.paysdk.utils.Base64;
import com.weldatra.paysdk.utils.RequestParamUtil;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * Posts in the SDK's protocol with the game id and account added; the reply comes on the main thread, a
 * failure as status "0", return_code "-1" and the error text.
 */
public class BaseProcess {

	public interface Reply {
		void done(JSONObject json);
	}

	/** Keys and values in turn; a null value is left out. */
	public static Map<String, String> params(String... keysAndValues) {
		Map<String, String> map = new HashMap<String, String>();
		// keysAndValues needs an even length, because an odd one makes i + 1 run past the end and
		// throw. A later duplicate key overwrites an earlier one, and ("a", "1", "b", null) gives
		// {a=1}.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			if (keysAndValues[i + 1] != null) map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	public static boolean ok(JSONObject json) {
		// optString turns a numeric status 1 into "1" as well. A missing status gives "" and
		// counts as failure.
		return "1".equals(json.optString("status"));
	}

	public static void post(String url, Map<String, String> map, final Reply reply) {
		ChannelAndGameInfo info = ChannelAndGameInfo.getInstance();
		// This writes into the caller's map and overrides any game_id or account already in it. A
		// null account, as before sign-in, adds nothing.
		map.putAll(params("game_id", info.getGameId(), "account", info.getAccount()));
		RequestParams params = new RequestParams();
		params.setBodyEntity(new StringEntity(RequestParamUtil.getRequestParamString(map), StandardCharsets.UTF_8));
		new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				JSONObject json;
				try {
					// A reply that is not Base64 or not JSON becomes a failure object, so
					// reply.done always receives a JSONObject.
					json = new JSONObject(new String(Base64.decode(responseInfo.result), StandardCharsets.UTF_8));
				} catch (Exception e) {
					json = failure("bad reply: " + e.getMessage());
				}
				reply.done(json);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				reply.done(failure(msg));
			}
		});
	}

	private static JSONObject failure(String msg) {
		// status "0" makes ok false, so callers take their failure path; return_code "-1" is what
		// MCApi's return-code callbacks then receive.
		return new JSONObject(params("status", "0", "return_code", "-1", "return_msg", msg));
	}
}
