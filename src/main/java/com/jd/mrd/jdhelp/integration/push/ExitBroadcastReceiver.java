/*
 * Turns push off when its broadcast arrives. It unbinds this client, stops the push SDK and stores
 * bind status "false", which makes the settings switch show off.
 */
package com.jd.mrd.jdhelp.integration.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.integration.util.IntegrationConfig;
import com.weltetia.jdpush.JDPushInterface;

public class ExitBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        JDPushInterface.unBindClientId(context, CommonBase.getInterfaceParam());
        JDPushInterface.stopPush(context);
        IntegrationConfig.setBindStatus("false");
    }
}
