// Stand-in for the iFlytek speech SDK's com.iflytek.cloud.SpeechUtility: the SDK's set-up call. The
// espeak-ng stand-in needs no account, so it only keeps the parameters ("appid=...").
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
