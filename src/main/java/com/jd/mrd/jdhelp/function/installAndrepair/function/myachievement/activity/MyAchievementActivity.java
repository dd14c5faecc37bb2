/*
 * Shows the current user's order counts. During onCreate the view lookup ends by sending one
 * network request for both the weekly and the monthly breakdown, and the header is then set up
 * with a back button, a title and the configured user name. The response comes back through
 * onSuccessCallBack. That method checks the tag, writes the overall totals with a "单" suffix and
 * fills either the week row or the month row from each RecordCount, depending on its type.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myachievement.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.RequestBean;
import com.jd.mrd.jdhelp.function.installAndrepair.config.InstallRepairConfig;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myachievement.modle.BusinessRecord;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myachievement.modle.RecordCount;
import com.jd.mrd.network_common.request.RequestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyAchievementActivity extends BaseActivity {
    /**
     * The request carries this bare tag, but the callback matches it only after
     * InstallRepairConfig.getTagPrefix() has been prepended, so the response tag is expected to
     * arrive with that prefix.
     */
    private String recordTag = "getMineRecord";
    private TextView totalTv, installTotalTv, forcleanTotalTv, aftermarketTotalTv;
    private TextView weekTv, weekInstallCountTv, weekAftermarketCountTv, weekForcleanCountTv;
    private TextView monthTv, monthInstallCountTv, monthAftermarketCountTv, monthForcleanCountTv;
    private TextView userNameTv;
    private Map<String, Object> requestParams;

    /**
     * A fresh parameter map is built on each call. Because the RequestBean is typed with
     * BusinessRecord.class, onSuccessCallBack can cast its result to BusinessRecord.
     */
    private void requestRecords(String type) {
        requestParams = new HashMap<String, Object>();
        requestParams.put("method", "getMineRecord4OpenSevV3");
        requestParams
                .put("service", "com.jd.las.im.appserver.service.me.RecordService");
        // The type is a comma-joined list of RecordType values; the only caller passes
        // "weekly,month".
        requestParams.put("Type", type);

        RequestBean request = new RequestBean(BusinessRecord.class);
        request.setBodyMap(requestParams);
        request.setTag(recordTag);

        // Registering this activity as the callback is what routes the response into
        // onSuccessCallBack.
        request.setCallBack(this);
        RequestSender.send(request, this);
    }

    public void redirectToLogin() {
        initBackButton();
        setTitleText("我的战绩");
        userNameTv.setText(InstallRepairConfig.userName);
    }


    public void bindClickListeners() {

    }

    public void getFocusedEditText() {
        userNameTv = (TextView) findViewById(R.id.user_name_tv);
        totalTv = (TextView) findViewById(R.id.total_tv);
        installTotalTv = (TextView) findViewById(R.id.install_total_tv);
        aftermarketTotalTv = (TextView) findViewById(R.id.aftermarket_total_tv);
        forcleanTotalTv = (TextView) findViewById(R.id.forclean_total_tv);
        weekTv = (TextView) findViewById(R.id.week_tv);
        weekInstallCountTv = (TextView) findViewById(R.id.week_install_count_tv);
        weekAftermarketCountTv = (TextView) findViewById(R.id.week_aftermarket_count_tv);
        weekForcleanCountTv = (TextView) findViewById(R.id.week_forclean_count_tv);
        monthForcleanCountTv = (TextView) findViewById(R.id.month_forclean_count_tv);
        monthTv = (TextView) findViewById(R.id.month_tv);
        monthInstallCountTv = (TextView) findViewById(R.id.month_install_count_tv);
        monthAftermarketCountTv = (TextView) findViewById(R.id.month_aftermarket_count_tv);
        // The request is sent only after every result TextView has been found, so the callback
        // never writes to an unassigned view. The argument is built from the enum values, giving
        // "weekly,month".
        requestRecords(RecordCount.RecordType.weekly.getValue()+","+RecordCount.RecordType.month.getValue());
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.install_repair_my_achievement_activity);
        getFocusedEditText();
        redirectToLogin();
        bindClickListeners();
    }


    @Override
    public <T> void onSuccessCallBack(T success, String tag) {
        super.onSuccessCallBack(success, tag);
        // toString is called before the tag check, so a null result throws here for any tag.
        Log.i("info", recordTag + "===========" + success.toString());
        if ((InstallRepairConfig.getTagPrefix() + recordTag).equals(tag)) {
            BusinessRecord businessRecord = (BusinessRecord) success;
            // The list must not be null for the loop below. An empty list leaves the week and
            // month views unchanged.
            ArrayList<RecordCount> recordCounts = businessRecord.getRecordCounts();
            // String concatenation turns "12" into "12单" and a null total into "null单".
            totalTv.setText(businessRecord.getTotal() + "单");
            installTotalTv.setText(businessRecord.getTotalInstall() + "单");
            aftermarketTotalTv.setText(businessRecord.getTotalaftermarket() + "单");
            forcleanTotalTv.setText(businessRecord.getTotalClean() + "单");
            for (RecordCount recordCount : recordCounts) {
                // valueOf matches constant names exactly. A "year" entry falls through to default
                // and is ignored, while an unknown type string throws IllegalArgumentException and
                // a null one throws NullPointerException.
                switch (RecordCount.RecordType.valueOf(recordCount.getType())) {
                    case weekly:
                        weekTv.setText(recordCount.getTotalAmount());
                        weekInstallCountTv.setText(recordCount.getInstallAmount());
                        weekAftermarketCountTv.setText(recordCount.getAftermarketAmount());
                        weekForcleanCountTv.setText(recordCount.getCleanAmount());
                        break;
                    case month:
                        monthTv.setText(recordCount.getTotalAmount());
                        monthInstallCountTv.setText(recordCount.getInstallAmount());
                        monthAftermarketCountTv.setText(recordCount.getAftermarketAmount());
                        monthForcleanCountTv.setText(recordCount.getCleanAmount());
                        break;
                    default:
                        break;

                }

            }
        }
    }

}
