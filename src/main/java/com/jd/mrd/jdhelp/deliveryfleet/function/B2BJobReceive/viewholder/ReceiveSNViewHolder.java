/*
 * Row view for a goods line whose items are tracked by serial number. It shows the same fields as
 * the hand-typed row, but the count box is disabled so the user cannot type into it. bind fills
 * the row from a SkuDto while suppressing the listener, and any later text change is parsed and
 * reported with the row index.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.SkuDto;

/**
 * 序列号管理商品（SN）的揽收明细行：显示商品名称、SKU、应收/实收数量，实收数量随扫描 SN 增加
 */
public class ReceiveSNViewHolder extends RecyclerView.ViewHolder {

	private TextView goodNameView;
	private TextView skuCodeView;
	private TextView goodCountView;
	private EditText realCountEdit;
	private IReceiveUpdateListener updateListener;
	private int position;
	private boolean binding;

	public ReceiveSNViewHolder(View itemView, IReceiveUpdateListener updateListener) {
		super(itemView);
		this.updateListener = updateListener;
		goodNameView = (TextView) itemView.findViewById(R.id.tv_receive_good_name);
		skuCodeView = (TextView) itemView.findViewById(R.id.tv_receive_sku_code);
		goodCountView = (TextView) itemView.findViewById(R.id.tv_receive_good_count);
		realCountEdit = (EditText) itemView.findViewById(R.id.et_receive_real_count);
		// Disabling only blocks typing; a setText made outside bind still triggers the watcher
		// below and reaches the listener.
		realCountEdit.setEnabled(false);
		realCountEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// Same parsing as the hand-typed row: empty text reports 0, and unparsable text
			// reports nothing.
			@Override
			public void afterTextChanged(Editable s) {
				if (binding || ReceiveSNViewHolder.this.updateListener == null) {
					return;
				}
				int realCount = 0;
				try {
					realCount = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.toString().trim());
				} catch (NumberFormatException e) {
					return;
				}
				ReceiveSNViewHolder.this.updateListener.OnUpdateListener(position, realCount);
			}
		});
	}

	/**
	 * Sets position before the texts, so the watcher, which survives recycling, reports against
	 * the row now shown; the binding flag brackets the setText calls.
	 */
	public void bind(RecyclerView.ViewHolder holder, int position, SkuDto dto) {
		this.position = position;
		binding = true;
		goodNameView.setText(dto.goodName);
		skuCodeView.setText(dto.skuCode);
		goodCountView.setText(String.valueOf(dto.goodCount));
		realCountEdit.setText(String.valueOf(dto.realCount));
		binding = false;
	}
}
