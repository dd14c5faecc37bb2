/*
 * Lists the barcode strings passed in the intent under "numList", with a count line above them.
 * onCreate binds the views, then initData reads the list, sets the count text and hands the same
 * list to a TaskVehicleCarNumListAdapter. A missing list closes the screen.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.activity.DeliveryBaseActivity;

import java.util.List;

public class TaskVehicleCarNumListActivity extends DeliveryBaseActivity {

    private ListView lvNumList;
    private List<String> numList;
    private TaskVehicleCarNumListAdapter mTaskVehicleCarNumListAdapter;
    private TextView tvTaskInfoName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fleet_activity_car_num_list);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTaskInfoName = (TextView) findViewById(R.id.tv_task_info_name);
        lvNumList = (ListView) findViewById(R.id.lv_num_list);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        this.setBackBtn();
        this.setBarTitel("条码列表");
        numList = getIntent().getStringArrayListExtra("numList");
        // Without the extra there is nothing to show, so the screen closes before any text or
        // adapter is set.
        if (numList == null) {
            finish();
            return;
        }
        // The count is read from the list once, here, and the text is set only at this point.
        tvTaskInfoName.setText("共计 " + numList.size() + " 个条码");
        mTaskVehicleCarNumListAdapter = new TaskVehicleCarNumListAdapter(TaskVehicleCarNumListActivity.this, numList);
        lvNumList.setAdapter(mTaskVehicleCarNumListAdapter);
    }
}
