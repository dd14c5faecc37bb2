/*
 * Describes one row of a vehicle checklist tree and orders rows by their sequence number alone, so
 * sorting a list puts the rows in sequence order.
 */
package com.jd.mrd.jdhelp.function.car.model;

/**
 * 车辆检查清单的一个节点。level：0 车，1 类别，2 检查项目；没有的层级序号为 -1。
 * 按 sequence（先序编号）排序，排好后正好是车、类别、项目的显示顺序。
 */
public class CarRouteNode implements Comparable<CarRouteNode> {

	public int carIndex;
	public int categoryIndex;
	public int itemIndex;
	public String name;
	public int level;
	public int sequence;
	/** 检查项目是否已勾选 */
	public boolean checked;

	@Override
	public int compareTo(CarRouteNode another) {
		// Compares explicitly instead of subtracting, so large values cannot overflow; equal
		// sequences compare as 0.
		return sequence < another.sequence ? -1 : (sequence == another.sequence ? 0 : 1);
	}
}
