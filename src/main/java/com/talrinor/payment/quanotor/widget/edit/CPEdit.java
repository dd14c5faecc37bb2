package com.talrinor.payment.quanotor.widget.edit;

public class CPEdit extends com.quanotor.payment.generalflow.widget.edit.CPEdit {
	private boolean full;
	private boolean notFull;
	private boolean incomplete;

	public CPEdit(android.content.Context context) {
		super(context);
	}

	public CPEdit(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置输入框中已键入的内容，传空串即清空
	 */
	public void setKeyText(String keyText) {
		setText(keyText == null ? "" : keyText);
	}

	public boolean isFull() {
		return full;
	}

	public boolean isNotFull() {
		return notFull;
	}

	public boolean isIncomplete() {
		return incomplete;
	}

	public static class DetachedListener {
		public void onDetached() {
		}
	}

	/**
	 * 父容器滚动处理：输入框要求滚动时调用 processScroll
	 */
	public static class ParentScrollProcessor implements ScrollProcessor {
		public void scrollToNext() {
		}

		public void onScroll() {
		}

		public void processScroll() {
		}

		public void process() {
			processScroll();
		}
	}

	public static class RightIconCallback {
		private android.graphics.drawable.Drawable icon;

		public void onIconClick() {
		}

		public android.graphics.drawable.Drawable getIcon() {
			return icon;
		}
	}
}
