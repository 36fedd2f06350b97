// Stand-in for the Pangle ads SDK's com.bytedance.sdk.openadsdk.TTAdSdk: set-up keeps the config and
// the ad manager is the stand-in TTAdManager, which has no ad to show.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static TTAdConfig config;
    private static TTAdManager adManager;

    private TTAdSdk() {
    }

    public static synchronized void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static synchronized TTAdManager getAdManager() {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
        return adManager;
    }
}
