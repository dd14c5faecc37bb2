/*
 * Shows a delivery trip on a Tencent map. It reads the orders, start position and start time from
 * the intent. With 40 orders or fewer, it shifts repeated coordinates apart and requests a
 * least-distance driving route through every order position, then draws the route and the markers
 * when the route comes back. With more than 40 orders, it shows a toast and draws only the
 * markers. Markers are sorted by order type into four lists, which the bottom checkboxes show or
 * hide. The bottom buttons switch to the text view, close the screen, or open the goods loading
 * order. Back returns to the large-delivery menu.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryControlUtil;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Goods;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Order;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Position;
import com.jd.mrd.jdhelp.multistage.function.view.MarkerView;
import com.jd.mrd.jdhelp.multistage.function.view.MarkerWindowInfoView;
import com.jd.mrd.jdhelp.multistage.function.view.MarkerWindowStartInfoView;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.param.RoutePlanningParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.stat.StatService;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 地图
 */
public class SmartDispatcherTencentMapActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private TencentMap tencentMap;
    private MapView mapView;

    private CheckBox halfdayCheckBox;
    private CheckBox ontimeCheckBox;
    private CheckBox normalCheckBox;
    private CheckBox pickupCheckBox;

    /**
     * Filled in requestRoute in order-list order. The last entry is the route's destination, and
     * every entry is also sent as a waypoint.
     */
    private ArrayList<Location> locations;
    private ArrayList<Order> orders;
    private Position startPosition;
    /**
     * Taken from the "time" extra (0 if absent). It is shown in the start marker's info window and
     * passed on to the text view.
     */
    private long startTime;
    /**
     * The four marker lists are created in initData and filled only in drawRoute or drawMarkers.
     * They stay null when there are no orders.
     */
    private List<Marker> pickupMarkers;

    private List<Marker> normalMarkers;

    private List<Marker> ontimeMarkers;

    private List<Marker> halfdayMarkers;

    // 记录每个坐标出现的次数，用于错开重叠的点
    private HashMap<Position, Integer> positionCounts = new HashMap<Position, Integer>();

    /**
     * Driving search results arrive here asynchronously. Only the first route's polyline is drawn,
     * and on this path the markers are drawn only from here.
     */
    HttpResponseListener routeListener = new HttpResponseListener() {

        @SuppressWarnings("rawtypes")
        @Override
        public void onSuccess(int arg0, BaseObject arg1) {
            if (arg1 == null) {
                return;
            }
            DrivingResultObject obj = (DrivingResultObject) arg1;
            // When no route comes back, nothing is drawn, markers included.
            if (obj.result == null || obj.result.routes == null || obj.result.routes.isEmpty()) {
                return;
            }
            List<DrivingResultObject.Route> routes = obj.result.routes;
            List<Location> coords = routes.get(0).polyline;
            drawRoute(coords);

        }

        @Override
        public void onFailure(int arg0, String arg1, Throwable arg2) {
            // A failure message is shown as a long toast; a failure without a message is ignored.
            if (arg1 != null) {
                toast(arg1, Toast.LENGTH_LONG);
            } else {
                return;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatService.trackCustomKVEvent(this, "multistage-smartload-map-pv", null);
        setContentView(R.layout.multistage_activity_dispatch_map);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The MapView needs each activity lifecycle step forwarded to it; the null checks cover
        // calls made before initView has run.
        if (mapView != null) {
            mapView.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pickupCheckBox = (CheckBox) findViewById(R.id.cb_map_bottom_get);
        normalCheckBox = (CheckBox) findViewById(R.id.cb_map_bottom_normal);
        ontimeCheckBox = (CheckBox) findViewById(R.id.cb_map_bottom_ontime);
        halfdayCheckBox = (CheckBox) findViewById(R.id.cb_map_bottom_halfday);
        mapView = (MapView) findViewById(R.id.ic_dispatch_map);
        // initData uses tencentMap, so initView must run first.
        tencentMap = mapView.getMap();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        orders = getIntent().getParcelableArrayListExtra("order");

        // With no orders the map stays empty and the marker lists stay null; the checkbox toggles
        // then do nothing because setMarkersVisible checks for null.
        if (orders == null || orders.isEmpty()) {
            return;
        }

        startPosition = getIntent().getParcelableExtra("position");
        startTime = getIntent().getLongExtra("time", 0);

        pickupMarkers = new ArrayList<Marker>();
        normalMarkers = new ArrayList<Marker>();
        ontimeMarkers = new ArrayList<Marker>();
        halfdayMarkers = new ArrayList<Marker>();
        locations = new ArrayList<Location>();

        tencentMap.setZoom(20);

        // 40 orders still get a route request; 41 or more get only markers.
        if (orders.size() <= 40) {
            requestRoute();
        } else {
            toast("地址太多规划不出来哦，减少点吧！", Toast.LENGTH_LONG);
            drawMarkers();
        }

    }

    @Override
    public void setListener() {

        pickupCheckBox.setOnCheckedChangeListener(this);
        normalCheckBox.setOnCheckedChangeListener(this);
        ontimeCheckBox.setOnCheckedChangeListener(this);
        halfdayCheckBox.setOnCheckedChangeListener(this);

        // These views pass clicks to this activity's onClick.
        findViewById(R.id.ib_bar_titel_back).setOnClickListener(this);
        findViewById(R.id.ll_dispatch_map_text).setOnClickListener(this);
        findViewById(R.id.ll_dispatch_map_recome).setOnClickListener(this);
        findViewById(R.id.ll_dispatch_sort_goods).setOnClickListener(this);
    }

    /**
     * 请求路线规划
     */
    protected void requestRoute() {
        // The search result is delivered to routeListener, whose onSuccess calls drawRoute.
        TencentSearch tencentSearch = new TencentSearch(this);
        DrivingParam drivingParam = new DrivingParam();

        if (orders == null || orders.isEmpty()) {
            return;
        }

        for (int i = 0; i < orders.size(); i++) {
            // The offset runs before the location is taken, and it changes the Position object
            // itself, so the markers drawn later use the shifted coordinates too.
            offsetOverlappingPosition(orders.get(i).getPosition());
            locations.add(orders.get(i).getPosition().getLocation());

        }
        // startPosition is used here without a null check, so a caller on this path must supply
        // the "position" extra.
        drivingParam.from(startPosition.getLocation());
        drivingParam.to(locations.get(locations.size() - 1));
        drivingParam.policy(RoutePlanningParam.DrivingPolicy.LEAST_DISTANCE);
        drivingParam.addWayPoints(locations);
        tencentSearch.getDirection(drivingParam, routeListener);
    }

    /**
     * 微调重复出现的收货地址，使重叠的点错开
     *
     * @param position
     */
    private void offsetOverlappingPosition(Position position) {
        // The offset is in degrees. Worked example: the first time a position is seen, its count
        // is stored as 1 and it is not moved. The second time, count is 1 and the angle is 40°, so
        // latitude gains about 0.0000964 and longitude about 0.0001149. The third time, count is 2
        // and the angle is 80°, so latitude gains about 0.0001477 and longitude about 0.0000260.
        double offset = 0.00015;
        // The lookup relies on Position's equals and hashCode to recognise repeated coordinates.
        if (positionCounts.containsKey(position)) {
            int count = positionCounts.get(position);
            positionCounts.put(position, count + 1);
            // 每重复一次，偏移方向转 40 度
            double angle = 2 * Math.PI * 20 * count / 180.0;
            double latitude = position.getLatitudeDouble();

            //坐标移动
            latitude = latitude + (float) (Math.sin(angle) * offset);
            position.setLongitudeDouble(position.getLongitudeDouble() + (float) (offset * Math.cos(angle)));
            position.setsetLatitudeDouble(latitude);
        } else {
            positionCounts.put(position, 1);
        }

    }

    protected void drawRoute(List<Location> coords) {

        // Adds the route line with an arrow texture loaded by file name.
        tencentMap.addPolyline(new PolylineOptions().
                addAll(toLatLngList(coords)).
                color(0xff73e072).
                edgeColor(0xff54cc53).
                edgeWidth(5.0f).
                arrowTexture("texture_arrow.png"));

        // The start marker is added without a tag, so an untagged marker gets the start-time
        // window. Every order marker carries its Order and gets the order window.
        tencentMap.setInfoWindowAdapter(new TencentMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {

                if (null == marker.getTag()) {
                    return new MarkerWindowStartInfoView(SmartDispatcherTencentMapActivity.this).setStartTime(startTime);
                } else {
                    return new MarkerWindowInfoView(SmartDispatcherTencentMapActivity.this).setData((Order) marker.getTag(), startPosition, orders.size());
                }

            }

            @Override
            public void onInfoWindowDettached(Marker marker, View view) {
            }
        });

        //添加出发点
        if (null != startPosition) {
            MarkerView start = new MarkerView(this);
            Marker startMarker = tencentMap.addMarker(new MarkerOptions()
                    .position(startPosition.getLatLng())
                    .markerView(start)
                    .anchor(0.5f, 0.5f));
            // The label and the type code are passed to MarkerView as they stand.
            start.updateMarker("起点", 4113);
            // Centres the camera on the start point and opens its info window.
            tencentMap.animateTo(startPosition.getLatLng());
            startMarker.showInfoWindow();
        }

        //添加收货点
        for (int i = 0; i < orders.size(); i++) {

            // The marker label is the 1-based position in the order list; for example, the third
            // order shows "3".
            MarkerView mark = new MarkerView(this, orders.size());
            mark.updateMarker((i + 1) + "", orders.get(i).getOrderType());

            Marker addMarker = tencentMap.addMarker(new MarkerOptions()
                    .position(orders.get(i).getPosition().getLatLng())
                    .markerView(mark)
                    .anchor(0.5f, 0.5f)
                    .tag(orders.get(i)));

            // Types 1 to 3 go to the normal list and 4 to the pickup list. Types 5 and 6 open
            // their info window at once and go to the ontime and halfday lists. Any other type
            // still gets a marker but joins no list, so no checkbox can hide it.
            switch (orders.get(i).getOrderType()) {
                case 1:
                    normalMarkers.add(addMarker);
                    break;
                case 2:
                    normalMarkers.add(addMarker);
                    break;
                case 3:
                    normalMarkers.add(addMarker);
                    break;
                case 4:
                    pickupMarkers.add(addMarker);
                    break;
                case 5:
                    addMarker.showInfoWindow();
                    ontimeMarkers.add(addMarker);
                    break;
                case 6:

                    addMarker.showInfoWindow();
                    halfdayMarkers.add(addMarker);

                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Converts the route result's lat/lng points into LatLng values for the polyline.
     */
    protected List<LatLng> toLatLngList(List<Location> location) {
        List<LatLng> list = new ArrayList<LatLng>();
        for (Location loc : location) {
            list.add(new LatLng(loc.lat, loc.lng));
        }
        return list;
    }

    /**
     * Used when no route is requested: it sets the same info-window adapter and draws the same
     * start and order markers as drawRoute, without a polyline.
     */
    private void drawMarkers() {

        tencentMap.setInfoWindowAdapter(new TencentMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {

                if (null == marker.getTag()) {
                    return new MarkerWindowStartInfoView(SmartDispatcherTencentMapActivity.this).setStartTime(startTime);
                } else {
                    return new MarkerWindowInfoView(SmartDispatcherTencentMapActivity.this).setData((Order) marker.getTag(), startPosition, orders.size());
                }

            }

            @Override
            public void onInfoWindowDettached(Marker marker, View view) {
            }
        });

        //添加出发点
        if (null != startPosition) {
            MarkerView start = new MarkerView(this);
            Marker startMarker = tencentMap.addMarker(new MarkerOptions()
                    .position(startPosition.getLatLng())
                    .markerView(start)
                    .anchor(0.5f, 0.5f));
            start.updateMarker("起点", 4113);
            tencentMap.animateTo(startPosition.getLatLng());
            startMarker.showInfoWindow();
        }

        //添加收货点
        for (int i = 0; i < orders.size(); i++) {

            MarkerView mark = new MarkerView(this, orders.size());
            mark.updateMarker((i + 1) + "", orders.get(i).getOrderType());
            Marker addMarker = tencentMap.addMarker(new MarkerOptions()
                    .position(orders.get(i).getPosition().getLatLng())
                    .markerView(mark).anchor(0.5f, 0.5f)
                    .tag(orders.get(i)));

            switch (orders.get(i).getOrderType()) {
                case 1:
                    normalMarkers.add(addMarker);
                    break;
                case 2:
                    normalMarkers.add(addMarker);
                    break;
                case 3:
                    normalMarkers.add(addMarker);
                    break;
                case 4:
                    pickupMarkers.add(addMarker);
                    break;
                case 5:
                    addMarker.showInfoWindow();
                    ontimeMarkers.add(addMarker);
                    break;
                case 6:

                    addMarker.showInfoWindow();
                    halfdayMarkers.add(addMarker);

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Each checkbox shows or hides one marker list. All branches except halfday also log an
        // analytics event.
        if (R.id.cb_map_bottom_normal == buttonView.getId()) {
            StatService.trackCustomKVEvent(this, "multistage-smartload-map-normal", null);
            setMarkersVisible(normalMarkers, isChecked);
        } else if (R.id.cb_map_bottom_get == buttonView.getId()) {
            StatService.trackCustomKVEvent(this, "multistage-smartload-map-pickup", null);
            setMarkersVisible(pickupMarkers, isChecked);
        } else if (R.id.cb_map_bottom_ontime == buttonView.getId()) {
            StatService.trackCustomKVEvent(this, "multistage-smartload-map-preciseness", null);
            setMarkersVisible(ontimeMarkers, isChecked);
        } else if (R.id.cb_map_bottom_halfday == buttonView.getId()) {
            setMarkersVisible(halfdayMarkers, isChecked);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (R.id.ll_dispatch_map_text == view.getId()) {// 到文字列表中

            StatService.trackCustomKVEvent(this, "multistage-smartload-map-switch", null);

            // The same extras are passed under the same keys so the text view can rebuild the
            // trip. finish() then closes this map screen after starting the text one.
            Intent text = new Intent(SmartDispatcherTencentMapActivity.this, SmartDispatcherTextMapActivity.class);
            text.putParcelableArrayListExtra("order", this.orders);
            text.putExtra("position", startPosition);
            text.putExtra("time", startTime);
            startActivity(text);
            finish();

        } else if (R.id.ib_bar_titel_back == view.getId()) {

            onBackPressed();

        } else if (R.id.ll_dispatch_map_recome == view.getId()) {// 重新生成车次

            StatService.trackCustomKVEvent(this, "multistage-smartload-map-regenerate", null);
            // Regenerating only closes this screen and returns to the previous one.
            finish();

        } else if (R.id.ll_dispatch_sort_goods == view.getId()) {// 建议商品装车顺序

            if (orders == null) {
                return;
            }
            ArrayList<Goods> goodsList = new ArrayList<Goods>();
            // Walks the orders from last to first, so the goods of the last stop come first.
            // Orders of type 3 and 4 are left out.
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order order = orders.get(i);
                if (order.getOrderType() != 4 && order.getOrderType() != 3) {
                    goodsList.addAll(order.getGoodsList());
                }
            }
            Intent goods = new Intent(SmartDispatcherTencentMapActivity.this, SmartDispatcherSortGoodsActivity.class);

            goods.putParcelableArrayListExtra("goodsList", goodsList);
            // planDots counts every order, including the types whose goods were left out.
            goods.putExtra("planDots", orders.size());
            startActivity(goods);

        }
    }

    /**
     * 设置点是否可见
     *
     * @param markers
     * @param visible
     */
    public void setMarkersVisible(List<Marker> markers, boolean visible) {

        // The lists are null when initData returned early for an empty order list.
        if (markers == null) {
            return;
        }

        for (int i = 0; i < markers.size(); i++) {
            Marker marker = markers.get(i);
            marker.setVisible(visible);
        }
    }

    /*
     * 地图页面返回到大件
     */
    private void returnToLargeDelivery() {

        LargedeLiveryControlUtil.backToMenu(this);
    }

    @Override
    public void onBackPressed() {
        // Back, whether the system key or the title-bar button, goes to the large-delivery menu
        // instead of the previous screen.
        returnToLargeDelivery();
    }


}
