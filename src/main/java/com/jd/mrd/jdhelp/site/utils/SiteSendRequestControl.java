/*
 * Builds and sends the site module's remote calls. Each static method packs the current user's
 * account, the device id and its own arguments into a request bean, then hands the bean to
 * BaseManagment, which sends it with the caller's callback attached. Most beans carry a body map
 * with three keys: service and method name the server-side action, and param holds the arguments
 * as JSON text. Param comes in two shapes: a JSON array wrapping one object, or a comma-separated
 * list of JSON literals with no surrounding brackets. The tag is usually the method string, so one
 * callback serving several requests can tell the replies apart. Session values are read from
 * CommonBase and SiteConstants.deviceId each time a method runs and are not cached here.
 */
package com.jd.mrd.jdhelp.site.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.las.jdams.phone.info.album.AlbumRequest;
import com.jd.las.jdams.phone.info.common.LocationRequest;
import com.jd.las.jdams.phone.info.message.MessageRequestInfo;
import com.jd.las.jdams.phone.info.seekShop.SeekShopRequest;
import com.jd.las.jdams.phone.info.seekShop.SeekShopRrmoveRequest;
import com.jd.las.jdams.phone.info.train.ResourceRequest;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.site.base.SiteNewRequestBean;
import com.jd.mrd.jdhelp.site.base.SiteRequestBean;
import com.jd.mrd.jdhelp.site.bean.AreaCascadeResponse;
import com.jd.mrd.jdhelp.site.bean.CheckReportResponse;
import com.jd.mrd.jdhelp.site.bean.CheckShopResponse;
import com.jd.mrd.jdhelp.site.bean.ImageCheckInfo;
import com.jd.mrd.jdhelp.site.bean.ImageCheckInfoSubmit;
import com.jd.mrd.jdhelp.site.bean.InventoryInfo;
import com.jd.mrd.jdhelp.site.bean.MarketAnalysisInfo;
import com.jd.mrd.jdhelp.site.bean.MasterResponse;
import com.jd.mrd.jdhelp.site.bean.MessageResponse;
import com.jd.las.jdams.phone.info.message.MessageResponseInfo;
import com.jd.mrd.jdhelp.site.bean.MessageResponseams;
import com.jd.mrd.jdhelp.site.bean.MessageServiceResponse;
import com.jd.mrd.jdhelp.site.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.site.bean.PromotionEvaluationInfo;
import com.jd.mrd.jdhelp.site.bean.PromotionInfo;
import com.jd.mrd.jdhelp.site.bean.RankCenterInfoResponse;
import com.jd.mrd.jdhelp.site.bean.RankCenterTopResponse;
import com.jd.mrd.jdhelp.site.bean.RankManagerInfoResponse;
import com.jd.mrd.jdhelp.site.bean.RankManagerTopResponse;
import com.jd.mrd.jdhelp.site.bean.RankRegionInfoResponse;
import com.jd.mrd.jdhelp.site.bean.RankRegionTopInfoResponse;
import com.jd.mrd.jdhelp.site.bean.RelationshipInfo;
import com.jd.mrd.jdhelp.site.bean.ReportResponse;
import com.jd.mrd.jdhelp.site.bean.SeekShopPageResponse;
import com.jd.mrd.jdhelp.site.bean.ShopInfoResponse;
import com.jd.mrd.jdhelp.site.bean.ShopRankingInfo;
import com.jd.mrd.jdhelp.site.bean.ShopResponse;
import com.jd.mrd.jdhelp.site.bean.SignEndInfoResponse;
import com.jd.mrd.jdhelp.site.bean.SignInfoResponse;
import com.jd.mrd.jdhelp.site.bean.SignatureResponseInfo;
import com.jd.mrd.jdhelp.site.bean.SignedEndInfo;
import com.jd.mrd.jdhelp.site.bean.SignedStartInfo;
import com.jd.mrd.jdhelp.site.bean.SubmitCommunicatingInfo;
import com.jd.mrd.jdhelp.site.bean.SubmitInventoryInfo;
import com.jd.mrd.jdhelp.site.bean.SubmitMarketAnalysisInfo;
import com.jd.mrd.jdhelp.site.bean.SubmitSummaryInfo;
import com.jd.mrd.jdhelp.site.bean.SubmitTrainInfo;
import com.jd.mrd.jdhelp.site.bean.SummaryInfo;
import com.jd.mrd.jdhelp.site.bean.TracksResponseInfo;
import com.jd.mrd.jdhelp.site.bean.TrainInfo;
import com.jd.mrd.jdhelp.site.bean.TranResponse;
import com.jd.mrd.jdhelp.site.bean.TypeReferenceTest;
import com.jd.mrd.jdhelp.site.bean.UploadImageBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.AlbumResponseBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.BaseAreaServiceRequest;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.BaseAreaServiceResponse;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.FileBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.FileReadWriteBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.FileUploadResponseBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.LocationSaveResponseBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.SiteAddressRequestBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.UploadFileRequest;
import com.jd.mrd.jdhelp.site.resources.bean.MessageResponseBean;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.tencent.stat.StatService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Has no fields and no state of its own. Every member is static, and each call builds fresh JSON
 * objects, maps and beans. Calls share data only through the caller-supplied lists and the
 * CommonBase, FileBean and SiteConstants values they read.
 */
public class SiteSendRequestControl {
    //获取运营中心
    public static void getOperateCenter(Context activity, IHttpCallBack listener) {
        JSONObject mapObject = new JSONObject();
        mapObject.put("jdAccount", CommonBase.getAppUsername());
        // replace removes every '#' from the area id, so an id stored as "#12#" goes out as "12".
        // The same stripping is applied to area and operate-center ids throughout the class.
        mapObject.put("areaNo", CommonBase.getAreaId().replace("#", ""));
        mapObject.put("mac", SiteConstants.deviceId);

        // The arguments travel as a JSON array whose single element is the object built above,
        // giving param text of the form [{...}] with the three keys inside.
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(mapObject);

        SiteRequestBean updateBaseRequest = new SiteRequestBean<>(AreaCascadeResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.common.AreaCascadeAction";
        String method = "getOperateCenter";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        // The tag is the method string, so a callback shared by several requests can tell from the
        // tag which reply arrived.
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * Uses the same service as getOperateCenter but adds the selected operate-center number as a
     * filter. That id is read from CommonBase when this runs, so it should already hold the
     * intended operate center.
     */
    public static void getShop(Context activity, IHttpCallBack listener) {
        JSONObject mapObject = new JSONObject();
        mapObject.put("jdAccount", CommonBase.getAppUsername());
        mapObject.put("areaNo", CommonBase.getAreaId().replace("#", ""));
        mapObject.put("mac", SiteConstants.deviceId);

        // Unlike most methods here, the operate-center id is sent exactly as CommonBase returns
        // it, with no '#' removed, while the area id on the line above is stripped.
        mapObject.put("operateCenterNo", CommonBase.getOperateCenterId());

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(mapObject);

        SiteRequestBean updateBaseRequest = new SiteRequestBean<>(AreaCascadeResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.common.AreaCascadeAction";
        String method = "getShop";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        // Every setType call in this class passes the same value, 101. A new request built by
        // copying one of these methods should keep it.
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //获取绩效信息
    public static void getPerformance(Context activity, IHttpCallBack listener) {
        JSONObject mapObject = new JSONObject();
        mapObject.put("jdAccount", CommonBase.getAppUsername());
        mapObject.put("mac", SiteConstants.deviceId);

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(mapObject);

        SiteRequestBean updateBaseRequest = new SiteRequestBean<>(MessageResponseams.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.performance.PerformancePhoneAction";
        String method = "getPerformance";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * Reports a signed quantity against one material-detail record, identified by
     * materialDetailId.
     */
    public static void notifyMaterialDetailSign(Context activity, IHttpCallBack listener, String signNum, String materialDetailId) {
        JSONArray jsonArray = new JSONArray();
        JSONObject mapObject = new JSONObject();
        mapObject.put("jdAccount", CommonBase.getAppUsername());
        mapObject.put("mac", SiteConstants.deviceId);
        mapObject.put("materialDetailId", materialDetailId);
        // signNum must be a plain decimal integer string. Integer.parseInt throws
        // NumberFormatException on text such as "" or "3.5" before any request is built, and that
        // exception reaches the caller, whose callback is never invoked.
        mapObject.put("signNum", Integer.parseInt(signNum));
        jsonArray.add(mapObject);

        SiteRequestBean updateBaseRequest = new SiteRequestBean<>(MessageResponseams.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.material.MaterialPhoneAction";
        String method = "notifyMaterialDetailSign";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * Fetches material details whose status is 0. The caller's list is used as working storage: it
     * is cleared and refilled, so after the call it holds exactly [0]. It must be modifiable, or
     * clear and add throw UnsupportedOperationException.
     */
    public static void getMaterialDetailsWithStatusZero(Context context, IHttpCallBack listener, List<Integer> placeList) {
        JSONArray jsonArray = new JSONArray();
        JSONObject mapObject = new JSONObject();
        mapObject.put("jdAccount", CommonBase.getAppUsername());
        mapObject.put("mac", SiteConstants.deviceId);

        placeList.clear();
        placeList.add(0);

        // The list object itself goes into the JSON object. It is turned into text when
        // jsonArray.toString() runs a few lines below, before the method returns, so later changes
        // the caller makes to the list do not alter this request's param.
        mapObject.put("status", placeList);
        jsonArray.add(mapObject);

        SiteRequestBean updateBaseRequest = new SiteRequestBean<>(MessageResponseams.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.material.MaterialPhoneAction";
        // The remote method and the tag, getMaterialDetails, are the same as in
        // getMaterialDetailsWithStatusOneAndTwo. A callback serving both cannot tell their replies
        // apart by tag alone.
        String method = "getMaterialDetails";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, context);
    }

    /**
     * Same request as the status-zero query except that the status filter becomes [1, 2]. The
     * caller's list is cleared and ends up holding those two values, in that order.
     */
    public static void getMaterialDetailsWithStatusOneAndTwo(Context context, IHttpCallBack listener, List<Integer> placeList) {
        JSONArray jsonArray = new JSONArray();
        JSONObject mapObject = new JSONObject();
        mapObject.put("jdAccount", CommonBase.getAppUsername());
        mapObject.put("mac", SiteConstants.deviceId);

        placeList.clear();
        placeList.add(1);
        placeList.add(2);

        mapObject.put("status", placeList);
        jsonArray.add(mapObject);

        SiteRequestBean updateBaseRequest = new SiteRequestBean<>(MessageResponseams.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.material.MaterialPhoneAction";
        String method = "getMaterialDetails";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, context);
    }

    /**
     * Asks for one page of messages of the given type, scoped to the user's area and operate
     * center with '#' removed from both ids.
     */
    public static void getMessageList(Context activity, IHttpCallBack listener, int pageNo, int messageType) {
        JSONArray jsonArray = new JSONArray();
        MessageRequestInfo messageRequestInfo = new MessageRequestInfo();
        messageRequestInfo.setJdAccount(CommonBase.getAppUsername());
        messageRequestInfo.setMac(SiteConstants.deviceId);
        messageRequestInfo.setMessageType(messageType);
        messageRequestInfo.setAreaId(CommonBase.getAreaId().replace("#", ""));
        messageRequestInfo.setOperateCenterId(CommonBase.getOperateCenterId().replace("#", ""));
        messageRequestInfo.setPageNo(pageNo);
        // The page size is fixed at 10. pageNo is passed through unchanged, so whether the first
        // page is numbered 0 or 1 is settled between the caller and the server, not here.
        messageRequestInfo.setPageSize(10);
        // Instead of a hand-built JSONObject, the typed request bean is converted with
        // MyJSONUtil.parseObject. The array holds that JSONObject result, giving the same [{...}]
        // shape as the map-based methods.
        jsonArray.add(MyJSONUtil.parseObject(messageRequestInfo));

        SiteRequestBean updateBaseRequest = new SiteRequestBean(MessageResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.message.MessageAction";
        String method = "getMessageList";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * Marks one system message's status. Only the account, the device id and the message id are
     * filled in; no area, paging or type fields are set.
     */
    public static void updateSysMessageStatus(Context activity, IHttpCallBack listener, MessageResponseInfo info) {
        JSONArray jsonArray = new JSONArray();
        MessageRequestInfo messageRequestInfo = new MessageRequestInfo();
        messageRequestInfo.setJdAccount(CommonBase.getAppUsername());
        messageRequestInfo.setMac(SiteConstants.deviceId);
        // The message id is turned into text by concatenating it with an empty string, so a
        // numeric id 42 is sent as "42".
        messageRequestInfo.setId(info.getId() + "");
        jsonArray.add(MyJSONUtil.parseObject(messageRequestInfo));

        SiteRequestBean updateBaseRequest = new SiteRequestBean(MessageResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.message.MessageAction";
        String method = "updateSysMessStatus";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * Pages through task messages. Unlike getMessageList, it leaves jdAccount unset and sends the
     * user's role names and the drill level instead. It uses the same fixed page size of 10 and
     * the same '#'-stripped area and operate-center ids.
     */
    public static void getTaskMessageList(Context activity, IHttpCallBack listener, int pageNo, int selectDrillLevel) {
        JSONArray jsonArray = new JSONArray();
        MessageRequestInfo messageRequestInfo = new MessageRequestInfo();
        messageRequestInfo.setMac(SiteConstants.deviceId);
        messageRequestInfo.setRoleName(CommonBase.getRoleNames());
        messageRequestInfo.setSelectDrillLevel(selectDrillLevel);
        messageRequestInfo.setAreaId(CommonBase.getAreaId().replace("#", ""));
        messageRequestInfo.setOperateCenterId(CommonBase.getOperateCenterId().replace("#", ""));
        messageRequestInfo.setPageNo(pageNo);
        messageRequestInfo.setPageSize(10);
        jsonArray.add(MyJSONUtil.parseObject(messageRequestInfo));

        SiteRequestBean updateBaseRequest = new SiteRequestBean<>(MessageResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.message.MessageAction";
        String method = "getTaskMessageList";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * Fetches unread system messages for the user's area and operate center. It is the only
     * request here that also attaches explicit HTTP headers: the login pin under "pin" and the
     * helper's A2 value under "wsKey".
     */
    public static void getUnreadSysMessages(Context activity, IHttpCallBack listener) {
        MessageRequestInfo messageRequestInfo = new MessageRequestInfo();
        messageRequestInfo.setJdAccount(CommonBase.getAppUsername());
        messageRequestInfo.setMac(SiteConstants.deviceId);
        messageRequestInfo.setAreaId(CommonBase.getAreaId().replace("#", ""));
        messageRequestInfo.setOperateCenterId(CommonBase.getOperateCenterId().replace("#", ""));

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(MyJSONUtil.parseObject(messageRequestInfo));

        SiteRequestBean updateBaseRequest = new SiteRequestBean<>(MessageResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.message.MessageAction";
        String method = "getSysMessageUnRequest";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        HashMap<String, String> headerMap = new HashMap<String, String>();
        try {
            // The pin is URL-encoded as UTF-8 so that non-ASCII characters survive in a header
            // value. For example, a space becomes "+" and each Chinese character becomes three %XX
            // escapes.
            headerMap.put("pin", URLEncoder.encode(LoginUtils.getLoginHelper(MrdApplication.getInstance()).getPin(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this catch is not expected to run. If it
            // did, the pin header would be missing, and the request would still be sent with only
            // wsKey.
            e.printStackTrace();
        }
        headerMap.put("wsKey", LoginUtils.getLoginHelper(MrdApplication.getInstance()).getA2());
        // The headers are set after the body and callback. All of them must be in place before
        // perHttpRequest is called on the next line.
        updateBaseRequest.setHeaderMap(headerMap);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * Creates a seek-shop plan covering the listed shop numbers at the given planned time. The
     * area and operate-center ids are sent together with their display names, so both the codes
     * and the names reach the server.
     */
    public static void createSeekShopService(Context activity, IHttpCallBack listener, List<String> shopNoList, String time) {
        JSONArray jsonArray = new JSONArray();
        SeekShopRequest seekShopRequest = new SeekShopRequest();
        seekShopRequest.setMac(SiteConstants.deviceId);
        seekShopRequest.setJdAccount(CommonBase.getAppUsername());
        seekShopRequest.setAreaId(CommonBase.getAreaId().replace("#", ""));
        seekShopRequest.setOperateCenterId(CommonBase.getOperateCenterId().replace("#", ""));
        seekShopRequest.setShopNo(shopNoList);
        seekShopRequest.setPlanExecutiveTime(time);
        seekShopRequest.setAreaName(CommonBase.getAreaName());
        seekShopRequest.setOperateCenterName(CommonBase.getOperateCenterName());
        jsonArray.add(MyJSONUtil.parseObject(seekShopRequest));

        // The reply is mapped to MsgResponseInfo, the same class used by removeSeekShopService, so
        // those two share a reply type but not a tag.
        SiteRequestBean updateBaseRequest = new SiteRequestBean(MsgResponseInfo.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.seekShop.SeekShopPhoneAction";
        String method = "createSeekShopPhoneService";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //获取当前选址店铺
    public static void getCurrentSeekShopList(Context activity, IHttpCallBack listener, int selectDrillLevel) {
        JSONArray jsonArray = new JSONArray();
        SeekShopRequest seekShopRequest = new SeekShopRequest();
        seekShopRequest.setJdAccount(CommonBase.getAppUsername());
        seekShopRequest.setMac(SiteConstants.deviceId);
        seekShopRequest.setSelectDrillLevel(selectDrillLevel);
        seekShopRequest.setPageNo(0);
        seekShopRequest.setPageSize(100);
        jsonArray.add(MyJSONUtil.parseObject(seekShopRequest));

        SiteRequestBean updateBaseRequest = new SiteRequestBean(SeekShopPageResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.seekShop.SeekShopPhoneAction";
        String method = "getCurrentSeekShopList";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //获取历史选址店铺
    public static void getHistorySeekShopList(Context activity, IHttpCallBack listener, int selectDrillLevel) {
        JSONArray jsonArray = new JSONArray();
        SeekShopRequest seekShopRequest = new SeekShopRequest();
        seekShopRequest.setJdAccount(CommonBase.getAppUsername());
        seekShopRequest.setMac(SiteConstants.deviceId);
        seekShopRequest.setSelectDrillLevel(selectDrillLevel);
        seekShopRequest.setAreaId(CommonBase.getAreaId().replace("#", ""));
        seekShopRequest.setOperateCenterId(CommonBase.getOperateCenterId().replace("#", ""));
        seekShopRequest.setPageNo(0);
        seekShopRequest.setPageSize(100);
        jsonArray.add(MyJSONUtil.parseObject(seekShopRequest));

        SiteRequestBean updateBaseRequest = new SiteRequestBean(SeekShopPageResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.seekShop.SeekShopPhoneAction";
        String method = "getHistorySeekShopList";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * Deletes seek-shop entries by their ids. Only the device id and the id list are sent; no
     * account or area is attached.
     */
    public static void removeSeekShopService(Context activity, IHttpCallBack listener, List<String> idList) {
        JSONArray jsonArray = new JSONArray();
        SeekShopRrmoveRequest seekShopDeleteRequest = new SeekShopRrmoveRequest();
        seekShopDeleteRequest.setMac(SiteConstants.deviceId);
        seekShopDeleteRequest.setIds(idList);
        jsonArray.add(MyJSONUtil.parseObject(seekShopDeleteRequest));

        SiteRequestBean updateBaseRequest = new SiteRequestBean(MsgResponseInfo.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.seekShop.SeekShopPhoneAction";
        String method = "removeSeekShopPhoneService";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * A variant of getHistorySeekShopList that can narrow the results to one planned execution
     * time. It has the same drill level, area filter and fixed paging.
     */
    public static void getHistorySeekShopListByTime(Context activity, IHttpCallBack listener, int selectDrillLevel, String planExecutiveTime) {
        JSONArray jsonArray = new JSONArray();
        SeekShopRequest seekShopRequest = new SeekShopRequest();
        seekShopRequest.setJdAccount(CommonBase.getAppUsername());
        seekShopRequest.setMac(SiteConstants.deviceId);
        seekShopRequest.setSelectDrillLevel(selectDrillLevel);
        seekShopRequest.setAreaId(CommonBase.getAreaId().replace("#", ""));
        seekShopRequest.setOperateCenterId(CommonBase.getOperateCenterId().replace("#", ""));
        seekShopRequest.setPageNo(0);
        seekShopRequest.setPageSize(100);
        // An empty string leaves the planned time unset, which makes the request equal to
        // getHistorySeekShopList. planExecutiveTime must not be null, because equals is called on
        // it and a null throws NullPointerException.
        if (!planExecutiveTime.equals(""))
            seekShopRequest.setPlanExecutiveTime(planExecutiveTime);
        jsonArray.add(MyJSONUtil.parseObject(seekShopRequest));

        SiteRequestBean updateBaseRequest = new SiteRequestBean(SeekShopPageResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.seekShop.SeekShopPhoneAction";
        // Reuses the remote method and the tag getHistorySeekShopList. Replies from this variant
        // and from the plain history query therefore carry the same tag.
        String method = "getHistorySeekShopList";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //查询省份
    public static void queryProvinces(Context activity, IHttpCallBack listener) {
        SiteAddressRequestBean updateBaseRequest = new SiteAddressRequestBean<>(BaseAreaServiceResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.fce.upc.area.service.contract.BaseAreaService";
        String method = "queryProvince";
        map.put("service", service);
        map.put("method", method);
        // The province query is sent with no arguments, so param is empty text instead of a JSON
        // array.
        map.put("param", "");
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //查询省/市/区/街道
    public static void queryBaseAreas(Context activity, IHttpCallBack listener, int level) {
        JSONArray jsonArray = new JSONArray();
        BaseAreaServiceRequest baseAreaServiceRequest = new BaseAreaServiceRequest();
        // The argument named level is what is sent in the parentId field. useable and source are
        // fixed for every call.
        baseAreaServiceRequest.setParentId(level);
        baseAreaServiceRequest.setUseable(1);
        baseAreaServiceRequest.setSource("yd-tb");
        jsonArray.add(MyJSONUtil.parseObject(baseAreaServiceRequest));

        SiteAddressRequestBean updateBaseRequest = new SiteAddressRequestBean<>(BaseAreaServiceResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.fce.upc.area.service.contract.BaseAreaService";
        String method = "queryBaseArea";
        map.put("service", service);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //图片上传
    public static void uploadPhotos(Context content, IHttpUploadAndDownloadCallBack iHttpUploadAndDownloadCallBack, Set<String> listImages, FileReadWriteBean fileRBean) {
        // The statistics event is recorded before the info file is checked, so it is counted even
        // when the upload is refused below.
        StatService.trackCustomKVEvent(content, "jdhelp_picsmanagement_upload", null);
        //取文件 info信息
        String info = fileRBean.readFileSdcard(FileBean.filePathString + "/" + "info.txt");
        // A null or empty result from reading info.txt ends the method with a long toast and no
        // request. The upload callback is not called in that case.
        if (TextUtils.isEmpty(info)) {
            Toast.makeText(content, "此文件夹已删除或者配置文件已丢失！无法进行图片上传！", Toast.LENGTH_LONG).show();
            return;
        }
        // The info text holds underscore-separated fields. String.split drops trailing empty
        // fields, so "a_b__" yields only two entries, which matters for the fixed positions read
        // below.
        String[] strings = info.split("_");
        UploadFileRequest uploadImgRequest = new UploadFileRequest(FileUploadResponseBean.class);
        HashMap<String, String> map = new HashMap<String, String>();
        // erp, jdErp and jdAccount all carry the same value from CommonBase.getErp(), not the app
        // username used by the other calls in this class.
        map.put("appCategery", "1");
        map.put("erp", CommonBase.getErp());
        map.put("jdErp", CommonBase.getErp());
        map.put("jdAccount", CommonBase.getErp());
        map.put("mac", SiteConstants.deviceId);
        map.put("albumType", String.valueOf(FileBean.getAlbumType()));
        map.put("albumId", FileBean.getalbumId());
        // For album type 1, fields are read by position and at least seven are needed: 0 province,
        // 1 city, 2 county, 3 town, 4 address, and 6 photo and folder name. Field 5 is not read.
        // Fewer fields throw ArrayIndexOutOfBoundsException. Example: "p_c_d_#_#_x_n" sends
        // provinceNo p, cityNo c, countryNo d and photoName/dirName n, with no townNo or address.
        if (FileBean.getAlbumType() == 1 && strings.length > 0) {
            map.put("provinceNo", strings[0]);                    //省
            map.put("cityNo", strings[1]);                        //市
            map.put("countryNo", strings[2]);                     //区县
            map.put("photoName", strings[6]);
            map.put("dirName", strings[6]);
            // A "#" in the town or address position marks that value as absent, and the key is
            // then left out of the body entirely rather than sent empty.
            if (!strings[3].equals("#")) {
                map.put("townNo", strings[3]);
            }
            if (!strings[4].equals("#")) {
                map.put("address", strings[4]);
            }
        } else {
            // For any other album type, only the first field is used, as the store number. The
            // photo and folder names then come from FileBean.getFolderName() instead of from the
            // info file.
            map.put("storeNo", strings[0]);
            map.put("photoName", FileBean.getFolderName());
            map.put("dirName", FileBean.getFolderName());
        }
        uploadImgRequest.setBodyMap(map);
        // Each path in the set is one file of the batch. Because it is a Set, the same path cannot
        // be uploaded twice in one call.
        uploadImgRequest.setBatchUrl(listImages);
        uploadImgRequest.setTag("uploadPhotoController");
        uploadImgRequest.setUploadAndDownloadCallBack(iHttpUploadAndDownloadCallBack);
        // Goes through BaseManagment.uploadFile rather than perHttpRequest, because this is a
        // multipart file batch and not a service/method call.
        BaseManagment.uploadFile(uploadImgRequest, content);
    }

    //获取一级相册
    public static void getFirstLevelAlbum(Context content, IHttpCallBack listener) {

        JSONArray jsonArray = new JSONArray();
        AlbumRequest request = new AlbumRequest();
        request.setJdAccount(CommonBase.getAppUsername());
        request.setMac(SiteConstants.deviceId);
        jsonArray.add(MyJSONUtil.parseObject(request));

        SiteRequestBean updateBaseRequest = new SiteRequestBean<>(AlbumResponseBean.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.album.AlbumPhoneAction";
        String method = "getFirstLevelAlbum";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, content);
    }

    /**
     * Formats the current device time as yyyy-MM-dd HH:mm:ss: 24-hour clock, device default time
     * zone, always 19 characters. A new SimpleDateFormat is created per call because instances of
     * that class must not be shared across threads without locking.
     */
    public static String getCurrentTime() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

    //保存位置给 后台
    public static void saveLocationInfo(Context activity, IHttpCallBack listener, double Latitude, double Longitude) {
        JSONArray jsonArray = new JSONArray();
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setJdAccount(CommonBase.getAppUsername());
        locationRequest.setMac(SiteConstants.deviceId);
        // actionTime is the device clock formatted by getCurrentTime, so a wrong device clock is
        // passed on unchanged.
        locationRequest.setActionTime(getCurrentTime());
        locationRequest.setActionType(0);
        locationRequest.setLatitude(Latitude);
        locationRequest.setLongitude(Longitude);
        jsonArray.add(MyJSONUtil.parseObject(locationRequest));

        SiteRequestBean updateBaseRequest = new SiteRequestBean<>(LocationSaveResponseBean.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.common.AreaCascadeAction";
        String method = "saveLocationInfo";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * Sends a check-in at a warehouse. It carries the coordinates, shop address, warehouse number
     * and name, the user's area and operate center with their names, and the user's display name.
     */
    public static void submitSignature(Context activity, IHttpCallBack listener, double Latitude, double Longitude, String address, String no, String name) {
        JSONObject mapObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        // Latitude and longitude are joined into one text value with a comma, using Java's default
        // double formatting: 1.5 and 2.25 give "1.5,2.25". Latitude always comes first.
        String currentcoordinate = Latitude + "," + Longitude;
        mapObject.put("currentcoordinate", currentcoordinate);
        mapObject.put("shopAdress", address);
        mapObject.put("areaNo", CommonBase.getAreaId().replace("#", ""));
        mapObject.put("areaName", CommonBase.getAreaName());
        mapObject.put("wareHouseNo", no);
        mapObject.put("wareHouseName", name);
        mapObject.put("operateCenterNo", CommonBase.getOperateCenterId().replace("#", ""));
        mapObject.put("operateCenterName", CommonBase.getOperateCenterName());
        // signatureTime is put with a null value, so this request supplies no client-side check-in
        // time.
        mapObject.put("signatureTime", null);
        mapObject.put("userName", CommonBase.getUserName());
        mapObject.put("mac", SiteConstants.deviceId);
        mapObject.put("jdAccount", CommonBase.getAppUsername());

        jsonArray.add(mapObject);

        // The reply is mapped to AreaCascadeResponse, the same class as the area-cascade lookups,
        // even though the service here is FindSignatureAction.
        SiteRequestBean updateBaseRequest = new SiteRequestBean<>(AreaCascadeResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.signature.FindSignatureAction";
        String method = "hitSignature";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * Lists the check-ins for today's date on the device clock, first page of up to 100.
     */
    public static void findSignatureInfo(Context activity, IHttpCallBack listener) {
        JSONArray jsonArray = new JSONArray();
        JSONObject mapObject = new JSONObject();

        // The date-only pattern yyyy-MM-dd drops the time, so every call made on the same device
        // day sends the same signatureTime.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String str = dateFormat.format(new Date());

        mapObject.put("signatureTime", str);
        mapObject.put("pageNo", 0);
        mapObject.put("pageSize", 100);
        mapObject.put("mac", SiteConstants.deviceId);
        mapObject.put("jdAccount", CommonBase.getAppUsername());
        jsonArray.add(mapObject);

        SiteRequestBean updateBaseRequest = new SiteRequestBean<>(SignatureResponseInfo.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.signature.FindSignatureAction";
        String method = "findSignatureInfo";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * Fetches training resources for the current account, sending only the account and device id
     * to ResourcePhoneAction.
     */
    public static void getResources(Context context, IHttpCallBack listener, final int page) {
        JSONArray jsonArray = new JSONArray();
        ResourceRequest resourceRequest = new ResourceRequest();
        resourceRequest.setJdAccount(CommonBase.getAppUsername());
        resourceRequest.setMac(SiteConstants.deviceId);
        jsonArray.add(MyJSONUtil.parseObject(resourceRequest));

        SiteRequestBean updateBaseRequest = new SiteRequestBean(MessageResponseBean.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.train.ResourcePhoneAction";
        String method = "getResources";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, context);
    }

    /**
     * Fetches research items for the account, always filtered to status 0.
     */
    public static void getResearch(Context context, IHttpCallBack listener) {
        JSONArray jsonArray = new JSONArray();
        JSONObject mapObject = new JSONObject();
        mapObject.put("jdAccount", CommonBase.getAppUsername());
        mapObject.put("mac", SiteConstants.deviceId);
        mapObject.put("status", 0);
        jsonArray.add(mapObject);

        SiteRequestBean updateBaseRequest = new SiteRequestBean<>(MessageResponseams.class);
        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.research.ResearchPhoneAction";
        String method = "getResearch";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, context);
    }

    /**
     * The first of the calls built on SiteNewRequestBean. Here param is not a JSON array but a
     * single JSON string literal: the username wrapped in double quotes, so user u1 gives "u1".
     */
    public static void getShopByManagerNo(Context activity, IHttpCallBack listener) {
        SiteNewRequestBean<ShopResponse> updateBaseRequest = new SiteNewRequestBean<>(ShopResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageService";
        String method = "getShopByManagerNo";
        String param = "\"" + CommonBase.getAppUsername() + "\"";
        map.put("service", service);
        map.put("method", method);
        map.put("param", param);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * Same shape as getShopByManagerNo: only the quoted username is sent, to
     * MessageService.getTraining, and the reply type is TranResponse.
     */
    public static void getTraining(Context activity, IHttpCallBack listener) {
        SiteNewRequestBean<TranResponse> updateBaseRequest = new SiteNewRequestBean<>(TranResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageService";
        String method = "getTraining";
        String param = "\"" + CommonBase.getAppUsername() + "\"";
        map.put("service", service);
        map.put("method", method);
        map.put("param", param);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //获取调研
    public static void getCheckShopByShopNoAndMonth(Context activity, IHttpCallBack listener, String shopNo, String month) {
        SiteNewRequestBean<CheckShopResponse> updateBaseRequest = new SiteNewRequestBean<>(CheckShopResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageService";
        String method = "getCheckShopByShopNoAndMonth";
        // TextUtils.isEmpty is true for both null and "", so either case sends the bare literal
        // null as the third argument. Example: user u1, shop S1, empty month gives "u1","S1",null,
        // while month M gives "u1","S1","M".
        if (TextUtils.isEmpty(month))//如果月时间为空用null替代
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\"," + null);
        else {
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\",\"" + month + "\"");
        }
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //获取签到
    public static void getSignedStartByShopNoAndMonth(Context activity, IHttpCallBack listener, String shopNo, String month) {
        SiteNewRequestBean<SignInfoResponse> updateBaseRequest = new SiteNewRequestBean<>(SignInfoResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageService";
        String method = "getSignedStartByShopNoAndMonth";
        if (TextUtils.isEmpty(month))//如果月时间为空用null替代
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\"," + null);
        else {
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\",\"" + month + "\"");
        }
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //获取签退
    public static void getSignedEndByShopNoAndMonth(Context activity, IHttpCallBack listener, String shopNo, String month) {
        SiteNewRequestBean<SignEndInfoResponse> updateBaseRequest = new SiteNewRequestBean<>(SignEndInfoResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageService";
        String method = "getSignedEndByShopNoAndMonth";
        if (TextUtils.isEmpty(month))//如果月时间为空用null替代
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\"," + null);
        else {
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\",\"" + month + "\"");
        }
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //提交 签到
    public static void signedStart(Context activity, IHttpCallBack listener, SignedStartInfo signedStartInfo) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(MyJSONUtil.parseObject(signedStartInfo));

        SiteNewRequestBean updateBaseRequest = new SiteNewRequestBean<>(MessageServiceResponse.class);

        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.message.service.SubmitMessageService";
        String method = "signedStart";

        map.put("service", service1);
        map.put("method", method);
        map.put("param", jsonArray.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //签退 提交上传
    public static void signedEnd(Context activity, IHttpCallBack listener, SignedEndInfo signedEndInfo) {
        JSONArray jsonArray = new JSONArray();
        JSONObject object = MyJSONUtil.parseObject(signedEndInfo);
        jsonArray.add(object);

        SiteNewRequestBean updateBaseRequest = new SiteNewRequestBean<>(MessageServiceResponse.class);

        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.message.service.SubmitMessageService";
        String method = "signedEnd";
        map.put("service", service1);
        map.put("method", method);
        // Param is the quoted username, a comma, then the bare object, for example "u1",{...}.
        // These are two positional arguments, not an array, so the array built above is not what
        // is sent.
        map.put("param", "\"" + CommonBase.getAppUsername() + "\"," + object.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //图像检核
    public static void getImageCheckByShopNoAndMonth(Context activity, IHttpCallBack listener, String shopNo, String month) {
        SiteNewRequestBean<ImageCheckInfo> updateBaseRequest = new SiteNewRequestBean<>(ImageCheckInfo.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageService";
        String method = "getImageCheckByShopNoAndMonth";
        if (TextUtils.isEmpty(month))//如果月时间为空用null替代
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\"," + null);
        else {
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\",\"" + month + "\"");
        }
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //imageCheck 上传
    public static void imageCheck(Context activity, IHttpCallBack listener, ImageCheckInfoSubmit imageCheckInfoSubmit) {
        JSONArray jsonArray = new JSONArray();
        JSONObject object = MyJSONUtil.parseObject(imageCheckInfoSubmit);
        jsonArray.add(object);

        SiteNewRequestBean updateBaseRequest = new SiteNewRequestBean<>(MessageServiceResponse.class);

        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.message.service.SubmitMessageService";
        String method = "imageCheck";
        map.put("service", service1);
        map.put("method", method);
        map.put("param", "\"" + CommonBase.getAppUsername() + "\"," + object.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //cancelSigned 取消签到
    public static void cancelSigned(Context activity, IHttpCallBack listener,String SignedStartWebId) {
        SiteNewRequestBean updateBaseRequest = new SiteNewRequestBean<>(MessageServiceResponse.class);

        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.message.service.SubmitMessageService";
        String method = "cancelsigned";
        map.put("service", service1);
        map.put("method", method);
        // The argument order is reversed compared with the other SubmitMessageService calls: the
        // sign-in id comes first and the username second. Both are quoted, so id 7 and user u1
        // give "7","u1", and the id is sent as a string.
        map.put("param", "\""+SignedStartWebId+"\","+"\"" + CommonBase.getAppUsername() + "\"" );
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);

        updateBaseRequest.setType(101);

        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //上传图片
    public static void uploadImage(Context content, IHttpUploadAndDownloadCallBack iHttpUploadAndDownloadCallBack, String url) {
        UploadAndDownloadFile<UploadImageBean> uploadAndDownloadFile = new UploadAndDownloadFile<>();
        uploadAndDownloadFile.setUploadAndDownloadCallBack(iHttpUploadAndDownloadCallBack);
        // The single path is wrapped in a one-element set because the bean only takes a batch of
        // paths.
        Set<String> listImages = new HashSet<>();
        listImages.add(url);
        uploadAndDownloadFile.setBatchUrl(listImages);
        uploadAndDownloadFile.setTag("upload_image");
        HashMap<String, String> headerMap = BaseConstants.getHeaderMap();
        // The wsKey value from the shared header map is copied under tgt as well, so the upload
        // carries the same token under both names. If wsKey is absent, get returns null and tgt is
        // stored as null.
        headerMap.put("tgt", headerMap.get("wsKey"));
        uploadAndDownloadFile.setHeaderMap(headerMap);
        uploadAndDownloadFile.setUrl(SiteConstants.getUploadImageUrl());
        HashMap<String, String> map = new HashMap<>();
        // jdAccount here comes from CommonBase.getInterfaceParam(), not getAppUsername().
        // packageName is the calling app's package name, taken from the given context.
        map.put("jdAccount", CommonBase.getInterfaceParam());
        map.put("packageName", content.getPackageName());
        uploadAndDownloadFile.setBodyMap(map);
        uploadAndDownloadFile.setType(101);
        // The empty braces create an anonymous subclass. This is the usual type-token idiom: the
        // subclass records UploadImageBean in its generic superclass, where reflection can read it
        // back, whereas a plain instance would lose it to erasure.
        uploadAndDownloadFile.setTypeReference(new TypeReferenceTest<UploadImageBean>() {
        });

        BaseManagment.uploadFile(uploadAndDownloadFile, content);
    }

    //获取促销
    public static void getPromotionByShopNoAndMonth(Context activity, IHttpCallBack listener, String shopNo, String month) {
        SiteNewRequestBean<PromotionInfo> updateBaseRequest = new SiteNewRequestBean<>(PromotionInfo.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageService";
        String method = "getPromotionByShopNoAndMonth";
        if (TextUtils.isEmpty(month))//如果月时间为空用null替代
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\"," + null);
        else {
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\",\"" + month + "\"");
        }
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //获取培训
    public static void getTrainByShopNoAndMonth(Context activity, IHttpCallBack listener, String shopNo, String month) {
        SiteNewRequestBean<TrainInfo> updateBaseRequest = new SiteNewRequestBean<>(TrainInfo.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageService";
        String method = "getTrainByShopNoAndMonth";
        if (TextUtils.isEmpty(month))//如果月时间为空用null替代
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\"," + null);
        else {
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\",\"" + month + "\"");
        }
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //关系沟通
    public static void getCommunicatingByShopNoAndMonth(Context activity, IHttpCallBack listener, String shopNo, String month) {
        SiteNewRequestBean<RelationshipInfo> updateBaseRequest = new SiteNewRequestBean<>(RelationshipInfo.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageService";
        String method = "getCommunicatingByShopNoAndMonth";
        if (TextUtils.isEmpty(month))//如果月时间为空用null替代
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\"," + null);
        else {
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\",\"" + month + "\"");
        }
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //市场分析
    public static void getMarketAnalysisByShopNoAndMonth(Context activity, IHttpCallBack listener, String shopNo, String month) {
        SiteNewRequestBean<MarketAnalysisInfo> updateBaseRequest = new SiteNewRequestBean<>(MarketAnalysisInfo.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageService";
        String method = "getMarketAnalysisByShopNoAndMonth";
        if (TextUtils.isEmpty(month))//如果月时间为空用null替代
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\"," + null);
        else {
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\",\"" + month + "\"");
        }
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //库存
    public static void getInventoryByShopNoAndMonth(Context activity, IHttpCallBack listener, String shopNo, String month) {
        SiteNewRequestBean<InventoryInfo> updateBaseRequest = new SiteNewRequestBean<>(InventoryInfo.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageService";
        String method = "getInventoryByShopNoAndMonth";
        if (TextUtils.isEmpty(month))//如果月时间为空用null替代
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\"," + null);
        else {
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\",\"" + month + "\"");
        }
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //综合
    public static void getSummaryByShopNoAndMonth(Context activity, IHttpCallBack listener, String shopNo, String month) {
        SiteNewRequestBean<SummaryInfo> updateBaseRequest = new SiteNewRequestBean<>(SummaryInfo.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageService";
        String method = "getSummaryByShopNoAndMonth";
        if (TextUtils.isEmpty(month))//如果月时间为空用null替代
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\"," + null);
        else {
            map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + shopNo + "\",\"" + month + "\"");
        }
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //促销 提交上传
    public static void submitPromotion(Context activity, IHttpCallBack listener, PromotionEvaluationInfo promotionInfo) {
        JSONArray jsonArray = new JSONArray();
        JSONObject object = MyJSONUtil.parseObject(promotionInfo);
        jsonArray.add(object);

        SiteNewRequestBean updateBaseRequest = new SiteNewRequestBean<>(MessageServiceResponse.class);

        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.message.service.SubmitMessageService";
        String method = "promotion";
        map.put("service", service1);
        map.put("method", method);

        map.put("param", "\"" + CommonBase.getAppUsername() + "\"," + object.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //培训 提交上传
    public static void submitTrain(Context activity, IHttpCallBack listener, SubmitTrainInfo trainInfo) {
        JSONArray jsonArray = new JSONArray();
        JSONObject object = MyJSONUtil.parseObject(trainInfo);
        jsonArray.add(object);

        SiteNewRequestBean updateBaseRequest = new SiteNewRequestBean<>(MessageServiceResponse.class);

        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.message.service.SubmitMessageService";
        String method = "train";
        map.put("service", service1);
        map.put("method", method);

        map.put("param", "\"" + CommonBase.getAppUsername() + "\"," + object.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //关系 提交上传
    public static void submitCommunicating(Context activity, IHttpCallBack listener, SubmitCommunicatingInfo communicatingInfo) {
        JSONArray jsonArray = new JSONArray();
        JSONObject object = MyJSONUtil.parseObject(communicatingInfo);
        jsonArray.add(object);

        SiteNewRequestBean updateBaseRequest = new SiteNewRequestBean<>(MessageServiceResponse.class);

        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.message.service.SubmitMessageService";
        String method = "communicating";
        map.put("service", service1);
        map.put("method", method);

        map.put("param", "\"" + CommonBase.getAppUsername() + "\"," + object.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //市场 提交上传
    public static void submitMarketAnalysis(Context activity, IHttpCallBack listener, SubmitMarketAnalysisInfo marketAnalysisInfo) {
        JSONArray jsonArray = new JSONArray();
        JSONObject object = MyJSONUtil.parseObject(marketAnalysisInfo);
        jsonArray.add(object);

        SiteNewRequestBean updateBaseRequest = new SiteNewRequestBean<>(MessageServiceResponse.class);

        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.message.service.SubmitMessageService";
        String method = "marketAnalysis";
        map.put("service", service1);
        map.put("method", method);

        map.put("param", "\"" + CommonBase.getAppUsername() + "\"," + object.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //库存 提交上传
    public static void submitInventory(Context activity, IHttpCallBack listener, SubmitInventoryInfo inventoryInfo) {
        JSONArray jsonArray = new JSONArray();
        JSONObject object = MyJSONUtil.parseObject(inventoryInfo);
        jsonArray.add(object);

        SiteNewRequestBean updateBaseRequest = new SiteNewRequestBean<>(MessageServiceResponse.class);

        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.message.service.SubmitMessageService";
        String method = "inventory";
        map.put("service", service1);
        map.put("method", method);

        map.put("param", "\"" + CommonBase.getAppUsername() + "\"," + object.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //综合 提交上传
    public static void submitSummary(Context activity, IHttpCallBack listener, SubmitSummaryInfo summaryInfo) {
        JSONArray jsonArray = new JSONArray();
        JSONObject object = MyJSONUtil.parseObject(summaryInfo);
        jsonArray.add(object);

        SiteNewRequestBean updateBaseRequest = new SiteNewRequestBean<>(MessageServiceResponse.class);

        HashMap<String, String> map = new HashMap<String, String>();

        String service1 = "com.jd.las.jdams.phone.action.message.service.SubmitMessageService";
        String method = "summary";
        map.put("service", service1);
        map.put("method", method);

        map.put("param", "\"" + CommonBase.getAppUsername() + "\"," + object.toString());
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //手机号查询
    public static void getShopMaster(Context activity, IHttpCallBack listener, String phone) {
        SiteNewRequestBean<MasterResponse> updateBaseRequest = new SiteNewRequestBean<>(MasterResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageService";
        String method = "getShopMaster";

        map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + phone + "\"");

        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //经理报表
    public static void getReportByManagerNoAndMonth(Context activity, IHttpCallBack listener, String name) {
        SiteNewRequestBean<ReportResponse> updateBaseRequest = new SiteNewRequestBean<>(ReportResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageService";
        // The remote method string getReportByManagerNoAndMoonth is spelled differently from this
        // Java method. It is sent exactly as written and is also used as the tag.
        String method = "getReportByManagerNoAndMoonth";
        map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + name + "\"");

        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //调研比重
    public static void getCheckReportByManagerNoAndMonth(Context activity, IHttpCallBack listener, String name) {
        SiteNewRequestBean<CheckReportResponse> updateBaseRequest = new SiteNewRequestBean<>(CheckReportResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageService";
        String method = "getCheckReportByManagerNoAndMonth";
        map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + name + "\"");

        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    // 动销店铺
    public static void getTracksByManagerNo(Context activity, IHttpCallBack listener) {
        SiteNewRequestBean<TracksResponseInfo> updateBaseRequest = new SiteNewRequestBean<>(TracksResponseInfo.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageService";
        String method = "getTracksByManagerNo";
        map.put("param", "\"" + CommonBase.getAppUsername() + "\"");

        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * The first of the calls on MessageReportService rather than MessageService. All of them send
     * the quoted username, and some add one more quoted argument.
     */
    public static void getRankingListByManagerNo(Context activity, IHttpCallBack listener) {
        SiteNewRequestBean<ShopRankingInfo> updateBaseRequest = new SiteNewRequestBean<>(ShopRankingInfo.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageReportService";
        String method = "getRankingListByManagerNo";
        map.put("param", "\"" + CommonBase.getAppUsername() + "\"");

        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //店铺排名
    public static void getShopInfoByShopNo(Context activity, IHttpCallBack listener, String no) {
        SiteNewRequestBean<ShopInfoResponse> updateBaseRequest = new SiteNewRequestBean<>(ShopInfoResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageReportService";
        String method = "getShopInfoByShopNo";
        map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + no + "\"");

        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //经理排行榜
    public static void getTop10ManagerRankingList(Context activity, IHttpCallBack listener) {
        SiteNewRequestBean<RankManagerTopResponse> updateBaseRequest = new SiteNewRequestBean<>(RankManagerTopResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageReportService";
        String method = "getTop10ManagerRankingListByManagerNo";
        map.put("param", "\"" + CommonBase.getAppUsername() + "\"");
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //区域排行
    public static void getTop10ManagerRankingListInRegion(Context activity, IHttpCallBack listener) {
        SiteNewRequestBean<RankManagerTopResponse> updateBaseRequest = new SiteNewRequestBean<>(RankManagerTopResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageReportService";
        String method = "getTop10ManagerRankingListInRegionByManagerNo";
        map.put("param", "\"" + CommonBase.getAppUsername() + "\"");
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    //全国排行
    public static void getTop10ManagerRankingListInCountry(Context activity, IHttpCallBack listener) {
        SiteNewRequestBean<RankManagerTopResponse> updateBaseRequest = new SiteNewRequestBean<>(RankManagerTopResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageReportService";
        String method = "getTop10ManagerRankingListInCountryByManagerNo";
        map.put("param", "\"" + CommonBase.getAppUsername() + "\"");
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    // 个人等级排行榜
    public static void getManagerInfoByManagerNo(Context activity, IHttpCallBack listener) {
        SiteNewRequestBean<RankManagerInfoResponse> updateBaseRequest = new SiteNewRequestBean<>(RankManagerInfoResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageReportService";
        String method = "getManagerInfoByManagerNo";
        map.put("param", "\"" + CommonBase.getAppUsername() + "\"");
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * Fetches the region top-10 distribution ranking, mapped to RankCenterTopResponse, which it
     * shares with the country variant below.
     */
    public static void getTop10DistributeRankingListInRegion(Context activity, IHttpCallBack listener) {
        SiteNewRequestBean<RankCenterTopResponse> updateBaseRequest = new SiteNewRequestBean<>(RankCenterTopResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageReportService";
        String method = "getTop10DistributeRankingListInRegionByManagerNo";
        map.put("param", "\"" + CommonBase.getAppUsername() + "\"");
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * The remote method string here ends in ByMasterNo, while the region variant's ends in
     * ByManagerNo. Both still send only the quoted username.
     */
    public static void getTop10DistributeRankingListInCountry(Context activity, IHttpCallBack listener) {
        SiteNewRequestBean<RankCenterTopResponse> updateBaseRequest = new SiteNewRequestBean<>(RankCenterTopResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageReportService";
        String method = "getTop10DistributeRankingListInCountryByMasterNo";
        map.put("param", "\"" + CommonBase.getAppUsername() + "\"");
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * Fetches one distribution entry's details by the given name. Param is the quoted username
     * followed by the quoted name.
     */
    public static void getDistributeInfoByDistributeNo(Context activity, IHttpCallBack listener, String name) {
        SiteNewRequestBean<RankCenterInfoResponse> updateBaseRequest = new SiteNewRequestBean<>(RankCenterInfoResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageReportService";
        String method = "getDistributeInfoByDistributeNo";
        map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + name + "\"");
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * Fetches the top-10 region ranking within the user's region, mapped to
     * RankRegionTopInfoResponse.
     */
    public static void getTop10RegionRankingListInRegion(Context activity, IHttpCallBack listener) {
        SiteNewRequestBean<RankRegionTopInfoResponse> updateBaseRequest = new SiteNewRequestBean<>(RankRegionTopInfoResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageReportService";
        String method = "getTop10RegionRankingListInRegionByManagerNo";
        map.put("param", "\"" + CommonBase.getAppUsername() + "\"");
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }

    /**
     * Fetches one region's details by the given name, using the same two-literal param as
     * getDistributeInfoByDistributeNo, with the reply mapped to RankRegionInfoResponse.
     */
    public static void getRegionInfoByRegionNo(Context activity, IHttpCallBack listener, String name) {
        SiteNewRequestBean<RankRegionInfoResponse> updateBaseRequest = new SiteNewRequestBean<>(RankRegionInfoResponse.class);
        HashMap<String, String> map = new HashMap<String, String>();
        String service = "com.jd.las.jdams.phone.action.message.service.MessageReportService";
        String method = "getRegionInfoByRegionNo";
        map.put("param", "\"" + CommonBase.getAppUsername() + "\",\"" + name + "\"");
        map.put("service", service);
        map.put("method", method);
        updateBaseRequest.setTag(method);
        updateBaseRequest.setBodyMap(map);
        updateBaseRequest.setCallBack(listener);
        updateBaseRequest.setType(101);
        BaseManagment.perHttpRequest(updateBaseRequest, activity);
    }
}
