/*
 * Contract for the shipping-fee lookup. It has address methods that list origin and destination
 * provinces, cities for a given province and popular cities, each returning an AddressResponse.
 * getPrice turns a CustomerPriceQuery into a CustomerPriceResponse. The interface also declares
 * three Integer constants that any implementation can use.
 */
package com.jd.transportation.mobile.api.service;

import com.jd.transportation.mobile.api.address.dto.AddressQuery;
import com.jd.transportation.mobile.api.address.dto.AddressResponse;
import com.jd.transportation.mobile.api.common.dto.CommonRequest;
import com.jd.transportation.mobile.api.customerprice.dto.CustomerPriceQuery;
import com.jd.transportation.mobile.api.customerprice.dto.CustomerPriceResponse;

/**
 * 客户价格查询接口
 */

public interface CustomerPriceService {
	
	/**
	 * Fields of an interface are implicitly public static final, so these values are shared
	 * constants; no method declared here reads them.
	 */
	Integer DELETED_FLAG  = 0;
	Integer STATUS = 1;
	Integer DEFAULT_VALUES = -999999;
	
	/**
	 * 获取起始省份地址信息
	 * 
	 * @param commonRequest
	 * @return
	 */
	public AddressResponse getStartProvinceList(CommonRequest commonRequest);
	
	/**
	 * 根据源省份Id，获取本服务支持的起始地市列表
	 * @param addressQuery
	 * @return
	 */
	public AddressResponse getStartCityListByProvince(AddressQuery addressQuery);
	
	
	/**
	 * 获取目的省份地址信息
	 * 
	 * @param commonRequest
	 * @return
	 */
	public AddressResponse getEndProvinceList(CommonRequest commonRequest);
	
	/**
	 * 根据目的省份Id，获取本服务支持的目的地市列表
	 * @param addressQuery
	 * @return
	 */
	public AddressResponse getEndCityListByProvince(AddressQuery addressQuery);
	
	/**
	 * 获取热门城市地址信息
	 * 
	 * @param commonRequest
	 * @return
	 */
	public AddressResponse getPopularCity(CommonRequest commonRequest);
	
	/**
	 * 获取寄件费
	 * 
	 * @param request
	 * @return
	 */
	public CustomerPriceResponse getPrice(CustomerPriceQuery request);
	
}
