/*
 * A list adapter shows one row per survey, with its title and publish date. Tapping a row's button
 * opens that survey in SurveyShowActivity, carrying the user's login. The tap stores the row
 * position and its URL in adapter fields. jumpToSurvey then requests a jump token through the
 * shared callback. When the token arrives, the callback reads those same fields back. As a result,
 * it always uses whichever row was tapped last.
 */
package com.jd.mrd.jdhelp.site.survey.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.las.jdams.phone.info.research.ResearchResponseInfo;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.survey.activity.SurveyShowActivity;
import com.tencent.stat.StatService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import jd.wjlogin_sdk.common.WJLoginHelper;
import jd.wjlogin_sdk.common.listener.OnReqJumpTokenCallback;
import jd.wjlogin_sdk.model.FailResult;

public class SurveyAdapter extends BaseAdapter {
    private List<ResearchResponseInfo> researchList;
    private LayoutInflater inflater;
    Context context;
    // 点击调研  URL
    String url;
    public WJLoginHelper loginHelper;

    // 点击的条目位置
    private int selectedPosition = 0;

    public SurveyAdapter(Context context, List<ResearchResponseInfo> researchList, WJLoginHelper loginHelper) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.researchList = researchList;
        this.loginHelper = loginHelper;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows instead of failing.
        return (null != researchList) ? researchList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return researchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Row views are recycled. Only a new view is inflated and given a holder; a reused view
        // brings its holder back through its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_site_survey_item, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.uploadTimeView = (TextView) convertView.findViewById(R.id.uploadTime);
            holder.toCompleteView = (ImageView) convertView.findViewById(R.id.to_complete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleView.setText(researchList.get(position).getTitle());
        holder.uploadTimeView.setText("发布时间："+formatUpdateTime(researchList.get(position).getUpdateTime()));

        // 点击跳转调研
        holder.toCompleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                StatService.trackCustomKVEvent(context, "jdhelp_survey_gotodo", null);

                // Both fields must be set before jumpToSurvey, because it and the callback read
                // them rather than taking arguments.
                selectedPosition = position;
                url=researchList.get(position).getUrl();
                jumpToSurvey();
            }
        });
        return convertView;
    }

    public final class ViewHolder {
        TextView titleView;
        TextView uploadTimeView;
        ImageView toCompleteView;
    }

    /**
     * One callback is shared by all rows. On success the page URL is newUrl + "?wjmpkey=" + token
     * + "&to=" + url encoded as a query value. For example, N, T and U give "N?wjmpkey=T&to=" followed by encoded U.
     */
    OnReqJumpTokenCallback jumpTokenCallback = new OnReqJumpTokenCallback() {
        @Override
        public void onSuccess(String newUrl, String token) {

            JDLog.log("SurveyAdapter", "====App带登录态调H5页面  返回成功 onSuccess====" + "url：" + url + "    newUrl：" + newUrl);

            Intent intent = new Intent(context, SurveyShowActivity.class);
            // The extra key is used exactly as written here.
            intent.putExtra("titel", researchList.get(selectedPosition).getTitle());
            intent.putExtra("url", newUrl + "?wjmpkey=" + token + "&to=" + Uri.encode(url));
            context.startActivity(intent);

        }

        @Override
        public void onError(String errMsg) {
            // Errors and failures are only logged, so no page opens and the user gets no message.
            JDLog.log("SurveyAdapter", "====App带登录态调H5页面  返回错误 onError====" + errMsg);
        }

        @Override
        public void onFail(FailResult mFailResult) {
            JDLog.log("SurveyAdapter", "====App带登录态调H5页面  返回失败 onFail====" + mFailResult.getMessage());
        }
    };

    // 跳转页面
    public void jumpToSurvey() {
        // Any exception from building the JSON or sending the request is logged and swallowed.
        try {
            JSONObject tokenJson = new JSONObject();
            tokenJson.put("action", "to");
            // The token request body is {"action":"to","to":url}, built from the URL of the last
            // tapped row.
            tokenJson.put("to", url);
            loginHelper.reqJumpToken(tokenJson.toString(), jumpTokenCallback);
        } catch (Exception e) {
            JDLog.log("SurveyAdapter", "====App带登录态调H5页面  异常====" + e);
        }
    }

    /**
     * FUNCTION:格式化 更新时间为 yyyy/MM/dd
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatUpdateTime(Date date) {
        // A new formatter is made on each call, so no formatter instance is shared between calls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        return sdf.format(date);
    }
}
