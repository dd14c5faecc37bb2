/*
 * Binds a list of SkuDto items to a RecyclerView using two row layouts chosen by each item's
 * codeType: 1 gets the SN layout and holder, and any other value gets the 69 layout and holder.
 * The type reported by getItemViewType decides which holder onCreateViewHolder builds, and
 * onBindViewHolder passes the row's position and SkuDto to that holder's bind method. Every holder
 * receives the same IReceiveUpdateListener supplied at construction.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.SkuDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.viewholder.IReceiveUpdateListener;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.viewholder.Receive69ViewHolder;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.viewholder.ReceiveSNViewHolder;

import java.util.List;

public class B2BReceiveDetailAdapter extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * These type constants are returned by getItemViewType and matched in onCreateViewHolder, so
	 * they only need to differ from each other.
	 */
	private final int viewTypeSn = 1;
	private final int viewType69 = 2;
	private List<SkuDto> skuList;
	private LayoutInflater inflater;
	private IReceiveUpdateListener updateListener;

	public B2BReceiveDetailAdapter(Context context, List<SkuDto> skuList,
			IReceiveUpdateListener updateListener) {
		this.inflater = LayoutInflater.from(context);
		this.skuList = skuList;
		this.updateListener = updateListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		if (viewType == viewTypeSn) {
			return new ReceiveSNViewHolder(inflater.inflate(
					R.layout.fleet_b2b_item_receive_sn, parent, false),
					updateListener);
		} else {
			return new Receive69ViewHolder(inflater.inflate(
					R.layout.fleet_b2b_item_receive_69, parent, false),
					updateListener);
		}
	}	

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Both the view type and the holder class are checked before casting, so a mismatched
		// holder is left unbound instead of throwing ClassCastException.
		if (getItemViewType(position) == viewTypeSn
				&& holder instanceof ReceiveSNViewHolder) {
			((ReceiveSNViewHolder) holder).bind(holder, position,
					skuList.get(position));
		} else if (getItemViewType(position) == viewType69
				&& holder instanceof Receive69ViewHolder) {
			((Receive69ViewHolder) holder).bind(holder, position,
					skuList.get(position));
		}
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty.
		return skuList == null ? 0 : skuList.size();
	}

	@Override
	public int getItemViewType(int position) {
		return skuList.get(position).codeType == 1 ? viewTypeSn : viewType69;
	}
}
