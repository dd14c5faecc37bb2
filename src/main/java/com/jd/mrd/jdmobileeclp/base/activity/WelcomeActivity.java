/*
 * Runs the launch screen. It registers analytics, reads the installed version name and package
 * name, then either plays the app-name animation when SessionUtils reports ready or shows a
 * centered ProgressDialog2 tied to a WelcomeHandler. It also settles AppConstants.baseUrl from the
 * device's stored server address, which later requests such as the home statistics call read.
 * checkVersion and downloadApk send the version fields through listener objects, and postProgress
 * routes dialog updates through the same handler, so onCreate has to run before any of them.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ja.analytics.AnalyticsAgent;
import com.jd.mrd.common.http.HttpClient;
import com.jd.mrd.common.http.HttpRequestSetting;
import com.jd.mrd.common.http.RequestParams;
import com.jd.mrd.jdmobileeclp.AnimRes;
import com.jd.mrd.jdmobileeclp.AppConfig;
import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.StyleRes;
import com.jd.mrd.jdmobileeclp.constant.AppConstants;
import com.jd.mrd.jdmobileeclp.util.DeviceUtils;
import com.jd.mrd.jdmobileeclp.util.SessionUtils;
import com.jd.mrd.jdmobileeclp.view.ProgressDialog2;
import com.jd.mrd.security.sdk.ExceptionKit;

/** 
 * 程序启动页
 */
public class WelcomeActivity extends Activity {
	/**
	 * 应用名称缩放透明动画
	 */
	private ImageView appNameImage;

	/**
	 * These widgets and the handler are package-private, so other classes in this package can
	 * reach them. They are filled in only by bindViews and onCreate.
	 */
	SeekBar downloadSeekBar = null;
	TextView downloadProgressTip = null;
	String logTag = "WelcomeActivity";
	AppConfig settings;
	private String versionName = null;
	private String packageName = null;
	Handler handler;
	private String channelId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ExceptionKit.setActivity(this, true);
		setContentView(LayoutRes.eclp_activity_welcome);

		// 配置统计
		AnalyticsAgent.init(this);
		AnalyticsAgent.setDebugEnabled(true);
		AnalyticsAgent.start(this);
		AnalyticsAgent.setReportMode(this, 1);

		settings = AppConfig.instance;
		handler = new WelcomeHandler(this);

		// 取得应用程序版本号
		PackageManager packageManager = this.getPackageManager();
		// If the package lookup fails, the stack trace is printed and versionName and packageName
		// stay null. checkVersion then sends null values, and downloadApk builds a file name
		// starting with "null".
		try {
			PackageInfo packInfo = packageManager.getPackageInfo(
					this.getPackageName(), 0);
			versionName = packInfo.versionName;
			packageName = packInfo.packageName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		// Views are bound before the branch below because playAppNameAnimation starts the
		// animation on appNameImage.
		bindViews();
		if (SessionUtils.isReady()) {
			playAppNameAnimation();
		} else {
			// The dialog receives this activity's handler, the same one that postProgress posts
			// to.
			ProgressDialog2 appUpdateDialog = new ProgressDialog2(this,
					StyleRes.eclp_dialog_style, this.handler);
			Window win = appUpdateDialog.getWindow();
			LayoutParams winLayoutParams = new LayoutParams();
			// 定义显示窗口的位置
			winLayoutParams.gravity = Gravity.CENTER;
			win.setAttributes(winLayoutParams);
			appUpdateDialog.setCanceledOnTouchOutside(true);
			appUpdateDialog.show();
		}

		// 读取服务地址，为空时使用默认地址
		channelId = DeviceUtils.getServerUrl();
		// A null or empty stored address keeps the current AppConstants.baseUrl. Either way the
		// chosen value is written back, so every later request built from AppConstants.baseUrl
		// uses it.
		if (channelId == null || "".equals(channelId)) {
			channelId = AppConstants.baseUrl;
		}
		AppConstants.baseUrl = channelId;
	}

	/**
	 * 初始化动画
	 */
	private void playAppNameAnimation() {
		// 实例动画
		Animation animation = AnimationUtils.loadAnimation(this,
				AnimRes.eclp_welcome_appname);

		animation.setAnimationListener(new AnimationEndListener(this));
		this.appNameImage.startAnimation(animation);
	}

	public void bindViews() {
		this.appNameImage = (ImageView) findViewById(IdRes.img_appname);
		this.downloadSeekBar = (android.widget.SeekBar) findViewById(IdRes.welcome_download_seekbar);
		this.downloadProgressTip = (TextView) findViewById(IdRes.welcome_download_progress_tip_tv);
	}

	/**
	 * Reorders its arguments for DialogRunnable: s1 comes first, then s, then s2, then flag. The
	 * runnable is posted to handler rather than run here.
	 */
	final void postProgress(String s, boolean flag, String s1, String s2) {
		handler.post(new DialogRunnable(this, s1, s, s2, flag));
	}

	/**
	 * Sends the package name, the fixed os value "android" and the version name to
	 * AppConstants.versionCheckUrl. ConfigResponseListener handles the reply.
	 */
	final void checkVersion() {
		HttpRequestSetting httprequestsetting = new HttpRequestSetting(
				AppConstants.versionCheckUrl, false, new ConfigResponseListener(this));

		RequestParams httpparam = new RequestParams();
		httpparam.put("packageName", packageName);
		httpparam.put("os", "android");
		httpparam.put("version", versionName);
		httprequestsetting.setParams(httpparam);
		HttpClient.send(httprequestsetting);
	}

	final void downloadApk(String s) {
		HttpRequestSetting httprequestsetting = new HttpRequestSetting(s,
				false, new ApkDownloadListener(this));
		// The saved file name joins package name and version with no separator; for example,
		// package a.b and version 1.2 give a.b1.2.apk.
		httprequestsetting.setFileName((new StringBuilder(String.valueOf(packageName)))
				.append(versionName).append(".apk").toString());

		httprequestsetting.setType(HttpRequestSetting.TYPE.DOWNLOAD);
		httprequestsetting.setPriority(HttpRequestSetting.PRIORITY.HIGH);
		HttpClient.send(httprequestsetting);
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}

}
