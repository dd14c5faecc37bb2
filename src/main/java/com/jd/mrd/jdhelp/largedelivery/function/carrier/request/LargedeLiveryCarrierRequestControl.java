/*
 * Builds and sends four carrier calls: a package receive scan, a receipt confirmation, an
 * appointment list query and an appointment date upload. Each method fills a DTO with the current
 * operator id and user key, serializes it with fastjson, and stores it as the param entry of a
 * body map next to service, alias and method names. The map goes into an LDRechargeRequestBean,
 * which is given the class of the expected reply, and BaseManagment.perHttpRequest sends it.
 * Results come back on the supplied IHttpCallBack, and each request carries a tag equal to its
 * method name.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.request;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.base.LDRechargeRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.AppointmentDeliveryInfoParam;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.AppointmentDetailResponse;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.AppointmentQueryDto;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.ConfirmPackageReceiveDto;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.PackageReceiveDto;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.PackageReceiveResponse;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.ResultBean;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryConstants;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.HashMap;

public class LargedeLiveryCarrierRequestControl {

    /**
     * Looks up one scanned number. operateTime is never assigned here, so the primitive long is
     * serialized as 0.
     */
    public static void requestPackageReceive(Context mContext, String assessNo, IHttpCallBack callBack){
        PackageReceiveDto packageReceiveDto = new PackageReceiveDto();
        packageReceiveDto.goodsNo=assessNo;
        packageReceiveDto.operatorID= CommonBase.getOperatorId();
        packageReceiveDto.cid= UserInfoUtil.getAndroidUserKey();
        packageReceiveDto.zdid=CommonBase.getStationId();
        String param= JSON.toJSONString(packageReceiveDto);
        // The bean receives the class of the expected reply; here that is PackageReceiveResponse.
        LDRechargeRequestBean bean = new LDRechargeRequestBean(PackageReceiveResponse.class);
        HashMap<String, String> mapHeader = new HashMap<String, String>();
        mapHeader.put("service", "com.jd.las.homegoodsnet.service.HomeGoodsNetService");
        mapHeader.put("alias", LargedeLiveryConstants.getLasAppAliasC());
        mapHeader.put("method", "packageReceive");
        mapHeader.put("param", param);
        bean.setBodyMap(mapHeader);
        bean.setTag("packageReceive");
        bean.setCallBack(callBack);
        BaseManagment.perHttpRequest(bean, mContext);
    }

    /**
     * Confirms receipt of the same number. It wraps a fresh PackageReceiveDto in a
     * ConfirmPackageReceiveDto with the flag set to 1 and expects a ResultBean back.
     */
    public static void requestConfirmPackageReceive(Context mContext, String assessNo, IHttpCallBack callBack){
        ConfirmPackageReceiveDto confirmPackageReceiveDto = new ConfirmPackageReceiveDto();
        PackageReceiveDto packageReceiveDto = new PackageReceiveDto();
        packageReceiveDto.goodsNo=assessNo;
        packageReceiveDto.operatorID= CommonBase.getOperatorId();
        packageReceiveDto.cid= UserInfoUtil.getAndroidUserKey();
        packageReceiveDto.zdid=CommonBase.getStationId();
        // Device clock in milliseconds at call time. This is the only one of the four calls that
        // fills operateTime.
        packageReceiveDto.operateTime=System.currentTimeMillis();
        confirmPackageReceiveDto.packageReceiveDto=packageReceiveDto;
        confirmPackageReceiveDto.confirmPackageReceive=1;
        String param= JSON.toJSONString(confirmPackageReceiveDto);
        LDRechargeRequestBean bean = new LDRechargeRequestBean(ResultBean.class);
        HashMap<String, String> mapHeader = new HashMap<String, String>();
        mapHeader.put("service", "com.jd.las.homegoodsnet.service.HomeGoodsNetService");
        mapHeader.put("alias", LargedeLiveryConstants.getLasAppAliasC());
        mapHeader.put("method", "confirmPackageReceive");
        mapHeader.put("param", param);
        bean.setBodyMap(mapHeader);
        bean.setTag("confirmPackageReceive");
        bean.setCallBack(callBack);
        BaseManagment.perHttpRequest(bean, mContext);
    }

    /**
     * 上门预约数据
     */
    public static void requestAppointmentQuery(Context mContext,IHttpCallBack callBack){
        // No waybill input is taken. The query is scoped only by operator, user key and station,
        // and the reply is typed as AppointmentDetailResponse.
        AppointmentQueryDto appointmentQueryDto = new AppointmentQueryDto();
        appointmentQueryDto.operatorID= CommonBase.getOperatorId();
        appointmentQueryDto.cid= UserInfoUtil.getAndroidUserKey();
        appointmentQueryDto.zdid=CommonBase.getStationId();
        String param= JSON.toJSONString(appointmentQueryDto);
        LDRechargeRequestBean bean = new LDRechargeRequestBean(AppointmentDetailResponse.class);
        HashMap<String, String> mapHeader = new HashMap<String, String>();
        mapHeader.put("service", "com.jd.las.homegoodsnet.service.HomeGoodsNetService");
        mapHeader.put("alias", LargedeLiveryConstants.getLasAppAliasC());
        mapHeader.put("method", "appointmentQuery");
        mapHeader.put("param", param);
        bean.setBodyMap(mapHeader);
        bean.setTag("appointmentQuery");
        bean.setCallBack(callBack);
        BaseManagment.perHttpRequest(bean, mContext);
    }


    /**
     * A null argument returns before anything is sent, so the callback never fires. Otherwise the
     * caller's object is changed in place.
     */
    public static void uploadAppointmentDeliveryDate(Context mContext,AppointmentDeliveryInfoParam deliveryInfoParam, IHttpCallBack callBack){
        if(deliveryInfoParam==null){
            return;
        }
        // Overwrites any operatorNo and cid the caller set. This body has no station field, unlike
        // the other three calls.
        deliveryInfoParam.operatorNo=CommonBase.getOperatorId();
        deliveryInfoParam.cid= UserInfoUtil.getAndroidUserKey();
        String param= JSON.toJSONString(deliveryInfoParam);
        LDRechargeRequestBean bean = new LDRechargeRequestBean(ResultBean.class);
        HashMap<String, String> mapHeader = new HashMap<String, String>();

        // Uses a different service from the other three calls, and its alias comes from
        // getEnvironmentName instead of getLasAppAliasC.
        mapHeader.put("service", "com.jd.app.jsf.service.AppDistributionCommonService");
        mapHeader.put("alias", LargedeLiveryConstants.getEnvironmentName());
        mapHeader.put("method", "uploadAppointmentDeliveryDate");
        mapHeader.put("param", param);
        bean.setBodyMap(mapHeader);
        bean.setTag("uploadAppointmentDeliveryDate");
        bean.setCallBack(callBack);
        BaseManagment.perHttpRequest(bean, mContext);
    }
}
