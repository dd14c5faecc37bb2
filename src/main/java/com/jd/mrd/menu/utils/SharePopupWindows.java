/*
 * Wraps a full-width PopupWindow inflated from frame_share_popup and shown at the bottom. The
 * constructor sends clicks on the five share and cancel views to the activity, but only when the
 * activity implements View.OnClickListener; otherwise those views get no listener. showPopup does
 * nothing for a finishing activity or a null parent, and dismiss does nothing when the popup is
 * hidden.
 */
package com.jd.mrd.menu.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.jd.mrd.menu.R;

/**
 * 底部分享面板：微信好友、朋友圈、QQ、QQ空间和取消，点击交给打开它的界面（需实现 View.OnClickListener）
 */
public class SharePopupWindows {

    private final Activity activity;
    private final ViewGroup parent;
    private final PopupWindow popupWindow;

    public SharePopupWindows(Activity activity, ViewGroup parent) {
        this.activity = activity;
        this.parent = parent;
        // Inflated with a null root because the PopupWindow, not a parent view, sets its size.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.frame_share_popup, null);
        if (activity instanceof View.OnClickListener) {
            View.OnClickListener listener = (View.OnClickListener) activity;
            int[] ids = {R.id.iv_share_weixin_friend, R.id.iv_share_weixin, R.id.iv_share_qq_zone,
                    R.id.iv_share_qq, R.id.share_cancel_but};
            for (int id : ids) {
                // All five ids must exist in the layout, since each lookup result is used without
                // a null check.
                contentView.findViewById(id).setOnClickListener(listener);
            }
        }
        // The last argument true makes the popup focusable, so it receives key events such as
        // back.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background, here fully transparent, is what lets outside touches dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    public void showPopup() {
        if (!activity.isFinishing() && parent != null) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
