/*
 * Builds a full-screen share panel and shows it at the bottom of parent as soon as it is
 * constructed, so callers only need to create it. Taps on the four share icons, the cancel text
 * and the root layout all go to the hosting context, which decides what each tap does.
 */
package com.jd.mrd.jdhelp.daychange.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.daychange.R;

/**
 * 分享面板：微信好友、朋友圈、QQ空间、QQ。点击事件都交给 context（须实现 OnClickListener）
 */
public class DayChangeSharePopupWindows extends PopupWindow {

	public DayChangeSharePopupWindows(Context context, View parent) {
		super();
		View contentView = View.inflate(context, R.layout.daychange_share_popup, null);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// An empty BitmapDrawable draws nothing. PopupWindow needs a non-null background for the
		// focusable and outside-touch settings to react to touches outside the panel and to the
		// back key.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(contentView);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();

		// Throws ClassCastException when the context does not implement OnClickListener. The root
		// layout gets the same listener, so a tap on the area around the icons reaches the same
		// handler as the cancel text.
		OnClickListener listener = (OnClickListener) context;
		((ImageView) contentView.findViewById(R.id.iv_share_weixin_friend)).setOnClickListener(listener);
		((ImageView) contentView.findViewById(R.id.iv_share_weixin)).setOnClickListener(listener);
		((ImageView) contentView.findViewById(R.id.iv_share_qq_zone)).setOnClickListener(listener);
		((ImageView) contentView.findViewById(R.id.iv_share_qq)).setOnClickListener(listener);
		((TextView) contentView.findViewById(R.id.share_cancel_but)).setOnClickListener(listener);
		((RelativeLayout) contentView.findViewById(R.id.pop_parent)).setOnClickListener(listener);
	}
}
