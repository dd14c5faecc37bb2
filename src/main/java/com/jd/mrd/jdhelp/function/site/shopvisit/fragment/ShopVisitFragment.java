/*
 * Lists shop visit plans, either the history list or the current list depending on planType,
 * inside a pull-to-refresh list, and lets the user select and delete current plans. Each load or
 * delete builds a request bean whose body names a service and a method and carries a one-element
 * JSON array. The bean is sent through RequestSender with this fragment as its callback.
 * onSuccessCallBack tells the three replies apart by tag suffix, then refills or trims the
 * matching backing list and notifies its adapter. The edit mode, the select-all flag and the
 * selected plans and ids are state shared by onClick, the success callback and resetSelection;
 * both adapters are handed the fragment itself.
 */
package com.jd.mrd.jdhelp.function.site.shopvisit.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.jd.las.jdams.phone.info.seekShop.SeekShopPageResponse;
import com.jd.las.jdams.phone.info.seekShop.SeekShopRequest;
import com.jd.las.jdams.phone.info.seekShop.SeekShopResponseInfo;
import com.jd.las.jdams.phone.info.seekShop.SeekShopRrmoveRequest;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.jdhelp.function.site.sign.bean.SiteHttpRequestBean;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.view.OnFooterRefreshListener;
import com.jd.mrd.jdhelp.view.OnHeaderRefreshListener;
import com.jd.mrd.jdhelp.view.PullToRefreshView;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.request.RequestSender;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own click, header-refresh, footer-refresh and HTTP callback, so every reply to its
 * requests lands in onSuccessCallBack.
 */
public class ShopVisitFragment extends BaseFragment implements View.OnClickListener,
		OnHeaderRefreshListener, OnFooterRefreshListener, HttpCallback {

	/** 标记 */
	private String tag = getClass().getSimpleName();

	/** 占位符 */
	String placeholder = "";
	/** 活动上下文 */
	public Activity activity;
	private View rootView;
	public Boolean enabled = true;

	private PullToRefreshView refreshLayout;

	private ListView listView;
	private RelativeLayout planSetLayout;
	private TextView setButton;

	private RelativeLayout currentPlanLayout;

	private RelativeLayout selectLayout;
	ImageView selectIcon;
	private TextView doneButton;
	private TextView deleteButton;

	/** 是否为编辑模式 */
	Boolean editMode = false;
	Boolean selectAll = false;
	/** 选中的巡店计划ID */
	private List<String> selectedIds = new ArrayList<String>();
	/** 选中的巡店计划 */
	List<SeekShopResponseInfo> selectedPlans = new ArrayList<SeekShopResponseInfo>();
	// 当前巡店日计划数据集合
	List<SeekShopResponseInfo> currentPlans = new ArrayList<SeekShopResponseInfo>();
	// 历史记录日计划数据集合
	List<SeekShopResponseInfo> historyPlans = new ArrayList<SeekShopResponseInfo>();

	private PlanListAdapter historyAdapter;
	PlanListAdapter currentAdapter;

	/** 巡店计划类型 */
	int planType;

	/**
	 * These are static, so all instances share them; initLists overwrites both from JdHelpApp.mode
	 * each time it runs.
	 */
	private static int initialLevel;
	private static int levelCount;

	/** Used by the framework to rebuild the fragment, which then gets its arguments back. */
	public ShopVisitFragment() {
	}

	/**
	 * A plan type of 0 shows the history list. Any other value shows the current plan list with
	 * its edit header. The type is kept in the arguments, so a rebuilt fragment shows the same list.
	 */
	public ShopVisitFragment(int planType) {
		this.planType = planType;
		Bundle arguments = new Bundle();
		arguments.putInt("planType", planType);
		setArguments(arguments);
		if(planType == 0){
			if (activity != null) {
				StatService.trackCustomKVEvent(activity, "jdhelp_branch_history_plan", null);			
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_shopvisit_list, container,
				false);
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// Requires arguments holding planType, which the int constructor supplies; it is read here
		// so that findViews and initLists, run later from onActivityCreated, see the right type.
		planType = getArguments().getInt("planType");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: the views must be found before initLists uses refreshLayout and listView,
		// and before any listener is bound to them.
		findViews();
		initLists();
		bindListeners();
	}

	public void findViews() {
		refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
		listView = (ListView) rootView.findViewById(R.id.lv_shopvisit_list);

		// 巡店计划列表顶部：未选中时设置按钮
		planSetLayout = (RelativeLayout) rootView.findViewById(R.id.rv_currentplan_set);
		setButton = (TextView) rootView.findViewById(R.id.tv_set);
		// 巡店计划列表顶部：选中时设置按钮
		selectLayout = (RelativeLayout) rootView.findViewById(R.id.rv_currentplan_select);
		currentPlanLayout = (RelativeLayout) rootView.findViewById(R.id.rv_currentplan);

		selectIcon = (ImageView) rootView.findViewById(R.id.iv_select_plan);
		doneButton = (TextView) rootView.findViewById(R.id.tv_done);
		deleteButton = (TextView) rootView.findViewById(R.id.tv_delete);

		// The history list shows no edit header; the current list starts with the set button
		// showing and the select bar as the layout defines it.
		if (planType == 0) {
			currentPlanLayout.setVisibility(View.GONE);
		} else {
			currentPlanLayout.setVisibility(View.VISIBLE);
			planSetLayout.setVisibility(View.VISIBLE);
		}

	}

	public void bindListeners() {
		setButton.setOnClickListener(this);
		refreshLayout.setOnHeaderRefreshListener(this);
		// Only the header listener is bound; footer loading is also switched off in initLists.
		listView.setOnItemClickListener(new ItemClickListener(this));
		selectIcon.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	/** 初始化列表并加载数据 */
	public void initLists() {
		levelCount = JdHelpApp.mode;
		// Example: mode 2 gives levelCount 2 and initialLevel 2*2-1 = 3. Only history loads use
		// it; current loads pass a fixed 3.
		initialLevel = levelCount * 2 - 1;

		historyAdapter = new PlanListAdapter(ShopVisitFragment.this, activity,
				historyPlans);
		currentAdapter = new PlanListAdapter(ShopVisitFragment.this, activity,
				currentPlans);

		// The footer is off because each load asks for page 0 with up to 100 plans and replaces
		// the whole list.
		refreshLayout.setmFooterAble(false);

		if (planType == 0) {
			listView.setAdapter(historyAdapter);
			loadHistoryPlans(initialLevel);
		} else {
			listView.setAdapter(currentAdapter);
			loadCurrentPlans(3);
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		if (planType == 0) {
			loadHistoryPlans(initialLevel);

		} else {
			loadCurrentPlans(3);
		}
	}

	/** 重新加载本页的计划（历史或当前） */
	public void refreshData() {
		// Passing null works because onHeaderRefresh never reads its view argument.
		onHeaderRefresh(null);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.tv_set:
			// Edit mode is entered only when there is at least one current plan; otherwise the tap
			// does nothing.
			if(null!=currentPlans && currentPlans.size()>0){
				// 清空已选中数据
				selectedPlans.clear();
				planSetLayout.setVisibility(View.GONE);
				selectLayout.setVisibility(View.VISIBLE);
				editMode = true;
				currentAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.tv_done:
			editMode = false;
			selectLayout.setVisibility(View.GONE);
			planSetLayout.setVisibility(View.VISIBLE);
			// Leaving edit mode keeps selectedPlans as they are; they are only cleared the next
			// time the set button is tapped.
			currentAdapter.notifyDataSetChanged();
			break;
		case R.id.iv_select_plan:
			selectAll = selectAll ? false : true;
			if (selectAll) {
				selectedPlans.clear();
				selectIcon.setBackgroundResource(R.drawable.choose_down_button);
				// The loop bound is the adapter count, while the items come from currentPlans, so
				// this relies on the adapter showing exactly currentPlans. Plans whose completed
				// count equals their total are skipped: 5 of 5 stays unselected, while 3 of 5 is
				// selected.
				for (int i = 0; i < currentAdapter.getCount(); i++) {
					if(currentPlans.get(i).getCompletedCount()!=currentPlans.get(i).getAllCount()){
						selectedPlans.add(currentPlans.get(i));
					}
				}
				currentAdapter.notifyDataSetChanged();
			} else {
				selectIcon.setBackgroundResource(R.drawable.choose_up_button);
				selectedPlans.clear();
				currentAdapter.notifyDataSetChanged();
			}
			break;
		case R.id.tv_delete:
			if (selectedPlans != null && selectedPlans.size() > 0) {
				// The ids are refilled from the selection before the dialog is shown, so ids of a
				// cancelled or failed delete are not sent again.
				selectedIds.clear();
				for(int i=0;i<selectedPlans.size();i++){
					selectedIds.add(selectedPlans.get(i).getId());
				}
				// The confirm and cancel listeners receive the fragment; the delete request itself
				// is built from selectedIds in removeSelectedPlans.
				new AlertDialog.Builder(activity)
						.setTitle("提示")
						.setMessage("是否要删除所选计划？")
						.setPositiveButton("确定", new DeleteConfirmListener(this))
						.setNegativeButton("取消", new DeleteCancelListener(this))
						.show();
			} else {
				// With nothing selected, a notice is shown instead and selectedIds is left
				// untouched.
				new AlertDialog.Builder(activity)
						.setTitle("提示").setMessage("请选择需要的数据！")
						.setPositiveButton("确定", new NoSelectionListener(this))
						.show();
			}
			break;
		}

	}

	/** 加载当前巡店计划 */
	private void loadCurrentPlans(int level) {
		// The request object is serialized to JSON and added as the only element of a JSON array,
		// whose string form becomes the param entry of the body.
		JSONArray array = new JSONArray();
		SeekShopRequest seekShopRequest = new SeekShopRequest();
		// The account is the stored app_username, or an empty string when none is stored.
		seekShopRequest.setJdAccount(PreferenceHelper.getPreferences().getString("app_username",
				""));
		seekShopRequest.setMac(SiteConstants.PHONE_MACC);
		seekShopRequest.setSelectDrillLevel(level);
		seekShopRequest.setPageNo(0);
		seekShopRequest.setPageSize(100);
		array.add(JsonUtil.toJson(seekShopRequest));

		SiteHttpRequestBean siteHttpRequestBean = new SiteHttpRequestBean();
		HashMap<String, String> body = new HashMap<String, String>();
		body.put("service", "com.jd.las.jdams.phone.action.seekShop.SeekShopPhoneAction");
		body.put("method", "getCurrentSeekShopList");
		LogUtil.d(tag, "====getCurrentSeekShopList===请求参数 param:"
				+ array.toString());
		body.put("param", array.toString());

		// onSuccessCallBack matches this tag by suffix to route the reply to the current-plan
		// branch.
		siteHttpRequestBean.setTag("getCurrentSeekShopList");
		siteHttpRequestBean.setBodyMap(body);
		siteHttpRequestBean.setCallBack(this);
		siteHttpRequestBean.setType(101);
		RequestSender.send(siteHttpRequestBean, activity);
	}
	
	/** 加载历史巡店计划 */
	private void loadHistoryPlans(int level) {
		JSONArray array = new JSONArray();
		SeekShopRequest seekShopRequest = new SeekShopRequest();
		seekShopRequest.setJdAccount(PreferenceHelper.getPreferences().getString("app_username",
				""));
		seekShopRequest.setMac(SiteConstants.PHONE_MACC);
		seekShopRequest.setSelectDrillLevel(level);
		// History requests also carry the area and operate center ids with every '#' removed, so
		// JdHelpApp.loginResponse and both of its ids must be non-null here.
		seekShopRequest.setAreaId(JdHelpApp.loginResponse.getAreaId().replace("#", ""));
		seekShopRequest.setOperateCenterId(JdHelpApp.loginResponse.getOperateCenterId().replace("#", ""));
		seekShopRequest.setPageNo(0);
		seekShopRequest.setPageSize(100);
		array.add(JsonUtil.toJson(seekShopRequest));

		SiteHttpRequestBean siteHttpRequestBean = new SiteHttpRequestBean();
		HashMap<String, String> body = new HashMap<String, String>();
		body.put("service", "com.jd.las.jdams.phone.action.seekShop.SeekShopPhoneAction");
		body.put("method", "getHistorySeekShopList");
		LogUtil.d(tag, "====getHistorySeekShopList===请求参数 param:"
				+ array.toString());
		body.put("param", array.toString());

		siteHttpRequestBean.setTag("getHistorySeekShopList");
		siteHttpRequestBean.setBodyMap(body);
		siteHttpRequestBean.setCallBack(this);
		siteHttpRequestBean.setType(101);
		RequestSender.send(siteHttpRequestBean, activity);
	}

	/** 删除选中计划 */
	final void removeSelectedPlans() {
		JSONArray array = new JSONArray();
		SeekShopRrmoveRequest seekShopRrmoveRequest = new SeekShopRrmoveRequest();
		seekShopRrmoveRequest.setMac(SiteConstants.PHONE_MACC);
		// Sends the ids that onClick refilled from the current selection just before the confirm
		// dialog.
		seekShopRrmoveRequest.setIds(selectedIds);
		array.add(JsonUtil.toJson(seekShopRrmoveRequest));

		SiteHttpRequestBean siteHttpRequestBean = new SiteHttpRequestBean();
		HashMap<String, String> body = new HashMap<String, String>();
		body.put("service", "com.jd.las.jdams.phone.action.seekShop.SeekShopPhoneAction");
		body.put("method", "removeSeekShopPhoneService");
		LogUtil.d(tag, "====removeSeekShopPhoneService===请求参数 param:"
				+ array.toString());
		body.put("param", array.toString());

		siteHttpRequestBean.setTag("removeSeekShopPhoneService");
		siteHttpRequestBean.setBodyMap(body);
		siteHttpRequestBean.setCallBack(this);
		siteHttpRequestBean.setType(101);
		RequestSender.send(siteHttpRequestBean, activity);
	}

	@Override
	public void onStartCallBack(String tag) {
	}

	@Override
	public void onCancel() {
		super.onCancel();
		stopRefreshing();
	}

	@Override
	public void onCancelCallBack(String tag) {

	}

	@Override
	public <T> void onSuccessCallBack(T result, String tag) {

		LogUtil.d(this.tag, "========onSuccessCallBack==========tag:" + tag + "===data:"
				+ result.toString());
		WGResponse wgResponse = JsonUtil.fromJson(result.toString(),
				WGResponse.class);
		// Code 0 is success at the gateway level; the inner page response must then also report
		// code 200 before any list is touched.
		if (wgResponse.getCode() == 0) {
			if (tag.endsWith("getCurrentSeekShopList")) {
				String data = wgResponse.getData();
				LogUtil.d(this.tag, "===CurrentSeekShopListdata:" + data);
				SeekShopPageResponse currenteekShopPageResponse = JsonUtil
						.fromJson(data, SeekShopPageResponse.class);
				if (currenteekShopPageResponse != null
						&& currenteekShopPageResponse.getCode() == 200) {
					// 当前日计划巡店信息
					currentPlans.clear();
					if (currentPlans != null
							&& currenteekShopPageResponse.getPageList().size() > 0) {
						currentPlans.addAll(currenteekShopPageResponse.getPageList());
					}
					currentAdapter.notifyDataSetChanged();

				} else {
					LogUtil.d(this.tag, "===currenteekShopPageResponse.getMessage:"
							+ (currenteekShopPageResponse == null ? null : currenteekShopPageResponse.getMessage()));
					Toast.makeText(activity, "请求数据失败！", Toast.LENGTH_SHORT).show();
				}
			}
			
			if (tag.endsWith("getHistorySeekShopList")) {
				
				String data = wgResponse.getData();
				LogUtil.d(this.tag, "===HistorySeekShopListdata:" + data);
				SeekShopPageResponse historyeekShopPageResponse = JsonUtil.fromJson(
						data, SeekShopPageResponse.class);
				if (historyeekShopPageResponse != null
						&& historyeekShopPageResponse.getCode() == 200) {
					
					// History plans are replaced wholesale; the page list is added without a size
					// check.
					historyPlans.clear();
					if (historyPlans != null) {
						// 历史巡店计划
						historyPlans.addAll(historyeekShopPageResponse.getPageList());
						historyAdapter.notifyDataSetChanged();
					}
				} else {
					LogUtil.d(this.tag, "===historyeekShopPageResponse.getMessage:"
							+ (historyeekShopPageResponse == null ? null : historyeekShopPageResponse.getMessage()));
					Toast.makeText(activity, "请求数据失败！", Toast.LENGTH_SHORT).show();
				}
			}

			// Deletes check only the gateway code; the data is logged, not parsed. Selected plans
			// are removed from currentPlans by object equality and both selection lists are
			// cleared, while edit mode stays on.
			if (tag.endsWith("removeSeekShopPhoneService")) {
				String data = wgResponse.getData();
				LogUtil.d(this.tag, "===removeSeekShopPhoneServicedata:" + data);
				Toast.makeText(activity, "删除巡店计划成功！",
						Toast.LENGTH_LONG).show();
				
				for(int i = 0; i < selectedPlans.size(); i++){
					currentPlans.remove(selectedPlans.get(i));
				}
				selectedPlans.clear();
				selectedIds.clear();
				currentAdapter.notifyDataSetChanged();
			}
			// Runs for every tag once the gateway code is 0, which ends a pending header pull.
			stopRefreshing();
		} else {
			LogUtil.d(this.tag, "=====wgResponse.getMsg()===" + wgResponse.getMsg());
			Toast.makeText(activity, "请求失败！", Toast.LENGTH_SHORT).show();
			stopRefreshing();
		}
	}

	/**
	 * Does nothing, so the lists and the refresh indicator stay as they were.
	 */
	@Override
	public void onFailureCallBack(String tag, String message) {
	}

	/**
	 * Each direction is checked first so that only a refresh actually in progress is completed.
	 */
	private void stopRefreshing() {
		if (refreshLayout.isHeaderRefreshing())
			refreshLayout.onHeaderRefreshComplete();
		if (refreshLayout.isFooterRefreshing())
			refreshLayout.onFooterRefreshComplete();
	}

	/**
	 * Returns the header to its non-edit state and clears the select-all flag and icon; it neither
	 * notifies the adapter nor clears selectedIds.
	 */
	public void resetSelection() {
		selectedPlans.clear();
		planSetLayout.setVisibility(View.VISIBLE);
		selectLayout.setVisibility(View.GONE);
		selectIcon.setBackgroundResource(R.drawable.choose_up_button);
		selectAll = false;
		editMode = false;
	}


	@Override
	public void onResume() {
		super.onResume();
		// Reloads current plans at every resume, whatever planType is. On first display this comes
		// after the load already started in initLists.
		loadCurrentPlans(3);
	}

}
