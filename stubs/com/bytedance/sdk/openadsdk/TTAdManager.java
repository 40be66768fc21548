// Stand-in for the ByteDance ad SDK's TTAdManager, written for this app.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** No-op: the stand-in needs no permissions. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
