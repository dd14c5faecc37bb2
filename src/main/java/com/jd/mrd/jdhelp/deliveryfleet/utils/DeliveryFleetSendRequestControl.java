/*
 * Builds and sends the remote calls behind the fleet screens, plus two helpers that keep an
 * EditText to two decimal places. Most request methods follow one pattern. They serialize the
 * caller's DTOs into JSON text, usually a positional array of arguments. They put that text under
 * "param" next to "service" and "method" strings, and sometimes an "alias", in a body map. They
 * attach the caller's IHttpCallBack and a tag, then hand the wrapper bean to
 * BaseManagment.perHttpRequest, which reports back through that callback with the tag. Several
 * methods read the driver code and carrier type from DeliveryFleetBase or CommonBase, so those
 * must be populated before the calls are made. The class keeps no mutable state: every member is a
 * static method or a constant.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.base.util.PackageUtil;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetInNodeAreaRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetScanVerifyRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.base.NewDeliveryHttpRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.base.RecordOperationRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.ArriveCarDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CarriagePlanPageDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommitExceptionRequest;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommitExceptionResponse;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.DriverSignDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.FleetCommonResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetCarArrivalResponse;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetDictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetExceptionListRequest;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetSendCarReturnDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetTaskListBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetTaskListResponse;
import com.jd.mrd.jdhelp.deliveryfleet.bean.JudgeCoordFenceDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.deliveryfleet.bean.NewPageDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.PageDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.SendCarDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkBillAbnormalDtoResponse;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkQueryDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.TransWorkSimpleDtoResponse;
import com.jd.mrd.jdhelp.site.bean.TypeReferenceTest;
import com.jd.mrd.jdhelp.deliveryfleet.bean.UploadImageBean;
import com.jd.mrd.jdhelp.deliveryfleet.bean.VehicleGisTrackDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model.CarriagePlanDetailResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model.CarriagePlanListResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model.CarriagePlanRollBackDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model.OrderInCarriagePlanResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model.SendCarByPlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleDetailResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleJobResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleNumberResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehiclePhotoFinishDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleRollbackDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleStartTaskDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleTransJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleTransResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.model.HistoryTaskListResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.model.HistoryTaskPageDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.model.HistoryTransWorkQueryDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.BasicNodeResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.CargoScanStatisticsResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.FinishTaskRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.LatLngDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.LatLngDtoResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.LocationInAreaDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.LocationInAreaResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.QueryTransworkItemResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.SimpleNodeAreaResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.StartTaskRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TaskDetailResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TaskDriverSignDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TaskOngoingDetailResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkItemOperateDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkItemQueryDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkQueryDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkQueryOngoingDetailDto;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.security.sdk.LoginWare;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Only static members, so every request builder can be called directly with a Context and a
 * callback, and nothing persists between calls.
 */
public class DeliveryFleetSendRequestControl {


	/**
	 * Each of these method names is also reused as the request tag, so a callback can compare the
	 * tag it receives against the same constant to know which call finished.
	 */
	public static final String DICTLIST_SERVICE_METHOD = "getDictList";
	public static final String DODRIVERSIGN_METHOD = "doDriverSign";
	public static final String DOSENDCAR_METHOD = "doSendCarAndBatch";
	public static final String CARARRIVALLIST_METHOD = "getCarriageJobPageByDriver";
	public static final String CARARRIVAL_METHOD = "doArriveCar";

	/**
	 * The three-argument mUploadImage overload uses this tag; the four-argument overload takes the
	 * caller's key instead, so several uploads can share one callback and still be told apart.
	 */
	public static final String UPLOAD_IMAGE_TAG = "upload_image";
	////是否进入会话  0，进入会话，1，离开会话，2返回到主页，3算是第一次
	public static final int TYPE_LOGIN_IN = 0;
	public static final int TYPE_LOGIN_OUT = 1;
	public static final int TYPE_LOGIN_HOME = 2;
	public static final int TYPE_LOGIN_FIRST = 3;

	/**
	 * Attaches a watcher that rewrites the text as it changes: it keeps at most two digits after
	 * the dot, turns a lone dot into "0.", and does not let a leading zero be followed by another
	 * digit. Each setText inside onTextChanged re-enters the watcher, which then checks the new
	 * text again.
	 */
	public static void setTwoPoint(final EditText et) {
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Digits after the dot are counted as length minus one minus the dot's index:
				// "12.345" gives 6 - 1 - 2 = 3, so it is cut at index + 3 to "12.34", and the
				// cursor is moved to the end.
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
						et.setText(s);
						et.setSelection(s.length());
					}
				}
				// substring(0) returns the whole trimmed text, so this matches only when the field
				// is exactly "."; it becomes "0." and the cursor is put after the dot at position
				// 2.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					et.setText(s);
					et.setSelection(2);
				}

				// A leading zero may only be followed by a dot: "05" is cut back to "0" with the
				// cursor after it, while "0.5" is kept. The trimmed length above 1 guarantees the
				// untrimmed text has an index 1 for substring(1, 2) to read.
				if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						et.setText(s.subSequence(0, 1));
						et.setSelection(1);
						return;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	/**
	 * Pads the trimmed text to two decimal places before it is used: "" stays "", "12" becomes
	 * "12.00", "12." becomes "12.00", "12.5" becomes "12.50", and "12.34" is returned unchanged.
	 * Text with more than two decimals is also returned unchanged, so pairing this with
	 * setTwoPoint keeps the result at exactly two.
	 */
	public static String getTwoPointText(EditText et) {
		String result = et.getText().toString().trim();
		if (TextUtils.isEmpty(result)) {
			return result;
		} else {
			if (result.contains(".")) {
				// Zero digits after the dot means the dot is the last character, so two zeros are
				// appended; one digit after it needs one more zero.
				if (result.length() - 1 - result.indexOf(".") == 0) {
					result = result.concat("00");
				} else if (result.length() - 1 - result.indexOf(".") == 1) {
					result = result.concat("0");
				}
			} else {
				result = result.concat(".00");
			}
		}
		return result;
	}

	/**
	 * 上传图片
	 * @param context
	 * @param mOnBaseUploadAndDownloadCallBack
	 * @param uploadUrl
	 */

	public static void mUploadImage(Context context, IHttpUploadAndDownloadCallBack mOnBaseUploadAndDownloadCallBack, String uploadUrl) {
		// Wraps the single uploadUrl in a one-element set because the manager takes a batch. It
		// shows the progress dialog, tags the job with UPLOAD_IMAGE_TAG, and posts to the image
		// upload address from DeliveryFleetConstants with the account and package-name form
		// fields.
		UploadAndDownloadFile<UploadImageBean> mManager = new UploadAndDownloadFile<UploadImageBean>();
		mManager.setUploadAndDownloadCallBack(mOnBaseUploadAndDownloadCallBack);
		mManager.setShowDialog(true);
		Set<String> sets = new HashSet<>();
		sets.add(uploadUrl);
		mManager.setBatchUrl(sets);
		mManager.setTag(UPLOAD_IMAGE_TAG);

		HashMap<String, String> mHeard = BaseConstants.getRequestHeaderMap();
		// The header map's wsKey value is also sent under the tgt key; if wsKey is absent, get
		// returns null and tgt is put with a null value.
		mHeard.put("tgt", mHeard.get("wsKey"));


		mManager.setHeaderMap(mHeard);
		mManager.setUrl(DeliveryFleetConstants.getImageUpload());
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("jdAccount", CommonBase.getJdAccount());
		mBody.put("packageName", "com.jd.mrd.jdhelp");
		mManager.setBodyMap(mBody);
		mManager.setType(101);
		// An anonymous subclass is created so that the UploadImageBean type argument is recorded
		// in its class signature, which is how the expected response type reaches the manager.
		mManager.setTypeReference(new TypeReferenceTest<UploadImageBean>() {
		});
		BaseManagment.uploadFile(mManager, context);
	}

	/**
	 * 上传图片
	 * @param context
	 * @param mOnBaseUploadAndDownloadCallBack
	 * @param uploadUrl
	 */

	public static void mUploadImage(Context context, IHttpUploadAndDownloadCallBack mOnBaseUploadAndDownloadCallBack, String uploadUrl, String key) {
		// Same upload as the three-argument overload, except that the tag is the caller's key and
		// setShowDialog is not called here, so whether a dialog appears depends on the manager's
		// own default.
		UploadAndDownloadFile<UploadImageBean> mManager = new UploadAndDownloadFile<UploadImageBean>();
		mManager.setUploadAndDownloadCallBack(mOnBaseUploadAndDownloadCallBack);
		Set<String> sets = new HashSet<>();
		sets.add(uploadUrl);
		mManager.setBatchUrl(sets);
		mManager.setTag(key);

		HashMap<String, String> mHeard = BaseConstants.getRequestHeaderMap();
		mHeard.put("tgt", mHeard.get("wsKey"));


		mManager.setHeaderMap(mHeard);
		mManager.setUrl(DeliveryFleetConstants.getImageUpload());
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("jdAccount", CommonBase.getJdAccount());
		mBody.put("packageName", "com.jd.mrd.jdhelp");
		mManager.setBodyMap(mBody);
		mManager.setType(101);
		mManager.setTypeReference(new TypeReferenceTest<UploadImageBean>() {
		});
		BaseManagment.uploadFile(mManager, context);
	}

	/**
	 * 签收
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void doDriverSign(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, DriverSignDto requestBean) {
		// The signing DTO is converted to a fastjson object before the body is built.
		JSONArray param = new JSONArray();
		JSONObject obj = MyJSONUtil.parseObject(requestBean);
		param.add(obj);
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(MsgResponseInfo.class);
		// Map容器  
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosBusinessWS");
		mBody.put("method", DeliveryFleetSendRequestControl.DODRIVERSIGN_METHOD);
		// param carries that single object's JSON text as is, without array brackets, unlike the
		// calls below that send a positional array.
		mBody.put("param", obj.toString());
		mRequestBean.setTag(DODRIVERSIGN_METHOD);
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 发货
	 *  @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void doSendCarAndBatch(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, SendCarDto requestBean) {
		// Sends the same bare-object shape as doDriverSign, with the dispatch DTO as the only
		// argument.
		JSONArray param = new JSONArray();
		JSONObject obj = MyJSONUtil.parseObject(requestBean);
		param.add(obj);
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(GetSendCarReturnDto.class);
		// Map容器  
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosBusinessWS");
		mBody.put("method", DeliveryFleetSendRequestControl.DOSENDCAR_METHOD);
		mBody.put("param", obj.toString());
		mRequestBean.setTag(DOSENDCAR_METHOD);
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);
		// Shows the blocking dialog for the dispatch step; doDriverSign does not call
		// setShowDialog.
		mRequestBean.setShowDialog(true);
		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 发货
	 *  @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void doSendCarNew(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, SendCarDto requestBean) {
		// Same DTO, result class and bare-object shape as doSendCarAndBatch, but it calls
		// sendTruckJob. The tag is that literal name, so callbacks must match on "sendTruckJob"
		// rather than DOSENDCAR_METHOD.
		JSONArray param = new JSONArray();
		JSONObject obj = MyJSONUtil.parseObject(requestBean);
		param.add(obj);
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(GetSendCarReturnDto.class);
		// Map容器  
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosBusinessWS");
		mBody.put("method", "sendTruckJob");
		mBody.put("param", obj.toString());
		mRequestBean.setTag("sendTruckJob");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);
		mRequestBean.setShowDialog(true);
		BaseManagment.perHttpRequest(mRequestBean, context);
	}


	/**
	 * 获取调车任务
	 *  @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 * @param requestBean2
	 */
	public static void getCarriageJobPageByDriver(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, GetTaskListBean requestBean, PageDto requestBean2) {
		// The filter object and the page object are converted separately and added in that order.
		JSONArray param = new JSONArray();
		JSONObject obj = MyJSONUtil.parseObject(requestBean);
		JSONObject obj2 = MyJSONUtil.parseObject(requestBean2);
		param.add(obj);
		param.add(obj2);
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(GetTaskListResponse.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosQueryWS");
		mBody.put("method", DeliveryFleetSendRequestControl.CARARRIVALLIST_METHOD);
		// param is a two-element array, filter first and page second, e.g. [{...},{...}]; the
		// array order is the argument order the server receives.
		mBody.put("param", param.toString());
		mRequestBean.setTag(CARARRIVALLIST_METHOD);
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}


	/**
	 * 调车到达
	 *  @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void doArriveCar(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, ArriveCarDto requestBean) {

		// The arrival DTO is sent as a bare object, like doDriverSign, not inside an array.
		JSONObject obj = MyJSONUtil.parseObject(requestBean);
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(GetCarArrivalResponse.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosBusinessWS");
		mBody.put("method", DeliveryFleetSendRequestControl.CARARRIVAL_METHOD);
		mBody.put("param", obj.toString());
		mRequestBean.setTag(CARARRIVAL_METHOD);
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}


	/**
	 * 获取字典列表
	 *  @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param dictCode
	 * @param parentId
	 * @param systemCode
	 */
	public static void getDictList(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, String dictCode, int parentId, String systemCode) {

		// The three arguments go out as a positional array. For example, ("A", 0, "S") produces
		// ["A",0,"S"], with parentId written as a JSON number.
		JSONArray param = new JSONArray();
		param.add(dictCode);
		param.add(parentId);
		param.add(systemCode);
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(GetDictDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		// This dictionary call adds an alias entry taken from getAliasCarType; getExceptionList
		// uses the same alias.
		mBody.put("alias", DeliveryFleetConstants.getAliasCarType());
		mBody.put("service", "com.jd.etms.vts.ws.VtsQueryWS");
		mBody.put("method", DeliveryFleetSendRequestControl.DICTLIST_SERVICE_METHOD);
		mBody.put("param", param.toString());
		mRequestBean.setTag(DICTLIST_SERVICE_METHOD);
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 网络请求参数配置
	 * @param requestBean
	 * @param service
	 * @param method
	 * @param alias
	 * @param tag
	 * @param obj
	 * @param mOnBaseHttpRequestCallBack
	 */
	public static void initJSFParam(JSFHttpRequestBean requestBean, String service, String method, String alias, String tag, String obj, IHttpCallBack mOnBaseHttpRequestCallBack) {
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		// Only fills the bean: service, method and the already serialized obj go into the body.
		// The alias is handed to setBodyMap as a separate argument instead of a body entry.
		// Nothing here sends the request, so the caller must still pass the bean to a send call.
		mBody.put("service", service);
		mBody.put("method", method);
		mBody.put("param", obj);
		requestBean.setTag(tag);
		requestBean.setBodyMap(mBody, alias);
		requestBean.setCallBack(mOnBaseHttpRequestCallBack);
		requestBean.setType(101);
	}

	/**
	 * 获取运输计划列表
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 * @param requestBean2
	 */
	public static void getCarriagePlanListByDriver(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, CarriagePlanDto requestBean, CarriagePlanPageDto requestBean2) {
		// Overwrites driverCode and carrierType on the caller's DTO with the values from
		// DeliveryFleetBase before serializing, so any values the caller set there are replaced.
		// The caller's object stays modified after the call.
		if (requestBean != null) {
			requestBean.setDriverCode(DeliveryFleetBase.getDriverCode());
			requestBean.setCarrierType(DeliveryFleetBase.getCarrierType());
		}
		JSONArray param = new JSONArray();
		JSONObject obj = MyJSONUtil.parseObject(requestBean);
		JSONObject obj2 = MyJSONUtil.parseObject(requestBean2);
		param.add(obj);
		// Plan filter first and page second, the same two-argument layout as
		// getCarriageJobPageByDriver.
		param.add(obj2);
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(CarriagePlanListResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosQueryWS");
		mBody.put("method", "queryCarriagePlanPage");
		mBody.put("param", param.toString());
		mRequestBean.setTag("queryCarriagePlanPage");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 获取运输计划详情
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void getCarriagePlanDetailByDriver(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, CarriagePlanDto requestBean) {
		// Same overwrite of driver code and carrier type as in getCarriagePlanListByDriver, then
		// the DTO is sent as a one-element array.
		if (requestBean != null) {
			requestBean.setDriverCode(DeliveryFleetBase.getDriverCode());
			requestBean.setCarrierType(DeliveryFleetBase.getCarrierType());
		}
		JSONArray param = new JSONArray();
		param.add(MyJSONUtil.parseObject(requestBean));
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(CarriagePlanDetailResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosQueryWS");
		mBody.put("method", "getOneCarriagePlanDetails");
		mBody.put("param", param.toString());
		mRequestBean.setTag("getOneCarriagePlanDetails");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 获取运输计划中的运单详情
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void getBillInCarriagePlanDetailByDriver(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, BillInCarriagePlanDto requestBean) {
		// The bill query gets the same driver code and carrier type overwrite before it is
		// serialized.
		if (requestBean != null) {
			requestBean.setDriverCode(DeliveryFleetBase.getDriverCode());
			requestBean.setCarrierType(DeliveryFleetBase.getCarrierType());
		}
		JSONArray param = new JSONArray();
		param.add(MyJSONUtil.parseObject(requestBean));
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(OrderInCarriagePlanResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosQueryWS");
		mBody.put("method", "getOneOrderBillDetails");
		mBody.put("param", param.toString());
		// Among the carriage-plan calls in this class, only this one adds an alias entry, taken
		// from DeliveryFleetConstants.getAlias().
		mBody.put("alias", DeliveryFleetConstants.getAlias());
		mRequestBean.setTag("getOneOrderBillDetails");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 运输计划回滚
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void rollBackCarriagePlan(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, CarriagePlanRollBackDto requestBean) {
		// The body is assembled field by field instead of from the whole DTO. Only the plan code
		// and operate time come from requestBean, while the operator and carrier type come from
		// DeliveryFleetBase. A null requestBean throws NullPointerException here.
		JSONObject obj = new JSONObject();
		obj.put("carriagePlanCode", requestBean.getCarriagePlanCode());
		obj.put("operateTime", requestBean.getOperateTime());
		obj.put("operateUserCode", DeliveryFleetBase.getDriverCode());
		obj.put("carrierType", DeliveryFleetBase.getCarrierType());
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(FleetCommonResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosBusinessWS");
		mBody.put("method", "rollBackCarriagePlan");
		// Sent as a bare object, not an array, like the other VosBusinessWS calls built from a
		// single object.
		mBody.put("param", obj.toString());
		mRequestBean.setTag("rollBackCarriagePlan");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 按运输计划发车
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void SendCarByPlanDto(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, SendCarByPlanDto requestBean) {
		// Same hand-built shape as rollBackCarriagePlan, with sendCarTime in place of operateTime.
		// The operator is again the stored driver code, and a null requestBean throws
		// NullPointerException.
		JSONObject obj = new JSONObject();
		obj.put("carriagePlanCode", requestBean.getCarriagePlanCode());
		obj.put("sendCarTime", requestBean.getSendCarTime());
		obj.put("operateUserCode", DeliveryFleetBase.getDriverCode());
		obj.put("carrierType", DeliveryFleetBase.getCarrierType());
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(FleetCommonResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosBusinessWS");
		mBody.put("method", "doSendCarByCarriagePlan");
		mBody.put("param", obj.toString());
		mRequestBean.setTag("doSendCarByCarriagePlan");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 分页查询运输任务
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 * @param requestBean2
	 */
	public static void selectTransWorkSimpleDtoByPage(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, TransWorkQueryDto requestBean, NewPageDto requestBean2) {
		// The transport-work list uses NewDeliveryHttpRequestBean and the TfcSelectWS service;
		// param is [query, page] in that order.
		JSONArray param = new JSONArray();
		JSONObject obj = MyJSONUtil.parseObject(requestBean);
		JSONObject obj2 = MyJSONUtil.parseObject(requestBean2);
		param.add(obj);
		param.add(obj2);
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(TransWorkSimpleDtoResponse.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.tfc.ws.TfcSelectWS");
		mBody.put("method", "selectTransWorkSimpleDtoByPage");
		mBody.put("param", param.toString());
		mRequestBean.setTag("selectTransWorkSimpleDtoByPage");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 查询历史运输任务
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 * @param requestBean2
	 */
	public static void selectTransWorkHistoryByDriver(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, TransWorkQueryDto requestBean, NewPageDto requestBean2) {
		// The query and page objects form the two-argument array in the same order as
		// selectTransWorkSimpleDtoByPage.
		JSONArray param = new JSONArray();
		JSONObject obj = MyJSONUtil.parseObject(requestBean);
		JSONObject obj2 = MyJSONUtil.parseObject(requestBean2);
		param.add(obj);
		param.add(obj2);
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(TransWorkSimpleDtoResponse.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.tfc.ws.TfcSelectWS");
		mBody.put("method", "selectTransWorkHistoryByDriver");
		mBody.put("param", param.toString());
		mRequestBean.setTag("selectTransWorkHistoryByDriver");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 查询历史运输任务
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 * @param requestBean2
	 */
	public static void selectTransWorkHistoryByDriver(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, GetExceptionListRequest requestBean, NewPageDto requestBean2) {
		// This overload takes GetExceptionListRequest as the query but calls the same remote
		// method, with the same tag and result class as the TransWorkQueryDto version, so only the
		// serialized query fields differ.
		JSONArray param = new JSONArray();
		JSONObject obj = MyJSONUtil.parseObject(requestBean);
		JSONObject obj2 = MyJSONUtil.parseObject(requestBean2);
		param.add(obj);
		param.add(obj2);
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(TransWorkSimpleDtoResponse.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.tfc.ws.TfcSelectWS");
		mBody.put("method", "selectTransWorkHistoryByDriver");
		mBody.put("param", param.toString());
		mRequestBean.setTag("selectTransWorkHistoryByDriver");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 按编码查询运输任务异常详情
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param code
	 */
	public static void getTransWorkBillAbnormalDetailByCode(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, String code) {
		// param here is a single JSON string literal rather than an array or an object.
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(TransWorkBillAbnormalDtoResponse.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.tfc.ws.TfcQueryWS");
		mBody.put("method", "getTransWorkBillAbnormalDetailByCode");
		// 以JSON字符串形式传参，引号等字符被转义
		mBody.put("param", JSON.toJSONString(String.valueOf(code)));
		mRequestBean.setTag("getTransWorkBillAbnormalDetailByCode");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 获取异常类型列表
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param dictCode
	 * @param parentId
	 * @param systemCode
	 */
	public static void getExceptionList(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, String dictCode, int parentId, String systemCode) {
		// Calls the same remote method with the same alias and the same tag as getDictList, but
		// through NewDeliveryHttpRequestBean. A callback serving both sees the tag "getDictList"
		// for either.
		JSONArray param = new JSONArray();
		param.add(dictCode);
		param.add(parentId);
		param.add(systemCode);
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(GetDictDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("alias", DeliveryFleetConstants.getAliasCarType());
		mBody.put("service", "com.jd.etms.vts.ws.VtsQueryWS");
		mBody.put("method", "getDictList");
		mBody.put("param", param.toString());
		mRequestBean.setTag("getDictList");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 提交运输任务异常
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void doTransWorkAbnormal(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, CommitExceptionRequest requestBean) {
		// The abnormal report is sent as a one-element array to TfcTransWorkWS, and the outcome is
		// expected as CommitExceptionResponse.
		JSONArray param = new JSONArray();
		param.add(MyJSONUtil.parseObject(requestBean));
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(CommitExceptionResponse.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
		mBody.put("method", "doTransWorkAbnormal");
		mBody.put("param", param.toString());
		mRequestBean.setTag("doTransWorkAbnormal");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 按编码和司机查询运输任务详情
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void getTransWorkDetailByCodeAndDriver(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, TransWorkQueryDetailDto requestBean) {
		// A one-element array holding the detail query goes to
		// queryTransWorkDetailByCodeAndDriver, with TaskDetailResponseDto as the result class.
		JSONArray param = new JSONArray();
		param.add(MyJSONUtil.parseObject(requestBean));
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(TaskDetailResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.tfc.ws.TfcQueryWS");
		mBody.put("method", "queryTransWorkDetailByCodeAndDriver");
		mBody.put("param", param.toString());
		mRequestBean.setTag("queryTransWorkDetailByCodeAndDriver");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 开始运输任务
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void beginTransWork(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, StartTaskRequestDto requestBean) {
		// Starting a transport task sends the DTO as a one-element array and expects only a
		// CommonDto result.
		JSONArray param = new JSONArray();
		param.add(MyJSONUtil.parseObject(requestBean));
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(CommonDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
		mBody.put("method", "beginTransWork");
		mBody.put("param", param.toString());
		mRequestBean.setTag("beginTransWork");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 结束运输任务
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void finishTransWork(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, FinishTaskRequestDto requestBean) {
		JSONArray param = new JSONArray();
		JSONObject obj = MyJSONUtil.parseObject(requestBean);
		// Logs the serialized finish request before it is wrapped in the array, so the log holds
		// the full payload that is sent.
		JDLog.log("finishTransWork", "========onSuccessCallBack==========tag:===data:" + obj.toString());
		param.add(obj);
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(CommonDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
		mBody.put("method", "endTransWork");
		mBody.put("param", param.toString());
		mRequestBean.setTag("endTransWork");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 查询进行中运输任务详情
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void getTransWorkOngoingDetailByCodeAndDriver(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, TransWorkQueryOngoingDetailDto requestBean) {
		// Uses queryTransWorkDetailByDriver, a different remote method from
		// getTransWorkDetailByCodeAndDriver, with TaskOngoingDetailResponseDto as the result
		// class.
		JSONArray param = new JSONArray();
		param.add(MyJSONUtil.parseObject(requestBean));
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(TaskOngoingDetailResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.tfc.ws.TfcQueryWS");
		mBody.put("method", "queryTransWorkDetailByDriver");
		mBody.put("param", param.toString());
		mRequestBean.setTag("queryTransWorkDetailByDriver");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 运输任务签到
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void doTaskDriverSign(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, TaskDriverSignDto requestBean) {
		// Sends the tag "doDriverSign", the same string as DODRIVERSIGN_METHOD used by
		// doDriverSign, although this one goes to TfcTransWorkWS with an array param. A callback
		// shared by both receives the same tag.
		JSONArray param = new JSONArray();
		param.add(MyJSONUtil.parseObject(requestBean));
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(CommonDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
		mBody.put("method", "doDriverSign");
		mBody.put("param", param.toString());
		mRequestBean.setTag("doDriverSign");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 判断位置是否在区域内
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void locationInAreaDto(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, LocationInAreaDto requestBean) {
		// The location DTO is sent as a one-element array to judgeLocationIsInArea.
		JSONArray param = new JSONArray();
		param.add(MyJSONUtil.parseObject(requestBean));
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(LocationInAreaResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.tfc.ws.TfcQueryWS");
		mBody.put("method", "judgeLocationIsInArea");
		mBody.put("param", param.toString());
		mRequestBean.setTag("judgeLocationIsInArea");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 判断位置是否在网点区域内
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 * @param nodeCode
	 */
	public static void doSignLocationInAreaDto(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, LatLngDto requestBean, String nodeCode) {
		// Two positional arguments: the coordinate object, then the node code as a plain string,
		// e.g. [{...},"N1"].
		JSONArray param = new JSONArray();
		param.add(MyJSONUtil.parseObject(requestBean));
		param.add(nodeCode);
		// Uses DeliveryFleetInNodeAreaRequestBean and the GIS location alias, which
		// getAddressLocation also uses.
		DeliveryFleetInNodeAreaRequestBean mRequestBean = new DeliveryFleetInNodeAreaRequestBean(SimpleNodeAreaResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.gaia.ws.GisLocationWS");
		mBody.put("method", "inNodeArea");
		mBody.put("param", param.toString());
		mBody.put("alias", DeliveryFleetConstants.getGisLocationAlias());
		mRequestBean.setTag("inNodeArea");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 按网点编码查询网点
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param nodeCode
	 */
	public static void getNodeByNodeCode(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, String nodeCode) {
		// The node code is the only array element; a null nodeCode is sent as [null].
		JSONArray param = new JSONArray();
		param.add(nodeCode);
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(BasicNodeResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.basic.ws.BasicQueryWS");
		mBody.put("method", "getNodeByNodeCode");
		mBody.put("param", param.toString());
		mRequestBean.setTag("getNodeByNodeCode");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 按地址获取经纬度
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param address
	 */
	public static void getAddressLocation(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, String address) {
		// The address text is the only argument, sent with the same GIS alias as
		// doSignLocationInAreaDto.
		JSONArray param = new JSONArray();
		param.add(address);
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(LatLngDtoResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.gaia.ws.GisLocationWS");
		mBody.put("method", "getAddressLocation");
		mBody.put("param", param.toString());
		mBody.put("alias", DeliveryFleetConstants.getGisLocationAlias());
		mRequestBean.setTag("getAddressLocation");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 查询运输任务明细
	 * @param context
	 * @param transWorkCode
	 * @param transWorkItemCode
	 * @param mOnBaseHttpRequestCallBack
	 */
	public static void getTransWorkItemDetail(Context context, String transWorkCode, String transWorkItemCode, IHttpCallBack mOnBaseHttpRequestCallBack) {
		// The query is built here from the two codes plus the carrier driver code and carrier type
		// from CommonBase, so the caller supplies only the codes.
		TransWorkItemQueryDto requestBean = new TransWorkItemQueryDto();
		requestBean.setTransWorkCode(transWorkCode);
		requestBean.setTransWorkItemCode(transWorkItemCode);
		requestBean.setCarrierDriverCode(CommonBase.getCarrierDriverCode());
		requestBean.setCarrierType(CommonBase.getCarrierType());
		JSONArray param = new JSONArray();
		// The bean itself is added rather than a parsed JSONObject; fastjson serializes it when
		// param.toString() runs.
		param.add(requestBean);
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(QueryTransworkItemResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.tfc.ws.TfcQueryWS");
		mBody.put("method", "getTransWorkItemAndExtendByItemCode");
		mBody.put("param", param.toString());
		mBody.put("alias", DeliveryFleetConstants.getNewAlias());
		mRequestBean.setTag("getTransWorkItemAndExtendByItemCode");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 获取货物扫描统计
	 * @param context
	 * @param code
	 * @param type
	 * @param mOnBaseHttpRequestCallBack
	 */
	public static void getCargoScanStatistics(Context context, String code, int type, IHttpCallBack mOnBaseHttpRequestCallBack) {
		// The code comes first and then type as a number: ("C1", 2) gives ["C1",2].
		JSONArray param = new JSONArray();
		param.add(code);
		param.add(type);
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(CargoScanStatisticsResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.tfc.ws.TfcQueryWS");
		mBody.put("method", "getCargoScanStatistics");
		mBody.put("param", param.toString());
		mBody.put("alias", DeliveryFleetConstants.getNewAlias());
		mRequestBean.setTag("getCargoScanStatistics");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}



	/**
	 * 上传车辆位置点
	 *
	 * @param list
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 */
	public static void uploadlatlin(List<VehicleGisTrackDto> list, Context context, IHttpCallBack mOnBaseHttpRequestCallBack) {
		// param wraps the converted list as its single element, so the text is an array inside an
		// array, e.g. [[{...},{...}]]. A null or empty list sends [[]].
		JSONArray param = new JSONArray();
		List<Map<String, Object>> l = listVehicleGisTrackDtoToMap(list);
		param.add(l);
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(GetDictDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		// Uses the push alias and the VehicleMonitorWS batch method, so every point in the list
		// goes in one request.
		mBody.put("alias", DeliveryFleetConstants.getAliasPush());
		mBody.put("service", "com.jd.gaia.ws.VehicleMonitorWS");
		mBody.put("method", "pushVehicleGisTrackBatch");
		mBody.put("param", param.toString());
		mRequestBean.setTag("pushVehicleGisTrackBatch");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}


	/**
	 * 取得字符Map(根据字段排序)
	 *
	 * @return
	 */
	private static  List<Map<String,Object>> listVehicleGisTrackDtoToMap(List<VehicleGisTrackDto> list) {
		// Turns each track DTO into a TreeMap, so each map's keys are written in sorted order. All
		// other keys start with a lowercase letter, and '@' sorts before letters, so "@type",
		// which fastjson reads as a class hint, comes first in every map. The method returns an
		// empty list, never null, for null or empty input.
		List<Map<String,Object>> vehicleGisTrackList =new ArrayList<Map<String,Object>>();
		if(list==null||list.isEmpty()){
			return  vehicleGisTrackList;
		}

		// The loop keeps the input order of points; only the keys inside each map are reordered by
		// the TreeMap.
		for(VehicleGisTrackDto obj:list) {
			Map<String, Object> map = new TreeMap<String, Object>();
			// 全路径类名
			map.put("@type", "com.jd.gaia.dto.VehicleGisTrackDto");
			//车牌号
			map.put("vehicleNumber", obj.getVehicleNumber());
			//纬度
			map.put("lat", obj.getLat());
			//经度
			map.put("lng", obj.getLng());
			// 航向
			map.put("course", obj.getCourse());

			//GPS设备厂商编号
			map.put("gpsNo", obj.getGpsNo());

			//GPS设备编号
			map.put("gpsId", obj.getGpsId());

			//地区
			map.put("place", obj.getPlace());
			//上个坐标点到当前位置的距离
			map.put("distance", obj.getDistance());
	        //累计行驶里程
			map.put("sumDistance", obj.getSumDistance());

			//时间
			map.put("time", obj.getTime());
			//状态
			map.put("status", obj.getStatus());
			//速度
			map.put("speed",obj.getSpeed());
			//速度2
			map.put("speed2", obj.getSpeed2());
			//地址名称
			map.put("address", obj.getAddress());
			//gps时间
			map.put("gpsTime",obj.getGpsTime());
			// 停留时间
			map.put("duration", obj.getDuration());
			// 移动时间
			map.put("moveTime", obj.getMoveTime());
			// 扩展属性
			map.put("properties", obj.getProperties());
			// Every field is copied even when null, so each map has the same set of keys.
			vehicleGisTrackList.add(map);
		}
		return vehicleGisTrackList;

	}



	/**
	 * 上传登录状态
	 *
	 * @param status
	 */
	public static void updateStatus(int status) {
		// status is not range-checked; any int passed in is sent as the type field, together with
		// the user pin, client name, app version code and package name.
		JSONObject params = new JSONObject();
		params.put("userPin", CommonBase.getUserPin());
		params.put("client", "android");
		params.put("type", status);    //0，进入会话，1，离开会话，2返回到主页，3算是第一次
		params.put("appVersion", CommonUtil.getAppVersionCode());
		params.put("packageName", PackageUtil.getPackageName(MrdApplication.getInstance()));

		// RecordOperationRequestBean is used with the app-config alias for this login log call.
		RecordOperationRequestBean requestBean = new RecordOperationRequestBean(GetDictDto.class);
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("alias", DeliveryFleetConstants.getAppconfAlias());
		bodyMap.put("service", "com.jd.mrd.delivery.rpc.sdk.appConf.service.AppConfService");
		bodyMap.put("method", "setLoginLog");
		bodyMap.put("param", params.toString());
		requestBean.setTag("setLoginLog");
		requestBean.setBodyMap(bodyMap);
		// The callback ignores every outcome, so the login log is fire-and-forget: a failure is
		// neither retried nor reported to the caller.
		requestBean.setCallBack(new IHttpCallBack() {

			@Override
			public void onStartCallBack(String tag) {
			}

			@Override
			public void onError(NetworkError error, String tag, String errorInfo) {
			}

			@Override
			public <T> void onSuccessCallBack(T data, String tag) {

			}

			@Override
			public void onFailureCallBack(String tag, String errorInfo) {
			}

			@Override
			public void onCancelCallBack(String tag) {

			}
		});
		// Sent with LoginWare.context instead of a caller's Context, which is why this method
		// takes only the status.
		BaseManagment.perHttpRequest(requestBean, LoginWare.context);
	}

	/**
	 * 获取历史任务
	 *
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 * @param requestBean2
	 */
	public static void getHistoryTaskListByDriver(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, HistoryTransWorkQueryDto requestBean, HistoryTaskPageDto requestBean2) {
		// Also calls selectTransWorkHistoryByDriver with the same tag as the two overloads above,
		// but expects HistoryTaskListResponseDto. A callback shared with those overloads cannot
		// tell these apart by tag.
		JSONArray param = new JSONArray();
		JSONObject obj = MyJSONUtil.parseObject(requestBean);
		JSONObject obj2 = MyJSONUtil.parseObject(requestBean2);
		param.add(obj);
		param.add(obj2);
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(HistoryTaskListResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.tfc.ws.TfcSelectWS");
		mBody.put("method", "selectTransWorkHistoryByDriver");
		mBody.put("param", param.toString());
		mRequestBean.setTag("selectTransWorkHistoryByDriver");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 按编码查询运输任务详情
	 *
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void queryTransWorkDetailByCode(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, String requestBean) {
		// Despite the parameter name, the value is a plain code string sent as a one-element
		// array, e.g. ["T1"], with TaskDetailResponseDto as the result class.
		JSONArray param = new JSONArray();
		param.add(requestBean);
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(TaskDetailResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.tfc.ws.TfcQueryWS");
		mBody.put("method", "queryTransWorkDetailByCode");
		mBody.put("param", param.toString());
		mRequestBean.setTag("queryTransWorkDetailByCode");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 发车
	 *
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void doTfcSendCar(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, TransWorkItemOperateDto requestBean) {

		// The operate DTO is sent as a one-element array with the new alias. The tag is the
		// literal "doSendCar", not DOSENDCAR_METHOD.
		JSONArray param = new JSONArray();
		JSONObject obj = MyJSONUtil.parseObject(requestBean);
		param.add(obj);
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(CommonDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
		mBody.put("method", "doSendCar");
		mBody.put("param", param.toString());
		mBody.put("alias", DeliveryFleetConstants.getNewAlias());
		mRequestBean.setTag("doSendCar");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 车辆到达
	 *
	 * @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void doTfcArriveCar(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, TransWorkItemOperateDto requestBean) {
		// The tag "doArriveCar" equals CARARRIVAL_METHOD, which doArriveCar also uses, though this
		// goes to TfcTransWorkWS with an array param and the new alias.
		JSONArray param = new JSONArray();
		JSONObject obj = MyJSONUtil.parseObject(requestBean);
		param.add(obj);
		NewDeliveryHttpRequestBean mRequestBean = new NewDeliveryHttpRequestBean(CommonDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.tfc.ws.TfcTransWorkWS");
		mBody.put("method", "doArriveCar");
		mBody.put("param", param.toString());
		mBody.put("alias", DeliveryFleetConstants.getNewAlias());
		mRequestBean.setTag("doArriveCar");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}


	/**
	 * 发货校验
	 *  @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void doVerifySendTruckJobCodes(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, SendCarDto requestBean) {
		// Takes the same SendCarDto as doSendCarAndBatch but wraps it in an array and uses
		// DeliveryFleetScanVerifyRequestBean.
		JSONArray param = new JSONArray();
		JSONObject obj = MyJSONUtil.parseObject(requestBean);
		param.add(obj);
		DeliveryFleetScanVerifyRequestBean mRequestBean = new DeliveryFleetScanVerifyRequestBean(CommonDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosBusinessWS");
		mBody.put("method", "verifySendTruckJobCodes");
		mBody.put("param", param.toString());
		mRequestBean.setTag("verifySendTruckJobCodes");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}


	/**
	 * 调用调车半径校验接口
	 *  @param context
	 * @param mOnBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void doJudgeCoordFence(Context context, IHttpCallBack mOnBaseHttpRequestCallBack, JudgeCoordFenceDto requestBean) {
		// The fence check sends its DTO as a one-element array to VosQueryWS, and only a CommonDto
		// result is expected.
		JSONArray param = new JSONArray();
		JSONObject obj = MyJSONUtil.parseObject(requestBean);
		param.add(obj);
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(CommonDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosQueryWS");
		mBody.put("method", "judgeCoordFence");
		mBody.put("param", param.toString());
		mRequestBean.setTag("judgeCoordFence");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(mOnBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);

	}

	/**
	 * 获取资源
	 * @param context
	 * @param onBaseHttpRequestCallBack
	 * @param transCode
	 */
	public static void getTransportResource(Context context, IHttpCallBack onBaseHttpRequestCallBack, String transCode) {
		// The transport code is the only argument, sent with the alias from
		// getAbnormalRegistAlias.
		JSONArray param = new JSONArray();
		param.add(transCode);
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(CommonDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.basic.ws.CarrierQueryWS");
		mBody.put("method", "getTransportResourceByTransCode");
		mBody.put("param", param.toString());
		mBody.put("alias", DeliveryFleetConstants.getAbnormalRegistAlias());
		mRequestBean.setTag("getTransportResourceByTransCode");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(onBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 获取当前服务进行中作业
	 * @param context
	 * @param onBaseHttpRequestCallBack
	 */
	public static void getOngoingCarriageVehicleJobByPin(Context context, IHttpCallBack onBaseHttpRequestCallBack) {
		// The only argument is the carrier driver code from CommonBase, so the caller passes no
		// data of its own.
		JSONArray param = new JSONArray();
		param.add(CommonBase.getCarrierDriverCode());
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(CarriageVehicleJobResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosQueryWS");
		mBody.put("method", "getOngoingCarriageVehicleJobByPin");
		mBody.put("param", param.toString());
		mRequestBean.setTag("getOngoingCarriageVehicleJobByPin");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(onBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 查询作业集合
	 * @param context
	 * @param onBaseHttpRequestCallBack
	 * @param vehicleJobDto
	 * @param pageDto
	 */
	public static void queryCarriageVehicleJobPage(Context context, IHttpCallBack onBaseHttpRequestCallBack, CarriageVehicleTransJobDto vehicleJobDto, NewPageDto pageDto) {
		// Gson writes Date fields as "yyyy-MM-dd HH:mm:ss" text and, by default, leaves out null
		// fields.
		Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		// The two JSON texts are joined with a comma and no surrounding brackets, so the job and
		// page objects give {...},{...} rather than an array.
		String param = String.format("%s,%s",gson.toJson(vehicleJobDto),gson.toJson(pageDto));
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(CarriageVehicleTransResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosQueryWS");
		mBody.put("method", "queryCarriageVehicleJobPage");
		mBody.put("param", param);
		mRequestBean.setTag("queryCarriageVehicleJobPage");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(onBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}


	/**
	 * 作业回滚
	 * @param context
	 * @param onBaseHttpRequestCallBack
	 * @param vehicleJobCode
	 */
	public static void doRollbackVehicleJob(Context context, IHttpCallBack onBaseHttpRequestCallBack,String vehicleJobCode) {
		// The rollback body is built here from the job code and the stored driver code, and sent
		// by Gson as a bare object. A null vehicleJobCode drops that key, since Gson skips null
		// fields by default.
		Gson gson = new Gson();
		CarriageVehicleRollbackDto requestBean = new CarriageVehicleRollbackDto();
		requestBean.setCarrierDriverCode(CommonBase.getCarrierDriverCode());
		requestBean.setVehicleJobCode(vehicleJobCode);

		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(CommonDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosBusinessWS");
		mBody.put("method","doRollbackVehicleJob");
		mBody.put("param", gson.toJson(requestBean));
		mRequestBean.setTag("doRollbackVehicleJob");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(onBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 完成作业
	 * @param context
	 * @param onBaseHttpRequestCallBack
	 * @param requestBean
	 */
	public static void doFinishVehicleJob(Context context, IHttpCallBack onBaseHttpRequestCallBack, CarriageVehiclePhotoFinishDto requestBean) {
		JSONArray param = new JSONArray();
		// Unlike the other vehicle-job calls here, which use Gson, this one uses fastjson and an
		// array wrapper.
		param.add(MyJSONUtil.parseObject(requestBean));
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(CommonDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosBusinessWS");
		mBody.put("method","doFinishVehicleJob");
		mBody.put("param", param.toString());
		mRequestBean.setTag("doFinishVehicleJob");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(onBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 按Code查询运输任务明细
	 * @param context
	 * @param onBaseHttpRequestCallBack
	 * @param vehicleCode
	 */
	public static void getCarriageVehicleDetailByCode(Context context, IHttpCallBack onBaseHttpRequestCallBack, String vehicleCode) {
		// Gson writes the list as [driverCode, vehicleCode], in that order. Null list elements are
		// written as null, so a missing code still keeps its position.
		Gson gson = new Gson();
		List<String> param = new ArrayList<>();
		param.add(CommonBase.getCarrierDriverCode());
		param.add(vehicleCode);
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(CarriageVehicleDetailResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosQueryWS");
		mBody.put("method","getCarriageVehicleDetailByCode");
		mBody.put("param", gson.toJson(param));
		mRequestBean.setTag("getCarriageVehicleDetailByCode");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(onBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * Same two-string argument list as getCarriageVehicleDetailByCode, but it calls
	 * getCarriageVehicleJobByJobCode and expects CarriageVehicleJobResponseDto.
	 */
	public static void getCarriageVehicleJobByJobCode(Context context, IHttpCallBack onBaseHttpRequestCallBack, String vehicleCode) {
		Gson gson = new Gson();
		List<String> param = new ArrayList<>();
		param.add(CommonBase.getCarrierDriverCode());
		param.add(vehicleCode);
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(CarriageVehicleJobResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosQueryWS");
		mBody.put("method","getCarriageVehicleJobByJobCode");
		mBody.put("param", gson.toJson(param));
		mRequestBean.setTag("getCarriageVehicleJobByJobCode");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(onBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 开始作业
	 * @param context
	 * @param onBaseHttpRequestCallBack
	 * @param vehicleJobCode
	 */
	public static void doStartVehicleJob(Context context, IHttpCallBack onBaseHttpRequestCallBack, String vehicleJobCode,String vehicleNumber) {
		// The start body combines the stored driver code with the given job code and vehicle
		// number, and is sent by Gson as a bare object with null fields omitted.
		Gson gson = new Gson();
		CarriageVehicleStartTaskDto requestBean = new CarriageVehicleStartTaskDto();
		requestBean.setCarrierDriverCode(CommonBase.getCarrierDriverCode());
		requestBean.setVehicleJobCode(vehicleJobCode);
		requestBean.setVehicleNumber(vehicleNumber);

		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(CommonDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.etms.vos.ws.VosBusinessWS");
		mBody.put("method","doStartVehicleJob");
		mBody.put("param", gson.toJson(requestBean));
		mRequestBean.setTag("doStartVehicleJob");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(onBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

	/**
	 * 根据司机Pin和承运类型查询车牌号
	 * @param context
	 * @param onBaseHttpRequestCallBack
	 */
	public static void getVehicleNumberByCarrierUserCode(Context context, IHttpCallBack onBaseHttpRequestCallBack) {
		Gson gson = new Gson();
		// A List of Object lets the carrier type keep its own JSON type, so the output is
		// [driverCode, carrierType] with the second value written as whatever type getCarrierType
		// returns.
		List<Object> param = new ArrayList<>();
		param.add(CommonBase.getCarrierDriverCode());
		param.add(CommonBase.getCarrierType());
		DeliveryFleetRequestBean mRequestBean = new DeliveryFleetRequestBean(CarriageVehicleNumberResponseDto.class);
		// Map容器
		HashMap<String, String> mBody = new HashMap<String, String>();
		mBody.put("service", "com.jd.tms.boss.ws.BossQueryWS");
		mBody.put("method", "getVehicleNumberByCarrierUserCode");
		mBody.put("param", gson.toJson(param));
		// This vehicle-number lookup is sent with the alias from getUploadCarLoactionAlias to
		// BossQueryWS.
		mBody.put("alias", DeliveryFleetConstants.getUploadCarLoactionAlias());
		mRequestBean.setTag("getVehicleNumberByCarrierUserCode");
		mRequestBean.setBodyMap(mBody);
		mRequestBean.setCallBack(onBaseHttpRequestCallBack);
		mRequestBean.setType(101);

		BaseManagment.perHttpRequest(mRequestBean, context);
	}

}
