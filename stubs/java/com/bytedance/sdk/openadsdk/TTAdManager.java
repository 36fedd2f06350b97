// Stand-in for the Pangle ads SDK's com.bytedance.sdk.openadsdk.TTAdManager: asks for no permission
// and makes TTAdNative objects that have no ad to show, so every load answers onError(20001,
// "no ad") on the main thread, after logging the slot it was asked for.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdManager {

    private static final int NO_AD = 20001;
    private static final String NO_AD_MESSAGE = "no ad";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdManager() {
    }

    /** The stand-in shows no ads, so it needs no permission. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
                Log.i("TTAdNative", "no ad for " + adSlot.getCodeId());
                mainHandler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
            }

            @Override
            public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                Log.i("TTAdNative", "no ad for " + adSlot.getCodeId());
                mainHandler.post(() -> listener.onError(NO_AD, NO_AD_MESSAGE));
            }
        };
    }
}
