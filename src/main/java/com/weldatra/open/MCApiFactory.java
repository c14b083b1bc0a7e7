/*
 * Creates the single MCApi eagerly, so every caller shares its state.
 */
package com.weldatra.open;

public class MCApiFactory {
	private static final MCApi mcApi = new MCApi();

	public static MCApi getMCApi() {
		return mcApi;
	}
}
