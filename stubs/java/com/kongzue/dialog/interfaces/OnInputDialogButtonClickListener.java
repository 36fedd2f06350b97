/**
 * Stand-in for DialogV3 (com.kongzue.dialog), not served here: OnInputDialogButtonClickListener,
 * InputDialog's OK listener, given the typed text; returning true keeps the dialog open, false
 * closes it.
 */
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnInputDialogButtonClickListener {

    boolean onClick(BaseDialog baseDialog, View v, String inputStr);
}
