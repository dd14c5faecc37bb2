/*
 * Shows the warehouse reservation records in a pull-to-refresh list, 15 per page, and lets the
 * user open a record or delete or cancel it through asynchronous requests whose replies come back
 * to onSuccessCallBack. onActivityCreated finds the views and binds the adapter, loads page 1 when
 * the "type" argument is 2, and then attaches listeners. The records list and the pageNo counter
 * are shared by the loading, refresh and callback paths. Replies are routed by the suffix of their
 * tag: a list reply replaces or extends records and advances pageNo, and a delete or cancel reply
 * resets pageNo to 1 and reloads.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse;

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
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ResultGoodWarehouseFragment extends BaseFragment implements AdapterView.OnItemClickListener , AdapterView.OnItemLongClickListener, OnHeaderRefreshListener, OnFooterRefreshListener{
	
	private View rootView;
	private ListView listView;
	private ReservationRecordAdapter adapter;
	private PullToRefreshView refreshView;
	private String tag=getClass().getSimpleName();
	/**
	 * Handed to the adapter once; it is only cleared and appended to in place, never reassigned.
	 */
	private ArrayList<ReservationRecordBean> records=new ArrayList<>();
	/**
	 * Next page to request: it starts at 1, grows by one after each list reply, and goes back to 1
	 * on a header refresh or a successful delete or cancel.
	 */
	private int pageNo=1;
	
	/**
	 * Overwritten from the fragment arguments in redirectToLogin; only the value 2 triggers the
	 * first load.
	 */
	private int type=2;
	
	/**
	 * 取消预约
	 */
	private void cancelBook(String bookID) {
		// The id is wrapped in a CancelReturnGoodBookBean, and the CANCEL_BOOK_METHOD tag set
		// below routes the reply to the cancel branch of onSuccessCallBack, which ignores its
		// body.
		CancelReturnGoodBookBean param=new CancelReturnGoodBookBean();
		param.setBookID(bookID);
		HashMap<String, String> bodyMap=new HashMap<>();
		bodyMap.put("service", TcConstants.RETURNGOOD_SERVICE);
		bodyMap.put("method", TcConstants.CANCEL_BOOK_METHOD);
		ReservationRequestBean bodyBean=new ReservationRequestBean(BusinessSearchPurchaseOrder.class);
		bodyBean.setBodyMap(bodyMap,param);	
		bodyBean.setTag(TcConstants.CANCEL_BOOK_METHOD);
		bodyBean.setCallBack(this);
		com.jd.mrd.network_common.request.RequestExecutor
		.send(bodyBean, activity);
	}

	/**
	 * 加载仓库的预约记录
	 */
	private void loadReturnBookList(int type,int pageNo) {
		HashMap<String, String> bodyMap=new HashMap<>();
		bodyMap.put("service", TcConstants.RETURNGOOD_SERVICE);
		bodyMap.put("method", TcConstants.QUERY_RETURN_BOOK_LIST_METHOD);
		// The request parameter is a list of two maps in this order: first the paging map with
		// pageNo and a fixed pageSize of 15, then a map that sets type to
		// RETURNGOOD_WAREHOUSE_TYPE.
		ArrayList<Object> param = new ArrayList<Object>();
		HashMap<String,String> pageInfo=new HashMap<>();
		pageInfo.put("pageNo", String.valueOf(pageNo));
		pageInfo.put("pageSize", String.valueOf(15));
		param.add(pageInfo);
		
		HashMap<String,String> returnGoodType=new HashMap<>();
		returnGoodType.put("type", TcConstants.RETURNGOOD_WAREHOUSE_TYPE);
		param.add(returnGoodType);
		
		ReservationRequestBean bodyBean=new ReservationRequestBean(BusinessReservationRecord.class);
		bodyBean.setBodyMap(bodyMap,param);	
		// Only the paging map is logged, not the type map.
		LogUtil.d(tag, "param==" + pageInfo.toString());
		// Here the tag equals the method name, and onSuccessCallBack matches it by suffix to read
		// the reply as a BusinessReservationRecord page.
		bodyBean.setTag(TcConstants.QUERY_RETURN_BOOK_LIST_METHOD);
		bodyBean.setCallBack(this);
		com.jd.mrd.network_common.request.RequestExecutor
				.send(bodyBean, activity);
		
	}


	/**
	 * 删除某条预约记录
	 */
	private void deleteBook(String bookID) {
		HashMap<String, String> bodyMap=new HashMap<>();
		bodyMap.put("service", TcConstants.RETURNGOOD_SERVICE);
		bodyMap.put("method", TcConstants.DELETE_BOOK_METHOD);
		// Unlike cancelBook, the id goes straight into the body map under "param", and setBodyMap
		// is called without a separate parameter object.
		bodyMap.put("param", bookID);
		LogUtil.d(tag,"bookid=="+bookID);
		ReservationRequestBean bodyBean=new ReservationRequestBean( BusinessSearchPurchaseOrder.class);
		bodyBean.setBodyMap(bodyMap);
		
		bodyBean.setTag(TcConstants.DELETE_BOOK_METHOD);
		bodyBean.setCallBack(this);
		com.jd.mrd.network_common.request.RequestExecutor.send(bodyBean, activity);
	}
	
	
	

	public void redirectToLogin() {
		// The fragment must be created with arguments that hold "type"; for any value other than 2
		// the list stays empty until a header refresh.
		type=getArguments().getInt("type");
		//加载仓库的预约记录
		if (type==2) {
			loadReturnBookList(type, 1);
		}
	}
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.send_good_fragment_layout, 
				container, false);
		return rootView;
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Restarting at page 1 makes the reply clear the old records before the new ones are
		// added.
		pageNo=1;
		loadReturnBookList(type, pageNo);
	}
	
	/**
	 * Needs showAccountErrorDialog to have run first, because that method assigns refreshView and
	 * listView.
	 */
	public void bindListeners() {
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
	}

	
	public void showAccountErrorDialog() {
		// Relies on onCreateView having set rootView; the adapter is built over records, so later
		// changes to that list only need notifyDataSetChanged.
		refreshView=(PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
		listView=(ListView) rootView.findViewById(R.id.reservation_list);
		adapter=new ReservationRecordAdapter(activity, records);
		listView.setAdapter(adapter);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Uses pageNo as the last list reply left it: after page 1 arrives pageNo is 2, so pulling
		// up requests page 2.
		loadReturnBookList(type, pageNo);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The views and adapter must exist before listeners are attached and before any list reply
		// reaches onSuccessCallBack.
		showAccountErrorDialog();
		redirectToLogin();
		bindListeners();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//进入预约信息界面
		Intent intent=new Intent(activity, ReturnGoodReservationInfoActivity.class);
		// The tapped record itself is passed as the "data" extra; position indexes records
		// directly, because the adapter shows that same list.
		intent.putExtra("data", records.get(position));
		activity.startActivity(intent);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Declared final so the dialog's anonymous click handlers can still use them after this
		// method returns.
		final ReservationRecordBean bean=records.get(position);
		final int status=bean.getStatus();
		// Only status 1 or 2 opens the dialog, with 1 leading to delete and 2 to cancel; returning
		// true consumes the long press, and any other status returns false.
		if (status==1||status==2) {
			new AlertDialog.Builder(activity)
			.setTitle("提示：")
			.setMessage("是否删除或者取消该预约记录")
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (status==1) {
						//删除预约单
						deleteBook(String.valueOf(bean.getId()));
					}else {
						//取消预约单
						cancelBook(bean.getId()+"");
					}
					dialog.dismiss();
				}
			}).create().show();
			return true;
		}
		return false;
	}
	/**
	 * Here tag is the parameter, which hides the field of the same name. For a list reply, page 1
	 * clears records first, both refresh indicators are stopped, and the new rows are appended.
	 * The footer stays enabled only while totalPage is greater than the page just loaded: with
	 * totalPage 2 and pageNo 1, 2 > 1 is true, so pulling up stays on and pageNo becomes 2.
	 */
	@Override
	public <T> void onSuccessCallBack(T result, String tag) {
		super.onSuccessCallBack(result, tag);
		if (tag.endsWith(TcConstants.QUERY_RETURN_BOOK_LIST_METHOD)) {
			if (pageNo==1) {
				records.clear();
			}
			if (refreshView.isHeaderRefreshing()) {
				refreshView.onHeaderRefreshComplete();
			}
			if (refreshView.isFooterRefreshing()) {
				refreshView.onFooterRefreshComplete();
			}
			BusinessReservationRecord reservationRecord=(BusinessReservationRecord) result;
			ReservationRecordInfo reservationRecordInfo=reservationRecord.getData();
			records.addAll(reservationRecordInfo.getData());
			adapter.notifyDataSetChanged();
			//设置上拉加载更多
			if (reservationRecordInfo.getTotalPage()>pageNo) {	
				refreshView.setmFooterAble(true);
			}else {
				refreshView.setmFooterAble(false);
			}
			// Advanced only after the footer check, so that check compares totalPage with the page
			// just received.
			pageNo++;
		}else if (tag.endsWith(TcConstants.DELETE_BOOK_METHOD)) {
			//删除成功刷新请求
			pageNo=1;
			// Reloading from page 1 makes the list show the server's state after the delete,
			// dropping any pages already appended.
			loadReturnBookList(type, pageNo);
			Toast.makeText(activity, "删除成功", Toast.LENGTH_LONG).show();
		}else if (tag.endsWith(TcConstants.CANCEL_BOOK_METHOD)) {
			//取消成功刷新请求
			pageNo=1;
			loadReturnBookList(type, pageNo);
			Toast.makeText(activity, "取消成功", Toast.LENGTH_LONG).show();
		}
	}
}
