/*
 * Finishes CitySelectorActivity with RESULT_OK and an Intent that carries only location=true and
 * no action, unlike a city pick, which sends location=false plus the name.
 */
package com.jd.mrd.jdhelp.weather.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 点击“定位”：返回 location=true，由天气页重新定位
 */
class LocationClickListener implements View.OnClickListener {

    private final CitySelectorActivity activity;

    LocationClickListener(CitySelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("location", true);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
