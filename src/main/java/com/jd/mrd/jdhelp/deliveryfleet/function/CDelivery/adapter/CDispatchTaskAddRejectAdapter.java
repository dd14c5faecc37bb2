/*
 * Backs an editable list of reject entries held in the caller's DeliveryBoxDetailDto list. Reason
 * choice and row deletion go to OnInputDoneListener, which must update the list itself. The two
 * count boxes write straight into their row's DTO on every keystroke. setReasonList supplies the
 * options for the picker dialog.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.CDelivery.model.DeliveryBoxDetailDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 部分拒收的录入行：拒收原因（点选）、整箱数、散件数，可删除行。
 * 选择原因与删除行通过 OnInputDoneListener 交给页面处理，数量直接写回行数据
 */
public class CDispatchTaskAddRejectAdapter extends BaseAdapter {

	public interface OnInputDoneListener {
		void onReasonSelected(int position, String rejectReason);

		void onItemDeleted(int position);
	}

	private Context context;
	private LayoutInflater inflater;
	private List<DeliveryBoxDetailDto> boxDetails;
	/**
	 * Starts empty, and setReasonList maps null to a new empty list, so the picker code never sees
	 * null.
	 */
	private List<String> reasonList = new ArrayList<String>();
	private OnInputDoneListener listener;

	public CDispatchTaskAddRejectAdapter(Context context, List<DeliveryBoxDetailDto> boxDetails, OnInputDoneListener listener) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.boxDetails = boxDetails;
		this.listener = listener;
	}

	public void setReasonList(List<String> reasonList) {
		this.reasonList = reasonList == null ? new ArrayList<String>() : reasonList;
	}

	@Override
	public int getCount() {
		return boxDetails == null ? 0 : boxDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return boxDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a fresh row on every call instead of reusing convertView. Each EditText therefore
	 * carries only the two watchers added below and cannot write into another row's DTO after
	 * scrolling.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.deliveryfleet_item_reject_box, parent, false);
		final DeliveryBoxDetailDto dto = boxDetails.get(position);
		TextView reasonView = (TextView) view.findViewById(R.id.tv_reject_reason);
		reasonView.setText(TextUtils.isEmpty(dto.getRejectReasonName()) ? "请选择拒收原因" : dto.getRejectReasonName());
		reasonView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no reasons loaded, a tap does nothing. Otherwise the chosen label, for
				// example reasons[2] for the third entry, goes to the listener with this row's
				// position.
				if (reasonList.isEmpty()) {
					return;
				}
				final String[] reasons = reasonList.toArray(new String[reasonList.size()]);
				new AlertDialog.Builder(context).setItems(reasons, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onReasonSelected(position, reasons[which]);
						}
						// Redraws so the row re-reads getRejectReasonName; the text changes only
						// if the listener stored the reason in the DTO.
						notifyDataSetChanged();
					}
				}).show();
			}
		});
		EditText wholeBoxEdit = (EditText) view.findViewById(R.id.et_reject_whole_box);
		EditText bulkPieceEdit = (EditText) view.findViewById(R.id.et_reject_bulk_piece);
		// Zero shows as an empty box rather than 0. The text is set before the watchers are added,
		// so filling the row does not write back into the DTO.
		wholeBoxEdit.setText(dto.getWholeBoxAmount() > 0 ? String.valueOf(dto.getWholeBoxAmount()) : "");
		bulkPieceEdit.setText(dto.getBlukPiece() > 0 ? String.valueOf(dto.getBlukPiece()) : "");
		wholeBoxEdit.addTextChangedListener(new CountWatcher() {
			@Override
			void onCount(int count) {
				dto.setWholeBoxAmount(count);
			}
		});
		bulkPieceEdit.addTextChangedListener(new CountWatcher() {
			@Override
			void onCount(int count) {
				dto.setBlukPiece(count);
			}
		});
		view.findViewById(R.id.iv_reject_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemDeleted(position);
				}
			}
		});
		return view;
	}

	/**
	 * Turns box text into a count for onCount. Empty text gives 0, and so does text that fails to
	 * parse, such as a value past int range; the receive rows instead send nothing in that case.
	 */
	private abstract static class CountWatcher implements TextWatcher {
		abstract void onCount(int count);

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			try {
				onCount(TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.toString().trim()));
			} catch (NumberFormatException e) {
				onCount(0);
			}
		}
	}
}
