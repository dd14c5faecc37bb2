/*
 * Shows the detail screen with a fixed title, using the InventoryWarningDescFragment declared in
 * its layout as its content; initView only finds that fragment and keeps a reference to it.
 */
package com.jd.mrd.jdhelp.integration.inventorywarning.activity;

import android.os.Bundle;

import com.jd.mrd.jdhelp.integration.R;
import com.jd.mrd.jdhelp.integration.base.AbsBaseActivity;
import com.jd.mrd.jdhelp.integration.inventorywarning.fragment.InventoryWarningDescFragment;

public class InventoryWarningDescActivity extends AbsBaseActivity {
    InventoryWarningDescFragment descFragment;

    @Override
    protected String getTitleText() {
        return "消息详情";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // findFragmentById returns null if the layout has no fragment with id a_fragment, and the
        // cast throws if that fragment is of another type.
        descFragment = (InventoryWarningDescFragment) getSupportFragmentManager().findFragmentById(
                R.id.a_fragment);
        initContent();
    }

    private void initContent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.integration_activity_inventorywarningdesc;
    }
}
