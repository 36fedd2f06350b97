/**
 * Stand-in for DialogV3 (com.kongzue.dialog), not served here: DialogSettings, the global settings
 * the dialogs read each time one is shown. The stand-in draws every dialog as a plain AppCompat
 * AlertDialog, so it applies cancelable and autoShowInputKeyboard; style, backgroundColor and
 * isUseBlur are kept but change nothing on screen.
 */
package com.kongzue.dialog.util;

import android.content.Context;
import android.util.Log;

public class DialogSettings {

    public enum STYLE {
        STYLE_MATERIAL,
        STYLE_IOS
    }

    public static boolean autoShowInputKeyboard;
    public static boolean isUseBlur;
    public static STYLE style = STYLE.STYLE_MATERIAL;
    public static int backgroundColor;
    /** Whether back or a touch outside closes a dialog. */
    public static boolean cancelable = true;
    /** Logs each dialog shown and dismissed. */
    public static boolean DEBUGMODE;

    private static final String TAG = "DialogSettings";

    /** Whether the platform's RenderScript (needed for blur) is present; clears isUseBlur when not. */
    public static boolean checkRenderscriptSupport(Context context) {
        boolean supported;
        try {
            Class.forName("android.renderscript.RenderScript");
            supported = true;
        } catch (ClassNotFoundException e) {
            supported = false;
        }
        if (!supported) {
            isUseBlur = false;
        }
        return supported;
    }

    public static void init() {
        log("init: style=" + style + " cancelable=" + cancelable + " autoShowInputKeyboard="
                + autoShowInputKeyboard + " isUseBlur=" + isUseBlur);
    }

    static void log(String message) {
        if (DEBUGMODE) {
            Log.d(TAG, message);
        }
    }
}
