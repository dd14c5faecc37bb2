/*
 * Builds and sends one round of a PDF signing request. It checks that pin, PDF URL and keyword are
 * non-empty, then gets a PDF hash: computed locally in an SDK first round, decoded from a server
 * value in later rounds, or empty. It then fetches the user's certificate and a P1 signature over
 * that hash through CryptoUtils, and posts a JSON body via SecureHttpHandler. Request parameters
 * are kept in fields so the HTTP callback can read them and call signPdf again. The observer field
 * is replaced on every call.
 */
package com.selroza.pdf;

import android.util.Base64;

import com.selroza.securehttp.SecureHttpHandler;
import com.selroza.tools.JDJRLog;
import com.selroza.tools.JDJRSecureUtils;
import com.selroza.tools.StringTools;
import com.talrinor.platform.CryptoUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JDJRPDFSigner {
	static final String logTag = JDJRPDFSigner.class.getName();

	private CryptoUtils cryptoUtils;
	private SecureHttpHandler httpHandler;
	JDJRPDFObserver observer;
	SecureHttpHandler.secureHttpRetCallback retCallback;
	private String serverUrl;
	String pin;
	String pdfUrl;
	String keyword;
	String orderId;
	String bizType;
	/**
	 * Name derived by getSignedPdfPath, sent as "signedname".
	 */
	String destFileUrl;
	String extraInfo;
	byte[] imageBytes;

	/**
	 * Format string the HTTP callback fills with the encoded pin and an encoded URL.
	 */
	String htmlTemplate;

	public JDJRPDFSigner() {

	}

	/**
	 * num is the round number (1 for the first), status is the round status, and ph is a Base64
	 * hash supplied for rounds after the first.
	 */
	public void signPdf(String jdpin, String pdfUrl, String nfsurl,
			String orderId, String bizType, String keyword, String extraInfo,
			int num, String status, String ph, byte[] imageBytes,
			boolean bySdkSign, JDJRPDFObserver observer) {
		this.observer = observer;

		// Validation failures pass null for both message and sign info, unlike the later errors.
		if (jdpin == null || jdpin.length() == 0 || pdfUrl == null
				|| pdfUrl.length() == 0 || keyword == null
				|| keyword.length() == 0) {
			observer.onResult(JDJRPDFObserver.State.PARAMETER_ERROR, null, null);
			return;
		}

		String destFileUrl = getSignedPdfPath(pdfUrl);
		JDJRLog.logInfo(logTag, "destFileUrl =" + destFileUrl);

		// NO_WRAP keeps the Base64 pin free of line breaks inside the JSON value.
		String encodedJdpin = new String(Base64.encode(jdpin.getBytes(),
				Base64.NO_WRAP));

		final JDJRPDFObserver.PDFSignInfo pdfSignInfo = new JDJRPDFObserver.PDFSignInfo(
				orderId, bizType, pdfUrl, null, null);
		final JDJRPDFObserver.ResultMsg resultMsg = new JDJRPDFObserver.ResultMsg(
				"", "");

		// Saved so the HTTP callback can rebuild sign info and repeat the call for the next round.
		this.pin = jdpin;
		this.pdfUrl = pdfUrl;
		this.keyword = keyword;
		this.extraInfo = extraInfo;
		this.imageBytes = imageBytes;
		this.bizType = bizType;
		this.orderId = orderId;
		this.destFileUrl = destFileUrl;
		byte[] pdfhash;
		// Three cases. In a first round with SDK signing the hash comes from the file. In a later
		// round with SDK signing it is decoded from ph. Without SDK signing it is a zero-length
		// array.
		if (num == 1 && bySdkSign) {
			byte[] getpdfhashret = this.cryptoUtils.getPDFHash(pdfUrl, 64);// 根据文件名获取pdf哈希值
			// The CryptoUtils result packs a return code and a value; the code must read "00000".
			byte[] ret = JDJRSecureUtils.getRetCode(getpdfhashret);
			byte[] value = JDJRSecureUtils.getRetValue(getpdfhashret);
			if (!new String(ret).equals("00000")) {
				JDJRLog.logInfo(logTag, "pdfSign getPDFHash error");
				observer.onResult(JDJRPDFObserver.State.PDFHASH_ERROR,
						resultMsg, pdfSignInfo);
				return;
			}
			pdfhash = value;
		} else {
			if (bySdkSign) {
				pdfhash = Base64.decode(ph, Base64.NO_WRAP);
			} else {
				pdfhash = "".getBytes();
			}
		}

		// Looks up the certificate by pin and the pin's MD5. Its value is sent Base64-encoded as
		// "publiccert".
		byte[] getCertificateRet = this.cryptoUtils.getCertificate(jdpin,
				StringTools.md5(jdpin), null);// 获取证书列表
		byte[] retByte = JDJRSecureUtils.getRetCode(getCertificateRet);
		byte[] value1 = JDJRSecureUtils.getRetValue(getCertificateRet);

		if (!new String(retByte).equals("00000")) {
			JDJRLog.logInfo(logTag, "pdfSign getCertificate error");
			observer.onResult(JDJRPDFObserver.State.PDFGETCERT_ERROR,
					resultMsg, pdfSignInfo);
			return;
		}

		// Signs the hash from above. In the non-SDK case the zero-length array is still passed
		// here.
		byte[] getPDFp1SignRet = this.cryptoUtils.getPDFP1Sign(pdfhash, 64,
				jdpin, StringTools.md5(jdpin), null);
		byte[] ret1 = JDJRSecureUtils.getRetCode(getPDFp1SignRet);
		byte[] phvalue = JDJRSecureUtils.getRetValue(getPDFp1SignRet);

		JDJRLog.logInfo(logTag,
				"p1Value = " + Base64.encodeToString(phvalue, Base64.NO_WRAP));

		if (!new String(ret1).equals("00000")) {
			JDJRLog.logInfo(logTag, "pdfSign getPDFP1Sign error");
			observer.onResult(JDJRPDFObserver.State.PDFP1_ERROR, resultMsg,
					pdfSignInfo);
			return;
		}

		JSONObject json = new JSONObject();
		try {
			json.put("jdpin", encodedJdpin);
			json.put("status", status);
			String base64encode1 = Base64.encodeToString(value1,
					Base64.NO_WRAP);
			json.put("publiccert", base64encode1);
			// A first round without SDK signing sends the URL under "jdcloudurl"; every other
			// round uses "nfsurl".
			if (num == 1 && !bySdkSign) {
				json.put("jdcloudurl", nfsurl);
			} else {
				json.put("nfsurl", nfsurl);
			}
			json.put(
					"pdfhash",
					Base64.encodeToString(
							pdfhash,
							Base64.NO_WRAP));
			json.put("keyword",
					Base64.encodeToString(keyword.getBytes(), Base64.NO_WRAP));
			json.put("num", num);
			json.put("png",
					Base64.encodeToString(imageBytes, Base64.NO_WRAP));
			json.put("ph",
					Base64.encodeToString(
							phvalue,
							Base64.NO_WRAP));
			json.put("signedname", destFileUrl);
			json.put("biztype", bizType);
			json.put("orderid", orderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply goes to retCallback, not back to this method.
		httpHandler.sendRequest(json.toString(), serverUrl, retCallback);
	}

	// private method
	private String getSignedPdfPath(String pdfUrl) {
		String tname = "";
		if (pdfUrl.contains("noSign.pdf")) {
			String[] tempps = pdfUrl.split("noSign.pdf");
			if (tempps != null) {
				if (tempps[0] != null) {
					tname = tempps[0] + "signed.pdf";
				}
			}
		}
		if (tname.length() == 0 && pdfUrl.contains(".pdf")) {
			String[] tempps = pdfUrl.split("/");
			String origFname = null;
			if (tempps != null
					&& tempps[tempps.length - 1] != null) {
				origFname = tempps[tempps.length - 1];
			}

			String[] fnames = origFname.split(".pdf");
			if (fnames != null) {
				if (fnames[0] != null) {
					String origPdfName = fnames[0];
					tname = origPdfName + "signed.pdf";
				}
			}
		}

		if (tname.length() == 0) {
			tname = pdfUrl + "signed.pdf";
		}
		return tname;
	}
}
