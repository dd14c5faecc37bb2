/*
 * Groups the views of one chart entry in package-visible fields. The constructor leaves them null
 * for the caller to assign.
 */
package com.jd.mrd.jdmobileeclp.function.sku.activity;

import android.widget.Button;
import android.widget.LinearLayout;

import com.jd.mrd.jdmobileeclp.view.LineChartView;

/**
 * 销量线图一项的视图：周/月切换按钮、线图容器和线图
 */
class ChartHolder {

    Button leftButton;
    Button rightButton;
    LinearLayout chartLayout;
    LineChartView chartView;

    ChartHolder(SkuDetailActivity activity) {
    }
}
