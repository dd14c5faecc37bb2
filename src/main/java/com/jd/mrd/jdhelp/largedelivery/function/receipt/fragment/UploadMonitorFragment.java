/*
 * Shows the locally saved scanned orders split by upload state: a two-tab MonthTabView switches
 * between ScanOrderInfo rows with state "0" (not uploaded) and state "1" (uploaded). Each tab
 * change clears the list behind a ScanOrderAdapter and refills it from the table in scan-time
 * order. Nothing is queried until onCheckedChanged runs.
 */
package com.jd.mrd.jdhelp.largedelivery.function.receipt.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.largedelivery.LargedeliveryApp;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.view.MonthTabView;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.adapter.ScanOrderAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.receipt.bean.ScanOrderInfo;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.exception.DbException;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

public class UploadMonitorFragment extends BaseFragment implements OnCheckedChangeListener {

	private View rootView;
	private MonthTabView tabView;
	private ListView listView;
	private ScanOrderAdapter adapter;
	/**
	 * Handed to the adapter; refilled on each tab change and followed by notifyDataSetChanged.
	 */
	private List<ScanOrderInfo> orders = new ArrayList<ScanOrderInfo>();

	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.largedelivery_upload_monitor_layout, container, false);
		rootView = view;
		return view;
	}

	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override public void initView(Bundle savedInstanceState) {
		tabView = (MonthTabView) rootView.findViewById(R.id.upload_select_tabview);
		listView = (ListView) rootView.findViewById(R.id.upload_list);
	}

	@Override public void initData(Bundle savedInstanceState) {
		StatService.trackCustomKVEvent(mActivity, "multistage-POS-receipt-monitor", null);
		setupTabs();
		adapter = new ScanOrderAdapter(orders, mActivity);
		listView.setAdapter(adapter);
	}

	/**
	 * Nothing is wired here because tab changes reach onCheckedChanged through the listener set on
	 * TabViewBean in setupTabs.
	 */
	@Override public void setListener() {

	}

	private void setupTabs() {
		TabViewBean bean = new TabViewBean();
		ArrayList<String> tabTexts = new ArrayList<String>();
		// The two labels mean "not uploaded" and "uploaded", in the same order as the ids below.
		tabTexts.add("未上传");
		tabTexts.add("已上传");
		ArrayList<Integer> tabIds = new ArrayList<Integer>();
		// Ids 100 and 200 are the values onCheckedChanged switches on; 100 maps to state "0" and
		// 200 to state "1".
		tabIds.add(100);
		tabIds.add(200);
		bean.setTabTexts(tabTexts);
		bean.setTabIds(tabIds);
		bean.setOnCheckedChangeListener(this);
		bean.setSelectedColor(getResources().getColor(R.color.largedelivery_orange_color));
		bean.setTextSelector(R.drawable.largedelivery_tab_text_selector);
		bean.setLineColor(getResources().getColor(R.color.largedelivery_line_color));
		bean.setTabSize((int) getResources().getDimension(R.dimen.largedelivery_tab_size));
		tabView.setTabViewConfig(bean);
	}

	@Override public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
		// Clearing first means an unknown id or a DbException leaves the list empty rather than
		// showing the other tab's rows.
		orders.clear();
		switch (checkedId) {
			case 100:
				try {
					orders.addAll(LargedeliveryApp.getmDbUtils()
							.findAll(Selector.from(ScanOrderInfo.class).where("state", "=", "0").orderBy("time")));
				} catch (DbException e) {
					e.printStackTrace();
				}
				break;
			case 200:
				try {
					orders.addAll(LargedeliveryApp.getmDbUtils()
							.findAll(Selector.from(ScanOrderInfo.class).where("state", "=", "1").orderBy("time")));
				} catch (DbException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
		// Runs for every id, so the list view always matches the cleared or refilled list.
		adapter.notifyDataSetChanged();
	}

}
