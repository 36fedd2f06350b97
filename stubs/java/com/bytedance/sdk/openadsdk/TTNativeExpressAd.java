// Stand-in for the Pangle ads SDK's com.bytedance.sdk.openadsdk.TTNativeExpressAd: a loaded
// interstitial express ad (the stand-in never loads one).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTNativeExpressAd {

    void render();

    void showInteractionExpressAd(Activity activity);
}
