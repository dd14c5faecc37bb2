/*
 * Shows a queue entry that is waiting for an evaluation or has already been evaluated, and
 * collects the evaluation. The "status" extra from the intent decides both which layout is visible
 * (the rating form or the completed view) and whether the stored scores are loaded into the rating
 * bars when the getEvaluate reply arrives. Pressing submit checks that all four bars have at least
 * one star, truncates each score to an int and sends an evaluateWareHouse request. A true reply
 * closes the screen. The complaint link opens the feedback screen and closes this one.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.gardenentrysignin.adapter.QueueDetailOrderNoListAdapter;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.Evaluate;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.OrderDetailEvaluateResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SignParam;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SmcWsBooleanResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.WareHouseEvaluateInfo;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInSendRequestControl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SignQueueEvaluateDetailActivity extends BaseActivity {
	/** 排队单信息 */
	private TextView zoneNoView;
	private TextView warehouseView;
	private TextView signIdView;
	private TextView businessIdView;
	private TextView stateView;
	private TextView queueChannelView;
	private ListView orderNoListView;
	/** 待评价 */
	private RatingBar totalSatisfactionBar;
	private RatingBar zoneManagementBar;
	private RatingBar serviceAttitudeBar;
	private RatingBar receiveRateBar;
	private RelativeLayout commitEvaluationLayout;
	/** 已评价 */
	private RelativeLayout evaluationCompletedLayout;
	private Button commitButton;

	private TextView complaintView;
	private QueueDetailOrderNoListAdapter orderNoAdapter;
	/** 评价状态 5：未评价，7：已评价 */
	private int evaluateStatus = 2;

	/**
	 * Kept as a field because the submit handler in onClick sends it later; zoneNo is needed only
	 * for the first request and stays local.
	 */
	private String signId = "";
	/** 订单号列表 */
	private List<String> bookNos;

	public SignQueueEvaluateDetailActivity() {
		bookNos = new ArrayList<String>();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_queue_detail_evaluate);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("仓库详情");
		zoneNoView = (TextView) findViewById(R.id.tv_zone_no);
		warehouseView = (TextView) findViewById(R.id.tv_warehouse);
		signIdView = (TextView) findViewById(R.id.tv_sign_id);
		businessIdView = (TextView) findViewById(R.id.tv_business_id);
		stateView = (TextView) findViewById(R.id.tv_state);
		queueChannelView = (TextView) findViewById(R.id.tv_queue_channel);
		orderNoListView = (ListView) findViewById(R.id.lv_order_no);

		commitEvaluationLayout = (RelativeLayout) findViewById(R.id.rv_commit_evaluation);
		evaluationCompletedLayout = (RelativeLayout) findViewById(R.id.rv_evaluation_completed);
		commitButton = (Button) findViewById(R.id.btn_commit_evaluation);
		complaintView = (TextView) findViewById(R.id.tv_complaint);

		totalSatisfactionBar = (RatingBar) findViewById(R.id.rating_total_satisfaction);
		zoneManagementBar = (RatingBar) findViewById(R.id.rating_zone_management);
		serviceAttitudeBar = (RatingBar) findViewById(R.id.rating_service_attitude);
		receiveRateBar = (RatingBar) findViewById(R.id.rating_receive_rate);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		evaluateStatus = getIntent().getIntExtra("status", 2);
		// Every value other than 5, including the default 2, shows the completed layout instead of
		// the rating form.
		if (evaluateStatus == 5) {
			commitEvaluationLayout.setVisibility(View.VISIBLE);
			evaluationCompletedLayout.setVisibility(View.GONE);
		} else {
			commitEvaluationLayout.setVisibility(View.GONE);
			evaluationCompletedLayout.setVisibility(View.VISIBLE);
		}

		signId = getIntent().getStringExtra("signId");
		String zoneNo = getIntent().getStringExtra("zoneNo");
		SignParam param = new SignParam();
		param.setUserPin(CommonBase.getAppUsername());
		param.setSignId(signId);
		param.setZoneNo(zoneNo);
		// The reply is handled in onSuccessCallBack under a tag ending in "getEvaluate"; the zone
		// name is filled in immediately from the intent.
		GardenEntrySignInSendRequestControl.getEvaluate(this, this, param);
		zoneNoView.setText(getIntent().getStringExtra("zoneName"));

		orderNoAdapter = new QueueDetailOrderNoListAdapter(this, bookNos);
		orderNoListView.setAdapter(orderNoAdapter);
	}

	@Override
	public void setListener() {
		// Both views share this activity as their listener, and onClick tells them apart by view
		// id.
		commitButton.setOnClickListener(this);
		complaintView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_commit_evaluation) {
			// 提交评价内容
			float total = totalSatisfactionBar.getRating();
			// The bars are checked in order and the first one below one star shows its own toast
			// and stops the submission; e.g. total 3 with management 0 shows only the management
			// message and sends nothing.
			if (total < 1) {
				toast("请对整体满意度进行评分", Toast.LENGTH_SHORT);
				return;
			}
			float zoneManagement = zoneManagementBar.getRating();
			if (zoneManagement < 1) {
				toast("请对园区管理进行评分", Toast.LENGTH_SHORT);
				return;
			}
			float serviceAttitude = serviceAttitudeBar.getRating();
			if (serviceAttitude < 1) {
				toast("请对服务态度进行评分", Toast.LENGTH_SHORT);
				return;
			}
			float receiveRate = receiveRateBar.getRating();
			if (receiveRate < 1) {
				toast("请对收货效率进行评分", Toast.LENGTH_SHORT);
				return;
			}
			// Unlike the fetch in initData, the submit parameters carry only the user and signId,
			// with no zoneNo.
			SignParam param = new SignParam();
			param.setUserPin(CommonBase.getAppUsername());
			param.setSignId(signId);
			Evaluate evaluate = new Evaluate();
			// The (int) cast truncates any fractional rating, e.g. 3.5 becomes 3.
			evaluate.setSatisfaction((int) total);
			evaluate.setManagement((int) zoneManagement);
			evaluate.setService((int) serviceAttitude);
			evaluate.setEfficiency((int) receiveRate);
			param.setEvaluate(evaluate);
			GardenEntrySignInSendRequestControl.evaluateWareHouse(this, this,
					param);
		} else if (v.getId() == R.id.tv_complaint) {
			// 跳到到建议与投诉界面
			Intent intent = new Intent();
			intent.setClass(SignQueueEvaluateDetailActivity.this,
					SignAdviseFeedbackActivity.class);
			startActivity(intent);
			// Finishing here removes this screen, so pressing back on the feedback screen skips
			// past it.
			this.finish();
		}
	}

	@Override
	public <T> void onSuccessCallBack(T result, String acationTag) {
		super.onSuccessCallBack(result, acationTag);
		if (acationTag.endsWith("getEvaluate")) {
			OrderDetailEvaluateResponse response = (OrderDetailEvaluateResponse) result;
			if (response != null) {
				WareHouseEvaluateInfo info = response.getData();
				// Stored scores are shown only for status 7. setIsIndicator(true) makes each bar
				// read-only, and the star count is set to the score itself, so a satisfaction of 4
				// shows four stars, all filled.
				if (evaluateStatus == 7) {
					Evaluate evaluate = info.getEvaluate();
					totalSatisfactionBar.setIsIndicator(true);
					totalSatisfactionBar.setNumStars(evaluate.getSatisfaction());
					totalSatisfactionBar.setRating(evaluate.getSatisfaction());
					zoneManagementBar.setIsIndicator(true);
					zoneManagementBar.setNumStars(evaluate.getManagement());
					zoneManagementBar.setRating(evaluate.getManagement());
					serviceAttitudeBar.setIsIndicator(true);
					serviceAttitudeBar.setNumStars(evaluate.getService());
					serviceAttitudeBar.setRating(evaluate.getService());
					receiveRateBar.setIsIndicator(true);
					receiveRateBar.setNumStars(evaluate.getEfficiency());
					receiveRateBar.setRating(evaluate.getEfficiency());
				}
				warehouseView.setText(info.getWhName());
				signIdView.setText(info.getSignNo());
				businessIdView.setText(info.getBizCode());
				if (info.getStatus() == 1) {
					stateView.setText("早到");
				} else if (info.getStatus() == 2) {
					stateView.setText("准时");
				} else {
					stateView.setText("晚到");
				}
				queueChannelView.setText(info.getChannelType());
				// Same comma split and in-place refill of the shared list as in the other detail
				// screens; an empty string gives one empty entry.
				String[] ids = info.getBookNo().split(",");
				bookNos.clear();
				bookNos.addAll(Arrays.asList(ids));
				orderNoAdapter.notifyDataSetChanged();
			}
		} else if (acationTag.endsWith("evaluateWareHouse")) {
			SmcWsBooleanResponse response = (SmcWsBooleanResponse) result;
			// Only a non-null reply whose data is true shows the success toast and closes the
			// screen; any other reply leaves the screen open with no message.
			if (response != null && response.getData()) {
				toast("提交评价成功！", Toast.LENGTH_SHORT);
				this.finish();
			}
		}
	}
}
