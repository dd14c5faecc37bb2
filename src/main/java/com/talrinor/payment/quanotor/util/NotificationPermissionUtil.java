/*
 * Reports whether the app may post notifications. It reads AppOpsManager's OP_POST_NOTIFICATION
 * constant and calls checkOpNoThrow by reflection with the app's uid and package name. Below API
 * 19, and on any reflection failure, it returns true.
 */
package com.talrinor.payment.quanotor.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 通知权限判断工具类
 */
public class NotificationPermissionUtil {

    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = context.getApplicationInfo();
                String pkg = context.getApplicationContext().getPackageName();
                int uid = appInfo.uid;

                // The method and the field are looked up by name at run time instead of being
                // called directly.
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE,
                        Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // The field is static, so the argument passed to get is ignored.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled; every other mode gives false.
                return (Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
                QuanoTorLog.e(QuanoTorLog.TAG, e.getMessage());
                // A failed lookup is logged and treated as enabled, as on older API levels.
                return true;
            }
        } else {
            return true;
        }
    }
}
