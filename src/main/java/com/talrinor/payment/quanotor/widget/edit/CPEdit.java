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

	public static class ParentScrollProcessor {
		public void scrollToNext() {
		}

		public void onScroll() {
		}

		public void processScroll() {
		}

		public void process() {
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
