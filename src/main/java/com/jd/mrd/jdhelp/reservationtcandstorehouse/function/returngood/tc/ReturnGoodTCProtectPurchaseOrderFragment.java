/*
 * Lets the user build a list of return orders and pick a TC before saving or updating the return
 * booking. Each return number typed in the footer dialog is checked against the current list and
 * sent to queryReturnInfo. The reply in onSuccessCallBack adds the order to purchaseOrders, which
 * the adapter reads directly, and reloads the TC choices. The right button opens the TC picker,
 * then calls modifyReturnBook or saveReturnBook depending on isSave and the shared save id.
 * applyProtectTime asks the server for an existing booking, which is rebuilt into the same lists.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.tc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.ReturnGoodReservationActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessSaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.GetReturnGoodOrderListBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodBookDetailBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodGetOrderListFromCache;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodPurchaseOrderBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodSearchPurchaseOrder;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.SaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcInfo;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment.ProtectPurchaseOrderBaseFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.adapter.ReturnGoodPurchaseOrderAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationDateCenter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;

import java.util.ArrayList;
import java.util.List;

public class ReturnGoodTCProtectPurchaseOrderFragment extends
		ProtectPurchaseOrderBaseFragment {
	/**
	 * Log tag taken from the runtime class name.
	 */
	private String TAG = getClass().getSimpleName();
	private View rootView;
	private LinearLayout leftLayout, rightLayout;
	/**
	 * 退货单数据
	 */
	private ArrayList<ReturnGoodPurchaseOrderBean> purchaseOrders = new ArrayList<ReturnGoodPurchaseOrderBean>();
	private ReturnGoodPurchaseOrderAdapter adapter;
	private ListView purchaseOrderList;
	private Button addOrderButton;
	private View footerView;
	/**
	 * Last number entered in the add dialog, kept so the queryReturnInfo callback can stamp it on
	 * the returned bean.
	 */
	private String returnNo = "";
	/**
	 * Holds the same entries, in the same order, as tcNames, so a dialog index picks the matching
	 * TcInfo.
	 */
	private List<TcInfo> tcInfos = new ArrayList<TcInfo>();// 获取退货单信息返回的TC集合
	private List<String> tcNames = new ArrayList<String>();
	/**
	 * Filled with the same TCs as tcInfos; it is read instead of tcInfos for every goods type
	 * other than 103.
	 */
	private List<TcInfo> largeTcInfos = new ArrayList<TcInfo>();// 大件TC集合
	private List<String> largeTcNames = new ArrayList<String>();
	/**
	 * 默认第一个
	 */
	private int selectedTcIndex = 0;
	/**
	 * Set after the first successful save, so later confirms call modifyReturnBook instead of
	 * creating a new booking.
	 */
	private boolean isSave;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_returngood_protectpurchaseorder, container,
				false);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: initData and setListener use the views and footer button that initView
		// finds.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
		rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
		purchaseOrderList = (ListView) rootView
				.findViewById(R.id.returngood_purchase_order_list);

		// The footer is inflated with no parent because ListView attaches it through
		// addFooterView.
		footerView = LayoutInflater.from(mActivity).inflate(
				R.layout.returngood_purchase_order_foot_item, null);
		addOrderButton = (Button) footerView
				.findViewById(R.id.add_purchase_order_btn);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		adapter = new ReturnGoodPurchaseOrderAdapter(mActivity, purchaseOrders);
		// The footer is added before setAdapter; on older Android versions addFooterView throws
		// once an adapter is set.
		purchaseOrderList.addFooterView(footerView);
		purchaseOrderList.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		addOrderButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.right_layout) {
			// Reset so each opening of the TC dialog starts with no row checked and the user must
			// choose again.
			selectedTcIndex = -1;
			if (purchaseOrders.isEmpty()) {
				Toast.makeText(mActivity, "请添加退货单", Toast.LENGTH_LONG).show();
			} else if (ReservationDateCenter.getInstance().getGoodsType() == 103
					&& tcNames.size() == 0) {
				Toast.makeText(mActivity, "中小件TC列表为空！", Toast.LENGTH_SHORT)
						.show();
			} else if (ReservationDateCenter.getInstance().getGoodsType() == 104
					&& largeTcNames.size() == 0) {
				Toast.makeText(mActivity, "大件TC列表为空！", Toast.LENGTH_SHORT)
						.show();
			} else {
				// 弹框供用户选择一个TC
				showTcDialog();
			}
		} else if (v.getId() == R.id.left_layout) {
			new AlertDialog.Builder(mActivity)
					.setTitle("提示：")
					.setMessage("点击上一步会清空已添加的退货单数据")
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									 ((ReturnGoodReservationActivity)mActivity).showStateFragment(102);

								}
							}).create().show();
		} else if (v.getId() == R.id.add_purchase_order_btn) {
			final EditText input = new EditText(mActivity);
			AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
			builder.setTitle("退货单号").setView(input)
					.setNegativeButton("取消", null);

			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Input is trimmed, so an entry of only spaces counts as empty.
							returnNo = input.getText().toString().trim();
							if (!TextUtils.isEmpty(returnNo)) {
								// The duplicate check compares return numbers only, so the same
								// number is never queried twice.
								boolean isContain = false;
								if (!purchaseOrders.isEmpty()) {
									for (ReturnGoodPurchaseOrderBean p : purchaseOrders) {
										if (p.getReturnNo().equals(returnNo)) {
											isContain = true;
											break;
										}
									}
								}
								if (!isContain) {
									ReservationSendRequestControl.queryReturnInfo(true, returnNo,
											mActivity, ReturnGoodTCProtectPurchaseOrderFragment.this);
									// Closed only after a request is sent; on a duplicate the
									// toast shows instead.
									dialog.cancel();
								} else {
									Toast.makeText(mActivity, "已经包含了该退货单号",
											Toast.LENGTH_LONG).show();
								}
							} else {
								Toast.makeText(mActivity, "请输入退货单号",
										Toast.LENGTH_LONG).show();
							}
						}
					});
			builder.show();
		}
	}

	/**
	 * 展示tc选择的弹框
	 */
	private void showTcDialog() {
		new AlertDialog.Builder(mActivity)
				.setTitle("tc列表：")
				.setSingleChoiceItems(
						ReservationDateCenter.getInstance().getGoodsType() == 103 ? tcNames
								.toArray(new String[0]) : largeTcNames.toArray(new String[0]),
						selectedTcIndex,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Only records the row; the choice takes effect when the confirm
								// button is pressed.
								selectedTcIndex = which;
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						})
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (selectedTcIndex > -1) {
									// The chosen TcInfo is stored in the shared data center before
									// the request, so the save or modify call can read it from
									// there.
									ReservationDateCenter.getInstance().setTcInfo(
											ReservationDateCenter.getInstance().getGoodsType() == 103 ? tcInfos
													.get(selectedTcIndex)
													: largeTcInfos
															.get(selectedTcIndex));

									// Modify needs both a previous save in this fragment and a
									// non-zero saved id; otherwise a fresh save is sent.
									if (isSave
											&& ReservationDateCenter.getInstance().getSaveId() != 0) {
										ReservationSendRequestControl.modifyReturnBook(true,
												purchaseOrders, mActivity, ReturnGoodTCProtectPurchaseOrderFragment.this);
									} else {
										ReservationSendRequestControl.saveReturnBook(true, purchaseOrders,
                                                mActivity,
                                                ReturnGoodTCProtectPurchaseOrderFragment.this);
									}
									dialog.dismiss();

								
								} else {
									Toast.makeText(mActivity,
											"请选择TC！",
											Toast.LENGTH_SHORT).show();
								}
							}
						}).show();
	}

	@Override
	public <T> void onSuccessCallBack(T object, String flag) {
		super.onSuccessCallBack(object, flag);
		if(flag.endsWith("queryReturnInfo_tag")){
			ReturnGoodPurchaseOrderBean bkInfoBean = ((ReturnGoodSearchPurchaseOrder) object).getData();
			bkInfoBean.setReturnNo(returnNo);
			// The TC options are replaced on each query, so they reflect only the TC list of the
			// order added most recently.
			tcNames.clear();
			tcInfos.clear();
			largeTcNames.clear();
			largeTcInfos.clear();
			List<TcInfo> list = bkInfoBean.getTcInfoList();
			if (list != null && !list.isEmpty()) {
				tcInfos.addAll(list);
				largeTcInfos.addAll(list);
				for (TcInfo tcInfo : tcInfos) {
					tcNames.add(tcInfo.getTcName());
					largeTcNames.add(tcInfo.getTcName());
				}
			} 
			// contains relies on the bean's equals, so a duplicate is skipped only if equals
			// treats the two beans as equal.
			if (!purchaseOrders.contains(bkInfoBean)) {
				purchaseOrders.add(bkInfoBean);
			}
			
			adapter.notifyDataSetChanged();
		} else if(flag.endsWith("save")) {
			// Marks the booking as saved so the next confirm sends a modify instead of a new save.
			isSave = true;
			SaveBean bean = ((BusinessSaveBean) object).getData();
			JDLog.debug(TAG,"saveId" + bean.getId() + "===");
			JDLog.debug(TAG,object.toString() + "===");
			// Stored in the data center, where the modify branch of the TC dialog checks that it
			// is non-zero.
			ReservationDateCenter.getInstance().setSaveId(bean.getId());
			((ReturnGoodReservationActivity) mActivity).selectStateFragment(102);
		} else if (flag.endsWith("queryReturnBookInfoByBookID")) {
			// The list is rebuilt from the server's booking details instead of being merged with
			// orders added locally.
			purchaseOrders.clear();
			ReturnGoodGetOrderListFromCache bean = ((ReturnGoodGetOrderListFromCache) object);
			GetReturnGoodOrderListBean bkInfoBean = bean.getData();
			List<ReturnGoodBookDetailBean> bookDetails = bkInfoBean.getBookDetails();
			for (ReturnGoodBookDetailBean bookDetailBean : bookDetails) {
				ReturnGoodPurchaseOrderBean ggpob = new ReturnGoodPurchaseOrderBean();
				ggpob.setReturnNo(bookDetailBean.getReturnNo());
				ggpob.setRealReturnQty(bookDetailBean.getReturnQty());
				// The warehouse name comes from the booking as a whole and is copied onto every
				// order row.
				ggpob.setWhName(bkInfoBean.getWhName());
				if (!purchaseOrders.contains(ggpob)) {
					purchaseOrders.add(ggpob);
				}
			}
			tcNames.clear();
			largeTcNames.clear();
			List<TcInfo> list = bkInfoBean.getTcInfoList();
			if (list != null && !list.isEmpty()) {
				// Both fields now point to the server's list itself, not to copies, so the next
				// queryReturnInfo clear() empties that list.
				tcInfos = list;
				largeTcInfos = list;
				for (TcInfo tool : tcInfos) {
					tcNames.add(tool.getTcName());
					largeTcNames.add(tool.getTcName());
				}
			} 
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void applyProtectTime(long liveTime) {
		// Requests the stored booking for the given time, passing this fragment as the callback
		// that receives the reply.
		ReservationSendRequestControl.queryReturnBookInfo(liveTime,
				mActivity, this);
	}
}
