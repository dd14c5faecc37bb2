/*
 * Captures BusinessNewTask as the response type for fastjson parsing; the owner argument is
 * accepted but neither stored nor used.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.location.service;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.BusinessNewTask;

/**
 * GpsService 请求应答的解析类型（fastjson TypeReference，保留类型参数 BusinessNewTask）。
 */
class NewTaskTypeReference extends TypeReference<BusinessNewTask> {

	NewTaskTypeReference(GpsService owner) {
		super();
	}
}
