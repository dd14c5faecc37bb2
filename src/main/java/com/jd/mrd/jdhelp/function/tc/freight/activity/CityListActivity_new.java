/*
 * Origin or destination city picker built from two paged CityListFragment tabs. onCreate reads the
 * "type" extra, then getFocusedEditText sets the title, builds the tab bar and finds the
 * ViewPager, then initFragments makes the two fragments and the pager adapter, and setPageListener
 * links pages back to tabs. This order matters, because initFragments uses the viewPager that
 * getFocusedEditText looks up. Tab checks move the pager, and page swipes select the tab, so the
 * two stay in step. The HttpCallback methods do nothing.
 */
package com.jd.mrd.jdhelp.function.tc.freight.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.daychange.adapter.FragmentAdapter;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.citylist.fragment.CityListFragment;
import com.jd.mrd.jdhelp.view.TabView;
import com.jd.mrd.jdhelp.view.TabViewConfig;
import com.jd.mrd.network_common.callback.HttpCallback;

import java.util.ArrayList;

public class CityListActivity_new extends BaseActivity implements ViewPager.OnPageChangeListener,RadioGroup.OnCheckedChangeListener,HttpCallback{
	private TabView tabView;
	private ViewPager viewPager;
	private CityListFragment firstFragment;
	private CityListFragment secondFragment;
	private FragmentPagerAdapter pagerAdapter;
	private String addressType;
	private String logTag = "CityListActivity_new";
	ArrayList<CityListFragment> fragments = new ArrayList<CityListFragment>();
	
	public void initFragments(){
		// Type "0" passes "0" to both fragments; any other value passes "1".
		if(addressType.equals("0")){
			firstFragment = new CityListFragment(0,"0");
			secondFragment = new CityListFragment(1,"0");
		}else{
			firstFragment = new CityListFragment(0,"1");
			secondFragment = new CityListFragment(1,"1");
		}
		
		fragments.add(firstFragment);
		fragments.add(secondFragment);
		pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		
		
	}
	public void setPageListener(){
		viewPager.setOnPageChangeListener(this);
	}
	
	
	
	/**
	 * Only types "0" and "1" set a title; any other value leaves the title unchanged, but the tabs
	 * are still built.
	 */
	public void getFocusedEditText(){
		if(addressType.equals("0")){
			setTitleText("出发地选择");
		}
		if(addressType.equals("1")){
			setTitleText("目的地选择");
		}
		tabView = (TabView) findViewById(R.id.tabview);
		
		TabViewConfig tabViewConfig = new TabViewConfig();
		
		ArrayList<String> list = new ArrayList<String>();
		list.add("热门城市");
		list.add("选择城市");

		ArrayList<Integer> ids = new ArrayList<Integer>();
		// These ids must match the case values in onCheckedChanged, since they are how a tab click
		// is mapped to a page.
		ids.add(100);
		ids.add(200);

		tabViewConfig.setTitles(list);
		tabViewConfig.setIds(ids);
		tabViewConfig.setListener(this);
		tabViewConfig.setIndicatorColor(getResources().getColor(R.color.tab_sider));
		tabViewConfig.setTextDrawable(R.drawable.tab_text_selector);
		tabViewConfig.setTextSize((int) getResources().getDimension(R.dimen.tab_text_size));
		tabView.setTabViewConfig(tabViewConfig);
		
		viewPager = (ViewPager)findViewById(R.id.vp_city_list);
		initBackButton();
	}
	@Override
	public void onCancelCallBack(String flowId) {
		
		
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Logger.log(logTag, "=========checkedId:"+checkedId);
		// Id 100 shows page 0 and id 200 shows page 1; any other id is ignored.
		switch(checkedId){
		case 100:	
			viewPager.setCurrentItem(0);
			break;
		case 200:
			viewPager.setCurrentItem(1);
			break;
		}
		
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_list_new);
		Bundle bundle = this.getIntent().getExtras();  
		// The launching intent must carry extras with a "type" entry, since addressType is read
		// with equals in the next steps.
		addressType = bundle.getString("type");
		Logger.log(logTag, "===addressTypeinCityListActivity_new:"+addressType);
		getFocusedEditText();
		initFragments();
		setPageListener();
		
	}
	@Override
	public void onFailureCallBack(String failMessage, String flowId) {
		
		
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {

		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

		
		
	}
	@Override
	public void onPageSelected(int arg0) {

		// The page index is used directly as the tab position, so tab order must match fragment
		// order.
		tabView.selectTab(arg0);
	}
	@Override
	public void onStartCallBack(String flowId) {
		
	}
	@Override
	public <T> void onSuccessCallBack(T resultData, String flowId) {
		
	}
}
