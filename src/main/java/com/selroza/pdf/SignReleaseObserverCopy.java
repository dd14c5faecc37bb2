package com.selroza.pdf;

/**
 * Same as SignReleaseObserver: releases the signing permit, then forwards the result.
 */
class SignReleaseObserverCopy implements JDJRPDFObserver {

	JDJRPDFObserver observer;

	@Override
	public void onResult(State state, ResultMsg resultMsg, PDFSignInfo info) {
		JDJRPDFManagerImpl.signSemaphore.release();
		observer.onResult(state, resultMsg, info);
	}
}
