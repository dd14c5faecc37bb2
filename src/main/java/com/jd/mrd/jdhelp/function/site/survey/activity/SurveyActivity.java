/*
 * Lists survey questionnaires for the current account. onCreate binds the layout, finds the
 * ListView and builds the login helper, then calls initData, which wraps researchList in an
 * adapter and requests the list; onRestart repeats the request. The response arrives in
 * onSuccessCallBack, which unwraps a gateway envelope (code 0) and then an inner JSON object (code
 * 200) before refilling researchList in place and notifying the adapter. A failure at either
 * level, or a network failure, shows a centered long toast.
 */
package com.jd.mrd.jdhelp.function.site.survey.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.las.jdams.phone.info.research.ResearchResponseInfo;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.jdhelp.function.site.bean.SiteNewHttpRequestBean;
import com.jd.mrd.jdhelp.function.site.survey.adapter.SurveyHistoryAdapter;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.request.RequestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jd.wjlogin_sdk.common.WJLoginHelper;

/**
 * 问卷调研
 *
 */
public class SurveyActivity extends BaseActivity implements
		View.OnClickListener, HttpCallback {
    private String tag6 = getClass().getSimpleName();
	private ListView listView;// 历史调研问卷
	private SurveyHistoryAdapter adapter;
	/**
	 * Shared with the adapter, so it is refilled in place rather than replaced.
	 */
	private List<ResearchResponseInfo> researchList = new ArrayList<ResearchResponseInfo>();
	public WJLoginHelper loginHelper;

	@Override
	public void onCancelCallBack(String arg0) {
	}

	@Override
	public void onFailureCallBack(String s, String arg1) {
        Logger.log(tag6, " onFailureCallBack===" + s);
		Toast toast = Toast.makeText(getApplicationContext(), "网络异常或当前无网络，请稍后再试",
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public void onStartCallBack(String tag) {

	}

	@Override
	public <T> void onSuccessCallBack(T object, String tag) {
		// There are two layers of status. For example, outer code 0 with data
		// {"code":200,"data":[...]} refills the list. Outer 0 with any inner code other than 200
		// shows the inner message. Any outer code other than 0 shows a generic error.
		WGResponse wgResponse = JsonUtil.fromJson(object.toString(),
				WGResponse.class);
		if (0 == wgResponse.getCode()) {
			String data = wgResponse.getData();
			Logger.log(tag6, "====data:" + data);
			JSONObject jsonObject = (JSONObject) JSONObject.parse(data);
			int code = jsonObject.getInteger("code");
			if (code == 200) {
				// Only the getResearch tag is handled; responses with other tags are dropped after
				// passing the code checks.
				if (tag.endsWith("getResearch")) {
					if (!TextUtils.isEmpty(data)) {
						String dataStr = jsonObject.getString("data");
						// Clearing first keeps a refresh from onRestart from duplicating entries.
						researchList.clear();
						researchList.addAll(JsonUtil.fromJsonList(dataStr,
								ResearchResponseInfo.class));
						adapter.notifyDataSetChanged();
					}
				}
			} else {
				Logger.log(tag6, "===获取失败:===" + wgResponse.getCode() + ":" + wgResponse.getMsg());
				Toast toast = Toast.makeText(getApplicationContext(),
						"请求问卷调研数据失败，" + jsonObject.getString("message"),
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else {
			Logger.log(tag6, "=====wgResponse.getMsg()===" + wgResponse.getCode() + ":" + wgResponse.getMsg());
			Toast toast = Toast.makeText(getApplicationContext(), "请求数据失败！",
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_survey_layout);
		getFocusedEditText();

		// Created before initData because the adapter receives it.
		loginHelper = new WJLoginHelper(this, JdHelpApp.getClientInfo());

		initData();
	}

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(tag6, "onRestart");
        // Reloads the list each time the activity comes back after being stopped.
        requestResearch();
    }

    public void initData() {
		adapter = new SurveyHistoryAdapter(SurveyActivity.this, researchList, loginHelper);
		listView.setAdapter(adapter);
		requestResearch();
	}

	// 获取问卷调研
	private void requestResearch() {
		JSONArray param = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("jdAccount", PreferenceHelper.getPreferences().getString("app_username",""));
		jsonObject.put("mac", SiteConstants.PHONE_MACC);
		jsonObject.put("status", 0);
		param.add(jsonObject);

		SiteNewHttpRequestBean<Object> request = new SiteNewHttpRequestBean<Object>();
		HashMap<String, String> body = new HashMap<String, String>();
		body.put("service", "com.jd.las.jdams.phone.action.research.ResearchPhoneAction");
		body.put("method", "getResearch");
		Logger.log(tag6, "====getResearch===param 请求参数：" + param.toString());
		body.put("param", param.toString());
		request.setTag("getResearch");
		request.setBodyMap(body);
		request.setCallBack(this);
		request.setType(101);

		RequestSender.send(request, this);
	}

	/**
	 * Sets the title and back button and finds the ListView. It must run before initData, which
	 * calls setAdapter on it.
	 */
	public void getFocusedEditText() {
		setTitleText("调研问卷");
		initBackButton();

		listView = (ListView) findViewById(R.id.survey_history_listview);
	}
}
