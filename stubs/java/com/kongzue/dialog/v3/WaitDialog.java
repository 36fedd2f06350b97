/**
 * Stand-in for DialogV3 (com.kongzue.dialog), not served here: WaitDialog, one "please wait"
 * dialog at a time (a spinner under the message) until dismiss() is called.
 */
package com.kongzue.dialog.v3;

import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class WaitDialog extends BaseDialog {

    private static WaitDialog current;

    private WaitDialog() {
    }

    /** Shows the wait dialog with the message, closing any wait dialog still open. */
    public static WaitDialog show(AppCompatActivity activity, String message) {
        dismiss();
        WaitDialog waitDialog = new WaitDialog();
        waitDialog.showDialog(new AlertDialog.Builder(activity)
                .setMessage(message)
                .setView(new ProgressBar(activity))
                .create());
        current = waitDialog;
        return waitDialog;
    }

    /** Closes the wait dialog that is showing, if any. */
    public static void dismiss() {
        if (current != null) {
            current.dismissDialog();
            current = null;
        }
    }
}
