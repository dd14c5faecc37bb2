/*
 * Builds and sends day-change requests through JDWGSendHttp. Each method sets the remote path,
 * which is also the tag the callback receives, and a TypeReference that tells the parser the shape
 * of the response data. It also sets a body and the caller's callback. The list queries send the
 * page number with a fixed page size of 10.
 */
package com.jd.mrd.jdhelp.daychange.request;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.jd.mrd.jdhelp.base.jdwg.JDWGSendHttp;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.jdhelp.daychange.base.DayChangeRequestBean;
import com.jd.mrd.jdhelp.daychange.bean.JsfPage;
import com.jd.mrd.jdhelp.daychange.bean.UserTaskDetailDto;
import com.jd.mrd.jdhelp.daychange.bean.UserTaskListDto;
import com.jd.mrd.jdhelp.daychange.bean.UserTaskMainDto;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

/**
 * 日内调网关请求。path 即远程方法名，也是回调的 tag
 */
public class DayChangeRequest {

	/**
	 * 每页条数
	 */
	public static final int PAGE_SIZE = 10;

	/**
	 * 新建任务，应答 data 为新建的任务
	 */
	public static void addUserTaskMain(Context context, UserTaskMainDto dto, IHttpCallBack callBack) {
		DayChangeRequestBean requestBean = new DayChangeRequestBean(context);
		requestBean.setPath("addUserTaskMain");
		// The parameterised TypeReference keeps the nested generic type, so the response data can
		// be cast to the matching bean in the callback.
		requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<UserTaskListDto>>() {
		});
		requestBean.setBody(dto);
		requestBean.setCallBack(callBack);
		JDWGSendHttp.send(requestBean);
	}

	/**
	 * 按条件分页查询任务列表，应答 data 为 JsfPage&lt;UserTaskListDto&gt;
	 */
	public static void getUserTaskList(Context context, int pageIndex, UserTaskListDto queryDto, IHttpCallBack callBack) {
		DayChangeRequestBean requestBean = new DayChangeRequestBean(context);
		// The path differs from the method name, so callbacks must match on "getUserTaskMain" and
		// not on "getUserTaskList".
		requestBean.setPath("getUserTaskMain");
		requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<JsfPage<UserTaskListDto>>>() {
		});
		requestBean.setBody(queryDto, pageIndex, PAGE_SIZE);
		requestBean.setCallBack(callBack);
		JDWGSendHttp.send(requestBean);
	}

	/**
	 * 分页查询任务下的员工，type 1：已入职 0：未入职，应答 data 为 JsfPage&lt;UserTaskDetailDto&gt;
	 */
	public static void getUserTaskDetailList(Context context, int pageIndex, String taskCode, int type, IHttpCallBack callBack) {
		DayChangeRequestBean requestBean = new DayChangeRequestBean(context);
		requestBean.setPath("getUserTaskDetail");
		requestBean.setTypeReference(new TypeReference<JDBusinessCodeBean<JsfPage<UserTaskDetailDto>>>() {
		});
		// The body takes the task code, employee type, page number and page size in that order;
		// DayChangeEmployeeListFragment matches responses by this path.
		requestBean.setBody(taskCode, type, pageIndex, PAGE_SIZE);
		requestBean.setCallBack(callBack);
		JDWGSendHttp.send(requestBean);
	}
}
