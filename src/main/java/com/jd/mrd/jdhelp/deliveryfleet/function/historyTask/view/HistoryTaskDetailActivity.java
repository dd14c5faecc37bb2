package com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.interf.HistoryTaskDetailIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.presenter.HistoryTaskDetailPresenter;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DateUtils;

/**
 * Shows the header fields and the item list of one transport work, looked up by the code passed in
 * the launching intent. The content area starts hidden with blank fields. The presenter fetches
 * the detail and calls showTaskDetail, which reveals the area, builds a fresh adapter for the
 * items and fills the text fields. A tap on an item goes back to the presenter with the row
 * position, and the presenter opens the item screen. Errors are shown as long toasts.
 */
public class HistoryTaskDetailActivity extends BaseActivity implements HistoryTaskDetailIContract.IUView {
    private View rootView;
    private HistoryTaskDetailAdapter adapter;
    private TextView taskNumText;
    private TextView planBeginTimeText;
    private TextView realBeginTimeText;
    private TextView planEndTimeText;
    private TextView realEndTimeText;
    private TextView carrierNameText;
    private TextView vehicleNumberText;
    private TextView vehicleTypeText;
    private TextView driverNameText;
    private RecyclerView recyclerView;
    private LinearLayout contentLayout;
    private HistoryTaskDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.delivery_activity_history_task_detail, null);
        setContentView(rootView);

        // The presenter must exist before initData runs, because initData starts the load through
        // it.
        presenter = new HistoryTaskDetailPresenter(this, this);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("任务详情");

        taskNumText = (TextView) findViewById(R.id.tv_task_num);
        // Each field is cleared here so nothing from the layout file shows before the detail
        // arrives.
        taskNumText.setText("");
        planBeginTimeText = (TextView) findViewById(R.id.tv_task_plan_begin_time);
        planBeginTimeText.setText("");
        realBeginTimeText = (TextView) findViewById(R.id.tv_task_real_begin_time);
        realBeginTimeText.setText("");
        planEndTimeText = (TextView) findViewById(R.id.tv_task_plan_end_time);
        planEndTimeText.setText("");
        realEndTimeText = (TextView) findViewById(R.id.tv_task_real_end_time);
        realEndTimeText.setText("");
        carrierNameText = (TextView) findViewById(R.id.tv_carrier_name);
        carrierNameText.setText("");
        vehicleNumberText = (TextView) findViewById(R.id.tv_vehicle_number);
        vehicleNumberText.setText("");
        vehicleTypeText = (TextView) findViewById(R.id.tv_vehicle_type);
        vehicleTypeText.setText("");
        driverNameText = (TextView) findViewById(R.id.tv_driver_name);
        driverNameText.setText("");
        recyclerView = (RecyclerView) findViewById(R.id.task_recycler_view);
        contentLayout = (LinearLayout) findViewById(R.id.layout_content);
        // Hidden until a detail is received; if the load fails it stays hidden and only the toast
        // appears.
        setContentVisible(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The code comes only from the intent extra. If it is absent, null is passed to the
        // presenter as is.
        String transWorkCode = getIntent().getStringExtra("transWorkCode");

        presenter.loadDetailByCode(transWorkCode);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void showTaskDetail(TransWorkDetailDto detail) {

        setContentVisible(true);
        // A new adapter is made for each detail received, replacing any earlier one along with its
        // click listener.
        adapter = new HistoryTaskDetailAdapter(this, detail);
        adapter.setOnItemClickListener(new HistoryTaskDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos is the adapter position, which the presenter uses as an index into the same
                // item list the adapter shows.
                presenter.openItemDetail(pos);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(HistoryTaskDetailActivity.this));
        recyclerView.setAdapter(adapter);
        taskNumText.setText(detail.getTransWorkCode());
        // Each time uses the same 24-hour pattern, and "--" when the server sent no value. This
        // applies to planned and actual pickup and delivery times alike.
        planBeginTimeText.setText(detail.getRequirePickupTime() == null ? "--" : DateUtils.formatDate(detail.getRequirePickupTime(), "yyyy-MM-dd HH:mm"));
        realBeginTimeText.setText(detail.getWorkBeginTime() == null ? "--" : DateUtils.formatDate(detail.getWorkBeginTime(), "yyyy-MM-dd HH:mm"));
        planEndTimeText.setText(detail.getRequireDeliveryTime() == null ? "--" : DateUtils.formatDate(detail.getRequireDeliveryTime(), "yyyy-MM-dd HH:mm"));
        realEndTimeText.setText(detail.getWorkEndTime() == null ? "--" : DateUtils.formatDate(detail.getWorkEndTime(), "yyyy-MM-dd HH:mm"));
        carrierNameText.setText(detail.getCarrierName());
        vehicleNumberText.setText(detail.getVehicleNumber());
        vehicleTypeText.setText(detail.getRealVehicleTypeName());
        driverNameText.setText(detail.getCarrierDriverName());

    }

    @Override
    public void showMessage(String message) {
        toast(message, Toast.LENGTH_LONG);
    }

    /**
     * INVISIBLE rather than GONE, so the content keeps its layout space while hidden and the
     * screen does not shift when it appears.
     */
    private void setContentVisible(boolean flg) {
        if (flg) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.INVISIBLE);
        }
    }
}
