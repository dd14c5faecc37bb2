package com.jd.mrd.jdhelp.largedelivery.function.softphone.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.RechargeHistoryCallBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.DateUtil;

import java.util.List;

public class RechargeHistoryCallAdapter extends BaseAdapter<RechargeHistoryCallBean> {

    public RechargeHistoryCallAdapter(List<RechargeHistoryCallBean> list,
                                  BaseActivity activity) {
        super(list, activity);
    }


    @Override
    public View getItemView(int postion, View convertView, ViewGroup parent) {
        ViewHold holder;
        if (convertView == null) {
            holder = new ViewHold();
            convertView = LayoutInflater.from(activity).inflate(R.layout.largedelivery_recharge_history_call_item, null);
            holder.tvMonth = (TextView) convertView.findViewById(R.id.tv_recharge_call_month);
            holder.tvCallTime = (TextView) convertView.findViewById(R.id.tv_recharge_call_time_value);
            holder.tvSmsTime = (TextView) convertView.findViewById(R.id.tv_recharge_call_sms_value);

            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        RechargeHistoryCallBean bean = list.get(postion);
        // A null entry clears all three fields so a recycled row does not keep showing another
        // month's figures.
        if(bean == null){
            holder.tvMonth.setText("");
            holder.tvCallTime.setText("");
            holder.tvSmsTime.setText("");
            return convertView;
        }


        String month = DateUtil.formatDateTime(bean.getQueryMonth());
        holder.tvMonth.setText("" + month);
        // Prefixing "" turns the int into a String. Passing the int directly would call
        // setText(int), which treats the number as a string resource id.
        holder.tvCallTime.setText("" + bean.getMonthCallTime());
        holder.tvSmsTime.setText("" + bean.getMonthSMSTime());

        return convertView;
    }

    class ViewHold{
        TextView tvMonth;
        TextView tvCallTime;
        TextView tvSmsTime;
    }


}
