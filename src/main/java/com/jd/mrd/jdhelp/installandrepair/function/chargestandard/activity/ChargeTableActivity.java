/*
 * Shows one charge table from bundled HTML assets in a WebView, with a drop-down category menu
 * under the title. initData picks the starting category from the intent. setListener makes the
 * title toggle the menu and the radio group switch pages. showMenu and hideMenu animate the radio
 * group and a dimming mask together. The menu's open state is read from the radio group's
 * visibility, so both methods must keep the group, the mask and the title arrow in step.
 */
package com.jd.mrd.jdhelp.installandrepair.function.chargestandard.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.tencent.stat.StatService;

public class ChargeTableActivity extends BaseActivity {
	private TextView titleView;
	private WebView webView;
	private RadioGroup categoryGroup;
	private View menuMask;
	/**
	 * These are loaded in initData and used by showMenu and hideMenu, so the menu must not be
	 * toggled before initData has run.
	 */
	private Animation dimInAnim, dimOutAnim, slideInAnim, slideOutAnim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install_repair_charge_table_activity);
 
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		titleView = (TextView) findViewById(R.id.tv_bar_titel_titel);
		webView = (WebView) findViewById(R.id.webview);
		categoryGroup = (RadioGroup) findViewById(R.id.rg_category);
		menuMask = findViewById(R.id.menu_mask);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBackBtn();
		// A missing extra gives 0 (television); any value other than 0 or 1 falls into the default
		// branch and shows the other-category table.
		int category = getIntent().getIntExtra("category", 0);
		int titleId;
		int buttonId;
		String url;
		switch (category) {
		case 0:
			titleId = R.string.installandrepair_category_tv;
			buttonId = R.id.category_tv;
			url = "file:///android_asset/html/install_charge_standard_tv.html";
			break;

		case 1:
			titleId = R.string.installandrepair_category_ac;
			buttonId = R.id.category_ac;
			url = "file:///android_asset/html/install_charge_standard_ac.html";
			break;

		default:
			titleId = R.string.installandrepair_category_others;
			buttonId = R.id.category_other;
			url = "file:///android_asset/html/install_charge_standard_others.html";
			break;
		}
		titleView.setText(titleId);
		titleView.setTextColor(getResources().getColor(
				R.color.installandrepair_tab_text_pressed));
		titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.installandrepair_title_down_icon, 0);
		titleView
				.setCompoundDrawablePadding(getResources().getDimensionPixelSize(
						R.dimen.installandrepair_edit_padding_left));
		// The starting button is checked before setListener attaches the change listener. So this
		// check does not reload the page, log a statistics event or run hideMenu, and the menu
		// simply starts hidden.
		categoryGroup.check(buttonId);
		categoryGroup.setVisibility(View.GONE);
		menuMask.setVisibility(View.GONE);
		webView.loadUrl(url);

		dimInAnim = AnimationUtils.loadAnimation(this,
				R.anim.dim_in);
		dimOutAnim = AnimationUtils.loadAnimation(this,
				R.anim.dim_out);
		slideInAnim = AnimationUtils.loadAnimation(this,
				R.anim.slide_in_from_top);
		slideOutAnim = AnimationUtils.loadAnimation(this,
				R.anim.slide_out_from_top);
	}

	@Override
	public void setListener() {
		titleView.setOnClickListener(this);
		menuMask.setOnClickListener(this);
		categoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each choice repeats the title and asset that initData picks for the same button,
				// so a change to one mapping must be made in both places. Any id other than the
				// television and air-conditioning buttons loads the other-category page.
				if (checkedId == R.id.category_tv) {
					titleView.setText(R.string.installandrepair_category_tv);
					webView.loadUrl("file:///android_asset/html/install_charge_standard_tv.html");
					StatService.trackCustomKVEvent(ChargeTableActivity.this,
							"install_appintment_charge_standard_tv", null);
				} else if (checkedId == R.id.category_ac) {
					titleView.setText(R.string.installandrepair_category_ac);
					webView.loadUrl("file:///android_asset/html/install_charge_standard_ac.html");
					StatService.trackCustomKVEvent(ChargeTableActivity.this,
							"install_appintment_charge_standard_ac", null);
				} else {
					titleView.setText(R.string.installandrepair_category_others);
					webView.loadUrl("file:///android_asset/html/install_charge_standard_others.html");
					StatService.trackCustomKVEvent(ChargeTableActivity.this,
							"install_appintment_charge_standard_other", null);
				}
				// Choosing an entry always closes the menu and turns the arrow back to the down
				// icon.
				hideMenu();
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_bar_titel_titel) {
			// The radio group's visibility is the only record of whether the menu is open.
			if (categoryGroup.getVisibility() == View.VISIBLE) {
				hideMenu();
			} else {
				showMenu();
			}
		} else if (id == R.id.menu_mask) {
			// Tapping the dimmed mask outside the menu closes it.
			hideMenu();
		} else {
			super.onClick(v);
		}
	}

	private void showMenu() {
		// The animation starts before the view is made visible, and the arrow flips to the up icon
		// while the menu is open.
		categoryGroup.startAnimation(slideInAnim);
		categoryGroup.setVisibility(View.VISIBLE);
		menuMask.startAnimation(dimInAnim);
		menuMask.setVisibility(View.VISIBLE);
		titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.installandrepair_title_up_icon, 0);
	}

	private void hideMenu() {
		categoryGroup.startAnimation(slideOutAnim);
		categoryGroup.setVisibility(View.GONE);
		menuMask.startAnimation(dimOutAnim);
		menuMask.setVisibility(View.GONE);
		titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				R.drawable.installandrepair_title_down_icon, 0);
	}
}
