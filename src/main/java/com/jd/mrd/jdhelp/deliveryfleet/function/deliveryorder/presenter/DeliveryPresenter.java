/*
 * Connects DeliveryActivity to the network layer. Submit methods pass non-null DTOs to
 * NetEngineDelivery, the reason loaders call NetEngineAbnormal.getDictList, and bill detail goes
 * through DeliveryFleetSendRequestControl, each with this presenter as the callback.
 * onSuccessCallBack routes each reply by checking which tag its method string ends with, casts the
 * object to that branch's response type and updates the activity. Failure, error, start and cancel
 * callbacks are passed to the activity unchanged.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.presenter;

import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetDictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model.OrderInCarriagePlanResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.model.NetEngineAbnormal;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.DeliveryContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.NetEngineDelivery;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.OrderRejectRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.OrderRetryRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.model.OrderSignRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.view.DeliveryActivity;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

public class DeliveryPresenter implements DeliveryContract.DPresenter, IHttpCallBack {

    private DeliveryActivity activity;
    /**
     * Each tag is matched by suffix in onSuccessCallBack, so tags must stay distinct and none may
     * end another tag or "getOneOrderBillDetails", or replies reach the wrong branch.
     */
    private final String signTag = "doDeliverySign1";
    private final String rejectTag = "doDeliveryReject1";
    private final String retryTag = "doDeliveryRetry1";
    private final String consultTag = "doDeliveryConsult";
    private final String rejectReasonTag = "tag_reject_reason1";//拒收原因
    private final String retryReasonTag = "tag_retry_reason1";//重试原因

    public DeliveryPresenter( DeliveryActivity activity) {
        this.activity = activity;
    }

    /**
     * The reply comes back with a method ending in "getOneOrderBillDetails" and is handled by the
     * first branch of onSuccessCallBack.
     */
    public void loadBillDetail(BillInCarriagePlanDto billInCarriagePlanDto) {
        DeliveryFleetSendRequestControl.getBillInCarriagePlanDetailByDriver(activity, this, billInCarriagePlanDto);
    }


    public void submitSign(OrderSignRequestDto orderSignRequestDto) {
        // A null DTO returns without any request or callback, so the activity gets no start,
        // success or failure signal.
        if(orderSignRequestDto == null){
            return;
        }
        NetEngineDelivery.getInstance().doWithDeliverySign(activity, orderSignRequestDto, "doDeliverySign", signTag, this);
    }

    public void submitReject(OrderRejectRequestDto orderRejectRequestDto) {
        if(orderRejectRequestDto == null){
            return;
        }
        NetEngineDelivery.getInstance().doWithDeliveryReject(activity, orderRejectRequestDto, "doDeliveryReject", rejectTag, this);
    }

    /**
     * Sends a retry DTO under the remote method "doDeliveryConsult" with consultTag, so its reply
     * lands in the consult branch, not the retry branch.
     */
    public void submitConsult(OrderRetryRequestDto orderRetryRequestDto) {
        if(orderRetryRequestDto == null){
            return;
        }
        NetEngineDelivery.getInstance().doWithDeliveryRetry(activity, orderRetryRequestDto, "doDeliveryConsult", consultTag, this);
    }

    public void submitRetry(OrderRetryRequestDto orderRetryRequestDto) {
        if(orderRetryRequestDto == null){
            return;
        }
        NetEngineDelivery.getInstance().doWithDeliveryRetry(activity, orderRetryRequestDto, "doDeliveryRetry", retryTag, this);
    }

    public void loadRejectReasons() {
        // The reject and retry reason loads differ only in the dictionary code strings and the
        // tag; the tag alone decides which list setter runs.
        NetEngineAbnormal.getInstance().getDictList(activity, "1071", 2, "1071", "getDictList", rejectReasonTag, this);
    }

    public void loadRetryReasons() {
        NetEngineAbnormal.getInstance().getDictList(activity, "1072", 2, "1072", "getDictList", retryReasonTag, this);
    }

    @Override
    public <T> void onSuccessCallBack(T object, String method) {
        // Branches are tested in order and the first suffix match wins.
        if(method.endsWith("getOneOrderBillDetails")){
            OrderInCarriagePlanResponseDto responseDto = (OrderInCarriagePlanResponseDto)object;
            // Stays true unless both the response and its data are non-null, so a null response or
            // null data each end in showNullValueToast.
            boolean isShowNullValue = true;
            if(responseDto != null && responseDto.getData() != null){
                BillInCarriagePlanDto orderInCarriagePlanDto = responseDto.getData();
                if(orderInCarriagePlanDto != null){
                    activity.bindOrderInfo(orderInCarriagePlanDto);
                    isShowNullValue = false;
                }
            }
            if(isShowNullValue){
                activity.showNullValueToast();
            }

        } else if(method.endsWith(signTag)){
            MsgResponseInfo msgResponseInfo = (MsgResponseInfo) object;
            // Only code 1 counts as success. For example, code 0 with message "x" calls
            // showToast("x"), and a null response shows "请求失败".
            if (msgResponseInfo != null && msgResponseInfo.getCode() == 1) {
                activity.showSignSuccessDialog();
            } else {
                activity.showToast(msgResponseInfo != null ? msgResponseInfo.getMessage() : "请求失败");
            }

        } else if(method.endsWith(rejectTag)){
            MsgResponseInfo msgResponseInfo = (MsgResponseInfo) object;
            if (msgResponseInfo != null && msgResponseInfo.getCode() == 1) {
                activity.showRejectSuccessDialog();
            } else {
                activity.showSignMessage(msgResponseInfo != null ? msgResponseInfo.getMessage() : "请求失败");
            }

        } else if(method.endsWith(retryTag)){
            MsgResponseInfo msgResponseInfo = (MsgResponseInfo) object;
            if (msgResponseInfo != null && msgResponseInfo.getCode() == 1) {
                activity.showRetrySuccessDialog();
            } else {
                activity.showRejectMessage(msgResponseInfo != null ? msgResponseInfo.getMessage() : "请求失败");
            }

        } else if(method.endsWith(rejectReasonTag)){
            GetDictDto getDictDto = (GetDictDto)object;
            // A non-null DTO is expected to carry a non-null data list; an empty list, like a null
            // DTO, calls showRejectDictError.
            if(getDictDto != null && !getDictDto.getData().isEmpty()){
                activity.setRejectReasons(getDictDto.getData());
            } else {
                activity.showRejectDictError();
            }

        } else if(method.endsWith(retryReasonTag)){
            GetDictDto getDictDto = (GetDictDto)object;
            // Same rule as the reject reasons: a non-empty list goes to setRetryReasons, and
            // anything else calls showRetryDictError.
            if(getDictDto != null && !getDictDto.getData().isEmpty()){
                activity.setRetryReasons(getDictDto.getData());
            } else {
                activity.showRetryDictError();
            }

        } else if(method.endsWith(consultTag)){
            MsgResponseInfo msgResponseInfo = (MsgResponseInfo) object;
            // Code 1 opens the audit success dialog; any other code shows the server message, or
            // "请求失败" if the response is null.
            if (msgResponseInfo != null && msgResponseInfo.getCode() == 1) {
                activity.showRejectAuditSuccessDialog();
            } else {
                activity.showRetryMessage(msgResponseInfo != null ? msgResponseInfo.getMessage() : "请求失败");
            }

        }
    }

    /**
     * The activity must provide matching onFailureCallBack, onError, onStartCallBack and
     * onCancelCallBack methods, since all four are delegated to it without filtering by method.
     */
    @Override
    public void onFailureCallBack(String method, String message) {
        activity.onFailureCallBack(method, message);
    }

    @Override
    public void onError(NetworkError networkError, String s, String s1) {
        activity.onError(networkError, s, s1);
    }

    @Override
    public void onStartCallBack(String method) {
        activity.onStartCallBack(method);
    }

    @Override
    public void onCancelCallBack(String method) {
        activity.onCancelCallBack(method);
    }
}
