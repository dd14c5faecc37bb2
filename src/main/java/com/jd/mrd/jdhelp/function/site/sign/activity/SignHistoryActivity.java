/*
 * Shows today's sign-in records for the logged-in account. onCreate looks up the views, routes the
 * back button to onClick, and setupList binds a HistoryAdapter to the signatures list before
 * sending the query. The reply is checked at two levels: gateway code 0, then a code of 200 inside
 * the data. On success the same signatures list is cleared and refilled, and the adapter is told
 * to redraw.
 */
package com.jd.mrd.jdhelp.function.site.sign.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.las.jdams.phone.info.common.AmsSignature;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.jdhelp.function.site.sign.adapter.HistoryAdapter;
import com.jd.mrd.jdhelp.function.site.sign.bean.SiteHttpRequestBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.request.RequestSender;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SignHistoryActivity extends BaseActivity implements HttpCallback {
	private ImageView backButton;
	ListView historyListView;
	private String logTag = getClass().getSimpleName();

	private HistoryAdapter historyAdapter;

	/** 打卡记录列表 */
	private ArrayList<AmsSignature> signatures = new ArrayList<AmsSignature>();

	/**
	 * 查询签到打卡记录
	 */
	@SuppressLint("SimpleDateFormat")
	private void requestHistory() {
		JSONArray paramArray = new JSONArray();
		JSONObject param = new JSONObject();
		long currentTime = System.currentTimeMillis();
		// Only the current day is queried, formatted as yyyy-MM-dd from the device clock.
		param.put("signatureTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(currentTime)));
		// One page starting at 0, holding at most 100 records.
		param.put("pageNo", 0);
		param.put("pageSize", 100);
		param.put("mac", SiteConstants.PHONE_MACC);
		param.put("jdAccount", PreferenceHelper.getPreferences().getString("app_username", ""));
		paramArray.add(param);
		SiteHttpRequestBean request = new SiteHttpRequestBean();
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", "com.jd.las.jdams.phone.action.signature.FindSignatureAction");
		bodyMap.put("method", "findSignatureInfo");
		Logger.debug(logTag, "====findSignatureInfo===param 请求参数：" + paramArray.toString());
		bodyMap.put("param", paramArray.toString());
		// onSuccessCallBack checks this tag with endsWith before filling the list.
		request.setTag("findSignatureInfo");
		request.setBodyMap(bodyMap);
		request.setCallBack(this);
		request.setType(101);
		RequestSender.send(request, this);
	}

	public void setupList() {
		// The adapter is attached before the request, so the reply only needs
		// notifyDataSetChanged.
		historyAdapter = new HistoryAdapter(this, signatures);
		historyListView.setAdapter(historyAdapter);
		requestHistory();
	}

	public void bindListeners() {
		// Clicks go to onClick below, which closes the screen when the back button is tapped.
		backButton.setOnClickListener(this);
	}

	public void getFocusedEditText() {
		backButton = (ImageView) findViewById(R.id.sign_history_back);
		historyListView = (ListView) findViewById(R.id.sign_history_listview);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.sign_history_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_history_layout);
		getFocusedEditText();
		bindListeners();
		setupList();
	}

	@Override
	public void onCancelCallBack(String tag) {
	}

	@Override
	public void onStartCallBack(String tag) {
	}

	@Override
	public <T> void onSuccessCallBack(T resultEntity, String tag) {
		WGResponse wgResponse = JsonUtil.fromJson(resultEntity.toString(), WGResponse.class);
		if (wgResponse.getCode() == 0) {
			String data = wgResponse.getData();
			Logger.debug(logTag, "====data:" + data);
			JSONObject jarr = JsonUtil.parseObject(data);
			// A payload that does not parse to an object gives a null code and takes the failure
			// branch.
			Integer code = jarr == null ? null : jarr.getInteger("code");
			if (code != null && code == 200) {
				// 查询打卡记录
				if (tag.endsWith("findSignatureInfo") && !TextUtils.isEmpty(data)) {
					// The data is parsed again to read amsSignatureList as a raw string, which is
					// then parsed into AmsSignature items.
					String obj = JsonUtil.parseObject(data).getString("amsSignatureList");
					// Clearing first means each reply replaces the list instead of adding to it.
					signatures.clear();
					List<AmsSignature> list = JsonUtil.parseArray(obj, AmsSignature.class);
					signatures.addAll(list);
					historyAdapter.notifyDataSetChanged();
				}
			} else {
				Logger.debug(logTag, "===获取打卡记录失败:===" + wgResponse.getCode() + ":" + wgResponse.getMsg());
				Toast toast = Toast.makeText(getApplicationContext(), "获取打卡记录失败", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else {
			Logger.debug(logTag, "=====wgResponse.getMsg()===" + wgResponse.getCode() + ":" + wgResponse.getMsg());
			Toast toast = Toast.makeText(getApplicationContext(), "请求网络异常", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	public void onFailureCallBack(String tag, String reason) {
	}
}
