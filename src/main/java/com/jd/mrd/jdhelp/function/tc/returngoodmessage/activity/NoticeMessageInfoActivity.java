/*
 * Shows a notice's title, time and content from intent extras, and keeps the title and the
 * "publishUrl" extra in package-visible fields after onCreate. The link view gets a
 * UrlClickListener built with this activity. Setup runs getFocusedEditText, then redirectToLogin,
 * then initListeners, so the views exist before they are filled or wired.
 */
package com.jd.mrd.jdhelp.function.tc.returngoodmessage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;

public class NoticeMessageInfoActivity extends BaseActivity {

	private TextView titleView6;
	private TextView timeView;
	private TextView contentView;
	private TextView urlTitleView;

	/**
	 * Both start empty and are overwritten with the extras in redirectToLogin; a missing extra
	 * makes them null.
	 */
	String publishUrl = "";

	String title = "";

	public void redirectToLogin() {
		setTitleText("消息详情");
		initBackButton();
		Intent intent = NoticeMessageInfoActivity.this.getIntent();
		title = intent.getStringExtra("title");
		String time = intent.getStringExtra("time");
		String content = intent.getStringExtra("content");
		publishUrl = intent.getStringExtra("publishUrl");
		titleView6.setText(title);
		timeView.setText(time);
		contentView.setText(content);
	}

	public void initListeners() {
		urlTitleView.setOnClickListener(new UrlClickListener(
				NoticeMessageInfoActivity.this));
	}

	public void getFocusedEditText() {
		titleView6 = (TextView) findViewById(R.id.message_title_tv);
		timeView = (TextView) findViewById(R.id.message_time_tv);
		contentView = (TextView) findViewById(R.id.message_content_tv);
		urlTitleView = (TextView) findViewById(R.id.tv_url_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_messgae_info_layout);
		getFocusedEditText();
		redirectToLogin();
		initListeners();
	}

}
