/*
 * Screen that shows one collection job, passed in as a serialized ReceiveJobDto extra, and opens
 * that job's waybill list. onCreate runs setContentView, then view lookup, then filling from the
 * extra, then listener wiring. The order matters because initData writes into the TextViews that
 * initView finds.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DateUtils;

/**
 * 揽收任务详情：任务号、揽收时间、寄件人及地址、运单数和包裹数；"查看运单"进入任务的运单列表
 */
public class ReceiveJobDetailActivity extends BaseActivity {

	private ReceiveJobDto receiveJobDto;
	private TextView jobCodeView, timeView, senderView, addressView, countView;
	private Button transBillButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.deliveryfleet_activity_receive_job_detail);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("揽收任务详情");
		jobCodeView = (TextView) findViewById(R.id.tv_receive_job_code);
		timeView = (TextView) findViewById(R.id.tv_receive_job_time);
		senderView = (TextView) findViewById(R.id.tv_receive_job_sender);
		addressView = (TextView) findViewById(R.id.tv_receive_job_address);
		countView = (TextView) findViewById(R.id.tv_receive_job_count);
		transBillButton = (Button) findViewById(R.id.btn_receive_job_transbill);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// If the extra is missing or stored under another key, receiveJobDto stays null. The views
		// then keep their layout text, and a later button click does nothing.
		receiveJobDto = (ReceiveJobDto) getIntent().getSerializableExtra("receiveJobDto");
		if (receiveJobDto == null) {
			return;
		}
		jobCodeView.setText(receiveJobDto.getReceiveJobCode());
		// Both ends use the same minute-precision pattern, joined by a spaced hyphen.
		timeView.setText(DateUtils.formatDate(receiveJobDto.getReceiveBeginTime(), "yyyy-MM-dd HH:mm") + " - "
				+ DateUtils.formatDate(receiveJobDto.getReceiveEndTime(), "yyyy-MM-dd HH:mm"));
		senderView.setText(receiveJobDto.getSenderName() + " " + receiveJobDto.getSenderPhone());
		addressView.setText(receiveJobDto.getBeginAddress());
		// String concatenation turns a null transbillAmount into the text null, while
		// packageAmount, an int, shows 0 when absent.
		countView.setText("运单 " + receiveJobDto.getTransbillAmount() + " 单，包裹 " + receiveJobDto.getPackageAmount() + " 件");
	}

	@Override
	public void setListener() {
		transBillButton.setOnClickListener(this);
	}

	/**
	 * Checks the button id and the DTO together, then forwards the same DTO under the key initData
	 * reads, so the next screen can read it the same way.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_receive_job_transbill && receiveJobDto != null) {
			Intent intent = new Intent(this, B2BReceiveTransBillListActivity.class);
			intent.putExtra("receiveJobDto", receiveJobDto);
			startActivity(intent);
		}
	}
}
