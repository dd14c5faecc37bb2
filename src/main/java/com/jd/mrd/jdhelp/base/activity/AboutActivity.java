package com.jd.mrd.jdhelp.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.util.AppInfoUtil;

/***
 * @ClassName: AboutActivity
 * @Description: 关于页面
 */

public class AboutActivity extends BaseActivity {

	/** 当前软件版本 **/
	private TextView versionView;

	/***
	 * @Title: showAppVersion
	 * @Description: 显示当前版本
	 * @return void 返回类型
	 */
	public void showAppVersion() {
		setTitleText("关于");
		initBackButton();
		// The version name is formatted into the pg_more_help_lb_version string resource, then
		// prefixed with "当前版本 ".
		String app_version = getResources().getString(R.string.pg_more_help_lb_version,  AppInfoUtil.getVersionName(this));
		versionView.setText("当前版本 " + app_version);
	}

	/***
	 * @Title: findViews
	 * @Description: 获取控件
	 * @return void 返回类型
	 */
	public void findViews() {
		versionView = (TextView) findViewById(R.id.txt_appversion);
	}

	/**
	 * @see com.jd.mrd.jdhelp.base.activity.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tc_about);
		// findViews must run before showAppVersion, because showAppVersion writes into
		// versionView, which stays null until findViews assigns it.
		findViews();
		showAppVersion();
	}

}
