/*
 * Lets the user assemble the purchase orders for one warehouse booking and then save or modify
 * that booking. Tapping the add button asks for an order number, rejects numbers already in the
 * list and sends queryPoInfo; onSuccessCallBack, dispatched on tag suffix, fills in each returned
 * order and appends it only when it matches the warehouse of the orders already listed.
 * applyProtectTime loads an existing booking and rebuilds the list from it. The right layout
 * checks each SKU quantity, stores the total in ReservationDateCenter and calls saveBook or
 * modifyBook. purchaseOrders is shared with the adapter, and poNo carries the typed number from
 * the dialog to the callback.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.ReservationTCActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessGetOrderList;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessSaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessSearchPurchaseOrder;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GetOrderListBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseDetail;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseOrderBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.SaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment.ProtectPurchaseOrderBaseFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.adapter.BigPurchaseOrderAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationDateCenter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 大库房维护采购单界面
 *
 * */

public class BigWarehouseProtectPurchaseOrderFragment extends ProtectPurchaseOrderBaseFragment {

	/**
	 * Passed to the adapter in initData and changed in place, so every add or clear shows up after
	 * notifyDataSetChanged.
	 */
	private ArrayList<PurchaseOrderBean> purchaseOrders = new ArrayList<PurchaseOrderBean>();
	private View rootView;
	private LinearLayout leftLayout,rightLayout;
	private ExpandableListView purchaseOrderList;
	private BigPurchaseOrderAdapter adapter;
	private View footView; //listView的尾部视图
	private Button addPurchaseOrderBtn;
	/**
	 * Holds the number last confirmed in the add dialog; the queryPoInfo callback stamps it onto
	 * the returned order.
	 */
	private String poNo = "";
	private TextView whNameTv;
	/**
	 * Set to true only by the save callback and never cleared here, so every later tap on the
	 * right layout can take the modify path.
	 */
	private boolean saved=false;//判断是否已经保存过

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tc_reservation_two_big,container,false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initData and setListener use the views found by initView, so this order must hold.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		leftLayout = (LinearLayout)rootView.findViewById(R.id.left_layout);
		rightLayout = (LinearLayout)rootView.findViewById(R.id.right_layout);
		purchaseOrderList = (ExpandableListView)rootView.findViewById(R.id.purchase_order_list);
		footView = LayoutInflater.from(mActivity).inflate(R.layout.purchase_order_foot_item, null);
		addPurchaseOrderBtn = (Button)footView.findViewById(R.id.add_purchase_order_btn);
		whNameTv=(TextView)rootView.findViewById(R.id.whname_tv);
	}	

	@Override
	public void initData(Bundle savedInstanceState) {
		adapter = new BigPurchaseOrderAdapter(mActivity, purchaseOrders);
		// Older ListView versions reject addFooterView once an adapter is set, so the footer is
		// added first.
		purchaseOrderList.addFooterView(footView);
		purchaseOrderList.setAdapter(adapter);
	}	

	@Override
	public void setListener() {
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		addPurchaseOrderBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		if(view.getId() == R.id.right_layout){
			if(purchaseOrders.isEmpty()){
				Toast.makeText(mActivity, "请添加采购单", Toast.LENGTH_LONG).show();
				return;
			}else{
				// Sums the booking quantity of every SKU in every order; for example two SKUs
				// booking 5 and 3 give 8.
				int reservationNum = 0;
				for(PurchaseOrderBean orderBean : purchaseOrders){
					for(PurchaseDetail purchaseDetail: orderBean.getPurchaseDetailList()){
						int canBookNum = Integer.valueOf(purchaseDetail.getCanBookQty());
						int skuBookNum = Integer.valueOf(purchaseDetail.getBookQty());
						// For example canBook 10 and book 12 shows the toast and returns before
						// anything is stored or sent.
						if(skuBookNum > canBookNum){
							Toast.makeText(mActivity, "预约数量超过可预约数", Toast.LENGTH_LONG).show();
							return;
						}
						reservationNum += skuBookNum;
					}
				}
				// Stored before the request so the submit page can show this total when it is
				// created or shown again.
				ReservationDateCenter.getInstance().setReservationNum(reservationNum);
				//如果已经保存过并且saveID不为0调用修改接口
				if(saved&& ReservationDateCenter.getInstance().getSaveId()!=0){
					ReservationSendRequestControl.modifyBook(false,purchaseOrders, mActivity, this);
				}else{
					ReservationSendRequestControl.saveBook(false,purchaseOrders, mActivity, this);
				}
			}
		}else if(view.getId() == R.id.left_layout){
			// Confirming passes 102 to the activity. The cancel button has a null listener, so it
			// only closes the dialog.
			DialogInterface.OnClickListener positionListener = new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					((ReservationTCActivity)mActivity).switchReservationState(102);
				}
			};
			alert("提示：", "点击上一步会清空已添加的采购单数据", "确定", positionListener, "取消", null);
		}else if(view.getId() == R.id.add_purchase_order_btn){
			// A fresh input field is built for each tap, so no earlier text is carried over.
			final EditText poNoInput = new EditText(mActivity);
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle("采购单号").setView(poNoInput)
			.setNegativeButton("取消", null);
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Trimmed before the checks, so input made only of spaces counts as empty and
					// " P1 " matches a listed "P1".
					poNo = poNoInput.getText().toString().trim();
					if(!TextUtils.isEmpty(poNo)){
						boolean contain = false;
						if(!purchaseOrders.isEmpty()){
							for(PurchaseOrderBean purchaseOrderBean : purchaseOrders){
								// The duplicate check is exact string equality on the number. A
								// match sets contain, and no request is sent.
								if(purchaseOrderBean.getPoNo().equals(poNo)){
									contain = true;
									break;
								}
							}
						}
						
						if(!contain){
							ReservationSendRequestControl.queryPoInfo(poNo, mActivity, BigWarehouseProtectPurchaseOrderFragment.this);
							dialog.cancel();
						}else{
							Toast.makeText(mActivity, "已经包含了该采购单号", Toast.LENGTH_LONG).show();
						}
					}else{
						Toast.makeText(mActivity, "请输入采购单号", Toast.LENGTH_LONG).show();
					}
				}
			});
			builder.show();
		}
	}

	@Override
	public <T> void onSuccessCallBack(T bean, String tag) {
		super.onSuccessCallBack(bean, tag);
		// Tags are matched by suffix, so any prefix the request layer adds is ignored.
		if(tag.endsWith("queryPoInfo")){
			PurchaseOrderBean purchaseOrderBean = ((BusinessSearchPurchaseOrder)bean).getData();
			purchaseOrderBean.setPoNo(poNo); //设置输入的采购单号
			// The order-level amount left to book is purchase minus booked minus received. For
			// example 100 − 30 − 20 gives "50".
			purchaseOrderBean.setBookQty("" + (purchaseOrderBean.getPurchaseQty() - purchaseOrderBean.getBookedQty()-purchaseOrderBean.getReceivedQty()));
			// Each SKU starts out booking its full bookable amount, which the check on the right
			// layout then accepts.
			for(PurchaseDetail purchaseDetail : purchaseOrderBean.getPurchaseDetailList()){
				//初始化每个skuNo对应的预约数量
				purchaseDetail.setBookQty(Integer.valueOf(purchaseDetail.getCanBookQty()));
			}
			boolean isSameTC = true;
			if(!purchaseOrders.isEmpty()){
				// Compares the new order's org and warehouse numbers with those of each listed
				// order. The first mismatch shows a toast and returns before the list or adapter
				// changes, so the first order added fixes the warehouse.
				for(PurchaseOrderBean orderBean : purchaseOrders){
					if(orderBean.getOrgNo() != purchaseOrderBean.getOrgNo()
							|| orderBean.getWhNo() != purchaseOrderBean.getWhNo()){
						isSameTC = false;
						Toast.makeText(mActivity, "不是相同的库房，不能添加", Toast.LENGTH_LONG).show();
						return;
					}else{
						isSameTC = true;
					}
				}
			}
			
			// The order is skipped if the list already holds an equal bean. The label shows the
			// warehouse of the order added last.
			if(!purchaseOrders.contains(purchaseOrderBean)  && isSameTC){
				purchaseOrders.add(purchaseOrderBean);
				whNameTv.setText(purchaseOrderBean.getWhName());
			}
			int size = purchaseOrders.size();
			// The adapter is refreshed first so the group count matches the list, and then every
			// group is expanded to show all SKU rows.
			adapter.notifyDataSetChanged();
			for(int i = 0; i < size; i++){
				purchaseOrderList.expandGroup(i);
			}
		}else if (tag.endsWith("save")) {
			//保存成功后记录保存ID并切换页面
			saved=true;
			SaveBean saveBean=((BusinessSaveBean)bean).getData();
			JDLog.log("ProtectPurchaseOrderFragment", saveBean.getId()+"===");
			// This id is the one checked on the next tap of the right layout to choose modifyBook
			// over saveBook.
			ReservationDateCenter.getInstance().setSaveId(saveBean.getId());
			((ReservationTCActivity)mActivity).switchDeliveryPage(102);
			
		}
		else if (tag.endsWith("queryBigBookInfoByBookID")) {
			//根据查询到的预约信息重新填充采购单列表
			purchaseOrders.clear();
			// The list was cleared just before, so the loaded booking replaces anything added by
			// hand.
			GetOrderListBean orderListBean=((BusinessGetOrderList)bean).getData();
			whNameTv.setText(orderListBean.getWhName());
			List<PurchaseOrderBean> pooBeanList=orderListBean.getBookDetails();
			List<PurchaseDetail> bigBookSkuDetailsList=orderListBean.getBigBookSkuDetails();
			// Each order receives the SKUs whose poNo equals its own. For example orders P1 and P2
			// with SKUs tagged P1, P1 and P2 give P1 two rows and P2 one; a SKU matching no order
			// is dropped.
			for (PurchaseOrderBean poBean : pooBeanList) {
				poBean.setBookBoxQty(""+poBean.getBoxQty());
				poBean.setWhName(orderListBean.getWhName());
				//一个采购单添加多个sku
				for (PurchaseDetail pd : bigBookSkuDetailsList) {
					if(poBean.getPoNo().equals(pd.getPoNo()))
					poBean.getPurchaseDetailList().add(pd);
				}
				// The booking's org and warehouse numbers are copied onto each order, so later
				// additions from the same warehouse pass the check above.
				poBean.setOrgNo(orderListBean.getOrgNo());
				poBean.setWhNo(orderListBean.getWhNo());
				//添加poBean
				purchaseOrders.add(poBean);
			}
			
			int size = purchaseOrders.size();
			adapter.notifyDataSetChanged();
			for(int i = 0; i < size; i++){
				purchaseOrderList.expandGroup(i);
			}
		}
			
	}

	/**
	 * Requests the booking by id. If the reply's tag ends in queryBigBookInfoByBookID, the branch
	 * above rebuilds the list from it.
	 */
	@Override
	public void applyProtectTime(long bookId) {
		// 根据预约单号查询预约信息
		ReservationSendRequestControl.queryBigBookInfo(bookId, mActivity, this);
	}

}
