package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.BusinessInstallAndAppintmentListBean;

/**
 * AppointmentFragment 请求应答的解析类型（fastjson TypeReference，保留类型参数 BusinessInstallAndAppintmentListBean）。
 */
class AppointmentRepairOrdersType extends TypeReference<BusinessInstallAndAppintmentListBean> {

	AppointmentRepairOrdersType(AppointmentFragment owner) {
		super();
	}
}
