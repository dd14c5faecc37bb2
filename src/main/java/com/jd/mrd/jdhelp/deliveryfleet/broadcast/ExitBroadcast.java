/*
 * On any received broadcast, calls DeliveryFleetSendRequestControl.updateStatus with 1, then
 * writes an empty string over the delivery_location_name_erp entry in the application's shared
 * preferences.
 */
package com.jd.mrd.jdhelp.deliveryfleet.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jd.mrd.common.util.SharePreUtil;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.mrdframework.core.MrdApplication;

public class ExitBroadcast extends BroadcastReceiver{


    @Override
    public void onReceive(Context context, Intent intent) {
        DeliveryFleetSendRequestControl.updateStatus(1);
        SharePreUtil.putString(MrdApplication.getInstance(), "delivery_location_name_erp","");
    }
}
