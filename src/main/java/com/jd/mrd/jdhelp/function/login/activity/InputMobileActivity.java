/*
 * A screen that only inflates its layout, plus a static helper that shows a "获取密码" message dialog
 * with one button; SetPasswordActivity uses it to warn about short passwords.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;

public class InputMobileActivity extends BaseActivity {

    public static void showPasswordDialog(Context context, String tipMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("获取密码");
        builder.setMessage(tipMessage);
        // The only button sits in the negative slot, so the dialog has no positive action.
        builder.setNegativeButton("确定", new PasswordTipDialogListener());
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_mobile);
    }
}
