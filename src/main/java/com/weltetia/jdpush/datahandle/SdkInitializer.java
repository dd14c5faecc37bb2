/*
 * Prepares the SDK before connecting: stores the Context in AppConfig, loads or creates the
 * AppInfo keyed by the manifest app id, refreshes it from the manifest and package, and saves it.
 * Synchronized on the class, so concurrent calls run one at a time.
 */
package com.weltetia.jdpush.datahandle;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.weltetia.jdpush.constant.AppConfig;
import com.weltetia.jdpush.db.AppInfoDbUtil;
import com.weltetia.jdpush.entity.db.AppInfo;
import com.weltetia.jdpush.log.Log;
import com.weltetia.jdpush.util.PushUtils;

import java.util.Date;

public class SdkInitializer {
    private final static String TAG = "b";

    public static synchronized void init(Context coon) {
        Log.i(TAG, "init SDK");
        AppConfig.getInstance().setContext(coon);
        AppInfoDbUtil appDb = AppInfoDbUtil.getInstance(coon);

        AppInfo appInfo = appDb.findAppByAppid(AppConfig.getAppId(coon));
        if (appInfo == null) {
            appInfo = new AppInfo();
        }
        // getAppId, getHost and getPort return null with their own toast when a key is missing;
        // this catch covers only exceptions they throw.
        try {
            appInfo.setAppId(AppConfig.getAppId(coon));
            appInfo.setHost(AppConfig.getHost(coon));
            appInfo.setPort(AppConfig.getPort(coon));
            // The creation time is reset to now on every init, even for an existing row.
            appInfo.setCreateTime(String.valueOf(new Date().getTime()));
        } catch (Exception e) {
            Toast.makeText(coon, "没有配置Acme云推送的AppID", Toast.LENGTH_SHORT).show();
        }
        appInfo.setPackageName(AppConfig.getPackageName(coon));
        appDb.updateItem(appInfo);

        // A device token saved earlier is passed to the app through PushUtils.sendToApp with type
        // 4.
        if (!TextUtils.isEmpty(appInfo.getDeviceToken())) {
            PushUtils.sendToApp(coon, 4,
                    appInfo.getDeviceToken());
            Log.d(TAG, "startSendDT,TO App" + appInfo.getDeviceToken());
        }
    }

}
