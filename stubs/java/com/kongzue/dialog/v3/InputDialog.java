/**
 * Stand-in for DialogV3 (com.kongzue.dialog), not served here: InputDialog, a dialog with a title,
 * a message, an input box and OK / cancel buttons. The OK listener gets the typed text; a listener
 * that returns true keeps the dialog open, false (or no listener) closes it.
 */
package com.kongzue.dialog.v3;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.InputInfo;

/**
 * The dialog is always drawn as a plain AppCompat AlertDialog with a padded EditText, whatever
 * DialogSettings.style says, unlike DialogV3's InputDialog, which draws its own layout in the
 * chosen Material or iOS style.
 */
public class InputDialog extends BaseDialog {

    private EditText editText;
    private InputInfo inputInfo;
    private OnInputDialogButtonClickListener onOkButtonClickListener;
    private OnDialogButtonClickListener onCancelButtonClickListener;

    private InputDialog() {
    }

    /** Builds and shows the dialog at once; the setters below then fill it in. */
    public static InputDialog show(AppCompatActivity activity, String title, String message,
                                   String okButton, String cancelButton) {
        InputDialog inputDialog = new InputDialog();
        inputDialog.editText = new EditText(activity);
        inputDialog.editText.setId(android.R.id.edit);
        inputDialog.editText.setSingleLine(true);
        FrameLayout box = new FrameLayout(activity);
        int padding = Math.round(20 * activity.getResources().getDisplayMetrics().density);
        box.setPadding(padding, 0, padding, 0);
        box.addView(inputDialog.editText);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setView(box)
                .setPositiveButton(okButton, null)
                .setNegativeButton(cancelButton, null)
                .create();
        if (DialogSettings.autoShowInputKeyboard) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            inputDialog.editText.requestFocus();
        }
        inputDialog.showDialog(dialog);
        // Set after show() so that a click does not close the dialog by itself.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(inputDialog::onOk);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(inputDialog::onCancel);
        return inputDialog;
    }

    public InputDialog setInputText(String text) {
        editText.setText(text);
        applyInputInfo();
        return this;
    }

    public InputDialog setInputInfo(InputInfo inputInfo) {
        this.inputInfo = inputInfo;
        applyInputInfo();
        return this;
    }

    public InputDialog setOnOkButtonClickListener(OnInputDialogButtonClickListener listener) {
        this.onOkButtonClickListener = listener;
        return this;
    }

    public InputDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        this.onCancelButtonClickListener = listener;
        return this;
    }

    private void applyInputInfo() {
        if (inputInfo == null) {
            return;
        }
        editText.setSelectAllOnFocus(inputInfo.isSelectAllText());
        if (inputInfo.isSelectAllText()) {
            editText.selectAll();
        } else {
            editText.setSelection(editText.length());
        }
    }

    private void onOk(View v) {
        if (onOkButtonClickListener == null
                || !onOkButtonClickListener.onClick(this, v, editText.getText().toString())) {
            dismissDialog();
        }
    }

    private void onCancel(View v) {
        if (onCancelButtonClickListener == null || !onCancelButtonClickListener.onClick(this, v)) {
            dismissDialog();
        }
    }
}
