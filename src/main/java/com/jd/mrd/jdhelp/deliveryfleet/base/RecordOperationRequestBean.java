/*
 * Delivery-fleet request bean that keeps both inherited body builders and their alias but hands
 * replies to RecordOperationCallBack, which expects a data code of 0.
 */
package com.jd.mrd.jdhelp.deliveryfleet.base;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class RecordOperationRequestBean extends DeliveryFleetRequestBean{
    public RecordOperationRequestBean(Class<? extends MsgResponseInfo> rClazz) {
        super(rClazz);
    }

    @SuppressWarnings ("rawtypes")
    @Override
    public void setCallBack(IHttpCallBack call) {
        this.callBack = new RecordOperationCallBack(call);
    }
}
