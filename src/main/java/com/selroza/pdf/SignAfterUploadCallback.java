/*
 * Continues signing after a PDF upload. An upload with state OK, code "0" and a non-empty response
 * message passes that message, as the nfs URL, to the manager's signLocalPdfByText with SDK
 * signing on. Any other result reports UPLOAD_FILE_FAILED with the upload's code and message and
 * the stored sign info.
 */
package com.selroza.pdf;

import com.selroza.uploadfile.engine.UploaderObserver;

/**
 * 上传pdf成功后，用返回的nfs地址继续进行签章的回调
 */
class SignAfterUploadCallback implements UploaderObserver {

	String pin;
	String pdfUrl;
	String keyword;
	String signText;
	String orderId;
	String bizType;
	String certAppId;
	String certToken;
	String certChannel;
	JDJRPDFObserver observer;
	JDJRPDFObserver.PDFSignInfo info;
	JDJRPDFManagerImpl manager;

	@Override
	public void onUploadResult(RetState retState) {
		if (retState.getState() != UploaderObserver.State.OK
				|| retState.getRespCode() == null
				|| !retState.getRespCode().equals("0")) {
			manager.notifyStatus("文件上传失败");
			observer.onResult(JDJRPDFObserver.State.UPLOAD_FILE_FAILED,
					new JDJRPDFObserver.ResultMsg(retState.getRespCode(), retState.getRespMsg()),
					info);
			return;
		}
		manager.notifyStatus("文件上传成功");
		// A success code with an empty message still fails, since the message is the URL to sign.
		if (retState.getRespMsg() == null || retState.getRespMsg().length() == 0) {
			manager.notifyStatus("文件上传失败");
			observer.onResult(JDJRPDFObserver.State.UPLOAD_FILE_FAILED,
					new JDJRPDFObserver.ResultMsg(retState.getRespCode(), retState.getRespMsg()),
					info);
			return;
		}
		String nfsurl = retState.getRespMsg();

		manager.signLocalPdfByText(pin, pdfUrl, nfsurl, orderId, bizType,
				certAppId, certToken, certChannel, keyword, signText, true,
				observer);
	}

}
