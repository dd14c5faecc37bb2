/*
 * Builds and immediately shows a full-screen share popup at the bottom of a given view, fading it
 * in and sliding its panel up, then hands every click in it to the caller. The two AttributeSet
 * constructors only keep the context. The view-taking constructor does all the work and needs its
 * context to be a View.OnClickListener, because it casts the context for each listener.
 */
package com.jd.mrd.jdhelp.site.myshop.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.site.R;

/**
 * 选框显示类
 * 
 */
public class SharePopupWindows extends PopupWindow {
	
	public SharePopupWindows(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	private Context context;
	
	public SharePopupWindows(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	
		this.context = context;
		
	}

	/**
	 * The popup is visible as soon as construction returns, so callers never call show themselves.
	 * The context must implement View.OnClickListener, or the casts below throw
	 * ClassCastException.
	 */
	public SharePopupWindows(final Context context, View view) {
		super();

		View view2 = View.inflate(context, R.layout.webview_share_dialog_layout, null);
		view2.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
		final LinearLayout ll_popup = (LinearLayout) view2.findViewById(R.id.ll_popup);
		ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
		
		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);
		// A background drawable is set together with focusable and outside-touchable so that taps
		// outside the content and the back key can dismiss the popup.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view2);
		// update() right after showing applies the size, focus and touch settings made above to
		// the window now on screen.
		showAtLocation(view, Gravity.BOTTOM, 0, 0);
		update();

		ImageView iv_share_weixin_friend = (ImageView) view2.findViewById(R.id.iv_share_weixin_friend);
		ImageView iv_share_weixin = (ImageView) view2.findViewById(R.id.iv_share_weixin);
		ImageView iv_share_qq_zone = (ImageView) view2.findViewById(R.id.iv_share_qq_zone);
		ImageView iv_share_qq = (ImageView) view2.findViewById(R.id.iv_share_qq);
		TextView share_cancel_but = (TextView) view2.findViewById(R.id.share_cancel_but);
		RelativeLayout pop_parent = (RelativeLayout) view2.findViewById(R.id.pop_parent);

		// The hosting context handles all clicks in the popup
		pop_parent.setOnClickListener((OnClickListener) context);
		iv_share_weixin_friend.setOnClickListener((OnClickListener) context);
		iv_share_weixin.setOnClickListener((OnClickListener) context);
		iv_share_qq_zone.setOnClickListener((OnClickListener) context);
		iv_share_qq.setOnClickListener((OnClickListener) context);
		share_cancel_but.setOnClickListener((OnClickListener) context);
	}
}
