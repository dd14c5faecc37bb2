/*
 * Connects the base SideBar's letter callback to the city list: it takes the letter's first char,
 * asks cityAdapter for the first matching position and scrolls the list there.
 */
package com.jd.mrd.jdhelp.weather.activity;

import com.jd.mrd.jdhelp.base.view.SideBar;

/**
 * 右侧字母栏触摸：列表跳到该字母的第一个城市
 */
class SideBarListener implements SideBar.OnTouchingLetterChangedListener {

    private final CitySelectorActivity activity;

    SideBarListener(CitySelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        int position = activity.cityAdapter.getPositionForSection(s.charAt(0));
        // -1 means no city starts with that letter, so the list stays where it is.
        if (position != -1) {
            activity.cityListView.setSelection(position);
        }
    }
}
