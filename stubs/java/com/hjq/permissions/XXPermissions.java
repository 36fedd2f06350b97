/**
 * Stand-in for XXPermissions (com.hjq.permissions), not served here: XXPermissions asks the system
 * for the permissions not yet granted (through a headless PermissionFragment) and reports the
 * outcome to an OnPermissionCallback; startPermissionActivity opens the app's settings page.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    /** context must be a FragmentActivity (e.g. an AppCompatActivity) when something is to be asked. */
    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /**
     * Reports onGranted(all, true) at once when everything is already granted; otherwise asks the
     * system for the rest and, on its answer, reports onGranted(granted, false) for any granted
     * ones and onDenied(denied, never) for the denied ones.
     */
    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment.request((FragmentActivity) context, new ArrayList<>(permissions), missing, callback);
    }

    /** Opens the system's details page of this app, where its permissions can be granted. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // The permissions list is ignored here, so this always opens the general details page;
        // XXPermissions picks a settings page suited to the listed permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
