// Stand-in for the Umeng update SDK (com.umeng.update), written for this app. Only logs.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	public static void update(Context context) {
		Log.d("UmengUpdateAgent", "update");
	}
}
