/*
 * Builds full-screen popups anchored to the bottom of a given parent view and shows them at once:
 * either a three-button camera/photo/cancel panel or a plate-number entry panel. Each constructor
 * that takes a parent view inflates its layout, starts fade and slide-in animations, sets size,
 * focus and outside touch, shows the window, and then routes clicks to a supplied listener or to
 * the Context cast to View.OnClickListener. The plate accessors read and write the entry panel's
 * two widgets. They only act while the window is showing and after the license constructor has
 * filled those fields; otherwise they return an empty string or do nothing.
 */
package com.jd.mrd.jdhelp.deliveryfleet.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;

public class PopupWindows extends PopupWindow
{
    
    /**
     * Assigned only by the two attribute-based constructors; the constructors that take a parent
     * view leave it null.
     */
    private Context context;
    
    /**
     * Filled only by the license constructor; for every other constructor it stays null, so the
     * plate accessors return "" or return early.
     */
    private EditTextWithDel plateNumberEdit;
    
    /**
     * Like plateNumberEdit, set only by the license constructor, and read by the accessors that
     * combine or replace the title.
     */
    private TextView plateTitleView;
    
    /**
     * Only passes arguments to PopupWindow and keeps the context; no content view is set and
     * nothing is shown.
     */
    public PopupWindows(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    
    public PopupWindows(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }
    
    /**
     * The context must implement View.OnClickListener, because every cast below is unconditional
     * and would throw ClassCastException otherwise.
     */
    public PopupWindows(Context context, View viewParent)
    {
        View view = View.inflate(context, R.layout.showimage_popupwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Older platform versions only dismiss on an outside touch or the back key when a
        // background is set, so an empty BitmapDrawable is supplied.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The window is shown inside the constructor, so it is already visible when construction
        // returns. viewParent must be attached to a window, because showAtLocation needs its
        // window token.
        showAtLocation(viewParent, Gravity.BOTTOM, 0, 0);
        update();
        Button btn1 = (Button) view.findViewById(R.id.btn_popupwindows_camera);
        Button btn2 = (Button) view.findViewById(R.id.btn_popupwindows_Photo);
        Button btn3 = (Button) view.findViewById(R.id.btn_popupwindows_cancel);
        RelativeLayout pop_parent = (RelativeLayout) view.findViewById(R.id.pop_parent);
        // The backdrop and all three buttons share one listener, which has to tell them apart by
        // view id.
        pop_parent.setOnClickListener((View.OnClickListener) context);
        btn1.setOnClickListener((View.OnClickListener) context);
        btn2.setOnClickListener((View.OnClickListener) context);
        btn3.setOnClickListener((View.OnClickListener) context);
    }
    
    /**
     * With a null onClick this behaves like the two-argument constructor. Otherwise the given
     * listener receives every click, and the context does not need to implement OnClickListener.
     */
    public PopupWindows(Context context, View viewParent, View.OnClickListener onClick)
    {
        View view = View.inflate(context, R.layout.showimage_popupwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(viewParent, Gravity.BOTTOM, 0, 0);
        update();
        Button btn1 = (Button) view.findViewById(R.id.btn_popupwindows_camera);
        Button btn2 = (Button) view.findViewById(R.id.btn_popupwindows_Photo);
        Button btn3 = (Button) view.findViewById(R.id.btn_popupwindows_cancel);
        RelativeLayout pop_parent = (RelativeLayout) view.findViewById(R.id.pop_parent);
        if (onClick == null)
        {
            pop_parent.setOnClickListener((View.OnClickListener) context);
            btn1.setOnClickListener((View.OnClickListener) context);
            btn2.setOnClickListener((View.OnClickListener) context);
            btn3.setOnClickListener((View.OnClickListener) context);
        }
        else
        {
            pop_parent.setOnClickListener(onClick);
            btn1.setOnClickListener(onClick);
            btn2.setOnClickListener(onClick);
            btn3.setOnClickListener(onClick);
        }
    }
    
    /**
     * Inflates the plate-entry layout, which has an input button, a scan icon, a title view and a
     * number field. Widget setup otherwise matches the other constructors.
     */
    public PopupWindows(Context context, View viewParent, View.OnClickListener onClick, boolean isLicense)
    {
        View view = View.inflate(context, R.layout.fleet_layout_license_popupwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(viewParent, Gravity.BOTTOM, 0, 0);
        update();
        Button btn1 = (Button) view.findViewById(R.id.btn_input_task);
        ImageView customer_chioce_plate_number = (ImageView) view.findViewById(R.id.iv_scan_plate_number);
        // Stored in fields so that getPlateNumber, getPlateTitleAndNumber, setPlateInfo and
        // setPlateTitle can reach these widgets after construction.
        plateNumberEdit = (EditTextWithDel) view.findViewById(R.id.et_plate_number);
        plateTitleView = (TextView) view.findViewById(R.id.tv_plate_title_number);
        RelativeLayout pop_parent = (RelativeLayout) view.findViewById(R.id.pop_parent);
        // The number field gets no click listener; only the backdrop, input button, scan icon and
        // title view report clicks.
        if (onClick == null)
        {
            pop_parent.setOnClickListener((View.OnClickListener) context);
            btn1.setOnClickListener((View.OnClickListener) context);
            customer_chioce_plate_number.setOnClickListener((View.OnClickListener) context);
            plateTitleView.setOnClickListener((View.OnClickListener) context);
        }
        else
        {
            pop_parent.setOnClickListener(onClick);
            btn1.setOnClickListener(onClick);
            customer_chioce_plate_number.setOnClickListener(onClick);
            plateTitleView.setOnClickListener(onClick);
        }
    }
    
    /**
     * Returns the typed number, or "" when this is not the license panel or the window has been
     * dismissed.
     */
    public String getPlateNumber()
    {
        String plate = "";
        if (plateNumberEdit != null && isShowing())
        {
            plate = plateNumberEdit.getText().toString();
        }
        return plate;
    }
    
    /**
     * Joins the title text and the number with no separator; for example, title "A" and number
     * "12345" give "A12345".
     */
    public String getPlateTitleAndNumber()
    {
        String plate = "";
        if (plateTitleView != null && plateNumberEdit != null && isShowing())
        {
            plate = plateTitleView.getText() + plateNumberEdit.getText().toString();
        }
        return plate;
    }
    
    /**
     * Does nothing unless this is the license panel and it is still showing, so values set after
     * dismissal are dropped.
     */
    public void setPlateInfo(String title, String number)
    {
        
        if (plateTitleView == null || plateNumberEdit == null || !isShowing())
        {
            return;
        }
        plateTitleView.setText(title);
        plateNumberEdit.setText(number);
        // Puts the cursor at the end of the new number so that further typing appends to it.
        plateNumberEdit.setSelection(plateNumberEdit.getText().toString().length());
    }
    
    /**
     * Changes only the title and leaves the typed number as it is.
     */
    public void setPlateTitle(String title)
    {
        
        if (plateTitleView == null || !isShowing())
        {
            return;
        }
        plateTitleView.setText(title);
    }
}
