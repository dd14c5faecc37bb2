/*
 * Static helpers that build and send the backend calls for speed install orders: grabbing, order
 * details, reservations, cancellation, feedback, payment and file upload. Most methods put a
 * remote "method" name, a "service" name and their arguments into a map, wrap it in a request bean
 * built with the response class the reply is parsed into, set a tag and the caller's callback, and
 * pass it to BaseManagment.perHttpRequest with the given Context. The reply comes back only
 * through that callback. Calls that use a gateway use BaseCommonRequestBean with string values,
 * JSON text in "param" and an "alias" from SpeedJDInstalledConstants. The two upload helpers go
 * through BaseManagment.uploadFile instead.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.util;

import android.content.Context;

import com.google.gson.Gson;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.popfurnitureinstall.base.BaseCommonRequestBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.base.BaseCommonRequestWithTicketAndPin;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.AppConfInfoRequestBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.AppConfInfoResponseBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.BatchUploadFile;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.GateWayKeyAndUrlResponseBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.GetSessionKeyUrlRequestBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.GetSessionKeyUrlResponseBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.NewOrderDetailResponseBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.PayOrderResultResponseBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.SatisfyPayUrlResponseBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.SpeedJDInstalledRequestBean;
import com.jd.mrd.jdhelp.speedjdinstalled.function.grabone.bean.BusinessCanGrabOrder;
import com.jd.mrd.jdhelp.speedjdinstalled.function.grabone.bean.InstallFeedbackDto;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.BusinessDeliveryLocation;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.BusinessLiveFeedBackDto;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.BusinessOrderDetail;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.BusinessSpeedNewOrder;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.BusinessSpeedOrder;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.BusinessTimeSection;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.DeliveriedResultFeedBackDto;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.LiveFeedBackDto;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.tencent.mm.algorithm.MD5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class has no fields and every method is static, so the helpers can be called in any order;
 * each call builds a new map and request bean.
 */
public class SpeedJDInstalledSendRequestControl {

    /**
     * 抢单
     *
     * @param requestParams
     * @param context
     */
    public static void getCanGrabOrderList(Map<String, String> requestParams, Context context, IHttpCallBack call) {
        // The caller's whole map is sent as one nested value under the key "params", not "param"
        // as most later methods use, so the server receives it as a sub-object.
        Map<String, Object> map = new HashMap<>();
        map.put("method", "getCanGrabOrderList");
        map.put("service", "com.jd.las.im.appserver.service.jisujingzhuang.CommonService");
        map.put("params", requestParams);

        // The class passed to the bean sets the type the reply is parsed into; here it is
        // BusinessCanGrabOrder, while plain commands below use BusinessBean.
        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(BusinessCanGrabOrder.class);
        request.setBodyMap(map);
        request.setTag("getCanGrabOrderList");
        request.setCallBack(call);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 确认抢单
     *
     * @param requestParams
     * @param context
     */
    public static void grabOrder(String requestParams, Context context, IHttpCallBack call) {
        Map<String, Object> map = new HashMap<>();
        map.put("method", "grabOrder");
        map.put("service", "com.jd.las.im.appserver.service.jisujingzhuang.BasicService");
        // The order id is sent as a top-level "imOrderId" entry beside method and service, not
        // inside a nested param map.
        map.put("imOrderId", requestParams);

        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(BusinessBean.class);
        request.setBodyMap(map);
        request.setTag("getGrabOrder");
        request.setCallBack(call);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 请求订单详情
     *
     * @param requestParams
     * @param context
     */
    public static void getOrderDetailNew(String requestParams, Context context, IHttpCallBack call) {
        Map<String, Object> map = new HashMap<>();
        map.put("method", "getOrderDetailNew");
        map.put("service", "com.jd.las.im.appserver.service.jisujingzhuang.CommonService");
        map.put("imOrderId", requestParams);

        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(BusinessOrderDetail.class);
        request.setBodyMap(map);
        request.setTag("getOrderDetailNew");
        request.setCallBack(call);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 请求订单详情兼容满意付
     */
    public static void getOrderDetailCompatibleSatisfyPay(String orderNo, Context context, IHttpCallBack callBack) {
        // This and the next method differ only in the remote method name and in the service
        // package ("jisujingzhuang" here, "common" there); both parse into
        // NewOrderDetailResponseBean.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "getOrderDetailCompatibleSatisfyPay");
        params.put("imOrderId", orderNo);
        params.put("service", "com.jd.las.im.appserver.service.jisujingzhuang.CommonService");

        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(NewOrderDetailResponseBean.class);
        request.setBodyMap(params);
        request.setTag("getOrderDetailCompatibleSatisfyPay");
        request.setCallBack(callBack);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 请求安装订单详情兼容满意付
     */
    public static void getInstallOrderDetailCompatibleSatisfyPay(String orderNo, Context context, IHttpCallBack callBack) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "getInstallOrderDetailCompatibleSatisfyPay");
        params.put("imOrderId", orderNo);
        params.put("service", "com.jd.las.im.appserver.service.common.CommonService");

        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(NewOrderDetailResponseBean.class);
        request.setBodyMap(params);
        request.setTag("getInstallOrderDetailCompatibleSatisfyPay");
        request.setCallBack(callBack);
        BaseManagment.perHttpRequest(request, context);
    }


    /**
     * 取消任务
     *
     * @param requestParams
     * @param context
     */
    public static void cancelGrabOne(String requestParams, Context context, IHttpCallBack call) {
        // Sends the remote name "cancelGrabone" with the order id as a top-level "imOrderId", like
        // grabOrder, and expects a BusinessBean reply.
        Map<String, Object> map = new HashMap<>();
        map.put("method", "cancelGrabone");
        map.put("service", "com.jd.las.im.appserver.service.jisujingzhuang.BasicService");
        map.put("imOrderId", requestParams);

        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(BusinessBean.class);
        request.setBodyMap(map);
        request.setTag("getOrderDetailNew");
        request.setCallBack(call);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * punchHome 确认安装地址
     *
     * @param orderNo
     * @param context
     */
    public static void punchHome(String orderNo, double lng, double lat, Context context, IHttpCallBack call) {
        Map<String, Object> map = new HashMap<>();
        map.put("method", "punchHome");
        map.put("service", "com.jd.las.im.appserver.service.jisujingzhuang.BasicService");

        // Every value in this nested map is a String, so the coordinates are turned into text with
        // String.valueOf; for example lng 116.4 is sent as "116.4". The gisType value is always
        // "5".
        Map<String, String> params = new HashMap<String, String>();
        params.put("imOrderId", orderNo);
        params.put("lng", String.valueOf(lng));
        params.put("lat", String.valueOf(lat));
        params.put("gisType", "5");
        map.put("param", params);

        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(BusinessBean.class);
        request.setBodyMap(map);
        request.setTag("punchHome");
        request.setCallBack(call);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     *
     * 获取时间段单量
     */
    public static void getTimeSectionOrderCount(String queryDate, boolean isopenSevV3, Context context, IHttpCallBack callBack) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The flag only switches the remote method name; the date and the service stay the same
        // for both calls.
        if (isopenSevV3) {
            params.put("method", "getOrderCountByTimeSection4OpenSevV3");
        } else {
            params.put("method", "getOrderCountByTimeSection");
        }
        params.put("appointmentDate", queryDate);
        params.put("service", "com.jd.las.im.appserver.service.me.IMOrderCountService");

        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(BusinessTimeSection.class);
        request.setBodyMap(params);
        request.setTag("timeSection");
        request.setCallBack(callBack);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 保存预约时间
     */
    public static void commitChangeReserveTime(Map<String, String> requestParams, Context context, IHttpCallBack call) {
        HashMap<String, Object> params = new HashMap<String, Object>();

        // Only the presence of the "cleanType" key is checked, not its value, so a key with any
        // value, even an empty one, selects the clean variant; the caller's map is then sent whole
        // under "param".
        if (requestParams.containsKey("cleanType")) {
            params.put("method", "commitChangeReserveTime4Clean");//开荒保洁接口
        } else {
            params.put("method", "commitChangeReserveTime");
        }

        params.put("service", "com.jd.las.im.appserver.service.app.ReserveService");
        params.put("param", requestParams);

        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(BusinessBean.class);
        request.setTag("commitChangeReserveTime");
        request.setBodyMap(params);
        request.setCallBack(call);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 确认预约时间
     */
    public static void commitReserveTime(String orderNo, Context context, IHttpCallBack call) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "commitReserveTime");
        params.put("service", "com.jd.las.im.appserver.service.app.ReserveService");
        params.put("imOrderId", orderNo);

        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(BusinessBean.class);
        request.setBodyMap(params);
        request.setTag("commitReserveTime");
        request.setCallBack(call);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 获取各种订单数量
     *
     * @param context
     */
    public static void getSpeedOrderNum(Context context, IHttpCallBack call) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "getSpeedOrderNum");
        params.put("service", "com.jd.las.im.appserver.service.jisujingzhuang.BusinessService");
        // finishStatus is fixed at "1"; the caller cannot change it.
        params.put("finishStatus", "1");

        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(BusinessSpeedOrder.class);
        request.setBodyMap(params);
        request.setTag("getSpeedOrderNum");
        // Passes false to setShowDialog, as getOrderNew and getDeliveryLocation also do; the other
        // requests here leave the bean's default.
        request.setShowDialog(false);
        request.setCallBack(call);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 获取新订单
     *
     * @param context
     */
    public static void getOrderNew(Context context, IHttpCallBack call) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "getOrderNew");
        params.put("service", "com.jd.las.im.appserver.service.jisujingzhuang.BusinessService");

        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(BusinessSpeedNewOrder.class);
        request.setBodyMap(params);
        request.setTag("getOrderNew_tag");
        request.setShowDialog(false);
        request.setCallBack(call);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 取消服务
     */
    public static void cancelService(Map<String, String> requestParams, String businessType, Context context, IHttpCallBack call) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Only the codes "21" and "22" select the clean variant. Because the literal is the
        // receiver of equals, a null businessType gives false and falls through to "cancelService"
        // without an exception.
        if ("21".equals(businessType) || "22".equals(businessType)) {//开荒保洁接口
            params.put("method", "cancelService4Clean");
        } else {
            params.put("method", "cancelService");
        }
        params.put("service", "com.jd.las.im.appserver.service.common.BusinessService");
        params.put("param", requestParams);
        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(BusinessBean.class);
        request.setBodyMap(params);
        request.setTag("cancelService");
        request.setCallBack(call);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 刷新服务码
     */
    public static void recreateServerCode(String serverCodeParam, Context context, IHttpCallBack call) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "recreateServerCode");
        params.put("service", "com.jd.las.im.appserver.service.app.ServerCodeJsfService");
        // The parameter is a single string placed under "param" as given; no JSON encoding is done
        // here.
        params.put("param", serverCodeParam);

        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(BusinessBean.class);
        request.setBodyMap(params);
        request.setTag("recreateServerCode");
        request.setCallBack(call);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 提交安装反馈
     */
    public static void commitInstallFeedback(InstallFeedbackDto model, Context context, IHttpCallBack call) {
        // A LinkedHashMap keeps the entries in insertion order (method, service, param, version),
        // unlike the HashMap used elsewhere. The version is fixed at "V02".
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("method", "commitFeedback4Install");
        params.put("service", "com.jd.las.im.appserver.service.app.CommonFeedBackService");
        params.put("param", model);
        params.put("version", "V02");

        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(BusinessBean.class);
        request.setBodyMap(params);
        request.setTag("commitFeedback4Install");
        request.setCallBack(call);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 请求满意付支付链接
     */
    public static void getSatisfyPayUrl(String appKey, String sessionKeyUrl, InstallFeedbackDto model, Context context, IHttpCallBack callBack) {
        // The values are all strings, because the model and the extra values are turned into one
        // JSON string before being added.
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "commitFeedback4Ok2PayInstall");
        params.put("service", "com.jd.las.im.appserver.service.app.CommonFeedBackService");
        params.put("alias", SpeedJDInstalledConstants.getSessionAppName());

        // The server reads these values by position, so the order matters: feedback model, the
        // fixed "V02", the app version name, then the login name. For example, the result is a
        // JSON array like [{...model...},"V02","<versionName>","<loginName>"].
        List<Object> list = new ArrayList<Object>();
        list.add(model);
        list.add("V02");
        list.add(CommonUtil.getVersionName(MrdApplication.getInstance()));
        list.add(CommonBase.getLoginName());

        String jsonArray = new Gson().toJson(list);

        // The same jsonArray string is both sent and signed below, so the signature covers exactly
        // the bytes placed in "param"; changing the list after this point or encoding it again
        // would make the two differ.
        params.put("param", jsonArray);
        // 签名为参数JSON拼接appKey后的MD5
        params.put("sign", MD5.getMessageDigest((jsonArray + appKey).getBytes()));
        // The session key URL from the caller goes into the body map as one more string entry.
        params.put("sessionKeyUrl", sessionKeyUrl);
        BaseCommonRequestBean request = new BaseCommonRequestBean(SatisfyPayUrlResponseBean.class);
        request.setBodyMap(params);
        request.setTag("getSatisfyPayUrl");
        request.setCallBack(callBack);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 提交安装反馈后得到支付结果
     */
    public static void getPayResultByOrderNo(String orderNo, Context context, IHttpCallBack callBack) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "getPayResultByOrderno");
        params.put("service", "com.jd.las.im.appserver.service.jisujingzhuang.CommonService");
        params.put("imOrderId", orderNo);

        // The order id is sent top-level as "imOrderId", and the reply is parsed into
        // PayOrderResultResponseBean.
        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(PayOrderResultResponseBean.class);
        request.setBodyMap(params);
        request.setTag("getPayResultByOrderno");
        request.setCallBack(callBack);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 送装反馈
     */
    public static void feedbackDeliveriedResult(DeliveriedResultFeedBackDto model, Context context, IHttpCallBack call) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The remote method string has to match the server's name exactly, so it is kept as
        // written; the tag uses the same text.
        params.put("method", "feadbackDeliveriedResult");
        params.put("service", "com.jd.las.im.appserver.service.app.FeedbackService");
        params.put("param", model);

        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(BusinessBean.class);
        request.setBodyMap(params);
        request.setTag("feadbackDeliveriedResult");
        request.setCallBack(call);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 直播反馈
     */
    public static void getLiveFeedBackResult(LiveFeedBackDto model, Context context, IHttpCallBack call) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The whole LiveFeedBackDto is placed under "param" as an object, and the reply is parsed
        // into BusinessLiveFeedBackDto.
        params.put("method", "getLiveFeedBackResult");
        params.put("service", "com.jd.las.im.appserver.service.app.FeedbackService");
        params.put("param", model);

        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(BusinessLiveFeedBackDto.class);
        request.setBodyMap(params);
        request.setTag("getLiveFeedBackResult");
        request.setCallBack(call);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 获取送达员位置
     */
    public static void getDeliveryLocation(String param, Context context, IHttpCallBack call) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("method", "getDeliveryLocation");
        params.put("service", "com.jd.las.im.appserver.service.gis.LocationService");
        // The parameter is a plain string under "param", and the call runs without the dialog
        // because setShowDialog(false) is set below.
        params.put("param", param);

        SpeedJDInstalledRequestBean request = new SpeedJDInstalledRequestBean(BusinessDeliveryLocation.class);
        request.setBodyMap(params);
        request.setTag("getDeliveryLocation");
        request.setCallBack(call);
        request.setShowDialog(false);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 获取登录sessionKey和url
     *
     * @param requestBean
     * @param context
     * @param callBack
     */
    public static void getSessionKeyUrls(GetSessionKeyUrlRequestBean requestBean, Context context, IHttpCallBack callBack) {
        // The values are strings and "alias" comes from the session environment name in
        // SpeedJDInstalledConstants, not from the app or conf names used by the other gateway
        // calls.
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getSessionKeyUrls");
        params.put("service", "com.jd.mrd.delivery.rpc.sdk.gateway.service.GatewaySessionManagementRpcService");
        params.put("alias", SpeedJDInstalledConstants.getSessionEnvName());
        // The server reads these three values by position as a JSON array, in the order uid, uuid,
        // count; for example [uid, uuid, 3] when count is 3.
        List<Object> list = new ArrayList<>();
        list.add(requestBean.getUid());
        list.add(requestBean.getUuid());
        list.add(requestBean.getCount());
        String jsonArray = new Gson().toJson(list);
        params.put("param", jsonArray);

        BaseCommonRequestBean request = new BaseCommonRequestBean(GetSessionKeyUrlResponseBean.class);
        request.setBodyMap(params);
        request.setTag("getSessionKeyUrls");
        request.setCallBack(callBack);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 获取网关appKey
     *
     * @param url
     * @param context
     * @param callBackk
     */
    public static void getGateWayKeyAndUrl(String url, Context context, IHttpCallBack callBackk) {

        // Unlike the other calls, this one sets no method or service: the target is the account
        // base URL from SpeedJDInstalledConstants joined directly with the caller's path, and the
        // body is an empty map. If url does not begin with a separator, the two are run together
        // as written.
        BaseCommonRequestWithTicketAndPin request = new BaseCommonRequestWithTicketAndPin(GateWayKeyAndUrlResponseBean.class);
        request.setUrl(SpeedJDInstalledConstants.getAccountUrl() + url);
        request.setBodyMap(new HashMap<String, String>());
        request.setTag("getGateWayKeyAndURL");
        request.setCallBack(callBackk);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 获取配置信息
     *
     * @param bean
     * @param context
     * @param callBack
     */
    public static void getConfList(AppConfInfoRequestBean bean, Context context, IHttpCallBack callBack) {
        // The alias comes from the conf environment name, which differs from the one used by
        // getSessionKeyUrls.
        HashMap<String, String> params = new HashMap<>();
        params.put("method", "getConfList");
        params.put("service", "com.jd.mrd.delivery.rpc.sdk.appConf.service.AppConfService");
        params.put("alias", SpeedJDInstalledConstants.getConfEnvName());

        // Here the request bean is turned into a single JSON object, not wrapped in an array as in
        // getSessionKeyUrls and getSatisfyPayUrl.
        String requestBeanStr = new Gson().toJson(bean);
        params.put("param", requestBeanStr);

        BaseCommonRequestBean request = new BaseCommonRequestBean(AppConfInfoResponseBean.class);
        request.setBodyMap(params);
        request.setTag("getConfList");
        request.setCallBack(callBack);
        BaseManagment.perHttpRequest(request, context);
    }

    /**
     * 批量上传图片
     *
     * @param url
     * @param context
     * @param baseCallBack
     * @param tag          如果是同一种图片的不同上传，加入不同tag来区分
     */
    public static void uploadBatchFiles(Set<String> url, Context context, IHttpUploadAndDownloadCallBack baseCallBack, String tag) {
        // Files are given as a Set, so a path listed twice is uploaded once and the order is not
        // kept. Progress and results reach the IHttpUploadAndDownloadCallBack, not an
        // IHttpCallBack.
        BatchUploadFile map = new BatchUploadFile();
        map.setBatchUrl(url);
        map.setUploadAndDownloadCallBack(baseCallBack);
        // The caller's tag gets the prefix "batch_tag"; for example tag "2" gives "batch_tag2",
        // and a null tag gives "batch_tagnull" by Java string concatenation.
        map.setTag("batch_tag" + tag);
        BaseManagment.uploadFile(map, context);
    }

    /**
     * Same as uploadBatchFiles, but the paths are an ArrayList set with setOrderUrl, so order and
     * duplicates are kept; the tag gets the same "batch_tag" prefix.
     */
    public static void uploadOrderFiles(ArrayList<String> url, Context context, IHttpUploadAndDownloadCallBack baseCallBack, String tag) {
        BatchUploadFile map = new BatchUploadFile();
        map.setOrderUrl(url);
        map.setUploadAndDownloadCallBack(baseCallBack);
        map.setTag("batch_tag" + tag);
        BaseManagment.uploadFile(map, context);
    }
}
