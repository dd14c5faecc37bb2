/*
 * For any broadcast it receives, unbinds the current username from the push client, stops push
 * delivery and records bind status "1". With that status, BindClientService's loop would bind
 * again if the service is started later.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInConstants;
import com.weltetia.jdpush.JDPushInterface;

public class ExitBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        JDPushInterface.unBindClientId(context, CommonBase.getAppUsername());
//		停止推送
        JDPushInterface.stopPush(context);
        GardenEntrySignInConstants.setBindStatus("1");
    }
}
