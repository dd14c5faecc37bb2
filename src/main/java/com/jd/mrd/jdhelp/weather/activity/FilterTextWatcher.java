/*
 * Forwards each edit of the search box to CitySelectorActivity.filterCities with the full current
 * text, so filtering runs on every keystroke, including when the box is cleared.
 */
package com.jd.mrd.jdhelp.weather.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框内容变化时按输入过滤城市
 */
class FilterTextWatcher implements TextWatcher {

    private final CitySelectorActivity activity;

    FilterTextWatcher(CitySelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.filterCities(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
