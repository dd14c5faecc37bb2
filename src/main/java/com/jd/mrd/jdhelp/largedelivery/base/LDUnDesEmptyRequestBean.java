/*
 * Handles responses that are not parsed into a typed bean. The decompressed response text is
 * wrapped in a new LDBaseBean as its result text, and its result code is set to "1".
 */
package com.jd.mrd.jdhelp.largedelivery.base;

import com.jd.mrd.jdhelp.base.bean.WGResponse;

public class LDUnDesEmptyRequestBean extends LDUnDesRequestBean {


    @Override
    public LDResponseBean<LDBaseBean> parseObject(String result) {
        try {
            LDResponseBean<LDBaseBean> responseBean = new LDResponseBean<>();
            WGResponse wgResponse = new WGResponse();
            responseBean.setCode(0);
            LDBaseBean baseBean = new LDBaseBean();
            // Result code "1" together with code 0 means LargedeliveryHtttpCallBack always
            // forwards this bean as a success.
            baseBean.setResultCode("1");
            baseBean.setResultText(result);
            responseBean.setMsg("haha");
            responseBean.setMsgCode(wgResponse.getMsgCode());
            responseBean.setData(baseBean);
            return responseBean;
        } catch (Exception e) {
            return null;
        }
    }
}
