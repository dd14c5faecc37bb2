/*
 * Shows a notice's title, time and content from the launching intent, and makes the link label
 * open `NoticeMessageUrlActivity`. That page receives the notice title and its publish URL. Both
 * values are kept in fields because the click happens after `initData` has run.
 */
package com.jd.mrd.jdhelp.tc.function.returngoodmessage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.tc.R;

public class NoticeMessageInfoActivity extends BaseActivity {
    private TextView titleView;
    private TextView timeView;
    private TextView contentView;
    private TextView urlView;
    /**
     * Set in `initData` and read later by the link click listener.
     */
    private String publishUrl = "";
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_messgae_info_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle b) {
        titleView = (TextView) findViewById(R.id.message_title_tv);
        timeView = (TextView) findViewById(R.id.message_time_tv);
        contentView = (TextView) findViewById(R.id.message_content_tv);
        urlView = (TextView) findViewById(R.id.tv_url_title);

    }

    @Override
    public void initData(Bundle b) {
        setBarTitel("消息详情");
        setBackBtn();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        String time = intent.getStringExtra("time");
        String content = intent.getStringExtra("content");
        // Replaces the empty default with the extra, which is null when the sender did not supply
        // it.
        publishUrl = intent.getStringExtra("publishUrl");
        titleView.setText(title);
        timeView.setText(time);
        contentView.setText(content);
    }

    @Override
    public void setListener() {
        urlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NoticeMessageInfoActivity.this, NoticeMessageUrlActivity.class);
                // Prefixing "" turns a null title into the text "null" for the web page's bar
                // title.
                intent.putExtra("title", "" + title);
                intent.putExtra("publishUrl", publishUrl);
                startActivity(intent);
            }
        });
    }
}
