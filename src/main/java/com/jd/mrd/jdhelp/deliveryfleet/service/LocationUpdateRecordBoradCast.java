/*
 * Saves upload and location history in the app's shared preferences. A myprovider broadcast stores
 * its time_data string. Any other action appends its location_data JSON to a list separated by @@,
 * which is trimmed once it passes 1000 entries.
 */
package com.jd.mrd.jdhelp.deliveryfleet.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.jd.mrd.common.util.SharePreUtil;

public class LocationUpdateRecordBoradCast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        if (intentAction.equals("com.jd.mrd.jdhelp.deliveryfleet.myprovider")) {
            SharedPreferences sp = SharePreUtil.getPreferences(context);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("time_data",
                    intent.getStringExtra("time_data"));
            // commit writes synchronously, before onReceive returns.
            edit.commit();
        } else {
            SharedPreferences sp = SharePreUtil.getPreferences(context);
            SharedPreferences.Editor edit = sp.edit();
            // Empty preferences start from an empty string, so the first append is just the JSON
            // followed by @@.
            String location_data = sp.getString("location_data", "");
            location_data = location_data
                    + intent.getStringExtra("location_data") + "@@";
            // split drops the trailing empty piece after the last @@, so the array length equals
            // the number of stored entries.
            String[] split = location_data.split("@@");
            // Past 1000 entries, the two oldest are blanked and skipped when rebuilding, so 1001
            // entries become 999.
            if (split != null && split.length > 1000) {
                split[0] = "";
                split[1] = "";
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < split.length; i++) {
                    if (split[i].length() > 0) {
                        sb.append(split[i] + "@@");
                    }
                }
                edit.putString("location_data", sb.toString());
                edit.commit();
            } else {
                edit.putString("location_data", location_data);
                edit.commit();
            }
        }
    }

}
