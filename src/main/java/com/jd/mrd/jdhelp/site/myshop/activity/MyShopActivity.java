/*
 * Menu screen with three fixed rows, each an icon, a label and an arrow, that open the shop-check
 * list, the check-plan history or the footprints screen. The arrays items and res supply labels
 * and icons by index. initData turns them into maps for a SimpleAdapter, and the click listener
 * maps each list position to the activity it starts.
 */
package com.jd.mrd.jdhelp.site.myshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Explanation:我的门店
 */
public class MyShopActivity extends BaseActivity {
	private ListView shopList;
	/**
	 * items and res are read by the same index, so they must keep the same length and order. A new
	 * row also needs a branch in setListener.
	 */
	private String[] items={"巡店","历史巡店记录","我的足迹"};
	private int[] res={R.drawable.checkshop_icon,R.drawable.historycheckshop_icon,R.drawable.myfootprint_icon};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myshop);
		
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}
	
	@Override
	public void initView(Bundle savedInstanceState) {
		shopList=(ListView) findViewById(R.id.lv_myshop);
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		setBarTitel("我的门店");
		setBackBtn();
		
		List<Map<String,Object>> data=new ArrayList<>();
		for(int i=0;i<items.length;i++){
			Map<String,Object> map=new HashMap<>();
			map.put("image", res[i]);
			map.put("name", items[i]);
			map.put("arrow", R.drawable.jumptoright_icon);
			data.add(map);
		}
		// The from keys are bound in order to the three view ids, so each key in the maps must
		// match its entry here.
		SimpleAdapter adapter=new SimpleAdapter(this, data, R.layout.activity_myshops_item, new String[]{"image","name","arrow"}, new int[]{R.id.iv_listimage,R.id.tv_shop_list,R.id.iv_listitem_enter});
		shopList.setAdapter(adapter);
	}

	@Override
	public void setListener() {
		shopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent=new Intent();
				// Positions follow the order of items, 0 to 2; any other position starts nothing.
				if(position==0){//巡店
					intent.setClass(MyShopActivity.this, MyShopListActivity.class);
					startActivity(intent);
				}else if(1==position){//历史巡店记录
					intent.setClass(MyShopActivity.this, ShopCheckPlanHistoryActivity.class);
					startActivity(intent);
				}else if(2==position){//我的足迹
					intent.setClass(MyShopActivity.this, MyFootprintsActivity.class);
					startActivity(intent);
				}
			}
		});
	}
}
