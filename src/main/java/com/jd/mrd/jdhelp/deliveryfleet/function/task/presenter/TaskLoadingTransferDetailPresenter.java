/*
 * Fetches the bill details of one work item and saves the counts the user actually entered.
 * loadWorkItemDetail and saveWorkItemDetailBillCount each build a body map of service, method and
 * param, give the request a tag and post it through BaseManagment with this object as the
 * callback. onSuccessCallBack then dispatches on the tag suffix: it either shows the detail list
 * or reports the save result. Transport failures and errors go to showMessage, the same channel
 * used for a save result whose code is not 1.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.presenter;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.base.NewDeliveryHttpRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.interf.TaskLoadingTransferDetailIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkItemDetailRealCountRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkItemDetailRealCountResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.WorkItemDetailByItemDetailResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.WorkItemDetailDto;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TaskLoadingTransferDetailPresenter implements TaskLoadingTransferDetailIContract.IPresent, IHttpCallBack {
    /**
     * Log tag only; it is separate from the request tags that onSuccessCallBack compares against.
     */
    public final String tag = getClass().getSimpleName();
    private TaskLoadingTransferDetailIContract.IUView view;
    private Activity activity;

    public TaskLoadingTransferDetailPresenter(Activity activity, BaseIView view) {
        this.view = (TaskLoadingTransferDetailIContract.IUView) view;
        this.activity = activity;
    }

    /**
     * The response is parsed as WorkItemDetailByItemDetailResponseDto and comes back to
     * onSuccessCallBack under the tag getWorkItemDetailByItemCode.
     */
    public void loadWorkItemDetail(Context mContext, String workItemCode) {

        NewDeliveryHttpRequestBean baseRequest = new NewDeliveryHttpRequestBean(WorkItemDetailByItemDetailResponseDto.class);
        final HashMap<String, String> map = new HashMap<>();
        map.put("service", "com.jd.tms.tfc.ws.TfcSelectWS");
        map.put("method", "getWorkItemDetailByItemCode");
        // The param is the code wrapped in double quotes, so a code ABC123 is sent as the JSON
        // string literal "ABC123".
        String js = "\"" + workItemCode + "\"";
        map.put("param", js);
        baseRequest.setTag("getWorkItemDetailByItemCode");
        baseRequest.setBodyMap(map);
        baseRequest.setCallBack(this);
        baseRequest.setType(101);
        BaseManagment.perHttpRequest(baseRequest, mContext);
    }

    /**
     * Saves real bill counts for every row in data under one work item code, so data must not be
     * null. Each row is copied into a request DTO with bill type 9, the current user code and the
     * current time. The DTOs are then turned into maps by buildRealCountParams.
     */
    public void saveWorkItemDetailBillCount(Context mContext, String transWorkItemCode, List<WorkItemDetailDto> data) {
        JSONArray jsonArray = new JSONArray();
        List<TransWorkItemDetailRealCountRequestDto> detailRealCountList = new ArrayList<>();
        for (WorkItemDetailDto itemDetail : data) {
            TransWorkItemDetailRealCountRequestDto dto = new TransWorkItemDetailRealCountRequestDto();
            dto.setTransWorkItemCode(transWorkItemCode);
            dto.setReserveBillCode(itemDetail.getReserveBillCode());
            dto.setPurchaseBillCode(itemDetail.getPurchaseBillCode());
            dto.setBillType(9);
            dto.setBillCode(itemDetail.getBillCode());
            dto.setBillName(itemDetail.getBillName());
            dto.setRealBillCount(itemDetail.getRealBillCount());
            dto.setOperateUserCode(CommonBase.getUserCode());
            dto.setOperateTime(new Date());
            jsonArray.add(dto);
            detailRealCountList.add(dto);
        }
        // The outer array makes param a one-element JSON array whose element is the list of maps,
        // as in [[{...},{...}]]. An empty data list gives [[]].
        JSONArray array = new JSONArray();
        array.add(buildRealCountParams(transWorkItemCode, detailRealCountList));
        NewDeliveryHttpRequestBean baseRequest = new NewDeliveryHttpRequestBean(TransWorkItemDetailRealCountResponseDto.class);
        final HashMap<String, String> map = new HashMap<>();
        map.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
        map.put("method", "doSaveWorkItemDetailBillCount");
        String js = array.toString();
        map.put("param", js);
        baseRequest.setTag("doSaveWorkItemDetailBillCount");
        baseRequest.setBodyMap(map);
        baseRequest.setCallBack(this);
        baseRequest.setType(101);
        BaseManagment.perHttpRequest(baseRequest, mContext);
    }

    /**
     * 组装保存实际单据数量的请求参数
     */
    private static List<Map<String, Object>> buildRealCountParams(
            String transWorkItemCode, List<TransWorkItemDetailRealCountRequestDto> stows) {
        // Null or empty input returns an empty, non-null list, so the caller can always add the
        // result to its outer array.
        List<Map<String, Object>> paramsList = new ArrayList<>();
        if (stows != null && !stows.isEmpty()) {
            for (TransWorkItemDetailRealCountRequestDto stow : stows) {
                // TreeMap orders keys by string comparison. That puts "@type" first, because '@'
                // sorts before lowercase letters, and first is where fastjson reads a type hint
                // from.
                Map<String, Object> paramsMap = new TreeMap();
                paramsMap.put("@type", "com.jd.tms.tfc.dto.TransWorkItemDetailRealCountDto");
                paramsMap.put("transWorkItemCode", transWorkItemCode);
                paramsMap.put("reserveBillCode", stow.getReserveBillCode());
                paramsMap.put("purchaseBillCode", stow.getPurchaseBillCode());
                paramsMap.put("billType", stow.getBillType());
                paramsMap.put("billName", stow.getBillName());
                paramsMap.put("billCode", stow.getBillCode());
                paramsMap.put("realBillCount", stow.getRealBillCount());
                // User code and time are read afresh instead of taken from stow, so the time sent
                // is when this map was built.
                paramsMap.put("operateUserCode", CommonBase.getUserCode());
                paramsMap.put("operateTime",new Date());
                paramsList.add(paramsMap);
            }
            return paramsList;
        } else {
            return paramsList;
        }
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        JDLog.log(this.tag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());
        if (tag.endsWith("getWorkItemDetailByItemCode")) {
            WorkItemDetailByItemDetailResponseDto workItemDetailResponse = (WorkItemDetailByItemDetailResponseDto) data;
            // A missing or empty list leaves the view unchanged.
            if (workItemDetailResponse == null || workItemDetailResponse.getData() == null || workItemDetailResponse.getData().size() <= 0) {
            } else {
                List<WorkItemDetailDto> workItemDetailDtos = workItemDetailResponse.getData();
                view.showWorkItemDetails(workItemDetailDtos);
            }
        } else if (tag.endsWith("doSaveWorkItemDetailBillCount")) {
            TransWorkItemDetailRealCountResponseDto transWorkItemDetailRealCountResponseDto = (TransWorkItemDetailRealCountResponseDto) data;
            if (transWorkItemDetailRealCountResponseDto != null) {
                // A code of 1 is routed to showError and any other code to showMessage; both show
                // the server's message. A null response shows nothing.
                if (transWorkItemDetailRealCountResponseDto.getCode() == 1) {
                    view.showError(transWorkItemDetailRealCountResponseDto.getMessage());
                } else {
                    view.showMessage(transWorkItemDetailRealCountResponseDto.getMessage());
                }
            }
        }
    }

    @Override
    public void onFailureCallBack(String msg, String tag) {
        view.showMessage(msg);
    }


    @Override
    public void onError(NetworkError error, String msg, String tag) {
        view.showMessage(msg);
    }

    @Override
    public void onCancelCallBack(String tag) {

    }

    @Override
    public void onStartCallBack(String tag) {

    }
}
