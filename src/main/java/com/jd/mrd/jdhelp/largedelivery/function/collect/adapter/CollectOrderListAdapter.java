/*
 * Binds pending collect orders to list rows, each with an arrive button. Clicks on that button go
 * to the fragment, which finds the row from the button's tag. Once an order is marked as arrived,
 * its button is disabled and relabelled.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PS_CollectOrder;

import java.util.List;

/*
 * 揽件点待揽件列表ListView的Adapter
 */
public class CollectOrderListAdapter extends LDBaseAdapter<PS_CollectOrder>
{
		
	/**
	 * Handles every arrive-button click; its mActivity supplies the context for inflating rows.
	 */
	public BaseFragment fragment;
		
	public CollectOrderListAdapter(List<PS_CollectOrder> items,BaseFragment fragment)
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
			convertView=inflater.inflate(R.layout.largedelivery_collect_order_item, null);
			holder.orderNoTv=(TextView)convertView.findViewById(R.id.collect_order_no_tv);
			holder.companyNameTv=(TextView)convertView.findViewById(R.id.collect_name_tv);
			holder.receiveNumTv=(TextView)convertView.findViewById(R.id.collect_num_tv);
			holder.addressTv=(TextView)convertView.findViewById(R.id.collect_address_tv);
			holder.arriveButton=(Button)convertView.findViewById(R.id.collect_arrive_btn);
			// The listener is attached once, when the row is created; recycled rows keep it.
			holder.arriveButton.setOnClickListener(fragment);
			convertView.setTag(holder);
		}
		else 
		{
			holder=(ViewHold)convertView.getTag();
		}
		PS_CollectOrder item=items.get(position);
		// The position tag is reset on every bind, because a recycled button would otherwise
		// report its old row.
		holder.arriveButton.setTag(position);
		// Enabled state and label are set on every bind so a recycled row never shows another
		// order's arrival state.
		holder.arriveButton.setEnabled(!item.isArriveShope());
		holder.arriveButton.setText(item.isArriveShope()?"已到达商家":"到达商家");
		holder.orderNoTv.setText(item.getCollectIdShow());
		holder.companyNameTv.setText(item.getCompanyName());
		holder.receiveNumTv.setText(""+item.getReciveNum());
		holder.addressTv.setText(item.getAddress());
		return convertView;
	}

	class ViewHold
	{
		TextView orderNoTv;
		TextView companyNameTv;
		TextView receiveNumTv;
		TextView addressTv;
		Button arriveButton;
	}
}
