/*
 * Shows return-trust rows, each with an order number, a carrier phone number and a carrier name.
 * getView binds every row and routes both clickable text views to this adapter's single onClick.
 * That method tells them apart by view id. Tapping the order number switches it between one
 * ellipsized line and full wrapped text, keeping the state in a tag on the view itself. Tapping
 * the phone number starts a call to the number kept in that view's tag.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnSupTrust;

import java.util.List;

/**
 * The adapter is the click listener for both the order-number view and the phone view of every
 * row, so onClick must tell them apart by view id.
 */
public class EntrustAdapter extends ArrayAdapter<ReturnSupTrust> implements View.OnClickListener {
    private Context context;
    /**
     * State of the order number view last clicked; each view keeps its own state in a tag, so a
     * click flips that view from the state its own last click left.
     */
    private boolean singleLine;// 是否已单行显示
    /**
     * Same list passed to the ArrayAdapter superclass; getView reads rows from it directly by
     * position.
     */
    private List<ReturnSupTrust> trusts;

    public EntrustAdapter(Context context,List<ReturnSupTrust> trusts) {
        super(context, R.layout.reservation_entrust_item, trusts);
        this.singleLine = true;
        this.context = context;
        this.trusts = trusts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHodler viewHodler = null;
        if (convertView == null) {
            // A view holder is created only on first inflation; recycled rows reuse the holder
            // stored in the view's tag.
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.reservation_entrust_item, parent, false);
            viewHodler = new ViewHodler();
            viewHodler.orderIdTv = (TextView) convertView.findViewById(R.id.order_id);
            viewHodler.phoneTv = (TextView) convertView.findViewById(R.id.order_phone_number);
            viewHodler.carrierTv = (TextView) convertView.findViewById(R.id.carrier_tv);

            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }

        ReturnSupTrust trust = trusts.get(position);

        viewHodler.orderIdTv.setText( trust.getReturnNo());
        // Rebinding the listener on every getView is harmless, because the listener is always this
        // adapter.
        viewHodler.orderIdTv.setOnClickListener(this);

        // The shown text is trimmed, but the tag set below keeps the untrimmed number, and that
        // tag is what gets dialed.
        viewHodler.phoneTv.setText(trust.getCarrierTel().trim());
        // ORing the flag adds an underline and keeps the other paint flags already set.
        viewHodler.phoneTv.getPaint().setFlags(viewHodler.phoneTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        viewHodler.phoneTv.setTag(trust.getCarrierTel());
        viewHodler.phoneTv.setOnClickListener(this);

        viewHodler.carrierTv.setText(trust.getCarrier());

        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.order_id){
            // The tag is null until the first click, and !FALSE.equals(null) is true, so an
            // untouched view counts as single-line and the first click expands it.
            singleLine = !Boolean.FALSE.equals(v.getTag(R.id.order_id));
            if (singleLine) {
                singleLine = false;
                ((TextView) v).setEllipsize(null);
            } else {
                singleLine = true;
                ((TextView) v).setEllipsize(TextUtils.TruncateAt.END);
            }
            ((TextView) v).setSingleLine(singleLine);
            v.setTag(R.id.order_id, singleLine);
        }else  if (v.getId()==R.id.order_phone_number){
            // The number comes from the tag set in getView, not from the displayed text.
            String phone = (String) v.getTag();
            // ACTION_CALL dials right away rather than opening the dialer, so the app needs the
            // CALL_PHONE permission.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
            context.startActivity(intent);
        }
    }


    private static class ViewHodler {
        private TextView orderIdTv;
        private TextView carrierTv;
        private TextView phoneTv;
    }

}
