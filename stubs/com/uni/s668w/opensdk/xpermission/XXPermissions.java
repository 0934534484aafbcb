/*
 * Stand-in for the publisher SDK's permission helper, written from its callers: it checks and asks
 * for runtime permissions for real; the answer comes back through
 * S668UniSdk.onRequestPermissionsResult.
 */
package com.uni.s668w.opensdk.xpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class XXPermissions {
    private static final int REQUEST_CODE = 1025;
    private static MyOnPermissionCallback pending;

    private final Activity activity;
    private List<String> permissions;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(MyOnPermissionCallback callback) {
        if (isGranted(activity, permissions)) {
            callback.onSuccessCallback();
            return;
        }
        pending = callback;
        activity.requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
    }

    /**
     * The answer to request: success when every permission was granted.
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        MyOnPermissionCallback callback = pending;
        pending = null;
        // An empty result means the request was cancelled.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onSuccessCallback();
        } else {
            callback.onNoCallback();
        }
    }
}
