/*
 * Subclass of the general-flow edit that adapts this package's listener, tip and icon types to the
 * base class's types. Local listener and tip objects are wrapped or copied before they reach the
 * base setters. The nested classes bridge the base callback names to the names that this package's
 * screens override.
 */
package com.talrinor.payment.quanotor.widget.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class CPEdit extends com.quanotor.payment.generalflow.widget.edit.CPEdit {
	private boolean full;
	private boolean notFull;
	private boolean incomplete;

	public CPEdit(Context context) {
		super(context);
	}

	public CPEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置输入框中已键入的内容，传空串即清空
	 */
	public void setKeyText(String keyText) {
		// Null becomes empty text, so passing null clears the field instead of failing.
		setText(keyText == null ? "" : keyText);
	}

	/**
	 * 输入框获得或失去焦点时回调
	 */
	public interface EditFocusListener {
		void onEditFocusChanged(View v, boolean hasFocus);
	}

	public void setEditFocusChangeListener(final EditFocusListener listener) {
		// Null is passed through as null; otherwise the wrapper forwards each focus change with
		// the same view and flag.
		super.setEditFocusChangeListener(listener == null ? null : new com.quanotor.payment.generalflow.widget.edit.CPEdit.EditFocusListener() {
			@Override
			public void onFocusChanged(View view, boolean hasFocus) {
				listener.onEditFocusChanged(view, hasFocus);
			}
		});
	}

	/**
	 * 返回当前的小图标回调；不是 RightIconCallback 时返回 null
	 */
	@Override
	public RightIconCallback getRightIconLoader() {
		IconLoader loader = super.getRightIconLoader();
		// A loader of any other IconLoader type is hidden from callers as null.
		return loader instanceof RightIconCallback ? (RightIconCallback) loader : null;
	}

	/**
	 * 把提示内容（标题、说明、图标资源）转给输入框的提示功能
	 */
	public void setTipContent(TipContent content) {
		com.quanotor.payment.generalflow.widget.edit.TipContent tip = null;
		if (content != null) {
			// Each field is copied one by one, and a null content passes null on to the base.
			tip = new com.quanotor.payment.generalflow.widget.edit.TipContent();
			tip.titleId = content.titleResId;
			tip.descId = content.descResId;
			tip.iconRes = content.iconResId;
			tip.titleRes = content.titleRes;
			tip.descRes = content.descRes;
		}
		super.setTipContent(tip);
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

	public static class DetachedListener implements DetachListener {
		public void onDetached() {
		}

		@Override
		public void onDetach() {
			// Forwards the base detach callback to onDetached, the name that subclasses override.
			onDetached();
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

	public static class RightIconCallback implements IconLoader {
		private Drawable icon;

		public void onIconClick() {
		}

		public Drawable getIcon() {
			return icon;
		}
	}
}
