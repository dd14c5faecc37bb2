package com.talrinor.payment.quanotor.counter.ui.free;

public interface FreeContract {
	public interface Presenter {
		void refresh();
	}

	public static class View2 {
		private com.talrinor.payment.quanotor.counter.ui.free.VerifyPresenter presenter;
		private java.lang.String bizTokenKey;
		private boolean viewAdded;
		private java.lang.Object context;

		public void setPresenter(com.talrinor.payment.quanotor.counter.ui.free.VerifyPresenter arg0) {
			this.presenter = arg0;
		}

		public java.lang.String getBizTokenKey() {
			return bizTokenKey;
		}

		public boolean isViewAdded() {
			return viewAdded;
		}

		public boolean showUINetProgress(java.lang.Object arg0) {
			return false;
		}

		public void dismissUINetProgress() {
		}

		public void handleControlInfo(java.lang.String message, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo) {
		}

		public void finishWithIdentity(com.talrinor.payment.quanotor.counter.entity.FacePayVerifyData data) {
		}

		public java.lang.Object getContext() {
			return context;
		}

		public void returnFaceResultData(com.talrinor.payment.quanotor.counter.entity.FacePayOpenData data) {
		}

		public void returnFaceResult(com.talrinor.payment.quanotor.counter.entity.FacePayOpenData data) {
		}
	}
}
