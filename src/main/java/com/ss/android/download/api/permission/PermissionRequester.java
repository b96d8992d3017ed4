/*
 * Requests runtime permissions for an activity and hands the outcome to a single stored callback.
 * requestPermission and onRequestPermissionsResult share that callback: the first call stores it,
 * and the second reads it once the result arrives.
 */
package com.ss.android.download.api.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.ss.android.download.api.config.PermissionCallback;
import com.ss.android.download.api.config.PermissionHandler;

/**
 * On API 23 and above, only the callback from the most recent requestPermission call is kept.
 */
public class PermissionRequester implements PermissionHandler {
    private PermissionCallback permissionCallback;

    @Override
    public void requestPermission(final Activity activity, String[] permissions, PermissionCallback permissionCallback) {
        // Before API 23 there is no runtime request to make, so the callback is told the
        // permission is granted right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.permissionCallback = permissionCallback;
            // The request code is fixed at 1, and onRequestPermissionsResult does not check it.
            activity.requestPermissions(permissions, 1);
        } else {
            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
        }
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        // A null context always yields false.
        if (context != null) {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry of grantResults is checked, so with several permissions only
        // permissions[0] decides between onDenied and onGranted. An empty result array, which
        // arrives when a request is cancelled, calls neither.
        if (grantResults.length > 0) {
            if (permissionCallback != null) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    permissionCallback.onDenied(permissions[0]);
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionCallback.onGranted();
                }
            }
        }
    }
}
