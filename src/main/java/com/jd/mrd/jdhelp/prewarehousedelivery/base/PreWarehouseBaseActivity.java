/*
 * Base screen that builds itself through template hooks in a fixed order. onCreate stores itself
 * in activity, calls super, sets the layout from getLayoutId and wires the title bar back view. It
 * then runs preInit, initView, initData and setListener, in that order. It also serves as the
 * default click listener and network callback for subclasses: the back view finishes the screen,
 * failure and error messages become short toasts, and start, success and cancel callbacks do
 * nothing unless overridden.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.prewarehousedelivery.R;
import com.jd.mrd.jdhelp.prewarehousedelivery.ui.PreWarehouseToast;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

abstract public class PreWarehouseBaseActivity extends BaseActivity implements
        View.OnClickListener, IHttpCallBack {

    /**
     * this activity
     */
    protected Activity activity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before any other step, so the field is already set while super.onCreate and
        // every hook below run.
        activity = this;
        super.onCreate(savedInstanceState);
        // The layout must be set before setBackBtn and the view hooks, because they find views by
        // id in it; without it setBackBtn would quietly attach nothing.
        setContentView(getLayoutId());
        setBackBtn();
        preInit();
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    /**
     * UI layout id
     *
     * @return layout Id
     */
    protected abstract int getLayoutId();


    /**
     * called before initView
     */
    protected void preInit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * find view
     *
     * @param id id
     * @param <T> <T>
     * @return <T>
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // Unchecked cast: if the view under this id is not of the type the caller expects, a
        // ClassCastException is thrown at the caller's assignment.
        return (T) findViewById(id);
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        // Only the back view is handled here, so a subclass overriding onClick must call super to
        // keep back navigation working.
        if (resId == R.id.ll_titlebar_back) {
            this.finish();
        }
    }

    /**
     * set back button listener
     *
     */
    @Override
    public void setBackBtn() {
        View backView = findViewById(R.id.ll_titlebar_back);
        // Layouts without a back view are allowed; the listener is just not set.
        if (backView != null) {
            backView.setOnClickListener(this);
        }
    }

    /**
     * set title text
     *
     * @param res res id
     */
    public void setTitleText(int res) {
        TextView textView = findView(R.id.tv_titlebar_title);
        // The title is set only when the layout has this title view.
        if (textView != null) {
            textView.setText(res);
        }
    }


    /**
     * show toast
     *
     * @param message message
     */
    public void showToast(String message) {
        PreWarehouseToast.showToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onStartCallBack(String requestName) {

    }

    @Override
    public <T> void onSuccessCallBack(T result, String requestName) {

    }

    @Override
    public void onCancelCallBack(String requestName) {

    }

    /**
     * The failure message is shown as a short toast; subclasses that override this and call super
     * keep the toast.
     */
    @Override
    public void onFailureCallBack(String erroMessage, String requestName) {
        showToast(erroMessage);
    }

    @Override
    public void onError(NetworkError networkError, String message, String requestName) {
        showToast(message);
    }
}
