/*
 * Feeds a ListView with the certificate entries held in a CounterInfo, one row per UserCardInfo.
 * getView inflates a row layout only when no recycled view is given, caches its five child views
 * in a CertificationViewHolder stored as the view's tag, and then bindView fills them from the
 * card at that position. getCount and getCardInfo both read the same list from the CounterInfo
 * given to the constructor, so a null info or an empty list yields zero rows and null items.
 */
package com.quanotor.payment.generalflow.counter.ui.auth;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.counter.entity.CounterInfo;
import com.quanotor.payment.generalflow.counter.entity.UserCardInfo;
import com.quanotor.payment.generalflow.util.ListUtil;
import com.quanotor.payment.generalflow.widget.image.CPImageView;

public class CertificationAdapter extends BaseAdapter {

    protected Context context = null;
    /**
     * Kept as the reference passed to the constructor; the row list and the default user id are
     * read from it again on every call.
     */
    private CounterInfo certificationInfo = null;

    /**
     * Returns the card at the position only when the list exists and is non-empty, otherwise null;
     * position is expected to be below getCount().
     */
    public UserCardInfo getCardInfo(int position) {
        if (certificationInfo != null && !ListUtil.isEmpty(certificationInfo.getUserCardInfos())) {
            return certificationInfo.getUserCardInfos().get(position);
        }
        return null;
    }

    public CertificationAdapter(Context context, CounterInfo info) {
        this.context = context;
        this.certificationInfo = info;
    }

    protected void bindView(CertificationViewHolder viewHolder, UserCardInfo cardInfo) {
        // Nothing is bound without a holder, a card, the CounterInfo and a non-empty list.
        if (null == viewHolder || null == cardInfo || null == certificationInfo) return;
        if (ListUtil.isEmpty(certificationInfo.getUserCardInfos())) {
            return;
        }
        // The name is always set, to an empty string when missing, so a recycled row cannot keep
        // the name of the row it showed before.
        if (!TextUtils.isEmpty(cardInfo.getName())) {
            viewHolder.nameText.setText(cardInfo.getName());
        } else {
            viewHolder.nameText.setText("");
        }
        // The other three fields are hidden with GONE when empty so the row collapses, and each is
        // made VISIBLE again when present because rows are recycled.
        if (!TextUtils.isEmpty(cardInfo.getCertTypeDesc())) {
            viewHolder.certTypeText.setVisibility(View.VISIBLE);
            // A trailing colon is added as the label for the number, e.g. a description "X" is
            // shown as "X:".
            viewHolder.certTypeText.setText(cardInfo.getCertTypeDesc() + ":");
        } else {
            viewHolder.certTypeText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cardInfo.getCertNo())) {
            viewHolder.certNumberText.setVisibility(View.VISIBLE);
            viewHolder.certNumberText.setText(cardInfo.getCertNo());
        } else {
            viewHolder.certNumberText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cardInfo.getPhone())) {
            viewHolder.phoneText.setVisibility(View.VISIBLE);
            viewHolder.phoneText.setText(cardInfo.getPhone());
        } else {
            viewHolder.phoneText.setVisibility(View.GONE);
        }
        // The row shows the selected drawable when its userInfoId equals the CounterInfo's default
        // user id; every other row shows the not-selected drawable.
        if (certificationInfo.getDefaultUserInfo().equals(cardInfo.getUserInfoId())) {
            viewHolder.statusImage.setImageResource(R.drawable.jdpay_pay_certification_selected);
        } else {
            viewHolder.statusImage.setImageResource(R.drawable.jdpay_pay_certification_not_selected);
        }
    }

    @Override
    public int getCount() {
        if (certificationInfo != null && !ListUtil.isEmpty(certificationInfo.getUserCardInfos())) {
            return certificationInfo.getUserCardInfos().size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getCardInfo(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so the same card can get a different id after the list changes.
        return position;
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CertificationViewHolder certificationViewHolder = null;
        if (convertView == null) {
            // attachToRoot is false because the ListView attaches the returned row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.jdpay_general_certification_item, parent, false);
            certificationViewHolder = new CertificationViewHolder();
            certificationViewHolder.statusImage = (CPImageView) convertView.findViewById(R.id.jdpay_pay_certification_item_check_status);
            certificationViewHolder.nameText = (TextView) convertView.findViewById(R.id.jdpay_pay_certification_item_name);
            certificationViewHolder.certTypeText = (TextView) convertView.findViewById(R.id.jdpay_pay_certification_item_cert_type);
            certificationViewHolder.certNumberText = (TextView) convertView.findViewById(R.id.jdpay_pay_certification_item_cert_number);
            certificationViewHolder.phoneText = (TextView) convertView.findViewById(R.id.jdpay_pay_certification_item_telephone_number);
            // Storing the holder as the tag lets the else branch reuse the looked-up views without
            // calling findViewById again.
            convertView.setTag(certificationViewHolder);
        } else {
            certificationViewHolder = (CertificationViewHolder) convertView.getTag();
        }
        UserCardInfo cardInfo = getCardInfo(position);
        bindView(certificationViewHolder, cardInfo);
        return convertView;
    }

    public static class CertificationViewHolder {
        /**
         * 默认选中的证件
         */
        public CPImageView statusImage;
        /**
         * 姓名
         */
        public TextView nameText;
        /**
         * 证件类型
         */
        public TextView certTypeText;
        /**
         * 证件号码
         */
        public TextView certNumberText;
        /**
         * 手机号码
         */
        public TextView phoneText;

    }
}
