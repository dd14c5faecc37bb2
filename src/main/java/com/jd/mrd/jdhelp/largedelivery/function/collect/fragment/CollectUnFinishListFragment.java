/*
 * Lists collect orders still waiting for pickup and records the courier's sign-in at the merchant.
 * A tap on a row's sign-in button compares the last GPS fix with the customer coordinates and
 * builds an upload bean. It then asks for confirmation, with wording that depends on whether the
 * fix is within the configured threshold. Confirming uploads the bean under "PDA_TAG_SHOPE"; the
 * success callback for that key marks the named row as arrived in memory and in the collect
 * database. Only rows already marked arrived open the pickup details page when tapped.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.activity.CollectOrderListMainActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.activity.PickUpOrderListMainActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.adapter.CollectOrderListAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.CollectArriveShopBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PS_CollectOrder;
import com.jd.mrd.jdhelp.largedelivery.function.gps.bean.GISBean;
import com.jd.mrd.jdhelp.largedelivery.function.gps.service.LargeDeliveryGpsService;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.CollectDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.tencent.map.geolocation.TencentLocationUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectUnFinishListFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	private CollectOrderListAdapter adapter;
	/**
	 * Refilled in place from the activity's unfinishedOrders, so the adapter keeps the same list
	 * object.
	 */
	private List<PS_CollectOrder> orders = new ArrayList<PS_CollectOrder>();
	private View rootView;
	private ListView listView;
	/**
	 * Built by isWithinZone and read by the confirm dialog; it is null when the last tapped row
	 * needs no sign-in.
	 */
	private CollectArriveShopBean arriveShopBean;// 揽件上传运单信息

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
		// The fragment is handed to the adapter, so sign-in button clicks reach onClick with the
		// row position as the view tag.
		adapter = new CollectOrderListAdapter(orders, this);
		listView.setAdapter(adapter);
		loadOrders();
	}

	@Override
	public void setListener() {
		listView.setOnItemClickListener(this);
	}

	@Override
	public void setUserVisibleHint(final boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Skips the reload when the hint arrives before initData has created the adapter.
		if (isVisibleToUser && adapter != null) {
			loadOrders();
		}
	}

	private void loadOrders() {
		// Requires the host to be CollectOrderListMainActivity; a null list leaves the page empty.
		List<PS_CollectOrder> list = ((CollectOrderListMainActivity) mActivity).unfinishedOrders;
		orders.clear();

		if (list != null) {
			orders.addAll(list);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		if (position < 0 || position > orders.size()) {
			return;
		}

		PS_CollectOrder order = orders.get(position);
		// Rows not yet signed in ignore taps; sign-in goes through the row's button instead.
		if (!order.isArriveShope()) {
			return;
		}

		// 进入详情页
		Intent intent = new Intent(mActivity, PickUpOrderListMainActivity.class);
		intent.putExtra("collectId", order.getCollectId());
		// Started on the activity, so the result for code 1001 goes to the activity's
		// onActivityResult.
		mActivity.startActivityForResult(intent, 1001);
	}

	@Override
	public void onClick(final View v) {
		int id = v.getId();
		if (id == R.id.collect_arrive_btn) {
			// 签到
			final int position = (int) v.getTag();
			// Besides its answer, this call replaces arriveShopBean, which decides below whether
			// any dialog appears.
			boolean isWithinZone = isWithinZone(position);
			if (arriveShopBean == null) {
				return;
			}

			if (isWithinZone) {
				showConfirmDialog("确定到达商家？");
			} else {
				showConfirmDialog("您的签到地址已超出商家地址范围确定继续操作？");
			}
		}
	}

	/**
	 * 电子围栏，true表示在围栏内
	 */
	private boolean isWithinZone(final int position) {

		// These early returns count as inside and build no bean, so no dialog is shown.
		arriveShopBean = null;
		if (orders == null || orders.isEmpty()) {
			return true;
		}
		PS_CollectOrder order = orders.get(position);
		// An already signed-in row needs no new upload, so no bean is built for it.
		if (order == null || order.isArriveShope()) {
			return true;
		}

		LargeDeliveryGpsService gpsService = ((CollectOrderListMainActivity) mActivity).largeDeliveryGpsService;
		// Without a fix the upload reports a failed location.
		GISBean lastLocation = gpsService == null ? null : gpsService.getLastLocation();

		// A null or non-numeric customer coordinate makes parseDouble throw before the new bean is
		// built.
		double targetLatitude = Double.parseDouble(order.getCustomerLatitude());
		double targetLongitude = Double
				.parseDouble(order.getCustomerLongitude());

		double sourceLatitude = lastLocation == null ? 0 : lastLocation.getI();
		double sourceLongitude = lastLocation == null ? 0 : lastLocation.getG();

		boolean isBeyondZone = false;
		double distance;
		arriveShopBean = new CollectArriveShopBean();
		int thresholdDistance = UserInfoUtil.getBeyondZoneThreshold();// 获取用户配置的阈值
		// Multiplying each pair means a zero in any one coordinate, device or customer, is treated
		// as a failed location.
		if (sourceLatitude * sourceLongitude != 0
				&& targetLatitude * targetLongitude != 0) {
			// 定位成功标准（经纬度不均为0）
			distance = TencentLocationUtils.distanceBetween(targetLatitude,
					targetLongitude, sourceLatitude, sourceLongitude) / 1000;
			// The distance is divided by 1000 before the threshold test, e.g. 800 gives 0.8,
			// inside for a threshold of 1 (flag 0); 1000 gives 1.0, beyond because 1 > 1.0 is
			// false (flag 1).
			arriveShopBean.setOffsetDistance(distance + "");
			isBeyondZone = !(thresholdDistance > distance);
			arriveShopBean.setIsBeyondZone(isBeyondZone ? 1 : 0);
		} else {
			// 定位失败标准（经纬度均为0）
			arriveShopBean.setOffsetDistance("-1");// 定位失败对距离赋值-1
			arriveShopBean.setIsBeyondZone(2);// 是否超出电子围栏：0in/1out/2定位失败
		}
		arriveShopBean.setWaybillCodes(OrdersDBHelper.getInstance()
				.getOrderIdsByCollectId(order.getCollectId()));// 查询该揽件单下所有运单号
		arriveShopBean.setGpsLatitude(sourceLatitude + "");
		arriveShopBean.setGpsLongitude(sourceLongitude + "");
		// Unlike the sorting-center bean, this one also carries the threshold used for the
		// decision.
		arriveShopBean.setBeyondZoneThreshold(thresholdDistance + "");
		// The tapped row index is added to the bean's assemble ids.
		arriveShopBean.getAssembleOrderIds().add(position);

		// A failed location leaves isBeyondZone false, so it returns true and the ordinary
		// confirmation is shown.
		return !isBeyondZone;
	}

	private void markArrived(final int position) {
		if (orders == null || orders.isEmpty()) {
			return;
		}
		PS_CollectOrder order = orders.get(position);
		// Rows already signed in are left alone, so a repeated success callback changes nothing.
		if (order == null || order.isArriveShope()) {
			return;
		}
		// Setting the flag in memory makes the row open its details on tap at once, before the
		// database write below.
		order.setArriveShope(true);
		adapter.notifyDataSetChanged();

		// 更新对应的揽件单
		CollectDBHelper.getInstance().markArrivedShop(order.getCollectId());

	}

	@Override
	public <T> void onSuccessCallBack(final T result, final String propertyKey) {
		super.onSuccessCallBack(result, propertyKey);

		if (propertyKey.endsWith("PDA_TAG_SHOPE")) {
			LDResponseBean bean = (LDResponseBean) result;
			// The response code is read as the row index and checked against the list size before
			// the row is marked.
			int position = bean.getCode();
			if (orders != null && orders.size() > position) {
				markArrived(position);
			}
		}
	}

	private void showConfirmDialog(String message) {
		DialogUtil dialogUtil = new DialogUtil(mActivity);
		dialogUtil.showAlertDialog(message, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				// Sends the bean built by the most recent sign-in tap, and only when the dialog's
				// confirm button is pressed.
				LargedeLiverySentRequestControl.uploadPkgMonitor(
						"PDA_TAG_SHOPE", arriveShopBean,
						mActivity, CollectUnFinishListFragment.this);
			}
		});
	}
}
