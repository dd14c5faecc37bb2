/*
 * Named TypeReference subclass that carries the BusinessTimeSection type argument, so fastjson can
 * parse the period reply.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.BusinessTimeSection;

/**
 * AppintmentCustomerModifyFragment 请求应答的解析类型（fastjson TypeReference，保留类型参数 BusinessTimeSection）。
 */
class PeriodTypeReference extends TypeReference<BusinessTimeSection> {

	/**
	 * The owner parameter is unused; only the captured type matters.
	 */
	PeriodTypeReference(AppintmentCustomerModifyFragment owner) {
		super();
	}
}
