/*
 * Displays one message's title, time and content, taken from the intent extras "title", "time" and
 * "content" that MessageListActivity supplies. The three text views are bound in
 * getFocusedEditText before redirectToLogin fills them.
 */
package com.jd.mrd.jdhelp.function.tc.returngoodmessage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;

public class MessageInfoActivity extends BaseActivity {

	private TextView titleView5;
	private TextView timeView;
	private TextView contentView;

	public void redirectToLogin() {
		setTitleText("消息详情");
		initBackButton();
		// A missing extra comes back from getStringExtra as null, which TextView.setText shows as
		// empty text.
		Intent intent = MessageInfoActivity.this.getIntent();

		String title = intent.getStringExtra("title");

		String time = intent.getStringExtra("time");

		String content = intent.getStringExtra("content");

		titleView5.setText(title);
		timeView.setText(time);
		contentView.setText(content);
	}

	public void initListeners() {

	}

	public void getFocusedEditText() {
		titleView5 = (TextView) findViewById(R.id.message_title_tv);
		timeView = (TextView) findViewById(R.id.message_time_tv);
		contentView = (TextView) findViewById(R.id.message_content_tv);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tc_messgae_info_layout);
		getFocusedEditText();
		redirectToLogin();
		initListeners();
	}

}
