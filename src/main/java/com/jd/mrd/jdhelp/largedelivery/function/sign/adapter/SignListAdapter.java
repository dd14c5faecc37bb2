/*
 * Adapts the shared SignListBean list to ListView rows, each row showing order id, receiver and
 * sign time. It inflates a row layout only when no recycled view is given, and stores the three
 * TextViews in a ViewHold tag so later binds skip findViewById. dataList is the list passed to the
 * constructor, so changes the activity makes to that list show up after notifyDataSetChanged.
 */
package com.jd.mrd.jdhelp.largedelivery.function.sign.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.sign.bean.SignListBean;

import java.util.List;

public class SignListAdapter extends BaseAdapter<SignListBean> {

    public SignListAdapter(List<SignListBean> data, BaseActivity context) {
        super(data, context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHold holder = null;
        if (convertView == null) {
            holder = new ViewHold();
            convertView = LayoutInflater.from(activity).inflate(R.layout.largedelivery_sign_order_item, null);
            holder.orderNoTv = (TextView) convertView.findViewById(R.id.sign_order_no_tv);
            holder.signerNameTv = (TextView) convertView.findViewById(R.id.sign_name_tv);
            holder.signTimeTv = (TextView) convertView.findViewById(R.id.sign_time_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        // position indexes the shared list, so the activity must not change that list without
        // notifying the adapter.
        SignListBean signListBean = dataList.get(position);
        holder.orderNoTv.setText(signListBean.getOrderId());
        holder.signerNameTv.setText(signListBean.getRecievePerson());
        holder.signTimeTv.setText(signListBean.getSignInTime());
        return convertView;
    }

    /**
     * Caches a row's three TextViews; a recycled row carries it as its tag.
     */
    class ViewHold {
        TextView orderNoTv;
        TextView signerNameTv;
        TextView signTimeTv;
    }
}
