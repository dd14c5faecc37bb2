/*
 * Shows the host activity's finished collect orders and lets the courier either open an order's
 * pickup details or, in edit mode, check one row and print a collect label for it. Rows are copied
 * from the activity's finishedOrders each time the list is built or the page becomes visible. The
 * confirm button turns the checked row into a PrintRecipient. That object is kept so the same
 * label is printed again when a result with request code 65521 comes back.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.collect.activity.CollectOrderListMainActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.activity.PickUpOrderListMainActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.adapter.CollectFinishOrderListAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PS_CollectOrder;
import com.jd.mrd.jdhelp.largedelivery.function.print.bean.PrintRecipient;
import com.jd.mrd.jdhelp.largedelivery.function.print.util.PrintCollectOrderLabel;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.DateUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.printlib.printer.PrintCallback;
import com.jd.mrd.printlib.printer.PrintHelper;

import java.util.ArrayList;
import java.util.List;

public class CollectFinishListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, PrintCallback {

	private CollectFinishOrderListAdapter adapter;
	/**
	 * Backing list of the adapter; it is cleared and refilled in place, so the adapter built in
	 * initData keeps seeing the same list object.
	 */
	private List<PS_CollectOrder> orderList = new ArrayList<PS_CollectOrder>();
	private View rootView;
	private ListView listView;
	/**
	 * Read by onItemClick to choose between checking a row and opening its details.
	 */
	private boolean editMode;
	private Button confirmButton;
	/**
	 * Last label data sent to the printer, reused by onActivityResult to print again.
	 */
	private PrintRecipient printRecipient;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.largedelivery_fragment_collect_finish_list, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run first because initData and setListener use the list view and button it
		// looks up.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		listView = rootView.findViewById(R.id.lv_collect_finish);
		confirmButton = rootView.findViewById(R.id.confirm_btn);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		adapter = new CollectFinishOrderListAdapter(orderList, mActivity);
		listView.setAdapter(adapter);
		loadOrders();
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(this);
		// Passing this compiles only because BaseFragment is a View.OnClickListener; button clicks
		// arrive in onClick below.
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void setUserVisibleHint(final boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The visibility hint can arrive before onActivityCreated; the adapter check skips
		// reloading until the views exist.
		if (isVisibleToUser && adapter != null) {

			loadOrders();
		}
	}

	private void loadOrders() {
		// Requires the host to be CollectOrderListMainActivity, otherwise the cast throws; a null
		// list leaves the page empty.
		List<PS_CollectOrder> orders = ((CollectOrderListMainActivity) mActivity).finishedOrders;

		orderList.clear();

		if (orders != null) {
			orderList.addAll(orders);
		}

		adapter.notifyDataSetChanged();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		// Before the adapter exists only the field is stored; the adapter and the button change
		// only when this runs after initData.
		if (adapter != null) {
			adapter.setEditMode(this.editMode);
			if (this.editMode) {
				confirmButton.setVisibility(View.VISIBLE);
			} else {
				confirmButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(final View v) {
		super.onClick(v);
		if (v.getId() == R.id.confirm_btn) {
			printSelectedOrder();
		}
	}

	private void printSelectedOrder() {
		if (adapter != null) {
			// A value of -1 or lower means no row is checked, so nothing is printed.
			int checkedPosition = adapter.getCheckedPosition();
			if (checkedPosition > -1) {
				PS_CollectOrder order = orderList.get(checkedPosition);
				printRecipient = new PrintRecipient();
				printRecipient.setDate(DateUtil.getCurrentDateTime());
				printRecipient.setDriver(CommonBase.getOperatorName());
				printRecipient.setTelePhone(UserInfoUtil.getMobilePhone());
				// Package and quantity counts are written twice, as actual and as real values,
				// both from the same order fields.
				printRecipient.setActualPackage(order.getTotalPackageNum());
				printRecipient.setActualQuantity(order.getReciveNum());
				printRecipient.setRealPackage(order.getTotalPackageNum());
				printRecipient.setRealQuantity(order.getReciveNum());
				printRecipient.setOrderId(order.getCollectIdShow());
				PrintHelper.print(mActivity, new PrintCollectOrderLabel(),
						printRecipient, this);
			}
		}
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		if (position < 0 || position > orderList.size()) {
			return;
		}

		if (editMode) {
			// 编辑模式下选中该项
			if (adapter != null) {
				adapter.setCheckedPosition(position);
			}
		} else {
			// 进入详情页
			Intent intent = new Intent(mActivity,
					PickUpOrderListMainActivity.class);
			PS_CollectOrder order = orderList.get(position);
			intent.putExtra("collectId", order.getCollectId());
			// The request is started on the activity, so its result reaches the activity's
			// onActivityResult, not this fragment's.
			mActivity.startActivityForResult(intent, 1001);
		}
	}



	/**
	 * The print callbacks are empty, so printing gives no feedback on this page.
	 */
	@Override
	public void onPrePrint() {
	}

	@Override
	public void onPrintFailure(String msg, int errCode) {
	}

	@Override
	public void onPrintSuccess() {
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reprints only when a label was built earlier in this fragment; with no earlier print the
		// result is ignored.
		if (requestCode == 65521 && printRecipient != null) {
			PrintHelper.print(mActivity, new PrintCollectOrderLabel(),
					printRecipient, this);
		}
	}
}
