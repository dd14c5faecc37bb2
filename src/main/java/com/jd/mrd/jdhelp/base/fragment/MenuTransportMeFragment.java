/*
 * Settings screen for the logged-in user. onCreateView inflates the layout, then calls initViews,
 * refreshUserInfo and bindClickListeners in that order, because the last two use the view fields
 * that initViews sets. The feedback and about rows open their activities. The update row gives a
 * LoginTask this fragment as its UpdateCallback, along with the shared handler. The logout row
 * asks for confirmation first. updateComplete hands its follow-up to that handler.
 */
package com.jd.mrd.jdhelp.base.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.AboutActivity;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.base.activity.FeedBackActivity;
import com.jd.mrd.jdhelp.function.login.activity.LoginTask;
import com.jd.mrd.jdhelp.function.login.activity.UpdateCallback;
import com.jd.mrd.jdhelp.util.PreferenceHelper;

public class MenuTransportMeFragment extends BaseFragment implements
		OnClickListener,UpdateCallback {

	private View rootView;
	private RelativeLayout feedbackLayout, logoutLayout, updateLayout,
			aboutLayout;
	private TextView userNameText, userLabel;
	private String tag = getClass().getSimpleName();
	private SeekBar downloadSeekBar;
	private TextView downloadProgressTip;
	private RelativeLayout titleLayout;
	/**
	 * Created when the fragment is constructed, so it is bound to the looper of that thread; the
	 * same instance goes to LoginTask and carries the updateComplete work.
	 */
	Handler handler = new Handler();

	// 填充登陆用户信息
	public void refreshUserInfo() {

		// Hides the title bar included in this layout.
		titleLayout.setVisibility(View.GONE);
		userLabel.setText("当前用户");
		// If no app_username is stored, the default "" leaves the name blank instead of showing
		// null.
		String username = PreferenceHelper.getPreferences().getString(
				"app_username", "");
		userNameText.setText(username);

	}

	public void bindClickListeners() {

		feedbackLayout.setOnClickListener(this);
		logoutLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);

	}

	public void initViews() {
		// 初始化View
		titleLayout = (RelativeLayout) rootView.findViewById(R.id.ic_titel);
		feedbackLayout = (RelativeLayout) rootView.findViewById(
				R.id.lv_feedback);
		logoutLayout = (RelativeLayout) rootView.findViewById(R.id.lv_logout);
		updateLayout = (RelativeLayout) rootView
				.findViewById(R.id.lv_tc_set_update);
		aboutLayout = (RelativeLayout) rootView.findViewById(R.id.lv_about);
		userNameText = (TextView) rootView
				.findViewById(R.id.tv_tc_me_user_name);

		userLabel = (TextView) rootView.findViewById(R.id.user_name);

		downloadSeekBar = (SeekBar) rootView
				.findViewById(R.id.welcome_download_seekbar);
		downloadProgressTip = (TextView) rootView
				.findViewById(R.id.welcome_download_progress_tip_tv);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		// One Intent is built for every click, but only the feedback and about branches use it.
		Intent intent = new Intent();
		switch (v.getId()) {

		case R.id.lv_feedback:
			intent.setClass(hostActivity, FeedBackActivity.class);
			startActivity(intent);
			break;
		case R.id.lv_about:
			intent.setClass(hostActivity, AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.lv_tc_set_update:
			// Passing this registers the fragment as the UpdateCallback, so the task reports back
			// through updateComplete.
			LoginTask task = new LoginTask(this, hostActivity, handler, false);
			task.checkUpdate();
			break;
		case R.id.lv_logout:
			// project_no is cleared only when the user confirms the logout.
			final DialogInterface.OnClickListener confirmListener = new LogoutConfirmListener(this);

			new AlertDialog.Builder(hostActivity).setTitle("提示")
					.setMessage("是否要退出应用？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// commit writes synchronously, so project_no is already empty by the
							// time the confirm listener runs.
							PreferenceHelper.getPreferences().edit()
									.putString("project_no", "").commit();
							confirmListener.onClick(dialog, which);
						}
					})
					.setNegativeButton("取消", new LogoutCancelListener(this)).show();
			break;

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_menu_transport_me, container, false);

		// Order matters: refreshUserInfo and bindClickListeners dereference fields that are null
		// until initViews runs.
		initViews();
		refreshUserInfo();
		bindClickListeners();

		return rootView;
	}


	@Override
	public void updateComplete() {
		
		// Posting makes the follow-up run on the handler's looper thread rather than on whichever
		// thread invoked updateComplete.
		handler.post(new UpdateCompleteRunnable(this));
		
	}

	
}
