/*
 * Lets the operator register a pick-up against one master bill. onCreate binds the views,
 * pre-fills the package number from a "packageNum" extra, and requests the master bill detail for
 * the "billCode" extra. Both server replies arrive in onSuccessCallBack, which picks its branch by
 * the ending of the tag string. The detail branch fills the flight fields, stores tplBillCode and
 * pre-fills the received amount. The scan icon fills the package number through onActivityResult,
 * the abnormal button opens ExcepetionRegisterActivity, and the confirm button validates, asks for
 * confirmation and submits the arrival info. The submit branch then shows the server message and
 * closes the screen.
 */
package com.jd.mrd.jdhelp.airlineexpress.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.base.AirlineBaseActivity;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirArriveInfoDtoParam;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirBillCondtionDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTplBillDto;
import com.jd.mrd.jdhelp.airlineexpress.request.AirlineexpressRequest;
import com.jd.mrd.jdhelp.airlineexpress.utils.AirlineExpressDialogUtil;
import com.jd.mrd.jdhelp.airlineexpress.view.EditDelText;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.scan.CaptureActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

//提货登记页面
public class PickUpRegisterDetailActivity extends AirlineBaseActivity
{

	// 主运单号
	private TextView tplBillCodeText;
	/**
	 * Hidden in initView, because on this screen tv_transbillCode already carries the master bill
	 * code.
	 */
	private TextView companyBillCodeText;
	//航班号
	private TextView airlineNoText;
	//起飞时间
	private TextView beginTimeText;
	//起飞机场
	private TextView beginAirportNameText;
	//抵达时间
	private TextView arriveTimeText;
	//抵达机场
	private TextView endAirportNameText;
	//提货件数
	private EditDelText receiveAmountInput;
	//包裹号
	private EditDelText packageNumInput;
	//扫描包裹号图标
	private ImageView scanPackageIcon;
	//备注
	private EditText remarkInput;
	// 备注 文本提示
	private TextView remarkCountText;
	//异常登记
	private Button abnormalRegisterButton;
	//确认提货
	private Button confirmButton;
	// 计划提货时间
	private TextView planPickupTimeText;
	// 预计提货时间
	private TextView expectPickupTimeText;
	// 发货备注
	private TextView sendRemarkText;
	
	//打开scan 页面
	private final int scanRequestCode = 101;
	//主运单号
	private String tplBillCode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.airlineexpress_activity_pickup_register_detail);
		this.initView(savedInstanceState);
		this.initData(savedInstanceState);
		this.setListener();
	}
	
	/**
	 * 初始化布局
	 */
	@Override
	public void initView(Bundle savedInstanceState)
	{
		setBarTitel("提货登记详情");
		setBackBtn();
		tplBillCodeText = (TextView) findViewById(R.id.tv_transbillCode);
		companyBillCodeText = (TextView) findViewById(R.id.tv_company_billcode);
		// The row is hidden so that only the master bill code line appears.
		companyBillCodeText.setVisibility(View.GONE);
		airlineNoText = (TextView) findViewById(R.id.tv_airline_no);
		beginTimeText = (TextView) findViewById(R.id.tv_airline_begin_time);
		beginAirportNameText = (TextView) findViewById(R.id.tv_beginAirportName);
		arriveTimeText = (TextView) findViewById(R.id.tv_airline_arrive_time);
		endAirportNameText = (TextView) findViewById(R.id.tv_endAirportName);
		receiveAmountInput = (EditDelText) findViewById(R.id.et_receiveCargoAmount);
		packageNumInput = (EditDelText) findViewById(R.id.et_packageNum);
		scanPackageIcon = (ImageView) findViewById(R.id.iv_scan_packageNum);
		remarkInput = (EditText) findViewById(R.id.et_remark);
		remarkCountText = (TextView) findViewById(R.id.tv_remark_num);
		abnormalRegisterButton = (Button) findViewById(R.id.btn_abnormal_register);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		// The activity itself is the click listener, and its onClick tells the buttons apart by
		// reference.
		abnormalRegisterButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		planPickupTimeText = (TextView) findViewById(R.id.tv_plan_pickup_time);
		expectPickupTimeText = (TextView) findViewById(R.id.tv_expect_pickup_time);
		sendRemarkText = (TextView) findViewById(R.id.tv_sendgoods_remark);
	}
	/**
	 * 初始化数据
	 */
	@Override
	public void initData(Bundle savedInstanceState)
	{
		String billCode = getIntent().getStringExtra("billCode");
		String packageNumData = getIntent().getStringExtra("packageNum");
		// Pre-filled before the request, so a package number passed in stays even if the bill
		// detail never loads.
		if(!TextUtils.isEmpty(packageNumData)){
			packageNumInput.setText(packageNumData);
		}
		if (!TextUtils.isEmpty(billCode))
		{
			AirBillCondtionDto dto = new AirBillCondtionDto();
			dto.setBillCode(billCode);
			// tplBillCode stays empty until this detail reply arrives. Until then the
			// abnormal-register button refuses with a toast.
			AirlineexpressRequest.getAirTplBillDetail(this, dto, this);

		}

	}
	/**
	 * 设置监听器
	 */
	@Override
	public void setListener()
	{

		scanPackageIcon.setOnClickListener(this);
		abnormalRegisterButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		// remark内容发生变化
		remarkInput.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Counts the trimmed remark, so surrounding spaces are not counted. For example, "
				// ab " shows 2.
				remarkCountText.setText(String.valueOf(remarkInput.getText().toString().trim().length()));
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

	}
	/**
	 * 接收返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{

		// Only results for this screen's scan request code are used. A cancelled scan leaves the
		// package number unchanged.
		if (resultCode == RESULT_OK && requestCode == scanRequestCode)
		{
			if (intent != null)
			{
				// The scanner returns the code under the "result" key of the extras.
				Bundle bundle = intent.getExtras();
				// 显示扫描到的内容
				String packageCode = bundle.getString("result");

				if (!TextUtils.isEmpty(packageCode))
				{
					// An empty scan result keeps whatever package number was already entered.
					packageNumInput.setText(packageCode);
				}
			}
		}
	}

	@Override
	public void onClick(View v)
	{

		// The base class handles every click first, before the view checks below.
		super.onClick(v);
		if (v == scanPackageIcon)
		{
			// 打开扫描界面扫描条形码或二维码
			Intent openCameraIntent = new Intent(this, CaptureActivity.class);
			startActivityForResult(openCameraIntent, scanRequestCode);
		}
		else if (v == abnormalRegisterButton)
		{
			// 判断主运单号
			if (TextUtils.isEmpty(tplBillCode))
			{
				toast("请输入主运单号", Toast.LENGTH_SHORT);
				return;
			}
			Intent intent = new Intent(this, ExcepetionRegisterActivity.class);
			// The extras 4 and 2 are passed unchanged to the exception screen, together with the
			// master bill code under "num".
			intent.putExtra("abnormalProcess", 4);
			intent.putExtra("billType", 2);
			intent.putExtra("num", tplBillCode);
			this.startActivity(intent);
		}
		else if (v == confirmButton)
		{
			// Checks run in order: empty amount, then empty package number, then non-numeric or zero
			// amount. The first failure shows a toast and stops.
			if (TextUtils.isEmpty(receiveAmountInput.getText().toString().trim()))
			{
				toast("请输入实收件数", Toast.LENGTH_SHORT);
				return;
			}
			
			if (TextUtils.isEmpty(packageNumInput.getText().toString().trim()))
			{
				toast("请输入包裹号", Toast.LENGTH_SHORT);
				return;
			}

			int receiveAmount;
			try
			{
				// Parsing here also protects submitArriveInfo, which parses the same text again
				// without a try. For example, " 12 " trims to 12, while "1.5" or "abc" fails with
				// a toast.
				receiveAmount = Integer.parseInt(receiveAmountInput.getText().toString().trim());
			}
			catch (NumberFormatException e)
			{
				toast("请输入正确的实收件数", Toast.LENGTH_SHORT);
				return;
			}
			// Only zero is rejected after parsing. For example, "007" passes as 7.
			if(receiveAmount == 0){
				toast("提货件数不能是0", Toast.LENGTH_SHORT);
				return;
			}
			// 确认提货
			AirlineExpressDialogUtil.showConfirmDialog(this, "提示", "\n是否确认提货?", "确认", "取消", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// The dialog is dismissed before the request starts, so it cannot be confirmed
					// a second time while the submit is running.
					dialog.dismiss();
					// 提交到达信息
					submitArriveInfo();
				}
			}, null);

		}

	}

	// 提交到达信息
	private void submitArriveInfo()
	{
		// 实收件数
		int cargoAmount = Integer.parseInt(receiveAmountInput.getText().toString().trim());
		// 包裹号
		String packageCode = packageNumInput.getText().toString();
		// 备注
		String remark = remarkInput.getText().toString();

		// The package number and remark are sent untrimmed. Only the amount is trimmed before
		// parsing.
		AirArriveInfoDtoParam arriveInfoDto = new AirArriveInfoDtoParam();

		arriveInfoDto.setArriveCargoAmount(cargoAmount);
		arriveInfoDto.setPackageCode(packageCode);
		arriveInfoDto.setArriveRemark(remark);
		arriveInfoDto.setTplBillCode(tplBillCode);
		// The operate time is the device clock in epoch milliseconds at the moment of submission,
		// not the server's time.
		arriveInfoDto.setOperateTime(System.currentTimeMillis());

		// The reply comes back through onSuccessCallBack's submitAirArriveInfo branch.
		AirlineexpressRequest.submitAirArriveInfo(this, arriveInfoDto, PickUpRegisterDetailActivity.this);

	}

	@Override
	public <T> void onSuccessCallBack(T result, String string)
	{
		super.onSuccessCallBack(result, string);

		// Both requests report through this one callback, and the ending of the tag string picks
		// the branch. A tag ending in anything else is ignored.
		if (string.endsWith("getAirTplBillDetailInfo"))
		{
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

			JDBusinessCodeBean<AirTplBillDto> datas = (JDBusinessCodeBean<AirTplBillDto>) result;

			AirTplBillDto tplBillDto = datas.getData();
			// Kept for the abnormal-register check and as the master bill code in the submit
			// payload.
			this.tplBillCode = tplBillDto.getTplBillCode();

			tplBillCodeText.setText("主运单号：" + tplBillDto.getTplBillCode());
			airlineNoText.setText("航班号：" + tplBillDto.getFlightNumber());

			// Planned times are written only when present. A null time leaves the layout text in
			// place.
			if (tplBillDto.getPlanTakeOffTime() != null)
			{

				String str = df.format(tplBillDto.getPlanTakeOffTime());
				beginTimeText.setText(str);
			}

			beginAirportNameText.setText(tplBillDto.getBeginNodeName());

			if (tplBillDto.getPlanTouchDownTime() != null)
			{

				String str = df.format(tplBillDto.getPlanTouchDownTime());
				arriveTimeText.setText(str);
			}

			endAirportNameText.setText(tplBillDto.getEndNodeName());
			sendRemarkText.setVisibility(View.VISIBLE);
			sendRemarkText.setText("发货备注：" + tplBillDto.getDepartRemark());
			// Uses the same pattern as df, for the pick-up times below.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

			// Each pick-up time row is shown only when its value exists, and it is explicitly
			// hidden otherwise.
			if (tplBillDto.getPlanPickUpTime() != null)
			{
				planPickupTimeText.setVisibility(View.VISIBLE);
				planPickupTimeText.setText("计划提货时间：" + sdf.format(tplBillDto.getPlanPickUpTime()));

			}
			else
			{
				planPickupTimeText.setVisibility(View.GONE);
			}

			if (tplBillDto.getPredictionPickUpTime() != null)
			{
				expectPickupTimeText.setVisibility(View.VISIBLE);
				expectPickupTimeText.setText("预计提货时间：" + sdf.format(tplBillDto.getPredictionPickUpTime()));
			}
			else
			{
				expectPickupTimeText.setVisibility(View.GONE);
			}

			// Pre-fills the received amount with the dispatched amount. For example, 12 dispatched
			// puts "12" in the field, so confirming without edits reports what was sent.
			receiveAmountInput.setText(tplBillDto.getDepartCargoAmount() + "");
		}
		else if (string.endsWith("submitAirArriveInfo"))
		{
			JDBusinessCodeBean<String> dataI = (JDBusinessCodeBean<String>) result;
			// Shows the server's message, then finishes so the user returns to the previous
			// screen.
			toast(dataI.getMessage(), Toast.LENGTH_SHORT);
			finish();
		}

	}
}
