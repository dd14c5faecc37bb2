/*
 * Prepares the request that looks up goods details for a SKU number. It merges the eclp alias, app
 * id, caller fields and common parameters into one body, in that order of precedence. It routes
 * replies through TCReturnsHttpCallBack and parses them into the same OrderInfoListResponse shape
 * as the order request. The getGoods branch of that callback reads this shape.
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

public class SkuNameRequestBean extends BaseRequestBean {
	public SkuNameRequestBean(Class<? extends BusinessBean> clazz) {
		super(clazz);
	}

    public void setBodyMap(Map<String, Object> otherMap) {
		HashMap<String, String> stringMap = new HashMap<String, String>();
		for (Map.Entry<String, Object> entry : otherMap.entrySet()) {
			// Null values are kept as null, and all others are stored through String.valueOf.
			stringMap.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
		}
		setBodyMap(stringMap);
	}

	@Override
	public void setBodyMap(HashMap<String, String> bodyMap) {
		HashMap<String, String> bussinessMap = new HashMap<String, String>();
		bussinessMap.put("alias", TCReturnsConstants.getEclpAlias());
		bussinessMap.put("appId", BaseConstants.getAppId());
		// Caller entries are added after the defaults so they can replace alias or appId. The
		// common parameters are added last and replace anything with the same key.
		bussinessMap.putAll(bodyMap);
		bussinessMap.putAll(BaseConstants.getCommonParams());
		super.setBodyMap(bussinessMap);
	}

	@Override
	public void setCallBack(IHttpCallBack callback) {
		this.callBack = new TCReturnsHttpCallBack(callback);
	}

	@Override
	public ResponseBean<BusinessBean> parseObject(String jsonContent) {
		ResponseBean<BusinessBean> business = null;
		try {
			// Only code, msg, data and msgCode are taken from the envelope. The callback later
			// forwards data as the raw JSON string.
			WGResponse wGResponse = MyJSONUtil.parseObject(jsonContent, WGResponse.class);
			business = new OrderInfoListResponse();
			business.setCode(wGResponse.getCode());
			business.setMsg(wGResponse.getMsg());
			((OrderInfoListResponse) business).setMyData(wGResponse.getData());
			((OrderInfoListResponse) business).setMsgCode(wGResponse.getMsgCode());
		} catch (Exception e) {
			// A parse failure of any kind returns null rather than a partial response.
			business = null;
		}
		return business;
	}
}
