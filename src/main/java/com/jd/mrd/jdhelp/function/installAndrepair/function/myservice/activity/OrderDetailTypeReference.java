/*
 * Captures BusinessCleanOrderDetailInfo as the response type for fastjson parsing; the owner
 * argument is accepted but neither stored nor used.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.activity;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.BusinessCleanOrderDetailInfo;

/**
 * ResultFeedBackforCleanActivity 请求应答的解析类型（fastjson TypeReference，保留类型参数 BusinessCleanOrderDetailInfo）。
 */
class OrderDetailTypeReference extends TypeReference<BusinessCleanOrderDetailInfo> {

	OrderDetailTypeReference(ResultFeedBackforCleanActivity owner) {
		super();
	}
}
