/*
 * Binds sorting-center entries to list rows showing name, order count and total package count.
 * Each row has an arrive button whose clicks go to the fragment, which finds the row from the
 * button's position tag.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PS_CenterOrder;

import java.util.List;

/*
 * 揽件点待分拣中心列表ListView的Adapter
 */
public class CollectTCListAdapter extends LDBaseAdapter<PS_CenterOrder>
{

	/**
	 * Handles every arrive-button click; its mActivity supplies the context for inflating rows.
	 */
	public BaseFragment fragment;
		
	public CollectTCListAdapter(List<PS_CenterOrder> items,BaseFragment fragment)
	{
		super(items, fragment.mActivity);
		this.fragment=fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHold holder;
		if(convertView==null)
		{
			holder=new ViewHold();
			convertView=inflater.inflate(R.layout.largedelivery_collect_tc_item, null);
			holder.tcNameTv=(TextView)convertView.findViewById(R.id.tc_name_tv);
			holder.orderNumTv=(TextView)convertView.findViewById(R.id.tc_order_num_tv);
			holder.packageNumTv=(TextView)convertView.findViewById(R.id.collect_package_num_tv);
			holder.arriveButton=(Button)convertView.findViewById(R.id.tc_arrive_btn);
			// Attached only when the row is created; recycled rows keep the same listener.
			holder.arriveButton.setOnClickListener(fragment);
			convertView.setTag(holder);
		}
		else 
		{
			holder=(ViewHold)convertView.getTag();
		}
		PS_CenterOrder item=items.get(position);
		// The tag must be refreshed on each bind, since a recycled button otherwise reports the
		// row it was last bound to.
		holder.arriveButton.setTag(position);
		holder.tcNameTv.setText(item.getTcName());
		holder.orderNumTv.setText(""+item.getOrderNum());
		holder.packageNumTv.setText(""+item.getTotalPackageNum());
		return convertView;
	}

	class ViewHold
	{
		TextView tcNameTv;
		TextView orderNumTv;
		TextView packageNumTv;
		Button arriveButton;
	}
}
