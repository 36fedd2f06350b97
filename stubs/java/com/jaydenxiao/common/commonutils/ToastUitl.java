/**
 * Stand-in for AndroidFire's common module (com.jaydenxiao.common), not served here: ToastUitl,
 * a short plain Toast over the application context.
 */
package com.jaydenxiao.common.commonutils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUitl {

    public static void showShort(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
