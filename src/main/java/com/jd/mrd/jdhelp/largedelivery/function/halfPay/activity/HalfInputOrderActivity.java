/*
 * Manual order-number entry for the half-receive flow, the counterpart of the scanning screen.
 * initView binds the views, setListener wires both buttons to this activity, and onClick either
 * swaps back to the scanner or passes the typed text to SearchOrderUtil.openHalfPayOrder,
 * untrimmed and unchecked here.
 */
package com.jd.mrd.jdhelp.largedelivery.function.halfPay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.utils.SearchOrderUtil;

public class HalfInputOrderActivity extends LDBaseActivity {
    private Button confirmButton;
    private Button changeScanButton;
    private EditText orderInput;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_half_input;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        orderInput = (EditText) findViewById(R.id.ll_input_order);
        changeScanButton = (Button) findViewById(R.id.bt_change_goods_scan);
        confirmButton = (Button) findViewById(R.id.bt_half_goods_confirm);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBarTitel("手动输入");
    }

    @Override
    public void setListener() {
        super.setListener();
        changeScanButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; only the two ids below get handling of their own
        // here.
        super.onClick(v);
        if (v.getId() == R.id.bt_change_goods_scan) {
            startActivity(new Intent(this, HalfCaptureActivity.class));
            // Finishing makes the two screens swap instead of stacking; HalfCaptureActivity does
            // the same in the other direction.
            finish();
        } else if (v.getId() == R.id.bt_half_goods_confirm) {
            SearchOrderUtil.openHalfPayOrder(orderInput.getText().toString(), this);
        }
    }

}
