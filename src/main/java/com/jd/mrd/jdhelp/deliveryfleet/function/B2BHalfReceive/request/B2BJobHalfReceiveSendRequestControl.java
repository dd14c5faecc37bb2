/*
 * Builds and sends the remote calls for receiving part of a delivery order, either by transport
 * bill or by package. The same calls look up goods, dictionary entries and verification codes, and
 * collect cash on delivery through a QR payment. Each static method wraps its arguments in a JSON
 * array and stores it as the "param" string in a body map, next to a remote service class, method
 * name and alias. It then attaches the caller's callback and hands the bean to
 * BaseManagment.perHttpRequest, so results arrive only through that callback, never as return
 * values. Most methods also add the current driver code and carrier type from DeliveryFleetBase at
 * call time. The class keeps no state between calls.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.request;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.base.NewDeliveryHttpRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.PayDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.DeliveryReceiptDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.VerifyCodeDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.packageHalfReceive.bean.DeliveryPackageDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.HashMap;
import java.util.Map;

public class B2BJobHalfReceiveSendRequestControl {
    /**根据运单号查询商品明细*/
    public static void getSkuByTransbillCode(Context mContext, IHttpCallBack callBack, String transbillCode){
        // The server method takes one query object, so the fields go into a JSONObject that
        // becomes the only element of the param array, giving
        // [{"transbillCode":...,"carrierUserCode":...,"deliveryType":2,"carrierType":...}].
        JSONObject param = new JSONObject();
        param.put("transbillCode",transbillCode);
        // Driver code and carrier type are read from DeliveryFleetBase when this method runs, so
        // they carry whatever values it holds at that moment.
        param.put("carrierUserCode", DeliveryFleetBase.getDriverCode());
        // The deliveryType is fixed at 2 on every call, and the caller has no way to change it.
        param.put("deliveryType",2);
        param.put("carrierType", DeliveryFleetBase.getCarrierType());
        JSONArray paramArray = new JSONArray();
        paramArray.add(param);
        DeliveryFleetRequestBean deliveryFleetRequestBean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String,String> bodyMap = new HashMap<>();
        bodyMap.put("service","com.jd.tms.boss.ws.BossQueryWS");
        bodyMap.put("method","getSkuByTransbillCodeObj");
        // The param travels as a serialized JSON string inside the string map, not as nested JSON,
        // so the whole array is one text value.
        bodyMap.put("param",paramArray.toString());
        bodyMap.put("alias",DeliveryFleetConstants.getDeliveryOrderAlias());
        deliveryFleetRequestBean.setTag("getSkuByTransbillCodeObj");
        deliveryFleetRequestBean.setBodyMap(bodyMap);
        deliveryFleetRequestBean.setCallBack(callBack);
        // This request type and the CommonDto response class are the same in every method here.
        deliveryFleetRequestBean.setType(101);
        // Nothing comes back to this method; success or failure is reported only through callBack.
        BaseManagment.perHttpRequest(deliveryFleetRequestBean, mContext);
    }

    /**
     * 获取异常类 字典数据接口
     * @param mContext
     * @param callBack
     */
    public static void getDictList(Context mContext, IHttpCallBack callBack ,
                                   String transbillCode, int systemId, String dictTypeCode) {
        // Unlike the other methods, the arguments go in as three positional values rather than one
        // object, so their order (transbill code, system id, dictionary type code) must match the
        // server method's parameter order.
        JSONArray paramArray = new JSONArray();
        paramArray.add(transbillCode);
        paramArray.add(systemId);
        paramArray.add(dictTypeCode);
        // This is the only method that uses NewDeliveryHttpRequestBean rather than
        // DeliveryFleetRequestBean.
        NewDeliveryHttpRequestBean deliveryFleetRequestBean = new NewDeliveryHttpRequestBean(CommonDto.class);
        HashMap<String,String> bodyMap = new HashMap<>();
        bodyMap.put("alias", DeliveryFleetConstants.getAliasCarType());
        bodyMap.put("service", "com.jd.tms.basic.ws.BasicQueryWS");
        bodyMap.put("method","getDictList");
        bodyMap.put("param",paramArray.toString());
        bodyMap.put("alias",DeliveryFleetConstants.getAbnormalRegistAlias());
        deliveryFleetRequestBean.setTag("getDictList");
        deliveryFleetRequestBean.setBodyMap(bodyMap);
        deliveryFleetRequestBean.setCallBack(callBack);
        deliveryFleetRequestBean.setType(101);
        BaseManagment.perHttpRequest(deliveryFleetRequestBean, mContext);
    }

    /**
     * 配送半收--配送中心单号：提交接口
     * @param context
     * @param callBack
     * @param dto
     */
    public static void doDeliveryReceipt(Context context, IHttpCallBack callBack, DeliveryReceiptDto dto){
        // A null dto skips the stamping and is still added to the array, so the request goes out
        // with a null element instead of failing here.
        if (dto!=null){
            // The driver fields are written into the caller's own dto, so that object still holds
            // them after the call returns.
            dto.setCarrierDriverCode(DeliveryFleetBase.getDriverCode());
            dto.setCarrierType(DeliveryFleetBase.getCarrierType());
        }
        JSONArray paramArray = new JSONArray();
        paramArray.add(dto);
        DeliveryFleetRequestBean deliveryFleetRequestBean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String,String> bodyMap = new HashMap<>();
        bodyMap.put("service","com.jd.tms.boss.ws.BossDeliveryWS");
        // The body matches doPackageReceipt except for the remote method name and the tag.
        bodyMap.put("method","doDeliveryReceipt");
        bodyMap.put("param",paramArray.toString());
        bodyMap.put("alias",DeliveryFleetConstants.getDeliveryOrderAlias());
        deliveryFleetRequestBean.setTag("doDeliveryReceipt");
        deliveryFleetRequestBean.setBodyMap(bodyMap);
        deliveryFleetRequestBean.setCallBack(callBack);
        deliveryFleetRequestBean.setType(101);
        BaseManagment.perHttpRequest(deliveryFleetRequestBean, context);
    }

    /**配送半收--包裹单号：提交接口*/
    public static void doPackageReceipt(Context context, IHttpCallBack callBack, DeliveryReceiptDto dto){
        if (dto!=null){
            // Stamping and null handling are the same as in doDeliveryReceipt, including writing
            // into the caller's dto.
            dto.setCarrierDriverCode(DeliveryFleetBase.getDriverCode());
            dto.setCarrierType(DeliveryFleetBase.getCarrierType());
        }
        JSONArray paramArray = new JSONArray();
        paramArray.add(dto);
        DeliveryFleetRequestBean deliveryFleetRequestBean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String,String> bodyMap = new HashMap<>();
        bodyMap.put("service","com.jd.tms.boss.ws.BossDeliveryWS");
        bodyMap.put("method","doPackageReceipt");
        bodyMap.put("param",paramArray.toString());
        bodyMap.put("alias",DeliveryFleetConstants.getDeliveryOrderAlias());
        deliveryFleetRequestBean.setTag("doPackageReceipt");
        deliveryFleetRequestBean.setBodyMap(bodyMap);
        deliveryFleetRequestBean.setCallBack(callBack);
        deliveryFleetRequestBean.setType(101);
        BaseManagment.perHttpRequest(deliveryFleetRequestBean, context);
    }

    /**配送半收--查询接口*/
    public static void getDeliveryReceiptByTransbillCode(Context mContext, IHttpCallBack callBack, String transbillCode){
        // The driver key here is carrierDriverCode, while getSkuByTransbillCode sends the same
        // value under carrierUserCode.
        JSONObject param = new JSONObject();
        param.put("transbillCode", transbillCode);
        param.put("carrierDriverCode",DeliveryFleetBase.getDriverCode());
        param.put("carrierType",DeliveryFleetBase.getCarrierType());
        JSONArray paramArray = new JSONArray();
        paramArray.add(param);
        DeliveryFleetRequestBean deliveryFleetRequestBean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String,String> bodyMap = new HashMap<>();
        bodyMap.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        bodyMap.put("method","getDeliveryReceiptByTransbillCodeObj");
        bodyMap.put("param",paramArray.toString());
        bodyMap.put("alias",DeliveryFleetConstants.getDeliveryOrderAlias());
        deliveryFleetRequestBean.setTag("getDeliveryReceiptByTransbillCodeObj");
        deliveryFleetRequestBean.setBodyMap(bodyMap);
        deliveryFleetRequestBean.setCallBack(callBack);
        deliveryFleetRequestBean.setType(101);
        BaseManagment.perHttpRequest(deliveryFleetRequestBean, mContext);
    }

    /**根据包裹号查询包裹详情*/
    public static void getPackageDetailInfoByCode(Context mContext, IHttpCallBack callBack, DeliveryPackageDetailDto queryInfo){
        // The query dto is sent as given, with no driver fields added and no null check.
        JSONArray paramArray = new JSONArray();
        paramArray.add(queryInfo);
        DeliveryFleetRequestBean deliveryFleetRequestBean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String,String> bodyMap = new HashMap<>();
        bodyMap.put("service","com.jd.tms.boss.ws.BossQueryWS");
        bodyMap.put("method","getPackageDetailInfoByCode");
        bodyMap.put("param",paramArray.toString());
        bodyMap.put("alias",DeliveryFleetConstants.getDeliveryOrderAlias());
        deliveryFleetRequestBean.setTag("getPackageDetailInfoByCode");
        deliveryFleetRequestBean.setBodyMap(bodyMap);
        deliveryFleetRequestBean.setCallBack(callBack);
        deliveryFleetRequestBean.setType(101);
        BaseManagment.perHttpRequest(deliveryFleetRequestBean, mContext);
    }

    /**发送验证码*/
    public static void sendVerificationCode(Context mContext, IHttpCallBack callBack, String code){
        // The code is sent as a bare string element with no driver data, so a code X becomes the
        // JSON array [X].
        JSONArray paramArray = new JSONArray();
        paramArray.add(code);
        DeliveryFleetRequestBean deliveryFleetRequestBean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String,String> bodyMap = new HashMap<>();
        bodyMap.put("service","com.jd.tms.boss.ws.BossDeliveryWS");
        bodyMap.put("method","sendVerificationCode");
        bodyMap.put("param",paramArray.toString());
        bodyMap.put("alias",DeliveryFleetConstants.getDeliveryOrderAlias());
        deliveryFleetRequestBean.setTag("sendVerificationCode");
        deliveryFleetRequestBean.setBodyMap(bodyMap);
        deliveryFleetRequestBean.setCallBack(callBack);
        deliveryFleetRequestBean.setType(101);
        BaseManagment.perHttpRequest(deliveryFleetRequestBean, mContext);
    }

    /**校验验证码是否正确*/
    public static void checkVerifyCode(Context mContext, IHttpCallBack callBack, VerifyCodeDto queryInfo){
        // The VerifyCodeDto is passed through unchanged as the single element of the array.
        JSONArray paramArray = new JSONArray();
        paramArray.add(queryInfo);
        DeliveryFleetRequestBean deliveryFleetRequestBean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String,String> bodyMap = new HashMap<>();
        bodyMap.put("service","com.jd.tms.boss.ws.BossDeliveryWS");
        bodyMap.put("method","checkVerifyCode");
        bodyMap.put("param",paramArray.toString());
        bodyMap.put("alias",DeliveryFleetConstants.getDeliveryOrderAlias());
        deliveryFleetRequestBean.setTag("checkVerifyCode");
        deliveryFleetRequestBean.setBodyMap(bodyMap);
        deliveryFleetRequestBean.setCallBack(callBack);
        deliveryFleetRequestBean.setType(101);
        BaseManagment.perHttpRequest(deliveryFleetRequestBean, mContext);
    }

    /**
     * 查询当前待支付的代收货款金额接口
     */
    public static void queryCashPayInfo(Context mContext, IHttpCallBack callBack, PayDto dto){
        // A null PayDto goes out as a null element; otherwise carrier type and driver code are
        // written into the caller's dto before it is serialized.
        if (dto!=null){
            dto.setCarrierType(DeliveryFleetBase.getCarrierType());
            dto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
        }
        JSONArray paramArray = new JSONArray();
        paramArray.add(dto);
        DeliveryFleetRequestBean deliveryFleetRequestBean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        // All four payment methods share the BossPayWS service and alias, and differ only in the
        // method name and tag, plus the dialog flag in queryQrPayResult.
        bodyMap.put("service", "com.jd.tms.boss.ws.BossPayWS");
        bodyMap.put("method", "queryCashPayInfo");
        bodyMap.put("param", paramArray.toString());
        bodyMap.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        deliveryFleetRequestBean.setTag("queryCashPayInfo");
        deliveryFleetRequestBean.setBodyMap(bodyMap);
        deliveryFleetRequestBean.setCallBack(callBack);
        deliveryFleetRequestBean.setType(101);
        BaseManagment.perHttpRequest(deliveryFleetRequestBean, mContext);
    }

    /**
     * 生成二维码
     */
    public static void createPayQrCode(Context mContext, IHttpCallBack callBack, PayDto dto){
        // Same stamping as queryCashPayInfo, so the QR request carries the same driver identity as
        // the amount query.
        if (dto!=null){
            dto.setCarrierType(DeliveryFleetBase.getCarrierType());
            dto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
        }
        JSONArray paramArray = new JSONArray();
        paramArray.add(dto);
        DeliveryFleetRequestBean deliveryFleetRequestBean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", "com.jd.tms.boss.ws.BossPayWS");
        bodyMap.put("method", "createPayQrCode");
        bodyMap.put("param", paramArray.toString());
        bodyMap.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        deliveryFleetRequestBean.setTag("createPayQrCode");
        deliveryFleetRequestBean.setBodyMap(bodyMap);
        deliveryFleetRequestBean.setCallBack(callBack);
        deliveryFleetRequestBean.setType(101);
        BaseManagment.perHttpRequest(deliveryFleetRequestBean, mContext);
    }

    /**
     * 查询二维码支付结果
     */
    public static void queryQrPayResult(Context mContext, IHttpCallBack callBack, PayDto dto, boolean showDialog ){
        // The dto is stamped here on every call, so a caller that sends the same PayDto again has
        // its driver fields rewritten each time.
        if (dto!=null){
            dto.setCarrierType(DeliveryFleetBase.getCarrierType());
            dto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
        }
        JSONArray paramArray = new JSONArray();
        paramArray.add(dto);
        DeliveryFleetRequestBean deliveryFleetRequestBean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", "com.jd.tms.boss.ws.BossPayWS");
        bodyMap.put("method", "queryQrPayResult");
        bodyMap.put("param", paramArray.toString());
        bodyMap.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        deliveryFleetRequestBean.setTag("queryQrPayResult");
        deliveryFleetRequestBean.setBodyMap(bodyMap);
        deliveryFleetRequestBean.setCallBack(callBack);
        deliveryFleetRequestBean.setType(101);
        // This is the only method that sets showDialog, so its caller chooses it per call; every
        // other method leaves the bean's default.
        deliveryFleetRequestBean.setShowDialog(showDialog);
        BaseManagment.perHttpRequest(deliveryFleetRequestBean, mContext);
    }


    /**
     * 确认收款接口
     */
    public static void paymentConfirm(Context mContext, IHttpCallBack callBack, PayDto dto){
        if (dto!=null){
            // These are the same two fields the other payment methods set, only written in the
            // opposite order, which has no effect.
            dto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
            dto.setCarrierType(DeliveryFleetBase.getCarrierType());
        }
        JSONArray paramArray = new JSONArray();
        paramArray.add(dto);
        DeliveryFleetRequestBean deliveryFleetRequestBean = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", "com.jd.tms.boss.ws.BossPayWS");
        bodyMap.put("method", "paymentConfirm");
        bodyMap.put("param", paramArray.toString());
        bodyMap.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        deliveryFleetRequestBean.setTag("paymentConfirm");
        deliveryFleetRequestBean.setBodyMap(bodyMap);
        deliveryFleetRequestBean.setCallBack(callBack);
        deliveryFleetRequestBean.setType(101);
        BaseManagment.perHttpRequest(deliveryFleetRequestBean, mContext);
    }
}
