/*
 * Binds a list of RechargeBean entries to list rows, each row showing the bean's value and pay
 * strings in two text views. A row is inflated only when no view is passed in; its text views are
 * looked up once and cached in a holder stored as the view's tag, so recycled rows skip the
 * lookups.
 */
package com.jd.mrd.jdhelp.largedelivery.function.softphone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.RechargeBean;

import java.util.List;

public class RechargeAdapter extends BaseAdapter<RechargeBean>{

    public RechargeAdapter(List<RechargeBean> list,
                               BaseActivity activity) {
        super(list, activity);
    }

    @Override
    public View getItemView(int postion, View convertView, ViewGroup parent) {
        ViewHold holder;
        if (convertView == null) {
            holder = new ViewHold();
            convertView = LayoutInflater.from(activity).inflate(R.layout.largedelivery_recharge_item, null);
            holder.tvValue = (TextView) convertView.findViewById(R.id.tv_recharge_value);
            holder.tvPay = (TextView) convertView.findViewById(R.id.tv_recharge_pay);
            convertView.setTag(holder);
        } else {
            // The cast relies on a recycled view carrying the holder that was set when it was
            // inflated.
            holder = (ViewHold) convertView.getTag();
        }
        holder.tvValue.setText(list.get(postion).getValue());
        holder.tvPay.setText(list.get(postion).getPay());

        return convertView;
    }

    class ViewHold{
        TextView tvValue;
        TextView tvPay;
    }

}
