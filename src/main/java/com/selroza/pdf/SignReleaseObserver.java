/*
 * Wraps an observer so that each result first releases the manager's signing semaphore permit and
 * is then forwarded unchanged.
 */
package com.selroza.pdf;

class SignReleaseObserver implements JDJRPDFObserver {

	JDJRPDFObserver observer;

	// 释放签章信号量后转发结果
	@Override
	public void onResult(State state, ResultMsg resultMsg, PDFSignInfo info) {
		JDJRPDFManagerImpl.signSemaphore.release();
		observer.onResult(state, resultMsg, info);
	}
}
