/*
 * Requests that a batch of waybills be picked up again, with a reason and a new time window. It
 * reads the waybill list and job code from the intent and loads a reason list into the spinner.
 * The time picker pairs seven day buttons, for today through six days ahead, with a list of slots
 * for the checked day. Tapping the time field opens the picker, and choosing a slot closes it and
 * stores that slot. Submitting requires a chosen slot and loaded reasons, then sends the codes,
 * job code, reason code and slot bounds; the reply is handled by its response code.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.adapter.B2BDateSelectListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.BaseDataDict;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.TimeSelectBean;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.request.B2BJobReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DateUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.FleetCustomDialog;
import com.jd.mrd.jdhelp.deliveryfleet.view.spinnerView.NiceSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描 述：运单再取页
 */
public class B2BReCollectActivity extends BaseActivity {

	private TextView tv_desc;
	private NiceSpinner nice_spinner;
	private TextView tv_recollect_time;
	private RadioGroup rg_left;
	private RadioButton radio_1;
	private RadioButton radio_2;
	private RadioButton radio_3;
	private RadioButton radio_4;
	private RadioButton radio_5;
	private RadioButton radio_6;
	private RadioButton radio_7;
	private Button btn_submit;
	/**
	 * The picker panel. It is hidden at start and after every slot choice, and only a tap on the
	 * time field shows it.
	 */
	private LinearLayout layout_time_select;
	private ListView list_right;
	private B2BDateSelectListAdapter adapter;
	/**
	 * Slots for the checked day. Row clicks index this list by position, so it is cleared and
	 * refilled in place and then the adapter is notified.
	 */
	private List<TimeSelectBean> rightDatas = new ArrayList<>();
	/**
	 * Null until a slot is picked. Submit will not continue while it is null, and its begin and
	 * end times go into the request.
	 */
	private TimeSelectBean timeSelectBean;
	/**
	 * Null until the reason list arrives; doCommint indexes it by the spinner's selected position.
	 */
	List<BaseDataDict> dictList;

	private ArrayList<ReceiveTransbillDto> intentList = new ArrayList<ReceiveTransbillDto>();
	private String receiveJobCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fleet_activity_b2b_recollect);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBarTitel("运单再取");
		setBackBtn();
		tv_desc = (TextView) findViewById(R.id.tv_desc);
		nice_spinner = (NiceSpinner) findViewById(R.id.nice_spinner);
		tv_recollect_time = (TextView) findViewById(R.id.tv_recollect_time);
		rg_left = (RadioGroup) findViewById(R.id.rg_left);
		radio_1 = (RadioButton) findViewById(R.id.radio_1);
		radio_2 = (RadioButton) findViewById(R.id.radio_2);
		radio_3 = (RadioButton) findViewById(R.id.radio_3);
		radio_4 = (RadioButton) findViewById(R.id.radio_4);
		radio_5 = (RadioButton) findViewById(R.id.radio_5);
		radio_6 = (RadioButton) findViewById(R.id.radio_6);
		radio_7 = (RadioButton) findViewById(R.id.radio_7);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		layout_time_select = (LinearLayout) findViewById(R.id.layout_time_select);
		layout_time_select.setVisibility(View.GONE);
		list_right = (ListView) findViewById(R.id.list_right);
		// Each button is labelled with a day offset from 0 to 6. The check listener passes the
		// same offsets to getTimeAar, so radio_3 shows and loads offset 2.
		radio_1.setText(DateUtils.getMonthAndDay(0) + "[" + DateUtils.getWeek(0) + "]");
		radio_2.setText(DateUtils.getMonthAndDay(1) + "[" + DateUtils.getWeek(1) + "]");
		radio_3.setText(DateUtils.getMonthAndDay(2) + "[" + DateUtils.getWeek(2) + "]");
		radio_4.setText(DateUtils.getMonthAndDay(3) + "[" + DateUtils.getWeek(3) + "]");
		radio_5.setText(DateUtils.getMonthAndDay(4) + "[" + DateUtils.getWeek(4) + "]");
		radio_6.setText(DateUtils.getMonthAndDay(5) + "[" + DateUtils.getWeek(5) + "]");
		radio_7.setText(DateUtils.getMonthAndDay(6) + "[" + DateUtils.getWeek(6) + "]");
		// The first slots loaded are for offset 0, the day of radio_1.
		rightDatas.addAll(DateUtils.getTimeAar(0));
		adapter = new B2BDateSelectListAdapter(B2BReCollectActivity.this, rightDatas);
		list_right.setAdapter(adapter);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		intentList = intent.getParcelableArrayListExtra("intentList");
		receiveJobCode = intent.getStringExtra("receiveJobCode");
		tv_desc.setText("即将对 " + intentList.size() + " 个运单操作揽收再取");
		getReCollectReason();
	}

	private void getReCollectReason() {
		// The same code is passed as the first and last argument. The reply comes back under a
		// type ending in getBaseDataDictList.
		B2BJobReceiveSendRequestControl.queryBaseDataDictList(this, this, "70550726", 2, "70550726");
	}

	@Override
	public void setListener() {
		btn_submit.setOnClickListener(this);
		// Taps on both the submit button and the time field are handled in onClick.
		tv_recollect_time.setOnClickListener(this);
		rg_left.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				// The list is cleared first so slots from the previous day are gone. An id that
				// matches no button leaves the list empty.
				rightDatas.clear();
				if (checkedId == R.id.radio_1) {
					rightDatas.addAll(DateUtils.getTimeAar(0));
				} else if (checkedId == R.id.radio_2) {
					rightDatas.addAll(DateUtils.getTimeAar(1));
				} else if (checkedId == R.id.radio_3) {
					rightDatas.addAll(DateUtils.getTimeAar(2));
				} else if (checkedId == R.id.radio_4) {
					rightDatas.addAll(DateUtils.getTimeAar(3));
				} else if (checkedId == R.id.radio_5) {
					rightDatas.addAll(DateUtils.getTimeAar(4));
				} else if (checkedId == R.id.radio_6) {
					rightDatas.addAll(DateUtils.getTimeAar(5));
				}  else if (checkedId == R.id.radio_7) {
					rightDatas.addAll(DateUtils.getTimeAar(6));
				}
				adapter.notifyDataSetChanged();
			}
		});
		list_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				layout_time_select.setVisibility(View.GONE);
				timeSelectBean = rightDatas.get(position);
				// The 2小时内 slot shows its label as it is. It still stores its begin and end times,
				// which doCommint sends.
				if (timeSelectBean.dateStr.equals("2小时内")) {
					tv_recollect_time.setText("2小时内");
				}else {
					// The two patterns end in "[HH:mm-" and "HH:mm]", so joining them gives one
					// bracketed range such as the date followed by [09:00-11:00]. SimpleDateFormat
					// treats the brackets and dash as literal text because it reads only letters
					// as pattern characters.
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd [HH:mm-");
					SimpleDateFormat fm = new SimpleDateFormat("HH:mm]");
					tv_recollect_time.setText(format.format(timeSelectBean.receiveBeginTime) + fm.format(timeSelectBean.receiveEndTime));
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int viewId = v.getId();
		if (viewId == R.id.btn_submit) {
			// A slot is checked before the dialog opens. The reason check waits until doCommint.
			if (timeSelectBean == null) {
				toast("请选择再取时间", Toast.LENGTH_SHORT);
				return;
			}
			FleetCustomDialog.Builder dialog3 = new FleetCustomDialog.Builder(this);
			dialog3.setMessage("是否确认运单再取？");
			dialog3.setTitle("系统提示");
			dialog3.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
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
		} else if (viewId == R.id.tv_recollect_time) {
			// This only opens the picker; the time changes when a slot row is clicked.
			layout_time_select.setVisibility(View.VISIBLE);
		}
	}

	private void doCommint() {
		// If the reasons have not loaded, this fetches them again and returns instead of indexing
		// a null list.
		if (dictList == null) {
			toast("再取原因加载中，请稍后重试", Toast.LENGTH_SHORT);
			getReCollectReason();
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
		// The reason type code goes into the repick field and is chosen by spinner position: index
		// 0 sends the first entry's code.
		transbillDto.setRepickReasonCode(dictList.get(nice_spinner.getSelectedIndex()).getTypeCode());
		// The slot bounds are sent as stored, for every slot including 2小时内.
		transbillDto.setReceiveBeginTime(timeSelectBean.receiveBeginTime);
		transbillDto.setReceiveEndTime(timeSelectBean.receiveEndTime);
		B2BJobReceiveSendRequestControl.repickReceiveTransbill(this, this, transbillDto);
	}

	@Override
	public <T> void onSuccessCallBack(T bean, String httpType) {
		super.onSuccessCallBack(bean, httpType);
		// Replies are routed by the suffix of the request type.
		if (httpType.endsWith("getBaseDataDictList")) {
			CommonDto dto = (CommonDto) bean;
			dictList = (List<BaseDataDict>) JSON.parseArray(dto.getData(), BaseDataDict.class);
			nice_spinner.setDataList(dictList);
		} else if (httpType.endsWith("doRepickReceiveTransbill")) {
			CommonDto dto = (CommonDto) bean;
			if (dto != null && dto.getCode() == 1) {
				toast("揽收再取成功！", Toast.LENGTH_SHORT);
				setResult(RESULT_OK);
				finish();
			} else if (dto != null && dto.getCode() == 2) {
				if (dto.getData() == null) {
					toast(dto.getMessage(), Toast.LENGTH_SHORT);
				}else {
					List<String> scanFailList = (List<String>) JSON.parseArray(dto.getData(), String.class);
					String msg;
					// With 4 submitted and 1 code returned, the dialog says 3 were picked up again
					// and names the 1 code. If all 4 come back, it shows the all-intercepted
					// message.
					if (scanFailList.size() == intentList.size()) {
						msg = "提交的运单全部被拦截，无法继续操作拦收再取";
					} else {
						String failTransbillCodes = "";
						for (String transbillCode : scanFailList) {
							failTransbillCodes += transbillCode + " ";
						}
						msg = "已成功再取" + (intentList.size() - scanFailList.size()) + "个运单\n" + scanFailList.size() + "个运单已被拦截无法操作:" + failTransbillCodes;
					}
					FleetCustomDialog.Builder dialog3 = new FleetCustomDialog.Builder(this);
					dialog3.setMessage(msg);
					dialog3.setTitle("有运单被拦截");
					dialog3.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// A partial result also finishes with RESULT_OK after the user
							// confirms, just like a full success.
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
}
