/*
 * Shows a single button that calls LargedeLiverySentRequestControl.uploadDailyClearTime, passing
 * this activity as both arguments. initView finds the button and setListener routes its clicks to
 * onClick.
 */
package com.jd.mrd.jdhelp.largedelivery.function.receipt.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;

public class TestActivity extends LDBaseActivity{

    private Button testButton;

    @Override
    public int getLayoutId() {
        return R.layout.testlayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        testButton = (Button) findViewById(R.id.test);
    }

    @Override
    public void setListener() {
        super.setListener();
        testButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // An identity check is enough because the button is the only view given this listener
        // here; super.onClick still runs first on every click.
        if (v == testButton){
            LargedeLiverySentRequestControl.uploadDailyClearTime(this,this);
        }
    }
}
