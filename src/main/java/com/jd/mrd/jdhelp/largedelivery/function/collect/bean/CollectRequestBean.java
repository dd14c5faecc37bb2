/*
 * Builds a gateway request and turns the JSON reply into a result code. The constructor sets the
 * URL, UTF-8 charsets and this object as its own interceptor. setHeaderMap always adds a user key
 * and a fixed action header, and setBody stores the body and then rebuilds the headers from a
 * fresh map. Callbacks are wrapped in LDLasGisCallBack before being kept.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.bean;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;
import com.jd.mrd.jdhelp.largedelivery.base.LDLasGisCallBack;
import com.jd.mrd.jdhelp.largedelivery.base.LDResponseBean;
import com.jd.mrd.jdhelp.largedelivery.base.LDUnDesRequestBean;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryConstants;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

/**
 * @Description 揽收请求实体
 */
public class CollectRequestBean extends LDUnDesRequestBean {

	public CollectRequestBean(Class<? extends LDBaseBean> cls) {
		super(cls);
		setHttpInterceptor(this);
		setUrl(LargedeLiveryConstants.getGatewayHandlerUrl());
		setRequestProcessCharset("utf-8");
		setCharset("utf-8");
	}

	public CollectRequestBean() {
		this(null);
	}

	@Override
	public void setHeaderMap(HashMap<String, String> headerMap) {
		if (headerMap == null) {
			headerMap = new HashMap<String, String>();
		}
		// Writes into the map the caller passed, not into a copy.
		headerMap.put("CID", UserInfoUtil.getAndroidUserKey());
		headerMap.put("Action", "PDA_PKG_MONITOR");
		this.headerMap = headerMap;
	}

	/**
	 * @Title: setBody
	 * @Description 设置请求体字符串并重置请求头
	 * @param xmlStr
	 */
	public void setBody(String xmlStr) {
		setXmlStr(xmlStr);
		// Passing null replaces any headers set earlier with only the two fixed ones.
		setHeaderMap(null);
	}

	@Override
	public void setCallBack(IHttpCallBack callBack) {
		this.callBack = new LDLasGisCallBack(callBack);
	}

	@Override
	public LDResponseBean<LDBaseBean> parseObject(String jsonStrs) {
		try {
			LDResponseBean<LDBaseBean> baseBean = new LDResponseBean<LDBaseBean>();
			WGResponse response = new WGResponse();
			baseBean.setCode(0);
			baseBean.setMsg("haha");

			CollectArriveResponseBean collectArriveBean = JSON.parseObject(
					jsonStrs, CollectArriveResponseBean.class);
			// A zero result or an unparsed reply gives -1. A nonzero result gives the first
			// assemble order id, so ids 42 and 7 give 42, and a null or empty id list gives 0.
			if (collectArriveBean != null && collectArriveBean.getResult() != 0) {
				if (collectArriveBean.getAssembleOrderIds() != null
						&& !collectArriveBean.getAssembleOrderIds().isEmpty()) {
					baseBean.setCode(collectArriveBean.getAssembleOrderIds()
							.get(0));
				} else {
					baseBean.setCode(0);
				}
			} else {
				baseBean.setCode(-1);
			}
			return baseBean;
		} catch (Exception e) {
			return null;
		}
	}

}
