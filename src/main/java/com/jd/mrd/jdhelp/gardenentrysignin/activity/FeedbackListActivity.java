/*
 * Loads the current user's feedback work orders, reverses their order, and lists them. Tapping a
 * row remembers its position and opens FeedbackDetailActivity for result, passing the row's work
 * order. When that screen reports a confirmed reply, the remembered row's status is changed
 * locally, so the list reflects it without a new request.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.gardenentrysignin.adapter.FeedbackListAdapter;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SimpleWoInfoDto;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInSendRequestControl;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.tencent.stat.StatService;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 反馈列表页
 */
public class FeedbackListActivity extends BaseActivity {
	private String className = getClass().getSimpleName();

	private ListView listView;
	/** 工单列表 */
	private List<SimpleWoInfoDto> woInfos;
	/** 选中的工单 */
	private int selectedPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_activity_feedback_list);
		StatService.trackCustomKVEvent(FeedbackListActivity.this,
				"tc_warehousing_feedback_history", null);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		listView = (ListView) findViewById(R.id.lv_feedback);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBarTitel("历史反馈");
		setBackBtn();
		GardenEntrySignInSendRequestControl.querySimpleWosByUser(this,this);
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectedPosition = position;
				Intent intent = new Intent(FeedbackListActivity.this, FeedbackDetailActivity.class);
				intent.putExtra("woInfo", (Serializable) woInfos.get(position));
				// Request code 0 is the only code onActivityResult handles.
				startActivityForResult(intent, 0);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// woInfos is still null if the screen was recreated and the list has not reloaded yet;
		// the reload then brings the current statuses from the server.
		if (requestCode == 0 && resultCode == RESULT_OK && woInfos != null) {
			// A missing extra counts as resolved: true sets 220 (shown as completed), false sets
			// 80 (shown as pending reply).
			boolean isResolved = data.getBooleanExtra("isResolved", true);
			woInfos.get(selectedPosition).setWoStatus(isResolved ? 220 : 80);
			((BaseAdapter) (listView.getAdapter())).notifyDataSetChanged();
		}
	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		if (tag.endsWith("getSimpleWosByUser")) {
			WGResponse wgResponse = MyJSONUtil.parseObject(result.toString(), WGResponse.class);
			if (wgResponse.getCode() == 0) {
				woInfos = MyJSONUtil.parseArray(wgResponse.getData(), SimpleWoInfoDto.class);
				// The rows are shown in the reverse of the server's order.
				Collections.reverse(woInfos);
				FeedbackListAdapter adapter = new FeedbackListAdapter(woInfos, this);
				listView.setAdapter(adapter);
			} else {
				onFailureCallBack(wgResponse.getMsg(), tag);
			}
		}
	}
}
