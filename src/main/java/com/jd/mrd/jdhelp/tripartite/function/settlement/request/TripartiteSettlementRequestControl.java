/*
 * Sends six settlement calls through the shared HTTP manager: two paged bill list queries, two
 * detail queries, a submission of adjusted transport data and a fee confirmation with finance.
 * Each method packs its DTO arguments into a fastjson array, serializes that array into the param
 * field, adds a service name, a method name and the charging alias, and hands a
 * TripartiteRequestBean to BaseManagment.perHttpRequest. The bean wraps the caller's listener in
 * TripartiteHttpCallBack and adds appId and user fields to the body. The methods share no state,
 * and replies reach the caller only through the callback, tagged with the method name.
 */
package com.jd.mrd.jdhelp.tripartite.function.settlement.request;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.tripartite.bean.ConfirmedFeaInfoDto;
import com.jd.mrd.jdhelp.tripartite.bean.PageDto;
import com.jd.mrd.jdhelp.tripartite.bean.SubmitedTransDataDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransChargingBillParamDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransFeeBillDetailParamDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransFeeBillParamDto;
import com.jd.mrd.jdhelp.tripartite.request.ResponseCommonDto;
import com.jd.mrd.jdhelp.tripartite.request.ResponsePageCommonDto;
import com.jd.mrd.jdhelp.tripartite.request.TripartiteConstant;
import com.jd.mrd.jdhelp.tripartite.request.TripartiteRequestBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.HashMap;

/**
 * 接口
 */
public class TripartiteSettlementRequestControl {

    /**
     * Paged list of charging bills: the filter goes first and the page second in the param array,
     * so the serialized text has the shape [filter, page]. ResponsePageCommonDto is passed as the
     * reply class, so the data is a page of SimpleTransChargingBillDto.
     */
    public static void requestSimpleTransChargingBills(Context context, IHttpCallBack callback, TransChargingBillParamDto transChargingBillParamDto, PageDto pageDto){
        JSONArray list=new JSONArray();
        list.add(transChargingBillParamDto);
        list.add(pageDto);
        TripartiteRequestBean requestBean=new TripartiteRequestBean(ResponsePageCommonDto.class);
        HashMap<String,String> hashMap=new HashMap<String,String>();
        hashMap.put("service", TripartiteConstant.SERVICE_CHARGING_SERVICE);
        hashMap.put("method", TripartiteConstant.METHOD_GET_SIMPLE_TRANS_CHARGING_BILLS);
        // JSONArray.toString gives JSON text, so param carries all arguments as one string,
        // because the body map is String to String and cannot hold the objects themselves.
        hashMap.put("param", list.toString());
        // The alias is chosen from the build flags at call time, so a change of environment shows
        // on the next request.
        hashMap.put("alias", TripartiteConstant.getChargingAlias());
        // The tag is the method name; the callback receives it back, which lets one listener that
        // serves several of these calls tell which one answered.
        requestBean.setTag(TripartiteConstant.METHOD_GET_SIMPLE_TRANS_CHARGING_BILLS);
        requestBean.setBodyMap(hashMap);
        requestBean.setCallBack(callback);
        // All six methods in this class set this same type value.
        requestBean.setType(101);
        // The bean must be fully set up before this call, since it is handed off here and not
        // touched again.
        BaseManagment.perHttpRequest(requestBean,context);
    }

    /**
     * Same shape as the charging bill query, but for fee bills; it also passes
     * ResponsePageCommonDto, so its page items are typed as SimpleTransChargingBillDto.
     */
    public static void requestSimpleTransFeeBills(Context context, IHttpCallBack callback, TransFeeBillParamDto transFeeBillParamDto, PageDto pageDto){
        JSONArray list=new JSONArray();
        list.add(transFeeBillParamDto);
        list.add(pageDto);
        TripartiteRequestBean requestBean=new TripartiteRequestBean(ResponsePageCommonDto.class);
        HashMap<String,String> hashMap=new HashMap<String,String>();
        hashMap.put("service", TripartiteConstant.SERVICE_CHARGING_SERVICE);
        hashMap.put("method", TripartiteConstant.METHOD_GET_SIMPLE_TRANS_FEE_BILLS);
        hashMap.put("param", list.toString());
        hashMap.put("alias", TripartiteConstant.getChargingAlias());
        requestBean.setTag(TripartiteConstant.METHOD_GET_SIMPLE_TRANS_FEE_BILLS);
        requestBean.setBodyMap(hashMap);
        requestBean.setCallBack(callback);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean,context);
    }

    /**
     * Single-argument detail query on the query service; the reply class is ResponseCommonDto
     * rather than a page type, and the alias is still the charging one.
     */
    public static void requestFeeBillDetail(Context context, IHttpCallBack callback, TransFeeBillDetailParamDto transFeeBillParamDto){
        JSONArray list=new JSONArray();
        list.add(transFeeBillParamDto);
        TripartiteRequestBean requestBean=new TripartiteRequestBean(ResponseCommonDto.class);
        HashMap<String,String> hashMap=new HashMap<String,String>();
        hashMap.put("service", TripartiteConstant.SERVICE_TFC_QUERY_SERVICE);
        hashMap.put("method", TripartiteConstant.METHOD_GET_FEE_BILL_DETAIL);
        hashMap.put("param", list.toString());
        hashMap.put("alias", TripartiteConstant.getChargingAlias());
        requestBean.setTag(TripartiteConstant.METHOD_GET_FEE_BILL_DETAIL);
        requestBean.setBodyMap(hashMap);
        requestBean.setCallBack(callback);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean,context);
    }

    /**
     * Differs from requestFeeBillDetail only in the method name and tag; both take a
     * TransFeeBillDetailParamDto.
     */
    public static void requestTransChargingDetail(Context context, IHttpCallBack callback, TransFeeBillDetailParamDto paramDto){
        JSONArray list=new JSONArray();
        list.add(paramDto);
        TripartiteRequestBean requestBean=new TripartiteRequestBean(ResponseCommonDto.class);
        HashMap<String,String> hashMap=new HashMap<String,String>();
        hashMap.put("service", TripartiteConstant.SERVICE_TFC_QUERY_SERVICE);
        hashMap.put("method", TripartiteConstant.METHOD_GET_TRANS_CHARGING_DETAIL);
        hashMap.put("param", list.toString());
        hashMap.put("alias", TripartiteConstant.getChargingAlias());
        requestBean.setTag(TripartiteConstant.METHOD_GET_TRANS_CHARGING_DETAIL);
        requestBean.setBodyMap(hashMap);
        requestBean.setCallBack(callback);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean,context);
    }

    /**
     * Write call on the business service; the param array holds only the submitted data.
     */
    public static void submitAdjustedTransData(Context context, IHttpCallBack callback, SubmitedTransDataDto paramDto){
        JSONArray list=new JSONArray();
        list.add(paramDto);
        TripartiteRequestBean requestBean=new TripartiteRequestBean(ResponseCommonDto.class);
        HashMap<String,String> hashMap=new HashMap<String,String>();
        hashMap.put("service", TripartiteConstant.SERVICE_TFC_BUSINESS_WS);
        hashMap.put("method", TripartiteConstant.METHOD_SUBMIT_ADJUSTED_TRANS_DATA);
        hashMap.put("param", list.toString());
        hashMap.put("alias", TripartiteConstant.getChargingAlias());
        requestBean.setTag(TripartiteConstant.METHOD_SUBMIT_ADJUSTED_TRANS_DATA);
        requestBean.setBodyMap(hashMap);
        requestBean.setCallBack(callback);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean,context);
    }

    /**
     * Also on the business service, with the same body layout as submitAdjustedTransData; only the
     * method name, tag and argument type differ.
     */
    public static void confirmFeeWithFinance(Context context, IHttpCallBack callback, ConfirmedFeaInfoDto paramDto){
        JSONArray list=new JSONArray();
        list.add(paramDto);
        TripartiteRequestBean requestBean=new TripartiteRequestBean(ResponseCommonDto.class);
        HashMap<String,String> hashMap=new HashMap<String,String>();
        hashMap.put("service", TripartiteConstant.SERVICE_TFC_BUSINESS_WS);
        hashMap.put("method", TripartiteConstant.METHOD_CONFIRM_FEE_WITH_FINANCE);
        hashMap.put("param", list.toString());
        hashMap.put("alias", TripartiteConstant.getChargingAlias());
        requestBean.setTag(TripartiteConstant.METHOD_CONFIRM_FEE_WITH_FINANCE);
        requestBean.setBodyMap(hashMap);
        requestBean.setCallBack(callback);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean,context);
    }
}
