/*
 * A menu screen that sets its bar title and sends each of four text links to its own activity: the
 * warranty main screen, the two bring-in-new screens and the deal record screen.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;

public class ValueAddedMainActivity extends LDBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_value_added_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.go_warranty_tv)).setOnClickListener(this);
        ((TextView) findViewById(R.id.go_blank_note_tv)).setOnClickListener(this);
        ((TextView) findViewById(R.id.go_gold_bar_tv)).setOnClickListener(this);
        ((TextView) findViewById(R.id.go_deal_record_tv)).setOnClickListener(this);

        ((TextView) findViewById(R.id.tv_bar_titel_titel)).setText("增值服务");

    }

    /**
     * Dispatch is by view id. The super call runs first so that the base class still sees every
     * click before the four link ids are checked.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if(view.getId() == R.id.go_warranty_tv) {
            startActivity(SalesWarrantyMainActivity.newIntent(this));
        } else if(view.getId() == R.id.go_blank_note_tv) {
            startActivity(BlankNoteBringInNewActivity.newIntent(this));
        } else if(view.getId() == R.id.go_gold_bar_tv) {
            startActivity(GoldBarBringInNewActivity.newIntent(this));
        } else if(view.getId() == R.id.go_deal_record_tv) {
            startActivity(DealRecordActivity.newIntent(this));
        }
    }
}
