package com.jd.mrd.jdmobileeclp.chart;

/**
 * 线图数据，同 com.jd.mrd.jdmobileeclp.model.LineChartData（LineChartView 显示它）。
 */
public class LineChartData extends com.jd.mrd.jdmobileeclp.model.LineChartData {
}
