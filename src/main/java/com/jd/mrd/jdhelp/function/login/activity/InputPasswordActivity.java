/*
 * Shows the password-entry layout and adds no behaviour beyond that of BaseActivity.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.os.Bundle;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;

public class InputPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_password);
    }
}
