/*
 * Parses a carrier-driver JSON response and, only when its code is 1, copies the carrier code,
 * name and type into CommonBase. The account type, carrier category, account code and name go into
 * AirlineExpressCommonBase. A null or empty response, a null parse result or any other code leaves
 * the stored values unchanged.
 */
package com.jd.mrd.jdhelp.airlineexpress;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.airlineexpress.base.AirlineExpressCommonBase;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirlineCarrierDriverDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirlineExpressCarrierDriverResponse;
import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.network_common.util.MyJSONUtil;

public class AirlineExpressSaveInfoImp implements ISaveInfo {

    @Override
    public void saveInfo(String response) {

        if (TextUtils.isEmpty(response)) {
            return;
        }

        AirlineExpressCarrierDriverResponse carrierDriverResponse = MyJSONUtil.parseObject(response, AirlineExpressCarrierDriverResponse.class);
        if (carrierDriverResponse != null && carrierDriverResponse.getCode() == 1) {
            AirlineCarrierDriverDto driverDto = carrierDriverResponse.getData();
            // 保存承运商编码
            CommonBase.setCarrierCode(driverDto.getCarrierCode());
            CommonBase.setCarrierName(driverDto.getCarrierName());
            CommonBase.setCarrierType(driverDto.getCarrierType());

            AirlineExpressCommonBase.setAccountType(driverDto.getAccountType());
            AirlineExpressCommonBase.setCarrierCategory(driverDto.getCarrierCategory());
            AirlineExpressCommonBase.setAccountCode(driverDto.getAccountCode());
            AirlineExpressCommonBase.setAccountName(driverDto.getAccountName());
        }
    }
}
