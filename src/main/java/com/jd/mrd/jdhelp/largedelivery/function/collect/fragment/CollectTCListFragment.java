/*
 * Lists sorting-center trips waiting for arrival and records the courier's arrival at a center. A
 * tap on a row's arrive button builds an upload bean from the last GPS fix and the center's
 * coordinates. It then shows a confirm dialog worded by whether the fix lies within the configured
 * threshold. Confirming uploads the bean under "PDA_TAG_CENTER". The success callback for that key
 * drops the named row, marks it arrived in the database and refreshes the activity's counts. The
 * bean is shared by click, dialog and upload, so each click replaces it.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.activity.CollectOrderListMainActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.adapter.CollectTCListAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.CollectArriveTcBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PS_CenterOrder;
import com.jd.mrd.jdhelp.largedelivery.function.gps.bean.GISBean;
import com.jd.mrd.jdhelp.largedelivery.function.gps.service.LargeDeliveryGpsService;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.CenterDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.tencent.map.geolocation.TencentLocationUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectTCListFragment extends BaseFragment {
	private CollectTCListAdapter adapter;
	/**
	 * Refilled in place from the activity's pendingCenterOrders, so the adapter keeps the same
	 * list object.
	 */
	private List<PS_CenterOrder> centerOrders = new ArrayList<PS_CenterOrder>();
	private View rootView;
	private ListView listView;
	/**
	 * Rebuilt by every isWithinZone call and read when the dialog is confirmed, so the upload
	 * carries the most recently tapped row.
	 */
	private CollectArriveTcBean arriveTcBean;// 线路到达上传运单信息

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
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		listView = rootView.findViewById(R.id.lv_collect_finish);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// The fragment is handed to the adapter; arrive-button clicks reach onClick with the row
		// position stored as the view tag.
		adapter = new CollectTCListAdapter(centerOrders, this);
		listView.setAdapter(adapter);
		loadCenterOrders();
	}

	@Override
	public void setListener() {

	}

	@Override
	public void setUserVisibleHint(final boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && adapter != null) {
			loadCenterOrders();
		}
	}

	private void loadCenterOrders() {

		List<PS_CenterOrder> orders = ((CollectOrderListMainActivity) mActivity).pendingCenterOrders;

		centerOrders.clear();

		if (orders != null) {
			centerOrders.addAll(orders);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(final View v) {
		int id = v.getId();
		if (id == R.id.tc_arrive_btn) {
			// 到达中心
			final int position = (int) v.getTag();
			// Also called for its side effect: it builds arriveTcBean, which the confirm dialog
			// later uploads.
			boolean isWithinZone = isWithinZone(position);
			if (isWithinZone) {
				showConfirmDialog("确定到达分拣中心？");
			} else {
				showConfirmDialog("您的签到地址已超出分拣地址范围确定继续操作？");
			}
		}
	}

	/**
	 * true表示在电子围栏内
	 */
	private boolean isWithinZone(final int position) {

		// An empty list counts as inside and builds no new bean.
		if (centerOrders == null || centerOrders.isEmpty()) {
			return true;
		}
		PS_CenterOrder centerOrder = centerOrders.get(position);
		if (centerOrder == null) {
			return true;
		}

		LargeDeliveryGpsService gpsService = ((CollectOrderListMainActivity) mActivity).largeDeliveryGpsService;
		GISBean lastLocation = null;
		if (gpsService != null) {
			lastLocation = gpsService.getLastLocation();
		}

		// A null or non-numeric center coordinate string makes parseDouble throw.
		double targetLatitude = Double.parseDouble(centerOrder
				.getTcLatitude());
		double targetLongitude = Double.parseDouble(centerOrder
				.getTcLongitude());

		double sourceLatitude = 0;
		double sourceLongitude = 0;
		// Without a GPS service or a last fix both source values stay 0, which the check below
		// treats as a failed location.
		if (lastLocation != null) {
			sourceLatitude = lastLocation.getI();
			sourceLongitude = lastLocation.getG();
		}

		boolean isBeyondZone = false;
		double distance;
		arriveTcBean = new CollectArriveTcBean();
		int thresholdDistance = UserInfoUtil.getBeyondZoneThreshold();// 获取用户配置的阈值
		// A product is zero when either of its factors is zero, so a single zero coordinate on
		// either side already counts as a failed location.
		if (sourceLatitude * sourceLongitude != 0
				&& targetLatitude * targetLongitude != 0) {

			// The distance is divided by 1000 before the threshold test, e.g. 1500 becomes 1.5:
			// inside for a threshold of 2 (flag 0), beyond for a threshold of 1 (flag 1). A
			// distance equal to the threshold counts as beyond.
			distance = TencentLocationUtils.distanceBetween(targetLatitude,
					targetLongitude, sourceLatitude, sourceLongitude) / 1000;
			arriveTcBean.setTcOffsetDistance(distance + "");
			isBeyondZone = !(thresholdDistance > distance);
			arriveTcBean.setTcIsBeyondZone(isBeyondZone ? 1 : 0);
		} else {
			// 定位失败标准（经纬度均为0）
			arriveTcBean.setTcOffsetDistance("-1");
			arriveTcBean.setTcIsBeyondZone(2);// 是否超出电子围栏：0in/1out/2定位失败
		}
		arriveTcBean.setWaybillCodes(OrdersDBHelper.getInstance()
				.getOrderIdsByTcNo(centerOrder.getTcNo()));// 查询该TC车次下所有运单号
		arriveTcBean.setTcGpsLatitude(sourceLatitude + "");
		arriveTcBean.setTcGpsLongitude(sourceLongitude + "");
		arriveTcBean.setTcArriveTime(System.currentTimeMillis());
		// The tapped row index is added to the bean's assemble ids.
		arriveTcBean.getAssembleOrderIds().add(position);

		// A failed location leaves isBeyondZone false, so it returns true and the ordinary
		// confirmation is shown.
		return !isBeyondZone;
	}

	private void removeCenterOrder(final int position) {
		if (centerOrders == null || centerOrders.isEmpty()) {
			return;
		}
		// The row is read before removal because remove shifts later rows down by one.
		PS_CenterOrder arriveOrder = centerOrders.get(position);
		if (arriveOrder == null) {
			return;
		}

		centerOrders.remove(position);
		adapter.notifyDataSetChanged();

		// The database is updated with the row object taken before the list changed.
		CenterDBHelper.getInstance().markArrived(arriveOrder);
		((CollectOrderListMainActivity) mActivity).refreshOrderCounts();
	}

	@Override
	public <T> void onSuccessCallBack(final T result, final String propertyKey) {
		super.onSuccessCallBack(result, propertyKey);

		// Only center-arrival responses are handled; the response code is read as the row index
		// and checked against the current list size before removal.
		if (propertyKey.endsWith("PDA_TAG_CENTER")) {
			LDResponseBean bean = (LDResponseBean) result;
			int position = bean.getCode();
			if (centerOrders != null && centerOrders.size() > position) {
				removeCenterOrder(position);
			}
		}
	}

	/**
	 * 显示是否确定操作对话框
	 */
	private void showConfirmDialog(String message) {

		DialogUtil dialogUtil = new DialogUtil(mActivity);
		dialogUtil.showAlertDialog(message, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				// Runs only on the dialog's confirm button and sends whichever bean the last
				// isWithinZone call built.
				LargedeLiverySentRequestControl.uploadPkgMonitor(
						"PDA_TAG_CENTER", arriveTcBean,
						mActivity, CollectTCListFragment.this);
			}
		});
	}
}
