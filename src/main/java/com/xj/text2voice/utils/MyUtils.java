/*
 * Reads two facts about the installed app from the package manager: a channel name from the
 * application's manifest meta-data and the version name.
 */
package com.xj.text2voice.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public class MyUtils {

    /**
     * 渠道名：清单里 application 的 meta-data UMENG_CHANNEL，读不到时为 ""
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application element has no meta-data; a value given as a
            // number in the manifest is still returned as text through toString.
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 本地 app 版本名（versionName）
     */
    public static String getPackageCodeName(Context context) throws PackageManager.NameNotFoundException {
        // versionName can be null when the manifest sets none; the checked exception is left to
        // the caller.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
