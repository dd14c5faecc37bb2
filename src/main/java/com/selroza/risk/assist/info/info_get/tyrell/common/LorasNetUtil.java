/*
 * Sends HTTP GET and POST requests and checks whether the device has an active network. Each
 * request method builds its own client through getNewHttpClient, runs one request, returns the
 * body bytes only for status 200, and shuts that client's connection manager down in finally. No
 * client or connection state is shared between calls. The GET and form POST report failure as
 * null, while the JSON POST reports failure as bytes of a text that starts with
 * "LorasNetUtilError:", so its callers must read the content to tell errors from data.
 */
package com.selroza.risk.assist.info.info_get.tyrell.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.security.KeyStore;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class LorasNetUtil {
	private static final String TAG="LorasNetUtil";
	/**
	 * Both values are in milliseconds and are used by httpGet and the two-argument JSON post; the
	 * form post sets neither, so it runs on the client's defaults.
	 */
	private static final int MILLIS_CONNECTION_TIMEOUT = 3000; //set connection timeout
	/**
	 * SO_TIMEOUT limits the wait for each read on the socket, not the whole request, so a slow but
	 * steady response can take longer than one second in total.
	 */
	private static final int MILLIS_SOCKET_TIMEOUT = 1000; //set socket timeout
    /**
     * Returns null for a null or empty URL, for any status other than 200, and for any exception,
     * which is printed; the caller cannot tell these cases apart.
     */
    public static byte[] httpGet(String aUrlAdr) {
        if (aUrlAdr == null || aUrlAdr.length() == 0) {
            return null;
        }
        HttpClient httpclient = getNewHttpClient();
        // Parameters set here override those built in getNewHttpClient, and because the client is
        // new on every call they do not leak into other requests.
        httpclient.getParams().setParameter(org.apache.http.params.CoreConnectionPNames.CONNECTION_TIMEOUT, MILLIS_CONNECTION_TIMEOUT);
        httpclient.getParams().setParameter(org.apache.http.params.CoreConnectionPNames.SO_TIMEOUT, MILLIS_SOCKET_TIMEOUT);
        HttpGet httpGet = new HttpGet(aUrlAdr);
        try {
            HttpResponse httpResponse = httpclient.execute(httpGet);
            if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                return null;
            } else {
                return EntityUtils.toByteArray(httpResponse.getEntity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The return value is computed before finally runs, so the body has already been
            // copied into memory when the connection manager is closed.
            httpclient.getConnectionManager().shutdown();
        }
        return null;
    }
    /**
     * Delegates with the class defaults of 3000 ms to connect and 1000 ms per socket read.
     */
    public static byte[] httpPost(String aUrlAdr,String jsonData) {
    	return httpPost(aUrlAdr, jsonData,MILLIS_CONNECTION_TIMEOUT,MILLIS_SOCKET_TIMEOUT);
    }
	/**
	 * On a 200 response with a body this returns the raw bytes; otherwise it returns a marker text
	 * as bytes. Only a null or empty URL yields null. A null jsonData makes StringEntity throw,
	 * which the catch turns into the Exception marker.
	 */
	public static byte[] httpPost(String aUrlAdr,String jsonData,int millisConnectionTimeout,int millisSocketTimeout) {
		if(aUrlAdr == null || aUrlAdr.length() == 0) {
			return null;
		}
		DefaultHttpClient httpclient = getNewHttpClient();
		try{
			//set conect timeout
			httpclient.getParams().setParameter(org.apache.http.params.CoreConnectionPNames.CONNECTION_TIMEOUT,millisConnectionTimeout);
			//set socket timeout
			httpclient.getParams().setParameter(org.apache.http.params.CoreConnectionPNames.SO_TIMEOUT,millisSocketTimeout);
			//set retry times
			httpclient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3,true));

			HttpPost httpPost = new HttpPost(aUrlAdr);
			// The body is encoded as UTF-8, which matches the charset named in the Content-type
			// header below.
			HttpEntity entity = new StringEntity(jsonData, HTTP.UTF_8);
			httpPost.setEntity(entity);
			httpPost.setHeader("Accept", "application/json");
			httpPost.setHeader("Content-type", "application/json;charset=utf-8");
			HttpResponse httpResponse = httpclient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// A 404 response, for example, yields the bytes of
				// "LorasNetUtilError:StatusCode404".
				return ("LorasNetUtilError:StatusCode"+httpResponse.getStatusLine().getStatusCode()).getBytes();
			}else {
				HttpEntity resEntity = httpResponse.getEntity();
				if(resEntity == null) {
					return "LorasNetUtilError:NullRespond".getBytes();
				}
				return EntityUtils.toByteArray(resEntity);
			}
		}catch(Throwable e) {
			// Catching Throwable also turns Errors such as OutOfMemoryError into the Exception
			// marker instead of letting them propagate.
			return "LorasNetUtilError:Exception".getBytes();
		}finally {
			httpclient.getConnectionManager().shutdown();
		}
	}
	/**
	 * Sends params as a UTF-8 form body. No timeouts are set, and any failure, including a non-200
	 * status, returns null after printing the exception.
	 */
	public static byte[] httpPost(String aUrlAdr,List<NameValuePair> params ) {
		if(aUrlAdr == null || aUrlAdr.length() == 0) {
		      return null;
		}					
	  	HttpClient httpclient = getNewHttpClient();
	   	HttpPost httpPost = new HttpPost(aUrlAdr);
	   	try {
	   		  httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
	   		  httpPost.setHeader("Accept", "application/json");
		      httpPost.setHeader("Content-type","application/x-www-form-urlencoded;charset=utf-8");		      
			  HttpResponse httpResponse = httpclient.execute(httpPost);
			  if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
		            return null;
		      } else {
		            return EntityUtils.toByteArray(httpResponse.getEntity());
		      }
		} catch (Exception e) {
		    e.printStackTrace();
		} finally {
		    httpclient.getConnectionManager().shutdown();
		}
	   	return null;
	}
	
    /**
     * Builds an HTTP/1.1 client with UTF-8 content charset, http on port 80 with a plain socket
     * factory, https on port 443 with the platform's default SSL factory, and a thread-safe
     * connection manager. If any step throws, it falls back to a DefaultHttpClient with default
     * settings, so callers still get a client but without these parameters.
     */
    private static DefaultHttpClient getNewHttpClient() {
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);
            return new DefaultHttpClient(ccm, params);
        } catch (Throwable e) {
        	e.printStackTrace();
            return new DefaultHttpClient();
        }
    }

	 /**
	  * Returns true only when an active network exists and reports both isConnected and state
	  * CONNECTED; a null context, no connectivity service, no active network or an exception all
	  * give false.
	  */
	 public static boolean isConnect(Context aContext) {
		 if(aContext == null) {
		    return false;
		 }
	     try{	       
	            ConnectivityManager connectivity = (ConnectivityManager) aContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	            if (connectivity != null) {
		                NetworkInfo info = connectivity.getActiveNetworkInfo();
		                if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
		                    return true;
		                }
	               
	            }	         
	        } catch(Exception e) {
	        	Log.v("orion", e.toString()); 
	            return false;
	        }
	        return false;
	 }		                
}
