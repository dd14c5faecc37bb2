/*
 * Adds a reused progress dialog to the shared mApp lookup. initView, initData and setListener are
 * empty hooks that this class never calls, so a subclass calls them itself.
 */
package com.jd.mrd.mrdframework.core.app.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.jd.mrd.mrdframework.core.app.MicroApplication;

/**
 * 轻应用界面基类（支持 Fragment）：mApp 为打开本界面时在前台的轻应用；
 * 子类在 initView/initData/setListener 中分别找控件、取数据、设监听。
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    protected MicroApplication mApp;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = FrameworkUi.currentApp();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void setListener() {
    }

    public void toast(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

    public void showProgressDialog(String content) {
        // Skipped while the activity is finishing, because a dialog cannot be shown on a window
        // that is going away.
        if (isFinishing()) {
            return;
        }
        // Created once and reused: later calls only change the message, and a dialog that is
        // already visible is not shown again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Cancelable, so the back key can close it before dismissProgressDialog runs.
            progressDialog.setCancelable(true);
        }
        progressDialog.setMessage(content);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing it before destruction keeps a visible dialog from outliving its window.
        dismissProgressDialog();
        super.onDestroy();
    }
}
