/*
 * Binds a list of ShopInfo records to list rows that show each shop's name, tinting the first
 * occurrence of the current search keyword. The adapter reads the caller's list directly, so
 * callers change that list and the keyword through setKeyword and then refresh the view. getView
 * reuses row views through a holder kept in each view's tag.
 */
package com.jd.mrd.jdhelp.site.sign.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.las.jdams.phone.info.common.ShopInfo;
import com.jd.mrd.jdhelp.site.R;

import java.util.ArrayList;

public class SignAdapter extends BaseAdapter{
	
	 /**
	  * Per-row cache stored as the row view's tag; besides the name view, it carries the site
	  * number and address of the shop last bound to the row.
	  */
	 public class ViewHolder {
		public String siteNo;
		public String address;
	        TextView shopNameView;
	    }
     
	    private LayoutInflater inflater;
	    /**
	     * Held by reference, so changes the caller makes to this list show up once the adapter is
	     * notified.
	     */
	    private ArrayList<ShopInfo> shops ;
        Context context = null;
        /**
         * Null means no highlight; it is only read in getView, so a new keyword takes effect on
         * the next redraw.
         */
        private String keyword; // 搜索内容
        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
	    public SignAdapter(Context context, ArrayList<ShopInfo> shops) {
	    	this.context = context;
	        inflater = LayoutInflater.from(context);
	        this.shops = shops;
	    }

	    @Override
	    public int getCount() {
	        return shops.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        return shops.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        return 0;
	    }

	    @Override
		public View getView(int position, View convertView, ViewGroup parent) {
	    	ViewHolder viewHolder = null;  
	        if(convertView==null){  
	        	viewHolder = new ViewHolder();  
	            convertView=inflater.inflate(R.layout.activity_sign_layout_item, null);  
	            viewHolder.shopNameView = (TextView)convertView.findViewById(R.id.shop_item);
		    	convertView.setTag(viewHolder);
	        }else{  
	        	viewHolder = (ViewHolder) convertView.getTag();  
	        }  
	       //若搜索框有内容，则需要处理显示内容的变化
            String shopName = shops.get(position).getSite_name();
            // Only the first match is tinted; for the name "Central Depot" with keyword "Depot",
            // indexOf gives 8, end is 13, and characters 8 to 12 turn orange.
            if(keyword != null && shopName.indexOf(keyword) >= 0) {
                int start = shopName.indexOf(keyword);
                int end = start + keyword.length();
                SpannableString msp = new SpannableString(shopName);
                msp.setSpan(new ForegroundColorSpan(Color.rgb(0xff,0x77,0x4b)), start, end,0);
                viewHolder.shopNameView.setText(msp);
            } else {
                viewHolder.shopNameView.setText(shopName);
            }
            // Overwritten on every bind, so on a recycled row these always describe the current
            // position, not the one the view was first created for.
            viewHolder.siteNo = shops.get(position).getSite_no();
            viewHolder.address = shops.get(position).getAddress();
	        return convertView;
	    }
	}
