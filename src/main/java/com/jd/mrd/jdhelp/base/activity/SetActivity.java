/*
 * Settings screen offering logout confirmation, feedback, switching the service URL and an update
 * check. getFocusedEditText sets up the views and decides which optional rows are visible, and it
 * must run before initListeners attaches the click handler to them. The update check sends the app
 * package name, platform and version to the update endpoint and hands the reply to
 * UpdateCheckCallback. downloadApk and postAction are package-visible helpers for fetching an APK
 * file and posting work to the main thread.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jd.mrd.common.http.HttpRequestManager;
import com.jd.mrd.common.http.HttpRequestSetting;
import com.jd.mrd.common.http.RequestParams;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.SetWGUrlActivity;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.util.AppInfoUtil;
import com.jd.mrd.jdhelp.util.DeviceUtil;

/**
 * 设置页面
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {
    private TextView versionText;// 当前版本

    private RelativeLayout logoutLayout;// 退出按钮
    private RelativeLayout updateLayout;// 更新按钮
    private RelativeLayout wgLayout;// 切换外网内网
    private RelativeLayout feedbackLayout;// 意见反馈
    SeekBar downloadSeekBar;
    TextView downloadProgressTip;
    private ImageView titleImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set);
        getFocusedEditText();
        initListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void getFocusedEditText() {

        String type = getIntent().getType();
        feedbackLayout = (RelativeLayout) findViewById(R.id.lv_feedback);
        wgLayout = (RelativeLayout) findViewById(R.id.lv_set_wg);

        // The condition reduces to type == null: an intent with no MIME type hides feedback and
        // shows the URL row, while any type does the opposite.
        if (type == null && !"feedback".equals(type)) {
            feedbackLayout.setVisibility(View.GONE);
            wgLayout.setVisibility(View.VISIBLE);
        } else {
            feedbackLayout.setVisibility(View.VISIBLE);
            wgLayout.setVisibility(View.GONE);
        }

        setTitleText("设置");
        versionText = (TextView) findViewById(R.id.txt_appversion);

        String current_version = AppInfoUtil.getVersionName(this);
        // The version name is formatted into the pg_more_help_lb_version string and prefixed with
        // a fixed label.
        versionText.setText("当前版本 " + getResources().getString(R.string.pg_more_help_lb_version, current_version));
        logoutLayout = (RelativeLayout) findViewById(R.id.lv_logout);
        updateLayout = (RelativeLayout) findViewById(R.id.lv_set_update);

        String netCard = DeviceUtil.getUserName();

        // This runs after the check above and overrides it for the URL row, so only the user name
        // admin makes that row visible, whatever the intent type.
        if (netCard.equals("admin")) {
            wgLayout.setVisibility(View.VISIBLE);
        } else {
            wgLayout.setVisibility(View.GONE);
        }

        titleImage = (ImageView) findViewById(R.id.iv_bar_titel_set);
        titleImage.setVisibility(View.GONE);

        downloadSeekBar = (SeekBar) findViewById(R.id.welcome_download_seekbar);
        downloadProgressTip = (TextView) findViewById(R.id.welcome_download_progress_tip_tv);

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        settingButton = (LinearLayout) findViewById(R.id.lv_bar_titel_set);
        settingButton.setVisibility(View.GONE);
        initBackButton();

        initSettingButton();

    }

    public void initListeners() {
        logoutLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        wgLayout.setOnClickListener(this);

        feedbackLayout.setOnClickListener(this);
    }

    /**
     * Created on the thread that constructs the activity, which is the main thread, so runnables
     * posted by postAction run there.
     */
    Handler handler3 = new Handler();

    /**
     * 检查更新操作
     */
    private void checkUpdate() {
        // The reply is handled by UpdateCheckCallback, which receives this activity.
        HttpRequestSetting httpRequestSetting = new HttpRequestSetting(ApiConstants.UPDATE_URL, false,
                new UpdateCheckCallback(this));
        RequestParams params = new RequestParams();
        params.put("packageName", AppInfoUtil.getPackageName(this));
        params.put("os", "android");
        params.put("version", AppInfoUtil.getVersionName(this));

        httpRequestSetting.setParams(params);
        HttpRequestManager.send(httpRequestSetting);

    }

    /**
     * 下载文件
     */
    final void downloadApk(String url) {
        HttpRequestSetting httpRequestSetting = new HttpRequestSetting(url, false, new ApkDownloadCallback(this));
        // The file is named package name plus version name plus .apk; for example, com.example.app
        // with 2.1 gives com.example.app2.1.apk.
        httpRequestSetting.setFileName(AppInfoUtil.getPackageName(this) + AppInfoUtil.getVersionName(this) + ".apk");
        httpRequestSetting.setType(HttpRequestSetting.TYPE.DOWNLOAD);
        httpRequestSetting.setPriority(HttpRequestSetting.PRIORITY.HIGH);
        HttpRequestManager.send(httpRequestSetting);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            case R.id.lv_feedback:
                Intent intent = new Intent();
                intent.setClass(SetActivity.this, FeedBackActivity.class);
                startActivity(intent);
                break;

            case R.id.lv_logout:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                // Leaving goes through SetLogoutOkListener; cancelling is handled by
                // SetLogoutCancelListener.
                dialog.setTitle("提示").setMessage("是否要退出应用？").setPositiveButton("确定", new SetLogoutOkListener(this)).setNegativeButton("取消", new SetLogoutCancelListener(this)).show();

                break;

            case R.id.lv_set_wg:
                startActivity(new Intent(this, SetWGUrlActivity.class));
                break;

            case R.id.lv_set_update:
                checkUpdate();
                break;

            default:
                break;
        }

    }

    final void postAction(final String target, final boolean appendSuffix, final String desc, final String tip) {
        // Defers the work to the main-thread queue so that callers on other threads can reach the
        // views; all four arguments are passed to PostedAction.
        handler3.post(new PostedAction(this, desc,target,tip,appendSuffix));
    }
}
