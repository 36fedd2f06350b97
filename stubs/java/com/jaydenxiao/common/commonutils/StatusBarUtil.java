/**
 * Stand-in for AndroidFire's common module (com.jaydenxiao.common), not served here: StatusBarUtil,
 * switching the status bar between dark and light icons.
 */
package com.jaydenxiao.common.commonutils;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {

    /** dark true: dark icons for a light status bar; false: light icons. */
    @SuppressWarnings("deprecation")
    public static void setLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
