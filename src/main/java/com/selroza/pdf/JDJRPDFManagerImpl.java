/*
 * Signs a local PDF with a typed-text signature. It first applies for a certificate through the
 * certificate manager. Only when that callback reports result code "00000" does it render the
 * signature text to a PNG and pass it, with the request parameters, to the PDF signer. Each
 * failure here is reported to the caller's observer with sign info built from order id, biz type
 * and PDF URL. Later results are left to the signer, which receives the same observer. The viewer
 * and HTML template fields are read by the upload callbacks.
 */
package com.selroza.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.StyleSpan;

import com.selroza.mobilecert.MobileCertManager;
import com.selroza.mobilecert.MobileCertRetCallback;
import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.tools.JDJRLog;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.Semaphore;

public class JDJRPDFManagerImpl {

	/**
	 * Uses the name of the empty manager class, so the upload callbacks log under the same tag.
	 */
	static final String logTag = JDJRPDFManager.class.getName();

	/**
	 * Single permit for the signing flow; SignReleaseObserver releases it whenever a sign result
	 * is delivered.
	 */
	static Semaphore signSemaphore = new Semaphore(1);

	private static final Object lock = new Object();
	/**
	 * Read by UploadCallback to turn an uploaded file URL into an image path.
	 */
	JDJRPDFViewer viewer;
	/**
	 * Format string that UploadCallback fills with htmlArg and the URL-encoded image path.
	 */
	String htmlTemplate;

	private MobileCertManager certManager;
	private JDJRPDFSigner signer;

	/**
	 * The signer is called as the first round: num 1, status "S", no extra info and no precomputed
	 * hash. With bySdkSign true the signer therefore computes the PDF hash itself. keyword, not
	 * signtext, is the keyword passed on, and ordier is passed as the order id.
	 */
	final void signLocalPdfByText(final String jdpin, final String pdfUrl, final String nfsurl,
			final String ordier, final String biztype, final String certAppId, final String certToken,
			final String certChannel, final String keyword, final String signtext, final boolean bySdkSign,
			final JDJRPDFObserver observer) {

		final JDJRPDFObserver.PDFSignInfo pdfSignInfo = new JDJRPDFObserver.PDFSignInfo(ordier, biztype, pdfUrl, null,
				null);
		// Empty code and message, shared by every failure reported from this method.
		final JDJRPDFObserver.ResultMsg resultMsg = new JDJRPDFObserver.ResultMsg("", "");

		JDJRLog.logInfo(logTag, "jdPin signLocalPDFByText=" + jdpin);

		certManager.applyCert(biztype, certAppId, certToken, jdpin, certChannel, new MobileCertRetCallback() {
			@Override
			public String getMobileCertResultMessage(JDJRResultMessage result) {
				// A null result code counts as failure before equals is called, so only exactly
				// "00000" goes on to signing.
				if (result.getResultCode() == null || !result.getResultCode().equals("00000")) {
					notifyStatus("申请证书失败");
					JDJRLog.logDebug(logTag, "APPLYCERT_ERROR FAILED");
					observer.onResult(JDJRPDFObserver.State.APPLYCERT_ERROR, resultMsg, pdfSignInfo);
				} else {
					notifyStatus("申请证书成功");
					ByteArrayOutputStream outStream = new ByteArrayOutputStream();
					Bitmap b = textToImage(signtext);
					// A missing image ends the flow with PDFSIGN_ERROR. The callback returns null
					// in every branch.
					if (b == null) {
						observer.onResult(JDJRPDFObserver.State.PDFSIGN_ERROR, resultMsg, pdfSignInfo);
						return null;
					}
					// PNG is lossless, so the quality value does not change the output. These
					// bytes become the image the signer sends.
					b.compress(Bitmap.CompressFormat.PNG, 100, outStream);
					signer.signPdf(jdpin, pdfUrl, nfsurl, ordier, biztype, keyword, null, 1, "S", null,
							outStream.toByteArray(), bySdkSign, observer);
				}
				return null;
			}
		});

	}

	/**
	 * Draws the text black, anti-aliased and at 24 px into an ARGB bitmap. The 10 px margin from
	 * the translate is added to the layout width.
	 */
	private Bitmap textToImage(String signtext) {
		TextPaint textPaint = new TextPaint();
		int textSize = 24;
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.create("宋体", Typeface.NORMAL));
		textPaint.setColor(Color.BLACK);
		textPaint.setTextSize(textSize);

		SpannableString spannable = new SpannableString(signtext); // 要显示的文本

		spannable.setSpan(new StyleSpan(Typeface.NORMAL), 0, signtext.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		// Layout width is length × 24 + 10. For 5 characters that is 5 × 24 + 10 = 130 px, and
		// wider glyph runs wrap because the last argument allows padding.
		StaticLayout layout = new StaticLayout(spannable, textPaint, signtext.length() * textSize + 10,
				Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);

		// Height is fixed at 60 px whatever the line count. With the 10 px offset, only the first
		// 50 px of drawn text fit.
		Bitmap b = Bitmap.createBitmap(layout.getWidth(), 60, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);

		// Shifts drawing 10 px right and down, so text starts inside the bitmap rather than at its
		// edge.
		canvas.translate(10, 10);
		layout.draw(canvas);

		return b;
	}

	/**
	 * Receives progress messages from this class and the upload callbacks. The body is empty, so
	 * these calls have no visible effect.
	 */
	final void notifyStatus(String status) {
	}
}
