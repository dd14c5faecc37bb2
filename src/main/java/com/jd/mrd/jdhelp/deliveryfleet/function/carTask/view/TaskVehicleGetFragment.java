/*
 * Shows the current driver's vehicle transport jobs as a paged, pull-to-refresh expandable list,
 * searchable by a typed or scanned code. Setup runs in a fixed order from onActivityCreated: views
 * are bound, then the adapter and query DTO are prepared (non-fleet mode loads at once), then
 * listeners are attached. Every load goes through getTaskListData, which fills the shared query
 * and page DTOs and sends one request. The reply arrives in onSuccessCallBack, which clears or
 * appends to mTaskList, advances pageNo and expands all groups. Detail screens and the scanner
 * report back through onActivityResult, which reloads from page 1.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.deliveryfleet.bean.NewPageDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleTransJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.carTask.model.CarriageVehicleTransResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.view.EditTextWithDel;
import com.jd.mrd.scan.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskVehicleGetFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

	private PullToRefreshView refresh_layout;

	private EditTextWithDel et_plate_number;

	private ImageView iv_scan_plate_number;

	private LinearLayout lv_empty_view;

	private ExpandableListView lv_task_list;

	private TaskVehicleSimpleListAdapter getTaskListAdapter;

	private View contentView;

	/**
	 * Search code sent as the transport code; set only by the editor action or a scan result, not
	 * by the text prefilled in initData.
	 */
	private String inputCode;

	/**
	 * Next page to request; it advances only after a non-empty page arrives, so an empty reply
	 * makes the next footer pull retry the same page.
	 */
	private int pageNo = 1;
	private final int pageSize = 10;

	private NewPageDto mPageDto = new NewPageDto();
	private CarriageVehicleTransJobDto mTransWorkQueryDto = new CarriageVehicleTransJobDto();

	private final int GET_PLATE_NUMBER = 101;

	/**
	 * Backing list shared by reference with the adapter; it must be changed here and then followed
	 * by notifyDataSetChanged.
	 */
	private List<CarriageVehicleJobDto> mTaskList = new ArrayList<CarriageVehicleJobDto>();

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.delivery_fragment_task_car_get_detail, container, false);
		return contentView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.initView(savedInstanceState);
		this.initData(savedInstanceState);
		this.setListener();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		refresh_layout = (PullToRefreshView) contentView.findViewById(R.id.refresh_layout);
		et_plate_number = (EditTextWithDel) contentView.findViewById(R.id.et_plate_number);
		iv_scan_plate_number = (ImageView) contentView.findViewById(R.id.iv_scan_plate_number);

		lv_empty_view = (LinearLayout) contentView.findViewById(R.id.lv_empty_view);
		lv_task_list = (ExpandableListView) contentView.findViewById(R.id.lv_task_list);

		// The empty-view layout is shown by the list whenever the adapter reports no groups.
		lv_task_list.setEmptyView(lv_empty_view);

		// Outside fleet mode the scan-and-search row is hidden, because jobs are loaded for the
		// driver without a typed code.
		if (TaskVehicleMainActivity.isFleetFlag == false) {
			contentView.findViewById(R.id.layout_scan).setVisibility(View.GONE);
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		refresh_layout.setOnHeaderRefreshListener(this);
		refresh_layout.setOnFooterRefreshListener(this);

		// Prefills the field and puts the cursor after the car number; inputCode stays unset until
		// the user confirms or scans.
		et_plate_number.setText(DeliveryFleetBase.getCarNo());
		et_plate_number.setSelection(DeliveryFleetBase.getCarNo().length());
		getTaskListAdapter = new TaskVehicleSimpleListAdapter(mActivity, mTaskList, this);

		lv_task_list.setAdapter(getTaskListAdapter);

		mTransWorkQueryDto.setCarrierDriverCode(CommonBase.getDriverCode());
		mTransWorkQueryDto.setQueryType(1);
		// Only non-fleet mode loads on open; fleet mode waits for a code, since the request is
		// refused without one.
		if (TaskVehicleMainActivity.isFleetFlag == false) {
			getTaskListData();
		}
	}

	@Override
	public void setListener() {
		iv_scan_plate_number.setOnClickListener(this);

		et_plate_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Send, Done or a hardware Enter key-down all start a fresh search: page 1, an
				// emptied list and the current field text.
				if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
					pageNo = 1;
					mTaskList.clear();
					getTaskListAdapter.notifyDataSetChanged();
					inputCode = et_plate_number.getText().toString();
					getTaskListData();
				}
				// Returning false lets the default editor action (such as closing the keyboard)
				// still run.
				return false;
			}
		});

		lv_task_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				Intent intent = new Intent(mActivity, TaskVehicleCarInfoActivity.class);
				intent.putExtra("CarriageVehicleJobDto", (Parcelable) mTaskList.get(groupPosition));
				startActivityForResult(intent, 8194);
				// Consuming the group click keeps the group from collapsing; groups are instead
				// kept open by the expand loop after each load.
				return true;
			}
		});
		lv_task_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				Intent intent = new Intent(mActivity, TaskVehicleCarInfoActivity.class);
				intent.putExtra("CarriageVehicleJobDto", (Parcelable) mTaskList.get(groupPosition));
				startActivityForResult(intent, 8194);
				return true;
			}
		});
	}

	public void getTaskListData() {
		getTaskListData(pageNo);
	}

	/**
	 * Fleet mode needs a non-empty code: without one it shows a toast asking for it and stops the
	 * refresh spinner. Non-fleet mode switches queryType from 1 to 3 on each call.
	 */
	public void getTaskListData(int pageNo) {
		if (TaskVehicleMainActivity.isFleetFlag == true) {
			if (TextUtils.isEmpty(inputCode)) {
				this.toast("请输入运力编码", Toast.LENGTH_SHORT);
				this.setRefreshComplete();
				return;
			}
		} else {
			mTransWorkQueryDto.setQueryType(3);
		}
		this.pageNo = pageNo;
		mPageDto.setCurrentPage(this.pageNo);
		// Page size is fixed at 10 here; the pageSize field is not read.
		mPageDto.setPageSize(10);
		mTransWorkQueryDto.setTransportCode(inputCode);
		DeliveryFleetSendRequestControl.queryCarriageVehicleJobPage(mActivity, this, mTransWorkQueryDto, mPageDto);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.iv_scan_plate_number) {
			Intent i = new Intent(mActivity, CaptureActivity.class);
			startActivityForResult(i, GET_PLATE_NUMBER);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		if (requestCode == GET_PLATE_NUMBER && resultCode == Activity.RESULT_OK) {
			// The scanner returns its text under the "result" extra; it becomes both the field
			// text and the search code before reloading page 1.
			inputCode = intent.getExtras().getString("result");
			et_plate_number.setText(inputCode);
			et_plate_number.setSelection(et_plate_number.getText().toString().length());
			pageNo = 1;
			getTaskListData();
		} else if (requestCode == 8194 && resultCode == Activity.RESULT_OK) {
			pageNo = 1;
			getTaskListData();
		}
	}

	/**
	 * Ends whichever refresh animation is running; called on refusal, success and failure so the
	 * spinner never stays open.
	 */
	private void setRefreshComplete() {
		if (refresh_layout.isHeaderRefreshing()) {
			refresh_layout.completeHeaderRefresh();
		}
		if (refresh_layout.isFooterRefreshing()) {
			refresh_layout.completeFooterRefresh();
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageNo = 1;
		getTaskListData();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Requests pageNo as left by the last success: after page 1 returns rows it is 2.
		getTaskListData();
	}

	@Override
	public <T> void onSuccessCallBack(T result, String methodName) {
		super.onSuccessCallBack(result, methodName);
		// Reacts only to replies whose method name ends with this query, ignoring other requests
		// sent through this fragment.
		if (methodName.endsWith("queryCarriageVehicleJobPage")) {
			CarriageVehicleTransResponseDto mResponseDto = (CarriageVehicleTransResponseDto) result;
			// Page 1 replaces the list; later pages append. Example: page 1 returns 10 jobs
			// (pageNo becomes 2), a footer pull returns 4 more, giving 14 rows and pageNo 3.
			if (pageNo == 1) {
				mTaskList.clear();
			}
			this.setRefreshComplete();
			List<CarriageVehicleJobDto> mList = mResponseDto.getData().getResult();
			if (mList == null || mList.isEmpty()) {
				// An empty first page reports an empty task list; an empty later page reports that
				// there are no more tasks.
				if (pageNo == 1)
					Toast.makeText(mActivity, "任务列表为空！", Toast.LENGTH_SHORT).show();
				else if (pageNo > 1)
					Toast.makeText(mActivity, "没有更多任务了！", Toast.LENGTH_SHORT).show();
				getTaskListAdapter.notifyDataSetChanged();
			} else {
				pageNo++;
				mTaskList.addAll(mList);
				getTaskListAdapter.notifyDataSetChanged();
			}

			// Expands every group after each reload so child rows are always visible.
			for (int i = 0; i < mTaskList.size(); i++) {
				lv_task_list.expandGroup(i);
			}
		}
	}

	@Override
	public void onFailureCallBack(String ex, String methodName) {
		super.onFailureCallBack(ex, methodName);
		if (methodName.endsWith("queryCarriageVehicleJobPage")) {
			this.setRefreshComplete();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
