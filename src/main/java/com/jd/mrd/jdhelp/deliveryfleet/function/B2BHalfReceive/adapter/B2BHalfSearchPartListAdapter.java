/*
 * Lists search results in a ListView, one row per SearchSkuDto. Each row shows the result's
 * code-type label and its code. Rows reuse inflated views through a ViewHolder kept in the view's
 * tag. No click handling is set here; the SKU code is not displayed.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.SearchSkuDto;

import java.util.ArrayList;
import java.util.List;

public class B2BHalfSearchPartListAdapter extends BaseAdapter {
    /**
     * Replaced by the caller's list in the constructor, so later changes to that list appear after
     * notifyDataSetChanged; a null list makes getCount throw.
     */
    private List<SearchSkuDto> searchList = new ArrayList<SearchSkuDto>();
    private Context context;
    private LayoutInflater inflater;

    public B2BHalfSearchPartListAdapter(Context context, List<SearchSkuDto> searchList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.searchList = searchList;
    }

    @Override
    public int getCount() {
        return searchList.size();
    }

    @Override
    public Object getItem(int position) {
        return searchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int poi, View v, ViewGroup viewGroup) {
        ViewHolder mViewHolder = null;
        // Only a new row needs inflating and lookups; a recycled row already holds its ViewHolder
        // in the tag.
        if (v == null) {
            mViewHolder = new ViewHolder();
            v = inflater.inflate(R.layout.fleet_b2b_half_receive_search_list_item, null);
            mViewHolder.codeView = (TextView) v.findViewById(R.id.tv_code);
            mViewHolder.codeTypeView = (TextView) v.findViewById(R.id.tv_code_type);
            v.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) v.getTag();
        }
        final SearchSkuDto searchBean = searchList.get(poi);
        // Both texts are overwritten on every call, so a recycled row never keeps a previous
        // result's values.
        mViewHolder.codeTypeView.setText(searchBean.getSearchResultCodeTypeStr());
        mViewHolder.codeView.setText(searchBean.getSearchResultCode());
        return v;
    }

    /**
     * Holds the two text views of one row so findViewById runs once per inflated row.
     */
    public final class ViewHolder {
        TextView codeView;
        TextView codeTypeView;
    }

}
