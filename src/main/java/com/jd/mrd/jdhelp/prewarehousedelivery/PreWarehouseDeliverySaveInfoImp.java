/*
 * Receives a raw JSON response, keeps it only when it parses and carries code 1, and stores the
 * mini-warehouse number of the first delivery man as the shared station id.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.MwmsDeliveryMan;
import com.jd.mrd.jdhelp.prewarehousedelivery.bean.PreWarehouseAppResponse;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.List;

/**
 * 保存信息实现
 */
public class PreWarehouseDeliverySaveInfoImp implements ISaveInfo {

    @Override
    public void saveInfo(String response) {
        if(TextUtils.isEmpty(response)){
            return;
        }
        PreWarehouseAppResponse result = MyJSONUtil.parseObject(response, PreWarehouseAppResponse.class);
        if(result==null || result.getCode()!=1){
            return;
        }
        //保存站Id
        List<MwmsDeliveryMan> deliveryMans = result.getData();
        if(!(deliveryMans==null || deliveryMans.isEmpty())){
            // Only element 0 is read. With an empty or null list the station id keeps whatever
            // value it had before.
            CommonBase.setStationId(deliveryMans.get(0).getMiniWarehouseNo());
        }
    }
}
