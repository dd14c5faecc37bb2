/*
 * Parses the JSON result of a carrier and driver lookup. When its code is 1, it copies the carrier
 * fields into CommonBase and the account fields into RailwayExpressCommonBase, both of which are
 * updated through static setters. Empty input, a failed parse or any other code leaves the stored
 * values unchanged.
 */
package com.jd.mrd.jdhelp.railwayexpress;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.railwayexpress.bean.CarrierDriverDto;
import com.jd.mrd.jdhelp.railwayexpress.bean.RailExpressCarrierDriverResponse;
import com.jd.mrd.jdhelp.railwayexpress.utils.RailwayExpressCommonBase;
import com.jd.mrd.network_common.util.MyJSONUtil;

/**
 * @description: 存储铁运承运商及司机信息的实现类
 **/

public class RailwayExpressSaveInfoImp implements ISaveInfo {
    @Override
    public void saveInfo(String resultJson) {
        // Null or empty JSON is skipped before parsing.
        if(TextUtils.isEmpty(resultJson)){
            return;
        }
        RailExpressCarrierDriverResponse response = MyJSONUtil.parseObject(resultJson, RailExpressCarrierDriverResponse.class);
        // Only code 1 is treated as success, and a null parse result is skipped as well.
        if(null != response && response.getCode() == 1){
            CarrierDriverDto carrierDriverDto = response.getData();
            //CommonBase 为铁运的企业信息
            CommonBase.setCarrierCode(carrierDriverDto.getCarrierCode());
            CommonBase.setCarrierName(carrierDriverDto.getCarrierName());
            CommonBase.setCarrierType(carrierDriverDto.getCarrierType());
            //RailwayExpressCommonBase 为铁运的人员信息
            RailwayExpressCommonBase.setAccountType(carrierDriverDto.getAccountType());
            RailwayExpressCommonBase.setCarrierCategory(carrierDriverDto.getCarrierCategory());
            RailwayExpressCommonBase.setAccountCode(carrierDriverDto.getAccountCode());//司机代码
            RailwayExpressCommonBase.setAccountName(carrierDriverDto.getAccountName());//司机名称
        }
    }

}
