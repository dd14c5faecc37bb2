/*
 * Switches the chart between its WEEK and MONTH types, depending on which of the holder's two
 * buttons was clicked.
 */
package com.jd.mrd.jdmobileeclp.function.sku.activity;

import android.view.View;

import com.jd.mrd.jdmobileeclp.view.LineChartView;

/**
 * 线图的周/月切换：左按钮显示近 7 天，右按钮显示近 31 天
 */
class ChartClickListener implements View.OnClickListener {

    private final ChartHolder holder;

    ChartClickListener(SkuDetailActivity activity, ChartHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is compared by identity with the holder's buttons, so those must be set
        // before any click; any other view is ignored.
        if (v == holder.leftButton) {
            holder.chartView.setChartType(LineChartView.CHARTTYPE.WEEK);
        } else if (v == holder.rightButton) {
            holder.chartView.setChartType(LineChartView.CHARTTYPE.MONTH);
        }
    }
}
