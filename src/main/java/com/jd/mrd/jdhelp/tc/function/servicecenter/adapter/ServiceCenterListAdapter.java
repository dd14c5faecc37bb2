/*
 * Binds a list of transfer centers to rows that show name, address and contact phone, with a phone
 * icon that dials the number. The adapter keeps the list object it is given, so items the owner
 * adds or removes appear after the owner calls notifyDataSetChanged. Rows are recycled through a
 * ViewHolder stored in each view's tag. Tapping the phone icon posts work to a Handler, which
 * records a "tc_call" stat event and then calls CommonUtil.callPhone with the trimmed number.
 */
package com.jd.mrd.jdhelp.tc.function.servicecenter.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.transportation.mobile.api.basic.dto.TransferCenterInfo;
import com.tencent.stat.StatService;

import java.util.List;

public class ServiceCenterListAdapter extends BaseAdapter {

	/**
	 * Created with no looper argument, so it runs posted work on the thread that built the
	 * adapter, normally the UI thread.
	 */
	private Handler handler = new Handler();

	private LayoutInflater inflater;
	/**
	 * Same list object as the caller's, not a copy; getCount and getItem read it live.
	 */
	private List<TransferCenterInfo> transferCenters;
	private Context context;

	private String tag = getClass().getSimpleName();

	public ServiceCenterListAdapter(Context c,
			List<TransferCenterInfo> transferCentersInfo) {
		context = c;
		transferCenters = transferCentersInfo;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return transferCenters.size();
	}

	@Override
	public Object getItem(int position) {
		return transferCenters.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		// A null convertView means there is no row to reuse, so one is inflated and its child
		// views are cached once in a holder. Otherwise the holder is read back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.servicecenter_list_item, null);
			holder.nameView = (TextView) view
					.findViewById(R.id.servicecenter_name);
			holder.addressView = (TextView) view
					.findViewById(R.id.address_detail);
			holder.phoneButton = (ImageView) view
					.findViewById(R.id.iv_phone);
			holder.telView = (TextView) view
					.findViewById(R.id.tv_servicecenter_tellphone);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}

		holder.nameView.setText(transferCenters.get(position).getTransName());
		holder.addressView.setText(transferCenters.get(position)
				.getTransAddress());
		holder.telView.setText(transferCenters.get(position)
				.getTransContactTel());

		// A new listener is attached on every bind, so a recycled row dials the centre now at this
		// position, not the one it showed earlier.
		holder.phoneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						StatService.trackCustomKVEvent(context,
								"tc_call", null);
						// Dial the number without the part after the last dash
						String telNum = transferCenters.get(position).getTransContactTel()
								.contains("-") ? transferCenters.get(position)
								.getTransContactTel()
								.substring(
										0,
										transferCenters.get(position)
												.getTransContactTel()
												.lastIndexOf("-")) : transferCenters
								.get(position).getTransContactTel();
						// For example, "123-456-78" dials "123-456", while a number with no dash
						// is passed through unchanged.
						CommonUtil.callPhone(context, telNum);
					}
				});
			}
		});

		return view;
	}

	public final class ViewHolder {
		TextView nameView, addressView, telView;
		ImageView phoneButton;
	}

}
