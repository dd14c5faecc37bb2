/*
 * Shows an overlay over an activity that lists the user's roles as radio buttons and switches the
 * current role when one is picked. A single shared instance keeps the current activity, radio
 * group and close button. show either builds the overlay and adds it to the window's decor view or
 * reuses the one already there; in both cases it rebuilds the buttons before binding the
 * listeners. Picking a role stores its index in CommonBase, sends a local broadcast so the home
 * screen can refresh its menus, and then closes the overlay through the close button's click
 * handler.
 */
package com.jd.mrd.menu.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.menu.R;

import java.util.List;

/**
 * 账号切换视图
 */

public class RoleSwitchView {

    private  volatile   static  RoleSwitchView instance;

    /**
     * Creates the instance lazily; the synchronized method keeps it to one instance across
     * threads.
     */
    public static synchronized RoleSwitchView getInstance() {
        if (instance == null) {
            instance = new RoleSwitchView();
        }
        return instance;
    }

    private RoleSwitchView() {

    }

    private RadioGroup roleRadioGroup;
    private ImageView closeButton;
    private Activity activity;

    /**
     * 显示账号切换view
     */
    public void show(Activity activity) {
        if (activity == null) {
            return;
        }
        this.activity =activity;
        // An overlay added earlier is found by its id, so repeated calls reuse it instead of
        // stacking new ones.
        View rootView = activity.findViewById(R.id.role_switch_layout);
        if (rootView == null) {
            rootView = LayoutInflater.from(activity).inflate(R.layout.menu_role_switch_layout, null);
            // Consuming every touch keeps taps from reaching the activity's views underneath while
            // the overlay is shown.
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            populateRoles(activity, rootView);
            bindListeners();
            // peekDecorView returns the window's top view without creating it, so the activity's
            // decor view must already exist.
            ViewGroup viewGroup = (ViewGroup) activity.getWindow().peekDecorView();
            viewGroup.addView(rootView);
            viewGroup.invalidate();
        } else {
            populateRoles(activity, rootView);
            bindListeners();
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏账号切换view
     *
     * @param activity
     */
    public void hide(Activity activity) {
        if (activity == null) {
            return;
        }
        View rootView = activity.findViewById(R.id.role_switch_layout);
        if (rootView != null) {
            // The overlay is only hidden, not removed, so the next show finds it again.
            rootView.setVisibility(View.GONE);
        }
    }

    private void populateRoles(Activity activity, View rootView) {
        roleRadioGroup = (RadioGroup) rootView.findViewById(R.id.role_content_rg);
        // The group is rebuilt from the current menu list on each call. The old listener is
        // cleared first, so re-adding the checked current role does not fire a role switch.
        roleRadioGroup.removeAllViews();
        roleRadioGroup.setOnCheckedChangeListener(null);
        closeButton = (ImageView) rootView.findViewById(R.id.colse_iv);
        List<MenuBean> menuBeans = CommonBase.getMenuInfo();
        RadioButton temp;
        for (int i = 0; i < menuBeans.size(); i++) {
            temp = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.menu_role_switch_item, null);
            // The button id is the menu's position in the list, so the checked id that is later
            // stored as the role index points back into the same list.
            temp.setId(i);
            temp.setText(menuBeans.get(i).getMenu_name());
            if (i == CommonBase.getRoleIndex()) {
                temp.setChecked(true);
            }
            RadioGroup.LayoutParams layoutParams = new  RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Leaves a 40 dp gap below each button.
            layoutParams.bottomMargin= CommonUtil.dip2px(this.activity,40);
            roleRadioGroup.addView(temp, layoutParams);
        }
    }

    private void bindListeners( ) {
        if (roleRadioGroup != null) {
            roleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    //角色切换  切换本地权限、重新通知首页显示菜单
                    CommonBase.setRoleIndex(checkedId);
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.jd.mrd.jdhelp.switch.role"));
                    // Reuses the close handler to hide the overlay after switching.
                    closeButton.performClick();

                }
            });
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide(activity);
                }
            });
        }
    }
}
