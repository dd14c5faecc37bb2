/*
 * Shows a paged list of return-good reservation records and lets the user open one, or cancel or
 * delete it. After the activity is created, showAccountErrorDialog binds the views and adapter,
 * redirectToLogin requests the first page only when the "type" argument is 2, and setListeners
 * attaches the list and pull-to-refresh listeners. That order matters because setListeners uses
 * the views found in the first step. Pages come back through onSuccessCallBack, which fills the
 * shared records list behind the adapter and advances pageNo, while delete and cancel successes
 * restart from page 1.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc;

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
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReturnGoodReservationInfoActivity;
import com.jd.mrd.jdhelp.function.tc.reservationtc.adapter.ReservationRecordAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessReservationRecord;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessSearchPurchaseOrder;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.CancelReturnGoodBookBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReservationRecordBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReservationRecordInfo;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.network_common.RequestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResultGoodTCFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, OnHeaderRefreshListener,
		OnFooterRefreshListener {

	private View rootView;
	private ReservationRecordAdapter adapter;
	private ListView reservationList;
	private PullToRefreshView refreshLayout;
	private String logTag = getClass().getSimpleName();
	/**
	 * Backing list for the adapter; it is changed in place and followed by notifyDataSetChanged
	 * rather than replaced.
	 */
	private ArrayList<ReservationRecordBean> records = new ArrayList<ReservationRecordBean>();
	/**
	 * Next page to request: starts at 1, is reset to 1 by a header refresh or a delete/cancel
	 * success, and grows by one after each list page arrives.
	 */
	private int pageNo = 1;
	/**
	 * Overwritten from the "type" argument; only a value of 2 triggers the initial load.
	 */
	private int listType = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.send_good_fragment_layout,
				container, false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Must run first: it finds refreshLayout and reservationList, which the load callback and
		// setListeners both dereference.
		showAccountErrorDialog();
		redirectToLogin();
		setListeners();
	}

	public void showAccountErrorDialog() {

		refreshLayout = (PullToRefreshView) rootView
				.findViewById(R.id.refresh_layout);
		reservationList = (ListView) rootView
				.findViewById(R.id.reservation_list);

		// The adapter is built over records; the success callback edits that list and then calls
		// notifyDataSetChanged.
		adapter = new ReservationRecordAdapter(activity, records);
		reservationList.setAdapter(adapter);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(activity,
				ReturnGoodReservationInfoActivity.class);
		// Position indexes records directly, which holds because no header view is added to this
		// list; the bean is passed as the "data" extra.
		intent.putExtra("data", records.get(position));
		activity.startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		final ReservationRecordBean bean = records.get(position);
		final int status = bean.getStatus();
		// Only statuses 1 and 2 offer the dialog; the status and bean are handed to the confirm
		// listener.
		if (status == 1 || status == 2) {
			new AlertDialog.Builder(activity)
					.setTitle("提示：")
					.setMessage("是否删除或者取消该预约记录")
					.setNegativeButton("取消", new DialogCancelListener(this))
					.setPositiveButton(
							"确定",
							new ConfirmBookActionListener(this, status, bean))
					.create().show();
			// Returning true consumes the long press, so no ordinary item click follows it.
			return true;
		}

		// Other statuses return false, so the long press is reported as not consumed.
		return false;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Starts over from page 1; records are cleared only when that page's response arrives, so
		// the old rows stay visible until then.
		pageNo = 1;
		loadPage(listType, pageNo);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Uses the already advanced pageNo, so after page 1 has loaded this asks for page 2.
		loadPage(listType, pageNo);
	}

	public void setListeners() {
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		reservationList.setOnItemClickListener(this);
		reservationList.setOnItemLongClickListener(this);
	}

	public void redirectToLogin() {
		listType = getArguments().getInt("type");
		if (listType == 2) {
			// Passes 1 directly; pageNo still holds its initial value 1 here.
			loadPage(listType, 1);
		}
	}

	@Override
	public <T> void onSuccessCallBack(T response, String method) {
		super.onSuccessCallBack(response, method);
		// Responses are matched by the end of the method string.
		if (method.endsWith(TcConstants.QUERY_RETURN_BOOK_LIST_METHOD)) {
			// Page 1 replaces the list; later pages append to it.
			if (pageNo == 1) {
				records.clear();
			}
			if (refreshLayout.isHeaderRefreshing()) {
				refreshLayout.onHeaderRefreshComplete();
			}
			if (refreshLayout.isFooterRefreshing()) {
				refreshLayout.onFooterRefreshComplete();
			}

			ReservationRecordInfo data = ((BusinessReservationRecord) response)
					.getData();

			records.addAll(data.getData());
			adapter.notifyDataSetChanged();
			// Footer loading stays enabled while more pages exist: with totalPage 3 and pageNo 1
			// it is enabled and pageNo becomes 2; after page 3 it is disabled and pageNo becomes
			// 4.
			if (data.getTotalPage() > pageNo) {
				refreshLayout.setmFooterAble(true);
			} else {
				refreshLayout.setmFooterAble(false);
			}
			pageNo++;
		} else if (method.endsWith(TcConstants.DELETE_BOOK_METHOD)) {
			// After a delete or cancel the whole list is reloaded from page 1 so that the affected
			// row is updated or removed.
			pageNo = 1;
			loadPage(listType, pageNo);
			Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
		} else if (method.endsWith(TcConstants.CANCEL_BOOK_METHOD)) {
			pageNo = 1;
			loadPage(listType, pageNo);
			Toast.makeText(activity, "取消成功", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Builds a list query from a header map naming the service and method and a positional body of
	 * a paging map followed by a type map; the response is parsed as BusinessReservationRecord and
	 * comes back to onSuccessCallBack. The pageNo parameter shadows the field.
	 */
	private void loadPage(int type, int pageNo) {
		HashMap<String, String> headMap = new HashMap<String, String>();
		headMap.put("service", TcConstants.RETURNGOOD_SERVICE);
		headMap.put("method", TcConstants.QUERY_RETURN_BOOK_LIST_METHOD);
		ArrayList<Object> array = new ArrayList<Object>();
		Map<String, String> param = new HashMap<String, String>();
		param.put("pageNo", String.valueOf(pageNo));
		param.put("pageSize", String.valueOf(15));
		array.add(param);
		Map<String, String> p2 = new HashMap<String, String>();
		p2.put("type", TcConstants.RETURNGOOD_TC_TYPE);
		array.add(p2);
		ReservationRequestBean bean = new ReservationRequestBean(
				BusinessReservationRecord.class);
		bean.setBodyMap(headMap, array);
		LogUtil.d(logTag, "param==" + param.toString());
		bean.setTag(TcConstants.QUERY_RETURN_BOOK_LIST_METHOD);
		bean.setCallBack (this);
		RequestSender.RequestExecutor.execute(bean, activity);
	}

	void deleteBook(String bookId) {
		HashMap<String, String> headMap = new HashMap<String, String>();
		headMap.put("service", TcConstants.RETURNGOOD_SERVICE);
		headMap.put("method", TcConstants.DELETE_BOOK_METHOD);
		// The booking id travels as the header "param" entry with no body; onSuccessCallBack does
		// not read the delete response's contents.
		headMap.put("param", bookId);
		LogUtil.d(logTag, "bookid==" + bookId);
		ReservationRequestBean bean = new ReservationRequestBean(
				BusinessSearchPurchaseOrder.class);
		bean.setBodyMap(headMap);
		bean.setTag(TcConstants.DELETE_BOOK_METHOD);
		bean.setCallBack(this);
		RequestSender.RequestExecutor.execute(bean, activity);
	}

	void cancelBook(String bookId) {
		// Unlike deleteBook, the id goes in a body bean rather than the header map.
		CancelReturnGoodBookBean cancelSendGoodBookBean = new CancelReturnGoodBookBean();
		cancelSendGoodBookBean.setBookID(bookId);
		HashMap<String, String> headMap = new HashMap<String, String>();
		headMap.put("service", TcConstants.RETURNGOOD_SERVICE);
		headMap.put("method", TcConstants.CANCEL_BOOK_METHOD);
		ReservationRequestBean bean = new ReservationRequestBean(
				BusinessSearchPurchaseOrder.class);
		bean.setBodyMap(headMap, cancelSendGoodBookBean);
		bean.setTag(TcConstants.CANCEL_BOOK_METHOD);
		bean.setCallBack (this);
		RequestSender.RequestExecutor.execute(bean, activity);

	}

}
