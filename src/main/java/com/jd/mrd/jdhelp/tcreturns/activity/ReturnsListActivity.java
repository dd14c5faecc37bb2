/*
 * Hosts the returns list fragment and feeds it queries. The search button sends the trimmed typed
 * text to searchOrder. The scan button opens ReturnsCaptureActivity, whose result fills the input
 * with the order id and calls searchBox with both ids.
 */
package com.jd.mrd.jdhelp.tcreturns.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jd.mrd.jdhelp.tcreturns.R;
import com.jd.mrd.jdhelp.tcreturns.base.AbsBaseActivity;
import com.jd.mrd.jdhelp.tcreturns.fragment.ReturnsListFragment;
import com.jd.mrd.jdhelp.tcreturns.view.EditTextWithDel;

/**
 * 退货单查询：输入或扫描退货单号，列表由 ReturnsListFragment 显示。
 * 扫描二维码（ReturnsCaptureActivity）返回 orderId 和 boxId，按箱查询；手工输入按单查询。
 */
public class ReturnsListActivity extends AbsBaseActivity {

    /**
     * Request code that lets onActivityResult tell the scan result apart.
     */
    private static final int REQUEST_SCAN = 100;

    private EditTextWithDel orderInput;
    private View searchBtn;
    private View scanBtn;
    private ReturnsListFragment listFragment;

    @Override
    protected String getBarTitle() {
        return getString(R.string.tc_returns_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tcreturns_activity_returns_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        orderInput = (EditTextWithDel) findViewById(R.id.tcreturns_order_input);
        searchBtn = findViewById(R.id.tcreturns_search_btn);
        scanBtn = findViewById(R.id.tcreturns_scan_btn);
        searchBtn.setOnClickListener(this);
        scanBtn.setOnClickListener(this);

        // Reuses a fragment that is already in the container, as after the activity is recreated,
        // and adds a new one only when none is there, so two lists never stack.
        listFragment = (ReturnsListFragment) getSupportFragmentManager().findFragmentById(R.id.tcreturns_list_container);
        if (listFragment == null) {
            listFragment = new ReturnsListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.tcreturns_list_container, listFragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tcreturns_search_btn) {
            // Empty input is passed on as an empty string; the fragment decides what to do with
            // it.
            listFragment.searchOrder(orderInput.getText().toString().trim());
        } else if (v.getId() == R.id.tcreturns_scan_btn) {
            startActivityForResult(new Intent(this, ReturnsCaptureActivity.class), REQUEST_SCAN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or a result without data, changes nothing.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            String orderId = data.getStringExtra("orderId");
            String boxId = data.getStringExtra("boxId");
            // getStringExtra gives null for a missing extra, and both ids go to the fragment
            // unchanged.
            orderInput.setText(orderId);
            listFragment.searchBox(orderId, boxId);
        }
    }
}
