/*
 * Shows a paged list of reservation records for one booking type, loading pages of 15 from a
 * remote service. Pulling down reloads from page 1 and pulling up asks for the next page. The
 * field pageNo is shared state: each successful list reply clears the list when pageNo is 1,
 * appends the page and then advances pageNo, so the next footer refresh asks for the following
 * page. A tap opens a detail screen for the record. A long press on a record with status 1 or 2
 * opens a confirm dialog, and successful cancel or delete replies reset to page 1 and reload.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;
import com.jd.mrd.jdhelp.function.tc.bean.ReservationRequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReservationWarehouseBigInfoActivity;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReservationWarehouseMSInfoActivity;
import com.jd.mrd.jdhelp.function.tc.reservationtc.adapter.ReservationRecordAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessReservationRecord;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessSearchPurchaseOrder;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.CancelBookBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReservationRecordBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReservationRecordInfo;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.network_common.request.RequestExecutor;

import java.util.ArrayList;
import java.util.HashMap;

public class SendGoodFragment extends BaseFragment implements AdapterView.OnItemClickListener,
              AdapterView.OnItemLongClickListener, OnHeaderRefreshListener, OnFooterRefreshListener {
	private View rootView;
	private ListView reservationList;
	/**
	 * Changed in place and followed by notifyDataSetChanged after each list reply.
	 */
	private ArrayList<ReservationRecordBean> records = new ArrayList<ReservationRecordBean>();
	private ReservationRecordAdapter adapter;
	private PullToRefreshView refreshLayout;
	/**
	 * Next page to request: starts at 1, is reset to 1 by a header refresh or a successful cancel
	 * or delete, and goes up by one after every successful list reply.
	 */
	private int pageNo = 1;
	private final int pageSize = 15;
	/**
	 * Replaced by the "type" argument in initData. A value of 1 selects the big-item service and
	 * list method and any other value the MS ones, while on tap only 2 opens the MS detail screen.
	 */
	private int type = 2;

	/**
	 * Views are looked up first because the request started in initData and the listeners bound in
	 * bindListeners both use the adapter and refresh layout; rootView already exists since
	 * onCreateView runs before this callback.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		initData();
		bindListeners();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.send_good_fragment_layout, container, false);
		return rootView;
	}

	public void initData() {
		// getArguments() must not be null here; getInt returns 0 for a missing key, which takes
		// the non-1 service path.
		type = getArguments().getInt("type");
		// Passes page 1 while the field is also 1, so the reply clears the list before adding.
		loadBookList(type, 1);
	}

	public void initViews() {
		refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
		reservationList = (ListView) rootView.findViewById(R.id.reservation_list);
		adapter = new ReservationRecordAdapter(activity, records);
		reservationList.setAdapter(adapter);
	}

	public void bindListeners() {
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		reservationList.setOnItemClickListener(this);
		reservationList.setOnItemLongClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View container, int position, long arg3) {
		Intent intent = null;
		if (type == 2) {
			intent = new Intent(activity, ReservationWarehouseMSInfoActivity.class);
		}
		else {
			intent = new Intent(activity, ReservationWarehouseBigInfoActivity.class);
		}
		intent.putExtra("data", records.get(position));
		activity.startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapter, View container, int position, long arg3) {
		ReservationRecordBean bean = records.get(position);
		int status = bean.getStatus();
		// Only statuses 1 and 2 offer the dialog, and the status and bean go to the confirm
		// listener.
		if (status == 1 || status == 2) {
			new AlertDialog.Builder(activity).setTitle("提示：").setMessage("是否删除或者取消该预约记录")
						  .setNegativeButton("取消", new CancelClickListener(this))
						  .setPositiveButton("确定", new DeleteClickListener(this, status, bean))
						  .create().show();
		}
		// The long press is consumed only when the dialog is shown.
		return status == 1 || status == 2;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resetting pageNo makes the reply handler clear records before adding the first page.
		pageNo = 1;
		loadBookList(type, pageNo);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// pageNo already points past the last loaded page, since each list reply increments it.
		loadBookList(type, pageNo);
	}

	@Override
	public <T> void onSuccessCallBack(T bean, String method) {
		super.onSuccessCallBack(bean, method);
		// List replies are matched by the big-list method name, which loadBookList sets as the tag
		// for both types.
		if (method.endsWith(TcConstants.QUERY_BIG_BOOK_LIST_PAGE_METHOD)) {
			if (pageNo == 1) {
				records.clear();
			}
			// Stops whichever spinner started this load.
			if (refreshLayout.isHeaderRefreshing()) {
				refreshLayout.onHeaderRefreshComplete();
			}
			if (refreshLayout.isFooterRefreshing()) {
				refreshLayout.onFooterRefreshComplete();
			}
			ReservationRecordInfo info = ((BusinessReservationRecord)bean).getData();
			records.addAll(info.getData());
			adapter.notifyDataSetChanged();
			// More pages remain only while totalPage exceeds the page just loaded; for example,
			// totalPage 3 after page 3 disables the footer, and pageNo then becomes 4.
			if (info.getTotalPage() > pageNo) {
				refreshLayout.setmFooterAble(true);
			}
			else {
				refreshLayout.setmFooterAble(false);
			}
			pageNo++;
		}

		else if (method.endsWith(TcConstants.DELETE_BOOK_METHOD)) {
			// Resetting to page 1 makes the reload replace the list instead of appending to it.
			pageNo = 1;
			loadBookList(type, pageNo);
			Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
		}
		else if (method.endsWith(TcConstants.CANCEL_BOOK_METHOD)) {
			pageNo = 1;
			loadBookList(type, pageNo);
			Toast.makeText(activity, "取消成功", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The parameters shadow the fields, so this sends exactly the page passed in and leaves field
	 * pageNo to the reply handler.
	 */
	private void loadBookList(int type, int pageNo) {

		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", type == 1 ? TcConstants.BIG_SERVICE : TcConstants.MS_SERVICE);
		bodyMap.put("method", type == 1 ? TcConstants.QUERY_BIG_BOOK_LIST_PAGE_METHOD
			: TcConstants.QUERY_MS_BOOK_LIST_METHOD);

		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("pageNo", String.valueOf(pageNo));
		paramsMap.put("pageSize", String.valueOf(pageSize));
		ReservationRequestBean reservationRequest = new ReservationRequestBean(BusinessReservationRecord.class);
		reservationRequest.setBodyMap(bodyMap, paramsMap);
		// The tag is the big-list name whatever the type.
		reservationRequest.setTag(TcConstants.QUERY_BIG_BOOK_LIST_PAGE_METHOD);
		reservationRequest.setCallBack(this);
		RequestExecutor.execute(reservationRequest, activity);
	}

	/**
	 * Cancels a booking by id, sending a CancelBookBean as the params on the same service as the
	 * list; success reloads page 1 with a toast.
	 */
	void cancelBook(String bookId) {
		CancelBookBean bean = new CancelBookBean();
		bean.setBookID(bookId);
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", type == 1 ? TcConstants.BIG_SERVICE : TcConstants.MS_SERVICE);
		bodyMap.put("method", TcConstants.CANCEL_BOOK_METHOD);
		ReservationRequestBean reservationRequest = new ReservationRequestBean(BusinessSearchPurchaseOrder.class);
		reservationRequest.setBodyMap(bodyMap, bean);
		reservationRequest.setTag(TcConstants.CANCEL_BOOK_METHOD);
		reservationRequest.setCallBack(this);
		RequestExecutor.execute(reservationRequest, activity);
	}

	/**
	 * Deletes a booking, sending the raw id as the "param" body entry; success reloads page 1 with
	 * a toast.
	 */
	void deleteBook(String bookId) {
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("service", type == 1 ? TcConstants.BIG_SERVICE : TcConstants.MS_SERVICE);
		bodyMap.put("method", TcConstants.DELETE_BOOK_METHOD);
		bodyMap.put("param", bookId);
		ReservationRequestBean reservationRequest = new ReservationRequestBean(BusinessSearchPurchaseOrder.class);
		reservationRequest.setBodyMap(bodyMap);
		reservationRequest.setTag(TcConstants.DELETE_BOOK_METHOD);
		reservationRequest.setCallBack(this);
		RequestExecutor.execute(reservationRequest, activity);
	}
}
