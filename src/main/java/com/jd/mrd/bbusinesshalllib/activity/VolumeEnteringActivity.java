/*
 * Lets the user enter one or more box rows (length, width, height and count), keeps the totals
 * shown live and sends the edited order back to the caller. Rows are built from the order passed
 * in the intent, or one blank row when it has none. Every text change or focus loss on a row field
 * reruns updateAllVolumeAndCount, which rewrites the allVolume and allNum fields. The submit
 * button relies on those two fields, so they must be current before it checks the limits and packs
 * the complete rows into the order for the result intent.
 */
package com.jd.mrd.bbusinesshalllib.activity;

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
import com.jd.mrd.bbusinesshalllib.bean.Box;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.bbusinesshalllib.utils.BBusinesshalllibUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 体积录入
 */
public class VolumeEnteringActivity extends BaseActivity implements View.OnFocusChangeListener {
	
	private LinearLayout layout_add_volume;
	
	private TextView tv_all_volume, tv_all_num;
	
	private LinearLayout layout_boxes;
	
	private Button btn_submit;
	//总体积、总个数
	private double allVolume = 0L;
	
	private int allNum = 0;
	
	private ScrollView scroll_view;
	
	private Handler handler;
	
	private ReceiveOrderDto mReceiveOrderDto;
	
	/**
	 * One shared watcher is attached to all four fields of every row, so any keystroke recomputes
	 * the totals over all rows.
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
	
	/**
	 * initView must run before initData because refreshData inflates rows into layout_boxes and
	 * writes to the total TextViews. The final updateAllVolumeAndCount overwrites the totals that
	 * refreshData copied from the order with values computed from the rows.
	 */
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
		btn_submit = (Button) findViewById(R.id.btn_submit);
		layout_add_volume = (LinearLayout) findViewById(R.id.layout_add_volume);
		layout_boxes = (LinearLayout) findViewById(R.id.layout_boxes);
		scroll_view = (ScrollView) findViewById(R.id.scroll_view);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		mReceiveOrderDto = (ReceiveOrderDto) getIntent().getParcelableExtra(
				"intent_parcel_receive");
		// Falls back to an empty order so the later getters and setters have an object to work on.
		if (mReceiveOrderDto == null) {
			mReceiveOrderDto = new ReceiveOrderDto();
		}
		refreshData();
	}
	
	private void refreshData() {
		// Rows are added one at a time, and addView refuses a row while an earlier one is
		// incomplete. A stored box with a zero or empty field therefore stops the boxes after it
		// from being shown.
		if (mReceiveOrderDto.getListBox() != null && mReceiveOrderDto.getListBox().size() > 0) {
		   for (Box box : mReceiveOrderDto.getListBox()) {
			   addView(box);
		   }
		} else {
			addView(null);
			updateAllVolumeAndCount();
		}
		tv_all_volume.setText(String.valueOf(mReceiveOrderDto.getGrossVolume()));
		tv_all_num.setText(String.valueOf(mReceiveOrderDto.getExpressItemQty()));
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
		} else if (id == R.id.btn_submit ) {
			// allVolume here is the value from the last updateAllVolumeAndCount run. The text
			// watcher keeps it current with the fields.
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
			List<Box> list = new ArrayList<Box>();
			// Only rows that pass checkEmptyBox are saved, so incomplete rows are dropped without
			// notice rather than blocking submit.
			for (int i = 0; i < layout_boxes.getChildCount(); i++) {
				View v1 = layout_boxes.getChildAt(i);
				// 跳过未填写完整的箱子
				if (!checkEmptyBox(v1)) {
					continue;
				}
				EditText et_length = (EditText) v1.findViewById(R.id.et_length);//长
				EditText et_width = (EditText) v1.findViewById(R.id.et_width);//宽
				EditText et_height = (EditText) v1.findViewById(R.id.et_height);//高
				EditText et_num = (EditText) v1.findViewById(R.id.et_num);//个数
				// Arguments are passed in the order length, height, width, count.
				Box box = new Box(Integer.parseInt(et_length.getText().toString().trim()),
						Integer.parseInt(et_height.getText().toString().trim()), Integer.parseInt(et_width.getText()
								.toString().trim()), Integer.parseInt(et_num.getText().toString().trim()));
				list.add(box);
			}
			mReceiveOrderDto.setGrossVolume(allVolume);
			mReceiveOrderDto.setExpressItemQty(allNum);
			mReceiveOrderDto.setListBox(list);
			tv_all_volume.setText(String.valueOf(mReceiveOrderDto.getGrossVolume()));
			tv_all_num.setText(String.valueOf(mReceiveOrderDto.getExpressItemQty()));
			returnData();
		} else if (id == R.id.iv_del) {
			// The delete icon's direct parent must be the row root, since that parent is what gets
			// removed from layout_boxes.
			View v1 = (View) v.getParent();
			layout_boxes.removeView(v1);
			updateAllVolumeAndCount();
		}
	}
	
	/**
	 * 添加体积
	 */
	private void addView(Box box) {
		// Refuses a new row while any existing row is incomplete, so at most one unfinished row
		// exists at a time.
		if (!checkableAddView()) {
			toast("请先完善箱子信息", Toast.LENGTH_SHORT);
			return;
		}
		View v = View.inflate(this, R.layout.bbusinesshalllib_add_box_item_layout, null);
		if (box != null) {
			((EditText) v.findViewById(R.id.et_length)).setText(String.valueOf(box.getLength()));
			((EditText) v.findViewById(R.id.et_width)).setText(String.valueOf(box.getWidth()));
			((EditText) v.findViewById(R.id.et_height)).setText(String.valueOf(box.getHeight()));
			((EditText) v.findViewById(R.id.et_num)).setText(String.valueOf(box.getNum()));
		}
		// Listeners are attached after the stored values are set, so prefilling a row does not
		// trigger a recompute before the row is in the layout.
		v.findViewById(R.id.et_length).setOnFocusChangeListener(this);
		v.findViewById(R.id.et_width).setOnFocusChangeListener(this);
		v.findViewById(R.id.et_height).setOnFocusChangeListener(this);
		v.findViewById(R.id.et_num).setOnFocusChangeListener(this);
		((EditText) v.findViewById(R.id.et_length)).addTextChangedListener(textWatcher);
		((EditText) v.findViewById(R.id.et_width)).addTextChangedListener(textWatcher);
		((EditText) v.findViewById(R.id.et_height)).addTextChangedListener(textWatcher);
		((EditText) v.findViewById(R.id.et_num)).addTextChangedListener(textWatcher);
		((ImageView) v.findViewById(R.id.iv_del)).setOnClickListener(this);
		layout_boxes.addView(v, layout_boxes.getChildCount());
		// Only rows the user adds scroll into view. Rows rebuilt from stored boxes leave the
		// scroll position alone.
		if (box == null) {
		    scrollViewToBottom();
		}
	}
	
	/**
	 * Returns true when there are no rows, and otherwise false as soon as one row fails
	 * checkEmptyBox.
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
	 * Returns true when the row is complete: all four fields are non-empty and parse to integers
	 * greater than 0. Each empty check comes before its parseInt, so an empty field ends the check
	 * without parsing.
	 */
	private boolean checkEmptyBox(View child) {
		EditText et_length = (EditText) child.findViewById(R.id.et_length);//长
		EditText et_width = (EditText) child.findViewById(R.id.et_width);//宽
		EditText et_height = (EditText) child.findViewById(R.id.et_height);//高
		EditText et_num = (EditText) child.findViewById(R.id.et_num);//个数
		return !TextUtils.isEmpty(et_length.getText().toString()) && Integer.parseInt(et_length.getText().toString()) > 0 
				&& !TextUtils.isEmpty(et_height.getText().toString()) && Integer.parseInt(et_height.getText().toString()) > 0
				&& !TextUtils.isEmpty(et_width.getText().toString()) && Integer.parseInt(et_width.getText().toString()) > 0
				&& !TextUtils.isEmpty(et_num.getText().toString()) && Integer.parseInt(et_num.getText().toString()) > 0;
	}
	
	/**
	 * 滚动到页面底端
	 */
	private void scrollViewToBottom() {
		// The scroll is posted so that it runs after the newly added row has been laid out.
		// Otherwise the scroll would stop short of the new row.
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
			// Incomplete rows add nothing to either total.
			if (checkEmptyBox(child)) {
				EditText et_length = (EditText) child.findViewById(R.id.et_length);//长
				// This sets the same listener again on each field, which replaces the one set in
				// addView.
				et_length.setOnFocusChangeListener(this);
				EditText et_width = (EditText) child.findViewById(R.id.et_width);//宽
				et_width.setOnFocusChangeListener(this);
				EditText et_height = (EditText) child.findViewById(R.id.et_height);//高
				et_height.setOnFocusChangeListener(this);
			    EditText et_num = (EditText) child.findViewById(R.id.et_num);//个数
			    et_num.setOnFocusChangeListener(this);
				// The product is computed in double, so large dimensions do not overflow int
				// before the count is applied.
				double volume = (double) Integer.parseInt(et_length.getText().toString()) 
						   * Integer.parseInt(et_width.getText().toString())
						   * Integer.parseInt(et_height.getText().toString());
				// Each single box counts as at least 1000 cubic units. For example, 5×5×5 = 125 is
				// raised to 1000, so two such boxes add 2000.
				if (volume < 1000) {
					volume = 1000;
				}
			    allVolume +=  volume * Integer.parseInt(et_num.getText().toString());
			    allNum +=  Integer.parseInt(et_num.getText().toString());
			}
		}
		// The order's total volume gets the raw sum before conversion, while allVolume goes on to
		// hold the converted figure.
		mReceiveOrderDto.setTotalVolume(allVolume);
		// Dividing by 1,000,000 turns the raw sum into the figure compared with the 123 m³ limit.
		// For example, 2000 becomes 0.002 before formatting.
		allVolume = BBusinesshalllibUtils.formateNumber((allVolume * 1.0 / 1000000.0)); 
		// A total that formats below 0.001 is replaced by 0.001 per item. With no complete rows,
		// allNum is 0, so the total stays 0 and submit rejects it.
		if (allVolume < 0.001) {
			allVolume =  0.001 * allNum;
		}
		tv_all_volume.setText(String.valueOf(allVolume));
		tv_all_num.setText(String.valueOf(allNum));
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			updateAllVolumeAndCount();
		}
	}
	
	/**
	 * 返回数据
	 */
	private void returnData() {
		// The edited order goes back under the same extra key that initData read, with RESULT_OK.
		Intent intent = new Intent();
		intent.putExtra("intent_parcel_receive", mReceiveOrderDto);
		setResult(RESULT_OK, intent);
		finish();
	}

}
