package com.jd.transportation.mobile.api.service;

import com.jd.transportation.mobile.api.common.dto.CommonResponse;
import com.jd.transportation.mobile.api.sign.dto.SignRequest;
import com.jd.transportation.mobile.api.sign.dto.SignResponse;

/**
 * 签字接口类
 */

public interface SignService {

	/**
	 * 提交签字回单信息
	 * @param requestDto
	 * @return
	 */
	public CommonResponse doSignSheet(SignRequest requestDto);
	
	/**
	 * 根据预约运单号查询运单及签字信息
	 * @param requestDto
	 * @return
	 */
	public SignResponse getSignInfo(SignRequest requestDto);

}
