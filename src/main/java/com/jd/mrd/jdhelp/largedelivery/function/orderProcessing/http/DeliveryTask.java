/*
 * Runs through execute(): doInBackground hands the public requestBean to sendRequest. That method
 * turns the bean's header map into Apache Header objects and stores its URL in requestUrl. It then
 * posts the XML body through the shared HttpRequest instance in "encrypt_gzip" mode. requestBean
 * must be assigned before execute is called.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http;

import android.os.AsyncTask;
import android.util.Log;

import com.jd.mrd.jdhelp.largedelivery.base.LDRequestBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Sends requestBean's XML body and headers to its address on a background thread; the reply is only logged, never
 * handed back.
 */
public class DeliveryTask extends AsyncTask<Void, Void, Void> {
	public LDRequestBean requestBean;
	private String requestUrl;
	
	@Override
	protected Void doInBackground(Void... arg0) {
		sendRequest(requestBean);
		return null;
	}
	
	public void sendRequest(LDRequestBean requestBean) {
		String xmlStr = requestBean.getXmlStr();
		
		List<Header> headers = new ArrayList<Header>();
		
		for (Map.Entry entry : requestBean.getHeaderMap().entrySet()){
			headers.add(new BasicHeader((String) entry.getKey(), (String) entry.getValue()));
		}
		
		requestBean.getHeaderMap();
		requestUrl = requestBean.getUrl();
		HttpRequest.getInstance().postRequest(requestUrl, headers, xmlStr, "encrypt_gzip",new HttpRequestExListener() {
			@Override
			public void onResultWithHeaders(int resultCode, String resultData, Header[] headers) {
				Log.v("resultCode--->", "---" + resultCode);
				
			}
			
			@Override
			public void onResult(int resultCode, String resultData) {
				Log.v("resultCode--->", "---" + resultData);
				
			}
			
		});
		
	}
	
}
