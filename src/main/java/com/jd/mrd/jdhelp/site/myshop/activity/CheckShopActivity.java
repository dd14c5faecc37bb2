/*
 * Drives one store's inspection visit: it shows the plan status, the sign-in and sign-out times
 * and the seven work items, and opens each item's page. Every onResume calls loadPlan, which sends
 * three requests whose replies come back through onSuccessCallBack and are told apart by the end
 * of the tag. Each reply updates its own shared field (checkSatus, signedId or signedEndTime), and
 * refreshViews then recomputes the buttons from those fields. Signing in and out sends the latest
 * location fix and reloads the plan on success. A plan is read-only when it is from a past month
 * or its status is completed; only editable plans start location updates and need a sign-in before
 * an item can be opened.
 */
package com.jd.mrd.jdhelp.site.myshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.CheckSatus;
import com.jd.mrd.jdhelp.site.bean.CheckShopResponse;
import com.jd.mrd.jdhelp.site.bean.MessageServiceResponse;
import com.jd.mrd.jdhelp.site.bean.SignEndInfoResponse;
import com.jd.mrd.jdhelp.site.bean.SignInfoResponse;
import com.jd.mrd.jdhelp.site.bean.SignedEndInfo;
import com.jd.mrd.jdhelp.site.bean.SignedStartInfo;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡店：一家门店本月（或历史某月）的巡店计划。
 * 先签到，再逐项完成形象检核、综合、培训、库存、关系、市场、促销七项工作，最后签退。
 * extras：shopNo 门店编号；totalStatus 计划状态名称；planMonthType 0 本月、1 历史月份；historyMonth 历史月份（yyyy-MM）。
 */
public class CheckShopActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		TencentLocationListener {

	/**
	 * Compared with the plan status name from the server or from the intent; a match makes the
	 * screen read-only.
	 */
	private static final String STATUS_COMPLETED = "已完成";

	private String logTag = getClass().getSimpleName();

	private TextView shopNoView;
	private TextView planStatusView;
	private TextView signInTimeView;
	private TextView signOutTimeView;
	private Button signInButton;
	private Button signOutButton;
	private ListView itemListView;
	private ItemAdapter adapter;

	private String shopNo;
	private String totalStatus;
	private int planMonthType;
	private String historyMonth;

	/** 签到记录编号，未签到时为 null */
	private String signedId;
	/** 签退时间，未签退时为 null */
	private String signedEndTime;
	/**
	 * Latest plan status from the server; it stays null until the first
	 * getCheckShopByShopNoAndMonth reply, and until then currentPlanStatus uses totalStatus.
	 */
	private CheckSatus checkSatus;

	/**
	 * Always rebuilt as the same seven items in a fixed order, so a list position maps to the same
	 * item before and after each reload.
	 */
	private List<CheckItem> items = new ArrayList<CheckItem>();

	private TencentLocationManager locationManager;
	/**
	 * Last good fix; both values stay 0.0 until the first successful location callback, and a
	 * sign-in sent before that carries those zeros.
	 */
	private double latitude;
	private double longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_check_shop);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBarTitel("巡店");
		setBackBtn();
		shopNoView = (TextView) findViewById(R.id.tv_checkshop_shopno);
		planStatusView = (TextView) findViewById(R.id.tv_checkshop_planstatus);
		signInTimeView = (TextView) findViewById(R.id.tv_checkshop_signin_time);
		signOutTimeView = (TextView) findViewById(R.id.tv_checkshop_signout_time);
		signInButton = (Button) findViewById(R.id.btn_checkshop_signin);
		signOutButton = (Button) findViewById(R.id.btn_checkshop_signout);
		itemListView = (ListView) findViewById(R.id.lv_checkshop_items);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		Intent intent = getIntent();
		shopNo = intent.getStringExtra("shopNo");
		totalStatus = intent.getStringExtra("totalStatus");
		// A missing planMonthType defaults to 0, the current month.
		planMonthType = intent.getIntExtra("planMonthType", 0);
		historyMonth = intent.getStringExtra("historyMonth");
		shopNoView.setText("门店编号：" + (shopNo == null ? "" : shopNo));
		// Builds the items with null statuses, so every item shows as not started until the server
		// replies.
		buildItems(null);
		adapter = new ItemAdapter();
		itemListView.setAdapter(adapter);
		refreshViews();
		// Read-only is judged here from the intent's totalStatus alone, because no server status
		// has arrived yet.
		if (!isReadOnly()) {
			startLocating();
		}
	}

	@Override
	public void setListener() {
		itemListView.setOnItemClickListener(this);
		signInButton.setOnClickListener(this);
		signOutButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading in onResume and not only in onCreate refreshes the statuses when the user
		// returns from an item page.
		loadPlan();
	}

	/**
	 * 查询计划各项状态和签到、签退记录；历史计划按所选月份查询
	 */
	private void loadPlan() {
		// For the current month null is sent; for a history plan the yyyy-MM value from the intent
		// is sent.
		String month = planMonthType == 1 ? historyMonth : null;
		// The three replies can arrive in any order; each handler writes only its own field and
		// then calls refreshViews, so the result does not depend on the order.
		SiteSendRequestControl.getCheckShopByShopNoAndMonth(this, this, shopNo, month);
		SiteSendRequestControl.getSignedStartByShopNoAndMonth(this, this, shopNo, month);
		SiteSendRequestControl.getSignedEndByShopNoAndMonth(this, this, shopNo, month);
	}

	/**
	 * 历史计划或已完成的计划只能查看
	 */
	private boolean isReadOnly() {
		// A history plan is read-only whatever its status; otherwise only a completed status makes
		// it read-only.
		return planMonthType == 1 || STATUS_COMPLETED.equals(currentPlanStatus());
	}

	private String currentPlanStatus() {
		// An empty server status name counts as no reply, so the intent's status stays in use.
		if (checkSatus != null && !TextUtils.isEmpty(checkSatus.getPlanstatusName())) {
			return checkSatus.getPlanstatusName();
		}
		return totalStatus;
	}

	/**
	 * With null every item gets a null status, which the adapter shows as "未开始".
	 */
	private void buildItems(CheckSatus status) {
		items.clear();
		items.add(new CheckItem("形象检核", status == null ? null : status.getCheckStatusName(), ShopImageCheckActivity.class));
		items.add(new CheckItem("综合评价", status == null ? null : status.getSummaryStatusName(), ShopSummaryActivity.class));
		items.add(new CheckItem("人员能力培训", status == null ? null : status.getTrainStatusName(), PersonnelTrainingActivity.class));
		items.add(new CheckItem("移动仓检查", status == null ? null : status.getInventoryStatusName(), MobileWarehouseCheckActivity.class));
		items.add(new CheckItem("帮主关系维护", status == null ? null : status.getRelationshipStatusName(), MaintainRelationshipActivity.class));
		items.add(new CheckItem("市场调研", status == null ? null : status.getMarketStatusName(), MarketResearchActivity.class));
		items.add(new CheckItem("推广运营点评", status == null ? null : status.getPromotionEvaluationStatusName(), PromoteOperateCommentsActivity.class));
	}

	private void refreshViews() {
		String planStatus = currentPlanStatus();
		planStatusView.setText("计划状态：" + (planStatus == null ? "" : planStatus));
		boolean readOnly = isReadOnly();
		// Sign-in is disabled as soon as signedId is known, and sign-out needs a sign-in with no
		// sign-out yet: signed in but not out enables only sign-out, and signed in and out
		// disables both.
		signInButton.setEnabled(!readOnly && signedId == null);
		signOutButton.setEnabled(!readOnly && signedId != null && signedEndTime == null);
		// The adapter is created in initData; this check covers a call made before that.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CheckItem item = items.get(position);
		// Read-only plans can be browsed without signing in; editable ones need a sign-in first.
		if (!isReadOnly() && signedId == null) {
			toast("请先签到！", Toast.LENGTH_SHORT);
			return;
		}
		Intent intent = new Intent(this, item.target);
		// Item pages receive an empty string rather than null when there is no status.
		intent.putExtra("state", item.statusName == null ? "" : item.statusName);
		intent.putExtra("shopNo", shopNo);
		// signedId can still be null here when the plan is read-only.
		intent.putExtra("signedId", signedId);
		// 历史计划按已完成打开，只能查看
		intent.putExtra("planStatus", planMonthType == 1 ? STATUS_COMPLETED : (currentPlanStatus() == null ? "" : currentPlanStatus()));
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_checkshop_signin) {
			SignedStartInfo info = new SignedStartInfo();
			info.setShopNo(shopNo);
			info.setManagerNo(CommonBase.getAppUsername());
			// The coordinates are narrowed from double to float for the request bean.
			info.setSignedStartGpsLatitude((float) latitude);
			info.setSignedStartGpsLongitude((float) longitude);
			SiteSendRequestControl.signedStart(this, this, info);
		} else if (v.getId() == R.id.btn_checkshop_signout) {
			SignedEndInfo info = new SignedEndInfo();
			// Sign-out refers to the sign-in record by its id.
			info.setDbid(signedId);
			info.setSignedEndGpsLatitude((float) latitude);
			info.setSignedEndGpsLongitude((float) longitude);
			SiteSendRequestControl.signedEnd(this, this, info);
		}
	}

	@Override
	public <T> void onSuccessCallBack(T data, String tag) {
		super.onSuccessCallBack(data, tag);
		JDLog.debug(logTag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data);
		// Tags are matched by their endings, so a prefix added by the request layer makes no
		// difference.
		if (tag.endsWith("getCheckShopByShopNoAndMonth")) {
			CheckShopResponse response = (CheckShopResponse) data;
			// A null response leaves the previous status and items as they were.
			if (response != null) {
				checkSatus = response.getCheckShop();
				buildItems(checkSatus);
				refreshViews();
			}
		} else if (tag.endsWith("getSignedStartByShopNoAndMonth")) {
			SignInfoResponse response = (SignInfoResponse) data;
			// An empty dbid counts as not signed in, which keeps the sign-in button enabled.
			signedId = response == null || TextUtils.isEmpty(response.getDbid()) ? null : response.getDbid();
			// response is read here only when signedId is non-null, and that can only happen if
			// response was non-null.
			signInTimeView.setText("签到时间：" + (signedId == null || response.getSignedStartString() == null ? "未签到"
					: response.getSignedStartString()));
			refreshViews();
		} else if (tag.endsWith("getSignedEndByShopNoAndMonth")) {
			SignEndInfoResponse response = (SignEndInfoResponse) data;
			// An empty sign-out string counts as not signed out.
			signedEndTime = response == null || TextUtils.isEmpty(response.getSignedEndString()) ? null
					: response.getSignedEndString();
			signOutTimeView.setText("签退时间：" + (signedEndTime == null ? "未签退" : signedEndTime));
			refreshViews();
		} else if (tag.endsWith("signedStart") || tag.endsWith("signedEnd")) {
			MessageServiceResponse response = (MessageServiceResponse) data;
			// Only status code 0 counts as success; a success reloads all three queries, so the
			// times and buttons come from the server and are not set here.
			if (response != null && response.getStatusCode() == 0) {
				toast(tag.endsWith("signedStart") ? "签到成功！" : "签退成功！", Toast.LENGTH_SHORT);
				loadPlan();
			} else {
				toast(tag.endsWith("signedStart") ? "签到失败！" : "签退失败！", Toast.LENGTH_SHORT);
			}
		}
	}

	private void startLocating() {
		locationManager = TencentLocationManager.getInstance(this);
		// Geo-level fixes with a 30000 ms interval, which is one fix about every 30 seconds.
		TencentLocationRequest request = TencentLocationRequest.create()
				.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_GEO).setInterval(30000);
		try {
			// A failure to start updates is only logged, and sign-in and sign-out then send 0.0
			// coordinates.
			locationManager.requestLocationUpdates(request, this);
		} catch (Exception e) {
			JDLog.e(logTag, "定位失败：" + e.getMessage());
		}
	}

	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		// 定位失败时保留上一次的经纬度
		if (error == TencentLocation.ERROR_OK && location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// locationManager is set only when updates were started, so read-only screens skip this;
		// removing the listener stops callbacks to a destroyed activity.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
	}

	/**
	 * 巡店的一项工作：名称、完成状态名称和要打开的页面
	 */
	private static class CheckItem {
		String name;
		String statusName;
		/**
		 * The activity class that onItemClick starts for this item.
		 */
		Class<?> target;

		CheckItem(String name, String statusName, Class<?> target) {
			this.name = name;
			this.statusName = statusName;
			this.target = target;
		}
	}

	private class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// No view holder is used, so both text views are looked up on every bind.
			if (convertView == null) {
				convertView = LayoutInflater.from(CheckShopActivity.this).inflate(R.layout.item_site_check_shop, parent, false);
			}
			// An empty or null status is shown as "未开始".
			CheckItem item = items.get(position);
			((TextView) convertView.findViewById(R.id.tv_checkshop_item_name)).setText(item.name);
			((TextView) convertView.findViewById(R.id.tv_checkshop_item_status))
					.setText(TextUtils.isEmpty(item.statusName) ? "未开始" : item.statusName);
			return convertView;
		}
	}
}
