/*
 * Shows one delivery job passed in through the intent extra "DeliveryJob" and reloads its waybill
 * rows from the server on every resume. The job's workStatus (10, 20 or 30) decides which bottom
 * bars show, which rows can be checked, and whether rows open or can be removed. Loaded rows are
 * kept in details, and applyFilter copies the rows that match the search text into
 * filteredDetails, which backs the list adapter. Check flags live on the shared row objects.
 * Start, cancel and end share one callback that branches on the request URL, while removal and
 * batch signing each reload the detail when they succeed.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.adapter.CDispatchTaskOrderListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryJobDetail;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryJobList;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryJobListResponse;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliverySignBatchDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliverySignBatchDtoResponse;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryTransbillInfoDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.request.CDeliveryRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ViewUtil;
import com.jd.mrd.jdhelp.deliveryfleet.view.EditTextWithDel;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.scan.CaptureActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 派送任务详情
 */
public class CDispatchTaskDetailActivity extends BaseActivity {
	private View rootView;
	/*状态*/
	private TextView statusText;
	/*派送任务号*/
	private TextView taskCodeText;
	/*发车时间*/
	private TextView createTimeText;
	/*始发地*/
	private TextView startAddrText;
	/*运单数*/
	private TextView deliveryNumText;
	/*包裹数*/
	private TextView packageNumText;

	/*搜索输入框*/
	private EditTextWithDel searchEdit;
	private ImageView scanIcon;
	private ListView orderListView;

	private View bottomLayout;
	private View carriageOperationLayout;
	private Button cancelTaskButton;
	private Button startTaskButton;
	private Button replenishmentButton;
	private View carriageSelectLayout;
	private RadioButton checkAllButton;
	private RadioButton checkReverseButton;
	private TextView checkCountText;
	private View carriageDeliveryLayout;
	private Button finishTaskButton;
	private Button batchDeliveryButton;

	/**
	 * Request code for the scanner; onActivityResult only accepts a result carrying this code.
	 */
	private final int scanRequestCode = 103;

	/**
	 * Formats the loaded createTime to minute precision for the header.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");


	/**
	 * Stays null until the first successful load. showStartDialog returns early while it is null,
	 * and submitBatchDelivery reads the job code from it.
	 */
	private DeliveryJobList deliveryJobList;

	private CDispatchTaskOrderListAdapter orderAdapter;
	/**
	 * Comes from the intent. Its workStatus drives the whole screen and is changed locally after a
	 * successful start or end.
	 */
	private DeliveryJobDto deliveryJob;
	/**
	 * Full row list from the last load; each row gets the job's workStatus copied onto it.
	 */
	private List<DeliveryJobDetail> details = new ArrayList<DeliveryJobDetail>();
	/**
	 * Backs the adapter. Positions from item clicks and long clicks index into this list, not into
	 * details.
	 */
	List<DeliveryJobDetail> filteredDetails = new ArrayList<DeliveryJobDetail>();
	/**
	 * Shared by the start, cancel and end requests.
	 */
	private OperateHttpCallBack operateCallBack = new OperateHttpCallBack();


	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These steps must run in this order: initView reads the job from the intent, and initData
		// and setListener both depend on it.
		rootView = getLayoutInflater().inflate(R.layout.fleet_activity_c_dispatch_task_detail, null);
		setContentView(rootView);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("派送任务详情");

		statusText = (TextView) findViewById(R.id.tv_status);
		taskCodeText = (TextView) findViewById(R.id.tv_dispatch_task_code);
		createTimeText = (TextView) findViewById(R.id.tv_create_time);
		startAddrText = (TextView) findViewById(R.id.tv_start_addr);
		deliveryNumText = (TextView) findViewById(R.id.tv_delivery_num);
		packageNumText = (TextView) findViewById(R.id.tv_package_num);

		searchEdit = (EditTextWithDel) findViewById(R.id.et_search_task_no);
		scanIcon = (ImageView) findViewById(R.id.iv_scan);
		orderListView = (ListView) findViewById(R.id.list_order);
		bottomLayout = findViewById(R.id.layout_bottom);
		carriageOperationLayout = findViewById(R.id.layout_carriage_plan_operation);
		cancelTaskButton = (Button) findViewById(R.id.btn_cancel_task);
		startTaskButton = (Button) findViewById(R.id.btn_start_task);
		replenishmentButton = (Button) findViewById(R.id.btn_replenishment);

		carriageSelectLayout = findViewById(R.id.layout_carriage_plan_select);
		checkAllButton = (RadioButton) findViewById(R.id.cb_check_all);
		checkReverseButton = (RadioButton) findViewById(R.id.cb_check_reverse);
		checkCountText = (TextView) findViewById(R.id.tv_check_count);

		carriageDeliveryLayout = findViewById(R.id.layout_carriage_plan_delivery);
		finishTaskButton = (Button) findViewById(R.id.btn_finish_task);
		batchDeliveryButton = (Button) findViewById(R.id.btn_batch_delivery);

		// Needs the DeliveryJob extra, because the next line dereferences it.
		deliveryJob = (DeliveryJobDto) this.getIntent().getSerializableExtra("DeliveryJob");
		if (TextUtils.isEmpty(deliveryJob.deliveryJobCode)) {

			return;
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {

		// Status 10 is awaiting departure, 20 is departed and 30 is finished. Any other value
		// leaves the label as it was.
		if (deliveryJob.workStatus == 10) { //待发车
			statusText.setText(getResources().getString(R.string.cearteCar));
			statusText.setBackgroundResource(R.drawable.fleet_shape_circle_e12219);
			statusText.setTextColor(getResources().getColor(R.color.color_E12219));
		} else if (deliveryJob.workStatus == 20) { //已发车
			statusText.setText(getResources().getString(R.string.deliveryCar));
			statusText.setBackgroundResource(R.drawable.fleet_shape_circle_62b73b);
			statusText.setTextColor(getResources().getColor(R.color.color_62B73B));
		} else if (deliveryJob.workStatus == 30) { //已完成
			statusText.setText(getResources().getString(R.string.endCar));
			statusText.setBackgroundResource(R.drawable.fleet_shape_circle_ff8800);
			statusText.setTextColor(getResources().getColor(R.color.color_FF8800));
		}

		// The adapter holds the filteredDetails list itself, so applyFilter refills that list and
		// notifies instead of creating a new adapter. initData runs again after a start or end and
		// wraps the same list in a fresh adapter.
		orderAdapter = new CDispatchTaskOrderListAdapter(this, filteredDetails);
		orderAdapter.setCheckListener(new CDispatchTaskOrderListAdapter.ICheckListener() {
			@Override
			public boolean onCheckChanged(DeliveryJobDetail detail, boolean isCheck) {
				// Only departed, undelivered rows (deliveryResult 0) are checkable. For any other
				// row this returns false and leaves every flag untouched.
				if (detail.workStatus != 20
						|| detail.deliveryResult != 0) {
					return false;
				}
				// The count covers all of details, so checked rows hidden by the current search
				// are still counted.
				int count = updateCheckState(detail, isCheck);
				checkCountText.setText(
						getResources().getString(
								R.string.fleet_b2b_delivery_check_count,
								count));
				return true;
			}
		});

		orderListView.setAdapter(orderAdapter);
		updateButtons(deliveryJob.workStatus);
	}

	@Override
	public void setListener() {
		scanIcon.setOnClickListener(this);
		cancelTaskButton.setOnClickListener(this);
		startTaskButton.setOnClickListener(this);
		replenishmentButton.setOnClickListener(this);
		finishTaskButton.setOnClickListener(this);
		batchDeliveryButton.setOnClickListener(this);
		//重写长按事件 不出现菜单项
		orderListView.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				return false;
			}
		});

		checkAllButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean b) {
				// onCheckedChanged only fires when the state actually changes, so tapping a button
				// that is already checked does nothing.
				if(b){
					int count = checkAllEligible();
					checkCountText.setText(
							getResources().getString(
									R.string.fleet_b2b_delivery_check_count,
									count));
					// Redraws the rows so the check marks match the changed flags.
					applyFilter();
				}
			}
		});
		checkReverseButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean b) {
				if(b){
					int count = invertEligibleChecks();
					checkCountText.setText(
							getResources().getString(
									R.string.fleet_b2b_delivery_check_count,
									count));
					applyFilter();
				}

			}
		});
		orderListView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows of a finished job do not open a detail screen.
				if (deliveryJob.workStatus != 30) {
					//跳转到运单详情
					Intent intent = getIntent();
					intent.setClass(CDispatchTaskDetailActivity.this, CDispatchTaskOrderDetailActivity.class);
					intent.putExtra("DeliveryTransbillDetail", (Serializable) filteredDetails.get(position));
					startActivity(intent);
				}
			}
		});
		searchEdit.setDeleteButtonListener(new EditTextWithDel.DeleteButtonListener() {
			@Override
			public boolean onDeleteButtonDown() {
				// Setting the text also fires searchWatcher, which runs applyFilter as well.
				searchEdit.setText("");
				applyFilter();
				return false;
			}
		});
		searchEdit.addTextChangedListener(searchWatcher);

	}

	/**
	 * Reruns the filter on every change, including text set from a scan result.
	 */
	TextWatcher searchWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			applyFilter();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Sets isCheck on every row sharing the given transbillCode and counts all checked rows in the
	 * same pass. Example: with A already checked, checking B returns 2.
	 */
	private int updateCheckState(DeliveryJobDetail detail, boolean isCheck) {
		int count = 0;
		for (DeliveryJobDetail d : details) {
			if (TextUtils.equals(detail.transbillCode, d.transbillCode)) {
				d.isCheck = isCheck;
			}
			if (d.isCheck) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Checks every eligible row and returns how many are eligible. It never unchecks anything.
	 * Example: 5 rows with 3 departed and undelivered returns 3.
	 */
	private int checkAllEligible() {
		int count = 0;
		for (DeliveryJobDetail d : details) {
			if (d.workStatus == 20
					&& d.deliveryResult == 0) {
				d.isCheck = true;
				count++;
			}
		}
		return count;
	}

	/**
	 * Flips only the eligible rows and counts the ones left checked. Example: eligible A checked
	 * and B unchecked become A unchecked and B checked, which returns 1.
	 */
	private int invertEligibleChecks() {
		int count = 0;
		for (DeliveryJobDetail d : details) {
			if (d.workStatus == 20
					&& d.deliveryResult == 0) {
				d.isCheck = !d.isCheck;
				if (d.isCheck) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * Rebuilds filteredDetails from details using the current search text, refreshes the list, and
	 * reinstalls the long-press handler.
	 */
	private void applyFilter() {
		filteredDetails.clear();
		// The text is trimmed and upper-cased, so " jdv12 " searches for "JDV12". Stored codes are
		// compared as they are, so lowercase letters in a code never match.
		String filter = searchEdit.getText().toString().trim().toUpperCase();
		if (StringUtil.isEmpty(filter)) {
			if (deliveryJob.workStatus != 30) {
				// An empty search shows the bottom bar unless the job is finished. A non-empty
				// search does not hide it here.
				ViewUtil.visible(bottomLayout);
			}
			// With no search, rows keep the order they were loaded in.
			filteredDetails.addAll(details);
		} else {
			for (DeliveryJobDetail d : details) {
				// Matches by substring anywhere in the code.
				if (d.transbillCode.indexOf(filter) != -1) {
					// Matches are inserted at the front, so they show in reverse load order.
					// Example: A1 and A2 both matching "A" are listed as A2, A1.
					filteredDetails.add(0, d);
					// In a departed job, every undelivered row whose code equals the search is
					// checked automatically, for example after a scan. The check stays on the shared
					// detail object after the filter is cleared.
					if (deliveryJob.workStatus == 20
							&& d.deliveryResult == 0
							&& d.transbillCode.equals(filter)) {
						d.isCheck = true;
					}
				}
			}
			// Only a departed job refreshes the counter here, since only its rows can be checked.
			if (deliveryJob.workStatus == 20) {
				checkCountText.setText(
						getResources().getString(
								R.string.fleet_b2b_delivery_check_count,
								getCheckedDetails().size()));
			}
		}
		orderAdapter.notifyDataSetChanged();
		//重写长按事件 不出现菜单项
		orderListView.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (deliveryJob.workStatus != 30) {
					//移除运单
					List<String> transbillCodes = new ArrayList<String>();
					// Removes only the pressed row, looked up in the filtered list.
					transbillCodes.add(filteredDetails.get(position).transbillCode);
					showRemoveDialog(transbillCodes);
				}

				// Returning false does not report the long press as consumed.
				return false;
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Loads on first display and again after returning from any other screen, such as
		// replenishment or the scanner, so server changes show up. A scan result is placed into
		// the search box before this reload runs.
		loadJobDetail(deliveryJob.deliveryJobCode);
	}

	@Override
	public void onClick(View v) {
		// Lets BaseActivity handle its own views, such as the back button, before the buttons
		// below are matched.
		super.onClick(v);
		if (v.getId() == R.id.iv_scan) {
			Intent intent = new Intent(this, CaptureActivity.class);
			startActivityForResult(intent, scanRequestCode);
		} else if (v.getId() == R.id.btn_cancel_task) {
			//取消
			showCancelDialog();
		} else if (v.getId() == R.id.btn_start_task) {
			//发车
			showStartDialog();
		} else if (v.getId() == R.id.btn_replenishment) {
			//补装
			Intent intent = new Intent(this, CScanDispatchActivity.class);
			intent.putExtra("prepath", "CDispatchTaskDetailActivity");
			// Uses the job code passed in with the intent, which is also the code the detail is
			// loaded by.
			intent.putExtra("deliveryJobCode", deliveryJob.deliveryJobCode);
			startActivity(intent);
		} else if (v.getId() == R.id.btn_finish_task) {
			//结束任务
			showEndDialog();
		} else if (v.getId() == R.id.btn_batch_delivery) {
			//批量妥投

			showBatchDeliveryDialog();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == scanRequestCode && resultCode == RESULT_OK) {
			// The scanned code goes into the search box. Through searchWatcher it filters the
			// list, and in a departed job it checks an exact undelivered match.
			String resultString = data.getExtras().getString("result");
			searchEdit.setText(resultString);
		}
	}

	/**
	 * Fetches the job, fills the header, replaces details and refilters with the current search
	 * text.
	 */
	private void loadJobDetail(final String jobCode) {
		CDeliveryRequestControl.getDeliveryJobDetail(this, jobCode,
				new IHttpCallBack() {
					@Override
					public <T> void onSuccessCallBack(T t, String url) {
						DeliveryJobListResponse response = (DeliveryJobListResponse) t;
						// A null response or null data is ignored without any message.
						if (response != null && response.data != null) {
							deliveryJobList = response.data;

							taskCodeText.setText(deliveryJobList.deliveryJobCode);//总任务号
							if(deliveryJobList.createTime != null)
								createTimeText.setText(dateFormat.format(deliveryJobList.createTime));       //发车时间
							startAddrText.setText(deliveryJobList.beginNodeName);   //始发地
							deliveryNumText.setText(deliveryJobList.transbillAmount + "");  //运单数
							packageNumText.setText(deliveryJobList.packageAmount + "");    //包裹数

							// The old row objects, with their check flags, are dropped and
							// replaced by the newly loaded ones.
							details.clear();
							if (deliveryJobList.deliveryTransbillDtos != null && !deliveryJobList.deliveryTransbillDtos.isEmpty()) {
								for (DeliveryJobDetail detail : deliveryJobList.deliveryTransbillDtos) {
									// Copies the job status onto each row, because the eligibility
									// checks read the row's status rather than the job's.
									detail.workStatus = deliveryJob.workStatus;
									details.add(detail);
								}
							}
							applyFilter();

						}
					}

					@Override
					public void onStartCallBack(String url) {

					}

					@Override
					public void onFailureCallBack(String errMsg, String url) {
						// Failures and errors only show a toast, and the previous rows stay on
						// screen.
						toast(errMsg, Toast.LENGTH_SHORT);
					}

					@Override
					public void onError(NetworkError error, String errMsg, String url) {
						toast(errMsg, Toast.LENGTH_SHORT);
					}

					@Override
					public void onCancelCallBack(String url) {

					}
				});
	}

	/**
	 * 根据状态展示各个按键
	 * @param jobStatus
	 */
	private void updateButtons(int jobStatus) {
		// Status 10 shows the operation bar (cancel, start, replenish). Status 20 shows the select
		// and delivery bars. Status 30 hides the bottom and select layouts. Any other value
		// changes nothing.
		if (jobStatus == 10) {
			ViewUtil.visible(bottomLayout);
			ViewUtil.visible(carriageOperationLayout);

			ViewUtil.gone(carriageSelectLayout);
			ViewUtil.gone(carriageDeliveryLayout);
		} else if (jobStatus == 20) {
			ViewUtil.visible(bottomLayout);
			ViewUtil.gone(carriageOperationLayout);

			ViewUtil.visible(carriageSelectLayout);
			ViewUtil.visible(carriageDeliveryLayout);
		} else if (jobStatus == 30) {
			ViewUtil.gone(bottomLayout);
			ViewUtil.gone(carriageSelectLayout);
		}
	}



	/**
	 * The outcome is handled by OperateHttpCallBack, which recognises this request by its URL
	 * suffix.
	 */
	private void startJob(String jobCode) {
		CDeliveryRequestControl.beginDeliveryJob(this, jobCode, operateCallBack);
	}

	private void cancelJob(String jobCode) {
		CDeliveryRequestControl.cancelDeliveryJob(this, jobCode, operateCallBack);
	}

	private void endJob(String jobCode) {
		CDeliveryRequestControl.endDeliveryJob(this, jobCode, operateCallBack);
	}

	/**
	 * Unloads the given codes from the current job, reloads on success and toasts on failure.
	 */
	private void removeTransbills(List<String> transbillCodes){
		CDeliveryRequestControl.unloadTransbill(this, deliveryJob.deliveryJobCode, transbillCodes,
				new IHttpCallBack() {
					@Override
					public <T> void onSuccessCallBack(T t, String url) {
						loadJobDetail(deliveryJob.deliveryJobCode);
					}

					@Override
					public void onStartCallBack(String url) {

					}

					@Override
					public void onFailureCallBack(String errMsg, String url) {
						toast(errMsg, Toast.LENGTH_SHORT);
					}

					@Override
					public void onError(NetworkError error, String errMsg, String url) {
						toast(errMsg, Toast.LENGTH_SHORT);
					}

					@Override
					public void onCancelCallBack(String url) {

					}
				});
	}

	/**
	 * Returns true when no row is still undelivered (deliveryResult 0), which includes an empty
	 * list.
	 */
	private boolean isAllDelivered() {
		for (DeliveryJobDetail d : details) {
			if (d.deliveryResult == 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Branches on the URL suffix of the finished request. A URL ending in anything else is
	 * ignored.
	 */
	private class OperateHttpCallBack implements IHttpCallBack {

		@Override
		public <T> void onSuccessCallBack(T t, String url) {
			if (url.endsWith("beginDeliveryJob")) {
				// The new status is set before initData so the label, adapter and buttons follow
				// it. The reload then copies the new status onto every row.
				deliveryJob.workStatus = 20;
				initData(null);
				deliveryJob.workStatus = 20;
				loadJobDetail(deliveryJob.deliveryJobCode);
			} else if (url.endsWith("cancelDeliveryJob")) {
				// A cancelled job closes this screen.
				CDispatchTaskDetailActivity.this.finish();
			} else if (url.endsWith("endDeliveryJob")) {
				deliveryJob.workStatus = 30;
				initData(null);
				deliveryJob.workStatus = 30;
				loadJobDetail(deliveryJob.deliveryJobCode);
			}
		}

		@Override
		public void onStartCallBack(String url) {

		}

		@Override
		public void onFailureCallBack(String errMsg, String url) {
			toast(errMsg, Toast.LENGTH_SHORT);
		}

		@Override
		public void onError(NetworkError error, String errMsg, String url) {
			toast(errMsg, Toast.LENGTH_SHORT);
		}

		@Override
		public void onCancelCallBack(String url) {

		}

	}



	/**
	 * Asks for confirmation before cancelling the job.
	 */
	private void showCancelDialog() {
		CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this)
				.setMessage("是否取消本任务？");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				cancelJob(deliveryJob.deliveryJobCode);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void showStartDialog() {

		// The message needs the loaded package and waybill totals, so nothing happens until a load
		// has succeeded.
		if (deliveryJobList == null) {
			return;
		}
		CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this)
				.setMessage("请清点并确认验收：\n包裹总数 " + deliveryJobList.packageAmount
						+ "\n运单总数 " + deliveryJobList.transbillAmount
				);

		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				startJob(deliveryJob.deliveryJobCode);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void showEndDialog() {
		// Ending is refused while any row is undelivered.
		if (!isAllDelivered()) {
			toast("请确认所有运单已投递", Toast.LENGTH_SHORT);
			return;
		}
		CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this)
				.setMessage("是否结束本任务？");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				endJob(deliveryJob.deliveryJobCode);
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}



	/**
	 * Collects checked rows from details rather than the filtered list, so rows hidden by a search
	 * are included.
	 */
	private List<DeliveryJobDetail> getCheckedDetails() {

		List<DeliveryJobDetail> checkDetails = new ArrayList<DeliveryJobDetail>();
		for (DeliveryJobDetail d : details) {
			if (d.isCheck) {
				checkDetails.add(d);
			}
		}
		return checkDetails;
	}


	private void showBatchDeliveryDialog() {
		// Needs at least one checked row before asking for confirmation.
		if (getCheckedDetails().size() == 0) {
			toast("请至少选择一个运单！", Toast.LENGTH_SHORT);
			return;
		}
		CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this)
				.setMessage("是否确认批量妥投？");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				submitBatchDelivery();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void showRemoveDialog(final List<String> transbillCodes) {
		CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this)
				.setMessage("是否移除当前数据？");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Starts the removal request before dismissing the dialog.
				removeTransbills(transbillCodes);
				dialog.dismiss();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}



	/**
	 * Builds one code and package-amount entry per checked row, in the order of details.
	 */
	private List<DeliveryTransbillInfoDto> buildTransbillInfoList() {
		List<DeliveryTransbillInfoDto> delTransbillInfoDtos =
				new ArrayList<DeliveryTransbillInfoDto>();
		for (DeliveryJobDetail d : details) {
			if (d.isCheck) {
				DeliveryTransbillInfoDto infoDto = new DeliveryTransbillInfoDto();
				infoDto.setTransbillCode(d.transbillCode);
				infoDto.setPackageAmount(d.packageAmount);
				delTransbillInfoDtos.add(infoDto);
			}
		}
		return delTransbillInfoDtos;
	}

	/**
	 * Creates a new formatter on each call, using the default locale and time zone.
	 */
	public static String formatDate(Date date, String pattern) {
		SimpleDateFormat inFormat = new SimpleDateFormat(pattern);
		return inFormat.format(date);
	}

	private void submitBatchDelivery() {
		// A checked row only exists after a successful load, so deliveryJobList is set by the time
		// this is reachable.
		DeliverySignBatchDto batchDto = new DeliverySignBatchDto();
		batchDto.setDeliveryJobCode(deliveryJobList.deliveryJobCode);
		// Sends the device's local time to seconds precision.
		batchDto.setOperateTime(formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
		batchDto.setTransbills(buildTransbillInfoList());

		CDeliveryRequestControl.doBatchDeliverySign(this, batchDto,
				new IHttpCallBack() {
					@Override
					public <T> void onSuccessCallBack(T t, String url) {
						DeliverySignBatchDto response = ((DeliverySignBatchDtoResponse)t).getData();
						if(response != null){
							String toastMsg = "";
							// Success count is the returned waybills minus the fail codes.
							// Example: 5 returned with 2 fail codes reads "已成功妥投3个,失败2个".
							if(response.getFailCodes().size() == 0){
								toastMsg = "批量妥投成功！";
							}else{
								toastMsg = "已成功妥投"
										+ (response.getTransbills().size() - response.getFailCodes().size())
										+ "个,失败"+response.getFailCodes().size()+"个";
							}
							toast(toastMsg,Toast.LENGTH_SHORT);
						}
						// Reloads even when the response carries no data, so delivered rows stop
						// being checkable.
						loadJobDetail(deliveryJob.deliveryJobCode);
					}

					@Override
					public void onStartCallBack(String url) {

					}

					@Override
					public void onFailureCallBack(String errMsg, String url) {
						toast(errMsg, Toast.LENGTH_SHORT);
					}

					@Override
					public void onError(NetworkError error, String errMsg, String url) {
						toast(errMsg, Toast.LENGTH_SHORT);
					}

					@Override
					public void onCancelCallBack(String url) {

					}

	});

	}


}
