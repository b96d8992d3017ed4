/*
 * Permission abstraction: requestPermission reports through a PermissionCallback, hasPermission
 * checks one permission, and onRequestPermissionsResult takes an activity's result so the pending
 * callback can be answered.
 */
package com.ss.android.download.api.config;

import android.app.Activity;
import android.content.Context;

public interface PermissionHandler {
    void requestPermission(Activity activity, String[] permissions, PermissionCallback callback);

    boolean hasPermission(Context context, String permission);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
