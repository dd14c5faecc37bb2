/*
 * Feeds a ListView with one row per SKU of an order, showing its code, total count, code type,
 * name, remark and any locally saved delivered and rejected counts. For each row, getView reads a
 * JSON string from HalfReceiveSpfs and parses it into a DeliveryReceiptDto. The key is the SN code
 * for code type 1 and the SKU code for code type 2. The row's button hands that row's SkuDto to
 * the OperationInter callback, which does the actual work.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.DeliveryReceiptDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.SkuDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.spfs.HalfReceiveSpfs;

import java.util.ArrayList;
import java.util.List;

public class B2BHalfDetailPartListAdapter extends BaseAdapter {
	/**
	 * The empty list is replaced by the constructor argument, so the adapter reads the caller's
	 * list directly and shows changes after notifyDataSetChanged; a null list makes getCount
	 * throw.
	 */
	private List<SkuDto> skuList = new ArrayList<SkuDto>();
	private Context context;
	private LayoutInflater inflater;
	private OperationInter operationListener;
	private HalfReceiveSpfs receiveSpfs;
	
	public B2BHalfDetailPartListAdapter(Context context,List<SkuDto> skuList,OperationInter operationListener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.skuList = skuList;
		this.operationListener = operationListener;
		// Fetched once and read on every getView call.
		receiveSpfs = HalfReceiveSpfs.getInstance(context);
	}
	
	@Override
	public int getCount() {
		return skuList.size();
	}

	@Override
	public Object getItem(int position) {
		return skuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int poi, View v, ViewGroup viewGroup) {
		ViewHolder mViewHolder = null;
		final int position = poi;
		if (v == null) {
			mViewHolder = new ViewHolder();
			// A null parent means the item root's layout params from XML are not applied.
			v = inflater.inflate(R.layout.fleet_order_detail_part_sign_item, null);
			mViewHolder.skuCodeView = (TextView) v.findViewById(R.id.tv_sku_code);
			mViewHolder.deliveryCountView = (TextView) v.findViewById(R.id.tv_delivery_count);
			mViewHolder.rejectCountView = (TextView) v.findViewById(R.id.tv_reject_count);
			mViewHolder.allCountView = (TextView) v.findViewById(R.id.tv_all_count);
			mViewHolder.codeTypeView = (TextView) v.findViewById(R.id.tv_code_type);
			mViewHolder.allCodeView = (TextView) v.findViewById(R.id.tv_all_code);
			mViewHolder.goodNameView = (TextView) v.findViewById(R.id.tv_good_name);
			mViewHolder.goodMarkView = (TextView) v.findViewById(R.id.tv_good_mark);
			mViewHolder.operateButton = (Button) v.findViewById(R.id.btn_ope);
			v.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) v.getTag();
		}
		final SkuDto sku = skuList.get(position);
		mViewHolder.skuCodeView.setText(sku.getSkuCode());
		mViewHolder.allCountView.setText(String.valueOf(sku.getGoodCount()));
		// Each text is reset before its conditional set because row views are recycled; without
		// this, a SKU with code type 0 would keep the label of the SKU shown earlier in that view.
		mViewHolder.codeTypeView.setText("");
		if(sku.getCodeType() == 1){
			mViewHolder.codeTypeView.setText("SN 码: ");
		} else if(sku.getCodeType() == 2){
			mViewHolder.codeTypeView.setText("69 码: ");
		}
		
		//获取本地保存的半收支持详情
		String receiptValue = "";
		if(sku.getCodeType() == 1){
			receiptValue = receiveSpfs.get(sku.getSnCode());
		} else if(sku.getCodeType() == 2){
			receiptValue = receiveSpfs.get(sku.getSkuCode());
		}
		// For example, a saved receipt with delivered amount 3 and rejected amount 1 shows "妥投 3"
		// and "拒收 1"; with nothing saved, both views collapse.
		if(!StringUtil.isBlank(receiptValue)){
			mViewHolder.deliveryCountView.setVisibility(View.VISIBLE);
			mViewHolder.rejectCountView.setVisibility(View.VISIBLE);
			DeliveryReceiptDto receipt = JSON.parseObject(receiptValue, DeliveryReceiptDto.class);
			mViewHolder.deliveryCountView.setText("妥投 "+receipt.getDeliveryGoodsAmount());
			mViewHolder.rejectCountView.setText("拒收 "+receipt.getRejectGoodsAmount());
		} else{
			mViewHolder.deliveryCountView.setVisibility(View.GONE);
			mViewHolder.rejectCountView.setVisibility(View.GONE);
		}
		mViewHolder.goodNameView.setText("");
		if (!StringUtil.isBlank(sku.getGoodName())) {
			mViewHolder.goodNameView.setText(sku.getGoodName());
		} 
		mViewHolder.goodMarkView.setText("");
		// Unlike the name and code views, which are only cleared, the remark view is removed from
		// the layout when blank.
		if (!StringUtil.isBlank(sku.getRemark())) {
			mViewHolder.goodMarkView.setVisibility(View.VISIBLE);
			mViewHolder.goodMarkView.setText(sku.getRemark());
		} else{
			mViewHolder.goodMarkView.setVisibility(View.GONE);
		}
		mViewHolder.allCodeView.setText("");
		if (!StringUtil.isBlank(sku.getSnCode())) {
			mViewHolder.allCodeView.setText(sku.getSnCode());
		} 
		// A new listener is set on every bind and captures this row's SkuDto, so a recycled button
		// acts on the SKU it now shows.
		mViewHolder.operateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(operationListener != null){
					operationListener.operateSku(sku);
				}
			}
		});
		return v;
	}

	/**
	 * Caches the child views of one row, stored in the row's tag so lookups happen only when a row
	 * is first inflated.
	 */
	public final class ViewHolder {
		TextView skuCodeView;
		TextView deliveryCountView;
		TextView rejectCountView;
		TextView allCountView;
		TextView codeTypeView;
		TextView allCodeView;
		TextView goodNameView;
		TextView goodMarkView;
		Button operateButton;
	}
	
	/**
	 * Implemented by the caller to handle the operate button of a row.
	 */
	public interface OperationInter{
		void operateSku(SkuDto skuDto);
	}

}
