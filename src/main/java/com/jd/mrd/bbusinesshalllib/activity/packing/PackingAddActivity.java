/*
 * Lets the user enter packing rows with decimal length, width and height and an integer count,
 * keeping the total volume and count shown live, and returns the packing info to the caller. Rows
 * come from the packing info in the intent, or one blank row. Each row's icon is chosen from the
 * packing type name. Any text change or focus loss reruns updateAllVolumeAndCount, which refreshes
 * the allVolume and allNum fields. Submit checks those fields, then saves the complete rows and
 * the rounded total volume back into the packing info.
 */
package com.jd.mrd.bbusinesshalllib.activity.packing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.activity.BaseActivity;
import com.jd.mrd.bbusinesshalllib.bean.PackingBox;
import com.jd.mrd.bbusinesshalllib.bean.PackingInfoDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 体积录入
 */
public class PackingAddActivity extends BaseActivity implements View.OnFocusChangeListener {
	
	private LinearLayout layout_add_volume;
	
	private TextView tv_all_volume, tv_all_num, tv_add_str;
	
	private LinearLayout layout_boxes;
	
	private Button btn_submit;
	// 总体积、总个数
	private double allVolume = 0L;
	
	private int allNum = 0;
	
	private ScrollView scroll_view;
	
	private Handler handler;
	
	private PackingInfoDto mPackingInfoDto;
	
	/**
	 * One watcher shared by all row fields, so each edit recomputes the totals over all rows.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable arg0) {
			updateAllVolumeAndCount();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bbusinesshalllib_volume_entering_activity_layout);
		handler = new Handler();
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
		updateAllVolumeAndCount();
	}
	
	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("体积录入");
		tv_all_volume = (TextView) findViewById(R.id.tv_all_volume);
		tv_all_num = (TextView) findViewById(R.id.tv_all_num);
		tv_add_str = (TextView) findViewById(R.id.tv_add_str);
		btn_submit = (Button) findViewById(R.id.btn_submit);
		layout_add_volume = (LinearLayout) findViewById(R.id.layout_add_volume);
		layout_boxes = (LinearLayout) findViewById(R.id.layout_boxes);
		scroll_view = (ScrollView) findViewById(R.id.scroll_view);
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		// No null fallback here: refreshData, the label text and getImgResourse all dereference
		// mPackingInfoDto, so the caller must always pass this extra.
		mPackingInfoDto = (PackingInfoDto) getIntent().getParcelableExtra("intent_parcel_packing");
		refreshData();
		tv_add_str.setText("新增" + mPackingInfoDto.packingTypeName);
	}
	
	private void refreshData() {
		// A stored box that fails checkEmptyBox (for example, a side below 0.1) makes addView
		// refuse the boxes after it.
		if (mPackingInfoDto.packingBoxes != null && mPackingInfoDto.packingBoxes.size() > 0) {
			for (PackingBox box : mPackingInfoDto.packingBoxes) {
				addView(box);
			}
		} else {
			addView(null);
		}
		updateAllVolumeAndCount();
	}
	
	@Override
	public void setListener() {
		layout_add_volume.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (id == R.id.layout_add_volume) {
			addView(null);
			updateAllVolumeAndCount();
		} else if (id == R.id.btn_submit) {
			// Uses the totals from the last recompute. The watcher keeps them in step with the
			// fields.
			if (allVolume > 123.0) {
				toast("实际体积不能超过123m³", Toast.LENGTH_SHORT);
				return;
			}
			if (allVolume <= 0) {
				toast("总体积必须大于0", Toast.LENGTH_SHORT);
				return;
			}
			if (allNum <= 0) {
				toast("总个数必须大于0", Toast.LENGTH_SHORT);
				return;
			}
			List<PackingBox> list = new ArrayList<PackingBox>();
			// Incomplete rows are skipped, so only rows passing checkEmptyBox reach the saved
			// list.
			for (int i = 0; i < layout_boxes.getChildCount(); i++) {
				View v1 = layout_boxes.getChildAt(i);
				// 跳过未填写完整的箱子
				if (!checkEmptyBox(v1)) {
					continue;
				}
				EditText et_length = (EditText) v1.findViewById(R.id.et_length);// 长
				EditText et_width = (EditText) v1.findViewById(R.id.et_width);// 宽
				EditText et_height = (EditText) v1.findViewById(R.id.et_height);// 高
				EditText et_num = (EditText) v1.findViewById(R.id.et_num);// 个数
				// Sides are parsed as double and passed in the order length, height, width, count.
				PackingBox box = new PackingBox(Double.parseDouble(et_length.getText().toString().trim()),
						Double.parseDouble(et_height.getText().toString().trim()), Double.parseDouble(et_width
								.getText().toString().trim()), Integer.parseInt(et_num.getText().toString().trim()));
				list.add(box);
			}
			mPackingInfoDto.packingBoxes = list;
			returnData();
		} else if (id == R.id.iv_del) {
			// Removes the delete icon's direct parent, so the icon must sit directly in the row
			// root.
			View v1 = (View) v.getParent();
			layout_boxes.removeView(v1);
			updateAllVolumeAndCount();
		}
	}
	
	/**
	 * 添加体积
	 * 
	 * @param box 外包装箱体积明细
	 */
	private void addView(PackingBox box) {
		// Blocks a new row while any existing row is incomplete.
		if (!checkableAddView()) {
			toast("请先完善箱子信息", Toast.LENGTH_SHORT);
			return;
		}
		// v=bbusinesshalllib_add_packing_item_layout.xml
		View v = View.inflate(this, R.layout.bbusinesshalllib_add_packing_item_layout, null);
		if (box != null) {
			((EditText) v.findViewById(R.id.et_length)).setText(String.valueOf(box.getLength()));
			((EditText) v.findViewById(R.id.et_width)).setText(String.valueOf(box.getWidth()));
			((EditText) v.findViewById(R.id.et_height)).setText(String.valueOf(box.getHeight()));
			((EditText) v.findViewById(R.id.et_num)).setText(String.valueOf(box.getNum()));
		}
		// Listeners are added after prefilling, so setting stored values does not trigger
		// recomputes on a row that is not yet attached.
		v.findViewById(R.id.et_length).setOnFocusChangeListener(this);
		v.findViewById(R.id.et_width).setOnFocusChangeListener(this);
		v.findViewById(R.id.et_height).setOnFocusChangeListener(this);
		v.findViewById(R.id.et_num).setOnFocusChangeListener(this);
		((ImageView) v.findViewById(R.id.iv_volume_icon)).setImageResource(getImgResourse());
		((EditText) v.findViewById(R.id.et_length)).addTextChangedListener(textWatcher);
		((EditText) v.findViewById(R.id.et_width)).addTextChangedListener(textWatcher);
		((EditText) v.findViewById(R.id.et_height)).addTextChangedListener(textWatcher);
		((EditText) v.findViewById(R.id.et_num)).addTextChangedListener(textWatcher);
		((ImageView) v.findViewById(R.id.iv_del)).setOnClickListener(this);
		layout_boxes.addView(v, layout_boxes.getChildCount());
		if (box == null) {
			scrollViewToBottom();
		}
	}
	
	/**
	 * Only two type names get their own icon; any other name falls through to the wood-frame icon.
	 * A null name would throw on equals.
	 */
	private int getImgResourse() {
		if (mPackingInfoDto.packingTypeName.equals("木箱")) {
			return R.drawable.bbusinesshalllib_box_icon;
		} else if (mPackingInfoDto.packingTypeName.equals("其他体积")) {
			return R.drawable.bbusinesshalllib_other_box_icon;
		} else {
			return R.drawable.bbusinesshalllib_wood_frame_icon;
		}
	}
	
	/**
	 * An empty list allows adding; otherwise the first incomplete row stops the loop and returns
	 * false.
	 */
	private boolean checkableAddView() {
		boolean isAdd = true;
		for (int i = 0; i < layout_boxes.getChildCount(); i++) {
			View child = layout_boxes.getChildAt(i);
			isAdd = checkEmptyBox(child);
			if (!isAdd) {
				break;
			}
		}
		return isAdd;
	}
	
	/**
	 * Returns true when the row is complete. A lone "." is rejected before parsing because
	 * Double.parseDouble(".") throws. Sides must be at least 0.1, so "0.05" counts as incomplete,
	 * and the count must be a positive integer.
	 */
	private boolean checkEmptyBox(View child) {
		EditText et_length = (EditText) child.findViewById(R.id.et_length);// 长
		EditText et_width = (EditText) child.findViewById(R.id.et_width);// 宽
		EditText et_height = (EditText) child.findViewById(R.id.et_height);// 高
		EditText et_num = (EditText) child.findViewById(R.id.et_num);// 个数
		return !TextUtils.isEmpty(et_length.getText().toString())
				&& !et_length.getText().toString().equals(".")
				&& Double.parseDouble(et_length.getText().toString()) >= 0.1
				&& !TextUtils.isEmpty(et_height.getText().toString())
				&& !et_height.getText().toString().equals(".")
				&& Double.parseDouble(et_height.getText().toString()) >= 0.1
				&& !TextUtils.isEmpty(et_width.getText().toString())
				&& !et_width.getText().toString().equals(".")
				&& Double.parseDouble(et_width.getText().toString()) >= 0.1
				&& !TextUtils.isEmpty(et_num.getText().toString()) && Integer.parseInt(et_num.getText().toString()) > 0;
	}
	
	/**
	 * 滚动到页面底端
	 */
	private void scrollViewToBottom() {
		// Posted so the scroll happens after the new row is laid out.
		handler.post(new Runnable() {
			public void run() {
				scroll_view.fullScroll(View.FOCUS_DOWN);
			}
		});
	}
	
	/**
	 * 更新总量
	 */
	private void updateAllVolumeAndCount() {
		allVolume = 0;
		allNum = 0;
		for (int i = 0; i < layout_boxes.getChildCount(); i++) {
			View child = layout_boxes.getChildAt(i);
			// Rows failing checkEmptyBox contribute to neither total.
			if (checkEmptyBox(child)) {
				EditText et_length = (EditText) child.findViewById(R.id.et_length);// 长
				// Sets the same listener again, replacing the one added in addView.
				et_length.setOnFocusChangeListener(this);
				EditText et_width = (EditText) child.findViewById(R.id.et_width);// 宽
				et_width.setOnFocusChangeListener(this);
				EditText et_height = (EditText) child.findViewById(R.id.et_height);// 高
				et_height.setOnFocusChangeListener(this);
				EditText et_num = (EditText) child.findViewById(R.id.et_num);// 个数
				et_num.setOnFocusChangeListener(this);
				// 体积 长*宽*高
				double volume = Double.parseDouble(et_length.getText().toString())
						* Double.parseDouble(et_width.getText().toString())
						* Double.parseDouble(et_height.getText().toString());
				// 小于0.001m3 按照0.001m3计算
				if (volume < 0.0010000000000000002) {
					volume = 0.0010000000000000002;
				}
				allVolume += volume * Integer.parseInt(et_num.getText().toString());
				allNum += Integer.parseInt(et_num.getText().toString());
			}
		}
		// 四舍五入保留三位小数
		allVolume = Math.round(allVolume * 1000) / 1000.0;
		tv_all_volume.setText(String.valueOf(allVolume));
		tv_all_num.setText(String.valueOf(allNum));
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Recomputing on focus loss also covers changes that reached the field without passing
		// through the watcher.
		if (!hasFocus) {
			updateAllVolumeAndCount();
		}
	}
	
	/**
	 * 返回数据
	 */
	private void returnData() {
		Intent intent = new Intent();
		// The rounded total from the last recompute is stored in packingNumber before the info is
		// sent back.
		mPackingInfoDto.packingNumber = allVolume;
		intent.putExtra("intent_parcel_packing", mPackingInfoDto);
		setResult(RESULT_OK, intent);
		finish();
	}
	
}
