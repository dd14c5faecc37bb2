/*
 * Runs the launch screen. onCreate configures statistics, builds a WJLoginHelper for the online or
 * development environment, creates the shared WelcomeHandler, binds the app-name image, checks
 * connectivity and restores the server URL. When connected it plays the app-name animation, whose
 * listener receives this activity; without a network it shows a dialog that shares handler4.
 * handleIntentLogin logs in directly from account extras, or else follows the stored auto-login
 * flag, which either opens LoginActivity or asks AuthorizeMatchUtils to check auto-login.
 * onLoginReady and onAutoLoginFailed implement the AutoLoginCallback, and the login paths hand
 * handler4 to LoginManage.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.installAndrepair.InstallAndRepair.InstallRepairConfig;
import com.jd.mrd.jdhelp.function.installAndrepair.auth.AuthorizeMatchUtils;
import com.jd.mrd.jdhelp.function.installAndrepair.auth.AutoLoginCallback;
import com.jd.mrd.jdhelp.function.login.activity.LoginActivity;
import com.jd.mrd.jdhelp.function.login.activity.LoginManage;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.util.NetworkUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdmobileeclp.AppConfig;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;

import jd.wjlogin_sdk.common.WJLoginHelper;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends BaseActivity implements AutoLoginCallback {

	/**
	 * Set only in the fallback branch of handleIntentLogin, from the stored isAutoLogin flag.
	 */
	private boolean autoLogin = false;

	private WJLoginHelper loginHelper;


	private String userName;
	/**
	 * Created in onCreate and shared with LoginManage and NoNetworkDialog, so it is null until
	 * onCreate runs.
	 */
	private Handler handler4 = null;
	private String serverUrl;
	/**
	 * Read once from preferences, when the activity object is constructed.
	 */
	private String projectNo = PreferenceHelper.getPreferences().getString("project_no", "");

	private ImageView appNameView;

	private String logTag = getClass().getSimpleName();

	
	@Override
	public void onLoginReady() {
		userName = PreferenceHelper.getPreferences().getString("app_username", "");
		// An empty stored name leaves InstallRepairConfig.userName unchanged, but the login below
		// still runs with it.
		if(!TextUtils.isEmpty(userName)){
		InstallRepairConfig.userName = userName;}
		LogUtil.d(logTag, "----pin:"+loginHelper.getPin());
		JdHelpApp.pin = loginHelper.getPin();
		JdHelpApp.wsKey = loginHelper.getA2();
		AppConfig.pin = loginHelper.getPin();
		AppConfig.wsKey = loginHelper.getA2();
		// Dashes are stripped, so a UUID of 0a1b-2c3d becomes the session id 0a1b2c3d.
		JdHelpApp.sessionId=loginHelper.getClientInfo().getUuid().replace("-", "");
		LogUtil.d(logTag, "-----sid start:"+loginHelper.getClientInfo().getUuid().toString()+"-----sid:"+JdHelpApp.sessionId);
		PreferenceHelper.getPreferences().edit().putString("interface_param", loginHelper.getPin()).commit();
		LoginManage manage = new LoginManage(WelcomeActivity.this, handler4);
		manage.login(userName);

	}

	@Override
	public void onAutoLoginFailed(String error) {
		// Clearing the flag means a later handleIntentLogin without account extras opens
		// LoginActivity instead of retrying auto-login.
		PreferenceHelper.getPreferences().edit().putBoolean("isAutoLogin", false).commit();
		Toast.makeText(WelcomeActivity.this, "自动登录失败，重新再登录！",
				Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);

		WelcomeActivity.this.startActivity(intent);
		WelcomeActivity.this.finish();
	}

	/**
	 * 获取界面控件
	 */
	public void getFocusedEditText() {
		appNameView = (ImageView) this.findViewById(R.id.img_appname);

	}


	/**
	 * 检查网络是否连接，如果发现连接中断，就弹出提示框
	 */
	private void checkNetwork() {
		boolean hasConnectionFlag = NetworkUtil.isNetworkConnected();
		// Only a connected device starts the animation here; otherwise the dialog is shown
		// instead.
		if (hasConnectionFlag) {

			playAppNameAnimation();

		} else {
			com.jd.mrd.jdhelp.view.NoNetworkDialog alertDialog = new com.jd.mrd.jdhelp.view.NoNetworkDialog(
					WelcomeActivity.this, R.style.dialog_style, handler4);
			Window dialogWindow = alertDialog.getWindow();
			// Fresh layout params centre the dialog, and every other attribute takes the
			// WindowManager.LayoutParams defaults.
			WindowManager.LayoutParams layout = new WindowManager.LayoutParams();
			layout.gravity = Gravity.CENTER;
			dialogWindow.setAttributes(layout);
			alertDialog.setCanceledOnTouchOutside(true);
			alertDialog.show();

		}

	}
	
	/**
	 * 读取上次设置的后台服务器地址，如果值为空的话，则设置为默认的地址
	 */
	private void initServerUrl(){
		serverUrl = PreferenceHelper.getServerUrl();
		// Null and empty both fall back to the built-in default, and either way
		// ApiConstants.serverUrl ends up holding the chosen value.
		if(serverUrl==null||"".equals(serverUrl)){
			serverUrl = ApiConstants.serverUrl;
		}
		ApiConstants.serverUrl = serverUrl;
	}


	private void initStatistics() {
		// 线上环境时关闭MTA统计服务
		StatConfig.setEnableStatService(!PreferenceHelper.isOnlineEnv());

		// 关闭debug log
		StatConfig.setDebugEnable(false);

		// 关闭MTA的crash上报功能
		StatConfig.setAutoExceptionCaught(false);

		// Statistics reports are sent at app launch.
		StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_welcome);
		initStatistics();

		// The environment flag is read before the helper is built, because SetDevleop puts the
		// helper in development mode when the environment is not online.
		InstallRepairConfig.isOnline = PreferenceHelper.isOnlineEnv();
		loginHelper = new WJLoginHelper(WelcomeActivity.this, JdHelpApp.getClientInfo());
		loginHelper.SetDevleop(!InstallRepairConfig.isOnline);
		loginHelper.createGuid();
		// Must exist before checkNetwork, which may pass it to the no-network dialog.
		handler4 = new WelcomeHandler(this);

		getFocusedEditText();
		checkNetwork();
		// Runs after checkNetwork, so the server URL is set after the animation or the dialog has
		// been started.
		initServerUrl();

	}
	
	/**
	 * 播放开机动画
	 */
	private void playAppNameAnimation() {
		Animation appNameAnim = AnimationUtils.loadAnimation(this,
				R.anim.welcome_appname);
		appNameAnim.setAnimationListener(new WelcomeAnimationListener(this));

		appNameView.startAnimation(appNameAnim);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key broadcasts the relogin action before the normal key handling runs.
			sendBroadcast(new Intent("relogin"));
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * intent中带有账号信息时直接登录，否则按自动登录设置处理
	 */
	final void handleIntentLogin() {

        Bundle bd = this.getIntent().getExtras();

        // Account extras take priority over the auto-login setting; a missing or empty jdAccount
        // falls through to the else branch.
        if (bd != null
                && !TextUtils.isEmpty(bd.getString("jdAccount"))) {

            LogUtil.d(logTag, "----pin:"+bd.getString("pin"));
			JdHelpApp.pin = bd.getString("pin");
			JdHelpApp.wsKey = bd.getString("tgt");
			// Expects a sid extra alongside jdAccount; its dashes are stripped as in onLoginReady.
			JdHelpApp.sessionId=bd.getString("sid").replace("-", "");
			userName = bd.getString("jdAccount");
			InstallRepairConfig.userName = userName;

            // Saving the account lets onLoginReady reuse it on a later auto-login.
            PreferenceHelper.getPreferences().edit().putString("app_username", userName).commit();
                    final LoginManage manage = new LoginManage(this, handler4);
                    JdHelpApp.enabled=true;
                    manage.login(userName);

            }  else {
            autoLogin = PreferenceHelper.getPreferences().getBoolean("isAutoLogin",
                    false);
            LogUtil.d(logTag, "=====isAutoLogin===" + autoLogin);
            if (!autoLogin) {
                startActivity(new Intent(WelcomeActivity.this,
                        LoginActivity.class));
                WelcomeActivity.this.finish();
            } else {
                // This activity is passed as the AutoLoginCallback.
                AuthorizeMatchUtils.checkAutoLogin(loginHelper, this);
            }
        }
    }
}
