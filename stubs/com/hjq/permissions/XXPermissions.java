package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for XXPermissions (not served by the registry): only the grant check the app calls.
 */
public final class XXPermissions {

    /** Whether the permission is granted on this device. */
    public static boolean isGranted(Context context, String permission) {
        // Special permissions get only this plain check, unlike XXPermissions.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
