/*
 * Login screen. onCreate builds the app configuration and a shared WJLoginHelper, then binds the
 * input views and the login button. A click goes through LoginClickListener to performLogin, which
 * checks both fields, hashes the password with MD5.encrypt32 and hands the username, the hash and
 * a LoginCallback to the helper. The HttpCallback methods open the main menu and finish on
 * success, and only log on error. validateUser is a separate static call that sends a request to
 * the login/userValidate path with the caller's callback.
 */
package com.jd.mrd.jdmobileeclp.function.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ja.analytics.AnalyticsAgent;
import com.jd.mrd.jdmobileeclp.AppConfig;
import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.StringRes;
import com.jd.mrd.jdmobileeclp.function.mainmenu.activity.MainMenuActivity;
import com.jd.mrd.jdmobileeclp.http.HttpCallback;
import com.jd.mrd.jdmobileeclp.http.HttpExecutor;
import com.jd.mrd.jdmobileeclp.http.HttpRequest;
import com.jd.mrd.jdmobileeclp.util.AppInfo;
import com.jd.mrd.jdmobileeclp.util.LogUtils;

import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.util.MD5;

public class LoginActivity extends Activity implements HttpCallback {
	/**
	 * 用户名输入框.
	 */
	private EditText usernameInput;
	/**
	 * 密码输入框.
	 */
	private EditText passwordInput;
	/**
	 * 登录按钮.
	 */
	private Button loginButton;
	/***
	 * 显示版本信息.
	 */
	private TextView versionText;
	/***
	 * 占位符.
	 */
	private final String placeholder = "";
	private static String lastUser = null;
	/**
	 * 登陆错误的次数.
	 */
	int failureCount = 0;
	private Handler handler = new Handler();

	/**
	 * Static, so the helper outlives any one activity instance; onCreate replaces it each time the
	 * activity is created.
	 */
	static WJLoginHelper loginHelper;
	OnLoginCallback loginCallback;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		LogUtils.debug("LoginActivity", "-----------destroy");
		super.onDestroy();
	}

	@Override
	public void onCancel() {
	}

	/**
	 * 登陆成功的信息.
	 */
	@Override
	public void onSuccess(Object result, String method) {
		// finish removes the login screen from the back stack, so pressing Back from the main menu
		// does not return here.
		startActivity(new Intent(LoginActivity.this, MainMenuActivity.class));
		finish();

	}

	/**
	 * 登陆错误的数据.
	 */
	@Override
	public void onError(String message) {
		LogUtils.info("LoginActivity", "-------onError:" + message);

	}

	/**
	 * 初始化视图.
	 */
	public void initViews() {
		Log.d("LoginActivity", "findViewById");
		this.usernameInput = (EditText) findViewById(IdRes.et_login_input_user);
		// Puts the cursor after any text already in the username field.
		usernameInput.setSelection(usernameInput.length());
		this.passwordInput = (EditText) findViewById(IdRes.et_login_input_password);
		this.loginButton = (Button) findViewById(IdRes.btn_login_commit);
		this.versionText = (TextView) findViewById(IdRes.tv_login_version);
		// Shows the version name formatted into the version string resource, with " beta"
		// appended.
		versionText.setText(getResources().getString(
				StringRes.eclp_pg_more_help_lb_version,
				AppInfo.getVersionName(this))
				+ " beta");
	}

	/**
	 * 绑定监听事件.
	 */
	public void bindListeners() {
		this.loginButton.setOnClickListener(new LoginClickListener(this));
	}

	/**
	 * Sends a request with no added parameters to a fixed base URL; the outcome goes to the
	 * callback passed in.
	 */
	public static void validateUser(Context context, HttpCallback callback) {
		HttpRequest request = new HttpRequest();
		request.setBaseUrl("http://service.example/service/");
		request.setPath("login/userValidate");
		HttpExecutor.execute(request, context, callback);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.info("LoginActivity", "-------onResume");
		setContentView(LayoutRes.eclp_activity_login);
		new AppConfig(getApplication());
		loginHelper = new WJLoginHelper(getApplicationContext(), AppConfig.getClientInfo());
		loginHelper.SetDevleop(false);
		loginHelper.createGuid();
		loginHelper.reportAppStatus((byte) 1);
		// initViews finds loginButton before bindListeners attaches the click listener to it.
		// Reversing the two calls would dereference a null button.
		initViews();
		bindListeners();
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.info("LoginActivity", "-------onResume");
		AnalyticsAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.info("LoginActivity", "-------onResume");
		AnalyticsAgent.onPause(this);
	}

	/**
	 * 校验输入后使用用户名和密码登录.
	 */
	final void performLogin() {
		Log.d("LoginActivity", "点击登录操作");

		final String username = this.usernameInput.getText().toString();

		final String password = this.passwordInput.getText().toString();

		// 用户名为空
		if (username == null || ("".equals(username))) {
			Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
		} else if (password == null || ("".equals(password))) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
		} else {
			// Only the MD5.encrypt32 result of the password goes to the helper, together with a
			// new LoginCallback kept in loginCallback.
			String pwd = MD5.encrypt32(password);
			loginCallback = new LoginCallback(LoginActivity.this);
			loginHelper.JDLoginWithPassword(username, pwd, null, false, loginCallback);
		}
	
	}




	// 登录按钮点击监听器
	static class LoginClickListener implements OnClickListener {

		/**
		 * Holds the activity so that a click can call its package-private performLogin.
		 */
		private LoginActivity activity;

		public LoginClickListener(LoginActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			this.activity.performLogin();
		}
	}

}
