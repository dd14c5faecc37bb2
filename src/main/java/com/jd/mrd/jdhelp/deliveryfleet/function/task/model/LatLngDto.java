package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import java.io.Serializable;

// generated-bean
public class LatLngDto implements Serializable {

	private double lat;
	private double lng;

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}
}
