/*
 * Draws a line chart of daily deliver counts from the report service. requestChart sends a request
 * tagged "chart" with this fragment as the callback. onSuccessCallBack parses the result JSON into
 * a list and, when the list has entries, passes it to renderChart. renderChart builds the x
 * labels, the points and a five-tick y axis, then pushes them into the LineChartView found in
 * onContentReady. onContentReady must therefore run before any response is rendered.
 */
package com.jd.mrd.jdhelp.integration.myreport.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.integration.R;
import com.jd.mrd.jdhelp.integration.base.AbsBaseFragment;
import com.jd.mrd.jdhelp.integration.util.IntegrationRequestControl;
import com.jd.mrd.jdhelp.integration.myreport.bean.MyReportChartDto;
import com.jd.mrd.jdhelp.integration.myreport.bean.MyReportResponse;
import com.jd.mrd.jdhelp.integration.view.LineChartView;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LineChartViewFragment extends AbsBaseFragment {

    LineChartView chartView;
    @Override
    protected int getContentLayout() {
        return R.layout.integration_fragment_myreport_linechartview;
    }

    @Override
    protected void onContentReady(Bundle savedInstanceState, View parentView) {
        chartView = (LineChartView) parentView.findViewById(R.id.linchartview);
    }

    /**
     * Each entry becomes one point whose x is its list index, so an entry whose date or count
     * fails to parse is skipped but leaves a gap: if index 1 fails, the points sit at 0 and 2.
     */
    private void renderChart(List<MyReportChartDto> chartDtoList) {
        int maxSoNum = maxDeliverSoNum(chartDtoList);
        List<LineChartView.LineChartItem> lineChartItems = new ArrayList<>();
        List<LineChartView.LineChartAxis> xItems = new ArrayList<>();
        List<LineChartView.LineChartAxis> yItems = new ArrayList<>();

        for (int i = 0; i < chartDtoList.size(); i++) {
            MyReportChartDto chartDto = chartDtoList.get(i);
            String dt = chartDto.getDt();
            // Input dates must be yyyy-MM-dd; the label keeps only MM-dd, so the year is dropped.
            SimpleDateFormat simpleDateFormat0 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat format = new SimpleDateFormat("MM-dd");
            try {
                Date parse = simpleDateFormat0.parse(dt);
                String formatDate = format.format(parse);
                // The count is parsed after the date, so a bad count also drops the x label for
                // that index.
                int value = Integer.valueOf(chartDto.getDeliverSoNum());
                lineChartItems.add(new LineChartView.LineChartItem(i,value));
                xItems.add(new LineChartView.LineChartAxis(i,formatDate));
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // Y 轴分 4 段，从 0 到最大值
        for (int i = 0;i <= 4;i++) {
            // Ticks step by max/4: a max of 10 gives 0.0, 2.5, 5.0, 7.5 and 10.0, and a max of 0
            // gives five 0.0 ticks. The labels use the float's string form.
            float v = maxSoNum / 4f * i;
            yItems.add(new LineChartView.LineChartAxis(v, ""+ v));
        }

        int startColor = Color.parseColor("#FF9ED7F9");
        int endColor = Color.parseColor("#FFC0E5FD");
        // Same colour as endColor but with zero alpha, so the shade fades out to transparent.
        int endEnd = Color.parseColor("#00C0E5FD");

        int[] shadeColors = new int[]{startColor, endColor, endEnd};

        chartView.setYItems(yItems);
        chartView.setXItems(xItems);
        chartView.setLineChartItems(lineChartItems);
        chartView.setShadeColors(shadeColors);
        chartView.setTitle("出库订单趋势");
        chartView.setmBgColor(Color.parseColor("#ffffff"));
        chartView.invalidate();
    }

    /**
     * Returns the largest count that parses, skipping entries that fail. The first entry seeds
     * temp even when it is negative, so -3, -1 gives -1. If that first entry fails to parse, temp
     * stays 0, so "x", -3 gives 0.
     */
    private int maxDeliverSoNum(List<MyReportChartDto> chartDtoList) {
        int temp = 0;
        for (int i = 0; i < chartDtoList.size(); i++) {
            int value;
            try {
                value = Integer.valueOf(chartDtoList.get(i).getDeliverSoNum());
            } catch (NumberFormatException e) {
                continue;
            }
            if (i == 0) {
                temp = value;
            }
            if (value > temp) {
                temp = value;
            }
        }
        return temp;
    }

    /**
     * bizType and id go to the request with the fixed tag "chart"; the answer returns through
     * onSuccessCallBack.
     */
    public void requestChart(String bizType, String id) {
        IntegrationRequestControl.requestEclpReport(mActivity, bizType, id, "chart", this);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String methodName) {
        super.onSuccessCallBack(t, methodName);
        // Only a method name ending with the same "chart" text is handled; any other response
        // stops after the base-class call.
        if (methodName.endsWith("getEclpReportDatachart")) {
            JDLog.debug("LineChartViewFragment","onSuccessCallBack==" + t);
            MyReportResponse myReportResponse = (MyReportResponse) t;
            // An empty result string sets state 65282 and leaves the chart as it was last drawn.
            if (TextUtils.isEmpty(myReportResponse.getResultJson())) {
                // 无数据
                setState(65282);
                return;
            }
            List<MyReportChartDto> chartDtoList = MyJSONUtil.parseArray(myReportResponse.getResultJson(), MyReportChartDto.class);

            // A null or empty list also gets state 65282; otherwise the chart is rendered before
            // state 65283 is set.
            if (chartDtoList != null && chartDtoList.size() > 0) {
                renderChart(chartDtoList);
                // 加载成功
                setState(65283);
            }else {
                setState(65282);
            }
        }
    }
}
