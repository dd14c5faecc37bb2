/*
 * Builds the header set for an XML request. The constructor fills a per-instance HashMap with
 * fixed CID, SID, StationId and Version values, a fresh RSN value, the given action and a text/xml
 * content type. Callers can then add or replace entries through the chained putHeader and
 * setContentType. The result is read back as a raw map or as a list of Apache Header objects.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public class HttpHeader {
	// action
	/**
	 * action
	 */
	public static String actionHeader = "Action";
	
	// contenttype
	/**
	 * contenttype
	 */
	public static String contentTypeHeader = "Content-Type";
	
	// date
	/**
	 * dateHeader
	 */
	public static String dateHeader = "Date";
	
	public static String sidHeader = "SID";
	
	public static String tidHeader = "TID";
	
	public static String rsnHeader = "RSN";
	
	public static String stationIdHeader = "StationId";
	
	public static String versionHeader = "Version";
	
	public static String cidHeader = "CID";
	
	private String sidValue = "0";
	
	private String tidValue = "";
	
	private String rsnValue = "";
	
	private String stationIdValue = "0";
	
	private String versionValue = "WC-2.0.0.9";
	
	private String actionValue;
	
	private String contentTypeValue;
	
	private String deviceId = "UROVO97251708352257";
	
	private Map<String, String> headerMap = new HashMap<String, String>();
	
	/**
	 * Field initializers run before this body, so sidValue and stationIdValue are already "0" and
	 * keep it. rsnValue starts empty, so it becomes a braced random UUID such as "{…}". tidValue
	 * stays empty, and no TID header is ever added.
	 */
	public HttpHeader(String action) {
		if (TextUtils.isEmpty(sidValue)) {
			sidValue = "0";
		}
		if (TextUtils.isEmpty(tidValue)) {
			tidValue = "";
		}
		if (TextUtils.isEmpty(rsnValue)) {
			rsnValue = "{" + UUID.randomUUID().toString() + "}";
		}
		if (TextUtils.isEmpty(stationIdValue)) {
			stationIdValue = "0";
		}
		this.actionValue = action;
		this.contentTypeValue = "text/xml";
		putHeader(cidHeader, deviceId);
		putHeader(sidHeader, sidValue);
		putHeader(rsnHeader, rsnValue);
		putHeader(stationIdHeader, stationIdValue);
		putHeader(versionHeader, versionValue);
		// A null or empty action leaves the Action header out, because putHeader skips empty
		// values.
		putHeader(actionHeader, actionValue);
		putHeader(contentTypeHeader, contentTypeValue);
	}
	
	/**
	 * Null or empty values are ignored rather than stored, so putting "" never removes or blanks
	 * an existing key. A non-empty value replaces the old one.
	 */
	public HttpHeader putHeader(String key, String value) {
		if (!TextUtils.isEmpty(value)) {
			headerMap.put(key, value);
		}
		return this;
	}
	
	/**
	 * Returns the backing map itself, so changes made through it show up in later toHeaderList
	 * calls.
	 */
	public Map getHeaders() {
		return headerMap;
	}
	
	public List<Header> toHeaderList() {
		List<Header> headers = new ArrayList<Header>();
		// HashMap keeps no fixed order, so the list order need not match the order the headers
		// were put.
		for (Map.Entry <String,String> entry : headerMap.entrySet()){
			headers.add(new BasicHeader(entry.getKey(),entry.getValue()));
		}
		
		return headers;
	}
	
	/**
	 * An empty contentType updates the field but leaves the previous Content-Type entry in the
	 * map.
	 */
	public HttpHeader setContentType(String contentType) {
		this.contentTypeValue = contentType;
		return putHeader(contentTypeHeader, contentType);
	}
	
}
