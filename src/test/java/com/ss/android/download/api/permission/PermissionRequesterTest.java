/*
 * Tests PermissionRequester under Robolectric. One test sends a request through a real activity
 * and then feeds it several result callbacks. The other checks hasPermission against the shadow
 * application's grants. Reports go through one shared callback that appends strings to a list, so
 * the assertions compare the exact order and count of reports.
 */
package com.ss.android.download.api.permission;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.ss.android.download.api.config.PermissionCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    /**
     * JUnit builds a new instance for each test method, so every test gets a fresh requester and
     * an empty results list.
     */
    private final PermissionRequester requester = new PermissionRequester();
    private final List<String> results = new ArrayList<>();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onGranted() {
            results.add("granted");
        }

        @Override
        public void onDenied(String permission) {
            results.add("denied " + permission);
        }
    };

    @Test
    public void requestAsksActivityAndReportsOnlyFirstResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] permissions = {CAMERA, Manifest.permission.RECORD_AUDIO};
        requester.requestPermission(activity, permissions, callback);
        // The shadow activity keeps the last requestPermissions call, so this shows the requester
        // passed the array through unchanged.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(permissions, request.requestedPermissions);
        assertEquals(1, request.requestCode);

        // The three deliveries all use request code 1 and must together yield exactly the two
        // reports asserted below, in order. The two mixed arrays differ only in which entry comes
        // first, and the last delivery is empty.
        requester.onRequestPermissionsResult(activity, 1, permissions, new int[]{PERMISSION_DENIED, PERMISSION_GRANTED});
        requester.onRequestPermissionsResult(activity, 1, permissions, new int[]{PERMISSION_GRANTED, PERMISSION_DENIED});
        requester.onRequestPermissionsResult(activity, 1, new String[0], new int[0]);
        assertEquals(Arrays.asList("denied " + CAMERA, "granted"), results);
    }

    @Test
    public void hasPermissionChecksContextAndIsFalseWithoutOne() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow application starts with no permissions granted, so this is false until
        // grantPermissions runs.
        assertFalse(requester.hasPermission(app, CAMERA));
        shadowOf(app).grantPermissions(CAMERA);
        assertTrue(requester.hasPermission(app, CAMERA));
        // A null context must give false instead of throwing.
        assertFalse(requester.hasPermission(null, CAMERA));
    }
}
