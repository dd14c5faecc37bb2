/*
 * Shows the installed version and a link that opens the privacy policy page in
 * ShowPrivacyPolicyActivity. onCreate inflates the layout, then finds the views, fills them and
 * wires the click listener, in that order, because the later steps use the views found in
 * initView.
 */
package com.jd.mrd.menu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.PackageUtil;
import com.jd.mrd.menu.R;
import com.jd.mrd.privacypolicy.ShowPrivacyPolicyActivity;

public class AboutActivity extends BaseActivity {

    private TextView versionView,privacyPolicyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_about);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void setListener() {
        privacyPolicyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the policy page through ShowPrivacyPolicyActivity's launcher, with this
                // activity as the caller.
                ShowPrivacyPolicyActivity.launch(AboutActivity.this, "https://privacy.example/privacypolicy/html/index.html?app=helper");
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        versionView = (TextView) findViewById(R.id.txt_appversion);
        privacyPolicyView = (TextView) findViewById(R.id.privacy_policy_tv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("关于我们");
        setBackBtn();
        // The version name is passed as the format argument of the pg_more_help_lb_version string,
        // and a fixed label is put in front of the result.
        versionView.setText("当前版本 " + getResources().getString(R.string.pg_more_help_lb_version, PackageUtil.getVersionName(AboutActivity.this)));
    }

}
