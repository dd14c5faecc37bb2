/*
 * Stores the user type and customer type parsed from a JSON response into CommonBase, then resets
 * the reservation flag.
 */
package com.jd.mrd.jdhelp.tc;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.transportation.mobile.api.basic.dto.CustomerTypeResponse;

public class TcSaveInfoImp implements ISaveInfo {

    @Override
    public void saveInfo(String content) {
        // Empty or null content returns before the reservation reset, leaving the earlier flag as
        // it was.
        if(TextUtils.isEmpty(content))
            return;
        
        CustomerTypeResponse ctr = MyJSONUtil.parseObject(content,CustomerTypeResponse.class);
        // A null parse result skips the type updates but still resets reservation.
        if(ctr!=null){
        	CommonBase.setTcUserType(ctr.getUserType());
            CommonBase.setCustomerType(ctr.getCustomerType());
        }
        // 每次启动时是否做预约 恢复为默认值
        CommonBase.setReservation(false);
    }

}
