/*
 * Hosts a Baidu route-guidance screen. onCreate first builds the handler. It then asks
 * BNRouteGuideManager for its guidance view and sets it as the content. Last, it reads the route
 * plan node passed in the launching intent. Each lifecycle callback is forwarded to the
 * BNRouteGuideManager singleton, so the guidance engine follows the activity's state.
 * addCustomizedLayer turns the stored node into a single map marker, and onResume posts message 2
 * to the handler five seconds later.
 */
package com.jd.mrd.jdhelp.function.navi.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRouteGuideManager.CustomizedLayerItem;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;

import java.util.ArrayList;

public class TransportNavigationActivity extends BaseActivity {
	private Handler handler = null;
	private BNRoutePlanNode routePlanNode = null;

	/**
	 * Creates the handler only once, on the main looper; onCreate calls this before anything else
	 * so that onResume can post to it.
	 */
	private void initHandler() {
		if (handler == null) {
			handler = new NavigationHandler(this, getMainLooper());
		}
	}

	/**
	 * 增加自定义图层
	 */
	final void addCustomizedLayer() {
		ArrayList<CustomizedLayerItem> items = new ArrayList<CustomizedLayerItem>();
		// Without a node from the intent no items are set, but the layer is still switched on
		// below.
		if (routePlanNode != null) {
			CustomizedLayerItem startItem = new CustomizedLayerItem(routePlanNode.getLongitude(),
					routePlanNode.getLatitude(), routePlanNode.getCoordinateType(), getResources().getDrawable(
							R.drawable.ic_launcher), 1);
			items.add(startItem);

			BNRouteGuideManager.getInstance().setCustomizedLayerItems(items);
		}
		BNRouteGuideManager.getInstance().showCustomizedLayer(true);
	}

	/**
	 * Reads the node stored under the key "routePlanNode"; it stays null if the intent carried
	 * none.
	 */
	public void initData() {
		routePlanNode = (BNRoutePlanNode) getIntent().getSerializableExtra("routePlanNode");
	}

	public void bindListeners() {
	}

	public void initViews() {

		// If the manager returns no view, no content view is set here.
		View view = BNRouteGuideManager.getInstance().onCreate(this, new RouteGuideListener(this));
		if (view != null) {
			setContentView(view);
		}
	}

	@Override
	public void onBackPressed() {
		BNRouteGuideManager.getInstance().onBackPressed(false);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initHandler();

		this.initViews();
		this.initData();
		this.bindListeners();

	}

	@Override
	protected void onDestroy() {
		BNRouteGuideManager.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		BNRouteGuideManager.getInstance().onPause();
	}

	@Override
	protected void onResume() {
		BNRouteGuideManager.getInstance().onResume();
		super.onResume();
		// handler is non-null here because onCreate always runs initHandler before onResume can be
		// reached.
		handler.sendEmptyMessageDelayed(2, 5000);
	}

	@Override
	protected void onStop() {
		BNRouteGuideManager.getInstance().onStop();
		super.onStop();
	}

}
