/*
 * Shows the detail screen for one sign-in that has not been called yet. The launching Intent
 * supplies the queue status, the sign-in and zone ids, the warehouse identifiers and the zone
 * name. onCreate inflates the layout and binds the views, then initData sends two asynchronous
 * requests through GardenEntrySignInSendRequestControl with this activity as the callback.
 * onSuccessCallBack tells the two replies apart by the suffix of the type string. One reply fills
 * the warehouse, sign and booking fields and the arrival-time label. The other refills queueList,
 * which QueueingDetailAdapter displays, and updates the queue count.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.gardenentrysignin.adapter.QueueingDetailAdapter;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.OrderDetailBaseResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.QueueParam;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.QueueingInfoResponse;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SignParam;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.SmcWsResult;
import com.jd.mrd.jdhelp.gardenentrysignin.bean.WareHouseBaseInfo;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInSendRequestControl;

import java.util.ArrayList;
import java.util.List;

public class SignQueueNotCalledDetailNewActivity extends BaseActivity {

    private TextView stateDescText;
    private TextView zoneNoText;
    private TextView warehouseText;
    private TextView signIdText;
    private TextView businessIdText;
    private TextView stateText;
    private TextView peopleNumText;

    private ListView orderListView;
    /**
     * Queue status read from the Intent extra "status"; 2 is used when the extra is absent.
     */
    private int status = 2;
    /**
     * Labels are indexed by status - 1, so status 1 selects the first label and the default 2
     * selects the second. A status outside 1 to 7 would index past the array and throw.
     */
    private String[] statusLabels = new String[]{"叫号", "排队中", "暂停", "确认", "待评价", "取消", "已评价"};

    /**
     * Backing list shared with queueAdapter. onSuccessCallBack refills this same instance, so the
     * adapter sees the new rows after notifyDataSetChanged.
     */
    private List<SmcWsResult> queueList = new ArrayList<SmcWsResult>();
    private QueueingDetailAdapter queueAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_queue_detail_not_called_new);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("仓库详情");
        stateDescText = (TextView) findViewById(R.id.tv_state_desc);
        zoneNoText = (TextView) findViewById(R.id.tv_zone_no);
        warehouseText = (TextView) findViewById(R.id.tv_warehouse);
        signIdText = (TextView) findViewById(R.id.tv_sign_id);
        businessIdText = (TextView) findViewById(R.id.tv_business_id);
        stateText = (TextView) findViewById(R.id.tv_state);
        peopleNumText = (TextView) findViewById(R.id.pre_peoplenum); // 排队人数
        orderListView = (ListView) findViewById(R.id.lv_order_no);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        status = intent.getIntExtra("status", 2);
        stateDescText.setText(statusLabels[status - 1]); // 排队状态的描述
        requestSignInfo();
        // The adapter holds queueList itself, so a later refill needs only a notify, not a new
        // adapter.
        queueAdapter = new QueueingDetailAdapter(this, queueList);
        orderListView.setAdapter(queueAdapter);
    }

    /**
     * 根据签到编号查询仓库信息，并查询排队信息
     */
    public void requestSignInfo() {
        // Every id comes from the launching Intent; a missing extra is passed on as null.
        String signId = getIntent().getStringExtra("signId");
        String zoneNo = getIntent().getStringExtra("zoneNo");

        // 仓库的网点编号、仓库编号、业务类型
        String dcNo = getIntent().getStringExtra("dcNo");
        String whNo = getIntent().getStringExtra("whNo");
        String bizCode = getIntent().getStringExtra("bizNo");

        SignParam req = new SignParam();
        req.setUserPin(CommonBase.getAppUsername());
        req.setSignId(signId);
        req.setZoneNo(zoneNo);
        // The reply arrives in onSuccessCallBack with a type ending in "querySignInfoByID".
        GardenEntrySignInSendRequestControl.querySignInfoById(this, this, req);

        // The queue query is keyed by the warehouse identifiers and biz code, not by the sign-in
        // id. Its reply arrives with a type ending in "getQueuingInfo".
        QueueParam queueParam = new QueueParam();
        queueParam.setDcNo(dcNo);
        queueParam.setWhNo(whNo);
        queueParam.setBizCode(bizCode);
        GardenEntrySignInSendRequestControl.getQueuingInfo(this, this, queueParam);

        // The zone label comes straight from the Intent and is set without waiting for either
        // reply.
        zoneNoText.setText(getIntent().getStringExtra("zoneName"));
    }

    @Override
    public void setListener() {
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

    }

    @Override
    public <T> void onSuccessCallBack(T successInfo, String type) {
        // Base handling runs first. Dispatch then uses endsWith, so any type string with the
        // matching suffix is accepted.
        super.onSuccessCallBack(successInfo, type);
        if (type.endsWith("querySignInfoByID")) {
            // The cast relies on this suffix being paired with this response type. A null response
            // leaves every field as laid out.
            OrderDetailBaseResponse response = (OrderDetailBaseResponse) successInfo;
            if (response != null) {
                WareHouseBaseInfo wareHouseBaseInfo = response.getData();
                warehouseText.setText(wareHouseBaseInfo.getWhName());
                signIdText.setText(wareHouseBaseInfo.getSignNo());
                businessIdText.setText(wareHouseBaseInfo.getBookNo());

                if (wareHouseBaseInfo.getStatus() == 1) { // 状态：1：早到 2：准时 其他：晚到
                    stateText.setText("早到");
                } else if (wareHouseBaseInfo.getStatus() == 2) {
                    stateText.setText("准时");
                } else {
                    stateText.setText("晚到");
                }
            }

        } else if (type.endsWith("getQueuingInfo")) {
            QueueingInfoResponse response = (QueueingInfoResponse) successInfo;
            if (response != null) {
                List<SmcWsResult> data = response.getData();
                // A null or empty list leaves the previous rows and count on screen rather than
                // clearing them.
                if (data != null && data.size() > 0) {
                    queueList.clear();
                    queueList.addAll(data);
                    // The count is the size of the returned list; for example, 3 entries display
                    // "3".
                    peopleNumText.setText("" + data.size());
                    queueAdapter.notifyDataSetChanged();
                }
            }
        }
    }

}
