/*
 * Handles the server's reply to one signing round, reading the request state kept on the signer.
 * Any of these reports SERVER_ERROR with sign info from order id, biz type and PDF URL: a
 * transport code other than "00000", an empty body, a respcode other than "0", a missing JSON key,
 * or a URL-encoding failure. When num and size are both 0, the signing is reported as OK with an
 * HTML path. Otherwise signPdf runs again with the next round number and the server's signhash.
 */
package com.selroza.pdf;

import android.util.Base64;

import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.securehttp.SecureHttpHandler;
import com.selroza.tools.JDJRLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

class SignerHttpCallback implements SecureHttpHandler.secureHttpRetCallback {

	JDJRPDFSigner signer;

	@Override
	public void onHttpResult(JDJRResultMessage result) {
		final JDJRPDFObserver.ResultMsg resultMsg = new JDJRPDFObserver.ResultMsg(
				"", "");

		JDJRLog.logInfo(JDJRPDFSigner.logTag, "secureHttpRetCallback=="
				+ result.getResultCode());

		if (!result.getResultCode().equals("00000")) {
			JDJRLog.logDebug(JDJRPDFSigner.logTag, "SecureHttpHandler failed:");
			final JDJRPDFObserver.PDFSignInfo pdfSignInfo = new JDJRPDFObserver.PDFSignInfo(
					signer.orderId, signer.bizType, signer.pdfUrl, null, null);
			signer.observer.onResult(JDJRPDFObserver.State.SERVER_ERROR,
					resultMsg, pdfSignInfo);
			return;
		}

		String receiveData = new String(result.getData());
		JDJRLog.logInfo(JDJRPDFSigner.logTag,
				"secureHttpRetCallback receiveData==" + receiveData);
		try {
			if (receiveData == null || receiveData.length() == 0) {
				// 服务端返回错误
				final JDJRPDFObserver.PDFSignInfo pdfSignInfo = new JDJRPDFObserver.PDFSignInfo(
						signer.orderId, signer.bizType, signer.pdfUrl, null,
						null);
				signer.observer.onResult(JDJRPDFObserver.State.SERVER_ERROR,
						resultMsg, pdfSignInfo);
				return;
			}
			JSONObject jsonObject = new JSONObject(receiveData);
			// getString throws JSONException for a missing key, which ends in SERVER_ERROR below.
			String respcode = jsonObject.getString("respcode");
			if (respcode == null || respcode.length() == 0
					|| !respcode.equals("0")) {

				// 服务端返回错误
				final JDJRPDFObserver.PDFSignInfo pdfSignInfo = new JDJRPDFObserver.PDFSignInfo(
						signer.orderId, signer.bizType, signer.pdfUrl, null,
						null);
				signer.observer.onResult(JDJRPDFObserver.State.SERVER_ERROR,
						resultMsg, pdfSignInfo);
				return;
			}

			// All of these keys are required; any one missing sends the reply to the JSONException
			// branch.
			String mnfsurl = jsonObject.getString("nfsurl");
			JDJRLog.logInfo(JDJRPDFSigner.logTag, "pdf...." + mnfsurl);

			String mPh = jsonObject.getString("signhash");
			String htmlurl = jsonObject.getString("htmlurl");
			jsonObject.getString("signedname");
			String itrusname = jsonObject.getString("itrusname");

			int num = jsonObject.getInt("num");

			int size = jsonObject.getInt("size");

			// 盖章成功
			if (num == 0 && size == 0) {
				JDJRLog.logInfo(JDJRPDFSigner.logTag,
						"all signature finished");// 所有单位签字已经完成
				// The pin is Base64-encoded and then URL-encoded, because Base64 output can
				// contain "+", "/" and "=".
				String encodedJdpin = URLEncoder.encode(
						new String(Base64.encode(signer.pin.getBytes(),
								Base64.NO_WRAP)), "utf-8");
				String encodedHtmlUrl = URLEncoder.encode(htmlurl, "utf-8");
				String encodedpdfpath = URLEncoder.encode(mnfsurl, "utf-8");

				// The template takes the encoded pin and HTML URL. The result becomes the sign
				// info's htmlPath, and itrusname becomes the signer name.
				String htmlpath = String.format(signer.htmlTemplate,
						encodedJdpin, encodedHtmlUrl);
				String.format(signer.htmlTemplate,
						encodedJdpin, encodedpdfpath);

				final JDJRPDFObserver.PDFSignInfo pdfSignInfo = new JDJRPDFObserver.PDFSignInfo(
						signer.orderId, signer.bizType, signer.pdfUrl,
						htmlpath, itrusname);
				// Success carries respcode "0" and a null message; the path travels in the sign
				// info.
				signer.observer.onResult(JDJRPDFObserver.State.OK,
						new JDJRPDFObserver.ResultMsg(respcode, null),
						pdfSignInfo);

				JDJRLog.logInfo(JDJRPDFSigner.logTag, "htmlpath: " + htmlpath);
			} else {
				// 非一次性盖章
				JDJRLog.logInfo(JDJRPDFSigner.logTag,
						"not only one signature, middle status...");

				// Example: num 2 and size 2 give "E" and a next round of 3. Num 1 and size 3 give
				// "M" and a next round of 2.
				String status = "M";
				// num等于size时状态为E，否则为M
				if (num == size) {
					status = "E";
				}
				// bySdkSign is true, so when num + 1 exceeds 1 the hash is decoded from signhash.
				// With num 0 and a non-zero size, the next round is 1 and the hash is recomputed
				// from the file.
				signer.signPdf(signer.pin, signer.pdfUrl, mnfsurl,
						signer.orderId, signer.bizType, signer.keyword,
						signer.extraInfo, num + 1, status, mPh,
						signer.imageBytes, true, signer.observer);
			}

		} catch (JSONException e) {
			JDJRLog.logInfo(JDJRPDFSigner.logTag,
					"JDJRPDFSigner exception :" + e.getMessage());
			// 回调onResult(SERVER_ERROR)
			final JDJRPDFObserver.PDFSignInfo pdfSignInfo = new JDJRPDFObserver.PDFSignInfo(
					signer.orderId, signer.bizType, signer.pdfUrl, null, null);
			signer.observer.onResult(JDJRPDFObserver.State.SERVER_ERROR,
					resultMsg, pdfSignInfo);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			JDJRLog.logInfo(JDJRPDFSigner.logTag,
					"JDJRPDFSigner exception :" + e.getMessage());
			// 回调onResult(SERVER_ERROR)
			final JDJRPDFObserver.PDFSignInfo pdfSignInfo = new JDJRPDFObserver.PDFSignInfo(
					signer.orderId, signer.bizType, signer.pdfUrl, null, null);
			signer.observer.onResult(JDJRPDFObserver.State.SERVER_ERROR,
					resultMsg, pdfSignInfo);
		}
	}
}
