/*
 * A text field with a scan icon that passes input to an IVehicleEnterListener. Tapping the scan
 * icon hides the soft keyboard and calls onScanListener. Pressing send, done or Enter calls
 * onInputListener with the text if it is non-empty; otherwise a toast shows tipText. getInput
 * applies the same check. Views are bound in onFinishInflate, so the view must be inflated from
 * XML before setHint, setEditText or getInput are used.
 */
package com.jd.mrd.jdhelp.deliveryfleet.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view.IVehicleEnterListener;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ViewUtil;

public class ScanEditView extends FrameLayout {

	private Context context;

	private View rootView;
	
	private EditTextWithDel inputEdit;
	
	private ImageView scanButton;
	
	/**
	 * The toast text shown when the field is empty; setTip replaces it.
	 */
	private String tipText = "请先完善包裹号！";
	
	private IVehicleEnterListener listener;
	
	public ScanEditView(Context context) {
		this(context, null);
	}

	public ScanEditView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(R.layout.fleet_common_view_scan_edit, this, true);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
		bindListeners();
	}
	
	public void setListener(IVehicleEnterListener listener) {
		this.listener = listener;
	}
	
	public void hideScanButton() {
		ViewUtil.gone(scanButton);
	}
	
	public void setHint(String hint) {
		inputEdit.setHint(hint);
	}
	public void setTip(String tip) {
		this.tipText = tip;
	}
	
	/**
	 * Besides setting the text, moves the cursor to its end and requests focus so the field is
	 * ready for further typing.
	 */
	public void setEditText(String value) {
		inputEdit.setText(value);
		inputEdit.setSelection(inputEdit.getText().toString().length());
		inputEdit.setFocusable(true);
		inputEdit.setFocusableInTouchMode(true);
		inputEdit.requestFocus();
	}

	/**
	 * Has a side effect: an empty field shows the tip toast and yields "".
	 */
	public String getInput() {
		return checkInput() ? inputEdit.getText().toString() : "";
	}
	
	private void initViews() {
		inputEdit = (EditTextWithDel) rootView.findViewById(R.id.edit_track_number);
		scanButton = (ImageView) rootView.findViewById(R.id.iv_changescan);
	}

	private void bindListeners() {
		scanButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard(rootView);
				if(listener != null){
					listener.onScanListener();
				}
			}
		});
		
		inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Enter is matched only on ACTION_DOWN, so a single key press does not submit
				// twice on down and up.
				if (actionId == EditorInfo.IME_ACTION_SEND
						  || actionId == EditorInfo.IME_ACTION_DONE
						  || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {

					if (checkInput()) {
						String seal = inputEdit.getText().toString();
						if (listener != null) {
							listener.onInputListener(seal);
						}
					}
					// Returning true in every case marks each editor action as handled, so the
					// keyboard's default action for that key does not run.
					return true;
				}
				return true;
			}
		});
	}
	
	private boolean checkInput() {
		// TextUtils.isEmpty checks only for zero length, so whitespace-only text counts as valid
		// input.
		if (TextUtils.isEmpty(inputEdit.getText().toString())) {
			showToast(tipText);
			return false;
		}
		return true;
	}
	private void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 隐藏系统键盘
	 */
	private void hideKeyboard(View v) {
	    // Uses the window token of the view passed in, here rootView, to close the keyboard for
	    // this window.
	    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	    if (imm != null) {
	        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	    }
	}
}
