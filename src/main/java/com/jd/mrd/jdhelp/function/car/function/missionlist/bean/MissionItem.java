/*
 * Holds one transport mission's id, start and end places, stops on the way and plate number, with
 * a getter and setter for each.
 */
package com.jd.mrd.jdhelp.function.car.function.missionlist.bean;

/**
 * 一条运输任务：编号、始发地、目的地、途经地和车牌号。
 */
public class MissionItem {

	private int id;
	private String start;
	private String end;
	private String via;
	private String plate;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getVia() {
		return via;
	}

	public void setVia(String via) {
		this.via = via;
	}

	public String getPlate() {
		return plate;
	}

	public void setPlate(String plate) {
		this.plate = plate;
	}
}
