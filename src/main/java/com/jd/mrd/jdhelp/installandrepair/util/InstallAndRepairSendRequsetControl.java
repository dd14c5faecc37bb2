/*
 * Builds and sends the network requests for the install-and-repair screens. Most methods fill a
 * body map with a remote "service" class name, a "method" name and that call's arguments, then
 * wrap the map in a request bean. The bean's constructor receives the class the response is parsed
 * into, and the bean also gets a tag and a callback before BaseManagment sends it. Arguments go in
 * as a Gson-encoded positional list, as named keys, or as nested maps and beans, depending on the
 * call. Clean-order variants switch to a "4Clean" method name, chosen either by the cleanType
 * value or by the presence of a "cleanType" key. The training calls pass their arguments to
 * builder classes instead.
 */
package com.jd.mrd.jdhelp.installandrepair.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.installandrepair.bean.InstallandRepairRequestBean;
import com.jd.mrd.jdhelp.installandrepair.bean.InstallandRepairRequestUploadFile;
import com.jd.mrd.jdhelp.installandrepair.function.installcost.bean.InstallCostDetailRequestBean;
import com.jd.mrd.jdhelp.installandrepair.function.installcost.bean.InstallCostDetailResponseBean;
import com.jd.mrd.jdhelp.installandrepair.function.installcost.bean.InstallCostListOuterResponseBean;
import com.jd.mrd.jdhelp.installandrepair.function.installcost.bean.InstallCostListRequestBean;
import com.jd.mrd.jdhelp.installandrepair.function.jdmcontact.bean.IsOpenBusiness;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean.DayJdBeanBusiness;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean.IncentiveInfoBusiness;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean.JdBeanRequestBean;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean.MyAchievementRequestBean;
import com.jd.mrd.jdhelp.installandrepair.function.myachievement.bean.MyAchievementResponseBean;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.BusinessCleanOrderDetailInfo;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.BusinessCommitReserveTimeBean;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.BusinessInstallAndAppintmentListBean;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.BusinessNewTask;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.BusinessOrderDetailInfo;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.BusinessTimeSection;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.BusinessUploadImageBean;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.bean.RepairFeedbackInfo;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainPlanEvaluateDto;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.bean.TrainPlanSign;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.builder.EvluateBuild;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.builder.QualificationBuild;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.builder.SignBuild;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.builder.TrainPlanEvaluateBuild;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.builder.TrainPlanFinishedBuild;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.builder.TrainPlanUnfinishedBuild;
import com.jd.mrd.jdhelp.installandrepair.function.trainingexam.builder.TrainSignBuild;
import com.jd.mrd.jdhelp.popfurnitureinstall.base.PopFurnitureInstalledRequestBean;
import com.jd.mrd.jdhelp.popfurnitureinstall.bean.CommonPageDto;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static methods and no fields, so no state carries over between calls and the methods
 * can be called in any order.
 */
public class InstallAndRepairSendRequsetControl {

    /**
     * Sends the type, the identity and the engineer id, in that order, and has the reply parsed
     * into MyAchievementResponseBean.
     */
    public static void requestMyAchievement(MyAchievementRequestBean request, Context context, IHttpCallBack httpCallBack){
        HashMap<String,String> bodyMap = new HashMap<String, String>();
        bodyMap.put("method","getMineRecord4OpenSevV5");

        bodyMap.put("service","com.jd.las.im.appserver.service.me.RecordService");

        ArrayList<Object> param = new ArrayList<Object>();
        param.add(request.getType());
        param.add(request.getIdentity());

        param.add(request.getEnginnerId());


        // Gson turns the list into JSON array text, so "param" holds a string such as [type,
        // identity, engineerId]. The order of the add calls above decides the array order.
        bodyMap.put("param",new Gson().toJson(param));

        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(MyAchievementResponseBean.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setTag("getMineRecord4OpenSevV5");
        installandRepairRequestBean.setCallBack(httpCallBack);

        BaseManagment.perHttpRequest(installandRepairRequestBean,context);
    }

    /**
     * 极速安装列表接口
     * @param queryRequestBean
     * @param context
     * @param httpCallBack
     */
    public static void requestInstallCostList(InstallCostListRequestBean queryRequestBean,Context context, IHttpCallBack httpCallBack){
        HashMap<String,String> bodyMap = new HashMap<String, String>();
        bodyMap.put("method","getPayResultsOfEngineer");
        bodyMap.put("service","com.jd.las.im.appserver.service.jisujingzhuang.SatisfyPayJsfService");
        // The positional order is the request bean first, then the two values from
        // CommonUtil.getIdentity and CommonBase.getAppUsername. The detail call below uses the same layout.
        ArrayList<Object> param = new ArrayList<Object>();
        param.add(queryRequestBean);
        // The identity is read through the application instance, not through the context argument,
        // so it is the same whichever screen calls this.
        param.add(CommonUtil.getIdentity(MrdApplication.getInstance()));
        param.add(CommonBase.getAppUsername());
        bodyMap.put("param",new Gson().toJson(param));

        // The list and detail calls share a service and an argument layout, and differ only in
        // method name, tag and the response class they are parsed into.
        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(InstallCostListOuterResponseBean.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setTag("getPayResultsOfEngineer");
        installandRepairRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean,context);
    }

    /**
     * 极速安装详情接口
     * @param detailRequestBean
     * @param context
     * @param httpCallBack
     */
    public static void requestInstallCostDetail(InstallCostDetailRequestBean detailRequestBean,Context context, IHttpCallBack httpCallBack){
        HashMap<String,String> bodyMap = new HashMap<String, String>();
        bodyMap.put("method","getPayResultDetailOfEngineer");
        bodyMap.put("service","com.jd.las.im.appserver.service.jisujingzhuang.SatisfyPayJsfService");
        ArrayList<Object> param = new ArrayList<Object>();
        param.add(detailRequestBean);
        param.add(CommonUtil.getIdentity(MrdApplication.getInstance()));
        param.add(CommonBase.getAppUsername());
        bodyMap.put("param",new Gson().toJson(param));

        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(InstallCostDetailResponseBean.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setTag("getPayResultDetailOfEngineer");
        installandRepairRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean,context);
    }



    /**
     * 更换师傅
     *
     * @param param
     * @param context
     * @param httpCallBack
     */
    public static void commitChangeSender(Map<String, String> param, String cleanType, Context context, IHttpCallBack httpCallBack) {

        // The caller's map is stored under the capitalised key "Param". cancelService and
        // commitChangeReserveTime use lower-case "param", so the two spellings send different
        // bodies.
        Map<String, Object> bodyMap = new HashMap<String, Object>();

        bodyMap.put("Param", param);

        bodyMap.put("service",
                "com.jd.las.im.appserver.service.common.BusinessService");
        // Only cleanType "21" or "22" selects the clean variant. Null or any other value falls
        // through to commitChangeSender, because equals is called on the literal and so never
        // throws on null.
        if ("21".equals(cleanType) || "22".equals(cleanType)) {
            bodyMap.put("method", "commitChangeSender4Clean");
        } else {
            bodyMap.put("method", "commitChangeSender");

        }
        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(
                BusinessBean.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        // Both method variants use the tag "commitChangeSender", so a callback cannot tell them
        // apart by tag.
        installandRepairRequestBean.setTag("commitChangeSender");
        installandRepairRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean, context);
    }

    /**
     * 获取列表
     */
    public static void requestOrders(String state, Context context, IHttpCallBack httpCallBack) {

        // A LinkedHashMap keeps the keys in insertion order (method, State, service) whenever the
        // map is iterated.
        Map<String, Object> bodyMap = new LinkedHashMap<String, Object>();

        bodyMap.put("method", "getRepairOrders4OpenSevV3");

        // Only null becomes the default "1". An empty string is sent unchanged.
        if (state == null) {
            state = "1";
        }

        bodyMap.put("State", state);

        bodyMap.put("service",
                "com.jd.las.im.appserver.service.common.CommonService");

        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(
                BusinessInstallAndAppintmentListBean.class);
        installandRepairRequestBean.setBodyMap(bodyMap);

        // The tag is "getOrders", not the method name. requestAppointmentAndFeedbackList reuses
        // this prefix with the type appended.
        installandRepairRequestBean.setTag("getOrders");
        installandRepairRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean, context);
    }

    /**
     * Both branches use the same service and response class. The newInstall flag only chooses
     * between the V3 method name and the plain one.
     */
    public static void requestTimeSection(String date, boolean newInstall, Context context, IHttpCallBack httpCallBack) {
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        if (newInstall) {
            bodyMap.put("method",
                    "getOrderCountByTimeSection4OpenSevV3");
        } else {
            bodyMap.put("method",
                    "getOrderCountByTimeSection");
        }

        // The date string is sent exactly as given. Its format is not checked here.
        bodyMap.put("appointmentDate", date);
        bodyMap.put("service",
                "com.jd.las.im.appserver.service.me.IMOrderCountService");

        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(
                BusinessTimeSection.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setTag("timeSection");
        installandRepairRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean, context);
    }

    /**
     * 改期
     * @param param
     * @param context
     * @param httpCallBack
     */
    public static void commitChangeReserveTime(Map<String, String> param, Context context, IHttpCallBack httpCallBack) {
        Map<String, Object> bodyMap = new HashMap<String, Object>();

        // Only the presence of the key is tested, so a "cleanType" entry selects the clean method
        // whatever its value, even null.
        if (param.containsKey("cleanType")) {
            bodyMap.put("method", "commitChangeReserveTime4Clean");
        } else {
            bodyMap.put("method", "commitChangeReserveTime");
        }
        bodyMap.put("service", "com.jd.las.im.appserver.service.app.ReserveService");
        // The caller's map is nested whole under "param", not merged into the top-level body.
        bodyMap.put("param", param);

        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(BusinessBean.class);
        installandRepairRequestBean.setTag("commitChangeReserveTime");
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean, context);
    }

    /**
     * 取消预约
     *
     * @param param
     * @param cleanType
     * @param context
     * @param httpCallBack
     */
    public static void cancelService(Map<String, String> param, String cleanType, Context context, IHttpCallBack httpCallBack) {
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        // The same "21"/"22" test as commitChangeSender decides between the clean and normal
        // cancel methods.
        if ("21".equals(cleanType) || "22".equals(cleanType)) {
            bodyMap.put("method", "cancelService4Clean");
        } else {
            bodyMap.put("method", "cancelService");
        }
        bodyMap.put("service", "com.jd.las.im.appserver.service.common.BusinessService");
        bodyMap.put("param", param);

        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(BusinessBean.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setTag("cancelService");
        installandRepairRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean, context);
    }

    /**
     * Asks for one order by its id, and the reply is parsed into BusinessOrderDetailInfo.
     */
    public static void requestOrderDetail(String id, Context context, IHttpCallBack httpCallBack) {
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("method","getOrderDetail");
        bodyMap.put("imOrderId", id);
        bodyMap.put("service",
                "com.jd.las.im.appserver.service.common.CommonService");

        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(
                BusinessOrderDetailInfo.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setTag("orderDetailInfo");
        installandRepairRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean, context);
    }

    /**
     * The clean variant adds cleanType and parses into BusinessCleanOrderDetailInfo. It shares the
     * tag "orderDetailInfo" with requestOrderDetail.
     */
    public static void requestCleanOrderDetail(String id, String cleanType, Context context, IHttpCallBack httpCallBack) {
        Map<String, Object> bodyMap = new LinkedHashMap<String, Object>();
        bodyMap.put("method","getOrderDetail4Clean");
        bodyMap.put("imOrderId", id);

        bodyMap.put("cleanType", cleanType);
        bodyMap.put("service",
                "com.jd.las.im.appserver.service.common.CommonService");
        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(
                BusinessCleanOrderDetailInfo.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setTag("orderDetailInfo");
        installandRepairRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean, context);
    }

    /**
     * 提交约时间
     *
     * @param orderId
     * @param context
     * @param httpCallBack
     */
    public static void commitReserveTime(String orderId, Context context, IHttpCallBack httpCallBack) {
        // Sends only the order id. The reply is parsed into BusinessCommitReserveTimeBean, the
        // same class and tag the clean variant below uses.
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("method", "commitReserveTime");
        bodyMap.put("service",
                "com.jd.las.im.appserver.service.app.ReserveService");
        bodyMap.put("imOrderId", orderId);

        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(
                BusinessCommitReserveTimeBean.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setTag("commitReserveTime");
        installandRepairRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean, context);
    }

    /**
     * 提交约时间 清洗
     */
    public static void commitReserveTimeForClean(String orderId, String cleanType, Context context, IHttpCallBack httpCallBack) {
        // Same as commitReserveTime, plus the cleanType key and the "4Clean" method name.
        Map<String, Object> bodyMap = new LinkedHashMap<String, Object>();
        bodyMap.put("method", "commitReserveTime4Clean");
        bodyMap.put("service",
                "com.jd.las.im.appserver.service.app.ReserveService");
        bodyMap.put("imOrderId", orderId);
        bodyMap.put("cleanType", cleanType);
        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(
                BusinessCommitReserveTimeBean.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setTag("commitReserveTime");
        installandRepairRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean, context);
    }


    /**
     * Uses the tag "commitFeedback4Install", which commitRepairFeedback also uses, although the
     * method sent is commitFeedback4Clean.
     */
    public static void commitFeedbackForClean(Map<String, String> param, Context context, IHttpCallBack httpCallBack) {
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("method",
                "commitFeedback4Clean");
        bodyMap.put("service",
                "com.jd.las.im.appserver.service.app.FeedbackService");
        bodyMap.put("param", param);
        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(BusinessBean.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setTag("commitFeedback4Install");
        installandRepairRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean, context);
    }

    /**
     * Goes through BaseManagment.uploadFile rather than perHttpRequest, with an empty body map and
     * the whole URL set passed as one batch. Progress and results come back through the
     * upload-and-download callback.
     */
    public static void checkUploadUrl(Set<String> urls, Context context, IHttpUploadAndDownloadCallBack httpCallBack) {

        Map<String, Object> bodyMap = new HashMap<String, Object>();

        InstallandRepairRequestUploadFile installandRepairRequestBean = new InstallandRepairRequestUploadFile(
                BusinessUploadImageBean.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setBatchUrl(urls);
        installandRepairRequestBean.setTag("check_upload_url");
        installandRepairRequestBean.setUploadAndDownloadCallBack(httpCallBack);
        BaseManagment.uploadFile(installandRepairRequestBean, context);

    }

    /**
     * Identical to checkUploadUrl except for the tag "m_upload_url", so the callback must use the
     * tag to tell the two apart.
     */
    public static void requestUploadUrl(Set<String> urls, Context context, IHttpUploadAndDownloadCallBack httpCallBack) {

        Map<String, Object> bodyMap = new HashMap<String, Object>();

        InstallandRepairRequestUploadFile installandRepairRequestBean = new InstallandRepairRequestUploadFile(
                BusinessUploadImageBean.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setBatchUrl(urls);
        installandRepairRequestBean.setTag("m_upload_url");
        installandRepairRequestBean.setUploadAndDownloadCallBack(httpCallBack);
        BaseManagment.uploadFile(installandRepairRequestBean, context);

    }

    /**
     * 提交反馈
     *
     * @param info
     * @param context
     * @param httpCallBack
     */
    public static void commitRepairFeedback(RepairFeedbackInfo info, Context context, IHttpCallBack httpCallBack) {
        Map<String, Object> bodyMap = new HashMap<String, Object>();

        bodyMap.put("method",
                "commitFeedback4Repair");
        bodyMap.put("service",
                "com.jd.las.im.appserver.service.app.FeedbackService");
        // The whole feedback bean is placed under the key "t" rather than "param".
        bodyMap.put("t", info);

        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(
                BusinessBean.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setTag("commitFeedback4Install");
        installandRepairRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean, context);
    }

    /**
     * pop家具获取列表
     */
    public static void requestAppointmentAndFeedbackList(String type, String state, Context context, IHttpCallBack httpCallBack) {

        // Uses PopFurnitureInstalledRequestBean instead of InstallandRepairRequestBean, so it is
        // sent through that bean's setup.
        Map<String, Object> bodyMap = new LinkedHashMap<String, Object>();

        bodyMap.put("method",
                "getAppointmentAndFeedbackList");
        bodyMap.put("service",
                "com.jd.las.im.appserver.service.jdBigInstall.IAppointmentAndFeedbackService");
        bodyMap.put("type", type);
        // Integer.valueOf throws NumberFormatException for a null or non-numeric state before
        // anything is sent. For example, "2" goes out as the number 2, not the text "2".
        bodyMap.put("state", Integer.valueOf(state));
        PopFurnitureInstalledRequestBean installandRepairRequestBean = new PopFurnitureInstalledRequestBean(
                BusinessInstallAndAppintmentListBean.class);
        installandRepairRequestBean.setBodyMap(bodyMap);

        // The type is appended to the tag, so type "1" gives "getOrders1". Lists of different
        // types loaded at the same time then report under different tags.
        installandRepairRequestBean.setTag("getOrders" + type);
        installandRepairRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean, context);
    }


    /**
     * 获取新任务
     *
     * @param context
     * @param httpCallBack
     */
    public static void requestNewTasks(Context context, IHttpCallBack httpCallBack) {
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("method",
                "getNewTasks4OpenSevV3");
        bodyMap.put("service",
                "com.jd.las.im.appserver.service.msg.RemindService");
        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(
                BusinessNewTask.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setTag("newTask");
        installandRepairRequestBean.setCallBack(httpCallBack);
        // The showDialog flag is cleared here and in reportLocation. All other requests in this
        // class leave it at the bean's default.
        installandRepairRequestBean.setShowDialog(false);
        BaseManagment.perHttpRequest(installandRepairRequestBean, context);
    }

    public static void reportLocation(String longitude, String latitude, Context context, IHttpCallBack httpCallBack) {
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        Map<String, Object> location = new HashMap<String, Object>();
        // The location map is stored by reference before it is filled, so the X, Y and time
        // entries added below still end up in the body.
        bodyMap.put("location", location);

        bodyMap.put("method",
                "getLocation");
        bodyMap.put("service",
                "com.jd.las.im.appserver.service.gis.LocationService");
        // Longitude is sent as "X" and latitude as "Y", both as the strings passed in.
        location.put("X", longitude);
        location.put("Y", latitude);
        // The time is taken when the request is built, and formatted in the device's default time
        // zone as year-month-day and 24-hour time to the second.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateFormat = simpleDateFormat.format(date);
        location.put("time", dateFormat);


        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(
                BusinessBean.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setShowDialog(false);
        installandRepairRequestBean.setCallBack(httpCallBack);
        installandRepairRequestBean.setTag("LocationBroadcastReceiver");
        // only report when a login header is present
        if (TextUtils.isEmpty(installandRepairRequestBean.getHeaderMap().get("pin")) && TextUtils.isEmpty(installandRepairRequestBean.getHeaderMap().get("wsKey"))) {

        } else {
            // When both the pin and wsKey headers are empty the method returns without sending
            // anything, and httpCallBack receives no callback at all.
            BaseManagment.perHttpRequest(installandRepairRequestBean, context);
        }
    }


    public static void requestDayJdBean(int currentNo, Context context, IHttpCallBack httpCallBack){
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("method",
                        "getSumDayJdBean");
        bodyMap.put("service",
                "com.jd.las.im.appserver.service.me.RecordService");

        Map<String, Object> bodyParamsMap = new HashMap<String, Object>();
        // currentNo is sent as given and pageNo is fixed at 10. requestDayDetailJdBean sets the
        // same pair through JdBeanRequestBean.
        bodyParamsMap.put("currentNo", currentNo);
        bodyParamsMap.put("pageNo", 10);
        bodyMap.put("body",bodyParamsMap);
        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(
                DayJdBeanBusiness.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setTag("getSumDayJdBean");
        installandRepairRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean, context);
    }


    public static void requestSwitchConfig(Context context,IHttpCallBack httpCallBack){
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("method",
                "getSwitchConfig");
        bodyMap.put("service",
                "com.jd.las.im.appserver.service.switchConfig.ISwitchConfigJsfService");

        Map<String, Object> bodyParamsMap = new HashMap<String, Object>();
        // Both sysCode and businessType are fixed at "00". The caller cannot pass other values.
        bodyParamsMap.put("sysCode","00");
        bodyParamsMap.put("businessType","00");
        bodyMap.put("body",bodyParamsMap);
        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(
                IsOpenBusiness.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setTag("getSwitchConfig");
        installandRepairRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean, context);
    }

    public static void requestDayDetailJdBean(String date,int currentNo,Context context, IHttpCallBack httpCallBack){
        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("method","getDayDetialJdBean");
        bodyMap.put("service",
                "com.jd.las.im.appserver.service.me.RecordService");
        JdBeanRequestBean jdBeanRequestBean = new JdBeanRequestBean();
        jdBeanRequestBean.setCurrentNo(currentNo);
        jdBeanRequestBean.setPageNo(10);
        jdBeanRequestBean.setDate(date);
        // Unlike requestDayJdBean, the body here is the JdBeanRequestBean object itself rather
        // than a map.
        bodyMap.put("body",jdBeanRequestBean);

        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(
                IncentiveInfoBusiness.class);
        installandRepairRequestBean.setBodyMap(bodyMap);
        installandRepairRequestBean.setTag("getDayDetialJdBean");
        installandRepairRequestBean.setCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean, context);
    }

    /**
     * 接收物流信息
     *
     * @param feedId
     * @param context
     * @param httpCallBack
     */
    public static void receiveLogisticsInfo(String feedId, Context context, IHttpCallBack httpCallBack) {


        Map<String, Object> bodyMap = new HashMap<String, Object>();
        bodyMap.put("method", "receiveLogisticsInfo");
        bodyMap.put("service", "com.jd.smartcloud.jingdou.LogisticsSendJingdouInfoSafService");


        bodyMap.put("feedId", feedId);

        InstallandRepairRequestBean installandRepairRequestBean = new InstallandRepairRequestBean(
                BusinessBean.class);
        // This call fills the bean through setJDMBodyMay and setJDMCallBack instead of setBodyMap
        // and setCallBack, and uses a service outside the appserver package.
        installandRepairRequestBean.setJDMBodyMay(bodyMap);
        installandRepairRequestBean.setTag("receiveLogisticsInfo");
        installandRepairRequestBean.setJDMCallBack(httpCallBack);
        BaseManagment.perHttpRequest(installandRepairRequestBean, context);
    }

    /**
     * 提交培训班签到
     *
     * @param planId
     * @param context
     * @param httpCallBack
     */
    public static void commitTrainSign(String planId, Context context, IHttpCallBack httpCallBack) {
        // Each training method follows the same chain: build with the context, pass the arguments
        // to setParams, attach the callback, then create() and send(). The service, method and
        // response class are set inside each builder class.
        new TrainSignBuild(context)
                .setParams(planId)
                .setHttpCallBack(httpCallBack)
                .create()
                .send();
    }

    /**
     * 提交签到
     *
     * @param dto
     * @param context
     * @param httpCallBack
     */
    public static void commitSign(TrainPlanSign dto, Context context, IHttpCallBack httpCallBack) {
        new SignBuild(context)
                .setParams(dto)
                .setHttpCallBack(httpCallBack)
                .create()
                .send();
    }

    /**
     * 获取未完成的培训班
     *
     * @param context
     * @param httpCallBack
     */
    public static void requestUnfinishedTrainPlans(Context context, IHttpCallBack httpCallBack) {
        // setParams is still called even though it takes no arguments here, which keeps the chain
        // the same as in the other builders.
        new TrainPlanUnfinishedBuild(context)
                .setParams()
                .setHttpCallBack(httpCallBack)
                .create()
                .send();
    }

    /**
     * 获取已完成的培训班
     *
     * @param commonPageDto
     * @param context
     * @param httpCallBack
     */
    public static void requestFinishedTrainPlans(CommonPageDto commonPageDto, Context context, IHttpCallBack httpCallBack) {
        new TrainPlanFinishedBuild(context)
                .setParams(commonPageDto)
                .setHttpCallBack(httpCallBack)
                .create()
                .send();
    }

    /**
     * 提交培训评价
     *
     * @param dto
     * @param context
     * @param httpCallBack
     */
    public static void commitEvaluate(TrainPlanEvaluateDto dto, Context context, IHttpCallBack httpCallBack) {
        new EvluateBuild(context)
                .setParams(dto)
                .setHttpCallBack(httpCallBack)
                .create()
                .send();
    }

    public static void commitTrainPlanEvaluate(String planId, Context context, IHttpCallBack httpCallBack) {
        new TrainPlanEvaluateBuild(context)
                .setParams(planId)
                .setHttpCallBack(httpCallBack)
                .create()
                .send();
    }

    /**
     * 获取师傅资质
     *
     * @param context
     * @param httpCallBack
     */
    public static void requestQualification(Context context, IHttpCallBack httpCallBack) {
        // Uses the same chain as requestUnfinishedTrainPlans, with an empty setParams.
        new QualificationBuild(context)
                .setParams()
                .setHttpCallBack(httpCallBack)
                .create()
                .send();
    }
}
