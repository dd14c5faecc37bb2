/*
 * Parses a carrier-driver login response and, on success, copies the carrier and driver fields
 * into CommonBase's shared state. It then logs a custom login event carrying the app username.
 */
package com.jd.mrd.jdhelp.tripartite;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tripartite.bean.CarrierDriverDto;
import com.jd.mrd.jdhelp.tripartite.bean.CarrierDriverResponse;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.tencent.stat.StatService;

import java.util.Properties;

/**
 * 保存三方信息
 */
public class TripartiteSaveInfoImp implements ISaveInfo {

    @Override
    public void saveInfo(String message) {

        if (TextUtils.isEmpty(message)) {
            return;
        }
        CarrierDriverResponse driverResponse = MyJSONUtil.parseObject(message, CarrierDriverResponse.class);
        // Only a response code of 1 counts as success. An unparseable message or any other code
        // leaves the stored values unchanged.
        if (driverResponse == null || driverResponse.getCode() != 1) {
            return;
        }
        CarrierDriverDto data = driverResponse.getData();
        CommonBase.setCarrierCode(data.getCarrierCode());
        CommonBase.setCarrierName(data.getCarrierName());
        CommonBase.setCarrierType(data.getCarrierType());
        CommonBase.setDriverName(data.getDriverName());
        CommonBase.setDriverMobile(data.getDriverMobile());
        CommonBase.setDriverIdCard(data.getDriverIdCard());
        // The stored driver code comes from the account code field, not from a separately named
        // driver code.
        CommonBase.setDriverCode(data.getAccountCode());
        CommonBase.setOwner(data.getOwner());
        Properties p_ = new Properties();
        // The event records CommonBase's app username under the key name.
        p_.setProperty("name", CommonBase.getAppUsername());
        StatService.trackCustomKVEvent(MrdApplication.getInstance(), "delivery_triple_login", p_);
    }
}
