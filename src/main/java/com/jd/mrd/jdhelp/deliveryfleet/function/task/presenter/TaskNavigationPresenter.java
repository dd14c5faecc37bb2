/*
 * Works out a navigation destination and the driver's position, then lists which of three known
 * map apps are installed. On success, a node lookup by code stores the node and starts a location
 * fix; locationSuccess passes the fix together with the node to showLocation. An address lookup
 * instead stores a new node that holds only the returned coordinates, and it starts no fix.
 * loadInstalledMapApps passes whatever node is stored at that moment, which can be null if no
 * lookup has completed.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.presenter;

import android.content.Context;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.interf.TaskNavigationIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.BasicNodeDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.BasicNodeResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.LatLngDtoResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.MyLocationUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.PackageInfoUtils;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

public class TaskNavigationPresenter implements TaskNavigationIContract.IPresent, MyLocationUtils.MyLocationInter, IHttpCallBack {
    public final String tag = getClass().getSimpleName();
    private TaskNavigationIContract.IUView view;
    private Context context;
    /**
     * Destination shared between the lookup callbacks, loadInstalledMapApps and locationSuccess.
     * Each successful lookup replaces it.
     */
    BasicNodeDto node;
    List<String> packageNames;

    public TaskNavigationPresenter(Context context, BaseIView view) {
        this.view = (TaskNavigationIContract.IUView) view;
        this.context = context;
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        JDLog.log(this.tag, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());
        if (tag.endsWith("getNodeByNodeCode")) {
            BasicNodeResponseDto basicNodeResponseDto = (BasicNodeResponseDto) data;
            // The node lookup chains into startLocation, so showLocation is reached only after the
            // node is known.
            node = basicNodeResponseDto.getData();
            startLocation();
        } else if (tag.endsWith("getAddressLocation")) {
            LatLngDtoResponseDto latLngDtoResponseDto = (LatLngDtoResponseDto) data;
            // Only latitude and longitude are copied; every other node field keeps its default.
            node = new BasicNodeDto();
            node.setLat(latLngDtoResponseDto.getData().getLat());
            node.setLng(latLngDtoResponseDto.getData().getLng());

        }


    }

    /**
     * Each call creates a new MyLocationUtils with this presenter as the listener and passes 1
     * through as given. The result arrives in locationSuccess or locationError.
     */
    public void startLocation() {
        MyLocationUtils locationUtils = new MyLocationUtils(context, this);
        locationUtils.getLocation(1);
    }

    @Override
    public void onFailureCallBack(String msg, String tag) {
        view.showError(msg);
    }


    @Override
    public void onError(NetworkError error, String msg, String tag) {
        view.showError(msg);
    }

    /**
     * Checks the three package names in a fixed order, so the list keeps that order and is empty
     * when none is installed. The list is rebuilt on every call.
     */
    public void loadInstalledMapApps() {
        packageNames = new ArrayList<>();
        if (PackageInfoUtils.isExistPackageInfo(context, "com.baidu.BaiduMap")) {
            packageNames.add("com.baidu.BaiduMap");
        }
        if (PackageInfoUtils.isExistPackageInfo(context, "com.autonavi.minimap")) {
            packageNames.add("com.autonavi.minimap");
        }
        if (PackageInfoUtils.isExistPackageInfo(context, "com.tencent.map")) {
            packageNames.add("com.tencent.map");
        }
        view.showRoute(packageNames, node);
    }

    public void loadNodeByCode(String nodeCode) {
        DeliveryFleetSendRequestControl.getNodeByNodeCode(context, this, nodeCode);
    }

    public void loadAddressLocation(String address) {
        DeliveryFleetSendRequestControl.getAddressLocation(context, this, address);
    }

    @Override
    public void onCancelCallBack(String tag) {

    }

    @Override
    public void onStartCallBack(String tag) {

    }


    @Override
    public void locationSuccess(TencentLocation location) {
        view.showLocation(node, location);
    }

    /**
     * A failed fix skips showLocation and calls onNavigationStarted directly.
     */
    @Override
    public void locationError() {
        view.onNavigationStarted();
    }
}
