/*
 * Runs one configured HTTP or HTTPS request on the calling thread and reports the outcome to the
 * listener held by the request setting. execute stores the setting in an instance field that every
 * later helper reads, then picks loadHttp or loadHttps by protocol. Each loader retries up to
 * Configuration.retryTimes, reads the body as JSON, an image or a file download, and ends in
 * onSuccess or onError through the deliver helpers. The static ticket and pin values are shared by
 * all instances and added as headers on the plain HTTP path. Images are cached in memory and on
 * external storage under a key built from the URL, and downloads finish on a separate thread that
 * takes over the connection.
 */
package com.jd.mrd.common.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.jd.mrd.common.util.Configuration;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.common.util.LruCarcheManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestStringHandler
{
	/**
	 * Shared by every instance and thread; sent as the "ticket" header on each plain HTTP attempt
	 * only when it is non-blank, and logged masked.
	 */
	public static String ticket;
	/**
	 * Same rule as ticket: sent as the "pin" header only when it is non-blank.
	 */
	public static String pin;
	//系统默认的主机名校验，须在替换默认校验器之前取得
	private static final HostnameVerifier DEFAULT_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();
	/**
	 * The loaders and deliverSuccess read this field, not a parameter, so calling loadHttp or
	 * loadHttps on a fresh instance throws a NullPointerException. Each execute call overwrites
	 * it, so an instance serves one request at a time.
	 */
	private HttpRequestSetting requestSetting = null;

	/**
	 * 执行http请求
	 */
	public void execute(HttpRequestSetting httpRequestSetting)
	{
		// Must be stored before dispatching, because the loaders read the field.
		this.requestSetting = httpRequestSetting;
		//判断协议加载URL
		switch (httpRequestSetting.getProtocol())
		{
		case HTTP:
			loadHttp();
			break;
		case HTTPS:
			loadHttps();
			break;

		// Any other protocol value is dropped: the listener gets neither onStart nor onError.
		default:
			break;
		}

	}

	/**
	 * 访问httpURL
	 */
	public void loadHttp()
	{
		
		URL connectionUrl = null;
		try
		{
			StringBuffer urlStr = new StringBuffer();
			if (requestSetting.getParams() != null)
			{
				urlStr.append(requestSetting.getUrl() + "?"
						+ requestSetting.getParams().toParamString());
			}
			else
			{
				urlStr.append(requestSetting.getUrl());
			}
			connectionUrl = new URL(urlStr.toString());
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		
		// A malformed URL reports code 1 and returns before onStart, so a listener can get onError
		// without ever getting onStart.
		if (connectionUrl == null)
		{
			String msg = "this url is error--url="+requestSetting.getUrl();
			deliverError(requestSetting, msg, 1);

			return;
		}

		JDLog.debug("HttpRequestStringHandler", "start (url = " + connectionUrl.toString()
				+ ")------------>");

		//子线程回调前
		try
		{
			// Listener exceptions are caught and logged so that a faulty callback cannot abort the
			// request.
			requestSetting.getListener().onStart();
		}
		catch (Exception e1)
		{
			JDLog.error("HttpRequestStringHandler", "connectionUrl-->onstart()-->" + e1.getMessage());
			e1.printStackTrace();
		}

		//按照配置重复调用
		for (int i = 0; i < Configuration.retryTimes; i++)
		{
			// Each attempt opens a new connection, and only a 200 status leaves the loop. A 200
			// returns after the body is handled, even when the body is reported as an error, so
			// application-level failures are not retried. An exception or any other status
			// disconnects, sleeps and tries again. A body TYPE other than the three handled below
			// returns with no callback at all.
			HttpURLConnection httpURLConnection = null;
			try
			{
				
				httpURLConnection = (HttpURLConnection) connectionUrl.openConnection();
				httpURLConnection.setConnectTimeout(Configuration.connectTimeout);
				httpURLConnection.addRequestProperty("Charset", "UTF-8");
				httpURLConnection.setReadTimeout(Configuration.readTimeout);
				// The header is added only for a non-blank value; the log never shows the real
				// value.
				if(ticket!=null&&ticket.trim().length()>0)
				{
					JDLog.debug("HttpRequestStringHandler", "header-->authorization = "+"******");

					httpURLConnection.addRequestProperty("ticket",ticket);
				}else{
					JDLog.debug("HttpRequestStringHandler", "header-->authorization = "+"null");

				}
				if(pin!=null&&pin.trim().length()>0)
				{
					JDLog.debug("HttpRequestStringHandler", "header-->authorization = "+"******");

					httpURLConnection.addRequestProperty("pin",pin);
				}else{
					JDLog.debug("HttpRequestStringHandler", "header-->authorization = "+"null");

				}
				// Any method other than GET is sent as POST with a form content type.
				if (requestSetting.getMethod() == HttpRequestSetting.METHOD.GET)
				{
					httpURLConnection.setRequestMethod("GET");
				}
				else
				{
					httpURLConnection.setRequestMethod("POST");
					httpURLConnection.setDoOutput(true);
					httpURLConnection.setDoInput(true);
					httpURLConnection.setUseCaches(false);
					httpURLConnection.setInstanceFollowRedirects(true);
					httpURLConnection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded");
				}
				
				httpURLConnection.connect();
				JDLog.debug("HttpRequestStringHandler", "threadId " + Thread.currentThread().getId()
						+ " connectionUrl()-->content-length = " + httpURLConnection.getContentLength());

				JDLog.debug("HttpRequestStringHandler", "threadId " + Thread.currentThread().getId()
						+ " connectionUrl()-->getResponseCode = " + httpURLConnection.getResponseCode());

				if (httpURLConnection.getResponseCode() == 200)
				{
					// Once the status is 200, TYPE decides how the body is consumed: as JSON, as a
					// decoded bitmap, or as a file written by DownLoadUpdateThread, which then
					// owns the connection.
					if (requestSetting.getType() == HttpRequestSetting.TYPE.DEFAULT)
					{
						
						InputStream inputStream = httpURLConnection.getInputStream();
						HttpResponse httpResponse = new HttpResponse(requestSetting);
						boolean isSucess = true;
						//实例化返回串
						String responseStr = readStream(inputStream);
						//如果缓存判断返回码
						if (requestSetting.isCacheable())
						{
							// Cacheable requests need a JSON body whose "code" is 0. Otherwise the
							// body's "msg" and "code" go to onError; a body that is not JSON
							// yields msg "" and code 0.
							if (!isResponseOk(responseStr))
							{
								//返回码失败
								deliverError(requestSetting, getFailMessage2(responseStr), getResultCode(responseStr));
								isSucess = false;
							}
							else
							{
								httpResponse.setJson(parseJson(responseStr));
							}
						}
						else
						{
							// Non-cacheable requests accept any JSON object; a body that does not
							// parse reports code 2.
							JSONObject json = parseJson(responseStr);
							if (json != null)
							{
								httpResponse.setJson(json);
							}
							else
							{
								deliverErrorCode(requestSetting, 2);
								isSucess = false;
							}
						}
						//如果成功则回调
						if (isSucess)
						{
							// Only the success branch calls onSuccess, because the failure
							// branches already called onError, so each response reaches the
							// listener once.
							try
							{
								requestSetting.getListener().onSuccess(httpResponse);
							}
							catch (Exception e)
							{
								JDLog.error("HttpRequestStringHandler", "connectionUrl-->onSuccess()" + e.getMessage());
								e.printStackTrace();
							}
						}
						//关闭连接
						httpURLConnection.disconnect();
						
					}
					else if (requestSetting.getType() == HttpRequestSetting.TYPE.IMAGE)
					{
						
						// The stream is decoded, scaled and cached by decodeBitmap; a null bitmap
						// reports onError with code 0 and a fixed message.
						InputStream inputStream = httpURLConnection.getInputStream();;
						Bitmap bitmap;
						HttpResponse httpResponse;

						httpResponse = new HttpResponse(requestSetting);
						bitmap = decodeBitmap(inputStream,requestSetting);
						if (bitmap != null)
						{
							httpResponse.setBitmap(bitmap);
							//OK
							try
							{
								requestSetting.getListener().onSuccess(httpResponse);
							}
							catch (Exception e1)
							{
								JDLog.error("HttpRequestStringHandler", "onSuccess()-->" + e1.getMessage());
								e1.printStackTrace();
							}
							JDLog.debug("HttpRequestStringHandler", "threadId " + Thread.currentThread().getId()
									+ " connectionUrl()--> image OK-->");
						}
						else
						{
							//Fail
							deliverError(requestSetting, "图片加载失败", 0);
							JDLog.debug("HttpRequestStringHandler", "threadId " + Thread.currentThread().getId()
									+ " connectionUrl()--> image Fail-->");
						}
						httpURLConnection.disconnect();
					}
					else if (requestSetting.getType() == HttpRequestSetting.TYPE.DOWNLOAD)
					{
						// 后台下载
						new DownLoadUpdateThread(httpURLConnection,requestSetting).start();
					}
					//退出发送循环
					return;
				}
				// Non-200 responses are closed here before the retry sleep.
				httpURLConnection.disconnect();
			}
			catch (Exception e)
			{
				// The connection is still null when openConnection itself threw.
				if (httpURLConnection != null)
				{
					httpURLConnection.disconnect();
				}
				JDLog.error("HttpRequestStringHandler", "connectionUrl-->" + e.getMessage());
				e.printStackTrace();
			}
			//增加发送间隔
			try
			{
				// The sleep follows every failed attempt, including the last. With retryTimes 3
				// and retryInterval 1000, a failing request waits about 3 seconds before the final
				// error.
				Thread.sleep(Configuration.retryInterval);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			JDLog.debug("HttpRequestStringHandler", "Retry load index = " + i);
		}
		JDLog.debug("HttpRequestStringHandler", "load error-->");
		// Code 0 means every attempt failed. It is also reported straight after onStart when
		// retryTimes is zero or negative.
		deliverErrorCode(requestSetting, 0);

		return;
	
	}
	/**
	 * 返回码
	 */
	private int getResultCode(String responseStr){
		// Defaults to 0 when the body is not JSON or has no integer "code".
		int code = 0;
		try
		{
			JSONObject responseStrJson = new JSONObject(responseStr);
			code = responseStrJson.getInt("code");
		}
		catch (JSONException e1)
		{
			JDLog.error("HttpRequestStringHandler", "getFailMessage()-->" + e1.getMessage());
			e1.printStackTrace();
		}
		return code;
	}
	/**
	 * 加载HTTPS
	 */
	public void loadHttps()
	{
		// The counter is declared outside the loop but is only used inside it.
		int i;
		URL connectionUrl = null;
		try
		{
			// The URL carries no query string here; params are sent as the request body instead.
			connectionUrl = new URL(requestSetting.getUrl());
		}
		catch (MalformedURLException e1)
		{
			e1.printStackTrace();
		}

		// Schemes other than https, checked case-insensitively, are rejected with code 1 before
		// onStart.
		if (connectionUrl == null || !requestSetting.getUrl().toLowerCase().startsWith("https://")){
			
			String msg = "this url is error--url="+requestSetting.getUrl();
			deliverError(requestSetting, msg, 1);
			
			return;
		}
		//直接回调前
		try
		{
			requestSetting.getListener().onStart();
		}
		catch (Exception e1)
		{
			JDLog.error("HttpRequestStringHandler", "connectionUrl-->onstart()-->" + e1.getMessage());
			e1.printStackTrace();
		}

		String secStr = null;

		// Never reassigned, so both a non-200 status and a total failure report code 0.
		int resutlt = 0;

		HttpsURLConnection httpsURLConnection = null;
		try
		{
			// Replaces the process-wide default socket factory and hostname verifier on every
			// call, which affects every HttpsURLConnection opened later. If this setup throws, the
			// outer catch skips all attempts and code 0 is reported.
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, new TrustManager[]
			{ new MyTrustManager() }, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			HttpsURLConnection.setDefaultHostnameVerifier(new MyHostnameVerifier());

			// The body is encoded once with the platform default charset and reused by each
			// attempt. Content-Length is its byte count, for example 7 for "a=1&b=2", and 0 when
			// there are no params.
			byte[] b = null;
			int contentLength = 0;
			if (requestSetting.getParams() != null)
			{
				secStr = requestSetting.getParams().toParamString();
				b = secStr.getBytes();
				contentLength = b.length;
			}

			// Unlike loadHttp, any response, 200 or not, ends the loop. Only exceptions cause
			// another attempt, and there is no sleep between attempts.
			for (i = 0; i < Configuration.retryTimes; i++)
			{
				try
				{
					// The previous attempt's connection is closed before a new one is opened.
					if (httpsURLConnection != null)
					{
						httpsURLConnection.disconnect();
						httpsURLConnection = null;
					}

					httpsURLConnection = (HttpsURLConnection) connectionUrl.openConnection();
					httpsURLConnection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded;charset=UTF-8");
					httpsURLConnection.setRequestProperty("Content-Length",
							String.valueOf(contentLength));
					httpsURLConnection.setDoOutput(true);
					httpsURLConnection.setDoInput(true);
					httpsURLConnection.connect();

					// Nothing is written when the body is empty.
					if (b != null && b.length > 0)
					{
						OutputStream outputStream = httpsURLConnection.getOutputStream();
						outputStream.write(b);
						outputStream.flush();
						outputStream.close();
					}

					if (httpsURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK)
					{
						//拼接cookie
						String cookie = httpsURLConnection.getHeaderField("Set-Cookie");
						if (TextUtils.isEmpty(cookie))
						{
							cookie = "";
						}
						else
						{
							int end = cookie.indexOf(";");
							cookie = end >= 0 ? cookie.substring(0, end) : cookie;
						}
						// Only the length is logged, so the cookie value stays out of the logs.
						JDLog.info("HttpRequestStringHandler", "cookie-->>length = " + cookie.length());
						//返回JSON
						if (requestSetting.isCacheable())
						{
							// The cookie is added to the parsed object under "cookie", replacing
							// any field of that name from the server.
							String json = readStream(httpsURLConnection.getInputStream());
							if (isResponseOk(json))
							{
								JSONObject obj = parseJson(json);
								obj.put("cookie", cookie);
								deliverSuccess(obj);
							}
							else
							{
								//返回码失败
								deliverError(requestSetting, getFailMessage2(json), getResultCode(json));
							}
						}
						else
						{
							String json = readStream(httpsURLConnection.getInputStream());
							JSONObject obj = parseJson(json);
							if (obj != null)
							{
								obj.put("cookie", cookie);
								deliverSuccess(obj);
							}
							else
							{
								deliverErrorCode(requestSetting, 2);
							}
						}
					}
					else
					{
						// A non-200 status reports code 0 and then returns, with no further
						// attempt.
						deliverErrorCode(requestSetting, resutlt);
					}

					//已得到响应，结束重试
					return;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs on every exit, including the returns inside the loop, after the listener has
			// already been called.
			if (httpsURLConnection != null)
			{
				httpsURLConnection.disconnect();
			}
		}

		// Reached only when every attempt threw or the TLS setup failed.
		deliverErrorCode(requestSetting, resutlt);
	}

	/**
	 * Wraps the JSON in a response tied to the current setting; a throwing listener is logged and
	 * ignored.
	 */
	private void deliverSuccess(JSONObject json)
	{
		HttpResponse httpResponse = new HttpResponse(requestSetting);
		httpResponse.setJson(json);

		try
		{
			requestSetting.getListener().onSuccess(httpResponse);
		}
		catch (Exception e1)
		{
			JDLog.error("HttpRequestStringHandler", "connectionUrl-->onSuccess()" + e1.getMessage());
			e1.printStackTrace();
		}
	}

	/**
	 * Codes passed in: 1 for a bad URL, 0 for a failed image, and the server's "code" for an
	 * application failure.
	 */
	private void deliverError(HttpRequestSetting setting, String msg, int resutlt)
	{
		JDLog.error("HttpRequestStringHandler", "error-->msg = " + msg);
		HttpError httpError = new HttpError();
		httpError.setErrorCode(resutlt);

		httpError.setMessage(msg);
		try
		{
			setting.getListener().onError(httpError);
		}
		catch (Exception e1)
		{
			JDLog.error("HttpRequestStringHandler", "error()-->" + e1.getMessage());
			e1.printStackTrace();
		}
	}

	/**
	 * Sends no message: code 0 covers exhausted attempts and non-200 responses, and code 2 covers
	 * a body that is not JSON.
	 */
	private void deliverErrorCode(HttpRequestSetting setting, int resutlt)
	{
		HttpError httpError = new HttpError();
		httpError.setErrorCode(resutlt);
		try
		{
			setting.getListener().onError(httpError);
		}
		catch (Exception e1)
		{
			JDLog.error("HttpRequestStringHandler", "error()-->" + e1.getMessage());
			e1.printStackTrace();
		}
	}

	//使用系统默认的证书校验
	private class MyTrustManager implements X509TrustManager
	{
		/**
		 * Holds the first manager from the platform factory. A null KeyStore makes the factory use
		 * the system trust store, and the cast assumes that first manager is an X509TrustManager.
		 */
		private final X509TrustManager defaultTrustManager;

		MyTrustManager() throws GeneralSecurityException
		{
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			defaultTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
		}

		/**
		 * Each check and query is delegated unchanged, so trust decisions match the platform
		 * default.
		 */
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
		{
			defaultTrustManager.checkClientTrusted(chain, authType);
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
		{
			defaultTrustManager.checkServerTrusted(chain, authType);
		}

		public X509Certificate[] getAcceptedIssuers()
		{
			return defaultTrustManager.getAcceptedIssuers();
		}

	}

	/**
	 * Delegates to the verifier captured when the class loaded. Reading the default at verify time
	 * would return this object after loadHttps installs it, and verify would then call itself.
	 */
	private class MyHostnameVerifier implements HostnameVerifier
	{
		public boolean verify(String hostName, SSLSession session)
		{
			return DEFAULT_HOSTNAME_VERIFIER.verify(hostName, session);
		}
	}

	/**
	 * Decodes the stream, and after an OutOfMemoryError clears the memory cache and decodes again
	 * from the same stream. A decoded bitmap is scaled using the setting's getRetryCount and
	 * getTimeout values, then put into the memory cache and saved to external storage under the
	 * URL key.
	 */
	private Bitmap decodeBitmap(InputStream inputStream,HttpRequestSetting httpRequestSetting)
	{
		Bitmap bitmap = null;
		String tagStr = toCacheKey(httpRequestSetting.getUrl());
		try
		{
			
			bitmap = BitmapFactory.decodeStream(inputStream);
		}
		catch (OutOfMemoryError e)
		{
			LruCarcheManager.clearCache();
			try
			{
				bitmap = BitmapFactory.decodeStream(inputStream);
			}
			catch (OutOfMemoryError e1)
			{
				e1.printStackTrace();
			}

		}
		if (bitmap != null)
		{
			//缩放图标
			bitmap = LruCarcheManager.scaleBitmap(bitmap,httpRequestSetting.getRetryCount(),httpRequestSetting.getTimeout());
			//缓存图标
			LruCarcheManager.putBitmap(tagStr, bitmap);
			saveBitmap(bitmap, tagStr);
			return bitmap;
		}
		else
		{
			return null;
		}
	}
	//转换成tagkey
	static String toCacheKey(String url)
	{
		return url.toUpperCase().replaceAll("HTTP://", "").replaceAll("/", "").replaceAll("\\.", "")
				.replaceAll("_", "");
	}

	//将图片保存到SDCARD--JDCoo/cache/
	private void saveBitmap(Bitmap bm, String picName)
	{
		// mkdir creates only the last level of this path, so its parent folder must already exist.
		File f = new File(Environment.getExternalStorageDirectory().getPath()
				+ "/JDCoo/cache/");
		if (!(f).exists())
		{
			(f).mkdir();
		}

		String file_name = Environment.getExternalStorageDirectory().getPath()
				+ "/JDCoo/cache/" + picName;
		JDLog.debug("HttpRequestStringHandler", "image sdcard address = " + file_name);
		// 判断文件是否已经存在，缓存不存在就缓存，否则就不做操作
		if (!new File(file_name).exists())
		{
			File file = new File(file_name);
			FileOutputStream out = null;
			try
			{
				file.createNewFile();
				out = new FileOutputStream(file);
				// Always written as JPEG at quality 80, whatever the source format was.
				bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
				out.flush();
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				// The stream is closed even when compress or createNewFile failed.
				if (out != null)
				{
					try
					{
						out.close();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Takes over the connection after a 200 response. It writes the body to "<tag>.tmp" in a
	 * folder on external storage, renames it to "<tag>" and reports that path. loadHttp returns as
	 * soon as the thread starts, so the caller learns the outcome only through the listener.
	 */
	private static class DownLoadUpdateThread extends Thread
	{
		private HttpURLConnection httpURLConnection = null;
		private HttpRequestSetting httpRequestSetting = null;
		

		public DownLoadUpdateThread(HttpURLConnection httpURLConnection,HttpRequestSetting httpRequestSetting)
		{
			this.httpURLConnection = httpURLConnection;
			this.httpRequestSetting = httpRequestSetting;
			
		}

		@Override
		public void run()
		{
			InputStream is = null;
			File f = null;
			FileOutputStream fo = null;
			String fileName = null;
			File directory = null;
			// Stored as a float so the progress ratio below keeps its fraction; a length of 0
			// turns progress reports off.
			float dataLength = httpURLConnection.getContentLength();
			float currLoadDataLenth = 0;
			 // The header value is only logged; the file is named by the tag.
			 fileName = httpURLConnection.getHeaderField("filename");
			JDLog.verbose("HttpRequestStringHandler", "filenames = "+fileName);
			long oldTime = System.currentTimeMillis();
			try
			{
				try
				{
					// loadHttp has already called onStart, so a download's listener receives it
					// twice.
					httpRequestSetting.getListener().onStart();
					JDLog.debug("HttpRequestStringHandler", "DownLoadUpdateThread download-->start()");
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
				try
				{
					is = httpURLConnection.getInputStream();
					directory = new File(Environment.getExternalStorageDirectory().getPath() + "/JDCoo");
					if (!directory.exists())
					{
						directory.mkdir();
					}
					
					// The .tmp suffix keeps a partial file apart from the finished name until the
					// rename below.
					f = new File(directory, "/" + httpRequestSetting.getTag() +".tmp");
					if (f != null)
					{
						fo = new FileOutputStream(f);
					}
					// Reads in 4 KB chunks.
					byte[] bt = new byte[1024 * 4];
					int c = 0;
					
					while (true)
					{
						c = is.read(bt);
						if (c != -1)
						{
							currLoadDataLenth += c;
							//判断刷新间隔
							if (dataLength != 0
									&& ((System.currentTimeMillis() - oldTime) >= 1000))
							{
								oldTime = System.currentTimeMillis();
								// Reported at most once per second. For example, 1,500,000 of
								// 3,000,000 bytes gives 50. The last chunks are not reported, so
								// onSuccess, not a 100% progress call, signals completion.
								int currProgress = (int) (currLoadDataLenth / dataLength * 100);
								try
								{
									JDLog.debug("HttpRequestStringHandler", "DownLoadUpdateThread currProgress = "
											+ currProgress + " currLoadDataLenth = "
											+ currLoadDataLenth + " dataLength = " + dataLength);

									httpRequestSetting.getListener().onProgress(
											currProgress,
											(int) currLoadDataLenth, 
											(int) dataLength);

								}
								catch (Exception e)
								{
									JDLog.error("HttpRequestStringHandler", "DownLoadUpdateThread httpRequestSetting.getHttpTaskListener().onProgress() error currProgress = "
											+ currProgress + " currLoadDataLenth = "
											+ currLoadDataLenth + " dataLength = " + dataLength);
									e.printStackTrace();
								}
							}

							fo.write(bt, 0, c);

						}
						else
						{
							break;
						}
					}
					JDLog.debug("HttpRequestStringHandler", "currLoadDataLenth = " + currLoadDataLenth
							+ " dataLength = " + dataLength);
					//吧文件写入sdcard
					fo.flush();
					JDLog.debug("HttpRequestStringHandler", "DownLoadUpdateThread download success!");
					//更名
					File downLoadFile = new File(directory, "/" + httpRequestSetting.getTag());
					// The content set on the response is the final path under the tag name.
					f.renameTo(downLoadFile);
					HttpResponse httpResponse = new HttpResponse(httpRequestSetting);
					httpResponse.setContent(downLoadFile.getPath());
					
					try
					{
						httpRequestSetting.getListener().onSuccess(httpResponse);
					}
					catch (Exception e1)
					{
						JDLog.error("HttpRequestStringHandler", "message = " + e1.getMessage());
						e1.printStackTrace();
					}
				}
				catch (Exception e)
				{
					// Any read, write or rename failure reports onError with this message and no
					// explicit code; onSuccess is not called.
					notifyError(httpRequestSetting,"保存错误");
					e.printStackTrace();
				}
				finally
				{
					try
					{
						if (fo != null)
						{
							fo.close();
						}

					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

				}

			}
			finally
			{
				// The connection is closed however the thread ends.
				httpURLConnection.disconnect();
			}
		}
		private void notifyError(HttpRequestSetting httpRequestSetting2, String str)
		{
			// Only the message is set, so the error code keeps whatever default HttpError has.
			HttpError error =new HttpError();
			error.setMessage(str);
			try{
				httpRequestSetting2.getListener().onError(error);
			}
			catch(Exception e){
				e.printStackTrace();
			}
			
		}
		
	}

	/**
	 * 封装json对象
	 */
	private JSONObject parseJson(String responseStr)
	{
		// Returns null when the text is not a JSON object, and callers check for that before use.
		JSONObject responseStrJson = null;
		try
		{
			responseStrJson = new JSONObject(responseStr);

		}
		catch (JSONException e1)
		{
			JDLog.error("HttpRequestStringHandler", "getJSONObj()-->" + e1.getMessage());
			e1.printStackTrace();
		}
		return responseStrJson;
	}

	/**
	 * 校验返回码
	 */
	private boolean isResponseOk (String responseStr){
		// True only when the body parses and its integer "code" equals 0; invalid JSON or a
		// missing code gives false.
		boolean success = false;
		try
		{
			JSONObject responseStrJson = new JSONObject(responseStr);
			int code = responseStrJson.getInt("code");
			
			if(code==0){
				success = true;
			}
		}
		catch (JSONException e1)
		{
			JDLog.error("HttpRequestStringHandler", "verificationResponseStringCode()-->" + e1.getMessage());
			e1.printStackTrace();
		}
		
		return success;
	}
	
	private String getFailMessage2(String responseStr)
	{
		JSONObject responseStrJson = null;
		// Falls back to "" when the body is not JSON or has no "msg".
		String errorMsg = "";

		try
		{
			responseStrJson = new JSONObject(responseStr);
			errorMsg = responseStrJson.getString("msg");
		}
		catch (JSONException e1)
		{
			JDLog.error("HttpRequestStringHandler", "getFailMessage()-->" + e1.getMessage());
			e1.printStackTrace();
		}

		return errorMsg != null ? errorMsg : "";
	}

	/**
	 * 转化String
	 */
	private String readStream(InputStream is)
	{
		// Lines are joined with no separator, so "a\nb" becomes "ab". Bytes are decoded with the
		// platform default charset. On a read error the result is "", which parseJson then
		// rejects.
		String stringByDefaultCharset = "";
		StringBuffer stringB = null;
		String line;
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			stringB = new StringBuffer();
			while ((line = reader.readLine()) != null)
			{
				stringB.append(line);
			}
			JDLog.debug("HttpRequestStringHandler", "convertStr()--> responseStr = " + stringB.toString());
			stringByDefaultCharset = stringB.toString();
		}
		catch (Exception e)
		{
			JDLog.error("HttpRequestStringHandler", "convertStr()-->" + e.getMessage());
			e.printStackTrace();
		}
		return stringByDefaultCharset;
	}

}
