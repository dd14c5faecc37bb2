/*
 * Callback bases that let each screen override whichever method name it uses. Each default
 * forwards to the next name, so a call at the head of a chain reaches its last method, unless a
 * subclass overrides a method in between without calling super, which stops the chain there.
 */
package com.talrinor.payment.quanotor.util.payloading;

/**
 * 支付loading动画的回调。调用方以 listener.CircleListener 等形式引用,
 * 或按 com.talrinor.payment.quanotor.util.payloading.listener.Xxx 导入。
 */
public class listener {

	/**
	 * 圆圈动画结束回调。动画控件调用 onTickFinished 或 onFinish,
	 * 各页面按自己的命名覆写其中之一,默认实现依次转交给下一个名字。
	 */
	public static class CircleListener {
		public void onTickFinished() {
			onFinish();
		}

		public void onFinish() {
			onCircleEnd();
		}

		public void onCircleEnd() {
			onCircleFinish();
		}

		public void onCircleFinish() {
			onCircleFinished();
		}

		public void onCircleFinished() {
		}
	}

	/**
	 * loading结束回调,参数为是否成功。loading控件调用 onCircleFinish,
	 * 调用方覆写 onFinish 或 finish,默认实现依次转交。
	 */
	public static class CircleFinishListener {
		public void onCircleFinish(boolean isSuccess) {
			onFinish(isSuccess);
		}

		public void onFinish(boolean isSuccess) {
			finish(isSuccess);
		}

		public void finish(boolean isSuccess) {
		}
	}

	/** 指纹支付验证结果回调,即 callback.PayloadingCallback */
	public static class PayloadingCallback extends com.talrinor.payment.quanotor.util.payloading.callback.PayloadingCallback {
	}
}
