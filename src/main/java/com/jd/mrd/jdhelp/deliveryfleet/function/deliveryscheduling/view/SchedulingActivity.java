/*
 * Screen for adding (addType) a waybill to, or removing (uninstallType) it from, the carriage plan
 * named in the launch intent. A waybill confirmed with the keyboard's Done action or read by the
 * scanner goes through submitOrderNumber to SchedulePresenter.verifyOrder, and the presenter
 * answers through showVerifyResult, which shows either a rejection dialog or the order info block.
 * Commit is allowed only while that block is visible, and editing, clearing, scanning or changing
 * the radio choice hides it, so a verification made after those changes is needed first. A
 * successful commit adds an entry to an in-memory history list shown on a second page, and
 * currentMode records which page is showing so that both back paths can act on it.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.etms.vos.dto.VerifyOrderDto;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.view.MyAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.ScheduleContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.model.ScheduleHistoryVo;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.model.SchedulingRequestDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.presenter.SchedulePresenter;
import com.jd.mrd.jdhelp.deliveryfleet.utils.OrderUtil;
import com.jd.mrd.scan.CaptureActivity;
import com.jd.mrd.security.sdk.utils.ToastUtil;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

public class SchedulingActivity extends BaseActivity implements ScheduleContract.SView{
	private RelativeLayout descPageLayout; // 提交订单介绍页
	private RelativeLayout historyPageLayout; // 历史订单页
	private View contentView;
	private ListView historyListView;
	private Button endHistoryButton; // 完成绑定，返回介绍页
	private ImageView historyButton; // 右上角查看历史绑定订单
	private MyAdapter historyAdapter;
	private SchedulePresenter presenter;

	private RelativeLayout orderInfoLayout; // 通过运单号查询到的订单数据展示
	private TextView orderNumText, packageNumText, startAddressText, targetAddressText;

	private Button commitButton, endScheduleButton;
	private RadioGroup taskRadioGroup;
	private EditText orderNumberInput;
	private ImageView clearButton, scanButton;

	private String carriagePlanCode;
	/**
	 * Starts equal to uninstallType (2) and changes only when the radio group reports a change; it
	 * is copied into every verify and commit request.
	 */
	private int operateType = 2; // 操作类型，1-挂单，2-摘单
	/**
	 * The same list object is handed to historyAdapter in initData, so onScheduleSucceeded adds to
	 * it directly and the adapter is then told to refresh.
	 */
	private List<ScheduleHistoryVo> historyList = new ArrayList<>(); // 历史绑定数据
	/**
	 * Verify result codes from VerifyOrderDto: 0 passes, 3 and 4 are rejections of a removal, 1
	 * and 2 are rejections of an add.
	 */
	private int verifyPassCode = 0;
	private int uninstallFailCode1 = 3, uninstallFailCode2 = 4, addFailCode1 = 1, addFailCode2 = 2;
	private int uninstallType = 2, addType = 1;
	private int inputMode = 1, historyMode = 2; // 1-订单绑定功能介绍页，2-历史绑定数据页
	private int currentMode = inputMode; // 初始默认功能介绍页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contentView = getLayoutInflater().inflate(R.layout.fleet_activity_order_scheduling, null);
		setContentView(contentView);

		// initView must run first, because initData attaches the adapter to historyListView and
		// setListener uses the views it looks up.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel(getString(R.string.string_schedule_title));

		descPageLayout = (RelativeLayout) findViewById(R.id.include_schedule_desc_page);

		historyPageLayout = (RelativeLayout) findViewById(R.id.include_schedule_history_page);
		historyPageLayout.setVisibility(View.GONE);
		historyListView = (ListView) findViewById(R.id.lv_schedule_orders_history);
		endHistoryButton = (Button) findViewById(R.id.btn_schedule_end_history);

		orderInfoLayout = (RelativeLayout) findViewById(R.id.rl_order_info);
		orderInfoLayout.setVisibility(View.GONE);
		orderNumText = (TextView) findViewById(R.id.tv_schedule_order_num);
		packageNumText = (TextView) findViewById(R.id.tv_schedule_package_num);
		startAddressText = (TextView) findViewById(R.id.tv_schedule_start_address);
		targetAddressText = (TextView) findViewById(R.id.tv_schedule_target_address);
		commitButton = (Button) findViewById(R.id.btn_schedule_commit);

		orderNumberInput = (EditText) findViewById(R.id.edt_schedule_order_number);
		orderNumberInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// The Done action checks the text only after OrderUtil.removeUnderLine, and it
					// returns false, so the editor still handles the action in its usual way.
					String tempOrderNum = OrderUtil.removeUnderLine(orderNumberInput.getText().toString());
					if (!TextUtils.isEmpty(tempOrderNum)) {
						// 根据单号查询明细
						submitOrderNumber(tempOrderNum);
					} else {
						ToastUtil.text(SchedulingActivity.this, getString(R.string.string_schedule_invalid_order), Toast.LENGTH_SHORT);
					}
				}
				return false;
			}
		});
		orderNumberInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any edit hides the order info, which cancels the last verification, so
				// validateInput blocks commit until the new text is verified.
				if (s.length() > 0) {
					clearButton.setVisibility(View.VISIBLE);
				} else {
					clearButton.setVisibility(View.INVISIBLE);
				}
				orderInfoLayout.setVisibility(View.GONE);
			}
		});
		taskRadioGroup = (RadioGroup) findViewById(R.id.rdg_schedule_task);
		taskRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				// Because the verify answer depends on the operation, a new choice also hides the
				// info block and forces a fresh verification.
				if (group.getCheckedRadioButtonId() == R.id.rb_uninstall_order) {
					operateType = uninstallType;
				} else if (group.getCheckedRadioButtonId() == R.id.rb_add_order) {
					operateType = addType;
				}
				orderInfoLayout.setVisibility(View.GONE);
			}
		});

		historyButton = (ImageView) findViewById(R.id.iv_schedule_history);
		// 初始不能查看历史绑定订单数据
		historyButton.setEnabled(false);
		clearButton = (ImageView) findViewById(R.id.iv_clear_edt);
		clearButton.setVisibility(View.INVISIBLE);
		scanButton = (ImageView) findViewById(R.id.iv_schedule_scan);
		endScheduleButton = (Button) findViewById(R.id.btn_end_schedule);

		// 初始默认功能介绍页
		switchMode(inputMode);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		presenter = new SchedulePresenter(this);
		// This code is read once here and goes into every request; if the extra is missing the
		// requests carry null.
		carriagePlanCode = getIntent().getStringExtra("carriagePlanCode");

		historyAdapter = new MyAdapter(this, historyList);
		historyListView.setAdapter(historyAdapter);
	}

	@Override
	public void setListener() {
		endHistoryButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		orderNumberInput.setOnClickListener(this);
		historyButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		endScheduleButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled and requestCode is not checked; a null intent or null extras
		// returns with no message.
		if (resultCode == Activity.RESULT_OK) {
            if (null == data) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (null == bundle) {
                return;
            }
            String result = bundle.getString("result");
            String orderNum = OrderUtil.removeUnderLine(result);
            if (!TextUtils.isEmpty(orderNum)) {
				// setText fires the text watcher, which also hides any old info block before the
				// new verification starts.
				orderNumberInput.setText(orderNum);
				clearButton.setVisibility(View.VISIBLE);

				// 根据单号查询
				submitOrderNumber(orderNum);
			} else {
				ToastUtil.text(this, getString(R.string.string_schedule_rescan), Toast.LENGTH_SHORT);
			}
		}
	}

	@Override
	public void showVerifyResult(VerifyOrderDto orderInfo) {
		String tipMsg = "";
		if (orderInfo == null) { // 运单信息为空
			ToastUtil.text(this, getString(R.string.string_schedule_null_value), Toast.LENGTH_SHORT);
			return;
		}
		// A null verify result counts as a pass. For example, with operateType 2 a code of 3 picks
		// uninstall_failed1, but a code that is not one of the current operation's pair leaves
		// tipMsg empty and the dialog still shows.
		if (orderInfo.getVerifyResult() != null && orderInfo.getVerifyResult() != verifyPassCode) {
			int flag = orderInfo.getVerifyResult().intValue();
			if (operateType == uninstallType) {
				if (flag == uninstallFailCode1) { // 订单已摘单，不可重复摘单
					tipMsg = getString(R.string.string_schedule_uninstall_failed1);
				} else if (flag == uninstallFailCode2) { // 订单未挂单，不可摘单
					tipMsg = getString(R.string.string_schedule_uninstall_failed2);
				}
			} else if (operateType == addType) {
				if (flag == addFailCode1) { // 订单已挂单，不可重复挂单
					tipMsg = getString(R.string.string_schedule_add_failed1);
				} else if (flag == addFailCode2) { // 订单已摘单，不可挂单
					tipMsg = getString(R.string.string_schedule_add_failed2);
				}
			}
			MyDialog.showDialog(this, getString(R.string.string_schedule_tip), tipMsg,
					getString(R.string.string_schedule_sure), null, null, null);
		} else { // 校验通过，显示订单明细，其他查询到的为空数据不显示
			// Empty fields from the server are skipped, so those text views keep whatever they
			// showed before; making the block visible is what validateInput treats as a passed
			// check.
			if (!TextUtils.isEmpty(orderInfo.getTransbillCode())) {
				orderNumText.setText(orderInfo.getTransbillCode());
			}
			if (!TextUtils.isEmpty(orderInfo.getStartSiteName())) {
				startAddressText.setText(orderInfo.getStartSiteName());
			}
			if (!TextUtils.isEmpty(orderInfo.getDestAddress())) {
				targetAddressText.setText(orderInfo.getDestAddress());
			}
			if (orderInfo.getTotalPackageNum() != null) {
				packageNumText.setText(orderInfo.getTotalPackageNum() + "");
			}
			orderInfoLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void showNullValueToast() {
		ToastUtil.text(this, getString(R.string.string_schedule_null_value), Toast.LENGTH_SHORT);
		return;
	}

	@Override
	public void onScheduleSucceeded() {
		// The dialog text uses the raw field text, while the history entry takes the order and
		// package numbers from the info views, which still hold the verified order.
		ScheduleHistoryVo scheduleHistoryVo = new ScheduleHistoryVo();
		String dialogMsg = null;
		if (operateType == uninstallType) {
			dialogMsg = orderNumberInput.getText().toString() + getString(R.string.string_schedule_uninstall_succeed);
			scheduleHistoryVo.scheduleType = getString(R.string.string_schedule_uninstall);
		} else if (operateType == addType) {
			dialogMsg = orderNumberInput.getText().toString() + getString(R.string.string_schedule_add_succeed);
			scheduleHistoryVo.scheduleType = getString(R.string.string_schedule_add);
		}
		MyDialog.showDialog(this, getString(R.string.string_schedule_tip), dialogMsg,
				getString(R.string.string_schedule_sure), null, null, null);

		// 保存历史绑定数据，并允许查询
		scheduleHistoryVo.scheduleOrderNum = orderNumText.getText().toString();
		scheduleHistoryVo.schedulePackageNum = packageNumText.getText().toString();
		boolean isNotRepeat = true;
		// An entry counts as a duplicate only when both the order number and the type label match,
		// so adding and then removing the same order gives two entries.
		for (ScheduleHistoryVo vo : historyList) { // 过滤重复数据
			if (vo.scheduleOrderNum.equals(scheduleHistoryVo.scheduleOrderNum)
					&& vo.scheduleType.equals(scheduleHistoryVo.scheduleType)) {
				isNotRepeat = false;
				break;
			}
		}
		if (isNotRepeat) {
			historyList.add(scheduleHistoryVo);
		}
		historyButton.setEnabled(true);

		// Clearing the field fires the watcher as well, so the next commit needs a new
		// verification.
		orderNumberInput.setText("");
		clearButton.setVisibility(View.INVISIBLE);
		orderInfoLayout.setVisibility(View.GONE);
	}

	@Override
	public void showCommitFailed() {
		// Only a dialog is shown; the input and info block stay as they were, so the same order
		// can be committed again.
		MyDialog.showDialog(this, getString(R.string.string_schedule_tip), getString(R.string.string_abnormal_commit_failed),
				getString(R.string.string_schedule_sure), null, null, null);
		return;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.btn_schedule_commit) {
			// The event is recorded before validation, so it counts taps that fail validation too.
			StatService.trackCustomKVEvent(SchedulingActivity.this,"local dispatch", null);
			if (validateInput()) { // 提交
				SchedulingRequestDto requestDto = new SchedulingRequestDto();
				requestDto.carriagePlanCode = carriagePlanCode;
				requestDto.operateType = operateType;
				// The field text is stripped of underlines and upper-cased, matching the verify request.
				requestDto.transbillCode = OrderUtil.removeUnderLine(orderNumberInput.getText().toString()).toUpperCase();
				presenter.commitScheduling(requestDto);
			}
		} else if (viewId == R.id.iv_schedule_history) {
			switchMode(historyMode);
			// Entries added since the last viewing appear only after this refresh.
			historyAdapter.notifyDataSetChanged();
		} else if (viewId == R.id.iv_clear_edt) {
			orderNumberInput.setText("");
			clearButton.setVisibility(View.INVISIBLE);
			orderInfoLayout.setVisibility(View.GONE);
		} else if (viewId == R.id.iv_schedule_scan) {
			// The field and info block are cleared before the scanner opens, so a cancelled scan
			// leaves an empty input.
			orderNumberInput.setText("");
			clearButton.setVisibility(View.INVISIBLE);
			orderInfoLayout.setVisibility(View.GONE);

			// 扫单
			Intent scanIntent = new Intent(this, CaptureActivity.class);
			startActivityForResult(scanIntent, 0);
		} else if (viewId == R.id.btn_end_schedule || viewId == R.id.btn_schedule_end_history) {
			// 返回页面
			MyDialog.showDialog(this, getString(R.string.string_schedule_tip),
					getString(R.string.string_schedule_done), getString(R.string.string_schedule_sure), null,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
		} else if (viewId == R.id.lv_bar_titel_back) {
			// The title-bar back arrow mirrors onBackPressed: it leaves from the input page and
			// returns to it from the history page.
			if (currentMode == inputMode) { // 当前为输入页，点击返回退出此Activity
				finish();
			} else if (currentMode == historyMode) { // 当前为历史绑定数据，点击返回切换回输入页
				switchMode(inputMode);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called; finish or a page switch takes its place.
		if (currentMode == inputMode) { // 当前为输入页，按返回键退出此Activity
			finish();
		} else if (currentMode == historyMode) { // 当前为历史绑定数据页，按返回键切换回输入页
			switchMode(inputMode);
		}
	}

	/**
	 * 在功能介绍页与历史绑定数据页之间切换
	 */
	private void switchMode(int targetMode) {
		// Any value other than historyMode shows the input page, and the title follows the page.
		if (targetMode == historyMode) {
			descPageLayout.setVisibility(View.GONE);
			historyPageLayout.setVisibility(View.VISIBLE);
			setBarTitel(getString(R.string.string_schedule_commit_desc));
			currentMode = historyMode;
		} else {
			descPageLayout.setVisibility(View.VISIBLE);
			historyPageLayout.setVisibility(View.GONE);
			setBarTitel(getString(R.string.string_schedule_title));
			currentMode = inputMode;
		}
	}

	private boolean validateInput() {
		boolean validateResult = true;
		// 判断是否输入运单号
		if (TextUtils.isEmpty(orderNumberInput.getText().toString())) {
			ToastUtil.text(this, getString(R.string.string_schedule_input_order), Toast.LENGTH_SHORT);
			return false;
		}

		// 判断运单号正确性，以是否已从服务端校验换取到运单数据为依据
		if (orderInfoLayout.getVisibility() != View.VISIBLE) {
			ToastUtil.text(this, getString(R.string.string_schedule_input_right_order), Toast.LENGTH_SHORT);
			// 选中输入框内容
			orderNumberInput.setText(orderNumberInput.getText().toString());
			Selection.selectAll(orderNumberInput.getText());
			return false;
		}

		return validateResult;
	}

	/**
	 * Builds the same fields as a commit, with the code upper-cased; the answer comes back through
	 * showVerifyResult or showNullValueToast.
	 */
	private void submitOrderNumber(String orderNum) {
		SchedulingRequestDto scheduledLoadDetailDto = new SchedulingRequestDto();
		scheduledLoadDetailDto.carriagePlanCode = carriagePlanCode;
		scheduledLoadDetailDto.operateType = operateType;
		scheduledLoadDetailDto.transbillCode = orderNum.toUpperCase();
		presenter.verifyOrder(scheduledLoadDetailDto);
	}
}
