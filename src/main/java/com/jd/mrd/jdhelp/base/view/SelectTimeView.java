/*
 * Builds one TextView per string inside a single horizontal LinearLayout and tags each with its
 * index. A click reads the tag and passes it to select, which recolors every child, stores the
 * index and notifies the listener. setTimeList resets the row and selects index 0 itself, so the
 * listener fires once for every non-empty list even without a click. Set the listener before the
 * list if that first callback is needed.
 */
package com.jd.mrd.jdhelp.base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 横向排列的日期选择条。setTimeList 给出要显示的日期文字，点击某一天时高亮它并回调
 * SelectTimeListener.selectDate(下标)。设置列表后默认选中第一天。
 */
public class SelectTimeView extends HorizontalScrollView implements View.OnClickListener {

	private static final int COLOR_SELECTED = Color.parseColor("#E4393C");
	private static final int COLOR_NORMAL = Color.parseColor("#333333");

	private LinearLayout container;
	private SelectTimeListener selectListener;
	/**
	 * Stays -1 until a list with items is set, and returns to -1 after an empty or null list.
	 */
	private int selectedIndex = -1;

	public SelectTimeView(Context context) {
		super(context);
		init(context);
	}

	public SelectTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setHorizontalScrollBarEnabled(false);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setSelectListener(SelectTimeListener selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * 显示日期列表并选中第一天
	 */
	public void setTimeList(List<String> timeList) {
		container.removeAllViews();
		selectedIndex = -1;
		if (timeList == null) {
			return;
		}
		// 12dp converted to pixels, which is 36px at density 3. The vertical padding is half of
		// it.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		for (int i = 0; i < timeList.size(); i++) {
			TextView textView = new TextView(getContext());
			textView.setText(timeList.get(i));
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(padding, padding / 2, padding, padding / 2);
			// onClick reads this index back from the tag.
			textView.setTag(i);
			textView.setTextColor(COLOR_NORMAL);
			textView.setOnClickListener(this);
			container.addView(textView);
		}
		if (!timeList.isEmpty()) {
			select(0);
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void onClick(View v) {
		select((Integer) v.getTag());
	}

	private void select(int index) {
		for (int i = 0; i < container.getChildCount(); i++) {
			TextView textView = (TextView) container.getChildAt(i);
			// All children are recolored rather than only the old and new ones, so no previous
			// index has to be tracked.
			textView.setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
		}
		selectedIndex = index;
		// The listener fires even when the already selected day is clicked again.
		if (selectListener != null) {
			selectListener.selectDate(index);
		}
	}

	/**
	 * 选中日期的回调
	 */
	public interface SelectTimeListener {
		/**
		 * 选中第 position 天；未覆盖时转给 onDateSelected（部分页面的写法）
		 */
		default void selectDate(int position) {
			// Implementers override either method. If neither is overridden, the callback does
			// nothing.
			onDateSelected(position);
		}

		default void onDateSelected(int position) {
		}
	}
}
