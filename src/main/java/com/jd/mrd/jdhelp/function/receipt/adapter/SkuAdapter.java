package com.jd.mrd.jdhelp.function.receipt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.pickup.model.SkuDto;

import java.util.List;

/**
 * Read-only rows of SKU name and quantity, with no click handling.
 */
public class SkuAdapter extends BaseAdapter{
	private LayoutInflater inflater;//信息，界面载入
	private List<SkuDto> skus;
	private Context context;
	 //自定义控件集合
    public final class ViewHolder{
        TextView nameText;
        TextView quantityText;
    }
    
	public SkuAdapter(Context context,
			List<SkuDto> skus){
		this.inflater = LayoutInflater.from(context);//加载XML文本，取得布局属性
		this.skus = skus;
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.skus.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.skus.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// A row is inflated only when there is no view to reuse; its holder is kept in the tag.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=this.inflater.inflate(R.layout.multistage_activity_order_goods_listview_item, null);
			holder.nameText=(TextView)convertView.findViewById(R.id.tv_orderdetail_goodslist_goodsname);
			holder.quantityText=(TextView)convertView.findViewById(R.id.tv_orderdetail__goodslist_goodsnum);

			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		SkuDto sku = this.skus.get(position);
		holder.nameText.setText(sku.getName());
		// The quantity is joined with "" so setText gets a String, not an int that would be read
		// as a resource id.
		holder.quantityText.setText(sku.getQuantity()+"");
		return convertView;
	}
}
