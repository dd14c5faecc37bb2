/*
 * A full-screen popup offering take-photo, pick-photo and cancel buttons. The three-argument
 * constructor inflates it and shows it at the bottom of the anchor's window at once. Clicks on the
 * three buttons go to one OnItemClickListener, which tells them apart by the clicked view.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jd.mrd.jdhelp.popfurnitureinstall.R;

public class ChoosePicPopup extends PopupWindow implements View.OnClickListener {

    private Context context;

    public ChoosePicPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public ChoosePicPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * No super constructor is named, so the no-argument PopupWindow constructor runs; the popup is
     * already showing when this returns, and clicks before setOnItemClickListener is called are
     * ignored.
     */
    public ChoosePicPopup(Context context, View view, boolean isHide) {
        View v = View.inflate(context, R.layout.popfurnitureinstall_feedback_choose_pic_pop, null);
        LinearLayout ll = (LinearLayout) v.findViewById(R.id.tc_feedback_ll_popup);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // A non-null background drawable lets PopupWindow handle outside touches and the back key
        // to dismiss itself.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true); // 设置PopupWindow可获得焦点
        setOutsideTouchable(true);// 设置PopupWindow外部可触摸
        setContentView(v);
        // 在底部弹出
        this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        this.update();
        Button btnTakePhoto, btnPickPhoto, btnCancel;
        btnTakePhoto = (Button) v.findViewById(R.id.tc_feedback_btn_popup_camera);
        btnPickPhoto = (Button) v.findViewById(R.id.tc_feedback_btn_popup_photo);
        btnCancel = (Button) v.findViewById(R.id.tc_feedback_btn_popups_cancel);
        RelativeLayout layerParent = (RelativeLayout) v.findViewById(R.id.pop_parent);
        ViewGroup parent = (ViewGroup) btnPickPhoto.getParent();
        // When isHide is true, the row holding the pick-photo button is shown; when false, it is
        // set to GONE and takes no space.
        if (isHide) {
            parent.setVisibility(View.VISIBLE);
        } else {
            parent.setVisibility(View.GONE);

        }
        // 设置按钮监听
        btnPickPhoto.setOnClickListener(this);
        btnTakePhoto.setOnClickListener(this);
        btnCancel.setOnClickListener(this);


    }

    public interface OnItemClickListener {
        void setOnItemClick(View view);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (null != listener) {
            listener.setOnItemClick(v);
        }
    }
}
