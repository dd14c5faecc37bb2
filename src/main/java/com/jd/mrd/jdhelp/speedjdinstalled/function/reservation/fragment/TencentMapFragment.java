/*
 * Shows an order's points on a Tencent map and then tracks the staff position. onActivityCreated
 * binds the views and runs initData, which parses the "latlngs" argument into points and draws
 * them through drawPoints. When an "orderId" argument is present, initData also asks
 * SpeedJDInstalledSendRequestControl for the delivery location, with this fragment as the
 * callback. onSuccessCallBack then moves staffMarker, or adds one if drawPoints set none.
 * MapView's lifecycle is driven from this fragment's resume, pause, stop and destroy-view
 * callbacks.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.speedjdinstalled.R;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.BusinessDeliveryLocation;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.DeliveryLocation;
import com.jd.mrd.jdhelp.speedjdinstalled.function.reservation.bean.TLatlng;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledSendRequestControl;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单地图：参数 "latlngs" 是 TLatlng 列表的 JSON，每个点按类型打一个标记
 * （1 客户地址，2 送装员位置，3 已妥投位置），带文字（如距离）的点显示气泡。
 * 参数带 "orderId" 时再向服务端要一次送装员的当前位置，把送装员标记移过去。
 */
public class TencentMapFragment extends BaseFragment {

    private static final int ZOOM_LEVEL = 14;

    private View rootView;
    private MapView mapView;
    private TencentMap tencentMap;
    private TextView distanceText;

    /**
     * Filled only by initData, and cleared first so that each call rebuilds it from the arguments
     * instead of appending to it.
     */
    private final List<TLatlng> points = new ArrayList<TLatlng>();
    /**
     * The marker moved by the location callback. It is the last drawn point of type 2 or 3, or a
     * marker the callback creates when no such point was drawn.
     */
    private Marker staffMarker;
    private String orderId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.speedjdinstalled_map_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because initData draws on tencentMap and distanceText, which
        // initView assigns.
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mapView = (MapView) rootView.findViewById(R.id.map_view);
        distanceText = (TextView) rootView.findViewById(R.id.map_distance_tv);
        tencentMap = mapView.getMap();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        points.clear();
        if (arguments != null) {
            String json = arguments.getString("latlngs");
            orderId = arguments.getString("orderId");
            if (!TextUtils.isEmpty(json)) {
                try {
                    // Malformed JSON is caught and logged, which leaves points empty, so the map
                    // only gets its zoom level.
                    List<TLatlng> list = MyJSONUtil.parseArray(json, TLatlng.class);
                    if (list != null) {
                        points.addAll(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        drawPoints();
        // The request goes out after drawing, so staffMarker is already set and a reply moves that
        // marker instead of adding a second one.
        if (!TextUtils.isEmpty(orderId)) {
            SpeedJDInstalledSendRequestControl.getDeliveryLocation(orderId, mActivity, this);
        }
    }

    /**
     * 每个点一个标记，地图中心放在第一个点上
     */
    private void drawPoints() {
        // Hidden first and shown only if some point carries text; when several points do, the last
        // one's text is what stays.
        distanceText.setVisibility(View.GONE);
        for (TLatlng point : points) {
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            Marker marker = tencentMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(iconOf(point.getType())))
                    .tag(point));
            // When several points qualify, the last one wins; for example, points typed 1, 2 and 3
            // leave staffMarker on the type-3 marker.
            if (point.getType() == 2 || point.getType() == 3) {
                staffMarker = marker;
            }
            if (!TextUtils.isEmpty(point.getContextStr())) {
                distanceText.setText(point.getContextStr());
                distanceText.setVisibility(View.VISIBLE);
                marker.showInfoWindow();
            }
        }
        // Centres on the first point whatever its type; with an empty list the centre is left as
        // it was.
        if (!points.isEmpty()) {
            tencentMap.setCenter(new LatLng(points.get(0).getLatitude(), points.get(0).getLongitude()));
        }
        tencentMap.setZoom(ZOOM_LEVEL);
    }

    /**
     * Any unlisted type, including 0 and 2, gets the staff icon.
     */
    private int iconOf(int type) {
        switch (type) {
            case 1:
                return R.drawable.speedjdinstalled_map_customer_icon;
            case 3:
                return R.drawable.speedjdinstalled_map_delivered_icon;
            default:
                return R.drawable.speedjdinstalled_map_staff_icon;
        }
    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        super.onSuccessCallBack(t, tag);
        if (tag.endsWith("getDeliveryLocation")) {
            BusinessDeliveryLocation business = (BusinessDeliveryLocation) t;
            DeliveryLocation location = business == null ? null : business.getData();
            // A missing body or an empty coordinate leaves the map unchanged.
            if (location == null || TextUtils.isEmpty(location.getLat()) || TextUtils.isEmpty(location.getLng())) {
                return;
            }
            try {
                // Text that is not a number throws NumberFormatException, which is caught below so
                // the marker stays where it was.
                LatLng latLng = new LatLng(Double.valueOf(location.getLat()), Double.valueOf(location.getLng()));
                if (staffMarker == null) {
                    // A marker created here carries no tag, unlike the markers from drawPoints,
                    // which carry their TLatlng.
                    staffMarker = tencentMap.addMarker(new MarkerOptions().position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(iconOf(2))));
                } else {
                    staffMarker.setPosition(latLng);
                }
                tencentMap.animateTo(latLng);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed along with the view; the view fields are assigned again only by
        // initView on the next onActivityCreated.
        mapView.onDestroy();
        super.onDestroyView();
    }
}
