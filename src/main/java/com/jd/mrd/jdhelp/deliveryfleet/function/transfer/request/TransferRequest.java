/*
 * Builds and sends the driver-side requests for loading, unloading and changing vehicles on
 * transport work items, with one static method per remote call. Several methods first check their
 * required arguments and return without sending anything when one is empty. Each then packs its
 * arguments, plus the carrier type and driver code read from CommonBase at call time, into a JSON
 * array parameter. That parameter goes into a map with the remote service, method and alias, and a
 * NewDeliveryHttpRequestBean carries the map and the caller's callback to
 * BaseManagment.perHttpRequest. No state is kept between calls, so the order of a flow, such as
 * scanning bills before a complete call, is left to the callers and the server.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.request;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.base.NewDeliveryHttpRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.ApplyChangeCarDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.BillScanDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.ChangeCarConfirmDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferSimpleDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkItemTransferSimpleResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransWorkSimpleItemResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.model.TransferResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Has only static methods and no fields; every method ends with setType(101) and perHttpRequest,
 * and sets the tag to the remote method name.
 */
public class TransferRequest {

    /**
     * 查询运单中属于有效配载状态的运单
     * @param context
     * @param workItemCode
     * @param callBack
     */
    public static void getValidTransBookBill(Context context, String workItemCode, IHttpCallBack callBack) {
        // TextUtils.isEmpty treats null and "" alike; either ends the call silently, and callBack
        // is never invoked, so a caller waiting on it gets nothing.
        if (TextUtils.isEmpty(workItemCode)) {
            return;
        }
        // The param is a JSON array of argument values: a workItemCode of A1 is sent as ["A1"].
        List<Object> list = new ArrayList<Object>();
        list.add(workItemCode);
        // The class passed to the bean differs by call: TransferResponseDto here, MsgResponseInfo
        // for carUnloadComplete and cancelApply, and list-bearing response classes for the
        // queries.
        NewDeliveryHttpRequestBean bean = new NewDeliveryHttpRequestBean(TransferResponseDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        // The four driver and item lookups use TfcQueryWS; every other call in this class,
        // getToConfirmChangeCarItem included, uses TfcTransWorkWS.
        map.put("service", "com.jd.tms.tfc.ws.TfcQueryWS");
        map.put("method", "getValidTransBookBillByWorkItemCode");
        map.put("param", JSON.toJSONString(list));
        // The alias is fetched from DeliveryFleetConstants on each request, not cached in this
        // class.
        map.put("alias", DeliveryFleetConstants.getNewAlias());
        // The tag repeats the remote method name, as it does in every method here; keep them equal
        // when adding a call.
        bean.setTag("getValidTransBookBillByWorkItemCode");
        bean.setBasicQueryBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);
        // The method returns void, so any reply reaches the caller only through the callback set
        // above.
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 运单在装车扫描
     * @param context
     * @param billCode
     * @param transWorkItemCode
     * @param callBack
     */
    public static void carLoadScan(Context context, String billCode, String transWorkItemCode, int validateFlag,
                                   IHttpCallBack callBack) {
        // Both the bill code and the work item code are required; if either is empty, no request
        // is sent and no callback fires.
        if (TextUtils.isEmpty(billCode) || TextUtils.isEmpty(transWorkItemCode)) {
            return;
        }
        // Only the fields set below carry values; transferNum stays 0 and vehicleNumber stays
        // null, and fastjson leaves the null field out of the payload.
        BillScanDto dto = new BillScanDto();
        dto.billCode = billCode;
        dto.transWorkItemCode = transWorkItemCode;
        // Carrier type and driver code are whatever CommonBase holds when the request is built,
        // not values passed in by the caller.
        dto.carrierType = CommonBase.getCarrierType();
        dto.carrierDriverCode = CommonBase.getDriverCode();
        // validateFlag is passed through unchanged; carLoadScan is the only method in this class
        // that sets it.
        dto.validateFlag = validateFlag;
        // The DTO is the sole element of a JSON array, so the param looks like [{...}] rather than
        // a bare object.
        JSONArray array = new JSONArray();
        array.add(dto);
        NewDeliveryHttpRequestBean bean = new NewDeliveryHttpRequestBean(TransferResponseDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
        map.put("method", "doCarLoadScan");
        // array.toString() serializes through fastjson, writing the DTO's public fields.
        map.put("param", array.toString());
        map.put("alias", DeliveryFleetConstants.getNewAlias());
        bean.setTag("doCarLoadScan");
        bean.setBasicQueryBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 运单装车完成
     * @param context
     * @param callBack
     */
    public static void carLoadComplete(Context context, String transWorkItemCode, IHttpCallBack callBack) {
        // Only the work item is needed to finish loading; the bill codes scanned earlier are not
        // part of this request.
        if (TextUtils.isEmpty(transWorkItemCode)) {
            return;
        }
        // billCode stays null and is dropped from the JSON, while validateFlag and transferNum go
        // out as 0.
        BillScanDto dto = new BillScanDto();
        dto.transWorkItemCode = transWorkItemCode;
        dto.carrierType = CommonBase.getCarrierType();
        dto.carrierDriverCode = CommonBase.getDriverCode();
        JSONArray array = new JSONArray();
        array.add(dto);
        NewDeliveryHttpRequestBean bean = new NewDeliveryHttpRequestBean(TransferResponseDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
        map.put("method", "doCarLoadComplete");
        map.put("param", array.toString());
        map.put("alias", DeliveryFleetConstants.getNewAlias());
        bean.setTag("doCarLoadComplete");
        bean.setBasicQueryBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 在换中装卸货时进行的卸货扫描
     * @param billCode
     * @param callBack
     */
    public static void carUnloadScan(Context context, String billCode, String transWorkItemCode, IHttpCallBack callBack) {
        // Same required pair as carLoadScan, but validateFlag is never set here, so it goes out as
        // its default 0.
        if (TextUtils.isEmpty(billCode) || TextUtils.isEmpty(transWorkItemCode)) {
            return;
        }
        BillScanDto dto = new BillScanDto();
        dto.billCode = billCode;
        dto.transWorkItemCode = transWorkItemCode;
        dto.carrierType = CommonBase.getCarrierType();
        dto.carrierDriverCode = CommonBase.getDriverCode();
        JSONArray array = new JSONArray();
        array.add(dto);
        NewDeliveryHttpRequestBean bean = new NewDeliveryHttpRequestBean(TransferResponseDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
        map.put("method", "doCarUnloadScan");
        map.put("param", array.toString());
        map.put("alias", DeliveryFleetConstants.getNewAlias());
        bean.setTag("doCarUnloadScan");
        bean.setBasicQueryBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 运单在卸货后的完成接口
     * @param callBack
     */
    public static void carUnloadComplete(Context context, String transWorkItemCode, IHttpCallBack callBack) {
        if (TextUtils.isEmpty(transWorkItemCode)) {
            return;
        }
        BillScanDto dto = new BillScanDto();
        dto.transWorkItemCode = transWorkItemCode;
        dto.carrierType = CommonBase.getCarrierType();
        dto.carrierDriverCode = CommonBase.getDriverCode();
        JSONArray array = new JSONArray();
        array.add(dto);
        // Unlike carUnloadScan, this passes MsgResponseInfo, which has only the base fields and no
        // data list or string.
        NewDeliveryHttpRequestBean bean = new NewDeliveryHttpRequestBean(MsgResponseInfo.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
        map.put("method", "doCarUnloadComplete");
        map.put("param", array.toString());
        map.put("alias", DeliveryFleetConstants.getNewAlias());
        bean.setTag("doCarUnloadComplete");
        bean.setBasicQueryBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 查询当前司机有哪些运单
     * @param context
     * @param callBack
     */
    public static void queryOngoingTransWorkItems(Context context, IHttpCallBack callBack){
        // Two values in a fixed order, carrier type first: a carrier type of 1 and a driver of D1
        // give [1,"D1"].
        List<Object> list = new ArrayList<Object>();
        list.add(CommonBase.getCarrierType());
        list.add(CommonBase.getDriverCode());
        NewDeliveryHttpRequestBean bean = new NewDeliveryHttpRequestBean(TransWorkSimpleItemResponseDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.tfc.ws.TfcQueryWS");
        map.put("method", "queryOngoingTransWorkItemByDriverCode");
        // JSON.toJSONString writes the list directly, so the array holds plain values with no
        // object wrapper.
        map.put("param", JSON.toJSONString(list));
        map.put("alias", DeliveryFleetConstants.getNewAlias());
        bean.setTag("queryOngoingTransWorkItemByDriverCode");
        bean.setBasicQueryBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 查询当前正在进行的运单
     * @param context
     * @param callBack
     */
    public static void queryAcceptOrNotAccept(Context context, IHttpCallBack callBack){
        // Only the driver code is sent, without the carrier type that queryOngoingTransWorkItems
        // and getAcceptTransferItems include.
        List<Object> list = new ArrayList<Object>();
        list.add(CommonBase.getDriverCode());
        // The rows in this class's list hold both the old and the new carrier, driver and vehicle
        // for each transfer.
        NewDeliveryHttpRequestBean bean = new NewDeliveryHttpRequestBean(TransWorkItemTransferResponseDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.tfc.ws.TfcQueryWS");
        map.put("method", "queryAcceptOrNotAccept");
        map.put("param", JSON.toJSONString(list));
        map.put("alias", DeliveryFleetConstants.getNewAlias());
        bean.setTag("queryAcceptOrNotAccept");
        bean.setBasicQueryBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 取消已经发出的换车申请
     * @param context
     * @param walbacCode
     * @param transferNum
     * @param callBack
     */
    public static void cancelApply(Context context, String walbacCode, Integer transferNum, IHttpCallBack callBack){
        // Nothing is checked first, so the request goes out whatever the arguments are; the object
        // is built by hand, so only these three keys are sent, and carrierType is not among them.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("transWorkItemCode", walbacCode);
        jsonObject.put("carrierDriverCode", CommonBase.getDriverCode());
        jsonObject.put("transferNum", transferNum);
        JSONArray array = new JSONArray();
        array.add(jsonObject);
        NewDeliveryHttpRequestBean bean = new NewDeliveryHttpRequestBean(MsgResponseInfo.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
        map.put("method", "cancelApply");
        map.put("param", array.toString());
        map.put("alias", DeliveryFleetConstants.getNewAlias());
        bean.setTag("cancelApply");
        bean.setBasicQueryBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 重新申请换车
     * @param context
     * @param walbacCode
     * @param callBack
     */
    public static void applyChangeCar(Context context, List<String> walbacCode, String vechicleCode, IHttpCallBack callBack){
        ApplyChangeCarDto dto = new ApplyChangeCarDto();
        // walbacCode must be non-null, since addAll on null throws NullPointerException; an empty
        // list is still sent as an empty transWorkItemCodeList.
        dto.transWorkItemCodeList.addAll(walbacCode);
        dto.carrierType = CommonBase.getCarrierType();
        dto.carrierDriverCode = CommonBase.getDriverCode();
        // flag is never set here, so it is sent as 0; a null vehicle code is left out of the JSON.
        dto.vehicleNumber = vechicleCode;
        JSONArray array = new JSONArray();
        array.add(dto);
        NewDeliveryHttpRequestBean bean = new NewDeliveryHttpRequestBean(TransferResponseDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
        map.put("method", "doApplyChangeCar");
        map.put("param", array.toString());
        map.put("alias", DeliveryFleetConstants.getNewAlias());
        bean.setTag("doApplyChangeCar");
        bean.setBasicQueryBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 查询当前司机的换车的信息
     * @param context
     * @param callBack
     */
    public static void getAcceptTransferItems(Context context, IHttpCallBack callBack) {
        // Same [carrierType, driverCode] parameter as queryOngoingTransWorkItems, sent to a
        // different remote method.
        List<Object> list = new ArrayList<Object>();
        list.add(CommonBase.getCarrierType());
        list.add(CommonBase.getDriverCode());
        // Uses the same response class as getToConfirmChangeCarItems.
        NewDeliveryHttpRequestBean bean = new NewDeliveryHttpRequestBean(TransWorkItemTransferSimpleResponseDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.tfc.ws.TfcQueryWS");
        map.put("method", "getAcceptTransWorkItemTransferByDriverCode");
        map.put("param", JSON.toJSONString(list));
        map.put("alias", DeliveryFleetConstants.getNewAlias());
        bean.setTag("getAcceptTransWorkItemTransferByDriverCode");
        bean.setBasicQueryBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 获取当前车子需要确认的换车运单的信息
     * @param context
     * @param vehicleNumber
     * @param callBack
     */
    public static void getToConfirmChangeCarItems(Context context, String vehicleNumber, IHttpCallBack callBack) {
        // vehicleNumber is required; no item code is sent, so the lookup rests on the vehicle and
        // the driver identity alone.
        if (TextUtils.isEmpty(vehicleNumber)) {
            return;
        }
        // billCode and transWorkItemCode stay null and are left out; only the identity fields and
        // the vehicle number are filled.
        BillScanDto dto = new BillScanDto();
        dto.carrierType = CommonBase.getCarrierType();
        dto.carrierDriverCode = CommonBase.getDriverCode();
        dto.vehicleNumber = vehicleNumber;
        JSONArray array = new JSONArray();
        array.add(dto);
        NewDeliveryHttpRequestBean bean = new NewDeliveryHttpRequestBean(TransWorkItemTransferSimpleResponseDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
        map.put("method", "getToConfirmChangeCarItem");
        map.put("param", array.toString());
        map.put("alias", DeliveryFleetConstants.getNewAlias());
        bean.setTag("getToConfirmChangeCarItem");
        bean.setBasicQueryBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 批量接受或者拒绝换车单
     * @param context
     * @param vehicleNumber
     * @param callBack
     */
    public static void batchAcceptOrRefuse(Context context, List<TransWorkItemTransferSimpleDto> list, String vehicleNumber, int flag, IHttpCallBack callBack) {
        // Neither list nor vehicleNumber is checked: a null list throws NullPointerException in
        // addAll, and an empty list is still sent.
        ChangeCarConfirmDto dto = new ChangeCarConfirmDto();
        dto.transWorkItemTansferList.addAll(list);
        dto.carrierType = CommonBase.getCarrierType();
        dto.carrierDriverCode = CommonBase.getDriverCode();
        dto.vehicleNumber = vehicleNumber;
        // One flag applies to every item in the list; its value comes straight from the caller.
        dto.flag = flag;
        JSONArray array = new JSONArray();
        array.add(dto);
        NewDeliveryHttpRequestBean bean = new NewDeliveryHttpRequestBean(MsgResponseInfo.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
        map.put("method", "batchAcceptOrRefuse");
        // Gson writes this payload instead of the array's own toString; it serializes the
        // JSONArray as a list and each item by its fields, MsgResponseInfo's inherited fields
        // included.
        map.put("param", new Gson().toJson(array));
        map.put("alias", DeliveryFleetConstants.getNewAlias());
        bean.setTag("batchAcceptOrRefuse");
        bean.setBasicQueryBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 确认换车单时进行单据扫描
     * @param context
     * @param simpleDto
     * @param vehicleNumber
     * @param billCode
     * @param callBack
     */
    public static void changeCarAndScan(Context context, TransWorkItemTransferSimpleDto simpleDto, String vehicleNumber,
                                        String billCode, IHttpCallBack callBack) {
        // All four inputs are required: a null simpleDto, or an empty item code, vehicle or bill
        // code, means no request and no callback.
        if (simpleDto == null || TextUtils.isEmpty(simpleDto.transWorkItemCode)
                || TextUtils.isEmpty(vehicleNumber) || TextUtils.isEmpty(billCode)) {
            return;
        }
        BillScanDto dto = new BillScanDto();
        // simpleDto.transferNum is an Integer unboxed into an int field, so it must be non-null,
        // or this line throws NullPointerException.
        dto.transferNum = simpleDto.transferNum;
        dto.transWorkItemCode = simpleDto.transWorkItemCode;
        dto.vehicleNumber = vehicleNumber;
        dto.billCode = billCode;
        dto.carrierType = CommonBase.getCarrierType();
        dto.carrierDriverCode = CommonBase.getDriverCode();
        JSONArray array = new JSONArray();
        array.add(dto);
        NewDeliveryHttpRequestBean bean = new NewDeliveryHttpRequestBean(TransferResponseDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
        map.put("method", "doChangeCarAndScan");
        // Gson writes this payload, while scanFinish, which sends the same DTO without billCode,
        // uses array.toString().
        map.put("param", new Gson().toJson(array));
        map.put("alias", DeliveryFleetConstants.getNewAlias());
        bean.setTag("doChangeCarAndScan");
        bean.setBasicQueryBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }

    /**
     * 全部换车单全部扫描完成接口
     * @param context
     * @param simpleDto
     * @param vehicleNumber
     * @param callBack
     */
    public static void scanFinish(Context context, TransWorkItemTransferSimpleDto simpleDto, String vehicleNumber,
                                        IHttpCallBack callBack) {
        // The bill code is not needed here, but the item code and the vehicle number are.
        if (simpleDto == null || TextUtils.isEmpty(simpleDto.transWorkItemCode)
                || TextUtils.isEmpty(vehicleNumber)) {
            return;
        }
        BillScanDto dto = new BillScanDto();
        // Same unboxing as in changeCarAndScan: a null transferNum throws NullPointerException
        // here.
        dto.transferNum = simpleDto.transferNum;
        dto.transWorkItemCode = simpleDto.transWorkItemCode;
        dto.vehicleNumber = vehicleNumber;
        dto.carrierType = CommonBase.getCarrierType();
        dto.carrierDriverCode = CommonBase.getDriverCode();
        JSONArray array = new JSONArray();
        array.add(dto);
        NewDeliveryHttpRequestBean bean = new NewDeliveryHttpRequestBean(TransferResponseDto.class);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
        map.put("method", "scanFinish");
        // The param is serialized with fastjson, unlike changeCarAndScan, which uses Gson.
        map.put("param", array.toString());
        map.put("alias", DeliveryFleetConstants.getNewAlias());
        bean.setTag("scanFinish");
        bean.setBasicQueryBodyMap(map);
        bean.setCallBack(callBack);
        bean.setType(101);
        BaseManagment.perHttpRequest(bean, context);
    }
}
