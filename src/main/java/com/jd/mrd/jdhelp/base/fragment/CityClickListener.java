/*
 * Opens city selection from the transport weather fragment.
 */
package com.jd.mrd.jdhelp.base.fragment;

import android.content.Intent;
import android.view.View;

import com.jd.mrd.jdhelp.weather.activity.CitySelectorActivity;

/**
 * 点击城市名：打开城市选择页，结果（请求码1）由 onActivityResult 处理。
 */
class CityClickListener implements View.OnClickListener {

    private final MenuTransportWeatherFragment fragment;

    CityClickListener(MenuTransportWeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null hostActivity leaves no Context for the intent, so the click is ignored.
        if (fragment.hostActivity == null) {
            return;
        }
        Intent intent = new Intent(fragment.hostActivity, CitySelectorActivity.class);
        // Started from the fragment rather than the activity, so the result comes back to the
        // fragment's onActivityResult with request code 1.
        fragment.startActivityForResult(intent, 1);
    }
}
