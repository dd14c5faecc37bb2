/*
 * Fills each row of the history income list from an EbDeliveryBenifitYear, appending the month and
 * currency suffixes to the month and income values. Rows are reused through a ViewHandler kept in
 * the view's tag.
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean.EbDeliveryBenifitYear;

import java.util.List;

public class HistoryIncomeAdapter extends BaseAdapter<EbDeliveryBenifitYear> {
    public HistoryIncomeAdapter(List<EbDeliveryBenifitYear> list, BaseActivity activity) {
        super(list, activity);
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent) {
        ViewHandler holder;
        // Child views are looked up once per inflated row. Recycled rows reuse the holder stored
        // in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.largedelivery_activity_history_income_item, null);
            holder = new ViewHandler();
            holder.monthNameTv = (TextView) view.findViewById(R.id.month_name_tv);
            holder.moneyTv = (TextView) view.findViewById(R.id.money_tv);
            view.setTag(holder);
        } else holder = (ViewHandler) view.getTag();
        EbDeliveryBenifitYear item = list.get(position);
        // Concatenation turns the values into text. A null month or income shows as "null"
        // followed by the suffix.
        holder.monthNameTv.setText(item.getMonth() + "月");
        holder.moneyTv.setText(item.getIncome() + "元");
        return view;
    }

    class ViewHandler {
        TextView monthNameTv;
        TextView moneyTv;
    }
}
