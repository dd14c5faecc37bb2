package com.jd.transportation.mobile.api.service;

import com.jd.transportation.mobile.api.basic.dto.AppAdvertisementLastModifyResponse;
import com.jd.transportation.mobile.api.basic.dto.AppAdvertisementRequestDto;
import com.jd.transportation.mobile.api.basic.dto.AppAdvertisementResponse;
import com.jd.transportation.mobile.api.basic.dto.AppInfoPublishRequestDto;
import com.jd.transportation.mobile.api.basic.dto.AppInfoPublishResponse;
import com.jd.transportation.mobile.api.basic.dto.BizDescRequest;
import com.jd.transportation.mobile.api.basic.dto.BizDescResponse;
import com.jd.transportation.mobile.api.basic.dto.ChoiceSupplierCodesRequest;
import com.jd.transportation.mobile.api.basic.dto.ChoiceSupplierCodesResponse;
import com.jd.transportation.mobile.api.basic.dto.CustomerTypeRequest;
import com.jd.transportation.mobile.api.basic.dto.CustomerTypeResponse;
import com.jd.transportation.mobile.api.basic.dto.SupplierCodeListForAdminRequest;
import com.jd.transportation.mobile.api.basic.dto.SupplierCodeListForAdminResponse;
import com.jd.transportation.mobile.api.basic.dto.TcListRequest;
import com.jd.transportation.mobile.api.basic.dto.TransferCenterResponse;
import com.jd.transportation.mobile.api.common.dto.CommonRequest;
import com.jd.transportation.mobile.api.common.dto.CommonResponse;

/**
 * 提供基础服务接口
 */

public interface BasicService {
	
	/**
	 * 获取业务类型描述
	 * 
	 * @param request
	 * @return
	 */
	public BizDescResponse getBusinessDescription(BizDescRequest request);
	
	/**
	 * 查询转运中心列表(预约下单时选择的目的站点列表)
	 * 
	 * @param tcListRequest
	 * @return
	 */
	public TransferCenterResponse getTcList(TcListRequest tcListRequest);
	
	
	/**
	 * 根据用户pin获取客户类型
	 * 
	 * @param customerTypeRequest
	 * @return
	 */
	public CustomerTypeResponse getCustomerTypeByPin(CustomerTypeRequest customerTypeRequest);
	
	/**
	 * 心跳测试接口，主要用于判断服务是否可用
	 * 
	 * @param commonRequest
	 * @return
	 */
	public CommonResponse isAlive(CommonRequest commonRequest);
	
	/**
	 * 通知TC选择供应商是否可见
	 * 
	 * @param choiceSupplierCodesRequest
	 * @return
	 */
	public ChoiceSupplierCodesResponse noticeTCChoiceSupplierCodes(ChoiceSupplierCodesRequest choiceSupplierCodesRequest);
	
	/**
	 * 获取APP广告列表
	 * @param appAdvertisementRequest
	 * @return
	 */
	AppAdvertisementResponse findAppAdvertisementList(AppAdvertisementRequestDto appAdvertisementRequest);
	
	/**
	 * 获取APP广告变更日期
	 * @param appAdvertisementRequest
	 * @return
	 */
	AppAdvertisementLastModifyResponse getLastAppAdvertisementModifyDate(AppAdvertisementRequestDto appAdvertisementRequest);


	/**
	 * 获取APP信息公示信息列表,用于每次进入前，刷新到最新的公示信息。
	 * 
	 * @param appInfoPublishRequestDto
	 * @return
	 */
	AppInfoPublishResponse findAppInfoPublishList(AppInfoPublishRequestDto appInfoPublishRequestDto);


	/**
	 * 供TC网站，获取当前登陆供应商的供应商id列表
	 * 
	 * @param supplierCodeListRequest
	 * @return
	 */
	public SupplierCodeListForAdminResponse getSupplierListForAdmin(SupplierCodeListForAdminRequest supplierCodeListRequest);
	
}
