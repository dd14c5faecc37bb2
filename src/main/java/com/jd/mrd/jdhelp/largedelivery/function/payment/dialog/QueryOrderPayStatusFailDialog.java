/*
 * Builds a dialog telling the user that querying an order's payment status failed, with a single
 * retry control. The nested Builder stores a click listener, and create() inflates the layout,
 * wires the retry view to that listener, and sizes the window before returning the dialog.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jd.mrd.jdhelp.largedelivery.R;

/**
 * 查询订单支付状态失败Dialog
 */
public class QueryOrderPayStatusFailDialog extends Dialog {
	public QueryOrderPayStatusFailDialog(Context context, int theme){
		super(context, theme);
	}

	public static class Builder{
		private Context context;
		private OnClickListener positiveButtonClickListener;

		public Builder(Context context){
			this.context = context;
		}

		public Builder setPositiveButtonClickListener(OnClickListener listener){
			this.positiveButtonClickListener = listener;
			return this;
		}

		public QueryOrderPayStatusFailDialog  create(){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final QueryOrderPayStatusFailDialog  dialog = new QueryOrderPayStatusFailDialog(context, R.style.QueryOrderPayStatusFailDialogStyle);
			View layout = inflater.inflate(R.layout.largedelivery_dialog_query_order_status_fail, null);

			layout.findViewById(R.id.tv_research).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The builder never dismisses the dialog itself. The listener receives it as a
					// DialogInterface with BUTTON_POSITIVE and must close it, as
					// QrCodePayFragment's listener does.
					positiveButtonClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
				}
			});
			dialog.setContentView(layout);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			// Width is three quarters of the screen width, truncated to int, so a 1080-pixel-wide
			// display gives 810 pixels; height follows the content.
			params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75);
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			window.setAttributes(params);
			return dialog;
		}
	}
}
