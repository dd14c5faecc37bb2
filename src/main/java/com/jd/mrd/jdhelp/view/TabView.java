/*
 * Builds a row or column of equal-weight radio-button tabs with thin separators, a bottom divider
 * and a sliding indicator bar, all taken from a TabViewConfig. The constructors only create the
 * RadioGroup and the divider; the tabs and the indicator appear when setTabViewConfig runs
 * setupTabs, which calls addTabs and then addIndicator. A tab is identified by the config's id
 * list: selectTab maps a position to an id, the RadioGroup checks it, and onCheckedChanged maps
 * the id back to a position to slide the indicator. All widths come from the display width of the
 * Activity that owns the context.
 */
package com.jd.mrd.jdhelp.view;

import com.jd.mrd.jdhelp.base.view.FreeView;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class TabView extends RelativeLayout implements
		RadioGroup.OnCheckedChangeListener {
	private RadioGroup tabLayout;
	private  View divider;
	/**
	 * Width of one tab slot in pixels, the display width divided by the tab count; the indicator
	 * moves in whole multiples of it.
	 */
	private int tabWidth;
	private ArrayList<RadioButton> tabButtons = new ArrayList<RadioButton>();
	private Rect rect = new Rect();
	// 定义animation 对象，和要移动到的偏移量
	private Animation animation;
	/**
	 * Positions in the config's id list, not ids; currentIndex is the animation's start slot and
	 * selectedIndex its end slot.
	 */
	int currentIndex = 0;
	int selectedIndex = -1;

	TabViewConfig tabViewConfig;
	private FreeView indicator;
	private Context context;

	public TabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initLayout(context);
		Log.d("TabView", "=====TabView(Context context, AttributeSet attrs, int defStyle)=====");
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLayout(context);
		Log.d("TabView", "=====TabView(Context context, AttributeSet attrs)=====");
	}

	public TabView(Context context) {
		super(context);
		this.context = context;
		initLayout(context);
		Log.d("TabView", "=====TabView(Context context)=====");
	}

	private void initLayout(Context context) {
		tabLayout = new RadioGroup(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		tabLayout.setLayoutParams(layoutParams);
		addView(tabLayout);

		// 增加下分割线
		divider = new View(context);
		// A 2-pixel full-width line pinned to the bottom; its colour is set later, in addTabs.
		RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 2);
		dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		divider.setLayoutParams(dividerParams);
		addView(divider);
	}

	private void addTabs(Context context) {
		tabLayout.setOrientation(tabViewConfig.isHorizontal() ? RadioGroup.HORIZONTAL
				: RadioGroup.VERTICAL);
		tabLayout.setOnCheckedChangeListener(this);
		// 设置分割线颜色
		divider.setBackgroundColor(tabViewConfig.getDividerColor());

		// More than five titles, or an id list of a different length, stops setup with
		// IllegalArgumentException before any button is added.
		int count = tabViewConfig.getTabTitles().size();
		if (count > 5) {
			throw new IllegalArgumentException("tab个数不允许超过5个");
		} else if (count != tabViewConfig.getTabIds().size()) {
			throw new IllegalArgumentException("ID的数组，必须和tab的个数一至");
		}
		// One shared params object with width 0 and weight 1 gives every button an equal share of
		// the row.
		RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1f);

		for (int i = 0; i < count; i++) {
			RadioButton radioButton = new RadioButton(context);
			radioButton.setId(tabViewConfig.getTabIds().get(i));
			radioButton.setBackgroundColor(tabViewConfig.getTabBackgroundColor());
			radioButton.setText(tabViewConfig.getTabTitles().get(i));
			// A transparent drawable hides the radio circle so only the text shows.
			radioButton.setButtonDrawable(getResources().getDrawable(
							 android.R.color.transparent));
		
			radioButton.setPadding(0, 0, 0, 0);
			radioButton.setLayoutParams(layoutParams);
			//设置，tab控件的 字体颜色
			radioButton.setTextColor(getResources().getColorStateList(tabViewConfig.getTextColorResId()));
			radioButton.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			//指定字体大小
			radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					tabViewConfig.getTextSize());
			radioButton.setSingleLine(true);
			
			tabLayout.addView(radioButton);
			tabButtons.add(radioButton);
			
			// A separator follows each button except the last, so n tabs get n-1 separators, each
			// 2 px wide and as tall as the first button's text size plus 6 px; child 0 is always
			// the first button because separators are only added after buttons.
			if (i != count - 1) {
				View view = new View(context);
				float textSize =((RadioButton) tabLayout.getChildAt(0)).getPaint().getTextSize();
				int padding =6;
				int h = (int) (textSize+padding);
				RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
						2, h);
				lp.gravity = Gravity.CENTER_VERTICAL;
				view.setLayoutParams(lp);
				view.setBackgroundColor(tabViewConfig.getSeparatorColor());
				tabLayout.addView(view);
			}
		}
	}

	private void addIndicator(Context context) {
		indicator = new FreeView(context);

		indicator.setBackgroundColor(tabViewConfig.getIndicatorColor());
		// With a 1080 px display and 3 tabs, and no title wider than 240 px, the width is 240, so
		// l = (360 - 240) / 2 = 60 and the bar spans 60 to 300, centred under the first slot.
		int width = calcIndicatorWidth();
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				width, 4);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		indicator.setLayoutParams(layoutParams);
		int l = (getScreenMetrics() / tabButtons
				.size() - width) / 2;
		indicator.setL(l);
		indicator.setR(l + width);
		indicator.setT(-1);
		indicator.setB(-1);
		addView(indicator);
		tabWidth = getScreenMetrics() / tabButtons.size();
	}

	private int calcIndicatorWidth() {
		int width = 0;
		int count = tabButtons.size();
		// Starts at two thirds of a slot, widens to fit the widest title, and is capped at one
		// full slot; with 4 tabs on 1080 px it starts at 180 and never exceeds 270.
		width = 2 * getScreenMetrics() / count / 3;

		for (int i = 0; i < count; i++) {
			width = Math.max(
					width,
					(int) tabButtons.get(i).getPaint()
							.measureText(tabButtons.get(i).getText().toString()));
			width = Math.min(width, getScreenMetrics() / count);
		}
		return width;
	}

	private void setupTabs(Context context) {
		addTabs(context);
		// With no titles the indicator is skipped, which also avoids dividing by a tab count of
		// zero; otherwise checking the first id fires onCheckedChanged.
		if (!tabViewConfig.getTabTitles().isEmpty()) {
			addIndicator(context);
			tabLayout.check(tabViewConfig.getTabIds().get(0));
		}
	}

	/**
	 * The argument goes straight to RadioGroup.check, so it is a view id, not a position;
	 * selectTab does the position-to-id mapping.
	 */
	public void checkTab(int index) {
		tabLayout.check(index);
	}

	public int getCurrentCheckButton() {
		return tabLayout.getCheckedRadioButtonId();
	}

	public int getScreenMetrics() {
		// The cast requires the view's context to be an Activity; any other Context throws
		// ClassCastException.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		return dm.widthPixels;
	}

	public RadioGroup getTabLayout() {
		return tabLayout;
	}

	public TabViewConfig getTabViewConfig() {
		return tabViewConfig;
	}

	public void selectTab(int i) {
		checkTab(tabViewConfig.getTabIds().get(i));
	}

	public void setTabText(String text, int index) {
		// An index at or past the tab count is ignored.
		if (index < tabButtons.size()) {
			tabButtons.get(index).setText(text);
		}
	}

	@Override	public void onCheckedChanged(RadioGroup group, int checkedId) {
		selectedIndex = tabViewConfig.getTabIds().indexOf(checkedId);

		// Slides the indicator from the current slot to the new one; going from tab 0 to tab 2
		// with 360 px slots moves it from 0 to 720 px, and fillAfter keeps it there. currentIndex
		// is not changed in this method.
		animation = new TranslateAnimation(currentIndex * tabWidth,
				selectedIndex * tabWidth, 0, 0);
		animation.setFillAfter(true);
		animation.setDuration(150);
		indicator.startAnimation(animation);
		// The listener is given this view, the group and the checked id; it is attached after the
		// animation has started.
		animation.setAnimationListener(new TabAnimationListener(this, group, checkedId));
	}

	public void setTabLayout(RadioGroup tabLayout) {
		this.tabLayout = tabLayout;
	}

	/**
	 * Setting the config builds all the tabs; selectTab and onCheckedChanged read this field, so
	 * it must be set before they run.
	 */
	public void setTabViewConfig(TabViewConfig tabViewConfig) {
		this.tabViewConfig = tabViewConfig;
		setupTabs(context);
	}

}
