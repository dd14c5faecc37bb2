package com.jd.mrd.jdmobileeclp.chart;

/**
 * 同 com.jd.mrd.jdmobileeclp.model.LineChartData（这里的页面用这个名字）
 */
public class LineChartData extends com.jd.mrd.jdmobileeclp.model.LineChartData {
}
