/*
 * Shows a four-page swipeable introduction, built once in initPages and served by an anonymous
 * PagerAdapter over the guidePages list. Each page change moves a RadioGroup step indicator. On
 * the last page only, it also swaps the bottom bar for one holding the start text, whose click
 * opens MenuBaseNewActivity and closes the guide. onCreate runs initView, initData and setListener
 * in that order because the adapter and listeners need the views found first.
 */
package com.jd.mrd.menu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.menu.R;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	private RadioGroup indexRadioGroup;
	private RelativeLayout bottom1Layout, bottom2Layout;
	/**
	 * Prebuilt page views in display order. The adapter adds and removes these same instances
	 * rather than inflating new ones, so position n always maps to element n.
	 */
	private ArrayList<View> guidePages = new ArrayList<View>();
	private TextView startTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_activity_guide_layout);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		indexRadioGroup = (RadioGroup) findViewById(R.id.index_rdg);
		viewPager = (ViewPager) findViewById(R.id.guide_vp);
		bottom1Layout = findViewById(R.id.bottom1_layout);
		bottom2Layout = findViewById(R.id.bottom2_layout);
		startTextView = findViewById(R.id.start_tv);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		initPages();
		pagerAdapter = new PagerAdapter() {

			@Override
			public int getCount() {
				return guidePages.size();
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				((ViewPager) container).removeView(guidePages.get(position));
			}

			// The view itself is returned as the key object, which is why isViewFromObject can
			// compare by identity.
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				((ViewPager) container).addView(guidePages.get(position));
				return guidePages.get(position);
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

		};
		viewPager.setAdapter(pagerAdapter);
	}
	
	private void initPages(){
		// Inflated with no parent so the pager can later add it as its own child. The cast assumes
		// the item layout's root is an ImageView.
		ImageView imageView=(ImageView)LayoutInflater.from(this).inflate(R.layout.menu_guide_item, null);
		imageView.setImageResource(R.drawable.menu_guide_step1);
		guidePages.add(imageView);
		View view1=LayoutInflater.from(this).inflate(R.layout.menu_guide_item, null);
		// Pages after the first show their picture as a background rather than as an image
		// resource.
		view1.setBackgroundResource(R.drawable.menu_guide_step2);
		guidePages.add(view1);
		View view2=LayoutInflater.from(this).inflate(R.layout.menu_guide_item, null);
		view2.setBackgroundResource(R.drawable.menu_guide_step3);
		guidePages.add(view2);
		View view3=LayoutInflater.from(this).inflate(R.layout.menu_guide_item, null);
		view3.setBackgroundResource(R.drawable.menu_guide_step4);
		guidePages.add(view3);
	}

	@Override
	public void setListener() {
		viewPager.setOnPageChangeListener(this);
		startTextView.setOnClickListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Positions 0 to 3 match the four pages added in initPages; any other position falls to
	 * default and leaves the indicator as it was. Both bottom bars are reset first so that leaving
	 * page 3 brings bar 1 back.
	 */
	@Override
	public void onPageSelected(int arg0) {
		bottom1Layout.setVisibility(View.VISIBLE);
		bottom2Layout.setVisibility(View.GONE);
		switch (arg0) {
		case 0:
			indexRadioGroup.check(R.id.step_1);
			break;
		case 1:
			indexRadioGroup.check(R.id.step_2);
			break;
		case 2:
			indexRadioGroup.check(R.id.step_3);
			break;
		case 3:
			bottom2Layout.setVisibility(View.VISIBLE);
			bottom1Layout.setVisibility(View.GONE);
			indexRadioGroup.check(R.id.step_4);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == startTextView) {
			// finish() removes the guide, so Back from the menu does not return here.
			Intent intent = new Intent(this, MenuBaseNewActivity.class);
			startActivity(intent);
			finish();
		}
	}
}
