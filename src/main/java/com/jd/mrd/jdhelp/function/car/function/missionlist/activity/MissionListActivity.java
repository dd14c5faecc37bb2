/*
 * Shows a list of vehicle missions and asks for confirmation before one is started. onCreate
 * inflates the layout, sets the title and finds the ListView. It then fills missions with three
 * fixed entries, hands them to a MissionAdapter and registers this activity as the item click
 * listener. Tapping a row builds a ConfirmDialog whose buttons get a ConfirmListener holding the
 * row position and a CancelListener. The request callbacks show toasts on cancel and on failed
 * status codes; a successful getVehicleTaskList reply only asks the adapter to redraw.
 */
package com.jd.mrd.jdhelp.function.car.function.missionlist.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;
import com.jd.mrd.jdhelp.function.car.function.missionlist.adapter.MissionAdapter;
import com.jd.mrd.jdhelp.function.car.function.missionlist.bean.MissionItem;
import com.jd.mrd.jdhelp.function.car.view.ConfirmDialog;
import com.jd.mrd.jdhelp.http.WGResponse;
import com.jd.mrd.jdhelp.util.JsonUtil;

import java.util.LinkedList;

public class MissionListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private MissionAdapter adapter;
    // fixed sample missions shown in the list
    LinkedList<MissionItem> missions = new LinkedList<>();

    /**
     * Builds the three sample missions with ids 0 to 2, matching their list positions, then binds
     * them to the ListView. It uses listView, so getFocusedEditText must have run first. Each call
     * appends three more items to the same list.
     */
    public void navigateToLogin() {

        MissionItem mission = new MissionItem();
        mission.setId(0);
        mission.setStart("北京");
        mission.setEnd("上海");
        mission.setVia("唐山");
        mission.setPlate("京A12345");
        missions.add(mission);
        mission = new MissionItem();
        mission.setId(1);
        mission.setStart("齐齐哈尔");
        mission.setEnd("石家庄");
        mission.setVia("廊坊");
        mission.setPlate("京A24680");
        missions.add(mission);
        mission = new MissionItem();
        mission.setId(2);
        mission.setStart("内蒙古");
        mission.setEnd("大连");
        mission.setVia("沈阳");
        mission.setPlate("辽A12345");
        missions.add(mission);

        adapter = new MissionAdapter(MissionListActivity.this);
        adapter.setItems(missions);
        listView.setAdapter(adapter);
    }

    public void setupListeners() {
        listView.setOnItemClickListener(this);
    }

    /**
     * Sets the title bar and finds the ListView; navigateToLogin and setupListeners both rely on
     * listView being non-null.
     */
    public void getFocusedEditText() {
        initBackButton();                               //显示返回键
        setTitleText("任务列表");                       //标题

        listView = (ListView) findViewById(R.id.listview_mission_list);
    }

    /**
     * Shows a short toast for a cancelled request and does not pass the call to the base class.
     */
    @Override
    public void onCancelCallBack(String url) {
        Toast.makeText(MissionListActivity.this, "请求取消", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_activity_mission_list);
        getFocusedEditText();
        navigateToLogin();
        setupListeners();
    }

    @Override
    public void onFailureCallBack(String requestName, String exceptionMsg) {
        super.onFailureCallBack(requestName, exceptionMsg);
    }

    /**
     * position indexes straight into missions, which holds the same items the adapter shows. For
     * position 0 the message reads 是否开启从 北京 到 上海 的任务. ConfirmListener is given the dialog and the
     * position, CancelListener only the dialog.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        //弹出对话框，用于确认
        ConfirmDialog confirmDialog = new ConfirmDialog(MissionListActivity.this);
        confirmDialog.setMessage("是否开启从 " + missions.get(position).getStart() + " 到 " + missions.get(position).getEnd() + " 的任务");
        confirmDialog.setPositiveButton("确定", new ConfirmListener(MissionListActivity.this, confirmDialog, position));
        confirmDialog.setNegativeButton("取消", new CancelListener(MissionListActivity.this, confirmDialog));
    }

    @Override
    public void onStartCallBack(String requestName) {
        super.onStartCallBack(requestName);
    }

    /**
     * Same two-level check as the profile screen: outer WGResponse code 0, then inner JSON code
     * 200. Unlike the other callbacks, it does not call the base class first.
     */
    @Override
    public <T> void onSuccessCallBack(T result, String uri) {
        WGResponse wgResponse = JsonUtil.fromJson(result.toString(),
                WGResponse.class);
        if (wgResponse.getCode() == 0) {
            String data = wgResponse.getData();
            Logger.log("MissionListActivity", "====data:" + data);
            JSONObject resultObject = (JSONObject) JSONObject.parse(data);
            int code = resultObject.getInteger("code");
            if (code == 200) {
                // On a non-empty getVehicleTaskList reply, the adapter redraws from the items it
                // already holds; the reply's data is not copied into missions here.
                if (uri.endsWith("getVehicleTaskList")) {
                    if (!TextUtils.isEmpty(data)) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                Logger.log("MissionListActivity", "===获取失败:===" + wgResponse.getCode() + ":"
                        + wgResponse.getMsg());
                // The toast appends the inner JSON message, so a message of timeout gives
                // 请求数据失败,timeout.
                Toast toast = Toast.makeText(getApplicationContext(), "请求数据失败," + resultObject.getString("message"), Toast.LENGTH_LONG);
                //设置Toast显示的位置
                toast.setGravity(Gravity.CENTER, 0, 0);
                //显示Toast
                toast.show();
            }
        } else {
            Logger.log("MissionListActivity", "=====wgResponse.getMsg()===" + wgResponse.getCode() + ":"
                    + wgResponse.getMsg());
            Toast toast = Toast.makeText(getApplicationContext(), "请求数据失败！", Toast.LENGTH_LONG);
            //设置Toast显示的位置
            toast.setGravity(Gravity.CENTER, 0, 0);
            //显示Toast
            toast.show();
        }
    }
}
