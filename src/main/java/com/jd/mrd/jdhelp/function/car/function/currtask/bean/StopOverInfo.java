/*
 * Holds one stop-over point's city, name and address, set only through the constructor.
 */
package com.jd.mrd.jdhelp.function.car.function.currtask.bean;

/**
 * 一个经停点：经停城市、经停地名称和地址。
 */
public class StopOverInfo {

	private String city;
	private String name;
	private String address;

	public StopOverInfo(String city, String name, String address) {
		this.city = city;
		this.name = name;
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}
}
