/*
 * Shows the personal settings screen, whose title and visible rows depend on the stored
 * project_no, and sends taps on its rows to feedback, about, an update check or logout. projectNo
 * is read once when the activity object is built, so a later change to the preference shows only
 * in a new instance. The update row starts a LoginTask check with this activity as the
 * UpdateCallback; updateComplete is empty here. Logout asks for confirmation and, on 确定, clears
 * project_no before LogoutPositiveListener runs.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.login.activity.LoginTask;
import com.jd.mrd.jdhelp.function.login.activity.UpdateCallback;
import com.jd.mrd.jdhelp.util.PreferenceHelper;

/**
 * <p>
 * 个人设置界面
 */
public class MeTcActivity extends BaseActivity implements UpdateCallback {

	private TextView downloadProgressText;
	private SeekBar downloadSeekBar;

	private RelativeLayout feedbackLayout; // 意见反馈栏
	private RelativeLayout logoutLayout;// 退出登录
	private RelativeLayout updateLayout;// 版本更新
	private RelativeLayout aboutLayout;// 关于

	private TextView userNameText;

	private String tag = getClass().getSimpleName();

	private Handler handler2 = new Handler();

	/**
	 * A missing key gives "", which matches no branch in initView and so leaves the title unset.
	 */
	private String projectNo = PreferenceHelper.getPreferences().getString("project_no",
			"");

	/**
	 * 初始化界面
	 */
	public void initView() {
		initBackButton();
		// "tc" shows the user-name row, while "installAndrepair" and "site" hide it;
		// "installAndrepair" is the only value that titles the screen 设置.
		if (projectNo.equals("tc")) {
			setTitleText("我");
		}
		else if (projectNo
				.equals("installAndrepair")) {
			setTitleText("设置");
			findViewById(R.id.user_name).setVisibility(View.GONE);
		}
		else if (projectNo.equals("site")) {
			setTitleText("我");
			findViewById(R.id.user_name).setVisibility(View.GONE);
		}
		// Runs for every project value; an empty string is shown when no username is stored.
		userNameText.setText(PreferenceHelper.getPreferences().getString("app_username", ""));
	}

	public void bindClickListeners() {
		feedbackLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
	}

	public void findViews() {
		feedbackLayout = (RelativeLayout) findViewById(R.id.lv_feedback);
		logoutLayout = (RelativeLayout) findViewById(R.id.lv_logout);
		updateLayout = (RelativeLayout) findViewById(R.id.lv_tc_set_update);
		aboutLayout = (RelativeLayout) findViewById(R.id.lv_about);
		userNameText = (TextView) findViewById(R.id.tv_tc_me_user_name);
		downloadSeekBar = (SeekBar) findViewById(R.id.welcome_download_seekbar);
		downloadProgressText = (TextView) findViewById(R.id.welcome_download_progress_tip_tv);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int clickedId = v.getId();
		Intent intent = new Intent();

		if (clickedId == R.id.lv_feedback) {
			intent.setClass(MeTcActivity.this, FeedBackActivity.class);
			startActivity(intent);
		}
		else if (clickedId == R.id.lv_about) {
			intent.setClass(MeTcActivity.this, AboutActivity.class);
			startActivity(intent);
		}
		else if (clickedId == R.id.lv_tc_set_update) {
			// Each tap creates a new LoginTask, passing this activity as the UpdateCallback along
			// with handler2.
			new LoginTask(MeTcActivity.this, this, handler2, false).checkUpdate();
		}
		else if (clickedId == R.id.lv_logout) {

			// project_no is cleared only when the user confirms with 确定.
			final DialogInterface.OnClickListener logoutListener = new LogoutPositiveListener(this);

			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("是否要退出应用？")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// commit writes synchronously, so the cleared project_no is
									// already stored when the logout listener runs.
									PreferenceHelper.getPreferences().edit().putString("project_no", "")
											.commit();
									logoutListener.onClick(dialog, which);
								}
							}
					)
					.setNegativeButton("取消",
							new LogoutNegativeListener(this)
					).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me_tc);
		findViews();
		initView();
		bindClickListeners();
	}

	@Override
	public void updateComplete() {
	}

}
