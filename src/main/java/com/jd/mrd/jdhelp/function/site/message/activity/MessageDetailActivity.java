/*
 * Shows one message passed in through the intent, then asks the server to update that message's
 * status by calling updateSysMessStatus with its id. onCreate looks up the text views first, and
 * initData then reads the message, fills the views and sends the update. The reply is only logged,
 * so success, a non-200 result and a failure all leave the screen unchanged.
 */
package com.jd.mrd.jdhelp.function.site.message.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.jd.las.jdams.phone.info.message.MessageRequestInfo;
import com.jd.las.jdams.phone.info.message.MessageResponse;
import com.jd.las.jdams.phone.info.message.MessageResponseInfo;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.jdhelp.function.site.sign.bean.SiteHttpRequestBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.request.RequestSender;

import java.util.HashMap;

public class MessageDetailActivity extends BaseActivity implements HttpCallback{
	/**
	 * Set in initData; requestUpdateStatus reads its id and is only called once this is non-null.
	 */
	private MessageResponseInfo messageInfo;
	private TextView titleView4, userView, dateView, contentView;
	private String tag=getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_message_detail);
		getFocusedEditText();
		initData();
	}

	// 请求服务器，更新消息状态
	private void requestUpdateStatus(){
		// The array receives the request as a JSON string rather than an object, so toString
		// writes one quoted string element.
		JSONArray jsonA = new JSONArray();
		MessageRequestInfo info = new MessageRequestInfo();
		info.setJdAccount(PreferenceHelper.getPreferences().getString("app_username", ""));
		info.setMac(SiteConstants.PHONE_MACC);
		// String concatenation turns the id into text for the request.
		info.setId(messageInfo.getId() + "");
		String params=JsonUtil.toJson(info);
		jsonA.add(params);
		SiteHttpRequestBean<JSONArray> requestBean = new SiteHttpRequestBean<JSONArray>();
		final HashMap<String, String> bodyMap= new HashMap<String,String>();
		bodyMap.put("service", "com.jd.las.jdams.phone.action.message.MessageAction");
		bodyMap.put("method", "updateSysMessStatus");
		Logger.debug(tag,"===updateSysMessStatus====请求参数 param:"+ jsonA.toString());
		bodyMap.put("param",jsonA.toString());
		requestBean.setTag("updateSysMessStatus");
		requestBean.setBodyMap(bodyMap);
		requestBean.setCallBack(this);
		requestBean.setType(101);
		// The activity is both context and callback, so the reply reaches onSuccessCallBack or
		// onFailureCallBack below.
		RequestSender.send(requestBean, this);
	}

	public void initData() {
		setTitleText("消息详情");
		initBackButton();
		// The message arrives as a Serializable extra under the key "messageObject". When that
		// extra is absent, the text views are left unfilled and no status update is sent.
		messageInfo = (MessageResponseInfo) getIntent().getSerializableExtra("messageObject");
		if (messageInfo != null) {
			titleView4.setText(messageInfo.getMessageTitle());
			userView.setText(messageInfo.getSendUserName());
			dateView.setText(messageInfo.getBuildTime());
			contentView.setText(messageInfo.getMessageContent());
			requestUpdateStatus();
		}
	}

	/**
	 * 初始化详情页的文本控件
	 */
	public void getFocusedEditText() {
		// These four lookups must happen before initData, which writes into the views.
		titleView4 = (TextView) findViewById(R.id.tv_message_detail_titel);
		userView = (TextView) findViewById(R.id.tv_message_detail_user);
		dateView = (TextView) findViewById(R.id.tv_message_detail_date);
		contentView = (TextView) findViewById(R.id.tv_site_message_list_message);
	}

	@Override
	public void onStartCallBack(String tag) {

	}

	@Override
	public void onCancelCallBack(String tag) {

	}

	@Override
	public void onFailureCallBack(String failureMsg, String tag) {
		// A failed update is only logged, and the user sees nothing.
		Logger.debug(this.tag,"=====onFailureCallBack====tag:"+tag+"=====failureMsg:"+failureMsg);

	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {
		Logger.debug(this.tag,"======onSuccessCallBack======tag:"+ tag+"===t:"+ t.toString());
		// Two levels decide success: the wrapper code must be 0, then the parsed MessageResponse
		// must have code 200. A null MessageResponse counts as a failure and is logged as null.
		WGResponse wgResponse = JsonUtil.parseObject(t.toString(), WGResponse.class);
		if (wgResponse.getCode() == 0) {
			String returnData=wgResponse.getData();
			Logger.debug(this.tag,"===data:"+returnData);
			MessageResponse messageRespone=JsonUtil.parseObject(returnData,MessageResponse.class);

			if (messageRespone!=null&&messageRespone.getCode()==200){
				Logger.debug(this.tag,"===更新成功");
			}else {
				Logger.debug(this.tag,"===messageRespone.getMessage:"+(messageRespone != null ? messageRespone.getMessage() : null));
			}
		}else {
			Logger.debug(this.tag,"=====wgResponse.getMsg()==="+wgResponse.getMsg());
		}

	}
}
