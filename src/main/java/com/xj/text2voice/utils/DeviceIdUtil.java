/*
 * Builds a device id as the uppercase hex MD5 of the ANDROID_ID setting, or of the build
 * fingerprint when that setting is null or empty, so the result is always 32 characters.
 */
package com.xj.text2voice.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 设备唯一标识
 */
public class DeviceIdUtil {

    /**
     * ANDROID_ID 的 MD5；取不到 ANDROID_ID 时用 Build.FINGERPRINT；不会返回 null
     */
    public static String getDeviceId(Context context) {
        String source = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (source == null || source.isEmpty()) {
            source = Build.FINGERPRINT;
        }
        return EncryptUtils.encryptMD5ToString(source == null ? "" : source);
    }
}
