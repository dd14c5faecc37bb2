/*
 * Sends remote calls for the business-hall pickup flow: address lookup and completion, region and
 * dictionary queries, pickup orders, waybills, freight, printing, payment and packing materials.
 * Each method puts its arguments, in a fixed order, into a fastjson JSONArray. It then serialises
 * the array into the "param" entry of a HashMap alongside "alias", "service" and "method",
 * attaches the map to a request bean, and dispatches it. Dispatch goes through
 * BaseManagment.perHttpRequest, except for the paged order history, which goes through
 * SessionKeyUtil. The class has no fields, so calls share no state and may come in any order. Many
 * methods first write the current driver code and carrier type from DeliveryFleetBase into the
 * caller's DTO, which changes that object in place.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.bbusinesshalllib.bean.AddressSuggestionQueryDto;
import com.jd.mrd.bbusinesshalllib.bean.AddressSuggestionResultDto;
import com.jd.mrd.bbusinesshalllib.bean.B2bBusinessHallJdExpressRequestDto;
import com.jd.mrd.bbusinesshalllib.bean.BWValidDto;
import com.jd.mrd.bbusinesshalllib.bean.CarriagePlanDto;
import com.jd.mrd.bbusinesshalllib.bean.CityAgingReqDto;
import com.jd.mrd.bbusinesshalllib.bean.FreightRequestDto;
import com.jd.mrd.bbusinesshalllib.bean.JDAddressCompletionRequest;
import com.jd.mrd.bbusinesshalllib.bean.LocationDto;
import com.jd.mrd.bbusinesshalllib.bean.PackagePrintRequest;
import com.jd.mrd.bbusinesshalllib.bean.PackingMaterialRequest;
import com.jd.mrd.bbusinesshalllib.bean.PageDto;
import com.jd.mrd.bbusinesshalllib.bean.PayDto;
import com.jd.mrd.bbusinesshalllib.bean.PriceQueryDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderHistoryDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceivePrintDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillOperateDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiverAddressDto;
import com.jd.mrd.bbusinesshalllib.bean.SenderAddressDto;
import com.jd.mrd.bbusinesshalllib.bean.SettleModeQueryDto;
import com.jd.mrd.bbusinesshalllib.request.BBusinessHallHttpCallBack;
import com.jd.mrd.bbusinesshalllib.request.BBussinessHallRequestConstant;
import com.jd.mrd.bbusinesshalllib.request.LocalListener;
import com.jd.mrd.bbusinesshalllib.request.NetInter;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetPrintRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GisCommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.JdCommandRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.sessionkey.SessionKeyUtil;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.jdhelp.deliveryfleet.utils.MyLocationUtils;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.tencent.map.geolocation.TencentLocation;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * B端营业厅网络请求控制类
 */
public class NetRequestControl implements NetInter,IHttpCallBack{
    
	/**
	 * 地址补全-逆向地址解析方法
	 * */
	@Override
	public void regeoPoi(Context context, BigDecimal lng, BigDecimal lat, BBusinessHallHttpCallBack callBack) {
		// Builds the positional argument list for the remote regeoPoi call: a fixed scene string
		// first, then longitude, then latitude. For lng 116.4 and lat 39.9 the serialised param is
		// ["bnet_locale_billing_regeopoi",116.4,39.9]. Swapping the two add calls would swap the
		// coordinates on the server side, because the list is matched by position, not by name.
		JSONArray jsonArray = new JSONArray();
        jsonArray.add("bnet_locale_billing_regeopoi");
        jsonArray.add(lng);
        jsonArray.add(lat);

        // The geocoding and address methods use DeliveryFleetGisRequestBean with GisCommonDto as
        // the response class. The order and waybill methods further down use
        // DeliveryFleetBBusinessHallRequestBean with CommonDto, so the response shape depends on
        // which bean a method builds.
        DeliveryFleetGisRequestBean request = new DeliveryFleetGisRequestBean(GisCommonDto.class);
        HashMap<String, String> params = new HashMap<String, String>();
        // The alias here and the token header below are both looked up with the same
        // CommonBase.isDevelopMode() value. Within one call they therefore come from the same
        // mode.
        String alias = BBussinessHallRequestConstant.getGeocodingServiceAlias(CommonBase.isDevelopMode());
        params.put("alias", alias);
        params.put("service", "com.jd.lbs.geocode.api.GeocodingService");
        params.put("method", "regeoPoi");
        params.put("param", jsonArray.toString());
        // This service receives a token header in addition to the body map. addressSuggestion and
        // suggestionResultToJD set no such header.
        request.getHeaderMap().put("token", BBussinessHallRequestConstant.getGeocodingServiceToken(CommonBase.isDevelopMode()));
        // The tag is the same text as the remote method name. Most methods here follow this
        // pattern; getDictType, queryQrPayResult, getPackingConsumableInfoByTransbillCode,
        // getReceivePrintInfo and computePackingMaterials take the tag from the caller instead.
        request.setTag("regeoPoi");
        request.setBodyMap(params);
        // Both this object and the caller's BBusinessHallHttpCallBack are handed to the bean. The
        // IHttpCallBack methods at the end of the class have empty bodies, so this class does no
        // work of its own when a reply arrives.
        request.setCallBack(this, callBack);
        // Every request in the class, instance or static, uses type 101.
        request.setType(101);
        BaseManagment.perHttpRequest(request, context);
	}

	/**
	 * 地址补全-京东通用方法
	 * */
	@Override
	public void getJDDistrictFromAddress(Context context, String address,BBusinessHallHttpCallBack callBack) {
		// The argument list is a scene string followed by the free-text address, exactly as the
		// caller passed it. The address is not trimmed or checked, so a null address is added to
		// the array as a null element and still sent.
		JSONArray jsonArray = new JSONArray();
        jsonArray.add("bnet_locale_billing_gbtojd");
        jsonArray.add(address);

        DeliveryFleetGisRequestBean request = new DeliveryFleetGisRequestBean(GisCommonDto.class);
        HashMap<String, String> params = new HashMap<String, String>();
        String alias = BBussinessHallRequestConstant.getGBAddressToJDAddressServiceAlias(CommonBase.isDevelopMode());
        params.put("alias", alias);
        // The remote service is named by its fully qualified interface name and chosen method. The
        // alias picks which deployment of that interface answers.
        params.put("service", "com.jd.addresstranslation.api.address.GBAddressToJDAddressService");
        params.put("method", "getJDDistrictFromAddress");
        params.put("param", jsonArray.toString());
        request.getHeaderMap().put("token",BBussinessHallRequestConstant.getGBAddressToJDAddressServiceToken(CommonBase.isDevelopMode()));
        request.setTag("getJDDistrictFromAddress");
        request.setBodyMap(params);
        request.setCallBack(this, callBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, context);
	}

	/**
	 * 地址补全-国标地址下拉提示方法
	 * */
	@Override
	public void addressSuggestion(Context context,AddressSuggestionQueryDto addressSuggestionQueryDto,BBusinessHallHttpCallBack callBack) {
		JSONArray jsonArray = new JSONArray();
        // Unlike regeoPoi, the query DTO is first converted to a fastjson JSONObject with
        // MyJSONUtil.parseObject. The second array element is therefore the DTO's JSON form,
        // serialised together with the scene string.
        JSONObject  jsonObject = MyJSONUtil.parseObject(addressSuggestionQueryDto);
        jsonArray.add("bnet_locale_billing_sugg");
        jsonArray.add(jsonObject);

        DeliveryFleetGisRequestBean request = new DeliveryFleetGisRequestBean(GisCommonDto.class);
        HashMap<String, String> params = new HashMap<String, String>();
        // No token header is added for this service, only the alias. Code copied from the
        // token-carrying methods should keep this difference in mind.
        String alias = BBussinessHallRequestConstant.AddressSuggestionServiceAlias(CommonBase.isDevelopMode());
        params.put("alias", alias);
        params.put("service", "com.jd.lbs.jdlbsapi.search.AddressSuggestionService");
        params.put("method", "addressSuggestion");
        params.put("param", jsonArray.toString());
        request.setTag("addressSuggestion");
        request.setBodyMap(params);
        request.setCallBack(this, callBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, context);
		
	}

	/**
	 * Sends the suggestion result back to the same AddressSuggestionService, with the same alias
	 * as addressSuggestion but the method suggestionResultToJD. Like addressSuggestion, it sets no
	 * token. The argument list is the scene string "bnet_locale_billing_jdsugg" followed by the
	 * DTO converted through MyJSONUtil.parseObject.
	 */
	@Override
	public void suggestionResultToJD(Context context,AddressSuggestionResultDto addressSuggestionResultDto,BBusinessHallHttpCallBack callBack) {
		JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = MyJSONUtil.parseObject(addressSuggestionResultDto);
        jsonArray.add("bnet_locale_billing_jdsugg");
        jsonArray.add(jsonObject);

        DeliveryFleetGisRequestBean request = new DeliveryFleetGisRequestBean(GisCommonDto.class);
        HashMap<String, String> params = new HashMap<String, String>();
        String alias = BBussinessHallRequestConstant.AddressSuggestionServiceAlias(CommonBase.isDevelopMode());
        params.put("alias", alias);
        params.put("service", "com.jd.lbs.jdlbsapi.search.AddressSuggestionService");
        params.put("method", "suggestionResultToJD");
        params.put("param", jsonArray.toString());
        request.setTag("suggestionResultToJD");
        request.setBodyMap(params);
        request.setCallBack(this, callBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, context);
	}

	/**
	 * 地址补全-京东通用4级地址信息补全方法
	 * */
	@Override
	public void getFourJDAddress(Context context,JDAddressCompletionRequest jdAddressCompletionRequest,BBusinessHallHttpCallBack callBack) {
		// Argument list is the scene string for four-level completion followed by the request DTO
		// converted to a JSONObject. Together with regeoPoi, getJDDistrictFromAddress and the two
		// suggestion calls, it makes up the address-completion group built on the GIS request
		// bean.
		JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = MyJSONUtil.parseObject(jdAddressCompletionRequest);
        jsonArray.add("bnet_locale_billing_fourjd");
        jsonArray.add(jsonObject);

        DeliveryFleetGisRequestBean request = new DeliveryFleetGisRequestBean(GisCommonDto.class);
        HashMap<String, String> params = new HashMap<String, String>();
        String alias = BBussinessHallRequestConstant.JDAddressCompletionServiceAlias(CommonBase.isDevelopMode());
        params.put("alias", alias);
        params.put("service", "com.jd.lbs.jdlbsapi.address.JDAddressCompletionService");
        params.put("method", "getFourJDAddress");
        params.put("param", jsonArray.toString());
        // The token comes from JDAddressCompletionServiceToken with the same isDevelopMode() flag
        // used for the alias two lines up.
        request.getHeaderMap().put("token", BBussinessHallRequestConstant.JDAddressCompletionServiceToken(CommonBase.isDevelopMode()));
        request.setTag("getFourJDAddress");
        request.setBodyMap(params);
        request.setCallBack(this, callBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, context);
		
	}

	/**
	 * 调用接口B2bBusinessHallServiceApi.isJdExpressNew
	 * 功能：判断单号是否为普+快递
	 * */
	@Override
	public void isJdExpressNew(Context context,B2bBusinessHallJdExpressRequestDto b2bBusinessHallJdExpressRequestDto,BBusinessHallHttpCallBack callBack) {
		JSONArray jsonArray = new JSONArray();
		// The caller's DTO is changed before sending. A new requestId is generated on every call,
		// and invokerKey is overwritten with a fixed value. Reusing one DTO across calls therefore
		// still gives each request its own id, and the DTO must not be null.
		b2bBusinessHallJdExpressRequestDto.requestId = CommonUtil.generateRequestId();
		b2bBusinessHallJdExpressRequestDto.invokerKey = "jdwlapp";
		// The DTO is added as the object itself, not through MyJSONUtil.parseObject. It is
		// serialised only when jsonArray.toString() runs.
		jsonArray.add(b2bBusinessHallJdExpressRequestDto);
		// From here on, order, region and business-hall calls use
		// DeliveryFleetBBusinessHallRequestBean with CommonDto as the response class.
		DeliveryFleetBBusinessHallRequestBean request = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
		HashMap<String, String> params = new HashMap<String,String>();
		String alias = BBussinessHallRequestConstant.B2bBusinessHallServiceApiAlias(CommonBase.isDevelopMode());
		params.put("alias", alias);
		params.put("service", "com.jd.bluedragon.preseparate.jsf.B2bBusinessHallServiceApi");
		params.put("method", "isJdExpressNew");
		params.put("param", jsonArray.toString());
		request.getHeaderMap().put("token", BBussinessHallRequestConstant.B2bBusinessHallServiceApiToken(CommonBase.isDevelopMode()));
		request.setTag("isJdExpressNew");
		request.setBodyMap(params);
		request.setCallBack(this, callBack);
		request.setType(101);
		BaseManagment.perHttpRequest(request,context);
		
	}
	
	/**
	 * 查询单个运输计划详情的方法
	 * */
	@Override
	public void getCarriagePlanDetailByDriver(Context context,BBusinessHallHttpCallBack callBack,CarriagePlanDto carriagePlanDto){
		 // The one-element argument list holds the carriage-plan DTO converted by
		 // MyJSONUtil.parseObject. The body map below has no "alias" entry, unlike every other
		 // method in the class. The remote method is getOneCarriagePlanDetails, which is also used
		 // as the tag.
		 JSONArray jsonArray = new JSONArray();
	        jsonArray.add(MyJSONUtil.parseObject(carriagePlanDto));

	        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
	        HashMap<String, String> positionParams = new HashMap<String, String>();
	        positionParams.put("service", "com.jd.etms.vos.ws.VosQueryWS");
	        // The remote method name differs from the Java method name. Callers that match replies
	        // by tag must use "getOneCarriagePlanDetails", not "getCarriagePlanDetailByDriver".
	        positionParams.put("method", "getOneCarriagePlanDetails");
	        positionParams.put("param", jsonArray.toString());
	        recivePositionRequest.setTag("getOneCarriagePlanDetails");
	        recivePositionRequest.setBodyMap(positionParams);
	        recivePositionRequest.setCallBack(this, callBack);
	        recivePositionRequest.setType(101);
	        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	/**
	 * 根据父级编码查询国家地域的方法
	 * */
	@Override
	public void getNationalRegionByParentCode(Context context,BBusinessHallHttpCallBack callBack,String parentCode){
		// The parent code is sent as the only argument, as a string. A null parentCode is still
		// sent, as a null element.
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(parentCode);

        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        // The same getNationalRegistAlias value is used by getNationalRegionByParentCode,
        // getRegionByParentId and getAssortByFid. All three call BasicQueryWS and differ only in
        // method and arguments.
        String alias = BBussinessHallRequestConstant.getNationalRegistAlias(CommonBase.isDevelopMode());
        positionParams.put("alias", alias);
        positionParams.put("service", "com.jd.tms.basic.ws.BasicQueryWS");
        positionParams.put("method", "getNationalRegionByParentCode");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag("getNationalRegionByParentCode");
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	/**
	 * 根据父级ID以及层级查询地域的方法
	 * */
	@Override
	public void getRegionByParentId(Context context,BBusinessHallHttpCallBack callBack,Integer parentCode,Integer grade){
		// Positional order is parent id first, then grade. For parentCode 1 and grade 2 the param
		// string is [1,2]. Reversing the add calls would make the server read the grade as the
		// parent id.
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(parentCode);
        jsonArray.add(grade);

        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias = BBussinessHallRequestConstant.getNationalRegistAlias(CommonBase.isDevelopMode());
        positionParams.put("alias", alias);
        positionParams.put("service", "com.jd.tms.basic.ws.BasicQueryWS");
        positionParams.put("method", "getRegionByParentId");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag("getRegionByParentId");
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	/**
	 * 根据父级ID查询片区的方法
	 * */
	@Override
	public void getAssortByFid(Context context,BBusinessHallHttpCallBack callBack,Integer parentCode){
		// Sends a single Integer parent id to getAssortByFid on the same BasicQueryWS alias as the
		// two region queries above.
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(parentCode);

        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias = BBussinessHallRequestConstant.getNationalRegistAlias(CommonBase.isDevelopMode());
        positionParams.put("alias", alias);
        positionParams.put("service", "com.jd.tms.basic.ws.BasicQueryWS");
        positionParams.put("method", "getAssortByFid");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag("getAssortByFid");
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	

	
	/**
	 * 检查揽件下单的寄件人地址的方法
	 * */
	@Override
	public void checkReceiveOrderSenderAddress(Context context,BBusinessHallHttpCallBack callBack,SenderAddressDto senderAddressDto){
		 // The sender address DTO is sent as is. Unlike createReceiveOrder, no driver code or
		 // carrier type is written into it.
		 JSONArray jsonArray = new JSONArray();
	        jsonArray.add(senderAddressDto);

	        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
	        HashMap<String, String> positionParams = new HashMap<String, String>();
	        // getDeliveryOrderAlias is called with no mode argument, unlike the
	        // BBussinessHallRequestConstant lookups above. Every BossReceiveWS, BossQueryWS,
	        // BossSelectWS and BossPayWS call in the class gets its alias this way.
	        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
	        positionParams.put("alias", alias);
	        positionParams.put("service", "com.jd.tms.boss.ws.BossReceiveWS");
	        positionParams.put("method", "checkReceiveOrderSenderAddress");
	        positionParams.put("param", jsonArray.toString());
	        recivePositionRequest.setTag("checkReceiveOrderSenderAddress");
	        recivePositionRequest.setBodyMap(positionParams);
	        recivePositionRequest.setCallBack(this, callBack);
	        recivePositionRequest.setType(101);
	        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	/**
	 * 检查揽件下单的收件人地址的方法
	 * */
	@Override
	public void checkReceiveOrderReceiverAddress(Context context,BBusinessHallHttpCallBack callBack,ReceiverAddressDto receiverAddressDto){
		// Mirrors checkReceiveOrderSenderAddress: same BossReceiveWS service and alias, receiver
		// DTO as the single argument, no carrier stamping.
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(receiverAddressDto);

        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
        positionParams.put("alias", alias);
        positionParams.put("service", "com.jd.tms.boss.ws.BossReceiveWS");
        positionParams.put("method", "checkReceiveOrderReceiverAddress");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag("checkReceiveOrderReceiverAddress");
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	/**
	 * Sends the settle-mode query DTO as the only argument to
	 * BossQueryWS.getWaybillSettleModeByParam. The tag equals the method name, and no carrier
	 * fields are written into the DTO.
	 */
	@Override
	public void getWaybillSettleModeByParam(Context context,BBusinessHallHttpCallBack callBack,SettleModeQueryDto settleModeQueryDto){
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(settleModeQueryDto);

        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
        positionParams.put("alias", alias);
        positionParams.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        positionParams.put("method", "getWaybillSettleModeByParam");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag("getWaybillSettleModeByParam");
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	/**
	 * Sends the city ageing request DTO unchanged as the single argument to
	 * BossQueryWS.queryAgingByAddress.
	 */
	@Override
	public void queryAgingByAddress(Context context,BBusinessHallHttpCallBack callBack,CityAgingReqDto cityAgingReqDto){
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(cityAgingReqDto);

        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
        positionParams.put("alias", alias);
        positionParams.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        positionParams.put("method", "queryAgingByAddress");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag("queryAgingByAddress");
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	/**
	 * Sends the freight request DTO unchanged to BossQueryWS.getFreight. Compare
	 * getFreightDetailByParam, which stamps carrier fields into its PriceQueryDto before sending.
	 */
	@Override
	public void getFreight(Context context,BBusinessHallHttpCallBack callBack,FreightRequestDto freightRequestDto){
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(freightRequestDto);

        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
        positionParams.put("alias", alias);
        positionParams.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        positionParams.put("method", "getFreight");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag("getFreight");
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	@Override
	public void createReceiveOrder(Context context,BBusinessHallHttpCallBack callBack,ReceiveOrderDto receiveOrderDto){
		// When the DTO is present, its carrier user code and carrier type are overwritten with the
		// logged-in values from DeliveryFleetBase, replacing anything the caller set. A null DTO
		// skips the stamping and is still added to the array and sent.
		if (receiveOrderDto!=null) {
			receiveOrderDto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
			receiveOrderDto.setCarrierType(DeliveryFleetBase.getCarrierType());
		}
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(receiveOrderDto);

        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
        positionParams.put("alias", alias);
        positionParams.put("service", "com.jd.tms.boss.ws.BossReceiveWS");
        positionParams.put("method", "createReceiveOrder");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag("createReceiveOrder");
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	/**
	 * Sends two positional arguments: the history filter DTO, stamped with the current driver code
	 * and carrier type when not null, followed by the page DTO.
	 */
	@Override
	public void selectReceiveOrderByPage(Context context,BBusinessHallHttpCallBack callBack,ReceiveOrderHistoryDto receiveTransbillDto,PageDto pageDto){
		if (receiveTransbillDto!=null) {
			receiveTransbillDto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
			receiveTransbillDto.setCarrierType(DeliveryFleetBase.getCarrierType());
		}
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(receiveTransbillDto);
        // The page DTO is added without a null check or any changes. Its position as the second
        // element is what the remote selectReceiveOrderByPage reads as paging.
        jsonArray.add(pageDto);
        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
        positionParams.put("alias", alias);
        positionParams.put("service", "com.jd.tms.boss.ws.BossSelectWS");
        positionParams.put("method", "selectReceiveOrderByPage");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag("selectReceiveOrderByPage");
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        // This is the only method in the class dispatched through
        // SessionKeyUtil.sessionKeyHttpRequest instead of BaseManagment.perHttpRequest. Changing
        // the dispatch call changes how this one request is sent.
        SessionKeyUtil.sessionKeyHttpRequest(recivePositionRequest, context);
	}
	
	@Override
	public void getReceiveTransbillFinishedByTransbillCode(Context context,BBusinessHallHttpCallBack callBack,ReceiveTransbillDto receiveTransbillDto){
		JSONArray jsonArray = new JSONArray();
		// The DTO is dereferenced without a null check, so a null argument throws
		// NullPointerException here, before any request is built. Callers must pass a non-null
		// DTO.
		receiveTransbillDto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
		receiveTransbillDto.setCarrierType(DeliveryFleetBase.getCarrierType());
        jsonArray.add(receiveTransbillDto);

        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
        positionParams.put("alias", alias);
        positionParams.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        positionParams.put("method", "getReceiveTransbillFinishedByTransbillCode");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag("getReceiveTransbillFinishedByTransbillCode");
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	/**
	 * Only the transbill code string is sent. No DTO is involved, so nothing is stamped with
	 * carrier data.
	 */
	@Override
	public void getReceiveTransbillByTransbillCode(Context context,BBusinessHallHttpCallBack callBack,String transbillCode){
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(transbillCode);

        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
        positionParams.put("alias", alias);
        positionParams.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        positionParams.put("method", "getReceiveTransbillByTransbillCode");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag("getReceiveTransbillByTransbillCode");
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	@Override
	public void getFreightDetailByParam(Context context,BBusinessHallHttpCallBack callBack,PriceQueryDto queryDto){
		// Same overwrite of carrier type and carrier user code as the other pricing and order
		// calls. A null query DTO skips the stamping and is still sent as a null element.
		if (queryDto!=null) {
			queryDto.setCarrierType(DeliveryFleetBase.getCarrierType());
			queryDto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
		}
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(queryDto);

        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
        positionParams.put("alias", alias);
        positionParams.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        positionParams.put("method", "getFreightDetailByParam");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag("getFreightDetailByParam");
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	/**
	 * Stamps carrier fields when the DTO is present, then calls BossSelectWS. The static
	 * getReceiveTransbillPrintInfo further down calls the same method name on BossQueryWS instead.
	 */
	@Override
	public void getReceiveTransbillPrintInfo(Context context,BBusinessHallHttpCallBack callBack,ReceiveTransbillDto receiveTransbillDto){
		if (receiveTransbillDto!=null) {
			receiveTransbillDto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
			receiveTransbillDto.setCarrierType(DeliveryFleetBase.getCarrierType());
		}
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(receiveTransbillDto);

        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
        positionParams.put("alias", alias);
        // BossSelectWS is used only here and in selectReceiveOrderByPage.
        positionParams.put("service", "com.jd.tms.boss.ws.BossSelectWS");
        positionParams.put("method", "getReceiveTransbillPrintInfo");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag("getReceiveTransbillPrintInfo");
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	/**
	 * Takes the same ReceiveOrderDto type as createReceiveOrder and updateReceiveOrder, but sends
	 * it without writing the driver code or carrier type.
	 */
	@Override
	public void getEclpOrderByWaybillParam(Context context,BBusinessHallHttpCallBack callBack,ReceiveOrderDto receiveOrderDto){
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(receiveOrderDto);

        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
        positionParams.put("alias", alias);
        positionParams.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        positionParams.put("method", "getEclpOrderByWaybillParam");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag("getEclpOrderByWaybillParam");
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	@Override
	public void updateReceiveOrder(Context context,BBusinessHallHttpCallBack callBack,ReceiveOrderDto receiveOrderDto){
		// As in createReceiveOrder, a non-null order has its carrier user code and carrier type
		// replaced before serialisation, so updates are always sent under the current driver's
		// identity.
		if (receiveOrderDto!=null) {
			receiveOrderDto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
			receiveOrderDto.setCarrierType(DeliveryFleetBase.getCarrierType());
		}
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(receiveOrderDto);

        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
        positionParams.put("alias", alias);
        positionParams.put("service", "com.jd.tms.boss.ws.BossReceiveWS");
        positionParams.put("method", "updateReceiveOrder");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag("updateReceiveOrder");
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	/**
	 * Three positional arguments in this order: dictionary type code, parent level as an int,
	 * dictionary code. For ("T", 1, "C") the param is ["T",1,"C"]. The tag comes from the caller,
	 * so several dictionary lookups can be in flight and told apart by their tags.
	 */
	@Override
	public void getDictType(Context context,BBusinessHallHttpCallBack callBack,String vtsDictTypeCode,int parentLevel,String vtsDictCode,String tag){
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(vtsDictTypeCode);
        jsonArray.add(parentLevel);
        jsonArray.add(vtsDictCode);
        
        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        // Uses the car-type alias instead of the delivery-order alias, because the target is
        // VtsQueryWS rather than a Boss service.
        String alias =DeliveryFleetConstants.getAliasCarType();
        positionParams.put("alias", alias);
        positionParams.put("service", "com.jd.etms.vts.ws.VtsQueryWS");
        // The remote method is getDictList even though the Java method is getDictType. The tag
        // does not follow the remote name here.
        positionParams.put("method", "getDictList");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag(tag);
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}

	@Override
	public void doCompleteReceiveTransbill(Context context,BBusinessHallHttpCallBack callBack,ReceiveTransbillOperateDto receiveTransbillOperateDto){
		JSONArray jsonArray = new JSONArray();
		// The DTO must not be null, since it is dereferenced directly. The driver code goes into
		// the operate user code field, not a carrier user code field as in the other stamping
		// methods.
		receiveTransbillOperateDto.setCarrierType(DeliveryFleetBase.getCarrierType());
		receiveTransbillOperateDto.setOperateUserCode(DeliveryFleetBase.getDriverCode());
        jsonArray.add(receiveTransbillOperateDto);
        
        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
        positionParams.put("alias", alias);
        positionParams.put("service", "com.jd.tms.boss.ws.BossReceiveWS");
        positionParams.put("method", "doCompleteReceiveTransbill");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag("doCompleteReceiveTransbill");
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}

	@Override
	public void queryQrPayResult(Context context,BBusinessHallHttpCallBack callBack,PayDto payDto,String tag){
		// The payment DTO gets the carrier type and carrier user code when not null.
		// queryQrPayResult, createPayQrCode and paymentConfirm all follow this pattern, while
		// queryCashPayInfo stamps without a null check.
		if (payDto!=null) {
			payDto.setCarrierType(DeliveryFleetBase.getCarrierType());
			payDto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
		}
		JSONArray jsonArray = new JSONArray();
		jsonArray.add(payDto);
		 DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
	        HashMap<String, String> positionParams = new HashMap<String, String>();
	        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
	        positionParams.put("alias", alias);
	        positionParams.put("service", "com.jd.tms.boss.ws.BossPayWS");
	        positionParams.put("method", "queryQrPayResult");
	        positionParams.put("param", jsonArray.toString());
	        // The caller chooses the tag, so repeated result queries can use distinct tags while
	        // all calling BossPayWS.queryQrPayResult.
	        recivePositionRequest.setTag(tag);
	        recivePositionRequest.setBodyMap(positionParams);
	        recivePositionRequest.setCallBack(this, callBack);
	        recivePositionRequest.setType(101);
	        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	/**
	 * Builds the same single-element payment argument as queryQrPayResult but calls
	 * createPayQrCode, with a fixed tag equal to the method name.
	 */
	@Override
	public void createPayQrCode(Context context,BBusinessHallHttpCallBack callBack,PayDto payDto){
		if (payDto!=null) {
			payDto.setCarrierType(DeliveryFleetBase.getCarrierType());
			payDto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
		}
		JSONArray jsonArray = new JSONArray();
		jsonArray.add(payDto);
		 DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
	        HashMap<String, String> positionParams = new HashMap<String, String>();
	        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
	        positionParams.put("alias", alias);
	        positionParams.put("service", "com.jd.tms.boss.ws.BossPayWS");
	        positionParams.put("method", "createPayQrCode");
	        positionParams.put("param", jsonArray.toString());
	        recivePositionRequest.setTag("createPayQrCode");
	        recivePositionRequest.setBodyMap(positionParams);
	        recivePositionRequest.setCallBack(this, callBack);
	        recivePositionRequest.setType(101);
	        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	/*
	 * BWValidDto查询合同是否有效
	 * */
	@Override
	public void getValidContract(Context context,BBusinessHallHttpCallBack callBack,BWValidDto bwValidDto){
		
		// The contract-validity DTO is sent unchanged as the only argument to
		// BossQueryWS.getValidContract. No carrier fields are written.
		JSONArray jsonArray = new JSONArray();
		jsonArray.add(bwValidDto);
		DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
        positionParams.put("alias", alias);
        positionParams.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        positionParams.put("method", "getValidContract");
        positionParams.put("param", jsonArray.toString());
        recivePositionRequest.setTag("getValidContract");
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	@Override
    public void getPackingConsumableInfoByTransbillCode(Context context,
                                                        BBusinessHallHttpCallBack callBack,
                                                        ReceiveTransbillDto receiveTransbillDto, String tag) {
        // Overwrites carrier user code and carrier type with no null check, so a null DTO throws
        // NullPointerException before the request exists.
        receiveTransbillDto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
        receiveTransbillDto.setCarrierType(DeliveryFleetBase.getCarrierType());

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(receiveTransbillDto);
        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(
                CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias = DeliveryFleetConstants.getDeliveryOrderAlias();
        positionParams.put("alias",
                           alias);
        positionParams.put("service",
                           "com.jd.tms.boss.ws.BossQueryWS");
        positionParams.put("method",
                           "getPackingConsumableInfoByTransbillCode");
        positionParams.put("param",
                           jsonArray.toString());
        // The tag is taken from the caller, while the remote method stays fixed as
        // getPackingConsumableInfoByTransbillCode.
        recivePositionRequest.setTag(tag);
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);

    }
	
	/**
	 * 获取揽件运单BNetPrint的方法
	 * */
	@Override
	public void getReceivePrintInfo(Context context,BBusinessHallHttpCallBack callBack,ReceivePrintDto receivePrintDto,String functionName){
		// The print DTO must be non-null, because its carrier fields are set directly before the
		// array is built.
		receivePrintDto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
        receivePrintDto.setCarrierType(DeliveryFleetBase.getCarrierType());
        

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(receivePrintDto);
        DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(
                CommonDto.class);
        HashMap<String, String> positionParams = new HashMap<String, String>();
        String alias = DeliveryFleetConstants.getDeliveryOrderAlias();
        positionParams.put("alias",
                           alias);
        positionParams.put("service",
                           "com.jd.tms.boss.ws.BossQueryWS");
        // functionName is used both as the remote BossQueryWS method and as the tag, so one Java
        // method can reach any BossQueryWS operation that takes a single ReceivePrintDto. For
        // functionName "x" the body has method "x" and the tag is "x".
        positionParams.put("method",
                           functionName);
        positionParams.put("param",
                           jsonArray.toString());
        recivePositionRequest.setTag(functionName);
        recivePositionRequest.setBodyMap(positionParams);
        recivePositionRequest.setCallBack(this, callBack);
        recivePositionRequest.setType(101);
        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	/**
	 * 获取正常包裹BNetPrint的方法
	 * */
	public static void getBNetPrintInfo(Context context,IHttpCallBack callBack,JdCommandRequestBean commandRequest) {
        // Static helper that needs no instance. The command request is the only argument, and the
        // reply goes straight to the IHttpCallBack passed in.
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(commandRequest);
        // Uses DeliveryFleetPrintRequestBean, the only place that bean appears. Its alias and
        // token come from the print lookups with the same isDevelopMode() flag.
        DeliveryFleetPrintRequestBean request = new DeliveryFleetPrintRequestBean(CommonDto.class);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("service", "com.jd.bluedragon.distribution.print.service.PackagePrintService");
        params.put("method", "getPrintInfo");
        params.put("param", jsonArray.toString());
        String alias = BBussinessHallRequestConstant.getPrintAlias(CommonBase.isDevelopMode());
        params.put("alias", alias);
        request.getHeaderMap().put("token", BBussinessHallRequestConstant.getPrintToken(CommonBase.isDevelopMode()));
        request.setTag("getPrintInfo");
        request.setBodyMap(params);
        // The single-argument setCallBack form is used because there is no business-hall callback
        // here. Only the caller's IHttpCallBack is attached.
        request.setCallBack(callBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, context);
    }
	
	@Override
	public void computePackingMaterials(Context context,BBusinessHallHttpCallBack callBack,PackingMaterialRequest packingMaterialRequest,String tag) {
        // The request's productCode is replaced with a value from getProductCode for the current
        // mode, so anything the caller put there is discarded. The request must not be null.
        packingMaterialRequest.productCode = BBussinessHallRequestConstant.getProductCode(CommonBase.isDevelopMode());
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(packingMaterialRequest);

        DeliveryFleetBBusinessHallRequestBean request = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
        HashMap<String, String> params = new HashMap<String, String>();
        // Alias and token both come from the product-price lookups, keyed by the same
        // isDevelopMode() result.
        String alias = BBussinessHallRequestConstant.getProductPriceAlias(CommonBase.isDevelopMode());
        params.put("alias", alias);
        params.put("service", "com.jd.lbs.product.inquiry.api.StandardProductPriceService");
        params.put("method", "computePackingMaterials");
        params.put("param", jsonArray.toString());
        request.getHeaderMap().put("token", BBussinessHallRequestConstant.getProductPriceToken(CommonBase.isDevelopMode()));
        request.setTag(tag);
        request.setBodyMap(params);
        request.setCallBack(this, callBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, context);
    }


	/**
	 * The static version of getReceiveTransbillFinishedByTransbillCode does not write the driver
	 * code or carrier type into the DTO, unlike the instance method with the same name. Fields the
	 * caller leaves empty are sent empty.
	 */
	public static void getReceiveTransbillFinishedByTransbillCode(Context context,IHttpCallBack callBack,ReceiveTransbillDto receiveTransbillDto){
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(receiveTransbillDto);

        // The static BossQueryWS helpers use the plain DeliveryFleetRequestBean instead of the
        // business-hall bean.
        DeliveryFleetRequestBean request = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        params.put("method", "getReceiveTransbillFinishedByTransbillCode");
        params.put("param", jsonArray.toString());
        String alias = DeliveryFleetConstants.getDeliveryOrderAlias();
        // The alias is put into the map after service, method and param. A HashMap does not keep
        // insertion order, so the position of this put has no effect.
        params.put("alias",
                alias);
        request.setTag("getReceiveTransbillFinishedByTransbillCode");
        request.setBodyMap(params);
        request.setCallBack(callBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, context);
	}
	
	
	public static void getOperatedReceiveTransbillDetail(Context context,IHttpCallBack callBack,ReceiveTransbillDto receiveTransbillDto){
		// Stamps carrier type and carrier user code only when the DTO is present. A null DTO is
		// sent as a null element in the single-element array.
		if (receiveTransbillDto!=null) {
			receiveTransbillDto.setCarrierType(DeliveryFleetBase.getCarrierType());
			receiveTransbillDto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
		}
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(receiveTransbillDto);

        DeliveryFleetRequestBean request = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        params.put("method", "getOperatedReceiveTransbillDetail");
        params.put("param", jsonArray.toString());
        String alias = DeliveryFleetConstants.getDeliveryOrderAlias();
        params.put("alias",
                alias);
        request.setTag("getOperatedReceiveTransbillDetail");
        request.setBodyMap(params);
        request.setCallBack(callBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, context);
	}
	
	//--------------------------揽件操作的打印----------------------------//
	public static void getReceiveTransbillPrintInfo(Context context,IHttpCallBack callBack,ReceiveTransbillDto receiveTransbillDto){
		// Same null-guarded carrier stamping as the instance getReceiveTransbillPrintInfo. This
		// static form calls BossQueryWS rather than BossSelectWS and delivers the reply to a plain
		// IHttpCallBack.
		if (receiveTransbillDto!=null) {
			receiveTransbillDto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
			receiveTransbillDto.setCarrierType(DeliveryFleetBase.getCarrierType());
		}
		JSONArray jsonArray = new JSONArray();
        jsonArray.add(receiveTransbillDto);

        DeliveryFleetRequestBean request = new DeliveryFleetRequestBean(CommonDto.class);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        params.put("method", "getReceiveTransbillPrintInfo");
        params.put("param", jsonArray.toString());
        String alias = DeliveryFleetConstants.getDeliveryOrderAlias();
        params.put("alias",
                alias);
        request.setTag("getReceiveTransbillPrintInfo");
        request.setBodyMap(params);
        request.setCallBack(callBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, context);
	}
	
	@Override
	public void paymentConfirm(Context context,BBusinessHallHttpCallBack callBack,PayDto payDto){
		// Confirms a payment through BossPayWS.paymentConfirm after writing the current carrier
		// user code and carrier type into a non-null PayDto.
		if (payDto!=null) {
			payDto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
			payDto.setCarrierType(DeliveryFleetBase.getCarrierType());
		}
		JSONArray jsonArray = new JSONArray();
				jsonArray.add(payDto);
		    DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
	        HashMap<String, String> positionParams = new HashMap<String, String>();
	        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
	        positionParams.put("alias", alias);
	        positionParams.put("service", "com.jd.tms.boss.ws.BossPayWS");
	        positionParams.put("method", "paymentConfirm");
	        positionParams.put("param", jsonArray.toString());
	        recivePositionRequest.setTag("paymentConfirm");
	        recivePositionRequest.setBodyMap(positionParams);
	        recivePositionRequest.setCallBack(this, callBack);
	        recivePositionRequest.setType(101);
	        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	@Override
	public void queryCashPayInfo(Context context,BBusinessHallHttpCallBack callBack,PayDto payDto){
		JSONArray jsonArray = new JSONArray();
		// Unlike the other BossPayWS methods, PayDto is dereferenced without a null check, so a
		// null argument fails here with NullPointerException.
		payDto.setCarrierType(DeliveryFleetBase.getCarrierType());
		payDto.setCarrierUserCode(DeliveryFleetBase.getDriverCode());
				jsonArray.add(payDto);
		    DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
	        HashMap<String, String> positionParams = new HashMap<String, String>();
	        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
	        positionParams.put("alias", alias);
	        positionParams.put("service", "com.jd.tms.boss.ws.BossPayWS");
	        positionParams.put("method", "queryCashPayInfo");
	        positionParams.put("param", jsonArray.toString());
	        recivePositionRequest.setTag("queryCashPayInfo");
	        recivePositionRequest.setBodyMap(positionParams);
	        recivePositionRequest.setCallBack(this, callBack);
	        recivePositionRequest.setType(101);
	        BaseManagment.perHttpRequest(recivePositionRequest, context);
	}
	
	@Override
    public void isSupportCollectingMoney(Context context,BBusinessHallHttpCallBack callBack,String senderPhone) {
		// Wraps the phone number in a one-key JSONObject instead of a DTO. The argument list is a
		// single object whose only key is "senderPhone", holding the caller's value.
		JSONObject jsonObj =new JSONObject();
		jsonObj.put("senderPhone", senderPhone);
		JSONArray jsonArray = new JSONArray();
		jsonArray.add(jsonObj);
		 DeliveryFleetBBusinessHallRequestBean recivePositionRequest = new DeliveryFleetBBusinessHallRequestBean(CommonDto.class);
	        HashMap<String, String> positionParams = new HashMap<String, String>();
	        String alias =DeliveryFleetConstants.getDeliveryOrderAlias();
	        positionParams.put("alias", alias);
	        positionParams.put("service", "com.jd.tms.boss.ws.BossQueryWS");
	        positionParams.put("method", "isSupportCollectingMoney");
	        positionParams.put("param", jsonArray.toString());
	        recivePositionRequest.setTag("isSupportCollectingMoney");
	        recivePositionRequest.setBodyMap(positionParams);
	        recivePositionRequest.setCallBack(this, callBack);
	        recivePositionRequest.setType(101);
	        BaseManagment.perHttpRequest(recivePositionRequest, context);
    }

	@Override
	public void getBNetPrintInfo(Context context, BBusinessHallHttpCallBack httpCallBack, PackagePrintRequest request, String key) {

	}

	/**
	 * This method and the other IHttpCallBack methods below have empty bodies.
	 */
	@Override
	public <T> void onSuccessCallBack(T t, String key) {}

	@Override
	public void onCancelCallBack(String key) {}

	@Override
	public void onFailureCallBack(String key, String msg) {}

	@Override
	public void onError(NetworkError error, String url, String errorStr) {}

	@Override
	public void onStartCallBack(String localClassName) {}

	/**
	 * listener is final so that the anonymous MyLocationInter below can capture it, as the Java
	 * language requires for local variables used inside anonymous classes.
	 */
	@Override
	public void getLocation(Context context, final LocalListener listener) {
		MyLocationUtils utils = new MyLocationUtils(context, new MyLocationUtils.MyLocationInter() {

			@Override
			public void locationSuccess(TencentLocation location) {
				// On success, the Tencent location's latitude and longitude are copied into a new
				// LocationDto. The caller receives this value object rather than the
				// TencentLocation itself.
				LocationDto dto = new LocationDto();
				dto.lat = location.getLatitude();
				dto.lng = location.getLongitude();
				listener.locationSuccess(dto);
			}

			@Override
			public void locationError() {
				// On failure, the listener still receives a LocationDto, with both coordinates set
				// to 0.0. Callers that read coordinates in locationError see exactly 0.0, 0.0.
				LocationDto dto = new LocationDto();
				dto.lat = 0.0;
				dto.lng = 0.0;
				listener.locationError(dto);
				
			}
		});
		// The lookup starts only here, after the callback object has been built. Creating
		// MyLocationUtils alone does not trigger any listener call.
		utils.getLocation(0);
	}

}
