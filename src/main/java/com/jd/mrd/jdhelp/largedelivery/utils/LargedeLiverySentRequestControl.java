/*
 * Builds and sends the network requests for the large-delivery screens: each static method packs
 * caller data, local database rows or session values from CommonBase and UserInfoUtil into a
 * request bean, sets an action or a service/alias/method triple plus a tag, attaches a callback
 * and hands the bean to BaseManagment (one method uses JDWGSendHttp instead). Bodies take one of
 * two shapes: a bean sent through perHttpJsonRequest, or a string map whose "param" entry holds
 * JSON text, mostly sent through perHttpRequest. Payment requests must have "param" in the map
 * before signRequestParams runs, because the signature covers it. The session-key and formal-key
 * requests install their own callbacks that store the result before anything else sees it.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.PascalNameFilter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.jd.mrd.common.device.DeviceUtils;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.jdwg.JDWGSendHttp;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;
import com.jd.mrd.jdhelp.largedelivery.base.LDDesRequestBean;
import com.jd.mrd.jdhelp.largedelivery.base.LDJSFRequestBean;
import com.jd.mrd.jdhelp.largedelivery.base.LDJSFResponseJson;
import com.jd.mrd.jdhelp.largedelivery.base.LDLasRequestBean;
import com.jd.mrd.jdhelp.largedelivery.base.LDRechargeRequestBean;
import com.jd.mrd.jdhelp.largedelivery.base.LDRequestBean;
import com.jd.mrd.jdhelp.largedelivery.base.LDUnDesEmptyRequestBean;
import com.jd.mrd.jdhelp.largedelivery.base.LDUnDesRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.bean.LDAssessmentResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.bean.LDPersonResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.bean.LDPersonScoreResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.AppPackageMeterageCheckParam;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.AppPackageMeterageReferenceParam;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.CollectBaseBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.CollectRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PackageMeterageReferenceInfo;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PackageRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PickDetailInfoBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PickRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.ResultCheckDataBuninessBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.RevokePickupInfoBuiness;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.bean.ApplyCompensateQequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.bean.CompensateInfo;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean.AbnormalOrderResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean.FalseOperationResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean.HistoryIncomeResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean.MyIncomResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.gps.bean.GISBean;
import com.jd.mrd.jdhelp.largedelivery.function.gps.bean.GISMultistageRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.gps.bean.GISRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.gps.bean.GPSJsonRequestListBean;
import com.jd.mrd.jdhelp.largedelivery.function.gps.bean.LDConfResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.gps.bean.LDConfigBean;
import com.jd.mrd.jdhelp.largedelivery.function.halfPay.bean.Goods;
import com.jd.mrd.jdhelp.largedelivery.function.halfPay.bean.HalfPayQequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.halfPay.bean.LDHalfUnDesRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.ChangeReservationRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.InstallCancelledRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.InstallFinishedRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.PosCancelledOrderDto;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.PosChangedOrderDto;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.PosFinishedOrderDto;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.PosReasonRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.DeliveryQequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.DistanceRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.WaybillOrderInfo;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.LDCashConfirmResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.LDCashQueryResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.LDJRConfirmOrderRequest;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.LDJRJSFRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.LDJRQueryOrderRequest;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.LDJSFSessionKeyRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.LDJSFSessionKeyResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.LDQRCreatResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.LDQRCreateRequest;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.LDQRNewQueryResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.payment.bean.LDQRQueryRequest;
import com.jd.mrd.jdhelp.largedelivery.function.pickup.bean.PS_Order_Barcode;
import com.jd.mrd.jdhelp.largedelivery.function.pickup.bean.PickUpInfoRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.bean.PS_ReceiveOrder;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.bean.ScanOrderInfo;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.bean.UploadReceiveOrderRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.sign.bean.SignQequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.sign.bean.WaybillPdaEsign;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.AppCallPhoneRequestDto;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.AppOrderRequestDto;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.AppSendMessageDto;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.AppUnCallPhoneRequestDto;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.LDRechargeHistoryBean;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.LDRechargeRemainBean;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.LDRechargeStringBean;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.LDSMSContentBean;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.RechargeHistoryRequestDto;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.RechargeRequestDto;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.ResultBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.DistributionRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.JdwlRequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.LDFuwuInfoResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.LDWhiteResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_SequenceMatching;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.UserBasicInfoVo;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.SequenceMatchingDBHelper;
import com.jd.mrd.jdhelp.multistage.bean.FormalKeyResponse;
import com.jd.mrd.jdhelp.multistage.bean.MultistageRequestBean;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.ParamRequest;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no fields or instance state; every method is static and builds fresh beans and maps on each
 * call, so settings from one request never carry into the next.
 */
public class LargedeLiverySentRequestControl {

    /**
     * Sends the task query for the given comma-separated order ids, or, when none are given, for
     * the ids of local orders whose state is not "4". Returns the builder it used, so a caller can
     * keep the ids and pass them back to skip the database read next time. A non-empty builder
     * passed in is used as is and never re-read from the database.
     */
    public static StringBuilder getPS_OrdersFromDB(Context cxt, IHttpCallBack callBack, StringBuilder orderIds) {
        // A null argument is replaced rather than rejected, so the method always has a builder to
        // fill and to return.
        if (orderIds == null) {
            orderIds = new StringBuilder();
        }
        // The database is read only for an empty builder; a builder that already holds ids is sent
        // unchanged, even if local orders have changed since.
        if (orderIds.length() == 0) {
            // The filter compares the state column as text, so only rows whose state is exactly
            // "4" are left out.
            List<PS_Orders> lists = OrdersDBHelper.getInstance().findOrders(
                    Selector.from(PS_Orders.class).where(WhereBuilder.b("state", "!=", "4")));
            if (lists != null && lists.size() > 0) {
                // Joins the ids with commas and no trailing comma; orders A, B and C give "A,B,C",
                // one order gives just "A", and an empty or null result leaves the builder empty.
                for (int i = 0; i < lists.size(); i++) {
                    orderIds.append(lists.get(i).getOrderID());
                    if (i != lists.size() - 1) {
                        orderIds.append(",");
                    }
                }
            }
        }

        String orderIdsStr = orderIds.toString();
        LDRequestBean requestBean = new LDDesRequestBean();
        DistributionRequestBean body = new DistributionRequestBean();
        // All ids travel in a single query element whose OrderID is the whole comma list, not one
        // element per order. With no ids at all the list is never set and the body goes out
        // without it.
        if (!TextUtils.isEmpty(orderIdsStr)) {
            ArrayList<com.jd.mrd.jdhelp.largedelivery.function.receipt.bean.PS_Orders> id_queryCondition = new ArrayList<>();
            com.jd.mrd.jdhelp.largedelivery.function.receipt.bean.PS_Orders PS_Orders = new com.jd.mrd.jdhelp.largedelivery.function.receipt.bean.PS_Orders();
            PS_Orders.setOrderID(orderIdsStr);
            id_queryCondition.add(PS_Orders);
            body.setPS_Orders_List(id_queryCondition);
        }
        requestBean.setAction("GET_POSTER_TASKS_SAFETY");
        requestBean.setBody(body);
        requestBean.setTag("GET_POSTER_TASKS_SAFETY");
        requestBean.setCallBack(callBack);
        BaseManagment.perHttpJsonRequest(requestBean, cxt);
        // This is the caller's builder when one was passed, now holding the ids that were sent.
        return orderIds;
    }

    /**
     * 上报每日清理时间
     */
    public static void uploadDailyClearTime(Context cxt, IHttpCallBack callBack) {
        // Sends an LDBaseBean with no fields set, so the request carries only the action, tag and
        // whatever the request bean adds by itself.
        LDRequestBean requestBean = new LDUnDesRequestBean(LDBaseBean.class);
        requestBean.setAction("UPLOAD_DAILY_CLEAR_TIME");
        requestBean.setBody(new LDBaseBean());
        requestBean.setTag("UPLOAD_DAILY_CLEAR_TIME");
        requestBean.setCallBack(callBack);
        BaseManagment.perHttpJsonRequest(requestBean, cxt);
    }

    /**
     * Description: 上传扫描接收单号
     */
    public static void uploadToServer(List<ScanOrderInfo> lists, String tag, Context cxt, IHttpCallBack callBack) {
        // Each scanned item becomes one PS_ReceiveOrder holding its order number and scan time, in
        // the same order as the input list.
        UploadReceiveOrderRequestBean uploadReceiveOrderRequestBean = new UploadReceiveOrderRequestBean();
        ArrayList<PS_ReceiveOrder> ps_receiveOrderList = new ArrayList<>();
        for (ScanOrderInfo item : lists) {
            PS_ReceiveOrder receiveItem = new PS_ReceiveOrder(item.getOrderNo(), item.getTime());
            ps_receiveOrderList.add(receiveItem);
        }
        uploadReceiveOrderRequestBean.setPs_ReceiveOrder_List(ps_receiveOrderList);
        LDRequestBean requestBean = new LDUnDesRequestBean(LDBaseBean.class);
        requestBean.setAction("UploadReceiveOrder");
        requestBean.setBody(uploadReceiveOrderRequestBean);
        // The caller's tag is appended to the action so several uploads in flight can be told
        // apart in the callback; tag "2" gives "UploadReceiveOrder2".
        requestBean.setTag("UploadReceiveOrder" + tag);
        requestBean.setCallBack(callBack);
        BaseManagment.perHttpJsonRequest(requestBean, cxt);
    }

    public static void uploadDistributionData(WaybillOrderInfo info, Context context, IHttpCallBack callBack) {
        // A null order returns before anything is sent, and the callback is never called.
        if (info == null) {
            return;
        }
        // The whole order object is serialized with fastjson into one string that becomes the
        // "param" entry of the map body.
        String param = JSON.toJSONString(info);
        LDRechargeRequestBean requestBean = new LDRechargeRequestBean(ResultBean.class);
        HashMap<String, String> body = new HashMap<>();
        body.put("service", "com.jd.app.jsf.service.AppDistributionCommonService");
        body.put("alias", LargedeLiveryConstants.getEnvironmentName());
        body.put("method", "uploadDistributionData");
        body.put("param", param);
        requestBean.setBodyMap(body);
        requestBean.setTag("uploadDistributionData");
        requestBean.setCallBack(callBack);
        BaseManagment.perHttpRequest(requestBean, context);
    }

    /**
     * Description:配送上传拖收和抵扣订单上报
     */
    public static void uploadTuotouOrder(String orderId, String TUOSHOU, String DEDUCTION, Context context,
                                         IHttpCallBack callBack) {

        // The local order row supplies the flag, machine-check fields, invoice and barcode;
        // without a row the method returns without sending and without calling the callback.
        PS_Orders dbOrder = OrdersDBHelper.getInstance().findFirstOrder(
                Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", orderId)));
        if (dbOrder == null) {
            return;
        }
        DeliveryQequestBean deliveryQequestBean = new DeliveryQequestBean();
        ArrayList<com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Orders> ps_orders_list = new ArrayList<>();
        // The sequence summary comes from the sequence-matching table for this order; an empty
        // summary leaves the GoodSequencePair field unset.
        String goodSequencePare = SequenceMatchingDBHelper.getInstance().buildSequenceSummary(orderId);
        String CSWorkerNo = null;
        // 如果在衔接表中查询到数据，且类型为3
        PS_SequenceMatching findSequenceMatching = SequenceMatchingDBHelper
                .getInstance().findFirstMatching(Selector.from(PS_SequenceMatching.class)
                        .where(WhereBuilder.b("orderId", "=", orderId)));
        // Only a matching row whose flag is 3 supplies its remark as the worker number; any other
        // flag, or no row, leaves CSWorkerNo null so it is never set below.
        if (findSequenceMatching != null && findSequenceMatching.getFlag() == 3) {
            // 配送端需取sequence_matching 表的备注字段
            CSWorkerNo = findSequenceMatching.getRemark();
        }
        com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Orders item = new com.jd.mrd
                .jdhelp.largedelivery.function.orderProcessing.bean.PS_Orders();
        item.setOrderID(orderId);
        item.setOrgID(CommonBase.getOrgId());
        item.setState("2");
        // The two amounts are joined with a comma in a fixed order, collection first and deduction
        // second; "100" and "20" become "100,20", and a null argument appears as the text "null".
        item.setSettlementPay(TUOSHOU + "," + DEDUCTION);// PDA代收款+现金抵扣
        item.setFlag(dbOrder.getFlag());
        // Two different columns feed two fields: the processed check entries go to CheckMachine,
        // while the row's own check-machine value goes to AggreCheckMachine.
        item.setCheckMachine(dbOrder.getProcessCheckMachines());// 验机录入参数
        item.setElectronicInvoice(dbOrder.getElectronicInvoice());
        item.setAggreCheckMachine(dbOrder.getCheckMachine());// 验机（是否开机）
        item.setGoodAppearance(dbOrder.getProcessGoodAppearance());// 验机录入参数
        item.setAttachmentComplete(dbOrder.getProcessAttachmentComplete());// 验机录入参数
        item.setGoodPacking(dbOrder.getProcessGoodPacking());// 验机录入参数
        item.setOperatorID(CommonBase.getOperatorId());
        item.setOperatorName(CommonBase.getOperatorName());
        item.setZDID(CommonBase.getStationId());
        item.setZDName(CommonBase.getZdName());
        item.setCheckMachineMark(dbOrder.getCheckMachineMark());
        // The remark, pair and worker number are set only when non-empty, so the bean keeps its
        // default instead of an empty string for these three.
        if (!TextUtils.isEmpty(dbOrder.getCheckMachineRrmark())) {
            item.setCheckMachineRrmark(dbOrder.getCheckMachineRrmark());
        }
        if (!TextUtils.isEmpty(goodSequencePare)) {
            item.setGoodSequencePair(goodSequencePare);
        }
        if (!TextUtils.isEmpty(CSWorkerNo)) {
            item.setCSWorkerNo(CSWorkerNo);
        }
        // 格式化当前日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // One formatted timestamp, in the device's default time zone, feeds both TimeState and
        // CreateTime, so the two fields are always identical.
        String format = sdf.format(new Date());
        item.setTimeState(format);
        item.setCreateTime(format);
        // A null or empty barcode is sent as an empty string rather than left null.
        item.setBarcode(TextUtils.isEmpty(dbOrder.getBarcode()) ? "" : dbOrder.getBarcode());

        ps_orders_list.add(item);
        deliveryQequestBean.setPS_Orders_List(ps_orders_list);
        LDRequestBean requestBean = new LDUnDesRequestBean(LDBaseBean.class);
        requestBean.setAction("TUOTOU");
        requestBean.setBody(deliveryQequestBean);
        requestBean.setTag("TUOTOU");
        requestBean.setCallBack(callBack);

        // Both the request charset and the processing charset are set to UTF-8, presumably so
        // Chinese text in the order fields survives encoding; the same pair recurs in the other
        // order uploads.
        requestBean.setCharset("utf-8");
        requestBean.setRequestProcessCharset("utf-8");
        BaseManagment.perHttpJsonRequest(requestBean, context);
    }

    /**
     * 送货失败，申请退货
     */
    public static void returnGoods(List<com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Orders> lists,
                                   Context context, IHttpCallBack callBack) {
        // A null list returns without sending; an empty list is still sent as a request with no
        // orders.
        if (lists == null) {
            return;
        }
        DeliveryQequestBean deliveryQequestBean = new DeliveryQequestBean();
        // The action is stored both on the inner body and on the outer request; the two must
        // match, as they do in each method that sets both.
        deliveryQequestBean.setAction("TUIHUO");
        deliveryQequestBean.setPS_Orders_List(lists);
        LDRequestBean requestBean = new LDUnDesRequestBean(LDBaseBean.class);
        requestBean.setAction("TUIHUO");
        requestBean.setBody(deliveryQequestBean);
        requestBean.setTag("TUIHUO");
        requestBean.setCallBack(callBack);
        requestBean.setCharset("utf-8");
        requestBean.setRequestProcessCharset("utf-8");
        BaseManagment.perHttpJsonRequest(requestBean, context);
    }

    /**
     * 恢复派送
     */
    public static void resumeDelivery(List<com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.PS_Orders> lists,
                                      Context cxt, IHttpCallBack callBack) {
        // Same shape as the return-goods request with action "ZAITOU"; a null list returns
        // silently, an empty list is still sent.
        if (lists == null) {
            return;
        }
        DeliveryQequestBean deliveryQequestBean = new DeliveryQequestBean();
        deliveryQequestBean.setAction("ZAITOU");
        deliveryQequestBean.setPS_Orders_List(lists);
        LDRequestBean requestBean = new LDUnDesRequestBean(LDBaseBean.class);
        requestBean.setAction("ZAITOU");
        requestBean.setBody(deliveryQequestBean);
        requestBean.setTag("ZAITOU");
        requestBean.setCallBack(callBack);
        requestBean.setCharset("utf-8");
        requestBean.setRequestProcessCharset("utf-8");
        BaseManagment.perHttpJsonRequest(requestBean, cxt);
    }

    /**
     * 安装完成上报
     */
    public static void uploadInstallFinished(PosFinishedOrderDto posFinishedOrderDto, Context cxt,
                                             IHttpCallBack callBack) {
        // A null completion record returns without sending; the record is wrapped in the
        // install-finished body, which gets the same action as the outer request.
        if (posFinishedOrderDto == null) {
            return;
        }
        InstallFinishedRequestBean installFinishedRequestBean = new InstallFinishedRequestBean();
        installFinishedRequestBean.setAction("ASSEMB_FINISH");
        installFinishedRequestBean.setPosFinishedOrderDto(posFinishedOrderDto);
        LDRequestBean requestBean = new LDUnDesRequestBean(LDBaseBean.class);
        requestBean.setAction("ASSEMB_FINISH");
        requestBean.setBody(installFinishedRequestBean);
        requestBean.setTag("ASSEMB_FINISH");
        requestBean.setCallBack(callBack);
        requestBean.setCharset("utf-8");
        requestBean.setRequestProcessCharset("utf-8");
        BaseManagment.perHttpJsonRequest(requestBean, cxt);
    }

    /**
     * 取消服务上报
     */
    public static void uploadInstallCancelled(PosCancelledOrderDto posCancelledOrderDto, Context cxt,
                                              IHttpCallBack callBack) {

        // A null cancellation record returns before sending; otherwise the record is wrapped with
        // action "ASSEMB_CANCEL" on both the body and the request.
        if (posCancelledOrderDto == null) {
            return;
        }
        InstallCancelledRequestBean installCancelledRequestBean = new InstallCancelledRequestBean();
        installCancelledRequestBean.setAction("ASSEMB_CANCEL");
        installCancelledRequestBean.setPosCancelledOrderDto(posCancelledOrderDto);
        LDRequestBean requestBean = new LDUnDesRequestBean(LDBaseBean.class);
        requestBean.setAction("ASSEMB_CANCEL");
        requestBean.setBody(installCancelledRequestBean);
        requestBean.setTag("ASSEMB_CANCEL");
        requestBean.setCallBack(callBack);
        requestBean.setCharset("utf-8");
        requestBean.setRequestProcessCharset("utf-8");
        BaseManagment.perHttpJsonRequest(requestBean, cxt);
    }

    /**
     * 修改预约通知
     */
    public static void uploadInstallChanged(PosChangedOrderDto posChangedOrderDto, Context cxt,
                                            IHttpCallBack callBack) {
        if (posChangedOrderDto == null) {
            return;
        }
        // Unlike the finished and cancelled uploads, the inner body's action is never set here;
        // only the outer request carries "ASSEMB_CHANGE".
        ChangeReservationRequestBean changeReservationRequestBean = new ChangeReservationRequestBean();
        changeReservationRequestBean.setPosChangedOrderDto(posChangedOrderDto);
        LDRequestBean requestBean = new LDUnDesRequestBean(LDBaseBean.class);
        requestBean.setAction("ASSEMB_CHANGE");
        requestBean.setBody(changeReservationRequestBean);
        requestBean.setTag("ASSEMB_CHANGE");
        requestBean.setCallBack(callBack);
        requestBean.setCharset("utf-8");
        requestBean.setRequestProcessCharset("utf-8");
        BaseManagment.perHttpJsonRequest(requestBean, cxt);
    }

    /**
     * 获取失败原因
     */
    public static void getFailureReason(Context cxt, IHttpCallBack callBack) {
        PosReasonRequestBean posReasonRequestBean = new PosReasonRequestBean();
        // The request body type is also the class passed to the request bean's constructor, and no
        // dialog is shown while the dictionary loads.
        LDRequestBean requestBean = new LDUnDesRequestBean(PosReasonRequestBean.class);
        requestBean.setShowDialog(false);
        requestBean.setAction("ASSEMB_DICTIONARY");
        requestBean.setBody(posReasonRequestBean);
        requestBean.setTag("ASSEMB_DICTIONARY");
        requestBean.setCallBack(callBack);
        requestBean.setCharset("utf-8");
        requestBean.setRequestProcessCharset("utf-8");
        BaseManagment.perHttpJsonRequest(requestBean, cxt);
    }

    /*
     * 上报电子面单号码和订单号.
     */
    public static void uploadOrderBarcodes(List<PS_Order_Barcode> ps_order_barcodeList, Context cxt, IHttpCallBack callback) {
        // A null list returns silently; the barcode pairs are wrapped with action
        // "OrderBarcodeUpload" on both body and request, with no charset override.
        if (ps_order_barcodeList == null) {
            return;
        }
        PickUpInfoRequestBean pickUpInfoRequestBean = new PickUpInfoRequestBean();
        pickUpInfoRequestBean.setAction("OrderBarcodeUpload");
        pickUpInfoRequestBean.setPS_Order_Barcode_List(ps_order_barcodeList);
        LDRequestBean requestBean = new LDUnDesRequestBean(LDBaseBean.class);
        requestBean.setAction("OrderBarcodeUpload");
        requestBean.setBody(pickUpInfoRequestBean);
        requestBean.setTag("OrderBarcodeUpload");
        requestBean.setCallBack(callback);
        BaseManagment.perHttpJsonRequest(requestBean, cxt);
    }

    /**
     * 赔偿申请
     */
    public static void uploadCompensateInfo(List<CompensateInfo> compensateInfos, String tag, Context cxt,
                                            IHttpCallBack callBack) {
        if (compensateInfos == null) {
            return;
        }
        // The caller's tag goes only into the body's constructor; the request tag stays fixed as
        // "UPLOAD_COMPEN_INFO", so callbacks cannot tell two compensation uploads apart by tag.
        ApplyCompensateQequestBean applyCompensateQequestBean = new ApplyCompensateQequestBean(tag);
        applyCompensateQequestBean.setAction("UPLOAD_COMPEN_INFO");
        applyCompensateQequestBean.setPS_CompensateInfo_List(compensateInfos);
        LDRequestBean requestBean = new LDUnDesRequestBean(LDBaseBean.class);
        requestBean.setAction("UPLOAD_COMPEN_INFO");
        requestBean.setBody(applyCompensateQequestBean);
        requestBean.setTag("UPLOAD_COMPEN_INFO");
        requestBean.setCallBack(callBack);
        requestBean.setCharset("utf-8");
        requestBean.setRequestProcessCharset("utf-8");
        BaseManagment.perHttpJsonRequest(requestBean, cxt);
    }

    /**
     * 取消赔偿申请
     */
    public static void cancelCompensateInfo(String rsn, Context cxt, IHttpCallBack callBack) {
        // A null or empty number returns before sending and without calling the callback.
        if (TextUtils.isEmpty(rsn)) {
            return;
        }
        LDRequestBean requestBean = new LDUnDesEmptyRequestBean();
        requestBean.setAction("CANCEL_COMPEN_INFO");
        requestBean.setTag("CANCEL_COMPEN_INFO");
        // The number travels in a request header rather than in the body; the body is an empty map
        // and the request is flagged as JSON.
        requestBean.setHeaderRSN(rsn);
        requestBean.setCallBack(callBack);
        requestBean.setJson(true);
        HashMap<String, String> body = new HashMap<String, String>();
        requestBean.setBodyMap(body);
        BaseManagment.perHttpJsonRequest(requestBean, cxt);
    }

    /**
     * 上传电子签名
     */
    public static void uploadElectronicSignature(String waybillCodeList, List<WaybillPdaEsign> lists, Context context,
                                                 IHttpCallBack callBack) {
        // A null list returns silently; a null waybillCodeList does not stop the send and shows up
        // as "null" in the tag.
        if (lists == null) {
            return;
        }
        SignQequestBean signQequestBean = new SignQequestBean();
        signQequestBean.setPS_WaybillPdaEsign_List(lists);
        LDRequestBean requestBean = new LDUnDesRequestBean(LDBaseBean.class);
        requestBean.setAction("electronicSignature");
        requestBean.setBody(signQequestBean);
        // The waybill codes are appended to the tag so each signature upload reports back under
        // its own tag; "W1" gives "electronicSignature-W1".
        requestBean.setTag("electronicSignature-" + waybillCodeList);
        requestBean.setCallBack(callBack);
        requestBean.setShowDialog(false);
        requestBean.setCharset("utf-8");
        requestBean.setRequestProcessCharset("utf-8");
        BaseManagment.perHttpJsonRequest(requestBean, context);
    }

    /**
     * 上报每日清理时间（JSON 请求）
     */
    public static void uploadDailyClearTimeJson(Context cxt, IHttpCallBack callBack) {
        // Uses the same action and tag as uploadDailyClearTime, so a callback keyed on the tag
        // cannot tell which of the two requests answered; this variant sends an empty map flagged
        // as JSON instead of an LDBaseBean.
        LDRequestBean requestBean = new LDUnDesEmptyRequestBean();
        requestBean.setAction("UPLOAD_DAILY_CLEAR_TIME");
        requestBean.setTag("UPLOAD_DAILY_CLEAR_TIME");
        requestBean.setCallBack(callBack);
        requestBean.setJson(true);
        HashMap<String, String> body = new HashMap<String, String>();
        requestBean.setBodyMap(body);
        BaseManagment.perHttpJsonRequest(requestBean, cxt);
    }

    /**
     * 取件监控
     */
    public static void uploadPkgMonitor(String tag, CollectBaseBean obj, Context context, IHttpCallBack callBack) {
        // A null bean returns silently; the bean is pre-serialized with fastjson and sent as a
        // string body under the caller's tag.
        if (obj == null) {
            return;
        }
        String param = JSON.toJSONString(obj);
        CollectRequestBean requestBean = new CollectRequestBean();
        requestBean.setAction("PDA_PKG_MONITOR");
        requestBean.setBody(param);
        requestBean.setTag(tag);
        requestBean.setCallBack(callBack);
        requestBean.setCharset("utf-8");
        requestBean.setRequestProcessCharset("utf-8");
        BaseManagment.perHttpJsonRequest(requestBean, context);
    }

    /**
     * 上传GPS点位信息
     */
    public static void uploadGpsPositions(List<GISBean> gisBeans, Context context, IHttpCallBack callBack) {

        if (gisBeans == null) {
            return;
        }
        GISRequestBean gisRequestBean = new GISRequestBean();

        // The points are serialized before the list is cleared; reversing these steps would send
        // an empty point list.
        GPSJsonRequestListBean gpsJsonRequestListBean = new GPSJsonRequestListBean(gisBeans);
        // PascalNameFilter makes fastjson write each field name with an upper-case first letter,
        // so a field "latitude" goes out as "Latitude".
        String param = JSON.toJSONString(gpsJsonRequestListBean, new PascalNameFilter());

        // Clearing empties the caller's list once the JSON string exists, so the points remain
        // only in that string and a failed request does not put them back in the list.
        gisBeans.clear();

        gisRequestBean.setBody(param);
        gisRequestBean.setTag("UPG");
        gisRequestBean.setCallBack(callBack);
        BaseManagment.perHttpJsonRequest(gisRequestBean, context);
    }

    /**
     * app端上传GPS点位信息
     */
    public static void uploadAppGpsPositions(List<GISBean> gisBeans, Context context, IHttpCallBack callBack) {
        if (gisBeans == null) {
            return;
        }
        // Same sequence as uploadGpsPositions (serialize with PascalNameFilter, then clear the
        // caller's list), but it goes through the multistage GIS request bean under tag "APPUPG".
        GISMultistageRequestBean gisRequestBean = new GISMultistageRequestBean();

        GPSJsonRequestListBean gpsJsonRequestListBean = new GPSJsonRequestListBean(gisBeans);
        String param = JSON.toJSONString(gpsJsonRequestListBean, new PascalNameFilter());

        gisBeans.clear();

        gisRequestBean.setBody(param);
        gisRequestBean.setTag("APPUPG");
        gisRequestBean.setCallBack(callBack);
        BaseManagment.perHttpJsonRequest(gisRequestBean, context);
    }

    /**
     * Description: 极速安装逻辑上报
     */
    public static void uploadQuickInstall(DistanceRequestBean distanceRequestBean, Context context, IHttpCallBack callBack) {
        // A null bean returns silently. The caller's bean is changed in place: its delivery time
        // is overwritten with the current time before sending.
        if (distanceRequestBean == null) {
            return;
        }

        // 格式化当前日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String deliveryTime = simpleDateFormat.format(new Date());

        distanceRequestBean.setDeliveryTime(deliveryTime);
        LDRequestBean requestBean = new LDUnDesEmptyRequestBean();
        requestBean.setAction("PDA_QUICK_INSTALL");
        requestBean.setBody(distanceRequestBean);
        requestBean.setTag("PDA_QUICK_INSTALL");
        BaseManagment.perHttpJsonRequest(requestBean, context);
    }

    public static void fetchConfList(Context context, IHttpCallBack callBack) {
        // Unlike the other map requests, this map carries only "method" and "param", with no
        // service or alias entries; no dialog is shown.
        LDJSFRequestBean ldjsfJsonRequestBean = new LDJSFRequestBean(LDConfResponseBean.class);
        ldjsfJsonRequestBean.setShowDialog(false);
        LDConfigBean body = new LDConfigBean();
        Gson gson = new Gson();
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("method", "getConfList");
        // The parameter is the Gson JSON of a freshly built config bean, so only the values its
        // constructor sets are sent.
        bodyMap.put("param", gson.toJson(body));
        ldjsfJsonRequestBean.setBodyMap(bodyMap);
        ldjsfJsonRequestBean.setTag(bodyMap.get("method"));
        ldjsfJsonRequestBean.setCallBack(callBack);
        BaseManagment.perHttpRequest(ldjsfJsonRequestBean, context);
    }

    /**
     * 获取用户基本信息
     */
    public static void fetchPersonalInfo(Context cxt, IHttpCallBack callBack) {
        // Sends the operator id to the personal-info method; the tag is the method name, so the
        // callback sees "getPersonalInfo".
        LDLasRequestBean ldJsonRequestBean = new LDLasRequestBean(LDPersonResponseBean.class);
        Gson gson = new Gson();
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", "com.jd.las.truckowner.service.TruckOwnerService");
        bodyMap.put("alias", LargedeLiveryConstants.getTruckOwnerAlias());
        bodyMap.put("method", "getPersonalInfo");
        // Gson encodes the operator id as one JSON value, so a string id arrives quoted, for
        // example "\"u1\"" rather than u1.
        bodyMap.put("param", gson.toJson(CommonBase.getOperatorId()));
        ldJsonRequestBean.setBodyMap(bodyMap);
        ldJsonRequestBean.setTag(bodyMap.get("method"));
        ldJsonRequestBean.setCallBack(callBack);
        BaseManagment.perHttpRequest(ldJsonRequestBean, cxt);
    }


    /**
     * 获取用户考试结果
     */
    public static void fetchExamResult(Context cxt, IHttpCallBack callBack) {
        // Same map as fetchPersonalInfo with method "getUserExamResult"; the class passed to the
        // bean is the generic LDJSFResponseJson rather than a dedicated bean.
        LDLasRequestBean ldJsonRequestBean = new LDLasRequestBean(LDJSFResponseJson.class);
        Gson gson = new Gson();
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", "com.jd.las.truckowner.service.TruckOwnerService");
        bodyMap.put("alias", LargedeLiveryConstants.getTruckOwnerAlias());
        bodyMap.put("method", "getUserExamResult");
        bodyMap.put("param", gson.toJson(CommonBase.getOperatorId()));
        ldJsonRequestBean.setBodyMap(bodyMap);
        ldJsonRequestBean.setTag(bodyMap.get("method"));
        ldJsonRequestBean.setCallBack(callBack);
        BaseManagment.perHttpRequest(ldJsonRequestBean, cxt);
    }


    /**
     * 获取用户最近一期的分数详情
     */
    public static void fetchRecentScore(Context cxt, IHttpCallBack callBack) {
        // Same operator-id parameter and service as the two methods above, with method
        // "getRecentPersonalScore" and its own bean class.
        LDLasRequestBean ldJsonRequestBean = new LDLasRequestBean(LDPersonScoreResponseBean.class);
        Gson gson = new Gson();
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", "com.jd.las.truckowner.service.TruckOwnerService");
        bodyMap.put("alias", LargedeLiveryConstants.getTruckOwnerAlias());
        bodyMap.put("method", "getRecentPersonalScore");
        bodyMap.put("param", gson.toJson(CommonBase.getOperatorId()));
        ldJsonRequestBean.setBodyMap(bodyMap);
        ldJsonRequestBean.setTag(bodyMap.get("method"));
        ldJsonRequestBean.setCallBack(callBack);
        BaseManagment.perHttpRequest(ldJsonRequestBean, cxt);
    }


    /**
     * 获取用户司机质量分详情
     */
    public static void fetchAssessmentDetail(long assessmentId, Context cxt, IHttpCallBack callBack) {

        LDLasRequestBean ldJsonRequestBean = new LDLasRequestBean(LDAssessmentResponseBean.class);
        Gson gson = new Gson();
        // The parameter is a positional JSON array with the operator id first and the assessment
        // id second; operator "u1" and id 42 give ["u1",42].
        List<Object> paramList = new ArrayList<>();
        paramList.add(CommonBase.getOperatorId());
        paramList.add(assessmentId);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", "com.jd.las.truckowner.service.TruckOwnerService");

        bodyMap.put("alias", LargedeLiveryConstants.getTruckOwnerAlias());
        bodyMap.put("method", "getAssessmentDetail");
        bodyMap.put("param", gson.toJson(paramList));
        ldJsonRequestBean.setBodyMap(bodyMap);
        ldJsonRequestBean.setTag(bodyMap.get("method"));
        ldJsonRequestBean.setCallBack(callBack);
        BaseManagment.perHttpRequest(ldJsonRequestBean, cxt);
    }

    /**
     * Description: 上报半收商品
     */
    public static void uploadHalfReceive(List<Goods> unreceivedGoods, String describe, String tag, Context context, IHttpCallBack callBack) {

        // A null list returns silently; the caller's tag goes only into the half-pay body, while
        // the request tag stays "PDA_SEMI_RECEIVE".
        if (unreceivedGoods == null) {
            return;
        }

        HalfPayQequestBean getPace = new HalfPayQequestBean(tag);
        getPace.setReason(describe);
        getPace.setAction("PDA_SEMI_RECEIVE");
        getPace.setGoodsList(unreceivedGoods);
        // This is the only request built on LDHalfUnDesRequestBean; the other action-style uploads
        // use LDUnDesRequestBean or LDUnDesEmptyRequestBean.
        LDRequestBean requestBean = new LDHalfUnDesRequestBean(LDBaseBean.class);
        requestBean.setAction("PDA_SEMI_RECEIVE");   // 半收
        requestBean.setBody(getPace);
        requestBean.setTag("PDA_SEMI_RECEIVE");
        requestBean.setCallBack(callBack);
        BaseManagment.perHttpJsonRequest(requestBean, context);
    }

    /**
     * Description: 上报退货采购详情
     */
    public static void uploadPickDetail(PickDetailInfoBean pickDetailInfoBean, Context context, IHttpCallBack callBack) {

        // A null bean returns silently; otherwise the bean is sent as a fastjson string body with
        // action and tag "CG_ORDER_DETAIL".
        if (pickDetailInfoBean == null)
            return;

        String param = JSON.toJSONString(pickDetailInfoBean);

        PickRequestBean requestBean = new PickRequestBean();
        requestBean.setAction("CG_ORDER_DETAIL");
        requestBean.setBody(param);
        requestBean.setTag("CG_ORDER_DETAIL");
        requestBean.setCallBack(callBack);
        BaseManagment.perHttpJsonRequest(requestBean, context);
    }

    /**
     * 接口签名
     */
    public static void signRequestParams(HashMap<String, String> body) {
        // A null map or one without "param" is left untouched, so the request goes out unsigned.
        if (body == null || !body.containsKey("param"))
            return;
        try {
            StringBuilder builder = new StringBuilder();
            // The text is param plus key with no separator; param {"a":1} and key k are hashed as
            // {"a":1}k.
            builder.append(body.get("param"));
            builder.append(UserInfoUtil.getSessionKey());
            String sign = MD5Util.md5Hex(builder.toString());
            body.put("sign", sign);
            body.put("sessionKeyUrl", UserInfoUtil.getSessionKeyUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a session-key URL for the given type and, on a success code of 0, passes that URL
     * and the type to GatewayUtils.requestGatewayKey. The method takes no callback, so the outcome
     * shows only through what GatewayUtils does; failures and errors are just logged.
     */
    public static void fetchSessionKey(Context cxt, final int type) {
        Gson gson = new Gson();
        LDJSFSessionKeyRequestBean requestBean = new LDJSFSessionKeyRequestBean(LDJSFSessionKeyResponseBean.class);
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", LargedeLiveryConstants.SESSION_KEY_SERVICE);
        bodyMap.put("method", LargedeLiveryConstants.SESSION_KEY_METHOD);
        bodyMap.put("alias", LargedeLiveryConstants.getSessionKeyAlias());
        // The parameter is three JSON values joined by commas with no surrounding brackets
        // (interface parameter, device id, type), so it is not a JSON array; type 2 makes it end
        // in ",2".
        StringBuilder sb = new StringBuilder();
        sb.append(gson.toJson(CommonBase.getInterfaceParam()));
        sb.append(',');
        sb.append(gson.toJson(DeviceUtils.getDeviceId(cxt)));
        sb.append(',');
        sb.append(gson.toJson(type));
        String param = sb.toString();
        bodyMap.put("param", param);
        requestBean.setBodyMap(bodyMap);
        requestBean.setTag(bodyMap.get("method"));
        requestBean.setCallBack(new IHttpCallBack() {
            @Override
            public <T> void onSuccessCallBack(T result, String jData) {
                // A result of another type, or a null result, makes the cast or the code check
                // throw; the catch only prints it, so no key is requested.
                try {
                    LDJSFSessionKeyResponseBean responseBean = (LDJSFSessionKeyResponseBean) result;
                    if (responseBean.getCode() == 0) {
                        String url = responseBean.getData();
                        // A null or empty URL skips the key request even when the code is 0.
                        if (!TextUtils.isEmpty(url)) {
                            GatewayUtils.requestGatewayKey(url, type, null, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailureCallBack(String obj, String jData) {
                JDLog.log(jData, "========onSuccessCallBack==========tag:" + jData + "===data:" + obj);
            }

            @Override
            public void onError(NetworkError error, String msg, String tag) {
                JDLog.log(tag, "========onSuccessCallBack==========tag:" + tag + "===data:" + msg);
            }

            @Override
            public void onStartCallBack(String tag) {

            }

            @Override
            public void onCancelCallBack(String tag) {

            }
        });
        BaseManagment.perHttpRequest(requestBean, cxt);
    }

    /**
     * Description: 查询订单
     */
    public static void queryJrOrder(Context cxt, IHttpCallBack callback, String payAppNo) {
        // Queries payment orders by a single payment number, which is wrapped into a one-element
        // list; the parameter is signed before the map is given to the request.
        LDJRJSFRequestBean req = new LDJRJSFRequestBean(LDCashQueryResponseBean.class);

        LDJRQueryOrderRequest pReq = new LDJRQueryOrderRequest();
        pReq.setAppNo("APP_NO_PLACEHOLDER");
        pReq.setToken(LargedeLiveryConstants.JR_TOKEN);
        pReq.setSerialNo(LargedeLiveryConstants.JR_SERIAL_NO);
        Date time = new Date();
        // The query date is the current time and is written by the Gson date format below as
        // "yyyy-MM-dd HH:mm:ss" in the device's time zone.
        pReq.setQueryDate(time);
        pReq.setExt1(UserInfoUtil.getExt1());
        List<String> payAppNos = new ArrayList<String>();
        payAppNos.add(payAppNo);
        pReq.setPayAppNos(payAppNos);

        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.jr.pospay.mobile.gateway.export.inf.OrderQueryService");
        body.put("alias", LargedeLiveryConstants.getOrderQueryJsfService());
        body.put("method", "queryOrder");
        body.put("param", gson.toJson(pReq));
        // Signing must come after "param" is in the map and before the map is sent, because the
        // signature is computed over the "param" text.
        signRequestParams(body);// 接口签名
        req.setBodyMap(body);
        req.setTag(body.get("method"));
        req.setCallBack(callback);
        BaseManagment.perHttpRequest(req, cxt);
    }

    /**
     * Description: 确认支付
     */
    public static void confirmJrPayment(Context cxt, IHttpCallBack callback, String biOutBizNo, long amountC) {
        LDJRJSFRequestBean req = new LDJRJSFRequestBean(LDCashConfirmResponseBean.class);
        // Confirms a payment for the caller's business number and amount; a new trace number is
        // generated on every call, so a repeated call goes out with a different trace number.
        LDJRConfirmOrderRequest cReq = new LDJRConfirmOrderRequest();
        cReq.setAppNo("APP_NO_PLACEHOLDER");
        cReq.setToken(LargedeLiveryConstants.JR_TOKEN);
        cReq.setSerialNo(LargedeLiveryConstants.JR_SERIAL_NO);
        Date time = new Date();
        cReq.setTrxDate(time);
        cReq.setOutBizNo(biOutBizNo);
        // The amount is passed through unchanged as the long the caller gave.
        cReq.setTrxAmount(amountC);
        cReq.setExt1(UserInfoUtil.getExt1());
        cReq.setTraceNo(PayUtil.generateTradeNo());
        Gson gson2 = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        HashMap<String, String> body2 = new HashMap<String, String>();
        body2.put("service", "com.jd.jr.pospay.mobile.gateway.export.inf.CashOrderService");
        body2.put("alias", LargedeLiveryConstants.getCashOrderJsfService());
        body2.put("method", "paymentConfirm");
        // The custom Gson date format controls how the transaction date is written; a plain Gson
        // would use its own default date text, which the signature would then cover instead.
        body2.put("param", gson2.toJson(cReq));
        signRequestParams(body2);// 接口签名
        req.setBodyMap(body2);
        req.setTag(body2.get("method"));
        req.setCallBack(callback);
        BaseManagment.perHttpRequest(req, cxt);
    }

    /**
     * 生成二维码
     */
    public static void createQrOrder(Context cxt, IHttpCallBack callback, String payAppNo) {
        LDJRJSFRequestBean req = new LDJRJSFRequestBean(LDQRCreatResponseBean.class);
        // Builds a QR order for one payment number with a fresh trace number and the current date,
        // then signs the parameter like the other payment calls.
        LDQRCreateRequest cReq = new LDQRCreateRequest();
        cReq.setAppNo("APP_NO_PLACEHOLDER");
        cReq.setToken(LargedeLiveryConstants.JR_TOKEN);
        cReq.setSerialNo(LargedeLiveryConstants.JR_SERIAL_NO);
        Date time = new Date();
        cReq.setTrxDate(time);
        cReq.setTraceNo(PayUtil.generateTradeNo());
        List<String> payAppNoList = new ArrayList<>();
        payAppNoList.add(payAppNo);
        cReq.setPayAppNos(payAppNoList);

        Gson gson2 = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        HashMap<String, String> body2 = new HashMap<String, String>();
        body2.put("service", "com.jd.jr.pospay.mobile.gateway.export.inf.QrOrderService");
        body2.put("alias", LargedeLiveryConstants.getQrOrderJsfService());
        body2.put("method", "createQrOrder");
        body2.put("param", gson2.toJson(cReq));
        // As in the other payment calls, this signing step must stay after the "param" entry is
        // set and before the map is handed to the request.
        signRequestParams(body2);// 接口签名

        req.setBodyMap(body2);
        req.setTag(body2.get("method"));
        req.setCallBack(callback);
        BaseManagment.perHttpRequest(req, cxt);
    }

    /**
     * 查询二维码支付状态
     */
    public static void queryQrPayInfo(Context cxt, IHttpCallBack callback, String tradeNo, String payNo) {
        LDJRJSFRequestBean req = new LDJRJSFRequestBean(LDQRNewQueryResponseBean.class);
        // Queries QR payment status by the caller's business number; each call gets a new trace
        // number.
        LDQRQueryRequest qrQueryRequest = new LDQRQueryRequest();
        qrQueryRequest.setAppNo("APP_NO_PLACEHOLDER");
        qrQueryRequest.setToken(LargedeLiveryConstants.JR_TOKEN);
        qrQueryRequest.setSerialNo(LargedeLiveryConstants.JR_SERIAL_NO);
        qrQueryRequest.setQueryDate(new Date());
        qrQueryRequest.setTraceNo(PayUtil.generateTradeNo());
        qrQueryRequest.setOutBizNo(tradeNo);
        // The external id is set only for a non-empty payment number, otherwise it is left unset
        // on the request object.
        if (!TextUtils.isEmpty(payNo)) {
            qrQueryRequest.setExternalId(payNo);
        }

        Gson gson2 = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        HashMap<String, String> body2 = new HashMap<String, String>();
        body2.put("service", "com.jd.jr.pospay.mobile.gateway.export.inf.QrOrderService");
        body2.put("alias", LargedeLiveryConstants.getQrOrderJsfService());
        body2.put("method", "queryPayInfo");
        body2.put("param", gson2.toJson(qrQueryRequest));
        signRequestParams(body2);// 接口签名
        req.setBodyMap(body2);
        req.setTag(body2.get("method"));
        req.setCallBack(callback);
        BaseManagment.perHttpRequest(req, cxt);
    }

    /**
     * 查询余额
     */
    public static void fetchRechargeRemain(Context cxt, IHttpCallBack callback) {
        // Sends the Gson JSON of a default recharge request object, so the parameter holds only
        // what its constructor sets; the tag is "fullSearch".
        LDRechargeRequestBean req = new LDRechargeRequestBean(LDRechargeRemainBean.class);
        RechargeRequestDto rechargeRequestDto = new RechargeRequestDto();
        Gson gson = new Gson();
        HashMap<String, String> body = new HashMap<>();
        body.put("service", "com.jd.las.softPhone.service.SoftPhoneForAppService");
        body.put("alias", LargedeLiveryConstants.getLasAppDataAlias());
        body.put("method", "fullSearch");
        body.put("param", gson.toJson(rechargeRequestDto));
        req.setBodyMap(body);
        req.setTag(body.get("method"));
        req.setCallBack(callback);
        BaseManagment.perHttpRequest(req, cxt);
    }

    /**
     * 查询充值记录
     */
    public static void fetchRechargeHistory(int type, Context cxt, IHttpCallBack callback) {
        LDRechargeRequestBean req = new LDRechargeRequestBean(LDRechargeHistoryBean.class);
        RechargeHistoryRequestDto rechargeHistoryRequestDto = new RechargeHistoryRequestDto();
        // The product type travels inside an "extend" map, so type 1 gives extend
        // {"productType":1} in the parameter.
        HashMap<String, Object> map = new HashMap<>();
        map.put("productType", type);
        rechargeHistoryRequestDto.setExtend(map);
        Gson gson = new Gson();
        HashMap<String, String> body = new HashMap<>();
        body.put("service", "com.jd.las.softPhone.service.SoftPhoneForAppService");
        body.put("alias", LargedeLiveryConstants.getLasAppDataAlias());
        body.put("method", "getOrdreList");
        body.put("param", gson.toJson(rechargeHistoryRequestDto));
        req.setBodyMap(body);
        req.setTag(body.get("method"));
        req.setCallBack(callback);
        BaseManagment.perHttpRequest(req, cxt);
    }

    /**
     * 提交充值订单
     */
    public static void submitOrder(String skuId, Context cxt, IHttpCallBack callback) {
        LDRechargeRequestBean req = new LDRechargeRequestBean(LDRechargeStringBean.class);
        // Builds the order from the chosen SKU and the current operator id, sent as Gson JSON
        // under method "submit".
        AppOrderRequestDto orderRequestDto = new AppOrderRequestDto();
        orderRequestDto.setAppId("APP_ID_PLACEHOLDER");
        orderRequestDto.setSkuId(skuId);
        orderRequestDto.setUserId(CommonBase.getOperatorId());
        Gson gson = new Gson();
        HashMap<String, String> body = new HashMap<>();
        body.put("service", "com.jd.las.softPhone.service.SoftPhoneForAppService");
        body.put("alias", LargedeLiveryConstants.getLasAppDataAlias());
        body.put("method", "submit");
        body.put("param", gson.toJson(orderRequestDto));
        req.setBodyMap(body);
        req.setTag(body.get("method"));
        req.setCallBack(callback);
        BaseManagment.perHttpRequest(req, cxt);
    }

    /**
     * 软电话拨打请求
     */
    public static void makeSoftPhoneCall(String waybillNumber, String clientSerialId, Context cxt,
                                         IHttpCallBack callback) {
        // Sends the waybill number and the client serial id as given, with no empty checks, unlike
        // the end-call request below.
        LDRechargeRequestBean req = new LDRechargeRequestBean(LDRechargeStringBean.class);
        AppCallPhoneRequestDto appCallPhoneRequestDto = new AppCallPhoneRequestDto();
        appCallPhoneRequestDto.setWaybillNumber(waybillNumber);
        appCallPhoneRequestDto.setClientSerialId(clientSerialId);
        Gson gson = new Gson();
        HashMap<String, String> body = new HashMap<>();
        body.put("service", "com.jd.las.softPhone.service.SoftPhoneCallForAppService");
        body.put("alias", LargedeLiveryConstants.getLasAppDataAlias());
        body.put("method", "softPhoneCall");
        body.put("param", gson.toJson(appCallPhoneRequestDto));
        req.setBodyMap(body);
        req.setTag(body.get("method"));
        req.setCallBack(callback);
        BaseManagment.perHttpRequest(req, cxt);
    }

    /**
     * 软电话解除通话请求
     */
    public static void endSoftPhoneCall(String clientSerialId, String callId, Context cxt, IHttpCallBack callback) {

        // Both ids are required; if either is null or empty the method returns without sending and
        // without calling the callback.
        if (TextUtils.isEmpty(clientSerialId) || TextUtils.isEmpty(callId)) {
            return;
        }
        LDRechargeRequestBean req = new LDRechargeRequestBean(LDRechargeStringBean.class);
        AppUnCallPhoneRequestDto appUnCallPhoneRequestDto = new AppUnCallPhoneRequestDto();
        appUnCallPhoneRequestDto.setClientSerialId(clientSerialId);
        appUnCallPhoneRequestDto.setCallId(callId);
        Gson gson = new Gson();
        HashMap<String, String> body = new HashMap<>();
        body.put("service", "com.jd.las.softPhone.service.SoftPhoneCallForAppService");
        body.put("alias", LargedeLiveryConstants.getLasAppDataAlias());
        body.put("method", "softPhoneUnCall");
        body.put("param", gson.toJson(appUnCallPhoneRequestDto));
        req.setBodyMap(body);
        req.setTag(body.get("method"));
        req.setCallBack(callback);
        BaseManagment.perHttpRequest(req, cxt);
    }

    /**
     * 从服务器获取消息内容
     */
    public static void fetchMessageContent(String waybillNo, Context cxt, IHttpCallBack callback) {
        // A null or empty waybill number returns silently.
        if (TextUtils.isEmpty(waybillNo)) {
            return;
        }
        LDRechargeRequestBean req = new LDRechargeRequestBean(LDSMSContentBean.class);
        Gson gson = new Gson();
        // Two JSON values joined by a comma, not a JSON array; operator "u1" and waybill "W9" give
        // "u1","W9".
        String param = gson.toJson(CommonBase.getOperatorId()) + "," + gson.toJson(waybillNo);
        HashMap<String, String> body = new HashMap<>();
        body.put("service", "com.jd.las.softPhone.service.SoftPhoneMessageForAppService");
        body.put("alias", LargedeLiveryConstants.getLasAppDataAlias());
        body.put("method", "getMessageContentByOrder");
        body.put("param", param);
        req.setBodyMap(body);
        req.setTag(body.get("method"));
        req.setCallBack(callback);
        BaseManagment.perHttpRequest(req, cxt);
    }

    /**
     * 向服务器发送短信
     */
    public static void sendSmsMessage(String waybillCode, int msgTemplateId, String phoneNumber, Context cxt,
                                      IHttpCallBack callback) {

        // Needs both a waybill code and a phone number; a missing one returns without sending.
        if (TextUtils.isEmpty(waybillCode) || TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        LDRechargeRequestBean req = new LDRechargeRequestBean(LDSMSContentBean.class);
        AppSendMessageDto appSendMessageDto = new AppSendMessageDto();
        appSendMessageDto.setMsgTemplateId(msgTemplateId);
        // The single phone number is wrapped in a one-element list, and the waybill code travels
        // in the "extend" map.
        List<String> sendNumbers = new ArrayList<>();
        sendNumbers.add(phoneNumber);
        appSendMessageDto.setSendNumbers(sendNumbers);
        HashMap<String, Object> extend = new HashMap<>();
        extend.put("waybillCode", waybillCode);
        appSendMessageDto.setExtend(extend);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        HashMap<String, String> body = new HashMap<>();
        body.put("service", "com.jd.las.softPhone.service.SoftPhoneMessageForAppService");
        body.put("alias", LargedeLiveryConstants.getLasAppDataAlias());
        body.put("method", "sendMessage");
        body.put("param", gson.toJson(appSendMessageDto));
        req.setBodyMap(body);
        req.setTag(body.get("method"));
        req.setCallBack(callback);
        BaseManagment.perHttpRequest(req, cxt);
    }

    /**
     * 获取增值服务信息
     */
    public static void fetchFuwuInfo(Context cxt, IHttpCallBack cb, String orderId) {
        // A null or empty order id returns silently without calling the callback.
        if (TextUtils.isEmpty(orderId))
            return;
        LDLasRequestBean request = new LDLasRequestBean(LDFuwuInfoResponseBean.class);
        Gson gson = new Gson();
        // The array puts the order id first and the operator id second, the reverse of the
        // assessment-detail call, so the order must be kept as written.
        List<Object> paramList = new ArrayList<>();
        paramList.add(orderId);
        paramList.add(CommonBase.getOperatorId());

        HashMap<String, String> body = new HashMap<String, String>();
        body.put("method", "queryLargeDeliveryFuwuInfo");
        body.put("param", gson.toJson(paramList));
        body.put("service", "com.jd.baozhang.bind.jsf.service.AddBuyProductService");
        body.put("alias", LargedeLiveryConstants.getBindMode());
        request.setBodyMap(body);
        request.setTag(body.get("method"));
        request.setCallBack(cb);
        BaseManagment.perHttpRequest(request, cxt);
    }

    public static void fetchDeliveryIncome(Context cxt, IHttpCallBack cb, String deliveryDate) {
        LDLasRequestBean request = new LDLasRequestBean(MyIncomResponseBean.class);

        // A Gson JsonArray of operator id then delivery date; its toString gives the positional
        // parameter, for example ["u1","d"] for a date string "d".
        JsonArray param = new JsonArray();
        param.add(CommonBase.getOperatorId());
        param.add(deliveryDate);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.las.truckowner.service.EndBenifitDisService");
        body.put("alias", LargedeLiveryConstants.getAppAlias());
        body.put("method", "getDeliveryIncome");
        body.put("param", param.toString());
        request.setBodyMap(body);
        request.setTag(body.get("method"));
        request.setCallBack(cb);
        BaseManagment.perHttpRequest(request, cxt);
    }

    public static void fetchDeliveryYearIncome(Context cxt, IHttpCallBack cb, String deliveryDate) {

        // Same two-element parameter and service as fetchDeliveryIncome, but calls
        // "getDeliveryYearIncome" with the history income bean class.
        LDLasRequestBean request = new LDLasRequestBean(HistoryIncomeResponseBean.class);
        JsonArray param = new JsonArray();
        param.add(CommonBase.getOperatorId());
        param.add(deliveryDate);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.las.truckowner.service.EndBenifitDisService");
        body.put("alias", LargedeLiveryConstants.getAppAlias());
        body.put("method", "getDeliveryYearIncome");
        body.put("param", param.toString());
        request.setBodyMap(body);
        request.setTag(body.get("method"));
        request.setCallBack(cb);
        BaseManagment.perHttpRequest(request, cxt);
    }

    /**
     * 获取服务质量分详情
     */
    public static void fetchServiceQualitys(Context cxt, IHttpCallBack cb, String month, int qualityType) {
        LDLasRequestBean request = new LDLasRequestBean(FalseOperationResponseBean.class);
        // The positional parameter is operator id, month, then quality type, in that order.
        JsonArray param = new JsonArray();
        param.add(CommonBase.getOperatorId());
        param.add(month);
        param.add(qualityType);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.las.truckowner.service.EndBenifitDisService");
        body.put("alias", LargedeLiveryConstants.getAppAlias());
        body.put("method", "getServiceQualitys");
        body.put("param", param.toString());
        request.setBodyMap(body);
        request.setTag(body.get("method"));
        request.setCallBack(cb);
        BaseManagment.perHttpRequest(request, cxt);
    }

    /**
     * 获取白名单结果
     */
    public static void fetchWhiteListResult(Context cxt, IHttpCallBack cb) {
        LDLasRequestBean request = new LDLasRequestBean(LDJSFResponseJson.class);
        // A one-element array holding only the operator id; no dialog is shown for this check.
        JsonArray param = new JsonArray();
        param.add(CommonBase.getOperatorId());

        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.las.truckowner.service.EndBenifitDisService");
        body.put("alias", LargedeLiveryConstants.getAppAlias());
        body.put("method", "getWhiteListResult");
        body.put("param", param.toString());
        request.setBodyMap(body);
        request.setShowDialog(false);
        request.setTag(body.get("method"));
        request.setCallBack(cb);
        BaseManagment.perHttpRequest(request, cxt);
    }

    /**
     * 分页获取时效不达标订单列表
     */
    public static void fetchOuttimeOrders(Context cxt, IHttpCallBack cb, String dateMonth, int orderType, int currentPage) {
        LDLasRequestBean request = new LDLasRequestBean(AbnormalOrderResponseBean.class);
        // Unlike the sibling calls, this parameter is a fastjson JSONObject with named keys, so
        // the order of the puts does not matter here.
        JSONObject param = new JSONObject();
        param.put("operatorId", CommonBase.getOperatorId());
        param.put("dateMonth", dateMonth);
        param.put("orderType", orderType);
        // The page number is passed through unchanged; its starting value is whatever the caller
        // uses.
        param.put("currentPage", currentPage);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.las.truckowner.service.EndBenifitDisService");
        body.put("alias", LargedeLiveryConstants.getAppAlias());
        body.put("method", "findPageOuttimeOrderInfo");
        body.put("param", param.toString());
        request.setBodyMap(body);
        request.setTag(body.get("method"));
        request.setCallBack(cb);
        BaseManagment.perHttpRequest(request, cxt);
    }

    /**
     * 查询电子面单称重信息详情
     */
    public static void fetchPackageMeterageReference(Context cxt, IHttpCallBack cb, String barCode) {
        PackageRequestBean request = new PackageRequestBean(PackageMeterageReferenceInfo.class);
        // A fastjson JSONArray whose single element is a bean with the operator id and barcode;
        // toString serializes that bean with fastjson.
        JSONArray param = new JSONArray();
        param.add(new AppPackageMeterageReferenceParam(CommonBase.getOperatorId(), barCode));
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.app.jsf.service.AppPackageMeterageService");
        // This alias comes from getEnvName, whereas uploadDistributionData uses
        // getEnvironmentName.
        body.put("alias", LargedeLiveryConstants.getEnvName());
        body.put("method", "getPackageMeterageReferenceInfo");
        body.put("param", param.toString());
        request.setBodyMap(body);
        request.setShowDialog(false);
        request.setTag(body.get("method"));
        request.setCallBack(cb);
        BaseManagment.perHttpRequest(request, cxt);
    }

    /**
     * 校验包裹称重信息
     */
    public static void checkPackageMeterage(Context cxt, IHttpCallBack cb, AppPackageMeterageCheckParam checkParam) {
        PackageRequestBean request = new PackageRequestBean(ResultCheckDataBuninessBean.class);
        // The caller's check bean is sent as the single element of the parameter array.
        JSONArray param = new JSONArray();
        param.add(checkParam);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.app.jsf.service.AppPackageMeterageService");
        body.put("alias", LargedeLiveryConstants.getEnvName());
        body.put("method", "checkPackageMeterageInfo");
        body.put("param", param.toString());
        request.setBodyMap(body);
        request.setShowDialog(false);
        request.setTag(body.get("method"));
        request.setCallBack(cb);
        BaseManagment.perHttpRequest(request, cxt);
    }

    /**
     * 检查撤销取件的状态
     */
    public static void checkRevokePickupStatus(Context cxt, IHttpCallBack cb, String barCode) {
        PackageRequestBean request = new PackageRequestBean(RevokePickupInfoBuiness.class);
        // Same parameter shape as the weighing lookup (operator id plus barcode) with method
        // "checkRevokePickupStatus".
        JSONArray param = new JSONArray();
        param.add(new AppPackageMeterageReferenceParam(CommonBase.getOperatorId(), barCode));
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.app.jsf.service.AppPackageMeterageService");
        body.put("alias", LargedeLiveryConstants.getEnvName());
        body.put("method", "checkRevokePickupStatus");
        body.put("param", param.toString());
        request.setBodyMap(body);
        request.setShowDialog(false);
        request.setTag(body.get("method"));
        request.setCallBack(cb);
        BaseManagment.perHttpRequest(request, cxt);
    }

    public static void executeSrmFilter(Context cxt, IHttpCallBack cb, Map params) {
        LDLasRequestBean request = new LDLasRequestBean(LDWhiteResponseBean.class);
        // A three-element parameter: the rule name text, the caller's map and the key from
        // getSrmKey; the same key is also sent as the "token" body entry.
        JSONArray param = new JSONArray();
        param.add("srm_baitiao_courier_order_filter_bulkyitem");
        param.add(params);
        param.add(LargedeLiveryConstants.getSrmKey());

        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.jrbdp.srm.service.SrmService");
        body.put("alias", LargedeLiveryConstants.getJsfSrmService());
        body.put("method", "execute");
        body.put("param", param.toString());
        body.put("token", LargedeLiveryConstants.getSrmKey());
        request.setBodyMap(body);
        request.setTag(body.get("method"));
        request.setCallBack(cb);
        BaseManagment.perHttpRequest(request, cxt);
    }

    /**
     * 电子面单 根据手机号查询用户信息
     */
    public static void fetchUserBasicInfo(Context cxt, IHttpCallBack cb, String mobileNo) {
        // Goes through JdwlRequestBean and JDWGSendHttp rather than BaseManagment, with a path
        // instead of a service map.
        JdwlRequestBean request = new JdwlRequestBean(cxt);
        request.setPath("getUserBasicInfoByMobileWithMask");
        // The anonymous TypeReference subclass keeps the generic type UserBasicInfoVo at run time
        // for fastjson to use.
        request.setTypeReference(new TypeReference<UserBasicInfoVo>() {
        });
        request.setBody(mobileNo, "-1", "1");
        request.setCallBack(cb);
        // The token and gateway flag headers are added on the request's own header map after the
        // body is set.
        request.getHeaderMap().put("token", LargedeLiveryConstants.getSourceTag());
        request.getHeaderMap().put("httpgw", "true");
        JDWGSendHttp.send(request);
    }

    // 多级司机(车老板和拖车司机)获取正式用户key
    public static void requestDriverFormalKey(Context context, IHttpCallBack callBack) {
        // Thin wrapper that picks the method name; all the request building and key storing
        // happens in sendFormalKeyRequest.
        sendFormalKeyRequest("getDriverFormalKey", context, callBack);
    }

    // 更新正式key
    public static void updateFormalKey(Context context, IHttpCallBack callBack) {
        // Same path as requestDriverFormalKey, only the method name differs.
        sendFormalKeyRequest("updateFormalKey", context, callBack);
    }

    // 正式key请求：返回的非空key存入CommonBase（加密接口解密用），结果再交给调用方的回调
    private static void sendFormalKeyRequest(String method, Context context, final IHttpCallBack callBack) {
        // The body carries the JSON of a new ParamRequest under "requestContent" plus the method
        // name, which is also used as the tag.
        MultistageRequestBean bean = new MultistageRequestBean(FormalKeyResponse.class);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("requestContent", MyJSONUtil.toJSONString(new ParamRequest()));
        hashMap.put("method", method);
        bean.setBodyMap(hashMap);
        bean.setTag(method);
        bean.setShowDialog(false);
        bean.setCallBack(new IHttpCallBack() {
            @Override
            public <T> void onSuccessCallBack(T result, String tag) {
                // The key is stored before the caller's callback runs, so the caller already sees
                // the new key in CommonBase; a null or empty key leaves the stored key unchanged.
                String key = ((FormalKeyResponse) result).getFormalKey();
                if (key != null && key.length() > 0) {
                    CommonBase.setFormalKey(key);
                }
                callBack.onSuccessCallBack(result, tag);
            }

            // Failures and errors go straight to the caller; start and cancel events are not
            // forwarded to the caller's callback.
            @Override
            public void onFailureCallBack(String msg, String tag) {
                callBack.onFailureCallBack(msg, tag);
            }

            @Override
            public void onError(NetworkError error, String msg, String tag) {
                callBack.onError(error, msg, tag);
            }
        });
        BaseManagment.perHttpRequest(bean, context);
    }
}
