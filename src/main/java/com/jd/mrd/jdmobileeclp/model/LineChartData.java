/*
 * Holds three parallel lists for a line chart, where index i of each list describes one point. The
 * getters return the live final lists, so callers fill them in place and must keep all three the
 * same length.
 */
package com.jd.mrd.jdmobileeclp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 线图数据：每个点的标签（横轴文字）、数值，以及对应的数据编号。
 */
public class LineChartData {

	private final List<String> ids = new ArrayList<String>();

	private final List<String> labels = new ArrayList<String>();

	private final List<Integer> values = new ArrayList<Integer>();

	public List<String> getIds() {
		return ids;
	}

	public List<String> getLabels() {
		return labels;
	}

	public List<Integer> getValues() {
		return values;
	}
}
