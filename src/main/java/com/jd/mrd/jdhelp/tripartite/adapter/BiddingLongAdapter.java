/*
 * Binds a list of FastBidBillDto bids to list rows, one row per bill, showing the transport
 * period, route, required vehicle, travel hours and a countdown to the quote deadline. getView
 * reuses rows through a ViewHolder stored in the row's tag and fills them from the bill at that
 * position. Taps on a row's quote button go to the single listener set through setClickListener,
 * and the row position is stored as the button's tag.
 */
package com.jd.mrd.jdhelp.tripartite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.tripartite.R;
import com.jd.mrd.jdhelp.tripartite.bean.FastBidBillDto;
import com.jd.mrd.jdhelp.tripartite.utils.CustomDigitalClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BiddingLongAdapter extends BaseAdapter implements View.OnClickListener{

	private Context context;

	private LayoutInflater inflater;

	/**
	 * May be null; getCount then reports 0, so the list never asks getView for a row, which is why
	 * getView reads bills without its own null check.
	 */
	private List<FastBidBillDto> bills;

	private CustomDigitalClock clock;

	public InnerItemOnclickListener clickListener;

	/**
	 * Only swaps the list; the caller has to call notifyDataSetChanged for visible rows to redraw.
	 */
	public void setBills(List<FastBidBillDto> bills) {
		this.bills = bills;
	}

	public BiddingLongAdapter(Context context,List<FastBidBillDto> bills){
		this.context = context;
		this.bills = bills;
		this.inflater = LayoutInflater.from(context);
		this.clock = new CustomDigitalClock(context);
	}


	@Override
	public int getCount() {
		if(bills!=null){
			return bills.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if(bills!=null){
			return bills.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		String start = null;
		String end = null;
		// A new row is inflated and its child views are looked up once; a recycled row carries the
		// same ViewHolder in its tag, so findViewById runs only on the first pass.
		if (convertView == null) {
			holder = new ViewHolder();

			convertView = inflater.inflate(R.layout.triple_activity_bidding_detail_layout, null);

			holder.period = (TextView)convertView.findViewById(R.id.tv_period);
			holder.startProvince = (TextView)convertView.findViewById(R.id.tv_start_province);
			holder.startAddress = (TextView)convertView.findViewById(R.id.tv_start_address);
			holder.time = (TextView)convertView.findViewById(R.id.tv_time);
			holder.endProvince = (TextView)convertView.findViewById(R.id.tv_end_province);
			holder.endAddress = (TextView)convertView.findViewById(R.id.tv_end_address);
			holder.car = (TextView)convertView.findViewById(R.id.tv_car);
			holder.countdown = (CustomDigitalClock)convertView.findViewById(R.id.tv_countdown);
			holder.quote = (TextView)convertView.findViewById(R.id.tv_quote);
			holder.status = (TextView)convertView.findViewById(R.id.tv_status);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Both times pass through formatDate as decimal millisecond strings, so the period reads
		// as two month-and-day strings joined by a hyphen.
		start = formatDate(String.valueOf(bills.get(position).getTransBeginTime()));
		end = formatDate(String.valueOf(bills.get(position).getTransEndTime()));
		String period = start+"-"+end;
		holder.period.setText(period);
		holder.startProvince.setText(bills.get(position).getBeginProvinceName());
		holder.startAddress.setText(bills.get(position).getBeginCityName()+" "+bills.get(position).getBeginCountyName());
		holder.endProvince.setText(bills.get(position).getEndProvinceName());
		holder.endAddress.setText(bills.get(position).getEndCityName()+" "+bills.get(position).getEndCountyName());
		holder.car.setText(bills.get(position).getRequireVehicleTypeName()+" "+bills.get(position).getRequireVehicleLengthName());

		// A null or non-positive travel time shows zero hours; for example, a value of 5 yields
		// 在途:5小时.
		if(bills.get(position).getTripTravelTime()!=null && bills.get(position).getTripTravelTime()> 0){
			holder.time.setText("在途:"+bills.get(position).getTripTravelTime()+"小时");
		}else{
			holder.time.setText("在途:0小时");
		}


		// The countdown is armed with a listener only while the quote deadline is still in the
		// future; a passed deadline only sets the end time, so the clock shows the end text.
		if(System.currentTimeMillis()<bills.get(position).getQuoteEndTime()) {
			holder.countdown.setEndTime(bills.get(position).getQuoteEndTime());
			holder.countdown.setTextStr("招标已结束");
			final ViewHolder viewHolder = holder;
			holder.countdown.setClockListener(new CustomDigitalClock.ClockListener() {
				@Override
				public void onFinished() {
					viewHolder.countdown.setText("招标已结束");
				}

				@Override
				public void onNearEnd() {

				}
			});
		} else {
			holder.countdown.setEndTime(bills.get(position).getQuoteEndTime());
			holder.countdown.setTextStr("招标已结束");
		}

		// The position tag lets the listener map the tapped button back to bills.get(position); it
		// is rewritten on every bind because rows are recycled.
		holder.quote.setOnClickListener(this);
		holder.quote.setTag(position);

		return convertView;
	}


	@Override
	public void onClick(View v) {
		// setClickListener must be called before any tap, since clickListener is used without a
		// check.
		clickListener.itemClick(v);
	}

	public void setClickListener(InnerItemOnclickListener onclickListener){
		this.clickListener = onclickListener;
	}


	public final class ViewHolder {
		TextView startProvince;
		TextView startAddress;
		TextView time;
		TextView endProvince;
		TextView endAddress;
		TextView car;
		TextView quote;
		TextView status;
		TextView period;
		CustomDigitalClock countdown;
	}


	public static String formatDate(String time) {
		// The pattern gives a two-digit month and day in the device's default time zone.
		@SuppressWarnings("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("MM月dd日");

		// The input must be a decimal count of epoch milliseconds; any other text, such as "null",
		// makes the Long constructor throw NumberFormatException.
		long long_time = new Long(time);
		return format.format(new Date(long_time));
	}

	/**
	 * Receives the tapped quote view, whose tag holds the row position as an Integer.
	 */
	public interface InnerItemOnclickListener {
		void itemClick(View v);
	}


}
