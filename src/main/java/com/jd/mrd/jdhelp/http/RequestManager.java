/*
 * Static holder of one Volley RequestQueue and ImageLoader, plus helpers that turn an HttpSetting
 * into a MyJsonRequest and queue it. init must run first, because addRequest, cancelAll and both
 * getters depend on the fields it fills. httpRequestTask shows a loading dialog, queues a GET or
 * POST tagged with the calling context and reports through IHttpRequestListener, dismissing the
 * dialog on either outcome. It also stores its setting, context and listener in static fields that
 * the static successListener and errorListener read.
 */
package com.jd.mrd.jdhelp.http;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.view.LoadingDialog;
import com.jd.mrd.jdmobileeclp.http.BitmapLruCache;

import org.json.JSONObject;

import java.util.Map;

public class RequestManager {

    private static RequestQueue mRequestQueue;
    private static ImageLoader mImageLoader;
    static HttpSetting mHttpSetting;
    static Context mContext;
    static IHttpRequestListener mIHttpRequestListener;
    static String TAG = "RequestManager";
    private RequestManager() {
        // no instances
    }

    /**
     * onSuccess receives the parsed JSONObject together with the request's functionId, so one
     * listener can serve several calls.
     */
    public interface IHttpRequestListener {
    	public void onError(String message);
    	public void onSuccess(Object response, String functionId);
    }
  
    public static void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
  
        // getMemoryClass reports megabytes, so a value of 64 gives a cache of 1024*1024*64/8 =
        // 8,388,608 bytes.
        int memClass = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
  
        // 使用1/8的app内存作为缓存
        int cacheSize = 1024 * 1024 * memClass / 8;
        mImageLoader = new ImageLoader(mRequestQueue, new BitmapLruCache(
                cacheSize));
    }
  
    public static RequestQueue getRequestQueue() {
        if (mRequestQueue != null) {
            return mRequestQueue;
        } else {
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }

    public static void addHttpRequestTask(final HttpSetting httpSetting, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener, Activity activity) {
    	// Image requests are not handled here, and nothing is queued for them. POST sends
    	// jsonParams converted by DeviceUtil.jsonToMap as form parameters, while GET relies on
    	// creatFinalUrl putting them in the URL; the activity becomes the tag.
    	if (!httpSetting.isImgrequest()) {
    		addRequest(httpSetting.isPost()
    				? new MyJsonRequest(Request.Method.POST, httpSetting.creatFinalUrl(), listener, errorListener) {
    					@Override
    					protected Map<String, String> getParams() {
    						return DeviceUtil.jsonToMap(httpSetting.getJsonParams());
    					}
    				}
    				: new MyJsonRequest(Request.Method.GET, httpSetting.creatFinalUrl(), listener, errorListener), activity);
    	}
    }
  
    /**
     * Adds the specified request to the global queue; if a tag is given,
     * the retry policy and the tag are set on the request first.
     */
    public static void addRequest(Request<?> req, Object tag) {
    	// Only tagged requests get this policy: a 5000 ms first timeout and up to 2 retries, where
    	// a multiplier of 1.0 makes Volley double the timeout per retry (5000, 10000, 20000 ms).
    	// Untagged requests keep Volley's default policy and cannot be reached by cancelAll.
    	if(tag != null){
    		 req.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 1.0f));
    		 
    		 try {
				LogUtil.d(TAG, "headers:" + req.getHeaders().keySet().toString());
			} catch (AuthFailureError e) {
				e.printStackTrace();
			}
             req.setTag(tag);
    	}

        // Uses the field directly, so calling this before init throws NullPointerException.
        mRequestQueue.add(req);
    }
  
    public static ImageLoader getImageLoader() {
        if (mImageLoader != null) {
            return mImageLoader;
        } else {
            throw new IllegalStateException("ImageLoader not initialized");
        }
    }
  
    /**
     * Cancels all pending requests by the specified TAG, it is important to
     * specify a TAG so that the pending/ongoing requests can be cancelled.
     */
    public static void cancelAll(Object tag) {
        mRequestQueue.cancelAll(tag);
    }

	public static void httpRequestTask(final HttpSetting httpSetting, final Context context, final IHttpRequestListener listener) {
		// context must be an Activity, since it is cast for the dialog and in both callbacks.
		LoadingDialog.show((Activity) context);
		// Overwritten on every call, so the static listeners below see the latest call's setting,
		// context and listener.
		mHttpSetting = httpSetting;
		mContext = context;
		mIHttpRequestListener = listener;
		Response.Listener<JSONObject> successListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LoadingDialog.dismiss((Activity) context);

				LogUtil.d(TAG, "successListener--onResponse.message:" + response.toString());
				listener.onSuccess(response, httpSetting.getFunctionId());
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				LoadingDialog.dismiss((Activity) context);

				LogUtil.d(TAG, "errorListener--onErrorResponse.message:" + error.getMessage());
				listener.onError(error.getMessage());
			}
		};
		Request<JSONObject> jsonRequest = null;
		String testUrl = "http://203.0.113.10/gateway/GatewayHandler.ashx";
		// Takes getUrl() as is, without creatFinalUrl, so the url must already be set and GET
		// parameters are not appended.
		if(httpSetting.isPost()){
			jsonRequest = new MyJsonRequest (Request.Method.POST, httpSetting.getUrl(), successListener, errorListener){
				@Override
				protected Map<String, String> getParams() {
					return DeviceUtil.jsonToMap(httpSetting.getJsonParams());
				}
		        };
		}else{

		    jsonRequest = new MyJsonRequest(Request.Method.GET, httpSetting.getUrl(), successListener, errorListener);
		}
  
        // Tagging with the context gives the request the retry policy in addRequest and lets
        // cancelAll(context) drop it.
        addRequest(jsonRequest, context);

	}
	
	/**
	 * Reports to the listener, context and functionId stored by the latest httpRequestTask call;
	 * before any such call, those fields are null.
	 */
	public static Response.Listener<JSONObject>successListener = new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
        	LoadingDialog.dismiss((Activity) mContext);

            LogUtil.d(TAG, "successListener--onResponse.message:" + response.toString());
            mIHttpRequestListener.onSuccess(response, mHttpSetting.getFunctionId());
        }
    };
  
    /**
     * Error counterpart of successListener, passing on only the VolleyError message, which may be
     * null.
     */
    public static Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
        	LoadingDialog.dismiss((Activity) mContext);

            LogUtil.d(TAG, "errorListener--onErrorResponse.message:" + error.getMessage());
            mIHttpRequestListener.onError(error.getMessage());
        }
    };
}
