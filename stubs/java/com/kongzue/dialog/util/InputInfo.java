/**
 * Stand-in for DialogV3 (com.kongzue.dialog), not served here: InputInfo, how InputDialog's input
 * box behaves.
 */
package com.kongzue.dialog.util;

public class InputInfo {

    private boolean selectAllText;

    /** true: the input box's text starts out selected, so typing replaces it. */
    public InputInfo setSelectAllText(boolean selectAllText) {
        this.selectAllText = selectAllText;
        return this;
    }

    public boolean isSelectAllText() {
        return selectAllText;
    }
}
