/*
 * Supplies a ListView with one text row per string in a description list, reusing row views
 * through a holder stored as the view's tag. The constructor keeps the context and list only when
 * the list is non-empty. Otherwise getCount returns 0 and no row is ever inflated. getItem reads
 * through getDesc.
 */
package com.talrinor.payment.quanotor.digitalcert;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.util.ListUtils;

import java.util.List;

/**
 * Description: 数字证书-新建证书页面复描述listview适配器
 */
public class DigitalDescAdapter extends BaseAdapter {

    /**
     * Stays null when the constructor received an empty list.
     */
    private Context context = null;
    private List<String> descList;// 复描述信息集合

    /**
     * The list is kept by reference, so a caller that changes it and then calls
     * notifyDataSetChanged sees its rows update. DigitalCertFragment relies on this.
     */
    public DigitalDescAdapter(Context context, List<String> descList){
        if(ListUtils.isEmpty(descList))
            return;
        this.context = context;
        this.descList = descList;
    }
    /**
     * 根据position返回相对的Desc信息
     */
    public String getDesc(int position){
        if(ListUtils.isEmpty(descList)){
            return null;
        }
        // The position must be within range; List.get throws IndexOutOfBoundsException otherwise.
        return descList.get(position);
    }

    @Override
    public int getCount() {
        if(ListUtils.isEmpty(descList)){
            return 0;
        }
        return descList.size();
    }

    @Override
    public Object getItem(int position) {
        return getDesc(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DescViewHolder viewHolder = null;

        // A new row is inflated and its holder attached as a tag; a recycled row reuses the holder
        // already stored on it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.jdpay_digital_describe_item, parent, false);
            viewHolder = new DescViewHolder();
            viewHolder.descText = (TextView) convertView.findViewById(R.id.jdpay_adapter_digital_desc_item_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DescViewHolder) convertView.getTag();
        }

        String desc = getDesc(position);
        // Non-empty entries show their text; empty ones, such as the placeholder, are cleared.
        if(!TextUtils.isEmpty(desc)) {
            viewHolder.descText.setText(desc);
        } else {
            viewHolder.descText.setText("");
        }

        return convertView;
    }

    /**
     * Caches the row's TextView so findViewById runs once per inflated row, not once per bind.
     */
    public static class DescViewHolder {
        private TextView descText = null;
    }
}
