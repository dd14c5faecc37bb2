/*
 * Volley request that gzip-decompresses each response, decodes it as UTF-8 and parses it into an
 * org.json JSONObject for the listener, while sending a fixed header set with every request.
 */
package com.jd.mrd.jdhelp.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.util.GzipUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJsonRequest extends Request<JSONObject>{
	private final Response.Listener<JSONObject> mListener;
    public MyJsonRequest(int method, String url,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        mListener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders(){
    	Map<String, String> newMap = new HashMap<String, String>();
    	newMap.put("SID", JdHelpApp.ticket);
    	newMap.put("CID", "9999");
    	newMap.put("Action", "getCarrierReceiveSummary");
    	newMap.put("Accept-Encoding", "gzip,deflate");
    	return newMap;
    }
    
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // 响应数据先解压再按UTF-8解析
        	byte[] bytes  = GzipUtil.decompress(response.data);

        	String jsonString = new String(bytes, "UTF-8");
            // The cache entry is built from the response headers, so Volley's cache rules apply;
            // undecodable text and invalid JSON both end as a ParseError sent to the error
            // listener.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
