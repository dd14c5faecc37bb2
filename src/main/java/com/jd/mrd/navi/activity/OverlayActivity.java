/*
 * Shows a map zoomed to level 14 with two draggable markers, one for the delivery person and one
 * for the customer, both taken from the intent. onCreate sets the layout, initMap fetches the map
 * from the layout's map view, and addMarkers places the points. The map must therefore exist
 * before markers are added. Resume, pause and destroy are forwarded to the map view.
 */
package com.jd.mrd.navi.activity;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.jd.mrd.navi.R;

import java.util.List;

/**
 * 配送/客户图标类
 *
 */

public class OverlayActivity extends Activity {

    private MapView mapView;

    // 百度地图对象
    private BaiduMap baiduMap;

    // 配送员和客户坐标
    private List<LatLng> latLngs;

    // 配送员/客户图标
    private BitmapDescriptor deliverymanIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.deliveryman_icon);
    /**
     * Both icons are built when the activity instance is constructed, before onCreate runs.
     */
    private BitmapDescriptor customerIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.customer_icon);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay);
        initMap();
        addMarkers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    private void initMap() {

        // 初始化地图
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        // Level 14 is applied once here; adding markers later does not move or rezoom the map.
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(14);
        baiduMap.setMapStatus(update);
    }

    private void addMarkers() {
        // 插入配送员和用户的点
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            latLngs = bundle.getParcelableArrayList("latLngs");
        }
        // A missing bundle, a missing list or fewer than two points leaves the map without
        // markers.
        if (latLngs == null || latLngs.size() < 2) {
            return;
        }
        // Index 0 is the delivery person and index 1 the customer; in a list of three points only
        // the first two are used.
        LatLng deliverymanLatLng = latLngs.get(0);
        LatLng customLatLng = latLngs.get(1);

        // 构建MarkerOption，用于在地图上添加标记
        OverlayOptions deliverymanOp = new MarkerOptions().position(deliverymanLatLng)
                .icon(deliverymanIcon).zIndex(9)
                .draggable(true);
        // Both markers share z-index 9 and can be dragged by the user; nothing reads their
        // positions back.
        OverlayOptions customerOp = new MarkerOptions().position(customLatLng)
                .icon(customerIcon).zIndex(9)
                .draggable(true);

        baiduMap.addOverlay(deliverymanOp);
        baiduMap.addOverlay(customerOp);
    }
}
