/*
 * Prepares the order-information request and reads its reply. setBodyMap(Map) turns each value
 * into a string and passes the result to setBodyMap(HashMap). That overload merges the eclp alias,
 * the app id, the caller's entries and the common parameters into one map for the base class.
 * setCallBack wraps the caller's callback in TCReturnsHttpCallBack, and parseObject builds the
 * OrderInfoListResponse that the wrapper later unpacks.
 */
package com.jd.mrd.jdhelp.tcreturns.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.tcreturns.utils.TCReturnsConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoRequestBean extends BaseRequestBean {
 
	public OrderInfoRequestBean(Class<? extends BusinessBean> clazz) {
		super(clazz);

	}
	
	public void setBodyMap(Map<String, Object> otherMap) {
		HashMap<String, String> stringMap = new HashMap<String, String>();
		for (Map.Entry<String, Object> entry : otherMap.entrySet()) {
			// A null value stays null rather than becoming the text "null". Any other object is
			// stored as its String.valueOf form, so 3 becomes "3".
			stringMap.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
		}
		setBodyMap(stringMap);
	}

    @Override
    public void setBodyMap(HashMap<String, String> bodyMap) {
       // The order of puts sets precedence: a caller key such as "appId" replaces the default, and
       // any key in the common parameters replaces both.
       HashMap<String, String> bussinessMap = new HashMap<String, String>();
        bussinessMap.put("alias", TCReturnsConstants.getEclpAlias());
        bussinessMap.put("appId", BaseConstants.getAppId());
        bussinessMap.putAll(bodyMap);
		bussinessMap.putAll(BaseConstants.getCommonParams());
        super.setBodyMap(bussinessMap);
    }

	@Override
	public void setCallBack(IHttpCallBack callback) {

		// Every reply goes through TCReturnsHttpCallBack first, which forwards only successful
		// payloads to the caller's callback.
		this.callBack = new TCReturnsHttpCallBack(callback);

	}

	@Override
	public ResponseBean<BusinessBean> parseObject(String jsonContent) {
		ResponseBean<BusinessBean> business = null;
		try {
			// The gateway envelope's code, msg, data and msgCode are copied onto an
			// OrderInfoListResponse, which TCReturnsHttpCallBack casts for the getRtsBoxInfo and
			// getGoods APIs.
			WGResponse wGResponse = MyJSONUtil.parseObject(jsonContent, WGResponse.class);

			business = new OrderInfoListResponse();
			business.setCode(wGResponse.getCode());
			business.setMsg(wGResponse.getMsg());
			((OrderInfoListResponse) business).setMyData(wGResponse.getData());
			((OrderInfoListResponse) business).setMsgCode(wGResponse.getMsgCode());
		} catch (Exception e) {
			// Any exception thrown while parsing or copying gives a null result instead of
			// propagating.
			business = null;
		}
		return business;
	}


}
