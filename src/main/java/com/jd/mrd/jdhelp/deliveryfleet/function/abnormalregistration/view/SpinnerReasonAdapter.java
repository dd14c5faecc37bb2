/*
 * Array adapter for the abnormal-reason spinner. It reports one item fewer than it holds, so the
 * activity can append a hint string last and select it as the shown prompt while the reported
 * count covers only the real options.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class SpinnerReasonAdapter extends ArrayAdapter {
    public SpinnerReasonAdapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    /**
     * Only delegates; each row comes from the layout resource given to the constructor.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    // The last item is the hint text and is not listed in the drop-down
    @Override
    public int getCount() {
        int count = super.getCount();
        // With a placeholder and the hint this returns 1; an empty adapter reports 0 instead of
        // -1.
        return count > 0 ? count - 1 : 0;
    }
}
