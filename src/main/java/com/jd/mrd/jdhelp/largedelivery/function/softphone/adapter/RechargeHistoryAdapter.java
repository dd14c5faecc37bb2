package com.jd.mrd.jdhelp.largedelivery.function.softphone.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.RechargeHistoryBean;

import java.util.List;

public class RechargeHistoryAdapter extends BaseAdapter<RechargeHistoryBean> {

    public RechargeHistoryAdapter(List<RechargeHistoryBean> list,
                                  BaseActivity activity) {
        super(list, activity);
    }

    /**
     * The passed list is stored by reference, not copied. notifyDataSetChanged makes the list view
     * request its rows again through getItemView.
     */
    public void setData(List<RechargeHistoryBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getItemView(int postion, View convertView, ViewGroup parent) {
        ViewHold holder;
        if (convertView == null) {
            holder = new ViewHold();
            convertView = LayoutInflater.from(activity).inflate(R.layout.largedelivery_recharge_history_item, null);
            holder.tvOrderId = (TextView) convertView.findViewById(R.id.tv_order_id_value);
            holder.tvOrderMoney = (TextView) convertView.findViewById(R.id.tv_order_money);
            holder.tvPayType = (TextView) convertView.findViewById(R.id.tv_pay_type);
            holder.tvPayState = (TextView) convertView.findViewById(R.id.tv_pay_state);
            holder.tvPayDate = (TextView) convertView.findViewById(R.id.tv_pay_date);
            holder.llOrderHandle = (LinearLayout) convertView.findViewById(R.id.ll_order_handle);
            holder.btOrderCancel = (Button) convertView.findViewById(R.id.bt_order_cancle);
            holder.btOrderAgain = (Button) convertView.findViewById(R.id.bt_order_again);

            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        RechargeHistoryBean bean = list.get(postion);
        // A null entry returns the row untouched, so a recycled row keeps the text it showed for
        // an earlier bean.
        if(bean == null)return convertView;
        holder.tvOrderId.setText(bean.getOrderId());
        // Whatever getOrderAmountYuan returns is concatenated with 元; an amount of 50 shows as
        // "50元".
        holder.tvOrderMoney.setText(bean.getOrderAmountYuan() + "元");
        // The payment type is a constant label and is not read from the bean.
        holder.tvPayType.setText("京东支付");
        holder.tvPayDate.setText(bean.getPayTimeString());
        setStatusText(bean.getOrderStatus(), holder.tvPayState);

        // Visibility is set in both branches because rows are recycled: a row reused after showing
        // a failed order would otherwise keep its buttons visible.
        switch (bean.getOrderStatus()){
            case 5://交易失败
                holder.llOrderHandle.setVisibility(View.VISIBLE);
                break;
            default:
                holder.llOrderHandle.setVisibility(View.GONE);
                break;
        }

        return convertView;
    }

    /**
     * Holds the views found once per inflated row, reused on every later bind of that row.
     */
    class ViewHold{
        TextView tvOrderId;
        TextView tvOrderMoney;
        TextView tvPayType;
        TextView tvPayState;
        TextView tvPayDate;
        LinearLayout llOrderHandle;
        Button btOrderCancel;
        Button btOrderAgain;
    }

    /**
     * <pre>
     *     1   待支付
     *    2   充值中
     *    3   交易成功
     *    4   订单已取消
     *    5   交易失败
     * </pre>
     * @param status
     * @param tvPayState
     */
    private void setStatusText(int status, TextView tvPayState) {
        // Statuses 1, 2 and 4 share one color while 3 and 5 each get their own. A code outside 1
        // to 5 matches no case, so the text view keeps the text and color from whichever bean the
        // recycled row showed before.
        switch (status){
            case 1:
                tvPayState.setText("待支付");
                tvPayState.setTextColor(Color.parseColor("#FF888888"));
                break;
            case 2:
                tvPayState.setText("充值中");
                tvPayState.setTextColor(Color.parseColor("#FF888888"));
                break;
            case 3:
                tvPayState.setText("交易成功");
                tvPayState.setTextColor(Color.parseColor("#FF247A11"));
                break;
            case 4:
                tvPayState.setText("订单已取消");
                tvPayState.setTextColor(Color.parseColor("#FF888888"));
                break;
            case 5:
                tvPayState.setText("交易失败");
                tvPayState.setTextColor(Color.parseColor("#FFC91D1D"));
                break;
        }
    }

}
