/*
 * Array adapter for a spinner whose getCount reports one fewer than the stored items, so the last
 * added item is never listed; getView only delegates to ArrayAdapter.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.view;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class SpinnerRetryAdapter extends ArrayAdapter{
    public SpinnerRetryAdapter(@NonNull Context context, @LayoutRes int resource) {
        super(context, resource);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        return view;
    }

    public int getCount() {
        //让Spinner的便不显示最后一项
        int count = super.getCount();
        // Example: four items give 3, a single item gives 0, and an empty adapter stays at 0.
        return count>0 ? count-1:0;
    }
}
