/*
 * Holds an id and two integer intervals, one for collection and one for return, stored as given.
 * toString prints all three, for example TimeIntervalBean [id=a, collectionInterval=5,
 * returnInterval=10].
 */
package com.jd.mrd.jdhelp.function.login.model;

public class TimeIntervalBean {
	private int collectionInterval;
	private String id;
	private int returnInterval;

	public int getCollectionInterval() {
		return this.collectionInterval;
	}

	public String getId() {
		return this.id;
	}

	public int getReturnInterval() {
		return this.returnInterval;
	}

	public void setCollectionInterval(int collectionInterval) {
		this.collectionInterval = collectionInterval;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setReturnInterval(int returnInterval) {
		this.returnInterval = returnInterval;
	}

	@Override
	public String toString() {
		return "TimeIntervalBean [id=" + this.id + ", collectionInterval=" + this.collectionInterval
				+ ", returnInterval=" + this.returnInterval + "]";
	}
}
