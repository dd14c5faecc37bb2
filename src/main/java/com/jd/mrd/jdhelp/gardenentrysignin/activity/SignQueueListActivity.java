/*
 * Lists the current user's sign-in records and routes each record to the matching detail screen. A
 * checkQueueExists request is sent from initData and again from every onResume. Because onResume
 * follows onCreate, the request goes out twice on first display, and again each time the user
 * returns from a detail screen. The reply refills the shared records list and fills the header
 * from the first record. If there are no records, the screen closes. Cancelling asks for
 * confirmation, sends signCancel with the business code taken from the first record, and on
 * success goes back to the sign-in home screen.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.gardenentrysignin.adapter.SignQueueListAdapter;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.CheckQueueResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SignParam;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SignRecord;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SmcWsBooleanResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInSendRequestControl;

import java.util.ArrayList;
import java.util.List;

public class SignQueueListActivity extends BaseActivity {
	
	/** 园区名称 */
	private TextView zoneNameView;
	/** 签到时间 */
	private TextView signTimeView;
	/** 签到单号 */
	private TextView signIdView;
	/** 商家 */
	private TextView businessIdView;
	private ListView queueListView;
	private Button cancelSignInButton;

	/** 列表适配器 */
	private SignQueueListAdapter queueListAdapter;
	/** 保存签到记录 */
	private List<SignRecord> records;
	/** 签到商家编码 */
	private String bizCode = "";

	public SignQueueListActivity() {
		records = new ArrayList<SignRecord>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_queue);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("签到&排队");
		zoneNameView = (TextView) findViewById(R.id.tv_zone_name);
		signTimeView = (TextView) findViewById(R.id.tv_sign_time);
		signIdView = (TextView) findViewById(R.id.tv_sign_id);
		businessIdView = (TextView) findViewById(R.id.tv_business_id);
		queueListView = (ListView) findViewById(R.id.lv_queue_list);
		cancelSignInButton = (Button) findViewById(R.id.btn_cancel_sign_in);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		queueListAdapter = new SignQueueListAdapter(this, records);
		queueListView.setAdapter(queueListAdapter);
		// Cleared before the request so the adapter shows an empty list until the reply arrives.
		records.clear();
		SignParam param = new SignParam();
		param.setUserPin(CommonBase.getAppUsername());
		GardenEntrySignInSendRequestControl.checkQueueExists(this, this, param);
	}

	@Override
	public void setListener() {
		queueListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent();
				// The record fields are passed as extras. "signId", "zoneNo", "zoneName" and
				// "status" are the ones the detail screens read; dcNo and whNo are turned into
				// strings by concatenation.
				intent.putExtra("signId",
						records.get(position).getSignId());
				intent.putExtra("zoneName", records.get(position)
						.getZoneName());
				intent.putExtra("status", records.get(position)
						.getStatus());
				intent.putExtra("zoneNo", records.get(position)
						.getZoneNo());

				intent.putExtra("dcNo", ""
						+ records.get(position).getDcNo());
				intent.putExtra("bizNo", records.get(position)
						.getBizCode());
				intent.putExtra("whNo", ""
						+ records.get(position).getWhNo());

				// 根据叫号状态分别跳到叫号中、排队中和待评价界面
				if (records.get(position).getStatus() == 1) {
					intent.setClass(SignQueueListActivity.this,
							SignQueueCalledDetailActivity.class);
				} else if (records.get(position).getStatus() == 5
						|| records.get(position).getStatus() == 7) {
					intent.setClass(SignQueueListActivity.this,
							SignQueueEvaluateDetailActivity.class);
				} else {
					intent.setClass(SignQueueListActivity.this,
							SignQueueNotCalledDetailNewActivity.class);
				}
				startActivity(intent);
			}
		});
		cancelSignInButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_cancel_sign_in) {
			showCancelDialog();
		}
	}

	@Override
	public <T> void onSuccessCallBack(T result, String acationTag) {
		super.onSuccessCallBack(result, acationTag);
		if (acationTag.endsWith("checkQueueExists")) {
			CheckQueueResponse response = (CheckQueueResponse) result;
			// A null or empty list closes this screen. Otherwise the header shows only the first
			// record, e.g. with two records for different zones, only the first zone's name
			// appears.
			if (response.getData() != null && !response.getData().isEmpty()) {
				records.clear();
				records.addAll(response.getData());
				queueListAdapter.notifyDataSetChanged();
				zoneNameView
						.setText(response.getData().get(0).getZoneName());
				signIdView.setText(response.getData().get(0).getSignNo());
				businessIdView
						.setText(response.getData().get(0).getBizCode());
				// The cancel request uses this code, so it targets the business code of the first
				// record only.
				bizCode = response.getData().get(0).getBizCode();
			} else {
				// 没有签到记录时关闭当前页面
				this.finish();
			}
			queueListAdapter.notifyDataSetChanged();
		} else if (acationTag.endsWith("signCancel")) {
			SmcWsBooleanResponse info = (SmcWsBooleanResponse) result;
			// A true result leads to the sign-in home screen and closes this one; a false result
			// only shows the failure toast.
			if (info.getData()) {
				toast("取消签到成功！", Toast.LENGTH_SHORT);
				// 跳到签到首页
				Intent intent = new Intent();
				intent.setClass(SignQueueListActivity.this,
						SignInActivity.class);
				startActivity(intent);
				this.finish();
			} else {
				toast("取消签到失败！", Toast.LENGTH_SHORT);
			}
		}
	}

	/**
	 * 显示取消签到提示框
	 */
	protected void showCancelDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认取消此签到单吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					// 添加确定按钮监听
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SignParam param = new SignParam();
						param.setUserPin(CommonBase.getAppUsername());
						param.setBizCode(bizCode);
						GardenEntrySignInSendRequestControl.signCancel(
								SignQueueListActivity.this,
								SignQueueListActivity.this, param);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					// 添加返回按钮
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SignParam param = new SignParam();
		param.setUserPin(CommonBase.getAppUsername());
		GardenEntrySignInSendRequestControl.checkQueueExists(this, this, param);
	}
}
