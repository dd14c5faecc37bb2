/*
 * Turns a finished PDF upload into a viewable HTML path. An upload with state OK, code "0" and a
 * non-empty message passes that message, as the file URL, to the manager's viewer. When the viewer
 * result is OK with code "0", its image path is URL-encoded and formatted into the manager's
 * template with htmlArg. The observer receives UPLOAD_FILE_FAILED, GENERATE_IMAGE_FAILED,
 * URL_ENCODE_ERROR, or OK with the HTML path as message; sign info is null in every case.
 */
package com.selroza.pdf;

import com.selroza.tools.JDJRLog;
import com.selroza.uploadfile.engine.UploaderObserver;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class UploadCallback implements UploaderObserver {

	String pin;
	String htmlArg;
	JDJRPDFManagerImpl manager;
	JDJRPDFObserver observer;

	@Override
	public void onUploadResult(RetState retState) {
		JDJRLog.logInfo(JDJRPDFManagerImpl.logTag,
				"respcode=" + retState.getRespCode() + ";;respmsg=" + retState.getRespMsg());
		if (retState.getState() == UploaderObserver.State.OK
				&& retState.getRespCode() != null && retState.getRespCode().equals("0")) {
			// Runs after the result is checked, so it fires for successful uploads only.
			manager.notifyStatus("文件上传成功");
			// The message is the uploaded file URL, so an empty one fails even with code "0".
			if (retState.getRespMsg() == null || retState.getRespMsg().length() == 0) {
				observer.onResult(JDJRPDFObserver.State.UPLOAD_FILE_FAILED,
						new JDJRPDFObserver.ResultMsg(retState.getRespCode(), retState
								.getRespMsg()), null);
				return;
			}

			String destFileUrl = retState.getRespMsg();

			manager.viewer.fetchImagePath(pin, destFileUrl,
					new JDJRPDFObserver() {

						@Override
						public void onResult(JDJRPDFObserver.State state,
								ResultMsg resultMsg,
								JDJRPDFObserver.PDFSignInfo pdfSignInfo) {
							// A null message, which the viewer sends for its failures, counts as
							// failure before getCode is read.
							if (state != JDJRPDFObserver.State.OK
									|| resultMsg == null
									|| !resultMsg.getCode().equals("0")) {
								observer.onResult(
										JDJRPDFObserver.State.GENERATE_IMAGE_FAILED,
										resultMsg, null);
							} else {
								String imagePath = resultMsg.message;

								try {
									// htmlTemplate receives htmlArg and the UTF-8 URL-encoded
									// image path as format arguments; the result is logged
									// and reported to the observer.
									String htmlpath = String.format(
											manager.htmlTemplate, htmlArg,
											URLEncoder.encode(imagePath,
													"utf-8"));
									JDJRLog.logInfo(
											JDJRPDFManagerImpl.logTag,
											"htmlpath: "
													+ htmlpath);
									observer.onResult(
											JDJRPDFObserver.State.OK,
											new JDJRPDFObserver.ResultMsg(
													resultMsg.getCode(), htmlpath),
											null);
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
									observer.onResult(
											JDJRPDFObserver.State.URL_ENCODE_ERROR,
											null, null);
								}
							}
						}
					});

		} else {
			observer.onResult(JDJRPDFObserver.State.UPLOAD_FILE_FAILED,
					new JDJRPDFObserver.ResultMsg(retState.getRespCode(), retState.getRespMsg()),
					null);
		}
	}
}
