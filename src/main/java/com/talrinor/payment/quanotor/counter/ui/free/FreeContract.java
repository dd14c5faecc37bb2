/*
 * Declares a Presenter that only refreshes, and a View2 for the password-free and verification
 * pages. View2 takes a VerifyPresenter and supplies the business token key and a context. It also
 * shows or hides network progress, handles a ControlInfo message, and finishes with a face
 * verification result or a face-enable result.
 */
package com.talrinor.payment.quanotor.counter.ui.free;

import android.content.Context;

import com.talrinor.payment.quanotor.counter.entity.ControlInfo;
import com.talrinor.payment.quanotor.counter.entity.FacePayOpenData;
import com.talrinor.payment.quanotor.counter.entity.FacePayVerifyData;

/**
 * 免密和验证界面的契约
 */
public interface FreeContract {
	public interface Presenter {
		void refresh();
	}

	public interface View2 {
		void setPresenter(VerifyPresenter presenter);

		String getBizTokenKey();

		boolean isViewAdded();

		boolean showUINetProgress(String msg);

		void dismissUINetProgress();

		void handleControlInfo(String message, ControlInfo controlInfo);

		/** 刷脸验证通过，带验证结果结束 */
		void finishWithIdentity(FacePayVerifyData data);

		Context getContext();

		/** 刷脸开通结果 */
		void returnFaceResultData(FacePayOpenData data);

		void returnFaceResult(FacePayOpenData data);
	}
}
