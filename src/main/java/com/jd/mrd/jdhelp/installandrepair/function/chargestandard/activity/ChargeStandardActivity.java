/*
 * Menu of charge categories, where each of five labels opens a detail screen and statistics events
 * are logged on entry and on the three table choices. Television, air conditioning and other open
 * ChargeTableActivity with a category code. Furniture and bathroom open ChargeCategoryInfoActivity
 * with a type code. initView must run before setListener, because the listeners are attached to
 * the views it finds.
 */
package com.jd.mrd.jdhelp.installandrepair.function.chargestandard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.tencent.stat.StatService;

public class ChargeStandardActivity extends BaseActivity {
	private TextView tvCategory, acCategory, otherCategory, furnitureCategory,bathroomCategory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.install_repair_charge_standard_activity);
		StatService.trackCustomKVEvent(this,
				"install_appintment_menu_charge_standard", null);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		acCategory = (TextView) findViewById(R.id.category_ac);
		tvCategory = (TextView) findViewById(R.id.category_tv);
		otherCategory = (TextView) findViewById(R.id.category_other);
		furnitureCategory = (TextView) findViewById(R.id.category_furniture_tv);
		bathroomCategory = (TextView) findViewById(R.id.category_bathroom_tv);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel(getString(R.string.installandrepair_charge_standard));
	}

	@Override
	public void setListener() {
		acCategory.setOnClickListener(this);
		tvCategory.setOnClickListener(this);
		otherCategory.setOnClickListener(this);
		furnitureCategory.setOnClickListener(this);
		bathroomCategory.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The codes here (0 television, 1 air conditioning, 2 other) must match the switch in
		// ChargeTableActivity.initData, which treats every value other than 0 and 1 as the other
		// category.
		if(id == R.id.category_tv){
			startChargeTable(0);
			StatService.trackCustomKVEvent(this,
					"install_appintment_charge_standard_tv", null);
		}else if(id == R.id.category_ac){
			startChargeTable(1);
			StatService.trackCustomKVEvent(this,
					"install_appintment_charge_standard_ac", null);
		}else if(id == R.id.category_other){
			startChargeTable(2);
			StatService.trackCustomKVEvent(this,
					"install_appintment_charge_standard_other", null);
		}else if(v == furnitureCategory){
			ChargeCategoryInfoActivity.start(this,0);
		}else if(v == bathroomCategory){
			ChargeCategoryInfoActivity.start(this,1);
		}

		else {
			// Clicks from any view not matched above are passed to the base class.
			super.onClick(v);
		}
	}
	private void startChargeTable(int category){
		Intent intent = new Intent(this, ChargeTableActivity.class);
		intent.putExtra("category", category);
		startActivity(intent);
	}
}
