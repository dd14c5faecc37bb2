/*
 * Shows a driving route on a map from the device's current position to one task node, and lets the
 * driver hand off to an installed navigation app. The destination comes from intent extras: a node
 * code is sent to the presenter for lookup, otherwise a plain address is sent for its coordinates.
 * The presenter reports back through the view contract. showLocation stores the node and the
 * location fix, then asks the route search for the shortest-distance driving route. On success it
 * writes the time and distance summary and draws the first route, so drawRoute relies on the
 * fields showLocation set.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.interf.TaskNavigationIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.BasicNodeDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.presenter.TaskNavigationPresenter;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.RoutePlanningParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.stat.StatService;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class TaskNavigationActivity extends BaseActivity implements TaskNavigationIContract.IUView {

    private MapView mapView;
    private TencentMap tencentMap;
    TencentSearch searcher;
    private View contentView;
    private TextView timeDistanceView, navigationButton;
    TaskNavigationPresenter presenter;
    /**
     * Written by showLocation before the route request and read again by drawRoute for the start
     * marker, so it must be set before any route result arrives.
     */
    private TencentLocation currentLocation;
    /**
     * Set together with currentLocation in showLocation; drawRoute places the end marker from its
     * lat/lng.
     */
    private BasicNodeDto destinationNode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = getLayoutInflater().inflate(R.layout.delivery_activity_task_navigation, null);
        setContentView(this.contentView);
        presenter = new TaskNavigationPresenter(this, this);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
        reportPageStat();
    }

    /**
     * 上报页面统计
     */
    private void reportPageStat(){
        Properties properties = new Properties();
        properties.put("deliveryfleet_name", CommonBase.getAppUsername());
        StatService.trackCustomKVEvent(this,"deliveryfleet_appintment_task_Navigation", properties);
    }

    @Override
    public void initView(Bundle bundle) {
        setBackBtn();
        setBarTitel("路径导航");
        timeDistanceView = (TextView) findViewById(R.id.tv_time_and_distance);
        navigationButton = (TextView)findViewById(R.id.tv_navigation);
        mapView = (MapView) findViewById(R.id.ic_dispatch_map);
        tencentMap = mapView.getMap();
        tencentMap.setSatelliteEnabled(false);
        // Fixed starting center and zoom, shown until showLocation re-centers the map on the
        // device's own position.
        tencentMap.setCenter(new LatLng(39.908860, 116.397390));
        tencentMap.setTrafficEnabled(false);
        tencentMap.setZoom(12);
    }

    @Override
    public void initData(Bundle bundle) {
        // The route client must exist before showLocation runs, because that method uses it
        // without a null check.
        searcher = new TencentSearch(this);
        String nodeName = getIntent().getStringExtra("node_name");
        String nodeCode = getIntent().getStringExtra("node_code");
        String nodeAddress = getIntent().getStringExtra("node_address");
        // A node code takes priority over an address. If both extras are empty, nothing is
        // requested and the map keeps its default center with no route.
        if (!TextUtils.isEmpty(nodeCode)){
            //说明有结点编号，根据结点编号查询坐标
            presenter.loadNodeByCode(nodeCode);
        }else if (!TextUtils.isEmpty(nodeAddress)){
            //查询详细地址坐标
            presenter.loadAddressLocation(nodeAddress);
        }
    }

    @Override
    public void setListener() {
        navigationButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_navigation){
           // The view only hands off to the presenter here; the outcome comes back through the
           // contract's view callbacks.
           presenter.startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        // The map view receives each lifecycle event before the superclass does, keeping the map
        // in step with the activity.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void showError(String errorMsg) {
      toast(errorMsg,Toast.LENGTH_SHORT);
    }

    @Override
    public void showRoute(List<String> mapPackageNames, BasicNodeDto basicNodeDto) {
        // Null and empty lists are treated the same: the driver is told no navigation app is
        // installed, and no dialog is opened.
        if (mapPackageNames == null || mapPackageNames.size() <= 0){
            toast("您未安装任何导航软件",Toast.LENGTH_SHORT);
        }else {
            FragmentManager fm = getSupportFragmentManager();
            // The bottom dialog gets both the package list and the destination node, so the chosen
            // app can be pointed at the node.
            SelectMapFragmentDialog.newInstance(mapPackageNames, basicNodeDto).show(fm,"fragment_bottom_dialog");
        }
    }

    @Override
    public void showLocation(BasicNodeDto basicNodeDto,TencentLocation location) {
        //请求规划路线
        destinationNode = basicNodeDto;
        currentLocation = location;
        tencentMap.setCenter(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
        DrivingParam drivingParam = new DrivingParam();
        //路线起点为当前定位
        drivingParam.from(new Location(Float.parseFloat(String.valueOf(currentLocation.getLatitude())), Float.parseFloat(String.valueOf(currentLocation.getLongitude()))));

        drivingParam.to(new Location(Float.parseFloat(String.valueOf(basicNodeDto.getLat())), Float.parseFloat(String.valueOf(basicNodeDto.getLng()))));
        // LEAST_DISTANCE asks for the shortest route rather than the fastest; the summary shows
        // the time and distance of that route.
        drivingParam.policy(RoutePlanningParam.DrivingPolicy.LEAST_DISTANCE);
        searcher.getDirection(drivingParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int responseCode, BaseObject obj) {
                // A null result or an empty route list returns silently, leaving the summary text
                // and the map unchanged.
                if (obj == null){
                    return;
                }
                DrivingResultObject directionResultObject = (DrivingResultObject) obj;
                //路径规划方案
                List<DrivingResultObject.Route> routes = directionResultObject.result.routes;
                if (routes == null || routes.isEmpty()){
                    return;
                }
                // Only the first returned route is shown and drawn; any alternatives are ignored.
                showRouteSummary(routes.get(0));
                //绘制路线规划路线
                drawRoute(routes.get(0).polyline);
            }

            @Override
            public void onFailure(int statusCode, String message, Throwable error) {
                toast("路线规划失败",Toast.LENGTH_SHORT);
                // The same placeholder summary is used by onNavigationStarted, so a failed search
                // and a failed location fix look the same in the summary line.
                timeDistanceView.setText("--分钟"+"\t\t"+"--公里");
            }
        });
    }

    @Override
    public void onNavigationStarted() {
        // Shows a location failure message and resets the summary to placeholders; no route is
        // requested.
        toast("获取定位信息失败，无法规划路线",Toast.LENGTH_LONG);
        timeDistanceView.setText("--分钟"+"\t\t"+"--公里");
    }


    private void showRouteSummary(DrivingResultObject.Route route) {
        // The distance arrives in metres and is shown in kilometres with one decimal, e.g. 1500
        // becomes "1.5公里"; the duration goes through formatDuration.
        timeDistanceView.setText(formatDuration((int)route.duration)+"\t\t"+new DecimalFormat("##0.0").format(route.distance/1000f)+"公里");
    }
    private String formatDuration(int duration){
        // The value is treated as minutes. Only values strictly above 60 are split: 135 gives
        // "2小时15分钟", while 60 stays "60分钟".
        if(duration > 60){
            return duration / 60 +"小时"+ (duration % 60) +"分钟";
        }
        return duration+"分钟";
    }

    @SuppressWarnings("MagicConstant")
    protected void drawRoute(List<Location> coordList) {
        // Each call adds another polyline and another pair of markers; nothing in this method
        // removes the ones drawn earlier.
        tencentMap.addPolyline(new PolylineOptions().addAll(toLatLngList(coordList))
                .color(-9183118)
                .edgeColor(-13125066)
                .edgeWidth(5f)
                .arrowTexture("texture_arrow.png"));
        //添加起点
        tencentMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_map_start_icon)).position(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())).anchor(0.5f, 0.5f));
        tencentMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.delivery_map_end_icon)).position(new LatLng(destinationNode.getLat(), destinationNode.getLng())).anchor(0.5f, 0.5f));
        // Returning true for every marker reports each tap as handled, so tapping a marker
        // triggers no further default handling.
        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
    }


    /**
     * Copies the search result's coordinates into map points one for one, keeping their order; an
     * empty list yields an empty polyline.
     */
    protected List<LatLng> toLatLngList(List<Location> coordList) {
        List<LatLng> pointList = new ArrayList<>();
        for (Location coord : coordList) {
            pointList.add(new LatLng(coord.lat, coord.lng));
        }
        return pointList;
    }
}
