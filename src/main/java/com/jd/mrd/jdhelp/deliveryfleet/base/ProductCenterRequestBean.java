/*
 * Request bean for product center calls. It sends the product center alias with the appId and
 * common parameters, routes replies through DeliveryFleetHttpCallBack, and supplies its own
 * parseObject. Parsing reads code, message and msgCode from the WGResponse envelope and builds the
 * data object from the envelope's data field.
 */
package com.jd.mrd.jdhelp.deliveryfleet.base;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.HashMap;

/**
 * 产品中心接口请求封装
 */
public class ProductCenterRequestBean extends com.jd.mrd.jdhelp.base.bean.BaseRequestBean {

    /**
     * 构造函数
     *
     * @param rClazz 返回结果对象
     */
    public ProductCenterRequestBean(Class<? extends MsgResponseInfo> rClazz) {
        super(rClazz);
    }

    @Override
    public void setBodyMap(HashMap<String, String> maps) {
        HashMap<String, String> m = new HashMap<>();
        m.put("alias", DeliveryFleetConstants.getProductCenterServiceAlias());
        m.put("appId", BaseConstants.getAppId());
        m.putAll(maps);
        m.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(m);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void setCallBack(IHttpCallBack call) {
        this.callBack = new DeliveryFleetHttpCallBack(call);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public ResponseBean<BusinessBean> parseObject(String response) {
        try {
            WGResponse wgResponse = MyJSONUtil.parseObject(response,WGResponse.class);
            ResponseBean result = new ResponseBean<>();
            result.setCode(wgResponse.getCode());
            result.setMsg(wgResponse.getMsg());
            // DeliveryFleetNewDictRequestBean parses the whole body as data, but here only the
            // envelope's data field is converted, using the class returned by getrClazz. When that
            // class is null, the result carries no data.
            if (getrClazz()!=null){
                result.setData(MyJSONUtil.parseObject(wgResponse.getData(),getrClazz()));
            }
            result.setMsgCode(wgResponse.getMsgCode());
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
