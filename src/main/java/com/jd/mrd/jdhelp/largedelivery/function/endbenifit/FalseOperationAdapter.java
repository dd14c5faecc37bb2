/*
 * Fills each row of the service-quality list from an EbServiceQuality, showing the occurrence
 * date, the violation number, the description and the record id. Rows are reused through a
 * ViewHandler kept in the view's tag.
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.endbenifit.bean.EbServiceQuality;

import java.text.SimpleDateFormat;
import java.util.List;

public class FalseOperationAdapter extends BaseAdapter<EbServiceQuality> {

    public FalseOperationAdapter(List<EbServiceQuality> list, BaseActivity activity) {
        super(list, activity);
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent) {
        ViewHandler holder;
        // Inflates and looks up child views only for a new row. A recycled row supplies its holder
        // from the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.largedelivery_activity_false_operation_item, null);
            holder = new ViewHandler();
            holder.createTimeTv = (TextView) view.findViewById(R.id.create_time_tv);
            holder.illegalNoTv = (TextView) view.findViewById(R.id.illegal_no_tv);
            holder.eventDescTv = (TextView) view.findViewById(R.id.event_desc_tv);
            holder.eventIdTv = (TextView) view.findViewById(R.id.event_id_tv);
            view.setTag(holder);
        } else holder = (ViewHandler) view.getTag();
        EbServiceQuality item = list.get(position);
        // A new formatter is built on every bind with the default locale. A date of 5 July 2021
        // prints as "2021年07月05日".
        SimpleDateFormat DAY_FORMATTER = new SimpleDateFormat("yyyy年MM月dd日");
        holder.createTimeTv.setText(DAY_FORMATTER.format(item.getOccurDate()));
        // The appended "" converts each value to text for setText, so a null value shows as
        // "null".
        holder.illegalNoTv.setText(item.getIllegalNo() + "");
        holder.eventDescTv.setText(item.getEventDesc() + "");
        holder.eventIdTv.setText(item.getId() + "");
        return view;
    }

    class ViewHandler {
        TextView createTimeTv;
        TextView illegalNoTv;
        TextView eventDescTv;
        TextView eventIdTv;
    }
}
