/*
 * Captures BusinessBean as the response type for fastjson parsing; the owner argument is not used.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.BusinessBean;

/**
 * ResultFeedbackCancelFragment 请求应答的解析类型（fastjson TypeReference，保留类型参数 BusinessBean）。
 */
class CancelServiceTypeReference extends TypeReference<BusinessBean> {

	CancelServiceTypeReference(ResultFeedbackCancelFragment owner) {
		super();
	}
}
