/*
 * Request bean for calls whose replies hold a list of FastBidQuoteBillDto: it builds the body with
 * appId and user fields, wraps the listener in TripartiteBiddingHttpCallBack, and turns the raw
 * gateway JSON into a ResponseBean whose data is a BiddingLongResulCommonDto.
 */
package com.jd.mrd.jdhelp.tripartite.request;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.tripartite.bean.FastBidQuoteBillDto;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.HashMap;
import java.util.List;

public class TripartiteBiddingRequestBean extends BaseRequestBean {
    public TripartiteBiddingRequestBean(Class<? extends MsgResponseInfo> clazz) {
        super(clazz);
    }


    @Override
    public  void setBodyMap(HashMap<String, String> bodyMap) {
        // Merge order sets precedence: appId first, then caller fields, then user fields, so a
        // caller key named appId replaces the default and a user-map key replaces either.
        HashMap<String, String> map =new HashMap<>();
        map.put("appId", BaseConstants.getAppId());
        map.putAll(bodyMap);
        HashMap<String, String> userMap = BaseConstants.getUserMap();
        map.putAll(userMap);
        super.setBodyMap(map);
    }

    @Override
    public void setCallBack(IHttpCallBack callBack) {
        // The caller's listener is kept only inside the wrapper, so replies pass through its code
        // and data checks before reaching it.
        this.callBack=new TripartiteBiddingHttpCallBack(callBack);
    }

    /**
     * Always reads data as a FastBidQuoteBillDto array, whatever method was called. A data parse
     * error returns the reply without data; unreadable JSON returns null, which the callback drops.
     */
    @Override
    public ResponseBean<BusinessBean> parseObject(String json) {
        ResponseBean responseBean=null;
        try {
            WGResponse wgResponse= MyJSONUtil.parseObject(json,WGResponse.class);
            responseBean=new ResponseBean();
            responseBean.setCode(wgResponse.getCode());
            responseBean.setMsg(wgResponse.getMsg());
            List<FastBidQuoteBillDto> fastBidQuoteBillDtoList=MyJSONUtil.parseArray(wgResponse.getData(),FastBidQuoteBillDto.class);
            // A null list leaves data unset, and TripartiteBiddingHttpCallBack then reports a
            // failure even when the code is 0.
            if(fastBidQuoteBillDtoList!=null){
                BiddingLongResulCommonDto fastBidAndQuoteBillDto=new BiddingLongResulCommonDto();
                fastBidAndQuoteBillDto.setData(fastBidQuoteBillDtoList);
                responseBean.setData(fastBidAndQuoteBillDto);
            }
            // msgCode is copied after the data parse, so if that parse throws, the returned reply
            // has its code and message but no msgCode.
            responseBean.setMsgCode(wgResponse.getMsgCode());
            return responseBean;
        }catch (Exception e){
            return responseBean;
        }
    }
}
