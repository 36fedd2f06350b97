/**
 * Stand-in for DialogV3 (com.kongzue.dialog), not served here: TipDialog, a short message with an
 * icon for its TYPE, open until dismiss(delay) closes it after the delay.
 */
package com.kongzue.dialog.v3;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class TipDialog extends BaseDialog {

    public enum TYPE {
        SUCCESS,
        WARNING,
        ERROR
    }

    private static TipDialog current;

    private TipDialog() {
    }

    /** Shows the tip, closing any tip still open. */
    public static TipDialog show(AppCompatActivity activity, String message, TYPE type) {
        if (current != null) {
            current.dismissDialog();
        }
        ImageView icon = new ImageView(activity);
        // WARNING and ERROR share one icon here; DialogV3 gives each type its own.
        icon.setImageResource(type == TYPE.SUCCESS
                ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert);
        TipDialog tipDialog = new TipDialog();
        tipDialog.showDialog(new AlertDialog.Builder(activity)
                .setMessage(message)
                .setView(icon)
                .create());
        current = tipDialog;
        return tipDialog;
    }

    /** Closes the tip showing now once delayMillis have passed. */
    public static void dismiss(int delayMillis) {
        TipDialog tipDialog = current;
        if (tipDialog == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            tipDialog.dismissDialog();
            if (current == tipDialog) {
                current = null;
            }
        }, delayMillis);
    }
}
