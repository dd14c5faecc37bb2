/*
 * Fastjson TypeReference subclass whose only role is to carry the generic type UploadImageBean for
 * parsing an upload response.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.activity;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.deliveryfleet.bean.UploadImageBean;

/**
 * 上传委托函图片应答的解析类型（UploadImageBean）。
 */
class UploadTypeCallback extends TypeReference<UploadImageBean> {

	UploadTypeCallback(UploadEntrustActivity activity) {
		super();
	}
}
