/*
 * Binds already-signed material records to list rows, showing the name, issued quantity, signed
 * quantity, issuer, and both issue and sign times. Rows are display-only, with no click handling
 * or network callback. Each bind rewrites every text field from the record at that position.
 */
package com.jd.mrd.jdhelp.site.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.las.jdams.phone.info.material.MaterialRecordListResponseInfo;
import com.jd.mrd.jdhelp.site.R;

import java.util.List;

public class MaterialReceivedAdapter extends BaseAdapter {

    Context context;

    private List<MaterialRecordListResponseInfo> records;

    private LayoutInflater inflater;

    public MaterialReceivedAdapter(Context context,List<MaterialRecordListResponseInfo> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return records != null ? records.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with a record if the list contents change
        // order.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // The holder is created with the inflated view and cached in its tag, so a recycled view
        // reuses its lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.fragment_site_material_received_item, null);
            viewHolder.grantNumView = (TextView) convertView.findViewById(R.id.grantnum_received);
            viewHolder.goodNameView = (TextView) convertView.findViewById(R.id.goodname_received);
            viewHolder.signNumView = (TextView) convertView.findViewById(R.id.signnum_received);
            viewHolder.grantNameView = (TextView) convertView.findViewById(R.id.grantname_received);
            viewHolder.grantTimeView = (TextView) convertView.findViewById(R.id.granttime_received);
            viewHolder.signTimeView = (TextView) convertView.findViewById(R.id.signtime_received);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.goodNameView.setText("名     称："+records.get(position).getGoodName());

        viewHolder.grantNumView.setText("数     量："+records.get(position).getGrantNum());

        viewHolder.signNumView.setText("已签收 "+records.get(position).getSignNum());

        // The department is prefixed only when non-null and non-empty. Department "A" with name
        // "B" shows "A-B"; otherwise just "B" is shown.
        if(records.get(position).getGrantDept()!=null && !"".equals(records.get(position).getGrantDept())){
            viewHolder.grantNameView.setText("发  放  人：" + records.get(position).getGrantDept() + "-" + records.get(position).getGrantName());
        }else{
            viewHolder.grantNameView.setText("发  放  人："+records.get(position).getGrantName());
        }

        viewHolder.grantTimeView.setText("发放时间："+records.get(position).getGrantTime());

        // Every field is overwritten on each bind, so no text from a recycled row's previous
        // record remains.
        viewHolder.signTimeView.setText("签收时间："+records.get(position).getSignTime());

        return convertView;

    }

    public class ViewHolder {
        TextView goodNameView;
        TextView grantNumView;
        TextView signNumView;
        TextView grantNameView;
        TextView grantTimeView;
        TextView signTimeView;
    }



}
