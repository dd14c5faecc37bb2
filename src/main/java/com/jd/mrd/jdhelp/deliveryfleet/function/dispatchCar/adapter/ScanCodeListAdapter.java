/*
 * Shows the scanned barcodes as rows of text, each with an optional checkbox. The lists are held
 * by reference, so the owner changes them and calls notifyDataSetChanged to refresh. setCheckable
 * toggles checkbox visibility and clears checkedBarcodes when turned off. Each checkbox change
 * updates checkedBarcodes and notifies selectInter.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.dispatchCar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描到的条码列表：无效条码标红；可勾选时勾选/取消会回调 SelectBarcodeInter，已勾选的条码记在 checkedBarcodes
 */
public class ScanCodeListAdapter extends BaseAdapter {

	public interface SelectBarcodeInter {
		void addBarcode(String barcode);

		void removeBarcode(String barcode);
	}

	public List<String> checkedBarcodes = new ArrayList<String>();
	private LayoutInflater inflater;
	private List<String> barcodes;
	private List<String> invalidBarcodes;
	private SelectBarcodeInter selectInter;
	private boolean checkable = false;

	public ScanCodeListAdapter(Context context, List<String> barcodes, List<String> invalidBarcodes, SelectBarcodeInter selectInter) {
		this.inflater = LayoutInflater.from(context);
		this.barcodes = barcodes;
		this.invalidBarcodes = invalidBarcodes;
		this.selectInter = selectInter;
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
		if (!checkable) {
			// Clearing does not call selectInter.removeBarcode, so the listener is not told about
			// the cleared codes, and rows refresh only once the adapter is notified.
			checkedBarcodes.clear();
		}
	}

	@Override
	public int getCount() {
		return barcodes == null ? 0 : barcodes.size();
	}

	@Override
	public Object getItem(int position) {
		return barcodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.deliveryfleet_item_scan_code, parent, false);
		}
		final String barcode = barcodes.get(position);
		TextView codeView = (TextView) convertView.findViewById(R.id.tv_scan_code);
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_scan_code);
		codeView.setText(barcode);
		codeView.setTextColor(invalidBarcodes != null && invalidBarcodes.contains(barcode) ? Color.RED : Color.BLACK);
		// The listener is removed before setChecked, so restoring a recycled row's state does not
		// fire the previous row's listener and alter checkedBarcodes.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
		// Checked state comes from checkedBarcodes rather than the recycled view, so selections
		// survive scrolling. contains matches by value, so duplicate codes share one state.
		checkBox.setChecked(checkedBarcodes.contains(barcode));
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					checkedBarcodes.add(barcode);
					if (selectInter != null) {
						selectInter.addBarcode(barcode);
					}
				} else {
					// remove(Object) drops only the first equal entry.
					checkedBarcodes.remove(barcode);
					if (selectInter != null) {
						selectInter.removeBarcode(barcode);
					}
				}
			}
		});
		return convertView;
	}
}
