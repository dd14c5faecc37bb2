/*
 * Airline-module name for the railway date-time picker dialog; it takes an Activity and adds no
 * behavior.
 */
package com.jd.mrd.jdhelp.airlineexpress.view;

import android.app.Activity;

/**
 * 同 com.jd.mrd.jdhelp.railwayexpress.utils.DateTimePickerDialog（这里的页面用这个名字）
 */
public class DateTimePickerDialog extends com.jd.mrd.jdhelp.railwayexpress.utils.DateTimePickerDialog {

    public DateTimePickerDialog(Activity activity) {
        super(activity);
    }
}
