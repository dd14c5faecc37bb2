/*
 * List adapter for scanned identity cards. Each row shows the card's 1-based number, its card type
 * name, its verify id and a delete icon. Rows reuse their child views through a ViewHolder stored
 * as the row's tag. getItem always returns null, and getItemId returns the position itself.
 */
package com.jd.mrd.jdhelp.deliverylabour.function.captain.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.deliverylabour.R;
import com.jd.mrd.scanocrlib.bean.IdCardInfoBean;

import java.util.ArrayList;

public class ScanIDCardListAdapter extends BaseAdapter {
    public interface SelectBarcodeInter{

    }

    private LayoutInflater inflater;
    /**
     * Backs getCount and getView; starts empty.
     */
    private ArrayList<IdCardInfoBean> cards = new ArrayList<IdCardInfoBean>();

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
            ViewHolder holder;
            // A new row inflates the layout and caches its four child views. A recycled row takes
            // the holder from its tag instead of looking the views up again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.labour_idcard_list_item, null);
                holder.numberText = (TextView) convertView.findViewById(R.id.tv_num);
                holder.typeText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.idText = (TextView) convertView.findViewById(R.id.tv_id);
                holder.deleteView = (ImageView) convertView.findViewById(R.id.img_del);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final IdCardInfoBean bean = cards.get(position);

            // Numbering is position + 1, so the first row reads 1.
            holder.numberText.setText(String.valueOf(position + 1));
            holder.typeText.setText(bean.getCardTypeName());
            holder.idText.setText(bean.getVerifyId());
            // Each bind sets a fresh listener, so a recycled row never keeps the listener from the
            // card it showed before.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            return convertView;
    }

    public final class ViewHolder {
        TextView numberText;
        TextView typeText;
        TextView idText;
        ImageView deleteView;


    }


}
