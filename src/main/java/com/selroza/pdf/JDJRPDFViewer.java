/*
 * Asks the server for the image path of an uploaded PDF. It checks that pin and URL are non-empty,
 * then posts both in a JSON body through SecureHttpHandler. The observer is stored so the HTTP
 * reply callback can report to it.
 */
package com.selroza.pdf;

import com.selroza.securehttp.SecureHttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class JDJRPDFViewer {

	static final String logTag = JDJRPDFViewer.class.getName();

	private SecureHttpHandler httpHandler;
	private String serverUrl;
	JDJRPDFObserver observer;
	SecureHttpHandler.secureHttpRetCallback retCallback;

	public JDJRPDFViewer() {

	}

	public void fetchImagePath(final String jdpin, final String url,
			final JDJRPDFObserver observer) {

		this.observer = observer;

		if (jdpin == null || jdpin.length() == 0 || url == null
				|| url.length() == 0) {
			observer.onResult(JDJRPDFObserver.State.PARAMETER_ERROR, null, null);
			return;
		}

		JSONObject json = new JSONObject();
		try {
			json.put("jdpin", jdpin);
			json.put("url", url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		httpHandler.sendRequest(json.toString(), serverUrl, retCallback);
	}

}
