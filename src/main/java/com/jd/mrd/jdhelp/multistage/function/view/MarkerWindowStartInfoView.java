/*
 * Info window for the route's start marker that shows when delivery begins. setStartTime formats
 * the given millis as yyyy-MM-dd HH:mm followed by a fixed suffix, and uses the current time when
 * the value is 0 or negative.
 */
package com.jd.mrd.jdhelp.multistage.function.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.common.util.DateUtil;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.multistage.R;

/**
 * 自定义的起点内容信息
 */
public class MarkerWindowStartInfoView extends LinearLayout {

    private TextView startTimeView;

    private BaseActivity activity;

    public MarkerWindowStartInfoView(BaseActivity activity) {
        this(activity, null);
        this.activity = activity;
    }

    public MarkerWindowStartInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MarkerWindowStartInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.multistage_activity_dispatch_start_marker_info, this);

        // Holds the formatted start time; setStartTime is the only writer.
        startTimeView = (TextView) findViewById(R.id.tv_dispatch_marker_start_time);
    }

    public MarkerWindowStartInfoView setStartTime(long time) {
        // A time of 0 or below falls back to System.currentTimeMillis(), so the label shows the
        // current minute.
        String value = DateUtil.formatDate(Long.valueOf(time > 0 ? time : System.currentTimeMillis()),
            "yyyy-MM-dd HH:mm");
        StringBuilder builder = new StringBuilder();
        // If DateUtil returns an empty string, the text view keeps its previous content.
        if (!TextUtils.isEmpty(value)) {
            builder.append(value).append(" 开始配送");
            startTimeView.setText(builder.toString());
        }
        return this;
    }
}
