package com.jd.mrd.jdhelp.gardenentrysignin.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.base.AdviseRequestBean;
import com.jd.mrd.jdhelp.gardenentrysignin.base.QueuingInfoRequestBean;
import com.jd.mrd.jdhelp.gardenentrysignin.base.SignInRequestBean;
import com.jd.mrd.jdhelp.gardenentrysignin.base.SimpleRequestBean;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.AdviseBaseResposeBean;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.CheckQueueResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.IssueWorkOrderDto;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.OrderDetailBaseResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.OrderDetailCalledResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.OrderDetailEvaluateResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.OrderNoVerfyResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.QueueParam;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.QueueingInfoResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.ReplyCommonDTO;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SignParam;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SmcWsBooleanResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SrmWsResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.TypeReferenceTest;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.UploadImageBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Wraps each remote call of the work-order, sign-in, queueing, evaluation and warehouse-lookup
 * features as a static method that fills a request bean and passes it to
 * BaseManagment.perHttpRequest. Each such call puts "service" and "method" into the body map to
 * name the remote interface and puts its arguments, JSON-encoded, under "param". It then attaches
 * the caller's callback and sets a tag equal to the method name, so one shared callback can tell
 * the replies apart. The bean class and the response class given to its constructor decide how a
 * reply is parsed. Image upload takes a separate path through UploadAndDownloadFile and
 * BaseManagment.uploadFile, with its address taken from GardenEntrySignInConstants.
 */
public class GardenEntrySignInSendRequestControl {

    /**
     * 提交工单回复
     * @param bean
     * @param mContext
     * @param iHttpCallBack
     */
    public static void sendCommonReplyDto(ReplyCommonDTO bean, Context mContext, IHttpCallBack iHttpCallBack){
        // The reply is parsed as AdviseBaseResposeBean, the same pairing that sendIssueWorkOrder
        // uses.
        AdviseRequestBean request = new AdviseRequestBean(AdviseBaseResposeBean.class);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.wos.facade.service.WorkOrderOperService");
        body.put("method", "commonReplyDTO");
        // fastjson serializes the whole DTO into one JSON object string, so the field names of
        // ReplyCommonDTO become the keys the remote service reads.
        body.put("param", JSON.toJSONString(bean));
        request.setBodyMap(body);
        request.setCallBack(iHttpCallBack);
        // The tag repeats the remote method name so that a callback shared by several requests can
        // route this reply.
        request.setTag("commonReplyDTO");
        BaseManagment.perHttpRequest(request, mContext);
    }

    /**
     * 工作单提交入口
     * @param workOrder
     * @param mContext
     * @param iHttpCallBack
     */
    public static void sendIssueWorkOrder(IssueWorkOrderDto workOrder, Context mContext, IHttpCallBack iHttpCallBack){
        AdviseRequestBean request = new AdviseRequestBean(AdviseBaseResposeBean.class);
        HashMap<String, String> body = new HashMap<String, String>();
        // This uses the same work-order service as sendCommonReplyDto but calls a different remote
        // method with the serialized IssueWorkOrderDto.
        body.put("service", "com.jd.wos.facade.service.WorkOrderOperService");
        body.put("method", "receiverBizWorkOrder");
        body.put("param", JSON.toJSONString(workOrder));
        request.setBodyMap(body);
        request.setCallBack(iHttpCallBack);
        request.setTag("receiverBizWorkOrder");
        BaseManagment.perHttpRequest(request, mContext);
    }

    public static void uploadImage(Context mContext, IHttpUploadAndDownloadCallBack iHttpCallBack, String filePath){
        // Created as a raw type, so the generic argument has no effect; the result type comes from
        // the type reference set below.
        UploadAndDownloadFile mImage = new UploadAndDownloadFile<UploadImageBean>();
        mImage.setUploadAndDownloadCallBack(iHttpCallBack);
        // The batch API takes a set of paths; here it always holds just the one file.
        Set<String> urls = new HashSet<>();
        urls.add(filePath);
        mImage.setBatchUrl(urls);//置顶上传的文件路径
        mImage.setTag("upload_image");//加一个标记

        // The map from BaseConstants.getHeaderMap() is changed in place: its "wsKey" value is
        // copied under "tgt", and "tgt" becomes null when "wsKey" is missing.
        HashMap<String, String> mHeaderMap = BaseConstants.getHeaderMap();
        mHeaderMap.put("tgt", mHeaderMap.get("wsKey"));
        mImage.setHeaderMap(mHeaderMap);//置顶网络请求的头文件信息

        // The address depends on development mode, so debug builds upload to a different endpoint
        // than release builds.
        mImage.setUrl(GardenEntrySignInConstants.getUploadImageUrl());//置顶网络请求的地址

        HashMap<String, String> body = new HashMap<String, String>();
        // The account value is the same CommonBase.getInterfaceParam() result that
        // querySimpleWosByUser sends as its parameter.
        body.put("jdAccount", CommonBase.getInterfaceParam());
        body.put("packageName", mContext.getPackageName());
        mImage.setBodyMap(body);//置顶网络请求的body参数
        // The same type code 101 is set on every sign-in request in this class.
        mImage.setType(101);//置顶网络请求的返回类型
        // The anonymous subclass keeps UploadImageBean as a generic type argument that can be read
        // at runtime, so the response can be converted into that bean.
        mImage.setTypeReference(new TypeReferenceTest<UploadImageBean>(){});//设定网络返回类型，一遍转换成成实体类

        BaseManagment.uploadFile(mImage, mContext);
    }

    /**
     * 查询当前用户的工单
     * @param mContext
     * @param iHttpCallBack
     */
    public static void querySimpleWosByUser(Context mContext, IHttpCallBack iHttpCallBack){
        // SimpleRequestBean is built without a response class, unlike the sign-in and advise
        // beans.
        SimpleRequestBean request = new SimpleRequestBean();
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.wos.facade.service.WorkOrderCommonService");
        body.put("method", "getSimpleWosByUser");
        // Serializing a plain String yields a quoted JSON string, e.g. abc becomes "abc".
        body.put("param", JSON.toJSONString(CommonBase.getInterfaceParam()));
        request.setBodyMap(body);
        request.setCallBack(iHttpCallBack);
        request.setTag("getSimpleWosByUser");
        BaseManagment.perHttpRequest(request, mContext);
    }

    /**
     * 按工单号查询工单
     * @param woCode
     * @param mContext
     * @param iHttpCallBack
     */
    public static void queryWorkOrders(long woCode, Context mContext, IHttpCallBack iHttpCallBack){
        SimpleRequestBean request = new SimpleRequestBean();
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.wos.facade.service.WorkOrderCommonService");
        body.put("method", "queryWorkOrders");
        // Builds the parameter text by hand with a fixed leading "10" and the id quoted as a
        // string, e.g. woCode 12345 gives 10, ["12345"].
        body.put("param", String.format("%s, [\"%d\"]", "10", woCode));
        request.setBodyMap(body);
        request.setCallBack(iHttpCallBack);
        request.setTag("queryWorkOrders");
        BaseManagment.perHttpRequest(request, mContext);
    }

    /**
     * 检查用户是否已在排队
     * @param mContext
     * @param iHttpCallBack
     * @param mParam
     */
    public static void checkQueueExists(Context mContext, IHttpCallBack iHttpCallBack, SignParam mParam){
        // Only the user pin is sent, as a JSON string, rather than the whole SignParam.
        SignInRequestBean request = new SignInRequestBean(CheckQueueResponse.class);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.smc.service.jsf.sign.SignJsfService");
        body.put("method", "checkQueueExists");
        body.put("param", JSON.toJSONString(mParam.getUserPin()));
        request.setTag("checkQueueExists");
        request.setBodyMap(body);
        request.setCallBack(iHttpCallBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, mContext);
    }

    /**
     * 校验预约单号是否存在
     * @param mContext
     * @param iHttpCallBack
     * @param mParam
     */
    public static void checkBookingNoExists(Context mContext, IHttpCallBack iHttpCallBack, SignParam mParam){
        // The whole SignParam is converted to a JSONObject, and its toString() text becomes the
        // parameter; doSign, querySignInfoById, querySignInfoOnCallNoById, evaluateWareHouse,
        // getEvaluate and signCancel encode it the same way.
        JSONObject object = MyJSONUtil.parseObject(mParam);
        SignInRequestBean request = new SignInRequestBean(OrderNoVerfyResponse.class);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.smc.service.jsf.sign.SignJsfService");
        body.put("method", "checkBookingNoExists");
        body.put("param", object.toString());
        request.setTag("checkBookingNoExists");
        request.setBodyMap(body);
        request.setCallBack(iHttpCallBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, mContext);
    }

    /**
     * 签到
     * @param mContext
     * @param iHttpCallBack
     * @param mParam
     */
    public static void doSign(Context mContext, IHttpCallBack iHttpCallBack, SignParam mParam){
        JSONObject object = MyJSONUtil.parseObject(mParam);
        // The reply is parsed as SmcWsBooleanResponse, the same class that evaluateWareHouse and
        // signCancel use.
        SignInRequestBean request = new SignInRequestBean(SmcWsBooleanResponse.class);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.smc.service.jsf.sign.SignJsfService");
        body.put("method", "doSign");
        body.put("param", object.toString());
        request.setTag("doSign");
        request.setBodyMap(body);
        request.setCallBack(iHttpCallBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, mContext);
    }

    /**
     * 按ID查询签到信息
     * @param mContext
     * @param iHttpCallBack
     * @param mParam
     */
    public static void querySignInfoById(Context mContext, IHttpCallBack iHttpCallBack, SignParam mParam){
        JSONObject object = MyJSONUtil.parseObject(mParam);
        // The reply is parsed as OrderDetailBaseResponse.
        SignInRequestBean request = new SignInRequestBean(OrderDetailBaseResponse.class);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.smc.service.jsf.sign.SignJsfService");
        body.put("method", "querySignInfoByID");
        body.put("param", object.toString());
        request.setTag("querySignInfoByID");
        request.setBodyMap(body);
        request.setCallBack(iHttpCallBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, mContext);
    }

    //参数依次为 bizCode、dcNo、whNo 组成的数组
    public static void getQueuingInfo(Context mContext, IHttpCallBack iHttpCallBack, QueueParam mParam){
        // The remote side reads the array by position, so the order bizCode, dcNo, whNo must be
        // kept.
        JSONArray array = new JSONArray();
        array.add(mParam.getBizCode());
        array.add(mParam.getDcNo());
        array.add(mParam.getWhNo());
        // This method alone uses QueuingInfoRequestBean, with QueueingInfoResponse as the parsed
        // type.
        QueuingInfoRequestBean request = new QueuingInfoRequestBean(QueueingInfoResponse.class);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.smc.service.jsf.sign.SignJsfService");
        body.put("method", "getQueuingInfo");
        body.put("param", array.toString());
        request.setTag("getQueuingInfo");
        request.setBodyMap(body);
        request.setCallBack(iHttpCallBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, mContext);
    }

    /**
     * Sends the same JSONObject encoding of SignParam and parses the reply as
     * OrderDetailCalledResponse.
     */
    public static void querySignInfoOnCallNoById(Context mContext, IHttpCallBack iHttpCallBack, SignParam mParam){
        JSONObject object = MyJSONUtil.parseObject(mParam);
        SignInRequestBean request = new SignInRequestBean(OrderDetailCalledResponse.class);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.smc.service.jsf.sign.SignJsfService");
        body.put("method", "querySignInfoOnCallNoByID");
        body.put("param", object.toString());
        request.setTag("querySignInfoOnCallNoByID");
        request.setBodyMap(body);
        request.setCallBack(iHttpCallBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, mContext);
    }

    /**
     * Sends the encoded SignParam and parses the reply as a SmcWsBooleanResponse, just as doSign
     * does.
     */
    public static void evaluateWareHouse(Context mContext, IHttpCallBack iHttpCallBack, SignParam mParam){
        JSONObject object = MyJSONUtil.parseObject(mParam);
        SignInRequestBean request = new SignInRequestBean(SmcWsBooleanResponse.class);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.smc.service.jsf.sign.SignJsfService");
        body.put("method", "evaluateWareHouse");
        body.put("param", object.toString());
        request.setTag("evaluateWareHouse");
        request.setBodyMap(body);
        request.setCallBack(iHttpCallBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, mContext);
    }

    //获取评价信息
    public static void getEvaluate(Context mContext, IHttpCallBack iHttpCallBack, SignParam mParam){
        // The reply is parsed as OrderDetailEvaluateResponse.
        JSONObject object = MyJSONUtil.parseObject(mParam);
        SignInRequestBean request = new SignInRequestBean(OrderDetailEvaluateResponse.class);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.smc.service.jsf.sign.SignJsfService");
        body.put("method", "getEvaluate");
        body.put("param", object.toString());
        request.setTag("getEvaluate");
        request.setBodyMap(body);
        request.setCallBack(iHttpCallBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, mContext);
    }

    public static void getSignHistory(Context mContext, IHttpCallBack iHttpCallBack, SignParam mParam){
        // Like checkQueueExists, it sends only the user pin and parses the reply with
        // CheckQueueResponse.
        SignInRequestBean request = new SignInRequestBean(CheckQueueResponse.class);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.smc.service.jsf.sign.SignJsfService");
        body.put("method", "getSignHistory");
        body.put("param", JSON.toJSONString(mParam.getUserPin()));
        request.setTag("getSignHistory");
        request.setBodyMap(body);
        request.setCallBack(iHttpCallBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, mContext);
    }

    //根据业务单号查询仓库
    public static void queryWareHouseByBusinessNo(String businessNo, Context mContext, IHttpCallBack iHttpCallBack){
        // Calls a different remote service and is the only request here that adds an "alias" field
        // ("Test" or "Online"); it sets no type code.
        SignInRequestBean request = new SignInRequestBean(SrmWsResponse.class);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.srm.service.jsf.ext.BookQueryByBookNoJsfService");
        body.put("method", "queryWareHouseByBusinessNo");
        body.put("alias", GardenEntrySignInConstants.getEnvironmentName());
        // The business number is sent as a quoted JSON string.
        body.put("param", JSON.toJSONString(businessNo));
        request.setBodyMap(body);
        request.setCallBack(iHttpCallBack);
        request.setTag("queryWareHouseByBusinessNo");
        BaseManagment.perHttpRequest(request, mContext);
    }

    //签到取消
    public static void signCancel(Context mContext, IHttpCallBack iHttpCallBack, SignParam signParam){
        // Sends the encoded SignParam and parses the reply as SmcWsBooleanResponse.
        JSONObject object = MyJSONUtil.parseObject(signParam);
        SignInRequestBean request = new SignInRequestBean(SmcWsBooleanResponse.class);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("service", "com.jd.smc.service.jsf.sign.SignJsfService");
        body.put("method", "signCancel");
        body.put("param", object.toString());
        request.setTag("signCancel");
        request.setBodyMap(body);
        request.setCallBack(iHttpCallBack);
        request.setType(101);
        BaseManagment.perHttpRequest(request, mContext);
    }
}
