/*
 * Gives every airline screen a carrier-name label. After either setContentView variant installs a
 * layout, refreshCompanyName finds the label by id and fills it with the shared carrier name.
 * setCompanyNameVisible then shows or hides that cached view.
 */
package com.jd.mrd.jdhelp.airlineexpress.base;

import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;

/**
 * Common functions and attributes for all the Airline Activities
 *
 */
public abstract class AirlineBaseActivity extends BaseActivity {

    /**
     * Null until refreshCompanyName runs, and it stays null for layouts without the label, so both
     * methods then do nothing.
     */
    private TextView companyNameView;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        refreshCompanyName();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        refreshCompanyName();
    }

    /**
     * 刷新运营商名称的显示
     */
    public void refreshCompanyName() {
        companyNameView = (TextView) findViewById(R.id.company_name_tv);
        if (companyNameView != null) {
            companyNameView.setText(CommonBase.getCarrierName());
        }
    }

    public void setCompanyNameVisible(boolean visible) {
        if (companyNameView != null) {
            companyNameView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
