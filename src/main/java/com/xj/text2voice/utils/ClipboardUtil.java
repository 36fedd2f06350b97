/*
 * Reads and replaces plain text on the system clipboard through ClipboardManager.
 */
package com.xj.text2voice.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    /**
     * 获取剪切板最新的内容
     */
    public static String getClipboardText(Context context){
        // Only the first item of the primary clip is read; a missing service, an empty clipboard
        // or a non-text item all give null.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager != null ? clipboardManager.getPrimaryClip() : null;
        ClipData.Item item = clipData != null ? clipData.getItemAt(0) : null;
        return item != null && item.getText() != null ? item.getText().toString() : null;
    }

    /**
     * 设置剪切板内容
     */
    public static void setPrimaryClip(Context context, String text){
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets the fixed label "text", and its content replaces whatever the clipboard
        // held.
        ClipData mClipData = ClipData.newPlainText("text", text);
        cm.setPrimaryClip(mClipData);
    }
}
