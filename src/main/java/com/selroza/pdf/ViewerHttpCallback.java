/*
 * Interprets the server's reply to a viewer request and reports to the viewer's stored observer.
 * Transport code "00000" with a JSON body whose respcode is "0" yields OK, carrying respcode and
 * respmsg, where respmsg is the image path. Everything else, including a missing key, yields
 * SERVER_ERROR with no message or info.
 */
package com.selroza.pdf;

import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.securehttp.SecureHttpHandler;
import com.selroza.tools.JDJRLog;

import org.json.JSONException;
import org.json.JSONObject;

class ViewerHttpCallback implements SecureHttpHandler.secureHttpRetCallback {

	JDJRPDFViewer viewer;

	@Override
	public void onHttpResult(JDJRResultMessage result) {
		if (result.getResultCode().equals("00000")) {
			String receiveData = new String(result.getData());
			// An empty body, or a respcode other than "0", is reported as SERVER_ERROR.
			if (receiveData == null || receiveData.length() == 0) {
				// 服务端返回空数据
				viewer.observer.onResult(JDJRPDFObserver.State.SERVER_ERROR,
						null, null);
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(receiveData);
				String respcode = jsonObject.getString("respcode");
				// respmsg is read before respcode is checked, so a reply lacking respmsg ends as
				// SERVER_ERROR through the JSONException branch.
				String respmsg = jsonObject.getString("respmsg");

				if (respcode == null || respcode.length() == 0
						|| !respcode.equals("0")) {
					// 服务端返回错误
					viewer.observer.onResult(JDJRPDFObserver.State.SERVER_ERROR,
							null, null);
					return;
				}
				JDJRLog.logInfo(JDJRPDFViewer.logTag, "imagepath = "
						+ respmsg);

				viewer.observer.onResult(JDJRPDFObserver.State.OK,
						new JDJRPDFObserver.ResultMsg(respcode, respmsg),
						null);

			} catch (JSONException e) {
				// 回调onResult(SERVER_ERROR)
				e.printStackTrace();
				viewer.observer.onResult(JDJRPDFObserver.State.SERVER_ERROR,
						null, null);
			}
		} else {
			JDJRLog.logDebug(JDJRPDFViewer.logTag,
					"SecureHttpHandler failed:" + new JDJRResultMessage("".getBytes(), new String(result.getData())));

			viewer.observer.onResult(JDJRPDFObserver.State.SERVER_ERROR,
					null, null);
		}

	}
}
