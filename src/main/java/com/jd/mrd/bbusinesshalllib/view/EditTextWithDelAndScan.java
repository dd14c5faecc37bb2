package com.jd.mrd.bbusinesshalllib.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;

/**
 * 搜索输入框：右侧有清除和扫描两个图标，点击分别回调 EditScanInter 的 onClear / onScan
 * （开单页只实现 editScan：扫描图标回调它）
 */
public class EditTextWithDelAndScan extends LinearLayout {

	public interface EditScanInter {
		default void onScan() {
			editScan();
		}

		default void onClear() {
		}

		default void editScan() {
		}
	}

	private EditText editText;
	private ImageView clearImage;
	private ImageView scanImage;
	private EditScanInter scanInter;

	public EditTextWithDelAndScan(Context context) {
		this(context, null);
	}

	public EditTextWithDelAndScan(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		LayoutInflater.from(context).inflate(R.layout.deliveryfleet_edit_del_scan, this, true);
		editText = (EditText) findViewById(R.id.et_del_scan_input);
		clearImage = (ImageView) findViewById(R.id.iv_del_scan_clear);
		scanImage = (ImageView) findViewById(R.id.iv_del_scan_scan);
		clearImage.setVisibility(GONE);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				clearImage.setVisibility(s.length() > 0 ? VISIBLE : GONE);
			}
		});
		clearImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.setText("");
				if (scanInter != null) {
					scanInter.onClear();
				}
			}
		});
		scanImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (scanInter != null) {
					scanInter.onScan();
				}
			}
		});
	}

	public void setScanInter(EditScanInter scanInter) {
		this.scanInter = scanInter;
	}

	public Editable getText() {
		return editText.getText();
	}

	public void setText(CharSequence text) {
		editText.setText(text);
		if (text != null) {
			editText.setSelection(editText.length());
		}
	}

	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		editText.setOnEditorActionListener(listener);
	}

	@Override
	public void setOnKeyListener(OnKeyListener listener) {
		editText.setOnKeyListener(listener);
	}
}
