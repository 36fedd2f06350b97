/*
 * Wraps ad SDK setup. init builds the config from the app id and the app_name string resource and
 * runs at most once per process, guarded by sInit under the class lock. get calls straight through
 * to the SDK without checking sInit.
 */
package com.xj.text2voice.global;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xj.text2voice.R;

/**
 * 穿山甲广告 SDK 的初始化与获取
 */
public class TTAdManagerHolder {

    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * 只初始化一次
     */
    public static synchronized void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
        }
    }

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_AD_APP_ID")
                .appName(context.getString(R.string.app_name))
                .build();
    }
}
