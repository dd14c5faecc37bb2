/*
 * Screen for picking the gateway URL between a development and a test option. onCreate binds the
 * views, fills both edit boxes from saved values with built-in fallbacks, checks the radio button
 * that matches the saved selection and registers listeners, in that order, since loading uses the
 * bound views. Changing the radio choice shows only that option's edit box. The commit button
 * saves both edited URLs, saves the checked one as the selection, sets ApiConstants.gatewayUrl to
 * it and closes the screen.
 */
package com.jd.mrd.jdhelp;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.util.PreferenceHelper;

public class SetWGUrlActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private RelativeLayout commitButton;
    private TextView commitText;
    private String developmentUrl;
    private EditText developmentUrlEdit;
    private String testUrl;
    private EditText testUrlEdit;
    private String selectedUrl;
    private RadioGroup urlRadioGroup;

    public void loadUrlSettings() {
        setTitleText("设置网关");
        this.commitText.setText("确定");
        this.testUrl = PreferenceHelper.getTestUrl();
        // A null or empty saved test URL falls back to the built-in address; the development URL
        // below follows the same rule.
        if (this.testUrl == null || "".equals(this.testUrl)) {
            this.testUrl = "http://192.168.159.158/GatewayHandler.ashx";
        }
        this.testUrlEdit.setText(this.testUrl);
        this.developmentUrl = PreferenceHelper.getDevelopmentUrl();
        if (this.developmentUrl == null || "".equals(this.developmentUrl)) {
            this.developmentUrl = "http://pda.gateway.example/gateway/gatewayhandler.ashx";
        }
        this.developmentUrlEdit.setText(this.developmentUrl);
        this.selectedUrl = PreferenceHelper.getSelectedUrl();
        if (this.selectedUrl == null || "".equals(this.selectedUrl)) {
            // With no saved selection, the gateway URL currently in ApiConstants is used.
            this.selectedUrl = ApiConstants.gatewayUrl;
        }
        // Only an exact string match with the development URL checks the development option; e.g.
        // a selection equal to neither URL checks the test option.
        if (this.selectedUrl.equals(this.developmentUrl)) {
            this.urlRadioGroup.check(R.id.development_wg_rbt);
            // Only the edit box for the checked option is shown.
            this.developmentUrlEdit.setVisibility(View.VISIBLE);
            this.testUrlEdit.setVisibility(View.GONE);
            return;
        }
        this.urlRadioGroup.check(R.id.test_wg_rbt);
        this.developmentUrlEdit.setVisibility(View.GONE);
        this.testUrlEdit.setVisibility(View.VISIBLE);
    }

    public void bindListeners() {
        // The activity itself is the click listener, so clicks reach onClick below.
        this.commitButton.setOnClickListener(this);
        this.urlRadioGroup.setOnCheckedChangeListener(this);
    }

    public void getFocusedEditText() {
        this.commitText = (TextView) findViewById(R.id.tv_foot_buttom_commit);
        this.commitButton = (RelativeLayout) findViewById(R.id.lv_foot_buttom_commit);
        this.developmentUrlEdit = (EditText) findViewById(R.id.development_wg_et);
        this.testUrlEdit = (EditText) findViewById(R.id.test_wg_et);
        this.urlRadioGroup = (RadioGroup) findViewById(R.id.set_url_rgp);
        initBackButton();
        initSettingButton();
    }

    @Override
    public void onCheckedChanged(RadioGroup arg0, int id) {
        // Other ids are ignored, leaving visibility unchanged.
        switch (id) {
            case R.id.development_wg_rbt:
                this.developmentUrlEdit.setVisibility(View.VISIBLE);
                this.testUrlEdit.setVisibility(View.GONE);
                return;
            case R.id.test_wg_rbt:
                this.developmentUrlEdit.setVisibility(View.GONE);
                this.testUrlEdit.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    @Override
    public void onClick(View arg0) {
        // The base handler runs first for every click; only the commit button id is handled here.
        super.onClick(arg0);
        switch (arg0.getId()) {
            case R.id.lv_foot_buttom_commit:
                // Both URLs are trimmed and saved, including the one in the hidden box.
                PreferenceHelper.setDevelopmentUrl(this.developmentUrlEdit.getText().toString().trim());
                PreferenceHelper.setTestUrl(this.testUrlEdit.getText().toString().trim());
                // The selection is read from the edit text rather than the loaded fields, so edits
                // made on this screen take effect immediately.
                if (this.urlRadioGroup.getCheckedRadioButtonId() == R.id.development_wg_rbt) {
                    PreferenceHelper.setSelectedUrl(this.developmentUrlEdit.getText().toString().trim());
                    ApiConstants.gatewayUrl = this.developmentUrlEdit.getText().toString().trim();
                } else {
                    PreferenceHelper.setSelectedUrl(this.testUrlEdit.getText().toString().trim());
                    ApiConstants.gatewayUrl = this.testUrlEdit.getText().toString().trim();
                }
                // The screen closes only after the preferences and the shared gateway URL are
                // updated.
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.set_wgurl_activity);
        // Views must be bound before loadUrlSettings and bindListeners use them.
        getFocusedEditText();
        loadUrlSettings();
        bindListeners();
    }

    @Override
    public void onPause() {
        // Both lifecycle overrides only delegate to the base class.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
