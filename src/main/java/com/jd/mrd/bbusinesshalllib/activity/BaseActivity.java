/*
 * Abstract base screen that locks every subclass to portrait, wires the shared title bar (back
 * area, title text, right button) and handles network callbacks by default by showing failures as
 * long toasts. It declares three setup hooks, initView, initData and setListener, which subclasses
 * call themselves from onCreate. It also drops any touch-down that comes within 200 ms of the last
 * accepted one, using a static timestamp.
 */
package com.jd.mrd.bbusinesshalllib.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.request.BBusinessHallHttpCallBack;
import com.jd.mrd.bbusinesshalllib.request.BBusinessHallNetworkError;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener, BBusinessHallHttpCallBack {


    /**
     * Holds the simple name of the runtime subclass, so each subclass gets its own value without
     * declaring one.
     */
    public final String TAG = getClass().getSimpleName();


    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public abstract void setListener();
    // 返回
    private LinearLayout lv_bar_title_back;
    // 头部的标题
    public TextView tv_bar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }


    @Override
    public void onClick(View v) {
        // Only the title-bar back area is handled here; subclasses call super.onClick first and
        // then test their own ids.
        if (v.getId() == R.id.lv_bar_title_back) { // 返回
            finish();
            return;
        }
    }



    @Override
    public <T> void onSuccessCallBack(T reponseInfo, String Tag) {

    }

    @Override
    public void onFailureCallBack(String sMessage, String Tag) {
        // Failures become long toasts by default; a subclass can override this to silence chosen
        // tags.
        toast(sMessage, Toast.LENGTH_LONG);
    }

    @Override
    public void onStartCallBack(String Tag) {

    }

    @Override
    public void onCancelCallBack(String Tag) {

    }

    @Override
    public void onError(BBusinessHallNetworkError error, String tagd, String m) {
        toast(tagd, Toast.LENGTH_LONG);
    }

    // 设置返回键
    public void setBackBtn() {
        // Must run after setContentView, because the view is looked up in the current layout.
        lv_bar_title_back = (LinearLayout) findViewById(R.id.lv_bar_title_back);
        lv_bar_title_back.setOnClickListener(this);
    }

    /**
     * 隐藏右边的按钮
     */
    public void invisibleRight(){
        findViewById(R.id.tv_bar_right_titel).setVisibility(View.INVISIBLE);
    }

    public void setBarTitel(String titel) {
        tv_bar_title = (TextView) findViewById(R.id.tv_bar_title);
        tv_bar_title.setText(titel);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Toast
     * @param content
     * @param time
     */
    public void toast(String content, int time) {
        Toast.makeText(BaseActivity.this, content, time).show();
    }



    // 两次点击间隔不能少于200ms
    private static final int MIN_CLICK_DELAY_TIME = 200;
    /**
     * Static, so one timestamp is shared by every activity in this hierarchy. With the last
     * accepted touch at 1000 ms, a touch at 1150 gives 150, which is rejected, and the timestamp
     * is not moved; a touch at 1250 gives 250, which is accepted and stored. The first touch
     * compares against 0 and always passes.
     */
    private static long lastClickTime;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is filtered; returning true consumes the down event, so no view in the
        // window receives that gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && BaseActivity.isFastDoubleClick()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
    public static boolean isFastDoubleClick() {
        long curClickTime = System.currentTimeMillis();
        long timeInterval = (curClickTime - lastClickTime);
        if (0 < timeInterval && timeInterval < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }


}
