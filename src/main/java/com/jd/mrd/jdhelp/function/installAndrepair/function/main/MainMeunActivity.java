/*
 * Home menu for the install-and-repair feature. onCreate loads the layout, stores the saved
 * username in a map, reports a start event to StatService, looks up the views, reports a one-time
 * new-user event, starts GpsService and then registers this activity as the click listener of the
 * four buttons. onClick builds a single Intent for the pressed button and starts it. onResume
 * reads the app-wide state counter from JdHelpApp to show or hide a number badge, and the back key
 * asks for confirmation through a dialog instead of leaving directly.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.MeTcActivity;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.installAndrepair.function.location.service.GpsService;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myachievement.activity.MyAchievementActivity;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.activity.MyServiceMainActivity;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.Map;

public class MainMeunActivity extends BaseActivity {

    private String simpleName = getClass().getSimpleName();
    private Button appointmentBtn;
    private Button feedbackBtn;
    private Button recordBtn;
    private Button settingBtn;

    /**
     * Both flags are read from preferences when the activity object is constructed, before
     * onCreate runs, and default to true when the key has never been written.
     */
    private boolean isFirstStart = PreferenceHelper.getPreferences().getBoolean("isFirstStart", true);
    private boolean isFirstInstallFlag = PreferenceHelper.getPreferences().getBoolean("isFirstStart_flag", true);
    // gps定位服务
    private Intent gpsIntent;

    private Map<String, String> userParams = new HashMap<String, String>();
    private TextView addNumberTv;

    /**
     * 统计新用户并启动定位服务
     */
    public void redirectToLogin() {
        // The flag is true only until the commit below has stored false, so the new-user event is
        // sent once for as long as the stored preferences survive.
        if (isFirstInstallFlag) {
            // new数量
            Logger.log(simpleName, "=====isFirstStart==install_new_user==");
            StatService.trackCustomKVEvent(this, "install_appintment_new_user", null);
            // commit writes synchronously, so the next construction of this activity already reads
            // false.
            PreferenceHelper.getPreferences().edit().putBoolean("isFirstStart_flag", false).commit();
        }
        // The service is started on every onCreate. If it is already running, Android delivers
        // another start command to it rather than creating a second instance.
        gpsIntent = new Intent(this, GpsService.class);
        startService(gpsIntent);
    }

    /**
     * 绑定监听器
     */
    public void bindClickListeners() {
        appointmentBtn.setOnClickListener(this);
        feedbackBtn.setOnClickListener(this);
        recordBtn.setOnClickListener(this);
        settingBtn.setOnClickListener(this);
    }

    /**
     * 初始化控件
     */
    public void getFocusedEditText() {

        appointmentBtn = (Button) findViewById(R.id.appointment_btn);
        feedbackBtn = (Button) findViewById(R.id.feedback_btn);
        recordBtn = (Button) findViewById(R.id.record_btn);
        settingBtn = (Button) findViewById(R.id.setting_btn);
        addNumberTv = (TextView) findViewById(R.id.add_number_tv);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.install_repair_layout_main_meun_activity);
        // A missing username is stored as an empty string rather than null.
        userParams.put("username", PreferenceHelper.getPreferences()
                .getString("username", ""));
        StatService.trackCustomKVEvent(this, "install_appintment_start_number", null);
        // This order is required: the views must be looked up before bindClickListeners sets
        // listeners on them, and before onResume uses addNumberTv; otherwise both hit null fields.
        getFocusedEditText();
        redirectToLogin();
        bindClickListeners();
    }

    /**
     * 点击回调事件
     */
    @Override
    public void onClick(View arg0) {
        super.onClick(arg0);
        Intent intent = new Intent();
        switch (arg0.getId()) {
            case R.id.appointment_btn:
                StatService.trackCustomKVEvent(this, "install_appintment_customer", null);
                // The appointment and feedback buttons open the same activity and differ only in
                // the "type" extra, "1" versus "2".
                intent.putExtra("type", String.valueOf(1));
                intent.setClass(this, MyServiceMainActivity.class);
                // Resetting the shared state to 0 makes onResume hide the badge when the user
                // comes back to this menu.
                JdHelpApp.getInstance().setState(0);
                break;
            case R.id.feedback_btn:
                intent.putExtra("type", String.valueOf(2));
                intent.setClass(this, MyServiceMainActivity.class);
                break;
            case R.id.record_btn:
                StatService.trackCustomKVEvent(this, "install_appintment_menu_myrecord", null);
                intent.setClass(this, MyAchievementActivity.class);
                break;
            case R.id.setting_btn:
                intent.setClass(this, MeTcActivity.class);
                // "install" goes into the intent's MIME type field, not into an extra.
                intent.setType("install");
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Returning true consumes the back key, so the activity stays open until a dialog button
        // is chosen. Any other key returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("是否要退出应用？")
                    .setPositiveButton("确定", new PositiveExitListener(this))
                    .setNegativeButton("取消", new NegativeExitListener(this))
                    .show();
            flag = true;
        }
        return flag;
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With a state of 3, for example, the badge shows "3". A state of 0 or less removes the
        // badge from the layout entirely.
        if (JdHelpApp.getInstance().getState() > 0) {
            addNumberTv.setText("" + JdHelpApp.getInstance().getState());
            addNumberTv.setVisibility(View.VISIBLE);
        } else {
            addNumberTv.setVisibility(View.GONE);
        }
    }
}
