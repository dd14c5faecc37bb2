/*
 * Download listener that only logs, under the signer's log tag, when a download finishes
 * successfully in state END. Other outcomes are ignored.
 */
package com.selroza.pdf;

import com.selroza.downloadfile.DownloadObserver;
import com.selroza.tools.JDJRLog;

class PdfDownloadObserver implements DownloadObserver {

	@Override
	public void onDownload(boolean isok, int downloadSize,
			DownloadState mDownloadState) {
		if (isok && mDownloadState == DownloadState.END) {
			JDJRLog.logInfo(JDJRPDFSigner.logTag, "downloadPDF isok="
					+ isok + ", state = " + mDownloadState);
		}
	}
}
