/*
 * Sends each sorting-center task request through the gateway. Every public method starts from a
 * map holding the logged-in account, adds its own arguments, and passes the method name and the
 * result class to send. send wraps the map in a one-element JSON array, adds the gateway fields
 * and common parameters, and hands the request to BaseManagment with the method name as its tag.
 * robTask and deleteTask share RobTaskBean, and both list calls share GetTaskListBean, so the
 * callback has to read the tag to know which reply it has.
 */
package com.jd.mrd.jdhelp.sortingcenter.util;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.sortingcenter.bean.GetTaskListBean;
import com.jd.mrd.jdhelp.sortingcenter.bean.GetTemporaryUserInfoBean;
import com.jd.mrd.jdhelp.sortingcenter.bean.RobTaskBean;
import com.jd.mrd.jdhelp.sortingcenter.bean.TaskDate;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.HashMap;
import java.util.List;

/**
 * 分拣中心临时工任务接口（经网关）。回调的 tag 为方法名，界面按 endsWith(方法名) 区分应答。
 */
public class TaskApi {

	/** 网关服务名 */
	public static final String SERVICE = "com.jd.mrd.sortingcenter.TemporaryTaskService";

	/** 我的任务列表 */
	public static final String GET_TASK_LIST = "getTaskList";
	/** 待领任务列表 */
	public static final String GET_TODO_TASK_LIST = "getTodoTaskList";
	/** 领取任务 */
	public static final String ROB_TASK = "robTask";
	/** 删除（放弃）任务 */
	public static final String DELETE_TASK = "deleteTask";
	/** 人员信息 */
	public static final String GET_TEMPORARY_USER_INFO = "getTemporaryUserInfo";

	/**
	 * 我的任务，pageIndex 从 1 开始
	 */
	public static void getMyTaskList(Context context, IHttpCallBack callBack, int pageIndex, int pageSize) {
		// For example getMyTaskList(ctx, cb, 1, 20) sends method "getTaskList" with a param
		// holding userAccount, pageIndex 1 and pageSize 20.
		HashMap<String, Object> param = accountParam();
		param.put("pageIndex", pageIndex);
		param.put("pageSize", pageSize);
		send(context, callBack, GET_TASK_LIST, param, GetTaskListBean.class);
	}

	/**
	 * 待领任务：serviceType 3 全部、1 装卸、2 分拣；dateList 为各天的时间段，可为 null
	 */
	public static void getTodoTaskList(Context context, IHttpCallBack callBack, int serviceType, List<TaskDate> dateList,
			int pageIndex, int pageSize) {
		HashMap<String, Object> param = accountParam();
		param.put("serviceType", serviceType);
		// A null dateList is left out of the map rather than sent as a null value.
		if (dateList != null) {
			param.put("dateList", dateList);
		}
		param.put("pageIndex", pageIndex);
		param.put("pageSize", pageSize);
		send(context, callBack, GET_TODO_TASK_LIST, param, GetTaskListBean.class);
	}

	public static void robTask(Context context, IHttpCallBack callBack, long taskId) {
		HashMap<String, Object> param = accountParam();
		param.put("taskId", taskId);
		send(context, callBack, ROB_TASK, param, RobTaskBean.class);
	}

	public static void deleteTask(Context context, IHttpCallBack callBack, long taskId) {
		HashMap<String, Object> param = accountParam();
		param.put("taskId", taskId);
		send(context, callBack, DELETE_TASK, param, RobTaskBean.class);
	}

	public static void getTemporaryUserInfo(Context context, IHttpCallBack callBack) {
		send(context, callBack, GET_TEMPORARY_USER_INFO, accountParam(), GetTemporaryUserInfoBean.class);
	}

	/**
	 * Reads the account name anew on each call, so every request carries whoever is logged in at
	 * that moment.
	 */
	private static HashMap<String, Object> accountParam() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("userAccount", CommonBase.getAppUsername());
		return param;
	}

	private static void send(Context context, IHttpCallBack callBack, String method, Object param,
			Class<? extends BusinessBean> resultClass) {
		// The result class tells the request which bean the reply is parsed into.
		BaseRequestBean requestBean = new BaseRequestBean(resultClass);
		HashMap<String, String> body = new HashMap<String, String>();
		body.put("service", SERVICE);
		body.put("alias", "sortingCenter");
		body.put("method", method);
		body.put("appId", BaseConstants.getAppId());
		// The argument map is wrapped in a JSON array with a single element and sent as a string,
		// for example [{"userAccount":…,"taskId":…}]; the key order within the object is not
		// fixed, because the map is a HashMap.
		JSONArray params = new JSONArray();
		params.add(param);
		body.put("param", params.toJSONString());
		// Added last, so any key that the common parameters share with the fields above replaces
		// the value set here.
		body.putAll(BaseConstants.getCommonBodyParams());
		requestBean.setBodyMap(body);
		// The callback tells replies apart by this tag, which is the bare method name.
		requestBean.setTag(method);
		requestBean.setCallBack(callBack);
		requestBean.setShowDialog(true);
		// The request is asynchronous; results arrive through callBack.
		BaseManagment.perHttpRequest(requestBean, context);
	}
}
