/*
 * Shows today's order and deliver counts in a report header, each with its percent change against
 * yesterday, an up or down arrow and a matching text colour. requestTitle sends a request tagged
 * "title". onSuccessCallBack parses one MyReportTitleDto from the result JSON and passes it to
 * showTitleData, which fills the views looked up in onContentReady. Those views must be found
 * before any response is shown.
 */
package com.jd.mrd.jdhelp.integration.myreport.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.integration.R;
import com.jd.mrd.jdhelp.integration.base.AbsBaseFragment;
import com.jd.mrd.jdhelp.integration.util.IntegrationRequestControl;
import com.jd.mrd.jdhelp.integration.myreport.util.RatioCalculator;
import com.jd.mrd.jdhelp.integration.myreport.bean.MyReportResponse;
import com.jd.mrd.jdhelp.integration.myreport.bean.MyReportTitleDto;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.text.DecimalFormat;

public class MyReportTitleDataFragment extends AbsBaseFragment {
    TextView orderNumView;
    TextView orderPercentView;
    TextView deliverNumView;
    TextView deliverPercentView;
    ImageView todaySoImage;
    ImageView todayDeliverImage;


    @Override
    protected int getContentLayout() {
        return R.layout.integration_myreport_header;
    }

    @Override
    protected void onContentReady(Bundle savedInstanceState, View parentView) {
        // State 65283 is set before the views are looked up, so the header counts as loaded at
        // once and changes state only when a response arrives.
        setState(65283);
        orderNumView = (TextView) parentView.findViewById(R.id.tv_order_num);
        orderPercentView = (TextView) parentView.findViewById(R.id.tv_order_percent);
        deliverNumView = (TextView) parentView.findViewById(R.id.tv_deliver_num);
        deliverPercentView = (TextView) parentView.findViewById(R.id.tv_deliver_percent);
        todaySoImage = (ImageView) parentView.findViewById(R.id.today_so);
        todayDeliverImage = (ImageView) parentView.findViewById(R.id.today_deliver);
    }

    /**
     * Changes the passed dto: any blank count is replaced with "0" on the dto itself before
     * parsing.
     */
    public void showTitleData(MyReportTitleDto myReportTitleDto) {
        // The raw counts are shown before blanks are replaced, so an empty count shows as empty
        // text rather than 0.
        orderNumView.setText(myReportTitleDto.getTodaySoNum());
        deliverNumView.setText(myReportTitleDto.getTodayDeliverNum());
        if (TextUtils.isEmpty(myReportTitleDto.getTodaySoNum())) {
            myReportTitleDto.setTodaySoNum("0");
        }
        if (TextUtils.isEmpty(myReportTitleDto.getTodayDeliverNum())) {
            myReportTitleDto.setTodayDeliverNum("0");
        }
        if (TextUtils.isEmpty(myReportTitleDto.getYesterdaySoNum())) {
            myReportTitleDto.setYesterdaySoNum("0");
        }
        if (TextUtils.isEmpty(myReportTitleDto.getYesterdayDeliverNum())) {
            myReportTitleDto.setYesterdayDeliverNum("0");
        }

        int todayNum = 0;
        int todayDelNum = 0;
        int yesterdayNum = 0;
        int yesterdayDelNum = 0;

        // Parsing stops at the first failure, which leaves that value and every later one at 0
        // while earlier ones keep what they parsed. If yesterdaySoNum is "abc", todayNum and
        // todayDelNum parse but both yesterday counts stay 0.
        try {
            todayNum = Integer.valueOf(myReportTitleDto.getTodaySoNum());
            todayDelNum = Integer.valueOf(myReportTitleDto.getTodayDeliverNum());
            yesterdayNum = Integer.valueOf(myReportTitleDto.getYesterdaySoNum());
            yesterdayDelNum = Integer.valueOf(myReportTitleDto.getYesterdayDeliverNum());
        } catch (Exception e) {
            // 解析失败的数值按 0 处理
        }
        double orderPercent = 100;
        // With yesterday at 0, the change is 0 when today is also 0 and a flat 100 otherwise. Else
        // it is (today - yesterday) / yesterday times 100: today 15 and yesterday 10 pass (5, 10,
        // 2), and a ratio of 0.5 gives 50.
        if (yesterdayNum == 0) {
            if (todayNum == 0) {
                orderPercent = 0;
            }else {
                orderPercent = 100;
            }
        } else {
            orderPercent = (double) RatioCalculator.divide((todayNum - yesterdayNum), yesterdayNum, 2) * 100;
        }
        // The same rule as the order percent, applied to the deliver counts.
        double deliverPercent = 100;
        if (yesterdayDelNum == 0){
            if (todayDelNum == 0){
                deliverPercent = 0;
            }else {
                deliverPercent = 100;
            }
        }else {
            deliverPercent = (double)RatioCalculator.divide((todayDelNum - yesterdayDelNum),yesterdayDelNum,2) * 100;
        }
        // Only a strictly positive change gets the up arrow; a zero or negative change shares the
        // down arrow and the other colour.
        if (orderPercent > 0) {
            todaySoImage.setBackgroundResource(R.drawable.integration_up_arrow);
            orderPercentView.setTextColor(Color.parseColor("#FFFF7979"));
        } else {
            todaySoImage.setBackgroundResource(R.drawable.integration_down_arrow);
            orderPercentView.setTextColor(Color.parseColor("#FF7BC26E"));
        }
        if (deliverPercent > 0) {
            todayDeliverImage.setBackgroundResource(R.drawable.integration_up_arrow);
            deliverPercentView.setTextColor(Color.parseColor("#FFFF7979"));
        } else {
            todayDeliverImage.setBackgroundResource(R.drawable.integration_down_arrow);
            deliverPercentView.setTextColor(Color.parseColor("#FF7BC26E"));
        }
        // The pattern keeps at least one integer digit and exactly two decimals, so 50 prints as
        // 50.00 and 0 as 0.00.
        DecimalFormat df = new DecimalFormat("###############0.00");
        orderPercentView.setText(df.format(orderPercent) + "%");
        deliverPercentView.setText(df.format(deliverPercent) + "%");
    }

    public void requestTitle(String id) {
        // Only id is passed, with the fixed tag "title"; the answer comes back through
        // onSuccessCallBack.
        IntegrationRequestControl.requestReportByDate(mActivity, id, "title", this);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String methodName) {
        super.onSuccessCallBack(t, methodName);
        // The suffix ends with the same "title" text requestTitle passes; any other response stops
        // after the base-class call.
        if (methodName.endsWith("getEclpReportDatatitle")) {
            JDLog.debug("MyReportTitleDataFragment", "onSuccessCallBack==" + t);
            MyReportResponse myReportResponse = (MyReportResponse) t;
            if (TextUtils.isEmpty(myReportResponse.getResultJson())) {
                setState(65282);
                return;
            }
            MyReportTitleDto myReportTitleDto = MyJSONUtil.parseObject(myReportResponse.getResultJson(), MyReportTitleDto.class);
            // A null parse result sets state 65282 instead of showing data.
            if (myReportTitleDto != null) {
                showTitleData(myReportTitleDto);
                setState(65283);
            }else {
                setState(65282);
            }


        }
    }
}
