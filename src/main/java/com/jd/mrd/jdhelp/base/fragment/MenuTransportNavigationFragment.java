/*
 * Map screen that locates the user, searches places and starts turn-by-turn driving navigation.
 * onCreateView only finds views; onActivityCreated then runs initMap, which creates the map,
 * location client and the three search clients, and after that bindListeners, which needs those
 * objects. The first location fix sets currentLatLng. A POI detail result combines that position
 * with the place to request a driving route and to fill startNode and endNode. The drive button
 * sets up the navigation SDK in a directory on external storage and launches it with those two
 * nodes. onJumpToNavigator then opens TransportNavigationActivity with the start node.
 */
package com.jd.mrd.jdhelp.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNRoutePlanNode.CoordinateType;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.baidu.navisdk.adapter.BaiduNaviManager.RoutePlanListener;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.function.navi.activity.TransportNavigationActivity;
import com.jd.mrd.jdhelp.function.navi.overlay.DrivingRouteOverlay;
import com.jd.mrd.navi.overlay.PoiOverlay;
import com.jd.mrd.navi.overlay.RouteOverlay;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.navi.fragment.SearchTextWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MenuTransportNavigationFragment extends BaseFragment implements
		OnClickListener, BDLocationListener, OnGetPoiSearchResultListener,
		OnGetRoutePlanResultListener, OnGetSuggestionResultListener,
		RoutePlanListener{

	private View rootView;
	private MapView mapView;
	private BaiduMap baiduMap;
	private UiSettings uiSettings;
	AutoCompleteTextView searchInput;// 搜索输入框
	ImageButton trafficButton, locateButton;// 路况、定位
	private RelativeLayout poiDetailLayout;
	private TextView poiKeywordText, poiDetailText;
	private Button naviDriveButton;
	private LinearLayout deleteLayout;
	LatLng targetLatLng;
	String poiName;

	// 定位相关
	private LocationClient locationClient;
	/**
	 * Set only on a location fix taken while firstLocate is true; until then POI detail results
	 * cannot plan a route.
	 */
	private LatLng currentLatLng;
	private MyLocationConfiguration.LocationMode locationMode;
	private BitmapDescriptor markerIcon;
	/**
	 * Both stay null until a POI detail result arrives with a known position; launchNavigator2
	 * does nothing while either one is null.
	 */
	private BNRoutePlanNode startNode = null;
	private BNRoutePlanNode endNode = null;

	// 检索相关
	String keyword = "";
	// 第一次定位
	boolean firstLocate = true;

	// 节点浏览相关
	private RoutePlanSearch routePlanSearch = null;
	/**
	 * Holds the first line of the last driving result; a new POI detail result resets it to null.
	 */
	private RouteLine routeLine = null;
	private RouteOverlay currentOverlay = null;
	// 导航数据根目录
	private String naviRootPath = null;

	// 其他
	boolean locateEnabled = true;
	// 开启交通图
	private boolean trafficEnabled = true;
	boolean searchActive = false;
	// 导航是否准备就绪
	boolean naviReady = false;
	PoiSearch poiSearch = null;
	SuggestionSearch suggestionSearch = null;
	private ArrayAdapter<String> suggestionAdapter = null;

	/**
	 * 初始化导航
	 */
	private boolean initNavigator() {

		// createNaviDir also sets naviRootPath, which init uses as its storage root, so it has to
		// run first.
		if (createNaviDir()) {
			BaiduNaviManager.getInstance().init(hostActivity, naviRootPath,
					"YuyueNavi", new NaviInitListener(this), null);
			// Returns naviReady as it stands when init returns; if it is false, onClick skips the
			// launch.
			return naviReady;
		}
		return false;
	}

	/**
	 * 获得导航路径
	 */
	private boolean createNaviDir() {
		// Null when storage is not mounted, which makes navigation setup fail early.
		naviRootPath = getExternalStoragePath();
		if (null == naviRootPath) {
			// 获取外存路径失败
			return false;
		}
		// A single level is created under the storage root, using the same folder name that is
		// passed to init.
		File mine = new File(naviRootPath, "YuyueNavi");
		if (!mine.exists()) {
			try {
				if (!mine.mkdir()) {
					return false;
				}
			} catch (Exception e) {
				// Any exception while creating the directory, not only a false return from mkdir,
				// counts as failure.
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	private String getExternalStoragePath() {
		String state = android.os.Environment.getExternalStorageState();
		// Only the exact mounted state passes; any other state string, such as read-only, yields
		// null.
		if (state.equalsIgnoreCase(android.os.Environment.MEDIA_MOUNTED)) {
			// 获得外存路径
			return android.os.Environment.getExternalStorageDirectory()
					.toString();
		}
		return null;
	}

	private void launchNavigator2() {

		// Navigation is launched only when the SDK reports it has been initialised and both nodes
		// exist.
		if (BaiduNaviManager.isNaviInited()) {
			if (startNode != null && endNode != null) {

				List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
				list.add(startNode);
				list.add(endNode);
				// The list order is start then end. This fragment, as RoutePlanListener, receives
				// either onJumpToNavigator or onRoutePlanFailed.
				BaiduNaviManager.getInstance().launchNavigator(hostActivity,
						list, 1, true, this);

			}
		}

	}

	private void configureLocationClient() {

		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");// 设置返回坐标类型
		option.setScanSpan(1000);// 设置返回位置的频率/毫秒
		option.setIsNeedAddress(true);
		option.setOpenGps(true);// 打开GPS
		option.setLocationNotify(true);// 设置gps位置变化时通知
		option.setIsNeedLocationDescribe(true);// 获取位置描述
		option.setIsNeedLocationPoiList(true);
		option.setIgnoreKillProcess(false);
		option.SetIgnoreCacheException(false);
		option.setEnableSimulateGps(false);
		locationClient.setLocOption(option);

	}

	private void clearSearch() {

		searchInput.setText("");
		poiDetailLayout.setVisibility(View.INVISIBLE);
		// Clears every overlay, so POI markers and any drawn route are removed together.
		baiduMap.clear();

	}


	/**
	 * 搜索poi
	 */
	final void searchPoi(String input) {

		// Hides the keyboard before searching so the results overlay is visible.
		DeviceUtil.hideSoftInput(searchInput,
				hostActivity);

		// The city is fixed, and pageNum(0) asks for the first page only; results arrive in
		// onGetPoiResult.
		poiSearch
				.searchInCity(new PoiCitySearchOption()
						.city("北京").keyword(input).pageNum(0));

	}

	/**
	 * 初始化地图
	 */
	public void initMap() {

		baiduMap = mapView.getMap();
		// 地图显示类型
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// Uses the field's initial value of true, so traffic starts switched on and matches the
		// toggle state.
		baiduMap.setTrafficEnabled(trafficEnabled);
		// 设置ui属性
		uiSettings = baiduMap.getUiSettings();
		uiSettings.setCompassEnabled(false);

		// 定位
		locationMode = MyLocationConfiguration.LocationMode.COMPASS;
		baiduMap.setMyLocationEnabled(true);

		// The application context keeps the location client from holding on to the host activity.
		locationClient = new LocationClient(hostActivity.getApplicationContext());
		locationClient.registerLocationListener(this);

		// 配置定位参数
		configureLocationClient();
		locationClient.start();

		// 配置定位图层显示方式
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				locationMode, true, markerIcon));

		// 初始化规划路线检索
		routePlanSearch = RoutePlanSearch.newInstance();
		// This fragment receives all route, POI and suggestion callbacks, so it implements all of
		// their listener interfaces.
		routePlanSearch.setOnGetRoutePlanResultListener(this);

		// 初始化POI检索
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);

		// 初始化在线搜索建议
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(this);

	}

	public void bindListeners() {
		deleteLayout.setOnClickListener(this);
		trafficButton.setOnClickListener(this);
		locateButton.setOnClickListener(this);
		naviDriveButton.setOnClickListener(this);

		// bindListeners must follow initMap: baiduMap and suggestionSearch are created there, and
		// this code uses both.
		baiduMap.setOnMapClickListener(new NavigationMapClickListener(this));
		baiduMap.setOnMapLongClickListener(new NavigationMapLongClickListener(this));

		// POI检索输入监听
		suggestionAdapter = new ArrayAdapter<String>(hostActivity,
				android.R.layout.simple_dropdown_item_1line);
		searchInput.setAdapter(suggestionAdapter);
		searchInput.setOnItemClickListener(new SuggestionItemClickListener(this));
		// The watcher gets the suggestion client so that typing can request suggestions, which
		// then fill suggestionAdapter in onGetSuggestionResult.
		searchInput.addTextChangedListener(new SearchTextWatcher(this, suggestionSearch));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 准备view
		prepareViews();

		// 初始化地图
		initMap();

		// 绑定事件
		bindListeners();

	}

	public void prepareViews() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete_layout:
			searchInput.setText("");

			break;

		case R.id.map_traffic:// 地图交通切换
			// Flips the flag, then keeps the icon and the map layer in step with it.
			trafficEnabled = trafficEnabled ? false : true;
			trafficButton.setImageResource(trafficEnabled ? R.drawable.map_road_on
					: R.drawable.map_road_off);
			baiduMap.setTrafficEnabled(trafficEnabled);

			break;
		case R.id.map_locate_point:// 地图位置定位
			// Resetting firstLocate makes the next fix recentre the map. start() is needed because
			// onReceiveLocation stops the client after every fix.
			firstLocate = true;
			locationClient.start();
			break;

		case R.id.navi_drive:
			// init is called on every press, and launching depends on the flag that initNavigator
			// returns.
			if (initNavigator()) {
				launchNavigator2();
			}
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_menu_transport_navigation, container, false);

		mapView = (MapView) rootView.findViewById(R.id.bmapView);
		searchInput = (AutoCompleteTextView) rootView
				.findViewById(R.id.serach_input);
		trafficButton = (ImageButton) rootView.findViewById(R.id.map_traffic);
		locateButton = (ImageButton) rootView
				.findViewById(R.id.map_locate_point);

		poiDetailLayout = (RelativeLayout) rootView
				.findViewById(R.id.poi_detail_layout);
		poiKeywordText = (TextView) rootView
				.findViewById(R.id.poi_search_keyword);
		poiDetailText = (TextView) rootView.findViewById(R.id.poi_search_detail);

		naviDriveButton = (Button) rootView.findViewById(R.id.navi_drive);

		deleteLayout = (LinearLayout) rootView.findViewById(R.id.delete_layout);
		return rootView;

	}

	@Override
	public void onDestroy() {

		// 关闭定位
		locationClient.stop();
		// Location updates are stopped and unregistered before mapView is destroyed and nulled; a
		// late fix then hits the mapView == null check and returns.
		locationClient.unRegisterLocationListener(this);
		baiduMap.setMyLocationEnabled(false);
		poiSearch.destroy();
		suggestionSearch.destroy();
		routePlanSearch.destroy();
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult brs) {

	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult drs) {

		// Any result other than NO_ERROR, including a null one, shows the toast and returns here.
		if (drs == null || drs.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(hostActivity, "抱歉，未找到结果，请输入详细地址", Toast.LENGTH_SHORT).show();
			return;
		}

		if (drs.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
		}

		if (drs.error == SearchResult.ERRORNO.NO_ERROR) {

			// Only the first of the returned route lines is kept and drawn.
			routeLine = drs.getRouteLines().get(0);
			DrivingRouteOverlay overlay = new NaviDrivingRouteOverlay(
					this, baiduMap);
			currentOverlay = overlay;
			// The route overlay replaces the POI overlay as the marker-click listener.
			baiduMap.setOnMarkerClickListener(overlay);

			overlay.setData(drs.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();

		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult pdr) {
		if (pdr.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(hostActivity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else {
			poiDetailLayout.setVisibility(View.VISIBLE);
			poiKeywordText.setText(searchInput.getText().toString());
			poiDetailText.setText(pdr.getAddress());
			routeLine = null;
			// Removes the POI markers before the route is requested, so only the coming route is
			// drawn.
			baiduMap.clear();

			PlanNode start, end;
			// Without a location fix the detail panel still shows, but no route is planned and
			// both nodes keep their earlier values.
			if (currentLatLng == null) {
				return;
			}
			start = PlanNode.withLocation(currentLatLng);
			end = PlanNode.withLocation(pdr.getLocation());

			// BNRoutePlanNode takes longitude before latitude. The start node is labelled with the
			// search text and the end node with the POI address.
			startNode = new BNRoutePlanNode(currentLatLng.longitude,currentLatLng.latitude,
					searchInput.getText().toString(), null, CoordinateType.BD09LL);
			endNode = new BNRoutePlanNode(pdr.getLocation().longitude,pdr.getLocation().latitude, pdr.getAddress(), null, CoordinateType.BD09LL);

			// 调用规划路径函数
			routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(
					start).to(end));

		}

	}

	@Override
	public void onGetPoiResult(PoiResult pr) {
		// A null result or RESULT_NOT_FOUND shows a toast; error codes not handled below do
		// nothing.
		if (pr == null || pr.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(hostActivity, "未找到结果", Toast.LENGTH_LONG).show();
			return;
		} else if (pr.error == SearchResult.ERRORNO.NO_ERROR) {
			baiduMap.clear();
			PoiOverlay poiOverlay = new NaviPoiOverlay(
					this, baiduMap);
			baiduMap.setOnMarkerClickListener(poiOverlay);

			poiOverlay.setData(pr);
			poiOverlay.addToMap();
			poiOverlay.zoomToSpan();

		} else if (pr.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			// For suggested cities A and B this builds "在A,B,找到结果", with a comma after each city,
			// including the last.
			String strInfo = "在";
			for (CityInfo cityInfo : pr.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}

			strInfo += "找到结果";
			Toast.makeText(hostActivity, strInfo, Toast.LENGTH_LONG).show();
			return;

		}
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult sr) {
		// A missing list leaves the previous suggestions in the adapter.
		if (sr == null || sr.getAllSuggestions() == null) {
			return;

		}
		// The old entries are cleared before refilling, and suggestions with a null key are
		// skipped.
		suggestionAdapter.clear();
		for (SuggestionResult.SuggestionInfo info : sr.getAllSuggestions()) {

			if (info.key != null) {
				suggestionAdapter.add(info.key);
			}

		}
		suggestionAdapter.notifyDataSetChanged();

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult trs) {
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult wrs) {

	}

	@Override
	public void onJumpToNavigator() {

		// Clears the search box, the detail panel and the map overlays before leaving this screen.
		clearSearch();

		Intent intent = new Intent(hostActivity, TransportNavigationActivity.class);
		Bundle bundle = new Bundle();
		// Only the start node is passed on, under the key routePlanNode.
		bundle.putSerializable("routePlanNode",
				(BNRoutePlanNode) startNode);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onPause() {

		mapView.onPause();
		super.onPause();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// mapView is nulled in onDestroy, so fixes that arrive after teardown are ignored.
		if (location == null || mapView == null) {
			return;
		}

		// 构造位置数据
		MyLocationData locData = new MyLocationData.Builder()
				.accuracy(location.getRadius()).direction(100)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();

		baiduMap.setMyLocationData(locData);
		if (firstLocate) {
			firstLocate = false;
			currentLatLng = new LatLng(location.getLatitude(),
					location.getLongitude());
			// 缩放级别设为最大级别减2
			float maxZoom = baiduMap.getMaxZoomLevel();
			// 动画过程移动到当前定位点
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(
					currentLatLng, maxZoom - 2);
			baiduMap.animateMapStatus(update);
		}
		// Stopping after each fix gives one fix per start(), despite the 1000 ms scan span; the
		// locate button restarts the client.
		locationClient.stop();
	}

	@Override
	public void onResume() {
		// MapView has to receive the fragment's resume and pause calls to keep its rendering in
		// step with the lifecycle.
		mapView.onResume();
		super.onResume();
	}

	@Override
	public void onRoutePlanFailed() {
		Toast.makeText(hostActivity, "导航启动失败", Toast.LENGTH_LONG).show();
	}

}
