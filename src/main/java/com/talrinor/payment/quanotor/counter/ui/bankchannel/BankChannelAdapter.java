/*
 * Renders bank card summaries as list rows showing a logo, a description and a check mark on the
 * row whose card id equals the id given to setData. Rows are recycled: the three child views are
 * looked up once when a row is inflated and cached in a ViewHolder2 kept as the row's tag. Every
 * field of a reused row is set again, or cleared, on each getView call, so nothing from the card
 * the row showed before carries over.
 */
package com.talrinor.payment.quanotor.counter.ui.bankchannel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.counter.entity.BankCardSummary;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.widget.BaseListAdapter;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.List;

public class BankChannelAdapter extends BaseListAdapter {
    private LayoutInflater inflater;
    /**
     * Id of the card to mark as selected; getView compares it with equals against each row's card
     * id.
     */
    private String bankCardId;

    public BankChannelAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(List list, String bankCardId) {
        // Assigned before the items are replaced, so both values are in place when the list is
        // next drawn.
        this.bankCardId = bankCardId;
        setItems(list);
    }

    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        BankCardSummary bankChannels = (BankCardSummary) getItem(i);
        ViewHolder2 holder;
        // A null view means there is no row to recycle, so one is inflated and its children are
        // cached in a new holder.
        if (view == null) {
            holder = new ViewHolder2();
            view = inflater.inflate(R.layout.jdpay_user_bank_channel_item, null);
            holder.logo = (CPImageView) view.findViewById(R.id.jdpay_user_bank_channel_item_bank_logo);
            holder.desc = (TextView) view.findViewById(R.id.jdpay_user_bank_channel_item_bank_desc);
            holder.check = (ImageView) view.findViewById(R.id.jdpay_user_bank_channel_item_bank_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder2) view.getTag();
        }

        // 渲染内容
        if (null != bankChannels && !StringUtils.isEmpty(bankChannels.getLogo())) {
            holder.logo.setVisibility(View.VISIBLE);
            holder.logo.setImageUrl(bankChannels.getLogo());
        } else {
            // INVISIBLE rather than GONE keeps the logo's space, so descriptions line up whether
            // or not a card has a logo.
            holder.logo.setVisibility(View.INVISIBLE);
        }
        // 卡名称
        if (null != bankChannels && !StringUtils.isEmpty(bankChannels.getCardDesc())) {
            holder.desc.setText(bankChannels.getCardDesc());
        } else {
            // Cleared explicitly because a recycled row may still show the previous card's text.
            holder.desc.setText("");
        }

        // 选中标记
        if (null != bankChannels && bankCardId.equals(bankChannels.getBankCardId())) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            // GONE on every non-matching row also hides a check left on a recycled row.
            holder.check.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holder for one row's child views, stored as the row's tag; the fields stay null until
     * getView fills them.
     */
    public static class ViewHolder2 {
        public CPImageView logo = null;
        public TextView desc = null;
        public ImageView check = null;
    }
}
