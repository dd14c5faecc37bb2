/*
 * Performs the gateway login and hands off to the menu once it succeeds. http shows a loading
 * dialog, posts an XML login envelope that is compressed and then encrypted, and reverses both
 * steps on a zip reply. It parses the reply into a ResultSet, stores the user's identity in
 * DeviceUtil and preferences, and runs LoginTask with this instance as its UpdateCallback.
 * updateComplete then opens MenuBaseActivity, using the context and mHandler fields that http set.
 * Any failure posts back to LoginManage.login, and httpFuntion is a separate static call that
 * posts a compressed JSON query and opens MenuActivity on a 200 reply.
 */
package com.jd.mrd.jdhelp.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.base.activity.MenuActivity;
import com.jd.mrd.jdhelp.base.activity.MenuBaseActivity;
import com.jd.mrd.jdhelp.base.bean.UserAuthority;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.login.activity.LoginManage;
import com.jd.mrd.jdhelp.function.login.activity.LoginTask;
import com.jd.mrd.jdhelp.function.login.activity.UpdateCallback;
import com.jd.mrd.jdhelp.config.NetworkConfig;
import com.jd.mrd.jdhelp.util.CryptoUtil;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdhelp.util.XmlToBean;
import com.jd.mrd.jdhelp.util.ZipUtil;
import com.jd.mrd.jdhelp.view.LoadingDialog;
import com.jd.mrd.security.sdk.LoginKit;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class HttpRequestUtil implements UpdateCallback {

	private static String TAG = HttpRequestUtil.class.getSimpleName();

	/**
	 * Only http assigns this field, so updateComplete depends on http having run first on the same
	 * instance.
	 */
	private Activity context;

	/**
	 * Dialog changes and the LoginManage fallback are posted through this handler so they run on
	 * its thread, not on the thread that calls http.
	 */
	private Handler mHandler;

	/**
	 * 将InputStream转换成String
	 * 
	 * @param in
	 *            InputSteam
	 * @return String
	 */
	private static String convertStr(InputStream in) {
		// Stays empty if reading fails, because it is only overwritten after the whole stream is
		// read, so partial data is dropped.
		String responseStr = "";

		try {
			// No charset is given, so the bytes are decoded with the platform default.
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			String line = null;
			StringBuffer buffer = new StringBuffer();
			while ((line = br.readLine()) != null) {
				// readLine strips line endings and none are added back, so a body of "a", newline,
				// "b" comes out as "ab".
				buffer.append(line);
			}
			responseStr = buffer.toString();
			LogUtil.info("1111", "convertStr()--> responseStr = " + responseStr);
		} catch (IOException e) {
			LogUtil.error("1111", "convertStr()-->" + e.getMessage());
			e.printStackTrace();
		}

		return responseStr;
	}

	// 防止用户名或密码中的 "]]>" 提前结束 CDATA 段
	private static String escapeCdata(String value) {
		// For example, a]]>b becomes a]]]]><![CDATA[>b, which closes the section after ]] and
		// opens a new one for >, so the parser reads back a]]>b. A null value stays null.
		return value == null ? null : value.replace("]]>", "]]]]><![CDATA[>");
	}

	private static String getData(String name, String password) {
		// A null name or password is concatenated as the literal text null.
		String userData = "<OperatorID><![CDATA[0]]></OperatorID>" + "<LoginName><![CDATA[" + escapeCdata(name) + "]]></LoginName>"
				+ "<Password><![CDATA[" + escapeCdata(password) + "]]></Password>";
		// A fixed newLogin envelope in which only the escaped login name and password vary.
		String data = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<ResultSet><ResultCode><![CDATA[0]]></ResultCode>" + "<ResultText><![CDATA[]]></ResultText>"
				+ "<ResultType><![CDATA[1]]></ResultType>"
				+ "<RSN><![CDATA[8bade802-300b-4ba3-8888-146dee1920b8]]></RSN>"
				+ "<SID><![CDATA[0]]></SID>" + "<CID><![CDATA[BJXX-TESTUSER-T]]></CID>"
				+ "<Action><![CDATA[newLogin]]></Action>"
				+ "<SenDTime><![CDATA[0001-01-01 00:00:00]]></SenDTime>"
				+ "<ReceiveTime><![CDATA[0001-01-01 00:00:00]]></ReceiveTime>"
				+ "<ServerTime><![CDATA[0001-01-01 00:00:00]]></ServerTime>"
				+ "<StartIndex><![CDATA[0]]></StartIndex>"
				+ "<PageLength><![CDATA[0]]></PageLength>"
				+ "<TotalCount><![CDATA[0]]></TotalCount>"
				+ "<UserData_List><UserData>"
				+ userData
				+ "<OperatorName><![CDATA[]]></OperatorName>"
				+ "<SID><![CDATA[0]]></SID>"
				+ "<CID><![CDATA[]]></CID>"
				+ "<ZDID><![CDATA[0]]></ZDID>"
				+ "<ZDName><![CDATA[]]></ZDName>"
				+ "<OrgID><![CDATA[0]]></OrgID>"
				+ "<Jigou><![CDATA[]]></Jigou>"
				+ "<LoginTime><![CDATA[0001-01-01 00:00:00]]></LoginTime>"
				+ "<FormalKey><![CDATA[]]></FormalKey></UserData></UserData_List></ResultSet>";
		return data;
	}

	/**
	 * The context must be an Activity for the final navigation step; the reply body is only
	 * logged, not parsed.
	 */
	public static void httpFuntion(Context context) {
		URL url = null;
		try {
			url = new URL("http://203.0.113.1/gateway/GatewayHandler.ashx");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		if (url == null) {
			String error = "this url is error--url=" + url;
			return;
		}

		new CryptoUtil("KEY_HERE", "IV__HERE");
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) url.openConnection();
			// 设置连接超时
			urlConnection.setConnectTimeout(NetworkConfig.CONNECT_TIMEOUT);
			// 设置读取超时
			urlConnection.setReadTimeout(NetworkConfig.READ_TIMEOUT);
			// 设置字符编码连接参数
			urlConnection.addRequestProperty("Charset", "UTF-8");
			// 设置请求方式
			urlConnection.setRequestMethod("POST");
			// 设置允许输出
			urlConnection.setDoOutput(true);
			// 设置允许输入
			urlConnection.setDoInput(true);
			urlConnection.setRequestProperty("Content-Type", "application/zip");
			urlConnection.setRequestProperty("Action", "getCarrierReceiveSummary");
			// Sends the stored ticket as SID, whereas http sends 0 because no session exists yet.
			urlConnection.setRequestProperty("SID", JdHelpApp.ticket);
			urlConnection.setRequestProperty("CID", DeviceUtil.getCid(context));
			urlConnection.setRequestProperty("Data-Format", "json");
			urlConnection.setRequestProperty("Client-Type", DeviceUtil.getClientType()); // 客户端类型
			urlConnection.setRequestProperty("OrgId", DeviceUtil.getOrgId()); // 机构ID
			urlConnection.setRequestProperty("Version", DeviceUtil.getVersion(context)); // 版本号
			urlConnection.setRequestProperty("StationId", DeviceUtil.getStationId()); // 站点ID
			urlConnection.setRequestProperty("PhoneNum", "");
			urlConnection.setRequestProperty("LoginName", DeviceUtil.getLoginName());
			urlConnection.setRequestProperty("RSN", DeviceUtil.getRsn());
			// 设置不用缓存
			urlConnection.setUseCaches(false);
			// 在一个到服务器的连接中，是否按照HTTP规范，自动处理重定向，默认为true
			urlConnection.setInstanceFollowRedirects(true);
			urlConnection.connect();

			// This body is only compressed, not encrypted as in http, and the reply below is only
			// decompressed.
			byte[] bb = "{\"operatorId\":2000,\"carrierNo\":\"1871\",\"phoneNum\":13500000000 }".getBytes();
			try {
				bb = ZipUtil.compress(bb);

				OutputStream outputStream = urlConnection.getOutputStream();
				outputStream.write(bb);

				outputStream.flush();
				outputStream.close();

				// 判断请求的网络状态
				if (urlConnection.getResponseCode() == 200) {
					LogUtil.info("info", "urlConnection===" + urlConnection.getHeaderFields());
					urlConnection.getContentType();

					DataInputStream input = new DataInputStream(urlConnection.getInputStream());
					ByteArrayOutputStream bt = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					int n = 0;
					// Reads up to 1024 bytes per call and appends exactly n of them until the
					// stream reports -1.
					while (-1 != (n = input.read(buf, 0, 1024))) {
						bt.write(buf, 0, n);
					}
					byte[] buf2 = bt.toByteArray();
					input.close();
					// Decompresses whatever content type the server reports, unlike http, which
					// checks it first.
					buf2 = ZipUtil.decompress(buf2);
					LogUtil.debug("1111", new String(buf2, "UTF-8"));

					Intent intent = new Intent();
					intent.setClass(context, MenuActivity.class);
					// startActivity runs before the cast, so with a non-Activity context
					// MenuActivity still opens and the ClassCastException is then swallowed by the
					// catch below.
					context.startActivity(intent);
					((Activity) context).finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path once openConnection has succeeded, including the early exits
			// through the catches.
			if (urlConnection != null)
				urlConnection.disconnect();
		}
	}

	/**
	 * Shows the dialog, sends the login, and ends in one of three ways: LoginTask on success, the
	 * LoginManage fallback on a rejected login or an exception, or just a dismissed dialog on a
	 * non-200 status.
	 */
	public void http(final Activity context, final String name, final String password, Handler handler,
			final LoginManage login) {
		this.context = context;
		this.mHandler = handler;

		// Posted before any network work, so the dialog can appear while this method blocks on the
		// connection.
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				LoadingDialog.show(context);
			}
		});

		URL url = null;
		try {
			LogUtil.debug(TAG, "---url--" + ApiConstants.GATEWAY_URL);
			  url = new URL(ApiConstants.GATEWAY_URL);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		if (url == null) {
			LogUtil.debug(TAG, "---url---url is null");
			return;
		}

		// The same instance encrypts the request and decrypts the reply, so both directions use
		// one key and IV.
		CryptoUtil cu = new CryptoUtil("KEY_HERE", "IV__HERE");
		HttpURLConnection urlConnection = null;
		try {
			urlConnection = (HttpURLConnection) url.openConnection();
			// 设置连接超时
			urlConnection.setConnectTimeout(NetworkConfig.CONNECT_TIMEOUT);
			// 设置读取超时
			urlConnection.setReadTimeout(NetworkConfig.READ_TIMEOUT);
			// 设置字符编码连接参数
			urlConnection.addRequestProperty("Charset", "UTF-8");
			// 设置请求方式
			urlConnection.setRequestMethod("POST");
			// 设置运行输出
			urlConnection.setDoOutput(true);
			// 设置运行输入
			urlConnection.setDoInput(true);
			urlConnection.setRequestProperty("Content-Type", "application/zip");
			urlConnection.setRequestProperty("Action", "newLogin");
			urlConnection.setRequestProperty("SID", "0");
			urlConnection.setRequestProperty("CID", DeviceUtil.getCid(context));
			urlConnection.setRequestProperty("Data-Format", "json");
			urlConnection.setRequestProperty("Client-Type", DeviceUtil.getClientType()); // 客户端类型
			urlConnection.setRequestProperty("OrgId", DeviceUtil.getOrgId()); // 机构ID
			urlConnection.setRequestProperty("Version", DeviceUtil.getVersion(context)); // 版本号
			urlConnection.setRequestProperty("StationId", DeviceUtil.getStationId()); // 站点ID
			urlConnection.setRequestProperty("PhoneNum", "1350000000");
			// The name travels both as this header and inside the XML body.
			urlConnection.setRequestProperty("LoginName", name);
			urlConnection.setRequestProperty("RSN", DeviceUtil.getRsn());
			// 设置不用缓存
			urlConnection.setUseCaches(false);
			// 在一个到服务器的连接中，是否按照HTTP规范，自动处理重定向，默认为true
			urlConnection.setInstanceFollowRedirects(true);
			urlConnection.connect();
			
			// getBytes uses the platform default charset, while the reply is decoded as UTF-8
			// below.
			byte[] bb = getData(name, password).getBytes();
			OutputStream outputStream;
			try {
				bb = ZipUtil.compress(bb);
				// Compression runs before encryption, and the reply path undoes them in the
				// reverse order: decrypt, then decompress.
				bb = cu.encrypt(bb);
				
				outputStream = urlConnection.getOutputStream();
				outputStream.write(bb);
	
				outputStream.flush();
				outputStream.close();
	
				// 判断请求的网络状态
				if (urlConnection.getResponseCode() == 200) {  
					LogUtil.info("info", "urlConnection===" + urlConnection.getHeaderFields());
					String contentType = urlConnection.getContentType();   
					
					DataInputStream input = new DataInputStream(urlConnection.getInputStream());
					ByteArrayOutputStream bt = new ByteArrayOutputStream();
	
					byte[] buf = new byte[1024];
					int n = 0;
					while (-1 != (n = input.read(buf, 0, 1024))) {
						bt.write(buf, 0, n);
					}
					byte[] content = bt.toByteArray();
					input.close();
	
					// Only an exact application/zip value is decrypted; any other type, including
					// one with a charset suffix, is taken as plain UTF-8 text.
					if (contentType.equals("application/zip")){
						content = cu.decrypt(content);
						content = ZipUtil.decompress(content);
					}
					String res = new String(content, "UTF-8");
					LogUtil.debug(TAG, res);
	
					ResultSet resultset = (ResultSet) XmlToBean.parserObject(res, new ResultSet());
					LogUtil.info(TAG, resultset.toString());
	
					// Only a result code of 1 counts as success, and every user field is read from
					// the first entry of UserData_List.
					if (resultset.getResultCode() == 1) {
						DeviceUtil.setSid(resultset.getSID());
						DeviceUtil.setLoginName(resultset.getUserData_List().get(0).getLoginName());
						DeviceUtil.setOperatorName(resultset.getUserData_List().get(0).getOperatorName());
						DeviceUtil.setOrgId(resultset.getUserData_List().get(0).getOrgID());
						DeviceUtil.setOperatorId(resultset.getUserData_List().get(0).getOperatorID());
						DeviceUtil.setStationId(resultset.getUserData_List().get(0).getZDID());
						String mtest = "";
						String loginname = resultset.getUserData_List().get(0).getLoginName();
						mtest = mtest + "loginname:" + loginname + "--orgid:"
								+ resultset.getUserData_List().get(0).getOrgID() +
								"--StationId:" + resultset.getUserData_List().get(0).getZDID();
						LogUtil.debug(TAG, mtest);
						LoginKit.setLastLoginUserId(loginname);
						// The distribution value matches the project number that updateComplete
						// puts on the single authority, and each edit commits on its own.
						PreferenceHelper.getPreferences().edit().putString("project_no", "distribution").commit();
						PreferenceHelper.getPreferences().edit().putString("upgradeAuthorityId", "000000001").commit();
						PreferenceHelper.getPreferences().edit().putString("app_username", name).commit();
	
						// Passing this instance as the UpdateCallback is what gives LoginTask the
						// updateComplete hook; the true flag is passed as given.
						new LoginTask(this, context, mHandler, true).execute();
	
					} else {
						LogUtil.debug(TAG, "http-->登录失败：" + resultset.getResultText());
						// The null third argument is passed to LoginManage.login for every failure
						// path in this method.
						mHandler.post(new Runnable() {
	
							@Override
							public void run() {
								login.login(name, password, null);
							}
						});
					}
				}
	
				// Runs after both success and rejection and also after a non-200 status, so the
				// dialog is hidden on every path that does not throw.
				mHandler.post(new Runnable() {
	
					@Override
					public void run() {
						LoadingDialog.dismiss(context);
					}
				});
	
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.post(new Runnable() {

					@Override
					public void run() {
						LoadingDialog.dismiss(context);
					}
				});
				mHandler.post(new Runnable() {
	
					@Override
					public void run() {
						login.login(name, password, null);
					}
				});
			}
		} catch (IOException e) {
			// Covers failures while opening or connecting, before any body is written, and takes
			// the same two recovery steps.
			e.printStackTrace();
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					LoadingDialog.dismiss(context);
				}
			});
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					login.login(name, password, null);
				}
			});
		} finally {
			if (urlConnection != null)
				urlConnection.disconnect();
		}
	}

	@Override
	public void updateComplete() {
		   Intent intent = new Intent();
		   List<UserAuthority> lists = new ArrayList<UserAuthority>();
		   UserAuthority authority = new UserAuthority();
		   authority.setAuthorityCode(1);
		   authority.setAuthorityName("多级配送");
		   authority.setAuthorityProjectNo("distribution");
		   lists.add(authority);

  
		   intent.setClass(context, MenuBaseActivity.class);
		   // The cast works because ArrayList implements Serializable, so the list can be carried
		   // in the intent extra.
		   intent.putExtra("userAuthorityList", (Serializable) lists);
		   
		   
		   
		   context.startActivity(intent);
		   // Closes the activity passed to http, taking it out of the back stack after the menu
		   // opens.
		   context.finish();

	}
}
