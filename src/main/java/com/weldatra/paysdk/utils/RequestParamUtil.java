/*
 * Uses UTF-8 explicitly, so non-ASCII values give the same body whatever the device's default
 * charset.
 */
package com.weldatra.paysdk.utils;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

public class RequestParamUtil {

	/** The request body: Base64 of the map's JSON. */
	public static String getRequestParamString(Map<String, String> map) {
		return Base64.encode(new JSONObject(map).toString().getBytes(StandardCharsets.UTF_8));
	}
}
