/*
 * Reports whether an Activity is destroyed, returning defaultVal below API 17 or when the check
 * throws, such as on a null activity.
 */
package com.quanotor.payment.generalflow.util;

import android.app.Activity;
import android.os.Build;

public class ActivityUtil {
    public static boolean isActivityDestroyed(Activity activity, boolean defaultVal) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return activity.isDestroyed();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return defaultVal;
    }
}
