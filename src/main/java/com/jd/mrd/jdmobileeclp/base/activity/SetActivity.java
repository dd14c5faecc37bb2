/*
 * Runs the settings screen. Its rows open the about page in WebActivity, open FeedBackActivity,
 * log out after a confirmation dialog, or check for an update. onCreate reads the version name,
 * version code and package name before binding views, because checkUpdate and downloadApk use
 * them. Network calls go through HttpClient with callback objects that are given this activity.
 * Download results are posted through handler so that DownloadResultTask runs on the handler's
 * thread.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jd.mrd.common.http.HttpClient;
import com.jd.mrd.common.http.HttpRequestSetting;
import com.jd.mrd.common.http.RequestParams;
import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.StringRes;
import com.jd.mrd.jdmobileeclp.constant.AppConstants;
import com.jd.mrd.jdmobileeclp.utils.AppInfo;

public class SetActivity extends BaseActivity {

    private RelativeLayout updateLayout;//update

    private RelativeLayout feedbackLayout;//feedback

    private RelativeLayout aboutLayout;//about

    private RelativeLayout logoutLayout;//logout

    private TextView titleView;
    TextView progressText;
    SeekBar progressBar;

    /**
     * Created with the activity on the thread that builds it. It is also handed to
     * UserUtil.logout.
     */
    Handler handler = new Handler();

	/**
	 * These stay null if the package lookup in onCreate fails.
	 */
	private String versionName = null; // 版本名称
	private String versionCode = null; // 版本号
	private String packageName = null; // 包名
	private TextView versionText;// 版本文本

    /**
     * The file name is a fixed prefix plus versionName plus ".apk": versionName 2.1 gives the
     * prefix followed by "2.1.apk". The download is queued at high priority.
     */
    void downloadApk(String fileUrl) {
        HttpRequestSetting settingd = new HttpRequestSetting(fileUrl, false, new ApkDownloadCallback(this));
        settingd.setFileName("ExampleMobile" + versionName + ".apk");
        settingd.setType(HttpRequestSetting.TYPE.DOWNLOAD);
        settingd.setPriority(HttpRequestSetting.PRIORITY.HIGH);
        HttpClient.execute(settingd);
    }

    /**
     * Sends the package name, the fixed os "android" and versionName to the update-check endpoint.
     * If the package lookup failed, packageName and versionName go as null.
     */
    private void checkUpdate() {
        HttpRequestSetting setting = new HttpRequestSetting(AppConstants.CHECK_UPDATE_URL, false, new UpdateCheckCallback(this));
        RequestParams params = new RequestParams();
        params.put("packageName", packageName);
        params.put("os", "android");
        params.put("version", versionName);
        setting.setParams(params);
        HttpClient.execute(setting);
    }

    /**
     * Wraps the download outcome in a DownloadResultTask and posts it to handler, rather than
     * running it on the caller's thread.
     */
    final void postProgress(final String fileName, final boolean isSuccessed, final String
            url, final String errMsg) {
        handler.post(new DownloadResultTask(SetActivity.this,url, fileName, errMsg, isSuccessed));
    }

    /**
     * Despite the name, this wires the back button and the four row click listeners. It needs
     * getFocusedEditText to have bound the rows first.
     */
    public void initData() {
        initBackButton();
        aboutLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);


    }

    public void getFocusedEditText() {
        titleView = (TextView) findViewById(IdRes.tv_bar_titel_titel);
        titleView.setText(StringRes.eclp_set_title);
        aboutLayout = (RelativeLayout) findViewById(IdRes.rl_about);
        feedbackLayout = (RelativeLayout) findViewById(IdRes.rl_feedback);
        logoutLayout = (RelativeLayout) findViewById(IdRes.rl_logout);
        updateLayout = (RelativeLayout) findViewById(IdRes.rl_set_update);
        versionText = (TextView)findViewById(IdRes.tv_version);
        // Formats the version name from AppInfo into the eclp_pg_more_help_lb_version string and
        // appends " beta".
        String name=getResources().getString(StringRes.eclp_pg_more_help_lb_version, AppInfo.getVersionName(this));
        versionText.setText(name+" beta");
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == IdRes.rl_about){
            Intent intent = new Intent(SetActivity.this, WebActivity.class);
            // WebActivity reads the "paramurl" and "paramtitle" extras; an empty URL there falls
            // back to its default page.
            intent.putExtra("paramurl", "http://about.shop.example/v/about.html");
            intent.putExtra("paramtitle", getResources().getString(StringRes.eclp_about_title));
            startActivity(intent);
        } else if (id == IdRes.rl_feedback){
            Intent intent1 = new Intent(SetActivity.this, FeedBackActivity.class);
            startActivity(intent1);
        } else if (id == IdRes.rl_logout){
            //进行二次确认
            new AlertDialog.Builder(SetActivity.this).setTitle("提示").setMessage("是否要退出登录？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Logout runs only on the positive button. The negative button just
                            // lets the dialog close.
                            UserUtil.logout(SetActivity.this, SetActivity.this, handler);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).show();
        } else if (id == IdRes.rl_set_update){
            checkUpdate();
        } else {
            super.onClick(v);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.eclp_activity_set);

        // On NameNotFoundException the stack trace is printed and the version fields stay null,
        // but the screen still builds.
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
            versionCode = pi.versionCode + "";
            packageName = pi.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        getFocusedEditText();
        initData();
    }

}
