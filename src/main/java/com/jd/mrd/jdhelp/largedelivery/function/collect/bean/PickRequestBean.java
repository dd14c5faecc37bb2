/*
 * Builds an order-detail request to the gateway handler URL in utf-8 with a CID header and a fixed
 * Action header, and maps the reply text to a response code.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;
import com.jd.mrd.jdhelp.largedelivery.base.LDLasGisCallBack;
import com.jd.mrd.jdhelp.largedelivery.base.LDResponseBean;
import com.jd.mrd.jdhelp.largedelivery.base.LDUnDesRequestBean;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryConstants;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

public class PickRequestBean extends LDUnDesRequestBean {

    public PickRequestBean(Class<? extends LDBaseBean> t) {
        super(t);
        // Registers this object as its own HTTP interceptor. The no-argument constructor passes a
        // null response class.
        setHttpInterceptor(this);
        this.setUrl(LargedeLiveryConstants.getGatewayHandlerUrl());
        this.setRequestProcessCharset("utf-8");
        this.setCharset("utf-8");
    }

    public PickRequestBean() {
        this(null);
    }

    @Override
    public void setHeaderMap(HashMap<String, String> map) {
        if (map == null) {
            map = new HashMap<String, String>();
        }
        map.put("CID", UserInfoUtil.getAndroidUserKey());
        map.put("Action", "CG_ORDER_DETAIL");

        this.headerMap = map;
    }

    public void setBody(String body) {
        // The headers are rebuilt from scratch after the body is stored, so earlier headers are
        // dropped. Pass extra headers to setHeaderMap after calling setBody.
        setXmlStr(body);
        setHeaderMap(null);
    }

    @Override
    public void setCallBack(IHttpCallBack callBack) {
        this.callBack = new LDLasGisCallBack(callBack);
    }

    @Override
    public LDResponseBean<LDBaseBean> parseObject(String s) {
        try {
            LDResponseBean<LDBaseBean> responseBean = new LDResponseBean<LDBaseBean>();
            WGResponse wgResponse = new WGResponse();
            responseBean.setCode(0);
            responseBean.setMsg("haha");

            // The reply must be a bare integer: "1" gives code 0, any other integer such as "3"
            // gives -1, and text that does not parse makes the method return null.
            int resultCode = Integer.parseInt(s);
            if (resultCode == 1) {
                responseBean.setCode(0);
            } else {
                responseBean.setCode(-1);
            }
            return responseBean;
        } catch (Exception e) {
            return null;
        }
    }
}
