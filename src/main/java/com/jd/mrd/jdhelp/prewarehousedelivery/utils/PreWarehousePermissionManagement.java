/*
 * Thin static wrappers over the support-library permission calls. One reads the current camera
 * grant, one asks the system to prompt for a single permission, and one opens the system settings
 * page for this app.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限：检查相机权限、申请权限、打开本应用的权限设置页
 */
public class PreWarehousePermissionManagement {

    /**
     * @return PackageManager.PERMISSION_GRANTED 或 PERMISSION_DENIED
     */
    public static int checkCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // The outcome is not a return value. It arrives later in the activity's
        // onRequestPermissionsResult under the same requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static void openPermissionSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI built from this app's own package name makes the details screen open
        // for this app rather than showing a list of apps.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
