/*
 * Checks through AppOpsManager whether the app may post notifications, reaching checkOpNoThrow and
 * OP_POST_NOTIFICATION by reflection.
 */
package com.quanotor.payment.generalflow.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtil {
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                // The field is static, so the object passed to get is ignored.
                int value = ((Integer) opPostNotificationValue.get(Integer.class)).intValue();
                // Only MODE_ALLOWED counts as enabled; every other mode gives false.
                return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, new Object[]{Integer.valueOf(value), Integer.valueOf(uid), pkg})).intValue() == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
                QuanoTorLog.e(QuanoTorLog.TAG, e.getMessage());
            }
        }

        // Below API 19, or when any reflective step throws, notifications are reported as enabled.
        return true;
    }
}
