/*
 * Bottom-anchored dialog fragment that lists installed map apps by package name and starts
 * navigation to one node in the app the user taps. newInstance packs the package list and the node
 * into the fragment arguments. onCreateDialog reads them back, fills a MapListAdapter and wires
 * row taps to openMapAt. openMapAt matches the package name and sends a view intent whose URI
 * carries the node's latitude and longitude in the scheme of that app.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.BasicNodeDto;

import java.util.ArrayList;
import java.util.List;

public class SelectMapFragmentDialog extends DialogFragment {



    private Activity activity;
    List<String> mapList;

    BasicNodeDto nodeDto;

    MapListAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * The list is cast to ArrayList, so the caller must pass an ArrayList or a ClassCastException
     * is thrown. putSerializable requires the node type to be Serializable.
     */
    public static final SelectMapFragmentDialog newInstance(List<String> mapDatas,BasicNodeDto dto) {
        SelectMapFragmentDialog f = new SelectMapFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("mapList", (ArrayList<String>) mapDatas);
        bundle.putSerializable("basicNodeDto",dto);
        f.setArguments(bundle);
        return f;
    }

    /**
     * 自定义dialog布局
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mapList = getArguments().getStringArrayList("mapList");
        // Bundle.get returns Object, so the node is cast back to the type stored by newInstance.
        nodeDto = (BasicNodeDto)getArguments().get("basicNodeDto");
        // The adapter receives the same list object that openMapAt reads, so a row's position
        // indexes the same package name in both.
        adapter = new MapListAdapter(activity.getApplicationContext(),mapList);
        final Dialog mBottomDialog = new Dialog(activity, R.style.select_map_style);
        View contentView = activity.getLayoutInflater().inflate(R.layout.delivery_select_map_dialog, null);
        final ListView mapListView = (ListView) contentView.findViewById(R.id.list_map);
        mapListView.setAdapter(adapter);
        mapListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Launches the tapped app but leaves the dialog open.
                openMapAt(position);
            }
        });
        final View tvCancle = contentView.findViewById(R.id.tv_map_cancel);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without launching any app.
                dismiss();
            }
        });


        mBottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉窗口标题
        mBottomDialog.setContentView(contentView);
        mBottomDialog.setCanceledOnTouchOutside(true); // 点击对话框外部时关闭
        Window dialogWindow = mBottomDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        lp.gravity = Gravity.BOTTOM; //对齐方式
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        // Unlike SelectInvalidOrderDialog, no height is set here, so the window keeps the height
        // already present in its attributes.
        dialogWindow.setAttributes(lp);
        return mBottomDialog;
    }

    /**
     * Each package name is checked in turn against the three known names. A package that matches
     * none of them does nothing.
     */
    private void openMapAt(int position){
        if(mapList.get(position).equals("com.baidu.BaiduMap")){
            openBaiduMap();
        }
        if(mapList.get(position).equals("com.autonavi.minimap")){
            openAmap();
        }
        if(mapList.get(position).equals("com.tencent.map")){
            openQqMap();
        }
    }
    /**
     * 打开百度地图导航
     */
    private void openBaiduMap() {
        // The intent carries only a data URI. The URI holds the node's latitude and longitude, and
        // coord_type=gcj02 names the coordinate system of those values. startActivity throws
        // ActivityNotFoundException if no installed app handles the URI.
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/navi?" + "location="
            + nodeDto.getLat() + "," + nodeDto.getLng() + "&"

            + "coord_type=gcj02"));
        activity.startActivity(intent);
    }

    /**
     * 打开高德地图应用
     */
    private void openAmap() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Uses an ACTION_VIEW intent. The URI carries the node's position as separate lat and lon
        // parameters.
        Uri uri = Uri.parse("androidamap://navi?sourceApplication="+"DeliveryFleet"
            + "&lat="+nodeDto.getLat()+"&lon="+nodeDto.getLng()
            + "&dev=" + 1 + "&style=" + 2);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * 打开腾讯地图应用
     */
    private void openQqMap() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Builds a driving route plan whose tocoord parameter is "lat,lng", taken from the same
        // node as the other two apps.
        Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&"+ "to="+"目的地"
            + "&tocoord=" +nodeDto.getLat()+","+nodeDto.getLng() +
            "&policy=0" );
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
