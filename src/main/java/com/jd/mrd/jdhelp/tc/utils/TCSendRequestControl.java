/*
 * Static helpers that each build one remote-service request and hand it to
 * BaseManagment.perHttpRequest, or to BaseManagment.uploadFile for the image upload, together with
 * the caller's callback. Some methods fill a String map with "service", "method" and a JSON
 * "param" text and pass it to setBodyMap. Others put the service, the method and each argument
 * side by side in an Object map and pass it to putParams. Each request bean is tagged, mostly with
 * the remote method name, so that a callback serving several calls can tell the replies apart. The
 * class keeps no state of its own and reads user identity from CommonBase each time.
 */
package com.jd.mrd.jdhelp.tc.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tc.base.AdviseRequestBean;
import com.jd.mrd.jdhelp.tc.base.DriverRequestBean;
import com.jd.mrd.jdhelp.tc.base.SignInRequestBean;
import com.jd.mrd.jdhelp.tc.base.SimpleRequestBean;
import com.jd.mrd.jdhelp.tc.base.TCRequestBean;
import com.jd.mrd.jdhelp.tc.bean.AddressResponseBean;
import com.jd.mrd.jdhelp.tc.bean.AdviseBaseResposeBean;
import com.jd.mrd.jdhelp.tc.bean.CustomerPriceResponse;
import com.jd.mrd.jdhelp.tc.bean.SupplierCodeListForAdminResponse;
import com.jd.mrd.jdhelp.tc.bean.TCBaseResponse;
import com.jd.mrd.jdhelp.tc.bean.TransferCenterResponse;
import com.jd.mrd.jdhelp.tc.function.driversign.bean.SignGoodsDto;
import com.jd.mrd.jdhelp.tc.function.driversign.bean.SignResultResponseBean;
import com.jd.mrd.jdhelp.tc.function.driversign.bean.TransBillDtoResponseBean;
import com.jd.mrd.jdhelp.site.bean.TypeReferenceTest;
import com.jd.mrd.jdhelp.tc.function.driversign.bean.UploadImageBean;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.IssueWorkOrderDto;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.ReplyCommonDTO;
import com.jd.mrd.jdhelp.tc.function.inwarehouse.bean.SrmWsResponse;
import com.jd.mrd.jdhelp.tc.function.myorder.bean.BusinessBillAbnormalResponse;
import com.jd.mrd.jdhelp.tc.function.myorder.bean.BusinessBillResponse;
import com.jd.mrd.jdhelp.tc.function.myorder.bean.BusinessTransportSheetInfo;
import com.jd.mrd.jdhelp.tc.function.returngoodmessage.bean.AppInfoPublishResponse;
import com.jd.mrd.jdhelp.tc.function.returngoodmessage.bean.SupplierDeliveryMailLogResponse;
import com.jd.mrd.jdhelp.tc.function.returngoodselftake.bean.DeliveryTransportSheetResponse;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.transportation.mobile.api.basic.dto.Supplier;
import com.jd.transportation.mobile.api.suppliercustomer.dto.OrderByItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TCSendRequestControl {

    /**
     * Copied from TcConstants.priceMethod when this class is initialized; because that source
     * field is not final, a later reassignment is not seen here, and requestFreightPrice reads
     * TcConstants.priceMethod directly rather than this constant.
     */
    public static final String PRICE_METHOD = TcConstants.priceMethod;

    /**
     * Sends the start and end province, city and district codes with the cargo volume and weight
     * to the price service; the reply is mapped to CustomerPriceResponse and the request is tagged
     * with the price method name.
     */
    public static void requestFreightPrice(Context mContext, IHttpCallBack mCallBack,
                                           int startProv, int startCity, int startZone, int endProv, int endCity, int endZone, String volume, String weight) {
        JSONObject paramObjects = new JSONObject();
        paramObjects.put("sourceID", "1");
        paramObjects.put("sourceName", "app");
        paramObjects.put("pin", CommonBase.getInterfaceParam());
        paramObjects.put("startProvince", startProv);
        paramObjects.put("startCity", startCity);
        paramObjects.put("startDistrict", startZone);
        paramObjects.put("endProvince", endProv);
        paramObjects.put("endCity", endCity);
        paramObjects.put("endDistrict", endZone);


        // Volume and weight arrive as text and are turned into BigDecimal so that a value such as
        // "1.5" is sent exactly; a non-numeric string throws NumberFormatException and null throws
        // NullPointerException, both before any request is sent.
        paramObjects.put("volume", new BigDecimal(volume));
        paramObjects.put("weight", new BigDecimal(weight));

        TCRequestBean MaskRequest = new TCRequestBean(CustomerPriceResponse.class);
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("service", TcConstants.priceService);
        mHashMap.put("method", TcConstants.priceMethod);
        mHashMap.put("param", paramObjects.toString());
        MaskRequest.setBodyMap(mHashMap);
        MaskRequest.setCallBack(mCallBack);
        MaskRequest.setTag(TcConstants.priceMethod);
        MaskRequest.setType(101);
        BaseManagment.perHttpRequest(MaskRequest, mContext);

    }

    /**
     * Lists areas from the area service using whatever method name the caller passes, such as the
     * province-list names in TcConstants; the tag equals that method name, so start-list and
     * end-list replies stay distinguishable.
     */
    public static void requestAreaList(Context mContext, IHttpCallBack mCallBack, String mothed) {

        JSONObject paramObject = new JSONObject();
        paramObject.put("sourceID", "1");
        paramObject.put("sourceName", "app");
        paramObject.put("pin", CommonBase.getInterfaceParam());
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("service", TcConstants.areaService);
        mHashMap.put("method", mothed);
        mHashMap.put("param", paramObject.toString());


        TCRequestBean tcRequestBean = new TCRequestBean(AddressResponseBean.class);
        tcRequestBean.setBodyMap(mHashMap);
        tcRequestBean.setCallBack(mCallBack);
        tcRequestBean.setTag(mothed);
        tcRequestBean.setType(101);
        BaseManagment.perHttpRequest(tcRequestBean, mContext);

    }

    /**
     * Same request as requestAreaList plus a "province" key; if key is null, fastjson's default
     * serialization drops the null entry, so the param would carry no province at all.
     */
    public static void requestCityList(Context mContext, IHttpCallBack mCallBack, String mothed, Integer key) {

        JSONObject paramObject = new JSONObject();
        paramObject.put("sourceID", "1");
        paramObject.put("sourceName", "app");
        paramObject.put("pin", CommonBase.getInterfaceParam());
        paramObject.put("province", key);

        TCRequestBean tcRequestBean = new TCRequestBean(AddressResponseBean.class);
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("service", TcConstants.areaService);
        mHashMap.put("method", mothed);
        mHashMap.put("param", paramObject.toString());

        tcRequestBean.setBodyMap(mHashMap);
        tcRequestBean.setCallBack(mCallBack);
        tcRequestBean.setTag(mothed);
        tcRequestBean.setType(101);
        BaseManagment.perHttpRequest(tcRequestBean, mContext);

    }

    /**
     * The param is a positional JSON array, so the order matters: app username first, then the
     * code, then a literal true; for example code "T1" and user "u" give ["u","T1",true].
     */
    public static void requestTransBillList(String code, Context mContext, IHttpCallBack mCallBack) {

        JSONArray param = new JSONArray();
        param.add(CommonBase.getAppUsername());
        param.add(code);
        param.add(true);


        // Built on DriverRequestBean rather than TCRequestBean, with the reply mapped to
        // TransBillDtoResponseBean.
        DriverRequestBean request = new DriverRequestBean(TransBillDtoResponseBean.class);
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("service", "com.jd.etms.vos.ws.VosQueryWS");
        mHashMap.put("method", "findTransBillList");
        mHashMap.put("param", param.toString());
        request.setTag("findTransBillList");
        request.setBodyMap(mHashMap);
        request.setCallBack(mCallBack);
        request.setType(101);

        BaseManagment.perHttpRequest(request, mContext);
    }

    /**
     * The whole SignGoodsDto is converted to a JSONObject and becomes the single param, so every
     * field the DTO exposes is sent.
     */
    public static void requestSignGoods(SignGoodsDto signGoodsDto, Context mContext, IHttpCallBack mCallBack) {

        JSONObject param = MyJSONUtil.parseObject(signGoodsDto);

        DriverRequestBean request = new DriverRequestBean(SignResultResponseBean.class);
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("service", "com.jd.etms.vos.ws.VosBusinessWS");
        mHashMap.put("method", "doSignGoods");
        mHashMap.put("param", param.toString());
        request.setTag("doSignGoods");
        request.setBodyMap(mHashMap);
        request.setCallBack(mCallBack);
        request.setType(101);

        BaseManagment.perHttpRequest(request, mContext);
    }

    /**
     * Uploads one image file; the path is wrapped in a one-element set because the upload bean
     * takes a batch of paths.
     */
    public static void uploadSignImage(Context context, IHttpUploadAndDownloadCallBack ucb, String path) {


        UploadAndDownloadFile batchRequest = new UploadAndDownloadFile();
        batchRequest.setUploadAndDownloadCallBack(ucb);
        Set<String> imgsUrl = new HashSet<>();
        imgsUrl.add(path);
        batchRequest.setBatchUrl(imgsUrl);
        batchRequest.setTag("upload_image");

        HashMap headerMap = BaseConstants.getHeaderMap();
        // Adds a "tgt" header carrying the same value as the "wsKey" header; if the map has no
        // "wsKey", "tgt" is set to null.
        headerMap.put("tgt", headerMap.get("wsKey"));

        batchRequest.setHeaderMap(headerMap);

        // The URL is resolved at call time, so switching develop mode affects the next upload.
        batchRequest.setUrl(TcConstants.getUploadImageUrl());
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("jdAccount", CommonBase.getInterfaceParam());
        mHashMap.put("packageName", context.getPackageName());
        batchRequest.setBodyMap(mHashMap);

        batchRequest.setType(101);
        // The empty anonymous subclass is what records UploadImageBean as the generic type
        // argument in a form readable at runtime; without the braces that type information would
        // be lost.
        batchRequest.setTypeReference(new TypeReferenceTest<UploadImageBean>() {

        });
        BaseManagment.uploadFile(batchRequest, context);
    }


    /**
     * Requests one page of delivery transport sheets with a fixed page size of 10; startIndex is
     * sent as text, so 3 becomes "3", and businessBill is sent as an empty string.
     */
    public static void requestDeliveryTransportSheets(int startIndex, Context context, IHttpCallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("service", "com.jd.transportation.mobile.api.service.SupplierCustomerService");
        params.put("method", "getDeliveryTransportSheetInfo");
        params.put("pageNo", startIndex + "");
        params.put("pageSize", "10");
        params.put("businessBill", "");
        TCRequestBean request = new TCRequestBean(DeliveryTransportSheetResponse.class);
        request.putParams(params);
        request.setTag("getDeliveryTransportSheetInfo");
        request.setCallBack(callBack);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 获取物流通知和发车信息列表
     *
     * @param currentPublish 是否获取当前发布的
     * @param startIndex     开始位置
     */
    public static void requestAppInfoPublishList(boolean currentPublish, int startIndex, Context context, IHttpCallBack callBack) {
        // All values, including service and method, go into one Object map passed through
        // putParams rather than a separate param string.
        HashMap<String, Object> params = new HashMap<>();
        params.put("service", "com.jd.transportation.mobile.api.service.BasicService");
        params.put("method", "findAppInfoPublishList");
        params.put("pageNo", startIndex + "");
        params.put("pageSize", "10");
        // publishType is sent as the Integer 2 when currentPublish is true and 1 otherwise, while
        // the paging values are strings.
        if (currentPublish) {
            params.put("publishType", 2);
        } else {
            params.put("publishType", 1);
        }

        TCRequestBean request = new TCRequestBean(AppInfoPublishResponse.class);
        request.setTag("findAppInfoPublishList_tag");
        request.putParams(params);
        request.setCallBack(callBack);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * Pages through supplier delivery messages ten at a time; startIndex is sent as text as in the
     * other paging requests.
     */
    public static void requestSupplierDeliveryMessages(int startIndex, Context context, IHttpCallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("service", "com.jd.transportation.mobile.api.service.SupplierCustomerService");
        params.put("method", "noticeSupplierDeliveryMessageList");
        params.put("pageNo", startIndex + "");
        params.put("pageSize", "10");
        TCRequestBean request = new TCRequestBean(SupplierDeliveryMailLogResponse.class);
        request.putParams(params);
        request.setTag("noticeSupplierDeliveryMessageList_tag");
        request.setCallBack(callBack);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * Needs no arguments beyond service and method; the reply is mapped to TransferCenterResponse.
     */
    public static void requestTcList(Context context, IHttpCallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("service", "com.jd.transportation.mobile.api.service.BasicService");
        params.put("method", "getTcList");
        TCRequestBean request = new TCRequestBean(TransferCenterResponse.class);
        request.putParams(params);
        request.setCallBack(callBack);
        request.setTag("getTcList");
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * @param abnormalStatus 异常状态
     * @param businessBill   业务单号
     */
    public static void requestAbnormalBills(String abnormalStatus, String businessBill, Context context, IHttpCallBack callBack) {
        // Both filters are put in as given, including null values; the reply is mapped to
        // BusinessBillAbnormalResponse.
        HashMap<String, Object> params = new HashMap<>();
        params.put("service", "com.jd.transportation.mobile.api.service.SupplierCustomerService");
        params.put("method", "getBusinessBillAbnormal");
        params.put("businessBill", businessBill);
        params.put("abnormalStatus", abnormalStatus);

        TCRequestBean request = new TCRequestBean(BusinessBillAbnormalResponse.class);
        request.putParams(params);
        request.setTag("getBusinessBillAbnormal");
        request.setCallBack(callBack);
        BaseManagment.perHttpRequest(request, context);
    }


    /**
     * 获取采购单信息
     *
     * @param type 获取采购订单还是退货单，0是采购单
     */

    public static void requestBusinessBills(int type, int startIndex, List<OrderByItem> orderByItemList, List<Integer> statusList, List<Integer> abnormalList, Context context, IHttpCallBack loaderHttpListener) {
        // The service is fixed, but the method and tag depend on type: 0 selects getPurchaseOrders
        // and any other value, for example 1 or -1, selects getRejectBills.
        TCRequestBean request = new TCRequestBean(BusinessBillResponse.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("service", "com.jd.transportation.mobile.api.service.SupplierCustomerService");
        if (type == 0) {
            params.put("method", "getPurchaseOrders");
            request.setTag("getPurchaseOrders");
        } else {
            params.put("method", "getRejectBills");
            request.setTag("getRejectBills");
        }
        params.put("pageNo", startIndex + "");
        params.put("pageSize", "10");
        // Each list is added only when not null, so a null filter leaves its key out entirely
        // instead of sending an empty value; abnormalList is sent under the key
        // "abnormalStatusList".
        if (statusList != null)
            params.put("statusList", statusList);
        if (abnormalList != null) {
            params.put("abnormalStatusList", abnormalList);
        }
        if (orderByItemList != null)
            params.put("orderByItems", orderByItemList);
        request.putParams(params);
        request.setCallBack(loaderHttpListener);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 通过业务id查询运输信息
     *
     * @param businessBill     业务单号
     * @param businessBillType 业务单据类型
     */
    public static void requestTransportSheetByBizBill(String businessBill, String businessBillType, int startIndex, Context context, IHttpCallBack callBack) {
        // Looks up transport sheets for one business bill and bill type, one page of 10 at a time,
        // with the reply mapped to BusinessTransportSheetInfo.
        TCRequestBean request = new TCRequestBean(BusinessTransportSheetInfo.class);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("businessBill", businessBill);
        params.put("businessBillType", businessBillType);
        // Here pageNo goes in as an Integer while pageSize stays the string "10".
        params.put("pageNo", startIndex);
        params.put("pageSize", "10");
        params.put("service", "com.jd.transportation.mobile.api.service.SupplierCustomerService");
        params.put("method", "getTransSheetByBizBill");
        request.setTag("getTransSheetByBizBill_tag");
        request.putParams(params);
        request.setCallBack(callBack);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * Sends tcCode under the key "businessBill" and expects the same BusinessBillResponse type as
     * requestBusinessBills.
     */
    public static void requestTcBills(String tcCode, Context context, IHttpCallBack loaderHttpListener) {
        TCRequestBean request = new TCRequestBean(BusinessBillResponse.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("businessBill", tcCode);
        params.put("service", "com.jd.transportation.mobile.api.service.SupplierCustomerService");
        params.put("method", "getTcBills");
        request.putParams(params);
        request.setCallBack(loaderHttpListener);
        request.setTag("getTcBills");
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * Searches suppliers by name for admin use; the name is sent as given.
     */
    public static void requestSupplierListForAdmin(String supplierName, Context context, IHttpCallBack loaderHttpListener) {
        TCRequestBean request = new TCRequestBean(SupplierCodeListForAdminResponse.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierName", supplierName);
        params.put("service", "com.jd.transportation.mobile.api.service.BasicService");
        params.put("method", "getSupplierListForAdmin");
        request.putParams(params);
        request.setCallBack(loaderHttpListener);
        request.setTag("getSupplierListForAdmin_tag");
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * Only the supplier code is sent, wrapped in a one-element list under "supplierCodeList"; a
     * null supplier throws NullPointerException before any request is built.
     */
    public static void noticeTcSupplierChoice(Supplier supplier, Context context, IHttpCallBack loaderHttpListener) {
        List list = new ArrayList<>();
        list.add(supplier.getSupplierCode());
        TCRequestBean request = new TCRequestBean(TCBaseResponse.class);
        HashMap<String, Object> params = new HashMap<>();
        params.put("supplierCodeList", list);
        params.put("service", "com.jd.transportation.mobile.api.service.BasicService");
        params.put("method", "noticeTCChoiceSupplierCodes");
        request.putParams(params);
        request.setCallBack(loaderHttpListener);
        request.setTag("noticeTCChoiceSupplierCodes");
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * The whole work-order DTO is serialized with fastjson into the param string, and the reply is
     * mapped to AdviseBaseResposeBean.
     */
    public static void submitWorkOrder(IssueWorkOrderDto workOrderDto, Context mContext, IHttpCallBack mCallBack) {
        AdviseRequestBean MaskRequest = new AdviseRequestBean(AdviseBaseResposeBean.class);
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("service", "com.jd.wos.facade.service.WorkOrderOperService");
        mHashMap.put("method", "receiverBizWorkOrder");
        mHashMap.put("param", JSON.toJSONString(workOrderDto));
        MaskRequest.setBodyMap(mHashMap);
        MaskRequest.setCallBack(mCallBack);
        MaskRequest.setTag("receiverBizWorkOrder");
        BaseManagment.perHttpRequest(MaskRequest, mContext);
    }

    /**
     * Same request shape as submitWorkOrder, but the reply DTO is sent to the common-reply method.
     */
    public static void submitCommonReply(ReplyCommonDTO replyCommonDTO, Context mContext, IHttpCallBack mCallBack) {
        AdviseRequestBean MaskRequest = new AdviseRequestBean(AdviseBaseResposeBean.class);
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("service", "com.jd.wos.facade.service.WorkOrderOperService");
        mHashMap.put("method", "commonReplyDTO");
        mHashMap.put("param", JSON.toJSONString(replyCommonDTO));
        MaskRequest.setBodyMap(mHashMap);
        MaskRequest.setCallBack(mCallBack);
        MaskRequest.setTag("commonReplyDTO");
        BaseManagment.perHttpRequest(MaskRequest, mContext);
    }

    /**
     * SimpleRequestBean is built without a response class; serializing the user parameter string
     * with JSON.toJSONString wraps it in quotes, so abc is sent as "abc".
     */
    public static void requestSimpleWorkOrders(Context mContext, IHttpCallBack mCallBack) {
        SimpleRequestBean MaskRequest = new SimpleRequestBean();
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("service", "com.jd.wos.facade.service.WorkOrderCommonService");
        mHashMap.put("method", "getSimpleWosByUser");
        mHashMap.put("param", JSON.toJSONString(CommonBase.getInterfaceParam()));
        MaskRequest.setBodyMap(mHashMap);
        MaskRequest.setCallBack(mCallBack);
        MaskRequest.setTag("getSimpleWosByUser");
        BaseManagment.perHttpRequest(MaskRequest, mContext);
    }

    /**
     * The param is literal argument text: the number 10 followed by a one-element array holding
     * the id as a string, so id 42 gives 10, ["42"].
     */
    public static void requestWorkOrders(long id, Context mContext, IHttpCallBack mCallBack) {
        SimpleRequestBean MaskRequest = new SimpleRequestBean();
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("service", "com.jd.wos.facade.service.WorkOrderCommonService");
        mHashMap.put("method", "queryWorkOrders");
        mHashMap.put("param", String.format("10, [\"%d\"]", id));
        MaskRequest.setBodyMap(mHashMap);
        MaskRequest.setCallBack(mCallBack);
        MaskRequest.setTag("queryWorkOrders");
        BaseManagment.perHttpRequest(MaskRequest, mContext);
    }

    /**
     * The business number is JSON-quoted before sending; fastjson writes a null businessNo as the
     * text null, and the reply is mapped to SrmWsResponse.
     */
    public static void requestWareHouseByBusinessNo(String businessNo, Context context, IHttpCallBack mCallBack) {
        SignInRequestBean request = new SignInRequestBean(SrmWsResponse.class);
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("service", "com.jd.srm.service.jsf.ext.BookQueryByBookNoJsfService");
        mHashMap.put("method", "queryWareHouseByBusinessNo");
        mHashMap.put("param", JSON.toJSONString(businessNo));

        request.setBodyMap(mHashMap);
        request.setCallBack(mCallBack);
        request.setTag("queryWareHouseByBusinessNo");
        BaseManagment.perHttpRequest(request, context);
    }
}
