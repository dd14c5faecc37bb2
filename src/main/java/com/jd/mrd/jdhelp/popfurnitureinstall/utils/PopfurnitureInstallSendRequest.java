/*
 * Static helpers that each send one request to a remote service method. Most build a body map
 * whose "method" and "service" keys name the remote call, add the arguments, and wrap it in a
 * PopFurnitureInstalledRequestBean. That bean is typed with the class the reply is parsed into,
 * given a tag (usually the method name) and the caller's callback, then handed to
 * BaseManagment.perHttpRequest. uploadImage goes through BaseManagment.uploadFile with header and
 * form maps instead. searchInstallService sends a BaseRequestBean whose argument is a JSON string.
 * No state is kept between calls, so they can be made in any order.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.popfurnitureinstall.base.PopFurnitureInstalledRequestBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean.TypeReferenceTest;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.abnormal.bean.UploadImageBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean.PickOrderDetailInfoBusiness;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean.ViewRecommGoodsRequestBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.appointment.bean.ViewRecommGoodsResponseBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.BusinessTimeSection;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.bean.PickGoodListBusiness;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.pickup.bean.PickGoodsOrderDetailBusiness;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PopfurnitureInstallSendRequest {


    /**
     * 取件订单主页
     *
     * @param context
     * @param httpCallBack
     */
    public static void fetchPickGoodsList(Context context, IHttpCallBack httpCallBack) {

        // Only the method and service keys are sent here; this call carries no argument entry.
        HashMap<String, Object> editPwdMap = new HashMap<>();
        editPwdMap.put("method", "getPuckGoodsList");
        editPwdMap.put("service", "com.jd.las.im.appserver.service.jdBigInstall.IPuckUpGoodsService");
        // The reply is parsed into PickGoodListBusiness, the same class the order-list call below
        // uses.
        PopFurnitureInstalledRequestBean bean = new PopFurnitureInstalledRequestBean<>(PickGoodListBusiness.class);
        bean.setBodyMap(editPwdMap);
        bean.setTag("getPuckGoodsList");
        bean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(bean, context);

    }

    /**
     * 取件订单列表获取
     *
     * @param context
     * @param httpCallBack
     */
    public static void fetchPickUpGoodsOrder(Map<String, String> params, Context context, IHttpCallBack httpCallBack) {

        HashMap<String, Object> editPwdMap = new HashMap<String, Object>();
        editPwdMap.put("method", "getPuckUpGoodsOrder");
        editPwdMap.put("service", "com.jd.las.im.appserver.service.jdBigInstall.IPuckUpGoodsService");
        // The caller's map goes in whole as the value of one key, so its entries stay nested and
        // are not merged into the top level of the body.
        editPwdMap.put("param", params);
        PopFurnitureInstalledRequestBean bean = new PopFurnitureInstalledRequestBean<>(PickGoodListBusiness.class);
        bean.setBodyMap(editPwdMap);
        bean.setTag("getPuckUpGoodsOrder");
        bean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(bean, context);

    }

    /**
     * 点击取件
     *
     * @param context
     * @param httpCallBack
     */
    public static void pickUpGoods(String param, Context context, IHttpCallBack httpCallBack) {

        HashMap<String, Object> editPwdMap = new HashMap<>();
        editPwdMap.put("method", "pickUpGoods");
        editPwdMap.put("service", "com.jd.las.im.appserver.service.jdBigInstall.IPuckUpGoodsService");
        editPwdMap.put("param", param);
        // BusinessBean is used as the reply type where the call only needs a generic result rather
        // than order data.
        PopFurnitureInstalledRequestBean bean = new PopFurnitureInstalledRequestBean<>(BusinessBean.class);
        bean.setBodyMap(editPwdMap);
        bean.setTag("pickUpGoods");
        bean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(bean, context);

    }

    /**
     * 点击批量取件
     *
     * @param context
     * @param httpCallBack
     */
    public static void batchPickUpGoods(List<String> orderIds, Context context, IHttpCallBack httpCallBack) {

        HashMap<String, Object> editPwdMap = new HashMap<>();
        editPwdMap.put("method", "batchPickUpGoods");
        editPwdMap.put("service", "com.jd.las.im.appserver.service.jdBigInstall.IPuckUpGoodsService");
        // The whole list is one value under "param"; an empty list is still sent as it is, with no
        // local check.
        editPwdMap.put("param", orderIds);
        PopFurnitureInstalledRequestBean bean = new PopFurnitureInstalledRequestBean<>(BusinessBean.class);
        bean.setBodyMap(editPwdMap);
        bean.setTag("batchPickUpGoods");
        bean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(bean, context);

    }

    /**
     * 取件订单详情页
     *
     * @param context
     * @param httpCallBack
     */
    public static void fetchPickGoodsOrderDetail(String orderId, Context context, IHttpCallBack httpCallBack) {

        HashMap<String, Object> editPwdMap = new HashMap<>();
        editPwdMap.put("method", "getPuckGoodsOrderDetail");
        editPwdMap.put("service", "com.jd.las.im.appserver.service.jdBigInstall.IPuckUpGoodsService");
        editPwdMap.put("param", orderId);
        PopFurnitureInstalledRequestBean bean = new PopFurnitureInstalledRequestBean<>(PickGoodsOrderDetailBusiness.class);
        bean.setBodyMap(editPwdMap);
        bean.setTag("getPuckGoodsOrderDetail");
        bean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(bean, context);

    }


    /**
     * 异常批量上传
     *
     * @param context
     * @param httpCallBack
     */
    public static void batchReportException(Map<String, Object> params, Context context, IHttpCallBack httpCallBack) {

        HashMap<String, Object> editPwdMap = new HashMap<>();
        editPwdMap.put("method", "batchExceptionReport");
        editPwdMap.put("service", "com.jd.las.im.appserver.service.jdBigInstall.IExceptionReportService");
        // This call uses the key "params", unlike the pickup calls, which use "param".
        editPwdMap.put("params", params);
        // The reply of the batch report is parsed with the same class as the pickup order detail
        // call.
        PopFurnitureInstalledRequestBean bean = new PopFurnitureInstalledRequestBean<>(PickGoodsOrderDetailBusiness.class);
        bean.setBodyMap((Map<String, Object>) editPwdMap);
        bean.setTag("batchExceptionReport");
        bean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(bean, context);

    }


    /**
     * 服务单订单详情
     *
     * @param context
     * @param httpCallBack
     */
    public static void fetchServerOrderDetail(String orderId, Context context, IHttpCallBack httpCallBack) {

        HashMap<String, Object> editPwdMap = new HashMap<>();
        editPwdMap.put("method", "getServerOrderDetial");
        editPwdMap.put("service", "com.jd.las.im.appserver.service.jdBigInstall.IAppointmentAndFeedbackService");
        editPwdMap.put("param", orderId);
        PopFurnitureInstalledRequestBean bean = new PopFurnitureInstalledRequestBean<>(PickOrderDetailInfoBusiness.class);
        bean.setBodyMap(editPwdMap);
        bean.setTag("getServerOrderDetial");
        bean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(bean, context);

    }

    /**
     * 确认预约
     *
     * @param context
     * @param httpCallBack
     */
    public static void confirmAppointment(String orderIds, Context context, IHttpCallBack httpCallBack) {

        // A LinkedHashMap keeps entries in insertion order, so method, service, params1 and
        // params2 are iterated in that order, unlike with a plain HashMap.
        HashMap<String, Object> editPwdMap = new LinkedHashMap<>();
        editPwdMap.put("method", "confirmAppointment");
        editPwdMap.put("service", "com.jd.las.im.appserver.service.jdBigInstall.IAppointmentAndFeedbackService");
        editPwdMap.put("params1", orderIds);
        // The second positional argument is always the fixed string "0"; callers cannot change it.
        editPwdMap.put("params2", "0");
        PopFurnitureInstalledRequestBean bean = new PopFurnitureInstalledRequestBean<>(BusinessBean.class);
        bean.setBodyMap((Map<String, Object>) editPwdMap);
        bean.setTag("confirmAppointment");
        bean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(bean, context);

    }


    /**
     * 重新确认预约
     *
     * @param context
     * @param httpCallBack
     */
    public static void reConfirmAppointment(Map<String, ?> ordersMap, Context context, IHttpCallBack httpCallBack) {

        LinkedHashMap<String, Object> editPwdMap = new LinkedHashMap<>();
        editPwdMap.put("method", "reConfirmAppointment");
        editPwdMap.put("service", "com.jd.las.im.appserver.service.jdBigInstall.IAppointmentAndFeedbackService");
        // The orders map goes in whole as params1, and no params2 is added, unlike
        // confirmAppointment.
        editPwdMap.put("params1", ordersMap);
        PopFurnitureInstalledRequestBean bean = new PopFurnitureInstalledRequestBean<>(BusinessBean.class);
        bean.setBodyMap((Map<String, Object>) editPwdMap);
        bean.setTag("reConfirmAppointment");
        bean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(bean, context);

    }


    /**
     * 反馈
     *
     * @param context
     * @param httpCallBack
     */
    public static void commitFeedBackInfo(Map<String, Object> params, Context context, IHttpCallBack httpCallBack) {

        LinkedHashMap<String, Object> editPwdMap = new LinkedHashMap<>();
        editPwdMap.put("method", "commitFeedBackInfo");
        editPwdMap.put("service", "com.jd.las.im.appserver.service.jdBigInstall.IAppointmentAndFeedbackService");
        // The feedback map is nested whole as params1 in an insertion-ordered body.
        editPwdMap.put("params1", params);
        PopFurnitureInstalledRequestBean bean = new PopFurnitureInstalledRequestBean<>(BusinessBean.class);
        bean.setBodyMap((Map<String, Object>) editPwdMap);
        bean.setTag("reConfirmAppointment");
        bean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(bean, context);

    }


    /**
     * The date goes in as the first argument of param, before client info and user name. The
     * result is parsed into BusinessTimeSection.
     */
    public static void fetchOrderCountByTimeSection(String appointmentDate, Context context, IHttpCallBack httpCallBack) {
        HashMap<String, Object> busMap = new HashMap<>();
        busMap.put("method", "getOrderCountByTimeSectionJdInstall");
        // The date is sent as its own top-level key next to method and service, not under a
        // "param" entry.
        busMap.put("appointmentDate", appointmentDate);
        busMap.put("service", "com.jd.las.im.appserver.service.me.IMOrderCountService");
        PopFurnitureInstalledRequestBean requestBean = new PopFurnitureInstalledRequestBean<BusinessTimeSection>(BusinessTimeSection.class);
        requestBean.setBodyMap((Map<String, Object>) busMap);
        requestBean.setTag("getOrderCountByTimeSectionJdInstall");
        requestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(requestBean, context);
    }

    public static void uploadImage(Context context, IHttpUploadAndDownloadCallBack httpCallBack, String imagePath) {

        UploadAndDownloadFile file = new UploadAndDownloadFile();
        file.setUploadAndDownloadCallBack(httpCallBack);
        // A set holding the single path is what setBatchUrl takes; this method always uploads
        // exactly one file.
        Set<String> imagePaths = new HashSet<>();
        imagePaths.add(imagePath);
        file.setBatchUrl(imagePaths);

        file.setTag("upload_image");

        HashMap<String, String> headerParams = BaseConstants.getHeaderParams();
        // The "tgt" header gets the value of the "wsKey" header; if that header is absent, tgt is
        // put with a null value.
        headerParams.put("tgt", headerParams.get("wsKey"));
        file.setHeaderMap(headerParams);

        String url = PopfurnitureInstallConstants.getUploadImageUrl();
        file.setUrl(url);

        HashMap<String, String> busParams = new HashMap<>();
        // The form fields go in the body map, separate from the header map set above.
        busParams.put("jdAccount", CommonBase.getInterfaceParam());
        busParams.put("packageName", "com.jd.mrd.jdhelp");
        file.setBodyMap(busParams);
        file.setType(101);
        // The empty braces create an anonymous subclass, so the type argument UploadImageBean is
        // recorded in its class signature instead of being erased at runtime.
        file.setTypeReference(new TypeReferenceTest<UploadImageBean>() {
        });
        BaseManagment.uploadFile(file, context);
    }

    /**
     * 根据用户订单 搜索上门安装服务
     *
     * @param requestBean
     * @param context
     * @param httpCallBack
     */
    public static void searchInstallService(ViewRecommGoodsRequestBean requestBean,
                                            Context context, IHttpCallBack httpCallBack) {

        HashMap<String, String> paraMap = new HashMap<>();
        // Every value in this map is a String, so the request object is turned into JSON text
        // first and sent as a string value under "param".
        paraMap.put("service", "com.jd.baozhang.bind.jsf.service.AddBuyProductService");
        paraMap.put("alias", PopfurnitureInstallConstants.getBindEnvName());
        paraMap.put("method", "searchJdInstallFuwuInfo");
        paraMap.put("appId", BaseConstants.getAppId());
        String request = new Gson().toJson(requestBean);
        paraMap.put("param", request);
        // putAll runs last, so any common parameter that shares a key with the entries above
        // replaces them.
        paraMap.putAll(BaseConstants.getCommonParams());
        // A plain BaseRequestBean is used here, not PopFurnitureInstalledRequestBean, and its
        // reply is parsed into ViewRecommGoodsResponseBean.
        BaseRequestBean baseRequestBean = new BaseRequestBean(ViewRecommGoodsResponseBean.class);
        baseRequestBean.setBodyMap(paraMap);
        // The body is serialized again only to write it to the log; the request itself is sent
        // from the map.
        String requestStr = new Gson().toJson(baseRequestBean.getBodyMap());
        JDLog.log("requestStr=======", requestStr);
        baseRequestBean.setTag("searchJdInstallFuwuInfo");
        baseRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(baseRequestBean, context);

    }
}
