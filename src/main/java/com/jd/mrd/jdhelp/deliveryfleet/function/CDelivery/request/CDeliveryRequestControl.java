package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetDictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryJobListResponse;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryJobResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryRejectDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryRetryDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliverySignBatchDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliverySignBatchDtoResponse;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliverySignDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryTransbillCheckResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryTransbillDetailResponse;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.PageDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Static helpers that each send one call to a remote service. Every request carries the same four
 * body keys: service, method, param and alias. param is a JSON array of positional arguments, and
 * the parsed reply type is the class given to DeliveryFleetRequestBean.
 */
public class CDeliveryRequestControl {


    /**
     * Page size for queryDeliveryJobByPage. It is the same for every page, so changing it shifts
     * which records each page number covers. For example, at 10 per page, page 3 and page 4 hold
     * different jobs than they would at 20 per page.
     */
    private static int pageSize = 10;//每页显示的分页条数
    /**
     * 　按状态分页查询配送任务
     *
     * @params carrierUserCode		String		承运商司机编码  	M	登录用户 传此字段
     * @params carrierType			int			承运商类型	M	登录用户 传此字段
     * @params currentPage					int			页号			M
     * @params pageSize					int			每页记录数		M
     * @return deliveryJobList				List<DeliveryJobResponseDto>总页数			M
     */
    public static void queryDeliveryJobByPage(Context ctx, int page, IHttpCallBack callBack) {
        // The query object is built first, and the paging object is sent after it as a second
        // positional argument.
        JSONObject o1 = new JSONObject();
        o1.put("carrierUserCode", CommonBase.getDriverCode());//登录用户代码
        // In this method and the other job and transbill calls, the carrier type is the literal 2.
        // The sign, reject and retry calls read it from the login session instead.
        o1.put("carrierType", 2);
        PageDto pageDto = new PageDto();
        pageDto.currentPage = page;
        // The page size goes into the field with this exact name. The server reads the key that
        // serialization produces from it, so the field must not be renamed on one side only.
        pageDto.currepageSizentPage = pageSize;
        // Each object is serialized to a string and parsed back. This gives a plain JSONObject,
        // and nested values become JSON types before they are added to the array.
        JSONObject o2 = JSONObject.parseObject(JSON.toJSONString(o1));
        JSONObject o3 = JSONObject.parseObject(JSON.toJSONString(pageDto));
        // Order matters: the server reads element 0 as the query and element 1 as the page.
        // Swapping them changes the meaning of the call.
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(o2);
        jsonArray.add(o3);

        DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(DeliveryJobResponseDto.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "com.jd.tms.boss.ws.BossSelectWS");
        map.put("method", "selectDeliveryJobByPage");
        // param is the string form of the array, not an object, because the remote method takes
        // positional arguments.
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        // In every request of this class the tag repeats the method name. Keep the two in step
        // when copying a method.
        requestBean.setTag("selectDeliveryJobByPage");
        requestBean.setBodyMap(map);
        requestBean.setCallBack(callBack);
        // Every request in this class uses the same type value.
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, ctx);
    }

    /**
     * 　校验运单号
     *
     * @params carrierDriverCode		String		承运商司机编码  	M	登录用户 传此字段
     * @params carrierType			int			承运商类型	M	登录用户 传此字段
     * @params code					String		运单号			M	输入框
     * @return validate						Integer		是否可用			M	用于标识是否可用  可用-true
     */
    public static void checkDeliveryCode(Context ctx, String code, IHttpCallBack callBack) {
        // 判断单号规则
        JSONObject o1 = new JSONObject();
        // This call uses the key carrierDriverCode, while the job calls use carrierUserCode. The
        // server reads the key as named, so keep each one when copying code between methods.
        o1.put("carrierDriverCode", CommonBase.getDriverCode());//登录用户代码
        o1.put("carrierType", 2);//承运商类型
        o1.put("code", code);//运单号

        JSONObject o2 = JSONObject.parseObject(JSON.toJSONString(o1));
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(o2);

        DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(DeliveryTransbillCheckResponseDto.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "com.jd.tms.boss.ws.BossDeliveryWS");
        map.put("method", "checkDeliveryCode");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        requestBean.setTag("checkDeliveryCode");
        requestBean.setBodyMap(map);
        requestBean.setCallBack(callBack);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, ctx);

    }


    /**
     *
     * @params carrierUserCode		String		司机编码		M	登录用户 传此字段
     * @params carrierType			int			司机类型		M	登录用户 传此字段
     * @params deliveryJobCode		String		配送任务编码	M	列表id
     * @params businessCodeList		List<String>包裹编号		M    勾选数据id
     *
     * */
    public static void unloadTransbill(Context ctx, String deliveryCode, List<String> businessCodeList, IHttpCallBack callBack) {

        JSONObject o1 = new JSONObject();
        o1.put("carrierUserCode", CommonBase.getDriverCode());//登录用户代码
        o1.put("carrierType", 2);//承运商类型
        o1.put("deliveryJobCode", deliveryCode);//配送任务编码	M
        // The list is passed through unchecked. An empty list is still sent and the request is
        // still made.
        o1.put("businessCodeList", businessCodeList);//包裹编号集合

        JSONObject o2 = JSONObject.parseObject(JSON.toJSONString(o1));
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(o2);

        DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(MsgResponseInfo.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "com.jd.tms.boss.ws.BossDeliveryWS");
        map.put("method", "unloadTransbillForDeliveryJob");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        requestBean.setTag("unloadTransbillForDeliveryJob");
        requestBean.setBodyMap(map);
        requestBean.setCallBack(callBack);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, ctx);


    }

    /**
     *
     * @params carrierUserCode		String		司机编码		M	登录用户 传此字段
     * @params carrierType				int			司机类型		M	登录用户 传此字段
     * @params vehicleNumber			String		车牌号		O	勾选数据id
     * @params carrierUserMobile			String		司机手机号		O	勾选数据id
     * @params businessCodeList			List<String>	包裹编号		M  勾选 包裹列表ids
     * */
    public static void createDeliveryJob(Context ctx, String vehicleNumber,String carrierUserMobile,List<String> businessCodeList, IHttpCallBack callBack) {

        JSONObject o1 = new JSONObject();
        o1.put("carrierUserCode", CommonBase.getDriverCode());//登录用户代码
        o1.put("carrierType", 2);//承运商类型
        // vehicleNumber is optional. When it is null or empty the key is left out entirely rather
        // than sent as an empty string.
        if (!TextUtils.isEmpty(vehicleNumber)){
            o1.put("vehicleNumber", vehicleNumber);//车牌号
        }
        // The mobile number has no emptiness check, unlike vehicleNumber. An empty string is sent
        // as it is.
        o1.put("carrierUserMobile", carrierUserMobile);//司机手机号
        o1.put("businessCodeList", businessCodeList);//包裹编号集合

        JSONObject o2 = JSONObject.parseObject(JSON.toJSONString(o1));
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(o2);

        DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(MsgResponseInfo.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "com.jd.tms.boss.ws.BossDeliveryWS");
        map.put("method", "createDeliveryJob");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        requestBean.setTag("createDeliveryJob");
        requestBean.setBodyMap(map);
        requestBean.setCallBack(callBack);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, ctx);


    }

    /**
     *
     * @params carrierUserCode		String		司机编码		M	登录用户 传此字段
     * @params carrierType				int			司机类型		M	登录用户 传此字段
     * @params deliveryJobCode		String		配送任务编号		M	列表id
     * @params businessCodeList			List<String>	包裹编号		M  勾选 包裹列表ids
     * */
    public static void loadTransbill(Context ctx, String deliveryCode, List<String> businessCodeList, IHttpCallBack callBack) {

        JSONObject o1 = new JSONObject();
        o1.put("carrierUserCode", CommonBase.getDriverCode());//登录用户代码
        o1.put("carrierType", 2);//承运商类型
        // deliveryCode is sent under the key deliveryJobCode. The parameter name and the wire key
        // differ.
        o1.put("deliveryJobCode", deliveryCode);//当前配送任务编号	M	配送前的配送任务编号
        o1.put("businessCodeList", businessCodeList);

        JSONObject o2 = JSONObject.parseObject(JSON.toJSONString(o1));
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(o2);

        DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(MsgResponseInfo.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "com.jd.tms.boss.ws.BossDeliveryWS");
        map.put("method", "loadTransbillForDeliveryJob");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        requestBean.setTag("loadTransbillForDeliveryJob");
        requestBean.setBodyMap(map);
        requestBean.setCallBack(callBack);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, ctx);


    }

    /**
     *1 根据配送任务编码查询　配送任务明细
     *2 根据不同配送任务状态跳转不同页面
     *2.1 free 空闲-跳转免洗车页面
     *2.2 unload 待卸货-跳转车上页面
     *2.3 unsign 待签收-跳转车下页面(配送中)
     *2.3 canceled 已作废-跳转作废页面
     * @params carrierUserCode		String		司机编码		M	登录用户 传此字段
     * @params carrierType				int			司机类型		M	登录用户 传此字段
     * @params deliveryJobCode			String		配送任务编码	M	列表id
     *
     * */
    public static void getDeliveryJobDetail(Context ctx, String deliveryCode, IHttpCallBack callBack) {

        JSONObject o1 = new JSONObject();
        o1.put("carrierUserCode", CommonBase.getDriverCode());//登录用户代码
        o1.put("carrierType", 2);//承运商类型
        o1.put("deliveryJobCode", deliveryCode);//当前配送任务编号	M	列表项中的配送任务编号

        JSONObject o2 = JSONObject.parseObject(JSON.toJSONString(o1));
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(o2);

        // The detail reply is parsed as DeliveryJobListResponse, the same type endDeliveryJob
        // expects. It is not the single-job DTO used by the paged list.
        DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(DeliveryJobListResponse.class);
        HashMap<String, String> map = new HashMap<>();
        // Detail lookups go to BossQueryWS, the paged list to BossSelectWS, and state changes to
        // BossDeliveryWS. A new call must name the right one.
        map.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        map.put("method", "getDeliveryJobDetail");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        requestBean.setTag("getDeliveryJobDetail");
        requestBean.setBodyMap(map);
        requestBean.setCallBack(callBack);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, ctx);


    }

    /**
     *
     * @params carrierUserCode			String	司机编码		M	登录用户 传此字段
     * @params carrierType				int		司机类型		M	登录用户 传此字段
     * @params deliveryJobCode			String	配送任务编码		M	列表项中的配送任务编码
     * */
    public static void cancelDeliveryJob(Context ctx, String deliveryCode, IHttpCallBack callBack) {

        JSONObject o1 = new JSONObject();
        o1.put("carrierUserCode", CommonBase.getDriverCode());//登录用户代码
        o1.put("carrierType", 2);//承运商类型
        o1.put("deliveryJobCode", deliveryCode);//当前配送任务编号

        JSONObject o2 = JSONObject.parseObject(JSON.toJSONString(o1));
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(o2);

        DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(MsgResponseInfo.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "com.jd.tms.boss.ws.BossDeliveryWS");
        map.put("method", "cancelDeliveryJob");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        requestBean.setTag("cancelDeliveryJob");
        requestBean.setBodyMap(map);
        requestBean.setCallBack(callBack);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, ctx);


    }

    /**
     *
     * @params carrierUserCode			String	司机编码		M	登录用户 传此字段
     * @params carrierType				int		司机类型		M	登录用户 传此字段
     * @params deliveryJobCode			String	配送任务编码		M	列表项中的配送任务编码
     * */
    public static void endDeliveryJob(Context ctx, String deliveryCode, IHttpCallBack callBack) {

        JSONObject o1 = new JSONObject();
        o1.put("carrierUserCode", CommonBase.getDriverCode());//登录用户代码
        o1.put("carrierType", 2);//承运商类型
        o1.put("deliveryJobCode", deliveryCode);//当前配送任务编号
        // Only beginDeliveryJob and endDeliveryJob send deviceType. Both send the literal 2.
        o1.put("deviceType", 2);//设备类型

        JSONObject o2 = JSONObject.parseObject(JSON.toJSONString(o1));
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(o2);

        // The end call parses its reply as DeliveryJobListResponse, while the begin call expects
        // MsgResponseInfo. The callback must handle the matching type.
        DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(DeliveryJobListResponse.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "com.jd.tms.boss.ws.BossDeliveryWS");
        map.put("method", "endDeliveryJob");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        requestBean.setTag("endDeliveryJob");
        requestBean.setBodyMap(map);
        requestBean.setCallBack(callBack);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, ctx);


    }
    /**
     *
     * @params carrierUserCode			String	司机编码		M	登录用户 传此字段
     * @params carrierType				int		司机类型		M	登录用户 传此字段
     * @params deliveryJobCode			String	配送任务编码		M	列表项中的配送任务编码
     * */
    public static void beginDeliveryJob(Context ctx, String deliveryCode, IHttpCallBack callBack) {

        JSONObject o1 = new JSONObject();
        o1.put("carrierUserCode", CommonBase.getDriverCode());//登录用户代码
        o1.put("carrierType", 2);//承运商类型
        o1.put("deliveryJobCode", deliveryCode);//当前配送任务编号
        o1.put("deviceType", 2);//设备类型

        JSONObject o2 = JSONObject.parseObject(JSON.toJSONString(o1));
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(o2);

        DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(MsgResponseInfo.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "com.jd.tms.boss.ws.BossDeliveryWS");
        map.put("method", "beginDeliveryJob");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        requestBean.setTag("beginDeliveryJob");
        requestBean.setBodyMap(map);
        requestBean.setCallBack(callBack);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, ctx);


    }
    /**
     *
     * @params carrierDriverCode			String	司机编码		M	登录用户 传此字段
     * @params carrierType				int		司机类型		M	登录用户 传此字段
     * @params transbillCode			String	运单号		M	列表项中的运单号
     * */
    public static void getDeliveryTransbillDetail(Context ctx, String billCode, IHttpCallBack callBack) {

        JSONObject o1 = new JSONObject();
        o1.put("carrierDriverCode", CommonBase.getDriverCode());//登录用户代码
        o1.put("carrierType", 2);//承运商类型
        o1.put("transbillCode", billCode);//运单号

        JSONObject o2 = JSONObject.parseObject(JSON.toJSONString(o1));
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(o2);

        DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(DeliveryTransbillDetailResponse.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "com.jd.tms.boss.ws.BossQueryWS");
        map.put("method", "getDeliveryTransbillDetail");
        map.put("param", jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        requestBean.setTag("getDeliveryTransbillDetail");
        requestBean.setBodyMap(map);
        requestBean.setCallBack(callBack);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, ctx);


    }
    /**
     *　运单签收接口(单个)
     * @params carrierDriverCode			String				承运商司机编码		M	签收编辑
     * @params carrierType					int					承运商类型		M	签收编辑
     * @params transbillCode				String				运单号				M	签收编辑
     * @params confirmGoods				int					确认货物（0-无问题，1-有问题）M	签收编辑
     * @params photographList				List<String>		拍照运单图片Url			O	签收编辑，图片为空时传空集合
     * @params supplementList				List<String>		补拍运单图片Url		O	签收编辑，图片为空时传空集合
     * @params payType						int					支付方式（1-现金,2-刷卡）O	签收编辑
     * @params customerTel					String				收件人电话			O	签收编辑
     * @params customerName				String				收件人姓名			O	签收编辑
     * @params customerBirthDay			String				收件人生日(20000101)	O	签收编辑
     * @params customerIdCard				String				收件人身份证号		O	签收编辑
     * @params customerRelationship		String				与收件人关系			O	签收编辑
     * @params idCardFrontOssCode			String				身份证照片正面正面图片url	O	签收编辑
     * @params idCardOppositeOssCode		String				身份证照片反面图片url	O	签收编辑
     */
    public static void doDeliverySign(Context ctx, DeliverySignDto dto, IHttpCallBack callBack) {
        // The driver code and carrier type are written into the caller's dto, replacing any values
        // already set. A null dto skips this fill-in, but the request is still sent.
        if (dto != null) {
            dto.carrierDriverCode = CommonBase.getDriverCode();//登录用户代码
            // Here the carrier type comes from the session rather than the literal 2 used by the
            // job calls.
            dto.carrierType = CommonBase.getCarrierType();//承运商类型
        }

        JSONObject o2 = JSONObject.parseObject(JSON.toJSONString(dto));
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(o2);

        DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(MsgResponseInfo.class);
        HashMap<String,String> map = new HashMap<>();
        map.put("service","com.jd.tms.boss.ws.BossDeliveryWS");
        map.put("method","doDeliverySign");
        map.put("param",jsonArray.toString());
        Log.d("ccc",jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        requestBean.setTag("doDeliverySign");
        requestBean.setBodyMap(map);
        requestBean.setCallBack(callBack);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean,ctx);
    }

    /**
     * 　运单签收接口(批量)
     * @params carrierDriverCode			String		承运商司机编码		M	签收编辑
     * @params carrierType				int			承运商类型		M	签收编辑
     * @params deliverySignDtoList		List<DeliverySignDto>	签收数据集合		M	签收编辑
     * @return successTransbillCodeList		List<String>	签收成功运单号集合	M	只有全部成功才返回 "success"字段
     * @return failTransbillCodeList			List<String>	签收失败运单号集合	O	只有全部失败才返回 "message"字段
     * @return successTransbillCodeAmount	Integer			签收成功运单数
     * @return failTransbillCodeAmount		Integer			签收失败运单数
     */
    public static void doBatchDeliverySign(Context ctx, DeliverySignBatchDto mBatchDto, IHttpCallBack callBack) {
        // The batch dto is filled through setters, and a null dto again skips the fill-in without
        // stopping the request.
        if (mBatchDto != null) {
            mBatchDto.setCarrierDriverCode(CommonBase.getDriverCode());//登录用户代码
            mBatchDto.setCarrierType(CommonBase.getCarrierType());//承运商类型
        }

        JSONArray jsonArray = new JSONArray();
        // Conversion here goes through MyJSONUtil instead of the JSON string round trip used by
        // the single sign call. Keep this in mind when comparing the two payloads.
        jsonArray.add(MyJSONUtil.parseObject(mBatchDto));

        DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(DeliverySignBatchDtoResponse.class);
        HashMap<String,String> map = new HashMap<>();
        map.put("service","com.jd.tms.boss.ws.BossDeliveryWS");
        map.put("method","doBatchDeliverySign");
        map.put("param",jsonArray.toString());
        Log.d("ccc",jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        requestBean.setTag("doBatchDeliverySign");
        requestBean.setBodyMap(map);
        requestBean.setCallBack(callBack);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean,ctx);
    }

    /**
     * 　拒收接口
     * @params carrierDriverCode		String			承运商司机编码		M	拒绝编辑
     * @params carrierType				int				承运商类型		M	拒绝编辑
     * @params carrierDriverCode		String			承运商司机编码		M	拒绝编辑
     * @params transbillCode			String			运单号		M	拒绝编辑
     * @params syncStatus				Integer			状态 1-未同步 2-已同步 3-同步失败		M	拒绝编辑
     * @params rejectHandle			Integer			拒绝处理方式(1－原单带回，2－操作滞留，3－外呼滞留，4－站点拦截，5－办事 处拦截)	M	拒绝编辑
     * @params rejectType				Integer			拒绝类型(1-无人件，2-货物破损，3-与实际订单不符，4-包装破损，5-质量不合格， 6-七天无理由退货，8-其他)	M	拒绝编辑
     * @params rejectReason			String			拒绝原因		O	拒绝编辑
     * @params photographList			List<String>	留存图片Url		M	拒绝编辑
     * @params rejectPackageType		Integer			包裹状态(1-全部拒，2-部分拒)	M	拒绝编辑
     * @params billPackageList			List<String>	包裹号集合		O	拒绝编辑
     * @params rejectCallRecordId		String			录音ID		O	拒绝编辑
     */
    public static void doDeliveryReject(Context ctx, DeliveryRejectDto mDeliveryRejectDto, IHttpCallBack callBack) {
        // The reject dto is changed in place. Its driver code and carrier type always reflect the
        // current session after this call.
        if (mDeliveryRejectDto != null) {
            mDeliveryRejectDto.carrierDriverCode = CommonBase.getDriverCode();//登录用户代码
            mDeliveryRejectDto.carrierType = CommonBase.getCarrierType();//承运商类型
        }

        JSONObject o2 = JSONObject.parseObject(JSON.toJSONString(mDeliveryRejectDto));
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(o2);

        DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(MsgResponseInfo.class);
        HashMap<String,String> map = new HashMap<>();
        map.put("service","com.jd.tms.boss.ws.BossDeliveryWS");
        map.put("method","doDeliveryReject");
        map.put("param",jsonArray.toString());
        Log.d("ccc",jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        requestBean.setTag("doDeliveryReject");
        requestBean.setBodyMap(map);
        requestBean.setCallBack(callBack);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean,ctx);
    }

    /**
     * 　部分拒收
     * @params carrierDriverCode		String			承运商司机编码		M	拒绝编辑
     * @params carrierType				int				承运商类型		M	拒绝编辑
     * @params carrierDriverCode		String			承运商司机编码		M	拒绝编辑
     * @params transbillCode			String			运单号		M	拒绝编辑
     * @params syncStatus				Integer			状态 1-未同步 2-已同步 3-同步失败		M	拒绝编辑
     * @params rejectHandle			Integer			拒绝处理方式(1－原单带回，2－操作滞留，3－外呼滞留，4－站点拦截，5－办事 处拦截)	M	拒绝编辑
     * @params rejectType				Integer			拒绝类型(1-无人件，2-货物破损，3-与实际订单不符，4-包装破损，5-质量不合格， 6-七天无理由退货，8-其他)	M	拒绝编辑
     * @params rejectReason			String			拒绝原因		O	拒绝编辑
     * @params photographList			List<String>	留存图片Url		M	拒绝编辑
     * @params rejectPackageType		Integer			包裹状态(1-全部拒，2-部分拒)	M	拒绝编辑
     * @params billPackageList			List<String>	包裹号集合		O	拒绝编辑
     * @params rejectCallRecordId		String			录音ID		O	拒绝编辑
     */
    public static void doDeliveryRejectPart(Context ctx, DeliveryRejectDto mDeliveryRejectDto, IHttpCallBack callBack) {
        // This sends the same DeliveryRejectDto type as doDeliveryReject. Only the remote method
        // name and the conversion path differ.
        if (mDeliveryRejectDto != null) {
            mDeliveryRejectDto.carrierDriverCode = CommonBase.getDriverCode();//登录用户代码
            mDeliveryRejectDto.carrierType = CommonBase.getCarrierType();//承运商类型
        }

        JSONArray jsonArray = new JSONArray();
        jsonArray.add(MyJSONUtil.parseObject(mDeliveryRejectDto));

        DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(MsgResponseInfo.class);
        HashMap<String,String> map = new HashMap<>();
        map.put("service","com.jd.tms.boss.ws.BossDeliveryWS");
        map.put("method","doDeliveryRejectPart");
        map.put("param",jsonArray.toString());
        Log.d("ccc",jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        requestBean.setTag("doDeliveryRejectPart");
        requestBean.setBodyMap(map);
        requestBean.setCallBack(callBack);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean,ctx);
    }

    /**
     * 　妥投重试-承运接口
     * @params carrierDriverCode	String	承运商司机编码	M	重试编辑
     * @params carrierType			int		承运商类型	M	重试编辑
     * @params transbillCode2		String	运单号		M	重试编辑
     * @params operateTime			String	签收时间		M	重试编辑
     */
    public static void doDeliveryRetry(Context ctx, DeliveryRetryDto model, IHttpCallBack callBack) {
        // The retry call takes its driver code and carrier type from DeliveryFleetBase, not
        // CommonBase like the other sign and reject calls.
        if (model != null) {
            model.carrierDriverCode = DeliveryFleetBase.getDriverCode();//登录用户代码
            model.carrierType = DeliveryFleetBase.getCarrierType();//承运商类型
        }

        JSONObject o2 = JSONObject.parseObject(JSON.toJSONString(model));
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(o2);

        DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(MsgResponseInfo.class);
        HashMap<String,String> map = new HashMap<>();
        map.put("service","com.jd.tms.boss.ws.BossDeliveryWS");
        map.put("method","doDeliveryRetry");
        map.put("param",jsonArray.toString());
        map.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        requestBean.setTag("doDeliveryRetry");
        requestBean.setBodyMap(map);
        requestBean.setCallBack(callBack);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean,ctx);
    }


    /**
     * Sends the array ["1071",2,"1071"] to getDictList. The code appears as both the first and the
     * third argument.
     */
    public static void loadDict1071(Context ctx, IHttpCallBack callBack){
        requestDict(ctx,"1071", 2 ,"1071", callBack);
    }

    /**
     * Same as loadDict1071 with "1072" in both positions, so param is ["1072",2,"1072"].
     */
    public static void loadDict1072(Context ctx, IHttpCallBack callBack){
        requestDict(ctx,"1072", 2 ,"1072", callBack);
    }



    /**
     * Unlike the other calls, param here is an array of three bare values with no wrapping object.
     * Element order is the argument order the remote method expects.
     */
    private static void requestDict(Context ctx,
                                    String params1,
                                    int params2,
                                    String params3, IHttpCallBack callBack) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(params1);
        jsonArray.add(params2);
        jsonArray.add(params3);

        DeliveryFleetRequestBean requestBean = new DeliveryFleetRequestBean(GetDictDto.class);
        HashMap<String, String> map = new HashMap<>();
        // Dictionary lookups use a different alias from the delivery-order one and target
        // VtsQueryWS. Reusing the delivery alias would route the call elsewhere.
        map.put("alias", DeliveryFleetConstants.getAliasCarType());
        map.put("service", "com.jd.etms.vts.ws.VtsQueryWS");
        map.put("method", "getDictList");
        map.put("param", jsonArray.toString());
        requestBean.setTag("getDictList");
        requestBean.setBodyMap(map);
        requestBean.setCallBack(callBack);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, ctx);
    }


}
