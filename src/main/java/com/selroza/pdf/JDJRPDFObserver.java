/*
 * Callback contract for the asynchronous upload, view and sign flows. Each outcome arrives through
 * onResult as a State, together with an optional code/message pair and the order's sign info.
 * Callers in this package pass null for either when nothing applies.
 */
package com.selroza.pdf;

public interface JDJRPDFObserver {

	static class PDFSignInfo {
		String orderId;
		String bizType;
		// pdf源文件url
		String pdfUrl;
		// 签名用户
		String signerName;
		// pdf转成的html path
		String htmlPath;

		/**
		 * Argument order differs from field order: htmlPath comes before the signer name.
		 */
		public PDFSignInfo(String orderId, String bizType, String pdfUrl,
				String htmlPath, String signedName) {
			this.orderId = orderId;
			this.bizType = bizType;
			this.pdfUrl = pdfUrl;
			this.signerName = signedName;
			this.htmlPath = htmlPath;
		}

		// pdf签章对应的htmlpath
		public String getHtmlPath() {
			return htmlPath;
		}

	}

	/**
	 * On success in the viewer flows, message carries the image path or the formatted HTML path.
	 */
	static class ResultMsg {
		String code;
		String message;

		public ResultMsg(String code, String message) {
			this.code = code;
			this.message = message;
		}

		public String getCode() {
			return code;
		}
	}

	public static enum State {
		OK, UPLOAD_FILE_FAILED, GENERATE_IMAGE_FAILED, BAD_URL, TIME_OUT, REQUEST_FAILED, IO_ERROR, PARAMETER_ERROR, SERVER_ERROR, URL_ENCODE_ERROR, TEXTTOIMAGE_ERROR, APPLYCERT_ERROR, PDFHASH_ERROR, PDFP1_ERROR, PDFGETCERT_ERROR, PDFSIGN_ERROR, PDFDOWNLOAD_FAILED, UNKNOWN
	}

	/**
	 * 异步调用结果
	 * 
	 * @param state
	 *            接口调用结果的返回值
	 */
	public void onResult(State state, ResultMsg result, PDFSignInfo info);

}
