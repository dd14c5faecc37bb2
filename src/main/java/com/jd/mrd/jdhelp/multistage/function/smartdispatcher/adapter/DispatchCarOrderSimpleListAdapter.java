/*
 * Lists dispatch trips for the main smart dispatch activity, one row per Dispatcher with trip
 * number, chosen and total order and goods counts, dock number and a selection checkbox. The
 * totals are formatted with the activity's orderLabel and goodsLabel strings. Detail button clicks
 * go to the activity, which finds the Dispatcher in the button's tag. selectAll applies one
 * selection state to every non-null trip and redraws.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.activity.SmartDispatcherMainActivity;
import com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean.Dispatcher;

import java.util.List;

/**
 * 智能调度扫码或手工录入运单号的车次信息列表适配器
 */
public class DispatchCarOrderSimpleListAdapter extends android.widget.BaseAdapter {

	/**
	 * SmartDispatcherMainActivity对象
	 */
	private SmartDispatcherMainActivity activity;

	/**
	 * 填充视图的LayoutInflater对象
	 */
	private LayoutInflater mInflater;

	/**
	 * 车次列表
	 */
	private List<Dispatcher> dispatchers;

	/**
	 * The activity handles the detail button clicks and supplies the orderLabel and
	 * goodsLabel formats.
	 */
	public DispatchCarOrderSimpleListAdapter(SmartDispatcherMainActivity activity, List<Dispatcher> dispatchers) {
		this.activity = activity;
		this.dispatchers = dispatchers;
		this.mInflater = LayoutInflater.from(activity);
	}

	public void setDispatchers(List<Dispatcher> dispatchers) {
		this.dispatchers = dispatchers;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
		if (dispatchers == null) {
			return 0;
		}

		return dispatchers.size() ;
	}

	@Override
	public Object getItem(int position) {
		if (dispatchers == null) {
			return null;
		}
		return dispatchers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.multistage_activity_dispatch_car_order_listview_item, null);
			holder.dispatchNoView = (TextView) convertView.findViewById(R.id.tv_dispatch_car_item_id_value);
			holder.choiceOrderView = (TextView) convertView.findViewById(R.id.tv_dispatch_car_item_choice_order);
			holder.totalOrderView = (TextView) convertView.findViewById(R.id.tv_dispatch_car_item_total_order);
			holder.choiceGoodsView = (TextView) convertView.findViewById(R.id.tv_dispatch_car_item_choice_goods);
			holder.totalGoodsView = (TextView) convertView.findViewById(R.id.tv_dispatch_car_item_total_goods);
			holder.platformNumView = (TextView) convertView.findViewById(R.id.tv_dispatch_car_item_platform_num_value);
			holder.infoView = (TextView) convertView.findViewById(R.id.tv_dispatch_car_order_item_info);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_dispatch_car_item_choice);
			// The listener is set once, at inflation, because it is the same activity for every
			// row; the tag that tells rows apart is refreshed on every bind.
			holder.infoView.setOnClickListener(activity);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Dispatcher dispatcher =  dispatchers.get(position);

		if (dispatcher != null) {
			// Each bind stores the row index in the Dispatcher, so it holds the position at which
			// it was last drawn.
			dispatcher.setPosition(position);
			holder.dispatchNoView.setText(dispatcher.getDispatchNo());
			// Counts are turned into Strings so setText does not treat them as resource ids.
			holder.choiceOrderView.setText(dispatcher.getOrderChoiceCount() + "");
			holder.totalOrderView.setText(String.format(activity.orderLabel, dispatcher.getOrderCount()));
			holder.choiceGoodsView.setText(dispatcher.getGoodsChoiceCount() + "");
			holder.totalGoodsView.setText(String.format(activity.goodsLabel, dispatcher.getGoodsCount()));
			holder.platformNumView.setText(dispatcher.getDockNo());
			holder.infoView.setTag(dispatcher);
			// The checkbox carries the Dispatcher as tag, but no listener is set on it here.
			holder.checkBox.setTag(dispatcher);
			holder.checkBox.setChecked(dispatcher.isSelect());
		}
		
		return convertView;
	}

	public final class ViewHolder {

		/**
		 * 车次号
		 */
		public TextView dispatchNoView;

		/**
		 * 已选订单数
		 */
		public TextView choiceOrderView;

		/**
		 * 总订单数量
		 */
		public TextView totalOrderView;

		/**
		 * 已选商品数
		 */
		public TextView choiceGoodsView;

		/**
		 * 商品总数量
		 */
		public TextView totalGoodsView;
		
		/**
		 * 月台号
		 */

		public TextView platformNumView;

		/**
		 * 详情按钮
		 */

		public TextView infoView;
		
		public CheckBox checkBox;
	}

	public void selectAll(boolean isSelected) {
		if (dispatchers == null) {
			return;
		}
		for (int i = 0; i < dispatchers.size(); i++) {
			Dispatcher dispatcher = dispatchers.get(i);
			if (dispatcher != null) {
				// Null entries are skipped; one notifyDataSetChanged after the loop redraws every
				// row.
				dispatcher.selectDis(isSelected);
			}		
		}
		notifyDataSetChanged();
	}

}
