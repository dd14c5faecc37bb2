/*
 * Generic page of results: the current page number, the currepageSizentPage value and the item
 * list.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model;

import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class PageDto<T> implements Serializable {

	public int currentPage;
	public int currepageSizentPage;
	public List<T> result;

}
