/*
 * Finds a layout's resource id by name in the app's own package; an unknown name gives 0.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;

public class MCHInflaterUtils {

	public static int getLayout(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}
}
