/*
 * Lets the user stop collection for a batch of waybills handed over by the launching screen. It
 * reads the waybill list and job code from the intent, shows how many waybills are affected, and
 * requests the termination reasons, which fill the spinner when the success callback arrives.
 * Submitting asks for confirmation, then sends one request with every waybill code, the job code
 * and the type code of the chosen reason. The response code decides what happens: 1 closes with
 * RESULT_OK, 2 reports intercepted waybills, and 0 shows the server message.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.BaseDataDict;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.request.B2BJobReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.FleetCustomDialog;
import com.jd.mrd.jdhelp.deliveryfleet.view.spinnerView.NiceSpinner;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

/**
 * 描 述：揽收终止页
 */
public class B2BCollectTerminalActivity extends BaseActivity {

	private TextView tv_desc;
	private NiceSpinner nice_spinner;
	private Button btn_submit;
	/**
	 * Null until the reason list arrives, and doCommint uses that null to tell that loading is
	 * unfinished. doCommint indexes it by the spinner's selected position, so it must keep the
	 * order given to the spinner.
	 */
	List<BaseDataDict> dictList;

	/**
	 * Replaced in initData by the parcelable list from the intent. Its size is the count shown and
	 * the total that partial results are counted against.
	 */
	private ArrayList<ReceiveTransbillDto> intentList = new ArrayList<ReceiveTransbillDto>();
	private String receiveJobCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fleet_activity_b2b_collect_terminal);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("揽收终止");
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		nice_spinner = (NiceSpinner) findViewById(R.id.nice_spinner);
		btn_submit = (Button) findViewById(R.id.btn_submit);
	}

	private void getTerminalReason() {
		// The same code is passed as the first and last argument. The reply is matched in
		// onSuccessCallBack by a type ending in getBaseDataDictList.
		B2BJobReceiveSendRequestControl.queryBaseDataDictList(this, this, "70550727", 2, "70550727");
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		intentList = intent.getParcelableArrayListExtra("intentList");
		receiveJobCode = intent.getStringExtra("receiveJobCode");
		tv_desc.setText("即将对 " + intentList.size() + " 个运单操作揽收终止");
		getTerminalReason();
	}

	@Override
	public void setListener() {
		btn_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_submit) {
			FleetCustomDialog.Builder dialog3 = new FleetCustomDialog.Builder(this);
			dialog3.setMessage("是否确认揽收终止？");
			dialog3.setTitle("系统提示");
			dialog3.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Only the positive button submits; cancel just closes the dialog.
					doCommint();
				}
			});
			dialog3.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			dialog3.create().show();
		}
	}

	private void doCommint() {
		// If the reasons have not loaded, this fetches them again and returns instead of indexing
		// a null list.
		if (dictList == null) {
			toast("终止原因尚未加载，请稍后重试", Toast.LENGTH_SHORT);
			getTerminalReason();
			return;
		}
		ReceiveTransbillDto transbillDto = new ReceiveTransbillDto();
		List<String> transbillCodeList = new ArrayList<>();
		// Only the codes are sent, one per waybill, in intent order.
		for (ReceiveTransbillDto receiveTransbillDto : intentList) {
			transbillCodeList.add(receiveTransbillDto.getTransbillCode());
		}
		transbillDto.setTransbillCodeList(transbillCodeList);
		transbillDto.setReceiveJobCode(receiveJobCode);
		// The reason is picked by spinner position: index 1 sends the type code of the second
		// dictionary entry.
		transbillDto.setTerminateReasonCode(dictList.get(nice_spinner.getSelectedIndex()).getTypeCode());
		B2BJobReceiveSendRequestControl.terminateReceiveTransbill(this, this, transbillDto);
	}

	@Override
	public <T> void onSuccessCallBack(T bean, String httpType) {
		super.onSuccessCallBack(bean, httpType);
		// Replies are routed by the suffix of the request type.
		if (httpType.endsWith("getBaseDataDictList")) {
			CommonDto dto = (CommonDto) bean;
			dictList = (List<BaseDataDict>) JSON.parseArray(dto.getData(), BaseDataDict.class);
			nice_spinner.setDataList(dictList);
		} else if (httpType.endsWith("doTerminateReceiveTransbill")) {
			CommonDto dto = (CommonDto) bean;
			if (dto != null && dto.getCode() == 1) {
				toast("揽收终止成功！", Toast.LENGTH_SHORT);
				setResult(RESULT_OK);
				finish();
			} else if (dto != null && dto.getCode() == 2) {
				if (dto.getData() == null) {
					toast(dto.getMessage(), Toast.LENGTH_SHORT);
				}else {
					List<String> scanFailList = (List<String>) JSON.parseArray(dto.getData(), String.class);
					String msg;
					// With 5 submitted and 2 codes returned, the dialog says 3 were terminated and
					// lists the 2 codes. If all 5 come back, it shows the all-intercepted message
					// instead.
					if (scanFailList.size() == intentList.size()) {
						msg = "提交的运单全部被拦截，无法继续操作拦收终止";
					} else {
						String failTransbillCodes = "";
						for (String transbillCode : scanFailList) {
							failTransbillCodes += transbillCode + " ";
						}
						msg = "已成功终止" + (intentList.size() - scanFailList.size()) + "个运单\n" + scanFailList.size() + "个运单已被拦截无法操作:" + failTransbillCodes;
					}
					FleetCustomDialog.Builder dialog3 = new FleetCustomDialog.Builder(this);
					dialog3.setMessage(msg);
					dialog3.setTitle("有运单被拦截");
					dialog3.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// A partial result still ends with RESULT_OK once the user
							// acknowledges it, the same result as a full success.
							setResult(RESULT_OK);
							finish();
						}
					});
					dialog3.create().show();
				}
			} else if (dto != null && dto.getCode() == 0) {
				toast(dto.getMessage(), Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void onFailureCallBack(String msg, String httpType) {
		super.onFailureCallBack(msg, httpType);
	}

	@Override
	public void onError(NetworkError bean, String msg, String httpType) {
		super.onError(bean, msg, httpType);
	}
}
