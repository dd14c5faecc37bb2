/*
 * Binds each TurnOutBean from the inherited items list to one row showing its date and type, and
 * reuses recycled rows through a holder stored in the view's tag.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.bean.TurnOutBean;

import java.util.List;

public class TurnOutAdapter extends LDBaseAdapter<TurnOutBean> {
    public TurnOutAdapter(List<TurnOutBean> items, BaseActivity activity) {
        super(items, activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        // A new row is inflated and its two TextViews are looked up once, then kept in the view's
        // tag so recycled rows skip findViewById.
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = inflater.inflate(R.layout.largedelivery_item_turn_out, null);
            viewHold.dateView = (TextView) convertView.findViewById(R.id.tv_turn_out_date);
            viewHold.typeView = (TextView) convertView.findViewById(R.id.tv_turn_out_type);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // Both texts are set on every call, so a reused view always shows the current position's
        // values rather than the old ones.
        viewHold.dateView.setText(items.get(position).getTurnDate());
        viewHold.typeView.setText(items.get(position).getTurnType());
        return convertView;
    }

    /**
     * Caches the row's TextViews between calls to getView.
     */
    class ViewHold {
        TextView dateView;
        TextView typeView;
    }
}
