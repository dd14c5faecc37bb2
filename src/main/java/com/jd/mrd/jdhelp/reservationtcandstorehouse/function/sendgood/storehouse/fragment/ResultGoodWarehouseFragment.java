/*
 * Shows a paged, refreshable list of return-goods booking records and lets the user open, delete
 * or cancel one. The first page is requested in initData only when the "type" argument is 2.
 * Pulling the header reloads from page 1, and pulling the footer requests pageNo. The list reply
 * clears records on page 1, appends the page, enables the footer while more pages remain and
 * advances pageNo. Tapping a record opens its detail screen. A long press on status 1 or 2 asks
 * for confirmation and then deletes or cancels; either success reloads page 1.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.ReturnGoodReservationInfoActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessReservationRecord;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReservationRecordBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReservationRecordInfo;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.adapter.ReservationedAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;

import java.util.ArrayList;

public class ResultGoodWarehouseFragment extends BaseFragment implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener,PullToRefreshView.OnFooterRefreshListener,PullToRefreshView.OnHeaderRefreshListener{

	private String tag = getClass().getSimpleName();
	private View rootView;
	private ListView reservationList;
	/**
	 * Next page to request; the list reply increments it and the refresh, delete and cancel paths
	 * reset it to 1.
	 */
	private int pageNo = 1;
	/**
	 * Replaced by the fragment argument; Bundle.getInt gives 0 for a missing key, so then no first
	 * load is sent.
	 */
	private int type = 2;
	private ReservationedAdapter adapter;
	/**
	 * Backs the adapter and is changed in place, so positions in the click handlers index it
	 * directly.
	 */
	private ArrayList<ReservationRecordBean> records = new ArrayList<ReservationRecordBean>();
	private PullToRefreshView refreshLayout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.send_good_fragment_layout, container,false);
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}
	@Override
	public void initView(Bundle savedInstanceState) {
		refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
		reservationList = (ListView)rootView.findViewById(R.id.reservation_list);
		adapter = new ReservationedAdapter(mActivity, records);
		reservationList.setAdapter(adapter);
	}
	@Override
	public void initData(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		type = bundle.getInt("type");
		if(type == 2){
			//查询已预约
			ReservationSendRequestControl.queryReturnBookList("2", 1, mActivity, this);
		}
	}
	@Override
	public void setListener() {
		refreshLayout.setOnHeaderRefreshListener(this);
		refreshLayout.setOnFooterRefreshListener(this);
		reservationList.setOnItemClickListener(this);
		reservationList.setOnItemLongClickListener(this);
	}
	@Override
	public <T> void onSuccessCallBack(T bean, String tag) {
		super.onSuccessCallBack(bean, tag);
		if(tag.endsWith("queryReturnBookList_tag")){
			// Page 1 replaces the list instead of appending. Trace with 3 pages: page 1 enables
			// the footer and sets pageNo to 2, page 2 moves it to 3, and page 3 turns the footer
			// off and leaves pageNo at 4.
			if(pageNo == 1){
				records.clear();
			}
			// Whichever pull started the request has its indicator stopped here.
			if(refreshLayout.isHeaderRefreshing()){
				refreshLayout.onHeaderRefreshComplete();
			}
			if(refreshLayout.isFooterRefreshing()){
				refreshLayout.onFooterRefreshComplete();
			}
			
			ReservationRecordInfo recordInfo = ((BusinessReservationRecord)bean).getData();
			records.addAll(recordInfo.getData());
			adapter.notifyDataSetChanged();
			// The footer stays enabled only while the server reports more pages than have been
			// loaded.
			if(recordInfo.getTotalPage() > pageNo){
				refreshLayout.setmFooterAble(true);
			}else{
				refreshLayout.setmFooterAble(false);
			}
			pageNo++;
		}else if(tag.endsWith("deleteBook_tag")){
			// Resetting to 1 makes the reply clear the list, so the removed record disappears.
			pageNo = 1;
			ReservationSendRequestControl.queryReturnBookList("2", pageNo, mActivity, this);
			Toast.makeText(mActivity, "删除成功",Toast.LENGTH_LONG).show();
		}else if(tag.endsWith("cancelBook_tag")){
			// Same reload as after a delete, so the cancelled record shows its new state.
			pageNo = 1;
			ReservationSendRequestControl.queryReturnBookList("2", pageNo, mActivity, this);
			Toast.makeText(mActivity, "取消成功",Toast.LENGTH_LONG).show();
		}
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {//重新刷新数据
		pageNo = 1;
		ReservationSendRequestControl.queryReturnBookList("2", pageNo, mActivity, this);
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {//获取更多数据
		// Uses pageNo as the previous reply left it, which is already the next page.
		ReservationSendRequestControl.queryReturnBookList("2", pageNo, mActivity, this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(mActivity, ReturnGoodReservationInfoActivity.class);
		// The list has no header rows added here, so the click position equals the records index.
		intent.putExtra("data", records.get(position));
		mActivity.startActivity(intent);
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Both values are final so the dialog listener can use them after this method returns.
		final ReservationRecordBean record = records.get(position);
		final int status = record.getStatus();
		// Status 1 leads to delete and status 2 to cancel. Any other status returns false, leaving
		// the long press unconsumed.
		if(status == 1 || status == 2){
			new AlertDialog.Builder(mActivity)
			.setTitle("提示：")
			.setMessage("是否删除或者取消该预约记录")
			.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					})
			.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							//按状态调用删除或取消接口
							if(status == 1){
								ReservationSendRequestControl.deleteReturnBook(record.getId(), mActivity, ResultGoodWarehouseFragment.this);
							} else if(status == 2){
								ReservationSendRequestControl.cancelReturnBook(record.getId(), mActivity, ResultGoodWarehouseFragment.this);
							}
						}
					}).create().show();
			return true;
		}
		return false;
	}

}
