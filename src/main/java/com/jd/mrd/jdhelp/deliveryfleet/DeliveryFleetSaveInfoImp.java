/*
 * Parses the carrier-driver login response. When its code is 1, copies driver and carrier fields
 * into static stores in CommonBase and DeliveryFleetBase. It logs a different analytics event for
 * carrier type 1 than for other types. It remembers the last driver code in SharedPreferences and
 * calls updateStatus(3) when that code changes.
 */
package com.jd.mrd.jdhelp.deliveryfleet;

import android.text.TextUtils;

import com.jd.mrd.common.util.SharePreUtil;
import com.jd.mrd.jdhelp.base.Interface.ISaveInfo;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarrierDriverDto;
import com.jd.mrd.jdhelp.base.bean.CarrierDriverResponse;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.tencent.stat.StatService;

import java.util.Properties;

public class DeliveryFleetSaveInfoImp implements ISaveInfo {
    /**
     * Preferences key holding the last driver code seen here.
     */
    public static final String DELIVERY_LOCATION_NAME_ERP = "delivery_location_name_erp";

    @Override
    public void saveInfo(String result) {
        // Null or empty input leaves all stored values unchanged.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        CarrierDriverResponse response = MyJSONUtil.parseObject(result, CarrierDriverResponse.class);
        // A failed parse or any code other than 1 stores nothing.
        if (null != response && response.getCode() == 1) {
            CarrierDriverDto carrierDriverDto = response.getData();
            CommonBase.setCarrierCode(carrierDriverDto.getCarrierCode());
            CommonBase.setCarrierName(carrierDriverDto.getCarrierName());
            CommonBase.setCarrierType(carrierDriverDto.getCarrierType());
            CommonBase.setDriverName(carrierDriverDto.getDriverName());
            CommonBase.setDriverIdCard(carrierDriverDto.getDriverIdCard());
            CommonBase.setDriverCode(carrierDriverDto.getAccountCode());
            CommonBase.setOwner(carrierDriverDto.getOwner());
            DeliveryFleetBase.setMobile(carrierDriverDto.getMobile());
            CommonBase.setDriverMobile(carrierDriverDto.getMobile());//保存手机号码
            // Only carrier type 1 keeps the ERP code and type in DeliveryFleetBase; other types
            // call clearAll on it instead.
            if(carrierDriverDto.getCarrierType() == 1){
                DeliveryFleetBase.setErp(carrierDriverDto.getErpCode());
                DeliveryFleetBase.setType(carrierDriverDto.getCarrierType());
                Properties properties = new Properties();
                properties.setProperty("name", carrierDriverDto.getErpCode());
                StatService.trackCustomKVEvent(MrdApplication.getInstance(), "deliveryfleet_erplogin_succes", properties);
            }else{
                Properties properties = new Properties();
                properties.setProperty("name", carrierDriverDto.getAccountCode());
                StatService.trackCustomKVEvent(MrdApplication.getInstance(), "deliveryfleet_accountlogin_succes", properties);
                DeliveryFleetBase.clearAll();
            }
            String tempDriverCode = SharePreUtil.getString(MrdApplication.getInstance(), DELIVERY_LOCATION_NAME_ERP);
            // Compares driverCode, not the accountCode saved above. Example: stored "A" and
            // incoming "B" gives updateStatus(3) and stores "B"; an incoming "A" does nothing. On
            // first run nothing stored matches, so this always fires.
            if(!carrierDriverDto.getDriverCode().equals(tempDriverCode)){
                DeliveryFleetSendRequestControl.updateStatus(3);
                SharePreUtil.putString(MrdApplication.getInstance(), DELIVERY_LOCATION_NAME_ERP, carrierDriverDto.getDriverCode());
            }
        }
    }
}
