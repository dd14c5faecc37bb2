package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;

// generated-bean
public class PageDto implements Serializable {

	public String currentPage;
	public String currepageSizentPage;

}
