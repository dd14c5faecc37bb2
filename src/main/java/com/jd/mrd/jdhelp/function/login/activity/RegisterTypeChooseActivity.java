/*
 * Lets the user pick how to register: a tile that opens the dialer with a fixed number, or a tile
 * that opens RegistActivity. Both tiles share this activity's onClick.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;

public class RegisterTypeChooseActivity extends BaseActivity {
    private RelativeLayout gotoCallLayout;
    private RelativeLayout gotoMobileLayout;

    public void initData() {
    }

    public void bindListeners() {
        gotoCallLayout.setOnClickListener(this);
        gotoMobileLayout.setOnClickListener(this);
    }

    public void getFocusedEditText() {
        setTitleText("注册账号");
        initBackButton();
        gotoCallLayout = (RelativeLayout) findViewById(R.id.register_goto_call);
        gotoMobileLayout = (RelativeLayout) findViewById(R.id.register_goto_moblie);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Stays null for any other view, so unknown clicks start nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.register_goto_call:
                // Opens the dialer with the number filled in; no call is placed automatically.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4007654321"));
                break;
            case R.id.register_goto_moblie:
                intent = new Intent(this, RegistActivity.class);
                break;
            default:
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_type_choose);
        getFocusedEditText();
        bindListeners();
        initData();
    }
}
