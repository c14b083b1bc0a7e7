/*
 * getId looks up an id resource by name and returns 0 when none exists.
 */
package com.weldatra.paysdk.activity;

import android.app.Activity;

public class MCBaseActivity extends Activity {

	protected int getId(String name) {
		return getResources().getIdentifier(name, "id", getPackageName());
	}
}
