package com.jd.mrd.jdhelp.deliveryfleet.function.historyTask.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.QueryTransworkItemResponseDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkItemDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DateUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;

/**
 * Shows one item of a transport work: its nodes, load figures, send and arrive times, and
 * addresses. The work and item codes come from the intent extras. The activity requests the item
 * with itself as both context and HTTP callback. A success reply with the matching tag stores the
 * item and fills the text fields. Any other reply leaves the fields as laid out.
 */
public class HistoryTaskItemDetailActivity extends BaseActivity {
    private View rootView;
    private TextView beginNodeText;
    private TextView endNodeText;
    private TextView transWorkCodeText;
    private TextView itemContentText;
    private TextView timeText;
    private TextView beginAddressText;
    private TextView endAddressText;

    /**
     * Set only when a reply carries data; showItemDetail relies on it being non-null.
     */
    TransWorkItemDetailDto itemDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.delivery_activity_history_task_item_detail, null);
        setContentView(rootView);

        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("任务详情");

        beginNodeText = (TextView) findViewById(R.id.tv_begin_node_name);
        endNodeText = (TextView) findViewById(R.id.tv_end_node_name);
        transWorkCodeText = (TextView) findViewById(R.id.tv_trans_work_code);
        itemContentText = (TextView) findViewById(R.id.tv_item_content);
        timeText = (TextView) findViewById(R.id.tv_arrive_and_send_car_time);
        beginAddressText = (TextView) findViewById(R.id.tv_begin_address);
        endAddressText = (TextView) findViewById(R.id.tv_end_address);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The bundle keys are the ones HistoryTaskDetailPresenter puts into the intent when a row
        // is tapped.
        Bundle bundle = getIntent().getExtras();
        String transWorkCode = bundle.getString("transWorkCode");
        String transWorkItemCode = bundle.getString("transWorkItemCode");
        loadItemDetail(transWorkCode, transWorkItemCode);
    }

    private void loadItemDetail(String transWorkCode, String transWorkItemCode) {
        DeliveryFleetSendRequestControl.getTransWorkItemDetail(this, transWorkCode, transWorkItemCode, this);
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        JDLog.debug(TAG, "========onSuccessCallBack==========tag:" + tag + "===data:" + data.toString());
        // Only the item query's reply is handled; a reply with no data leaves the screen
        // unchanged.
        if (tag.endsWith("getTransWorkItemAndExtendByItemCode")) {
            QueryTransworkItemResponseDto responseDto = QueryTransworkItemResponseDto.class.cast(data);
            if (responseDto != null && responseDto.getData() != null) {
                itemDetail = responseDto.getData();
                showItemDetail();
            }
        }
    }

    private void showItemDetail() {
        transWorkCodeText.setText(itemDetail.getTransWorkItemCode());
        beginNodeText.setText(itemDetail.getBeginNodeName());
        endNodeText.setText(itemDetail.getEndNodeName());
        // Builds five lines: pickup time, volume with "m³", weight with "kg", box count, then
        // pallet count. For example, volume 2.5 and weight 300 give the middle lines "2.5m³" and
        // "300kg".
        itemContentText.setText(DateUtils.formatDate(itemDetail.getRequirePickupTime(), "yyyy-MM-dd HH:mm")+"\n"+itemDetail.getVolume()+"m³\n"+itemDetail.getWeight()+"kg\n"+itemDetail.getBoxCount()+"箱\n"+itemDetail.getPalletCount()+"个");
        // Two lines, send time then arrive time, each as hours and minutes, with "--" for a
        // missing value.
        timeText.setText((itemDetail.getSendCarTime() == null ? "--" : DateUtils.formatDate(itemDetail.getSendCarTime(), "HH:mm"))+ "\n" + (itemDetail.getArriveCarTime() == null ? "--" : DateUtils.formatDate(itemDetail.getArriveCarTime(), "HH:mm")));
        beginAddressText.setText(itemDetail.getBeginAddress());
        endAddressText.setText(itemDetail.getEndAddress());
    }

    @Override
    public void setListener() {

    }
}
