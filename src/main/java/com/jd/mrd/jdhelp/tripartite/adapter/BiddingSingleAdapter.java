/*
 * Binds TransitJobBillDto jobs to list rows in one of two modes chosen through setMode. Mode 0
 * shows an open tender with a countdown to the apply deadline. Mode 1 shows the bid result, with
 * status and bargaining labels. Every row also shows the job period, route, vehicle and travel
 * hours, and a missing job end time reduces the period to the start day alone. Rows are recycled
 * through a ViewHolder tag, and taps on the quote and bargain views go to the listener set through
 * setClickListener, each view tagged with its row position.
 */
package com.jd.mrd.jdhelp.tripartite.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.tripartite.R;
import com.jd.mrd.jdhelp.tripartite.bean.TransitJobBillDto;
import com.jd.mrd.jdhelp.tripartite.utils.CustomDigitalClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BiddingSingleAdapter extends BaseAdapter implements View.OnClickListener{

	private Context context;

	private LayoutInflater inflater;

	private List<TransitJobBillDto> bills;

	/**
	 * getView compares this only with 1, so any other value takes the tender path.
	 */
	private int mode =  0;//模式 0 正常招标信息 1 投标结果信息

	private CustomDigitalClock clock;

	public SingleInnerItemOnclickListener clickListener;

	public BiddingSingleAdapter(Context context, List<TransitJobBillDto> bills){
		this.context = context;
		this.bills = bills;
		this.inflater = LayoutInflater.from(context);
		this.clock = new CustomDigitalClock(context);
	}

	public void setBills(List<TransitJobBillDto> bills) {
		this.bills = bills;
	}

	/**
	 * Affects rows bound after the change; the caller needs notifyDataSetChanged for visible rows
	 * to switch mode.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	@Override
	public int getCount() {
		// A null list reports 0 rows, so getView never runs without bills.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null ;
		// New rows are inflated and looked up once; recycled rows reuse the ViewHolder from their
		// tag.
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
			holder.signupStatus = (TextView) convertView.findViewById(R.id.tv_signup_status);
			holder.winningBidStatus = (TextView) convertView.findViewById(R.id.tv_winningbid_status);
			holder.notWonStatus = (TextView) convertView.findViewById(R.id.tv_notwon_status);
			holder.bargain = (TextView) convertView.findViewById(R.id.tv_bargain);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		// With a job end time the period reads as start and end month-day strings joined by a
		// hyphen; without one, only the start day is shown.
		if (bills.get(position).getJobEndTime()!=null) {
			String start = formatDate(String.valueOf(bills.get(position).getJobBeginTime()));
			String end = formatDate(String.valueOf(bills.get(position).getJobEndTime()));
			String period = start + "-" + end;
			holder.period.setText(period);
		}else {
			String start = formatDate(String.valueOf(bills.get(position).getJobBeginTime()));
			String period = start;
			holder.period.setText(period);
		}

		holder.startProvince.setText(bills.get(position).getBeginProvinceName());
		holder.startAddress.setText(bills.get(position).getBeginCityName()+" "+bills.get(position).getBeginCountyName());
		holder.endProvince.setText(bills.get(position).getEndProvinceName());
		holder.endAddress.setText(bills.get(position).getEndCityName()+" "+bills.get(position).getEndCountyName());
		holder.car.setText(bills.get(position).getRequireVehicleTypeName()+" "+bills.get(position).getRequireVehicleLengthName());

		// A null or non-positive travel time shows zero hours; for example, 3 yields 在途:3小时.
		if(bills.get(position).getTravelTime()!=null && bills.get(position).getTravelTime()> 0){
			holder.time.setText("在途:"+bills.get(position).getTravelTime()+"小时");
		}else{
			holder.time.setText("在途:0小时");
		}

		//投标结果模式：显示报价状态
		if (mode == 1) {
			//隐藏倒计时和投标
			holder.countdown.setVisibility(View.GONE);
			holder.quote.setVisibility(View.GONE);
			// Along with the two lines above, this hides all six optional views first, so a
			// recycled row starts blank and only the checks below turn views back on.
			holder.signupStatus.setVisibility(View.GONE);
			holder.winningBidStatus.setVisibility(View.GONE);
			holder.notWonStatus.setVisibility(View.GONE);
			holder.bargain.setVisibility(View.GONE);

			//按状态显示已报价，已中标，未中标
			if (bills.get(position).getStatus() != null) {
				//tvSignupStatus  已报价
				if ((bills.get(position).getStatus() == 10)) {
					// Status codes here differ from the long-term result adapter: 10 quoted, 20
					// won, 30 not won. The checks are independent, so any other value, or a null
					// status, leaves all three labels hidden.
					holder.signupStatus.setVisibility(View.VISIBLE);
					// Each status check ends by hiding the other two labels, so at most one of the
					// three stays visible.
					holder.notWonStatus.setVisibility(View.GONE);
					holder.winningBidStatus.setVisibility(View.GONE);
				}

				//tvWinningbidStatus 已中标
				if ((bills.get(position).getStatus() == 20)) {
					holder.signupStatus.setVisibility(View.GONE);
					holder.notWonStatus.setVisibility(View.GONE);
					holder.winningBidStatus.setVisibility(View.VISIBLE);
				}
				//tvNotwonStatus  未中标
				if ((bills.get(position).getStatus() == 30)) {
					holder.signupStatus.setVisibility(View.GONE);
					holder.winningBidStatus.setVisibility(View.GONE);
					holder.notWonStatus.setVisibility(View.VISIBLE);
				}


				//discussStatus: 20 已议价 null 不走议价流程
				if (bills.get(position).getDiscussStatus() != null) {
					//已议价
					// 显示已议价和议价倒计时，不显示投标，已报价，已中标，未中标
					if ((bills.get(position).getDiscussStatus() == 20)) {
						// This check runs after the status checks and sits inside the status null
						// check, so discussStatus 20 overrides any status label, and a null status
						// skips bargaining entirely.
						holder.signupStatus.setVisibility(View.GONE);
						holder.winningBidStatus.setVisibility(View.GONE);
						holder.notWonStatus.setVisibility(View.GONE);
						holder.quote.setVisibility(View.GONE);
						holder.bargain.setVisibility(View.VISIBLE);
						holder.countdown.setVisibility(View.VISIBLE);
						// The bargaining deadline from getDicussEndTime drives this countdown, and
						// the listener writes the end text once it runs out.
						holder.countdown.setEndTime(bills.get(position).getDicussEndTime());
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
					}

				}
			}

		}else {
			//招标显示
			holder.countdown.setVisibility(View.VISIBLE);
			// Both sides are epoch milliseconds; a deadline equal to the current time counts as
			// passed and takes the else branch.
			if(System.currentTimeMillis()<bills.get(position).getApplyEndTime()) {
				// In mode 0, the countdown is armed with a listener only while the apply deadline
				// is in the future; a passed deadline only sets the end time, so the clock shows
				// the end text. Status labels and bargain are never touched in this mode.
				holder.countdown.setEndTime(bills.get(position).getApplyEndTime());
				// setTextStr supplies the text the clock shows once it has ended; the listener
				// below writes the same text when the countdown finishes.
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
				holder.countdown.setEndTime(bills.get(position).getApplyEndTime());
				holder.countdown.setTextStr("招标已结束");
			}
		}

		// Both bargain and quote get the listener and a position tag in every mode, even while
		// hidden; the listener can tell them apart by view id.
		holder.bargain.setOnClickListener(this);
		holder.bargain.setTag(position);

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

	public void setClickListener(SingleInnerItemOnclickListener onclickListener){
		this.clickListener = onclickListener;

	}

	public final class ViewHolder {
		TextView startProvince;
		TextView startAddress;
		TextView time;
		TextView endProvince;
		TextView endAddress;
		TextView car;
		TextView quote;//投标
		TextView period;
		TextView signupStatus;//已报价
		TextView winningBidStatus;//中标
		TextView notWonStatus;//未中标
		TextView bargain;//议价
		CustomDigitalClock countdown;

	}

	public static String formatDate(String time) {@SuppressWarnings("SimpleDateFormat")
	SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
		// The input must be a decimal count of epoch milliseconds; it is formatted as a two-digit
		// month and day in the default time zone, and non-numeric text throws
		// NumberFormatException.
		long long_time = new Long(time);
		return format.format(new Date(long_time));
	}

	/**
	 * Receives the tapped quote or bargain view; its tag holds the row position as an Integer.
	 */
	public interface SingleInnerItemOnclickListener {
		void itemClick(View v);
	}

}
