/*
 * Shows a screen titled with eclp_more_title and a back button. onCreate sets the layout, then
 * sets the title, then calls initToolbar, which wires the back button; initData does nothing.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.StringRes;

public class MoreActivity extends BaseActivity {

    private TextView titleView;


    public void initData() {

    }

    public void initToolbar() {
        initBackButton();
    }

    public void getFocusedEditText() {
        titleView = (TextView) findViewById(IdRes.tv_bar_titel_titel);
        titleView.setText(StringRes.eclp_more_title);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.eclp_activity_more);
        getFocusedEditText();
        initData();
        initToolbar();
    }


}
