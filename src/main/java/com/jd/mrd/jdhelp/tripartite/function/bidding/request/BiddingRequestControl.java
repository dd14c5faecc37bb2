/*
 * Static helpers that each send one call to a remote web service, all built the same way. Each
 * packs its arguments, in the positional order the remote method reads them, into a fastjson
 * JSONArray serialized into the "param" entry of a body map that also names the service, the
 * method and an alias from TripartiteConstant. The request bean gets the reply class to parse
 * into, a tag equal to the remote method name, the caller's IHttpCallBack and type 101, and is
 * then handed to BaseManagment.perHttpRequest. Nothing is returned; the parsed reply goes to the
 * callback, where callers such as the quote screen tell calls apart by tag.
 */
package com.jd.mrd.jdhelp.tripartite.function.bidding.request;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.tripartite.bean.ApplyDto;
import com.jd.mrd.jdhelp.tripartite.bean.FastBidBillDto;
import com.jd.mrd.jdhelp.tripartite.bean.FastBidDiscussBillDto;
import com.jd.mrd.jdhelp.tripartite.bean.FastBidQuoteBillDto;
import com.jd.mrd.jdhelp.tripartite.bean.PageDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransitApplyBillDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransitJobBillDto;
import com.jd.mrd.jdhelp.tripartite.bean.VehicleTemperatureDto;
import com.jd.mrd.jdhelp.tripartite.request.BiddingLongResponseCommonDto;
import com.jd.mrd.jdhelp.tripartite.request.BiddingLongResulCommonDto;
import com.jd.mrd.jdhelp.tripartite.request.BiddingShortResponseCommonDto;
import com.jd.mrd.jdhelp.tripartite.request.BiddingSingleResulCommonDto;
import com.jd.mrd.jdhelp.tripartite.request.ResponseCommonDto;
import com.jd.mrd.jdhelp.tripartite.request.TripartiteBiddingRequestBean;
import com.jd.mrd.jdhelp.tripartite.request.TripartiteConstant;
import com.jd.mrd.jdhelp.tripartite.request.TripartiteRequestBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.HashMap;

/**
 * 功能：电子竞价快速接单快速请求集合 
 *
 */
public class BiddingRequestControl {
	
	/**
	 * 查询单独接单单据
	 * @param context
	 * @param back
	 * @param bill
	 * @param page
	 */
	public static void queryTransitJobBills(final Context context,
			final IHttpCallBack back, TransitJobBillDto bill,
			PageDto<TransitJobBillDto> page) {
		// This is the only call here without a token or mobile parameter: the array is just [bill,
		// page], and fastjson writes each bean as a JSON object.
		JSONArray denArrays = new JSONArray();
		denArrays.add(bill);
		denArrays.add(page);
		// Transit-job lists parse into the short-bidding reply wrapper, while the two bid-bill
		// list queries below use the long one.
		TripartiteRequestBean coBean = new TripartiteRequestBean(BiddingShortResponseCommonDto.class);
		HashMap<String, String> coMap = new HashMap<String, String>();
		coMap.put("service", "com.jd.tms.rfq.ws.RfqSelectWS");
		coMap.put("method", "selectTransitJobBillByPage");
		// toString yields the JSON text of the whole array, which is sent as one string field
		// rather than as nested JSON.
		coMap.put("param", denArrays.toString());
		// Calls to the rfq services use the single-bidding alias; calls to the bid services use
		// the long-bidding alias.
		coMap.put("alias", TripartiteConstant.getSingleBiddingAlias());
		coBean.setTag("selectTransitJobBillByPage");
		coBean.setBodyMap(coMap);
		coBean.setCallBack(back);
		coBean.setType(101);
		// The reply is delivered through back, not returned, so callers must handle it in their
		// callback.
		BaseManagment.perHttpRequest(coBean, context);
	}
	
	/**
	 * 查询长期竞价单据
	 * @param context
	 * @param back
	 * @param Mobile
	 * @param bill
	 * @param page
	 */
	public static void queryFastBidBills(final Context context,
			final IHttpCallBack back, String Mobile, FastBidBillDto bill,
			PageDto<FastBidBillDto> page) {
		// Parameters go mobile parameter first, then filter bill, then page; the remote side reads
		// them by position, so reordering these adds breaks the call.
		JSONArray denArrays = new JSONArray();
		denArrays.add(Mobile);
		denArrays.add(bill);
		denArrays.add(page);
		TripartiteRequestBean coBean = new TripartiteRequestBean(BiddingLongResponseCommonDto.class);
		HashMap<String, String> coMap = new HashMap<String, String>();
		coMap.put("service", "com.jd.tms.bid.ws.BidSelectWS");
		coMap.put("method", "selectFastBidBillDtoByJdCount");
		coMap.put("param", denArrays.toString());
		coMap.put("alias", TripartiteConstant.getLongBiddingAlias());
		coBean.setTag("selectFastBidBillDtoByJdCount");
		coBean.setBodyMap(coMap);
		coBean.setCallBack(back);
		coBean.setType(101);
		BaseManagment.perHttpRequest(coBean, context);
	}
	
	/**
	 * 保存报价
	 * @param context
	 * @param back
	 * @param Mobile
	 * @param bill
	 */
	public static void saveQuoteBill(final Context context,
			final IHttpCallBack back, String Mobile, FastBidQuoteBillDto bill) {
		// For a mobile value "m" and a quote with bidBillCode "B1", param becomes
		// ["m",{...,"bidBillCode":"B1",...}]; with fastjson's default settings, null fields such
		// as an unset id are left out.
		JSONArray denArrays = new JSONArray();
		denArrays.add(Mobile);
		denArrays.add(bill);
		TripartiteRequestBean coBean = new TripartiteRequestBean(
				ResponseCommonDto.class);
		HashMap<String, String> coMap = new HashMap<String, String>();
		coMap.put("service", "com.jd.tms.bid.ws.BidAccessWS");
		coMap.put("method", "doSaveQuoteBill");
		coMap.put("param", denArrays.toString());
		coMap.put("alias", TripartiteConstant.getLongBiddingAlias());
		// The quote screen matches this tag with endsWith to handle the save reply.
		coBean.setTag("doSaveQuoteBill");
		coBean.setBodyMap(coMap);
		coBean.setCallBack(back);
		coBean.setType(101);
		BaseManagment.perHttpRequest(coBean, context);
	}
	
	
	/**
	 * 获取单据的报价记录
	 * @param context
	 * @param back
	 * @param Mobile
	 * @param bidBillCode
	 */
	public static void queryFastBidQuoteBills(final Context context,
			final IHttpCallBack back, String Mobile, String bidBillCode) {
		// The bill code goes in as a bare JSON string, e.g. ["m","B1"].
		JSONArray denArrays = new JSONArray();
		denArrays.add(Mobile);
		denArrays.add(bidBillCode);
		// This is the only method here using TripartiteBiddingRequestBean; the reply parses into
		// BiddingLongResulCommonDto, whose data the quote screen reads as a list of quote DTOs.
		TripartiteBiddingRequestBean coBean = new TripartiteBiddingRequestBean(
				BiddingLongResulCommonDto.class);
		HashMap<String, String> coMap = new HashMap<String, String>();
		coMap.put("service", "com.jd.tms.bid.ws.BidQueryWS");
		coMap.put("method", "getFastBidQuoteBillByJdCount");
		coMap.put("param", denArrays.toString());
		coMap.put("alias", TripartiteConstant.getLongBiddingAlias());
		coBean.setTag("getFastBidQuoteBillByJdCount");
		coBean.setBodyMap(coMap);
		coBean.setCallBack(back);
		coBean.setType(101);
		BaseManagment.perHttpRequest(coBean, context);
	}
	
	/**
	 * 根据物流公司和条件查询竞价单和对应的报价
	 * @param context
	 * @param back
	 * @param appToken
	 * @param bidBillDto
	 * @param pageDto
	 */
	public static void queryFastBidAndQuoteBillsByPage(final Context context, final IHttpCallBack back,
			String appToken, FastBidBillDto bidBillDto, PageDto<FastBidBillDto> pageDto) {
		// This has the same argument layout as queryFastBidBills (token, filter bill, page) but
		// calls a different remote method under its own tag, so callbacks must not confuse the two
		// list replies.
		JSONArray denArrays = new JSONArray();
		denArrays.add(appToken);
		denArrays.add(bidBillDto);
		denArrays.add(pageDto);
		TripartiteRequestBean coBean = new TripartiteRequestBean(BiddingLongResponseCommonDto.class);
		HashMap<String, String> coMap = new HashMap<String, String>();
		coMap.put("service", "com.jd.tms.bid.ws.BidSelectWS");
		coMap.put("method", "selectFastBidAndQuoteBillByPageNew");
		coMap.put("param", denArrays.toString());
		coMap.put("alias", TripartiteConstant.getLongBiddingAlias());
		coBean.setTag("selectFastBidAndQuoteBillByPageNew");
		coBean.setBodyMap(coMap);
		coBean.setCallBack(back);
		coBean.setType(101);
		BaseManagment.perHttpRequest(coBean, context);		
	}

	/**
	 * 根据接单编号获取接单详情
	 * @param context
	 * @param back
	 * @param appToken
	 * @param code
	 */
	public static void queryTransitJobAndApplyInfoByCode(final Context context,
			final IHttpCallBack back, String appToken, String code) {
		// Token comes first, then the job code; the reply parses into the single-result wrapper
		// rather than a list wrapper.
		JSONArray denArrays = new JSONArray();
		denArrays.add(appToken);
		denArrays.add(code);
		TripartiteRequestBean coBean = new TripartiteRequestBean(BiddingSingleResulCommonDto.class);
		HashMap<String, String> coMap = new HashMap<String, String>();
		coMap.put("service", "com.jd.tms.rfq.ws.RfqQueryWS");
		coMap.put("method", "getTransitJobAndApplyInfoDtoByCode");
		coMap.put("param", denArrays.toString());
		coMap.put("alias", TripartiteConstant.getSingleBiddingAlias());
		coBean.setTag("getTransitJobAndApplyInfoDtoByCode");
		coBean.setBodyMap(coMap);
		coBean.setCallBack(back);
		coBean.setType(101);
		BaseManagment.perHttpRequest(coBean, context);
	}
	
	/**
	 * 申请接单
	 * @param context
	 * @param back
	 * @param applyDto
	 * @param appToken
	 */
	public static void applyTransitJob(final Context context,
			final IHttpCallBack back, ApplyDto applyDto, String appToken) {
		// Here the order is reversed, with the apply DTO first and the token second; the remote
		// method reads arguments by position, so this order must be kept.
		JSONArray denArrays = new JSONArray();
		denArrays.add(applyDto);
		denArrays.add(appToken);
		TripartiteRequestBean coBean = new TripartiteRequestBean(ResponseCommonDto.class);
		HashMap<String, String> coMap = new HashMap<String, String>();
		coMap.put("service", "com.jd.tms.rfq.ws.RfqTransitWS");
		coMap.put("method", "applyTransitJob");
		coMap.put("param", denArrays.toString());
		coMap.put("alias", TripartiteConstant.getSingleBiddingAlias());
		coBean.setTag("applyTransitJob");
		coBean.setBodyMap(coMap);
		coBean.setCallBack(back);
		coBean.setType(101);
		BaseManagment.perHttpRequest(coBean, context);
	}
	
	/**
	 * 提交议价
	 * @param context
	 * @param back
	 * @param fastBidDiscussToFormDto
	 * @param appToken
	 */
	public static void saveDiscuss(final Context context,
			final IHttpCallBack back, FastBidDiscussBillDto fastBidDiscussToFormDto, String appToken) {
		// This shares its doc title with submitDiscussPrice but differs: it sends a discussion
		// bill to the bid access service under the long-bidding alias, while that sends a transit
		// apply bill to the transit service.
		JSONArray denArrays = new JSONArray();
		denArrays.add(fastBidDiscussToFormDto);
		denArrays.add(appToken);
		TripartiteRequestBean coBean = new TripartiteRequestBean(ResponseCommonDto.class);
		HashMap<String, String> coMap = new HashMap<String, String>();
		coMap.put("service", "com.jd.tms.bid.ws.BidAccessWS");
		coMap.put("method", "doSaveDiscuss");
		coMap.put("param", denArrays.toString());
		coMap.put("alias", TripartiteConstant.getLongBiddingAlias());
		coBean.setTag("doSaveDiscuss");
		coBean.setBodyMap(coMap);
		coBean.setCallBack(back);
		coBean.setType(101);
		BaseManagment.perHttpRequest(coBean, context);
	}

	/**
	 * 取消竞价报价
	 * @param context
	 * @param back
	 * @param appToken
	 * @param code
	 */
	public static void cancelFastBidQuoteBill(final Context context,
			final IHttpCallBack back, String appToken, String code) {
		// This goes to the bid access service under the long-bidding alias, unlike
		// cancelQuotePrice below, which has the same argument layout but calls the transit
		// service.
		JSONArray denArrays = new JSONArray();
		denArrays.add(appToken);
		denArrays.add(code);
		TripartiteRequestBean coBean = new TripartiteRequestBean(ResponseCommonDto.class);
		HashMap<String, String> coMap = new HashMap<String, String>();
		coMap.put("service", "com.jd.tms.bid.ws.BidAccessWS");
		coMap.put("method", "cancelFastBidQuoteBill");
		coMap.put("param", denArrays.toString());
		coMap.put("alias", TripartiteConstant.getLongBiddingAlias());
		coBean.setTag("cancelFastBidQuoteBill");
		coBean.setBodyMap(coMap);
		coBean.setCallBack(back);
		coBean.setType(101);
		BaseManagment.perHttpRequest(coBean, context);
	}
	
	/**
	 * 取消报价
	 * @param context
	 * @param back
	 * @param appToken
	 * @param code
	 */
	public static void cancelQuotePrice(final Context context,
			final IHttpCallBack back, String appToken, String code) {
		JSONArray denArrays = new JSONArray();
		denArrays.add(appToken);
		denArrays.add(code);
		TripartiteRequestBean coBean = new TripartiteRequestBean(ResponseCommonDto.class);
		HashMap<String, String> coMap = new HashMap<String, String>();
		coMap.put("service", "com.jd.tms.rfq.ws.RfqTransitWS");
		coMap.put("method", "cancelQuotePrice");
		coMap.put("param", denArrays.toString());
		// This alias is also used by submitDiscussPrice, not the single-bidding alias of the other
		// transit-service calls.
		coMap.put("alias", TripartiteConstant.cancelQuotePriceAlias());
		coBean.setTag("cancelQuotePrice");
		coBean.setBodyMap(coMap);
		coBean.setCallBack(back);
		coBean.setType(101);
		BaseManagment.perHttpRequest(coBean, context);
	}
	
	/**
	 * 提交议价
	 * @param context
	 * @param back
	 * @param transitApplyBill
	 * @param appToken
	 */
	public static void submitDiscussPrice(final Context context,
			final IHttpCallBack back, TransitApplyBillDto transitApplyBill, String appToken) {
		// The apply bill comes first and the token second, the same order as applyTransitJob.
		JSONArray denArrays = new JSONArray();
		denArrays.add(transitApplyBill);
		denArrays.add(appToken);
		TripartiteRequestBean coBean = new TripartiteRequestBean(ResponseCommonDto.class);
		HashMap<String, String> coMap = new HashMap<String, String>();
		coMap.put("service", "com.jd.tms.rfq.ws.RfqTransitWS");
		coMap.put("method", "submitDiscussPrice");
		coMap.put("param", denArrays.toString());
		coMap.put("alias", TripartiteConstant.cancelQuotePriceAlias());
		coBean.setTag("submitDiscussPrice");
		coBean.setBodyMap(coMap);
		coBean.setCallBack(back);
		coBean.setType(101);
		BaseManagment.perHttpRequest(coBean, context);
	}
	
	/**
	 * 获取正在执行单据的数量
	 * @param context
	 * @param back
	 * @param code
	 */
	public static void getDoingCountByDriverCode(final Context context,
			final IHttpCallBack back, String code) {
		JSONArray denArrays = new JSONArray();
		// The driver code is the only parameter, so param is a one-element array such as ["D1"];
		// the reply parses into VehicleTemperatureDto under the data-query alias.
		denArrays.add(code);
		TripartiteRequestBean coBean = new TripartiteRequestBean(VehicleTemperatureDto.class);
		HashMap<String, String> coMap = new HashMap<String, String>();
		coMap.put("service", "com.jd.tms.data.ws.DataQueryWS");
		coMap.put("method", "getDoingCountByDriverCode");
		coMap.put("param", denArrays.toString());
		coMap.put("alias", TripartiteConstant.dataQueryWSAlias());
		coBean.setTag("getDoingCountByDriverCode");
		coBean.setBodyMap(coMap);
		coBean.setCallBack(back);
		coBean.setType(101);
		BaseManagment.perHttpRequest(coBean, context);
	}
	
}
