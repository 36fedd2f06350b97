// Stand-in for Tencent Bugly's com.tencent.bugly.crashreport.CrashReport: the crash-report service is
// not used here, so initialisation only logs. It sends nothing and installs no uncaught-exception
// handler.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    private static final String TAG = "CrashReport";

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i(TAG, "crash reporting stand-in: nothing is reported (appId " + appId + ")");
    }
}
