/*
 * Handles clicks on the city list. It reads the SortModel at the clicked position from the
 * activity's cityAdapter, returns its name as the action string of the result Intent with location
 * set to false, and finishes the activity.
 */
package com.jd.mrd.jdhelp.weather.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jd.mrd.jdhelp.weather.bean.SortModel;

/**
 * 选中城市：城市名作为结果 Intent 的 action 返回
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

    private final CitySelectorActivity activity;

    CityItemClickListener(CitySelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's current list, which after updateList may be the filtered
        // one.
        SortModel city = (SortModel) activity.cityAdapter.getItem(position);
        // The city name travels as the Intent action, not as an extra, so a receiver has to read
        // it with getAction.
        Intent intent = new Intent(city.getName());
        intent.putExtra("location", false);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
