/*
 * Lists the current user's feedback work orders and opens FeedbackDetailActivity for a tapped row.
 * The list is requested in initData, and its reply fills woInfos, reversed from server order, with
 * a FeedbackListAdapter over that same list. The tapped position is kept in selectedIndex so that,
 * when the detail screen returns RESULT_OK, onActivityResult can set that row's status locally and
 * refresh the adapter without asking the server again.
 */
package com.jd.mrd.jdhelp.tc.function.feedback.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.base.bean.WGResponse;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.feedback.adapter.FeedbackListAdapter;
import com.jd.mrd.jdhelp.tc.function.feedback.bean.SimpleWoInfoDto;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.tencent.stat.StatService;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class FeedbackListActivity extends BaseActivity {

    private String className = getClass().getSimpleName();

    private List<SimpleWoInfoDto> woInfos;
    /**
     * Row of the last opened detail; valid only while woInfos keeps the order it had when the row
     * was tapped.
     */
    private int selectedIndex;

    private ListView feedbackListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tc_activity_feedback_list);
        StatService.trackCustomKVEvent(this, "tc_warehousing_feedback_history", null);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        feedbackListView = findViewById(R.id.lv_feedback);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("历史反馈");
        setBackBtn();

        // The reply arrives in onSuccessCallBack under a code ending in "getSimpleWosByUser".
        TCSendRequestControl.requestSimpleWorkOrders(FeedbackListActivity.this, FeedbackListActivity.this);
    }

    @Override
    public void setListener() {
        feedbackListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                Intent intent = new Intent(FeedbackListActivity.this, FeedbackDetailActivity.class);
                // Passed under the key "woInfo", which FeedbackDetailActivity reads; request code
                // 0 is the one onActivityResult checks.
                intent.putExtra("woInfo", (Serializable) woInfos.get(position));
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // woInfos is still null if the screen was recreated and the list has not reloaded yet;
        // the reload then brings the current statuses from the server.
        if (requestCode == 0 && resultCode == RESULT_OK && woInfos != null) {
            // A missing extra counts as resolved, so the row gets 220 rather than 80.
            boolean isResolved = data.getBooleanExtra("isResolved", true);
            woInfos.get(selectedIndex).setWoStatus(isResolved ? 220 : 80);
            ((BaseAdapter) feedbackListView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public <T> void onSuccessCallBack(T resultDto, String requestCode) {
        if (requestCode.endsWith("getSimpleWosByUser")) {
            WGResponse response = MyJSONUtil.parseObject(resultDto.toString(), WGResponse.class);
            // A response code of 0 is success; any other code goes to onFailureCallBack with the
            // server message.
            if (response.getCode() == 0) {
                woInfos = MyJSONUtil.parseArray(response.getData(), SimpleWoInfoDto.class);
                // Reversed in place; the adapter holds this same list, so the status set in
                // onActivityResult shows after notifyDataSetChanged.
                Collections.reverse(woInfos);
                FeedbackListAdapter adapter = new FeedbackListAdapter(woInfos, FeedbackListActivity.this);
                feedbackListView.setAdapter(adapter);
            } else {
                onFailureCallBack(response.getMsg(), requestCode);
            }
        }
    }
}
