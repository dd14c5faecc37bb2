/*
 * Drives a map screen with location, keyword and suggestion search, driving-route planning and a
 * hand-off to turn-by-turn navigation. Location fixes update the my-location dot, and the first
 * consumed fix sets currentLocation. A POI detail result combines currentLocation with the found
 * place into startNode and endNode and requests a driving route, which is then drawn. The drive
 * button prepares storage, initialises the navigation SDK and launches it with both nodes. On
 * success, onJumpToNavigator opens NavigationActivity with startNode. Setup must follow onAttach
 * and onCreateView, because it needs the activity and the inflated views.
 */
package com.jd.mrd.navi.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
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
import com.jd.mrd.navi.R;
import com.jd.mrd.navi.activity.NavigationActivity;
import com.jd.mrd.navi.overlay.DrivingRouteOverlay;
import com.jd.mrd.navi.overlay.PoiOverlay;
import com.jd.mrd.navi.overlay.RouteOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for clicks, location fixes, POI and suggestion searches, route
 * plans and navigation launch, so every callback reads and writes the same fields.
 */
public class NavigationFragment extends Fragment implements OnClickListener, BDLocationListener, OnGetPoiSearchResultListener, OnGetRoutePlanResultListener, OnGetSuggestionResultListener, RoutePlanListener {

    // 地图管理组件
    private MapView mapView;
    // baiduMap地图控制
    private BaiduMap baiduMap;
    // 地图ui配置
    private UiSettings uiSettings;
    private View rootView;
    // 搜索框
    AutoCompleteTextView searchInput;
    ImageButton trafficButton;
    ImageButton locateButton;

    private RelativeLayout poiDetailLayout;// 百度地图搜索点后的布局
    private TextView poiKeywordView;// 百度地图点的关键词
    private TextView poiDetailView;// 搜索点的详细信息
    private Button naviDriveButton;
    private LinearLayout deleteLayout;// 清空搜索框
    LatLng searchLatLng;
    String searchKeyword;

    Activity activity;

    String emptyText = "";

    /**
     * Starts true so the first fix recenters the map; the locate button raises it again, and the
     * fix that consumes it clears it.
     */
    boolean locatePending = true;

    private LocationClient locationClient;
    /**
     * Set only by a fix that arrives while locatePending is true; until then it is null, which
     * blocks route planning.
     */
    private LatLng currentLocation;
    private MyLocationConfiguration.LocationMode locationMode;
    private BitmapDescriptor locationIcon;

    /**
     * Both nodes are built in onGetPoiDetailResult and must be non-null for launchNavi; startNode
     * is also handed to NavigationActivity.
     */
    private BNRoutePlanNode startNode;
    private BNRoutePlanNode endNode;

    private RoutePlanSearch routePlanSearch = null;
    private RouteLine routeLine = null;
    private RouteOverlay routeOverlay = null;

    /**
     * prepareNaviDir sets this to the external storage root, or to null when storage is not
     * mounted.
     */
    private String naviRootPath = null;// 导航根路径

    boolean mapReady = true;

    // 实时路况开关
    private boolean trafficEnabled = true;

    boolean naviReady = false;
    /**
     * Read as the result of initNaviSdk; nothing in this class assigns it.
     */
    boolean naviInitSuccess = false;
    // 百度地图搜索
    PoiSearch poiSearch = null;
    SuggestionSearch suggestionSearch = null;
    private ArrayAdapter<String> suggestionAdapter = null;

    private BitmapDescriptor gcodingIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);

    // 配送员/客户图标
    private BitmapDescriptor deliverymanIcon = BitmapDescriptorFactory.fromResource(R.drawable.deliveryman_icon);
    private BitmapDescriptor customerIcon = BitmapDescriptorFactory.fromResource(R.drawable.customer_icon);

    /**
     * Defaults to true; newInstance can turn off the automatic first fix in initAll.
     */
    private boolean startLocate = true;

    /**
     * The flag goes into the arguments bundle, which the framework keeps across fragment
     * recreation, unlike a constructor parameter.
     */
    public static NavigationFragment newInstance(boolean startLocate) {
        NavigationFragment f = new NavigationFragment();
        Bundle args = new Bundle();
        args.putBoolean("startLocate", startLocate);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for system services, toasts, adapters and intents; code that runs before attach
        // would find it null.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key keeps the default true.
            startLocate = bundle.getBoolean("startLocate", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_menu_transport_navigation, container, false);

        mapView = (MapView) rootView.findViewById(R.id.bmapView);

        searchInput = (AutoCompleteTextView) rootView.findViewById(R.id.serach_input);
        trafficButton = (ImageButton) rootView.findViewById(R.id.map_traffic);
        locateButton = (ImageButton) rootView.findViewById(R.id.map_locate_point);
        poiDetailLayout = (RelativeLayout) rootView.findViewById(R.id.poi_detail_layout);
        poiKeywordView = (TextView) rootView.findViewById(R.id.poi_search_keyword);
        poiDetailView = (TextView) rootView.findViewById(R.id.poi_search_detail);
        naviDriveButton = (Button) rootView.findViewById(R.id.navi_drive);
        deleteLayout = (LinearLayout) rootView.findViewById(R.id.delete_layout);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initAll must come before bindListeners, which uses the map and the suggestion search
        // created during init.
        initAll();
        // 绑定事件监听
        bindListeners();
    }

    public void initAll() {
        // initMap runs first because every later step and bindListeners use baiduMap.
        initMap();
        initUiSettings(false);
        initLocation();
        // When startLocate is false, no fix arrives until the locate button starts the client.
        if (startLocate)
            locationClient.start();
        initRoutePlan();
        initPoiSearch();
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setTrafficEnabled(trafficEnabled);
    }

    private void initUiSettings(boolean enableWheel) {
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
    }

    private void initLocation() {
        locationMode = MyLocationConfiguration.LocationMode.COMPASS;
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(activity.getApplicationContext());

        // The listener is registered and options are set before any start call.
        locationClient.registerLocationListener(this);
        setLocationOption();
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, locationIcon));

    }

    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        // bd09ll matches the CoordinateType.BD09LL used for the navigation nodes, so fix
        // coordinates are passed to them without conversion.
        option.setCoorType("bd09ll");
        // Requests repeat every 1000 ms, but onReceiveLocation stops the client after each fix, so
        // each start yields a single update.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
    }

    private void initRoutePlan() {
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(this);
    }

    private void initPoiSearch() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(this);
    }

    public void bindListeners() {
        deleteLayout.setOnClickListener(this);
        trafficButton.setOnClickListener(this);
        locateButton.setOnClickListener(this);
        naviDriveButton.setOnClickListener(this);
        baiduMap.setOnMapClickListener(new MapClickListener(this));
        baiduMap.setOnMapLongClickListener(new MapLongClickListener(this));
        // The adapter starts empty, and onGetSuggestionResult refills it.
        suggestionAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line);
        searchInput.setAdapter(suggestionAdapter);
        searchInput.setOnItemClickListener(new SuggestionItemClickListener(this));
        // The watcher receives suggestionSearch, which initPoiSearch must already have created.
        searchInput.addTextChangedListener(new SearchTextWatcher(this, suggestionSearch));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.map_traffic) {
            // Flips the flag: pressing while on turns traffic off, shows map_road_off and hides
            // the traffic layer; the next press reverses this.
            this.trafficEnabled = this.trafficEnabled ? false : true;
            trafficButton.setImageResource(this.trafficEnabled ? R.drawable.map_road_on : R.drawable.map_road_off);
            baiduMap.setTrafficEnabled(trafficEnabled);
        } else if (id == R.id.map_locate_point) {
            // Raising the flag makes the next fix recenter the map and update currentLocation. The
            // client must be restarted because each fix stops it.
            locatePending = true;
            locationClient.start();
        } else if (id == R.id.navi_drive) {
            // Navigation starts only when the SDK setup reports success and launchNavi's own
            // checks pass.
            if (initNaviSdk()) {
                launchNavi();
            }
        } else if (id == R.id.delete_layout) {
            searchInput.setText("");
        }
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Location updates are stopped and the listener removed before the map is destroyed.
        locationClient.stop();
        locationClient.unRegisterLocationListener(this);
        baiduMap.setMyLocationEnabled(false);
        // Each search object is destroyed, so no callback should be expected after this point.
        poiSearch.destroy();
        suggestionSearch.destroy();
        routePlanSearch.destroy();
        mapView.onDestroy();
        // Nulling mapView makes onReceiveLocation ignore any fix delivered after destruction.
        mapView = null;
        super.onDestroy();
    }

    /**
     * Hides the keyboard, then requests only the first page of results, always inside the one
     * hard-coded city, whatever the current location.
     */
    private void searchPoi(String keyword) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
        // 发起请求
        poiSearch.searchInCity((new PoiCitySearchOption()).city("北京").keyword(keyword).pageNum(0));
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // A null result or a null list leaves the previous suggestions in place.
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        // 更新sug列表
        suggestionAdapter.clear();
        // Null keys are skipped, and duplicate keys are added as they come.
        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            if (info.key != null) {
                suggestionAdapter.add(info.key);
            }
        }
        suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(activity, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        // Success clears any route or markers, draws the results, zooms to fit them, and makes the
        // overlay the marker click handler.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            baiduMap.clear();
            PoiOverlay overlay = new PoiOverlayImpl(this, baiduMap);
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result);
            overlay.addToMap();
            overlay.zoomToSpan();
            return;
        }
        // Any other error code ends without a message.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            // With suggested cities A and B the message becomes "在" + "A," + "B," + "找到结果"; every
            // city is followed by a comma.
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(activity, strInfo, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // Any error code shows a toast and leaves the map, the panel and the nodes unchanged.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else {
            poiDetailLayout.setVisibility(RelativeLayout.VISIBLE);
            poiKeywordView.setText(searchInput.getText().toString());
            poiDetailView.setText(result.getAddress());

            // The previous route is dropped and the map cleared even when no new route can be
            // planned.
            routeLine = null;
            baiduMap.clear();
            // Without a fix the panel still shows, but no route is requested and startNode and
            // endNode keep their earlier values.
            if (currentLocation == null) {
                return;
            }
            PlanNode stNode = PlanNode.withLocation(currentLocation);
            PlanNode enNode = PlanNode.withLocation(result.getLocation());
            // BNRoutePlanNode takes longitude first, unlike LatLng. The start node is labelled
            // with the search text and the end node with the found address.
            startNode = new BNRoutePlanNode(currentLocation.longitude, currentLocation.latitude, searchInput.getText().toString(), null, CoordinateType.BD09LL);
            endNode = new BNRoutePlanNode(result.getLocation().longitude, result.getLocation().latitude, result.getAddress(), null, CoordinateType.BD09LL);
            // The result arrives in onGetDrivingRouteResult.
            routePlanSearch.drivingSearch((new DrivingRoutePlanOption()).from(stNode).to(enNode));

        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result or any error code shows a toast and leaves the cleared map empty.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(activity, "抱歉，未找到结果，请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first route line is used, even when several are returned.
            routeLine = result.getRouteLines().get(0);
            DrivingRouteOverlay overlay = new DrivingRouteOverlayImpl(this, baiduMap);
            routeOverlay = overlay;
            // The route overlay replaces the POI overlay as the marker click handler.
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    /**
     * Only driving searches are issued, so the other route callbacks stay empty.
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    private boolean initNaviSdk() {
        // The storage directory must exist before the SDK is initialised.
        if (!prepareNaviDir()) {
            return false;
        }
        // The SDK receives the storage root and the folder name created by prepareNaviDir; the
        // listener is given this fragment.
        BaiduNaviManager.getInstance().init(activity, naviRootPath, "YuyueNavi",
                new NaviInitListener(NavigationFragment.this), null);
        // Returns whatever value the flag holds right after init is called.
        return naviInitSuccess;
    }

    private boolean prepareNaviDir() {
        // Besides the return value, this sets naviRootPath, which initNaviSdk passes on.
        naviRootPath = getExternalStoragePath();
        if (naviRootPath == null) {
            return false;
        }
        File dir = new File(naviRootPath, "YuyueNavi");

        // An existing directory counts as success without any write.
        if (!dir.exists()) {
            try {
                // mkdir creates only the last level; its parent is the storage root itself.
                if (!dir.mkdir()) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private String getExternalStoragePath() {
        // Any state other than mounted, including read-only, yields null.
        boolean sdCardExist = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED);

        if (sdCardExist) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    private void launchNavi() {
        // Nothing happens if any check fails, for example when no POI detail has produced the
        // nodes yet.
        if (BaiduNaviManager.isNaviInited() && startNode != null && endNode != null) {
            List<BNRoutePlanNode> nodeList = new ArrayList<BNRoutePlanNode>();
            nodeList.add(startNode);
            nodeList.add(endNode);
            // Passing this as the RoutePlanListener routes the outcome to onJumpToNavigator on
            // success or onRoutePlanFailed on failure.
            BaiduNaviManager.getInstance().launchNavigator(activity, nodeList, 1, true, this);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null || mapView == null) {
            return;
        }

        // Every fix moves the my-location dot, using the fix's accuracy radius and a constant
        // heading.
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();

        baiduMap.setMyLocationData(locationData);

        // Recenters only once per request. For example, if the maximum zoom is 21, the map
        // animates to the fix at zoom 19.
        if (locatePending) {
            locatePending = false;
            currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            // Holds the map's maximum zoom, not its current zoom.
            float currentZoom = baiduMap.getMaxZoomLevel();
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(currentLocation, currentZoom - 2);
            baiduMap.animateMapStatus(update);
        }
        // Stopping after every fix is why the locate button must start the client again.
        locationClient.stop();
    }

    @Override
    public void onJumpToNavigator() {
        // The search box, the detail panel and the map are cleared before the guide screen opens.
        clearRoute();
        Intent intent = new Intent(activity, NavigationActivity.class);
        Bundle bundle = new Bundle();
        // The key must match the one NavigationActivity.loadRoutePlanNode reads.
        bundle.putSerializable("routePlanNode", startNode);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onRoutePlanFailed() {
        Toast.makeText(activity, "导航启动失败", Toast.LENGTH_LONG).show();
    }

    private void clearRoute() {
        searchInput.setText("");
        // INVISIBLE hides the panel but keeps its layout space.
        poiDetailLayout.setVisibility(RelativeLayout.INVISIBLE);
        baiduMap.clear();
    }

    /**
     * 在地图上标出配送员和客户的位置
     */
    public void showMarkers(List<LatLng> latLngList) {
        // This does nothing before initMap. Callers must pass at least two points, since get(1)
        // throws on shorter lists. The markers are added on top of existing overlays without
        // clearing them.
        if (baiduMap != null) {
            LatLng deliverymanLatLng = latLngList.get(0);
            LatLng customLatLng = latLngList.get(1);

            // 构建MarkerOption，用于在地图上添加标记
            OverlayOptions deliverymanOp = new MarkerOptions().position(deliverymanLatLng)
                    .icon(deliverymanIcon).zIndex(9)
                    .draggable(true);
            OverlayOptions customerOp = new MarkerOptions().position(customLatLng)
                    .icon(customerIcon).zIndex(9)
                    .draggable(true);

            baiduMap.addOverlay(deliverymanOp);
            baiduMap.addOverlay(customerOp);
        }
    }
}
