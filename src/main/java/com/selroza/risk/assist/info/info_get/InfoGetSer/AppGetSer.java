package com.selroza.risk.assist.info.info_get.InfoGetSer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.selroza.risk.assist.info.info_get.InfoGetModel.AppInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取应用程序安装信息
 */
public enum AppGetSer
{

    INSTANCE;

    final String Tag = "PIKACHU:AppListInfo--";

    /**
     * Builds one object with keys AppInfo0, AppInfo1, … each holding an app's label and package
     * name. Any exception while reading a package drops the whole listing and returns null.
     */
    public JSONObject getAppInfo(Context context)
    {

        try
        {
            JSONObject jsObject = new JSONObject();
            int count = 0;
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
            for (PackageInfo packageInfo : packageInfos)
            {
                String appLabel = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                String packageName = packageInfo.packageName;
                AppInfo appInfo = new AppInfo(appLabel, packageName);
                String key = "AppInfo" + count;
                jsObject.put(key, appInfo.toJSON());
                count++;
                // The check runs after the put and increment, so up to 301 entries are stored,
                // AppInfo0 to AppInfo300.
                if (count > 300)
                    break;
            }
            return jsObject;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * An empty name throws StringIndexOutOfBoundsException. Any first character outside A–Z after
     * upper-casing maps to "#".
     */
    private static String getSortkey(String name)
    {
        String key = name.substring(0, 1).toUpperCase();
        if (key.matches("[A-Z]"))
        {
            return key;
        } else
        {
            return "#";
        }
    }
}
