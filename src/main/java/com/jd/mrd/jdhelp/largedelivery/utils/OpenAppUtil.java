/*
 * Helps the app hand work to one other app, named by the fixed package in each method. It can
 * check whether that package is installed, start it through the package manager's launch intent,
 * or open its download page with an ACTION_VIEW intent, which a browser or other handler then
 * shows. A caller checks installation first and then picks launch or download based on the answer.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;

public class OpenAppUtil {

    public static boolean isWangmasterInstalled(Context context) {
        return isPackageInstalled(context, "com.jd.mrd.wangmaster");
    }

    public static void launchWangmaster(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.jd.mrd.wangmaster");
        activity.startActivity(intent);
    }

    public static void downloadWangmaster(Activity activity) {
        Uri uri = Uri.parse("http://apk.example/download/downClient?packageName=com.jd.mrd.wangmaster&os=android");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(it);
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager
                .getInstalledPackages(0);// 获取所有已安装程序的包信息
        for (int i = 0; i < pinfo.size(); i++) {
            // Matching ignores case, so a package name that differs only in letter case also
            // counts as installed.
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }
}
