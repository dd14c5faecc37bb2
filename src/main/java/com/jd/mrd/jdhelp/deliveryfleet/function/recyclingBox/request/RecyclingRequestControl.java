/*
 * Sends two queries to a remote web service, both built the same way. Each one stamps the carrier
 * type and driver code from DeliveryFleetBase onto the caller's dto and fills a form map with
 * service, alias, method and a JSON param. It then hands a DeliveryFleetRequestBean, which parses
 * the reply into CommonDto, to BaseManagment.perHttpRequest. The tag equals the method name, so a
 * shared callback can tell the replies apart.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.request;

import android.content.Context;

import com.google.gson.Gson;
import com.jd.etms.vos.dto.PageDto;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean.RecyclingBoxDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.HashMap;

/**
 * 
* @ClassName: RecyclingRequestControl
* @Description: 清流箱网络请求
*
 */
public class RecyclingRequestControl {

	/**
	 * 
	* @Description: 查询清流箱的批次信息
	* @param context
	* @param callBack
	* @param boxDto
	* @param pageDto
	 */
	public static void queryRecyclingBoxList(Context context, IHttpCallBack callBack, RecyclingBoxDto boxDto,
			PageDto<RecyclingBoxDto> pageDto) {
		// Writes into the caller's object, so the passed dto keeps these carrier fields after the
		// call.
		boxDto.setCarrierType(DeliveryFleetBase.getCarrierType());
		boxDto.setCarrierDriverCode(DeliveryFleetBase.getDriverCode());
		DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(CommonDto.class);
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("service", "com.jd.tms.boss.ws.BossQueryWS");
		paramsMap.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
		paramsMap.put("method", "getRecyclingBoxList");
		Gson gson = new Gson();
		// The param is two JSON objects joined by a comma, criteria first and paging second, with
		// no enclosing brackets.
		paramsMap.put("param",gson.toJson(boxDto) + "," +gson.toJson(pageDto));
		// The receiving callback matches this tag with endsWith to choose the list-handling
		// branch.
		requestBean.setTag("getRecyclingBoxList");
		requestBean.setBodyMap(paramsMap);
		requestBean.setCallBack(callBack);
		requestBean.setType(101);
		BaseManagment.perHttpRequest(requestBean, context);
	}
	
	/**
	  * 
	 * @Description: 根据清流箱批次号查询批次信息
	 * @param context
	 * @param callBack
	 * @param boxDto
	  */
	public static void queryRecyclingBoxFaceInfo(Context context, IHttpCallBack callBack, RecyclingBoxDto boxDto) {
		boxDto.setCarrierType(DeliveryFleetBase.getCarrierType());
		boxDto.setCarrierDriverCode(DeliveryFleetBase.getDriverCode());
		DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(CommonDto.class);
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("service", "com.jd.tms.boss.ws.BossQueryWS");
		paramsMap.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
		paramsMap.put("method", "getRecyclingBoxFaceInfo");
		Gson gson = new Gson();
		// This method sends a single JSON object, with no paging part.
		paramsMap.put("param",gson.toJson(boxDto));
		// This tag selects the print branch in the list screen's success callback.
		requestBean.setTag("getRecyclingBoxFaceInfo");
		requestBean.setBodyMap(paramsMap);
		requestBean.setCallBack(callBack);
		requestBean.setType(101);
		BaseManagment.perHttpRequest(requestBean, context);
	}
}
