/**
 * Stand-in for XXPermissions (com.hjq.permissions), not served here: OnPermissionCallback, told
 * which of the asked permissions were granted and which were denied.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** granted: the granted ones; all: every asked permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** denied: the denied ones; never: at least one of them may no longer be asked for (denied for good). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
