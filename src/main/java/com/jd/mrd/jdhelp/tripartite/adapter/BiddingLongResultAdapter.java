/*
 * Binds FastBidBillDto bills to rows that show a bid's outcome rather than an open tender. Each
 * row shows the same period, route, vehicle and travel-hour fields as the bidding list, then
 * status views chosen from the bill's bargaining and quote states. getView takes one of three
 * paths based on discussStatus: bargained, not bargained with a quote status, or no bargaining at
 * all. Taps on the bargain label reach the listener set through setClickListener, and the row
 * position is stored as the label's tag.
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

public class BiddingLongResultAdapter extends BaseAdapter implements View.OnClickListener{

	private Context context;

	private LayoutInflater inflater;

	private List<FastBidBillDto> bills;

	private CustomDigitalClock clock;

	public LongResultInnerItemOnclickListener clickListener;

	public void setBills(List<FastBidBillDto> bills) {
		this.bills = bills;
	}

	public BiddingLongResultAdapter(Context context,List<FastBidBillDto> bills){
		this.context = context;
		this.bills = bills;
		this.inflater = LayoutInflater.from(context);
		this.clock = new CustomDigitalClock(context);
	}


	@Override
	public int getCount() {
		// A null list reports 0 rows, so getView is never called and does not need its own null
		// check on bills.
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
		// Inflation and the findViewById lookups happen once per new row; recycled rows reuse the
		// ViewHolder kept in their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.triple_activity_bidding_detail_layout, null);

			holder.period = (TextView)convertView.findViewById(R.id.tv_period);
			holder.startProvince = (TextView) convertView.findViewById(R.id.tv_start_province);
			holder.startAddress = (TextView) convertView.findViewById(R.id.tv_start_address);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.endProvince = (TextView) convertView.findViewById(R.id.tv_end_province);
			holder.endAddress = (TextView) convertView.findViewById(R.id.tv_end_address);
			holder.car = (TextView) convertView.findViewById(R.id.tv_car);
			holder.countdown = (CustomDigitalClock) convertView.findViewById(R.id.tv_countdown);
			holder.quote = (TextView) convertView.findViewById(R.id.tv_quote);
			holder.signupStatus = (TextView) convertView.findViewById(R.id.tv_signup_status);
			holder.winningBidStatus = (TextView) convertView.findViewById(R.id.tv_winningbid_status);
			holder.notWonStatus = (TextView) convertView.findViewById(R.id.tv_notwon_status);
			holder.bargain = (TextView) convertView.findViewById(R.id.tv_bargain);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		// Both times are formatted as month and day from decimal millisecond strings and joined
		// with a hyphen.
		start = formatDate(String.valueOf(bills.get(position).getTransBeginTime()));
		end = formatDate(String.valueOf(bills.get(position).getTransEndTime()));
		String period = start + "-" + end;
		holder.period.setText(period);
		holder.startProvince.setText(bills.get(position).getBeginProvinceName());
		holder.startAddress.setText(bills.get(position).getBeginCityName()+" "+bills.get(position).getBeginCountyName());
		holder.endProvince.setText(bills.get(position).getEndProvinceName());
		holder.endAddress.setText(bills.get(position).getEndCityName()+" "+bills.get(position).getEndCountyName());
		holder.car.setText(bills.get(position).getRequireVehicleTypeName()+" "+bills.get(position).getRequireVehicleLengthName());

		// A null or non-positive value shows zero hours; for example, 8 yields 在途:8小时.
		if(bills.get(position).getTripTravelTime()!=null && bills.get(position).getTripTravelTime()> 0){
			holder.time.setText("在途:"+bills.get(position).getTripTravelTime()+"小时");
		}else{
			holder.time.setText("在途:0小时");
		}

		//discussStatus: 20 已议价 null 不走议价流程
		if (bills.get(position).getDiscussStatus() != null) {
			// Only the value 20 counts as bargained; any other non-null discussStatus falls
			// through to the quote-status labels.
			if (bills.get(position).getDiscussStatus() == 20) {
				//已议价
				//显示已议价，不显示已报价，已中标，未中标
				holder.signupStatus.setVisibility(View.GONE);
				holder.winningBidStatus.setVisibility(View.GONE);
				holder.notWonStatus.setVisibility(View.GONE);
				holder.bargain.setVisibility(View.VISIBLE);

				//议价未结束 显示议价倒计时
				if (bills.get(position).getDiscussEndTime() != null) {
					// Without a bargaining end time, the countdown is hidden below.
					holder.countdown.setVisibility(View.VISIBLE);
					// The bargaining deadline, not the quote deadline, drives this countdown;
					// setTextStr supplies the text for an ended clock, and the listener writes the
					// same text when the clock finishes.
					holder.countdown.setEndTime(bills.get(position).getDiscussEndTime());
					holder.countdown.setTextStr("议价已结束");
					// The final copy lets the anonymous listener reach this row's countdown.
					final ViewHolder viewHolder = holder;
					holder.countdown.setClockListener(new CustomDigitalClock.ClockListener() {
						@Override
						public void onFinished() {
							viewHolder.countdown.setText("议价已结束");
						}

						@Override
						public void onNearEnd() {

						}
					});
				} else {
					// The countdown is hidden here so a recycled row cannot keep showing a
					// previous bill's timer.
					holder.countdown.setVisibility(View.GONE);
				}

			}else {
				//按报价状态显示已报价，已中标，未中标
				if (bills.get(position).getQuoteStatus() == 20) {
					// Quote status picks at most one label: 20 shows signupStatus, 30 shows
					// winningBidStatus and 40 shows notWonStatus; any other value hides all three.
					holder.signupStatus.setVisibility(View.VISIBLE);
					holder.notWonStatus.setVisibility(View.GONE);
					holder.winningBidStatus.setVisibility(View.GONE);
				} else if (bills.get(position).getQuoteStatus() == 30) {
					holder.signupStatus.setVisibility(View.GONE);
					holder.notWonStatus.setVisibility(View.GONE);
					holder.winningBidStatus.setVisibility(View.VISIBLE);
				} else if (bills.get(position).getQuoteStatus() == 40) {
					holder.signupStatus.setVisibility(View.GONE);
					holder.winningBidStatus.setVisibility(View.GONE);
					holder.notWonStatus.setVisibility(View.VISIBLE);
				} else {
					holder.signupStatus.setVisibility(View.GONE);
					holder.winningBidStatus.setVisibility(View.GONE);
					holder.notWonStatus.setVisibility(View.GONE);
				}

				// In this branch the bargain label, countdown and quote button are hidden whatever
				// the quote status, so only a status label can show.
				holder.bargain.setVisibility(View.GONE);
				holder.countdown.setVisibility(View.GONE);
				holder.quote.setVisibility(View.GONE);
			}

		} else {
			//隐藏倒计时和投标
			holder.countdown.setVisibility(View.GONE);
			// With no bargaining, the countdown, quote, status labels and bargain are all hidden.
			holder.quote.setVisibility(View.GONE);
			holder.signupStatus.setVisibility(View.GONE);
			holder.winningBidStatus.setVisibility(View.GONE);
			holder.notWonStatus.setVisibility(View.GONE);
			holder.bargain.setVisibility(View.GONE);
		}

		// Only the bargain label is wired for clicks in this adapter; its position tag lets the
		// listener look up the bill.
		holder.bargain.setOnClickListener(this);
		holder.bargain.setTag(position);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// setClickListener must be called before any tap, since clickListener is used without a
		// check.
		clickListener.itemClick(v);
	}

	public void setClickListener(LongResultInnerItemOnclickListener onclickListener){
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
		TextView signupStatus;
		TextView winningBidStatus;
		TextView notWonStatus;
		TextView bargain;
		CustomDigitalClock countdown;
		TextView period;

	}


	/**
	 * The input is a decimal count of epoch milliseconds, formatted as a two-digit month and day
	 * in the default time zone; non-numeric text throws NumberFormatException.
	 */
	public static String formatDate(String time) {@SuppressWarnings("SimpleDateFormat")
	SimpleDateFormat format = new SimpleDateFormat("MM月dd日");

		long long_time = new Long(time);
		return format.format(new Date(long_time));
	}

	/**
	 * Receives the tapped bargain view; its tag holds the row position as an Integer.
	 */
	public interface LongResultInnerItemOnclickListener {
		void itemClick(View v);
	}


}
