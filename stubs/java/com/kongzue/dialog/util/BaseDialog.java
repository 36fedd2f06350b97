/**
 * Stand-in for DialogV3 (com.kongzue.dialog), not served here: BaseDialog, what every dialog is
 * (an AppCompat AlertDialog underneath); it is handed to the button listeners.
 */
package com.kongzue.dialog.util;

import androidx.appcompat.app.AlertDialog;

public abstract class BaseDialog {

    protected AlertDialog alertDialog;

    /** Shows the built dialog, honouring DialogSettings.cancelable. */
    protected void showDialog(AlertDialog dialog) {
        alertDialog = dialog;
        dialog.setCancelable(DialogSettings.cancelable);
        dialog.setCanceledOnTouchOutside(DialogSettings.cancelable);
        dialog.show();
        DialogSettings.log("show " + getClass().getSimpleName());
    }

    protected void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            DialogSettings.log("dismiss " + getClass().getSimpleName());
        }
    }
}
