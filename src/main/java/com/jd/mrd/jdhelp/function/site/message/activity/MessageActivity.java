/*
 * Hosts a two-page message screen: a tab bar with 待办工作 and 消息通知 sits above a ViewPager that holds
 * the task fragment and then the notice fragment. Tab and page are kept in step both ways:
 * checking a tab moves the pager, and settling on a page selects the matching tab. onCreate must
 * build the tab bar and find the pager before initPager sets the pager's adapter and
 * bindPageListener attaches the page listener.
 */
package com.jd.mrd.jdhelp.function.site.message.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.daychange.adapter.FragmentAdapter;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.function.site.message.fragment.MessageNoticeFragment;
import com.jd.mrd.jdhelp.function.site.message.fragment.MessageTaskFragment;
import com.jd.mrd.jdhelp.view.TabView;
import com.jd.mrd.jdhelp.view.TabViewConfig;
import com.jd.mrd.network_common.callback.HttpCallback;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener ,HttpCallback{

	private String tag=getClass().getSimpleName();
	private ViewPager viewPager;
	private MessageNoticeFragment noticeFragment;
	private MessageTaskFragment taskFragment;
	private TabView tabView;
	/**
	 * Order matters: index 0 is the task page and index 1 the notice page, matching the tab titles
	 * and the ids handled in onCheckedChanged.
	 */
	ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
	private FragmentPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_message);
		getFocusedEditText();
		initPager();
		bindPageListener();
	}

	public void initPager() {
		setTitleText("消息");
		initBackButton();
		noticeFragment = new MessageNoticeFragment();
		taskFragment=new MessageTaskFragment();
		fragments.add(taskFragment);
		fragments.add(noticeFragment);
		pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
	}

	public void bindPageListener() {
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 初始化标签栏和ViewPager
	 */
	public void getFocusedEditText() {
		tabView = (TabView) findViewById(R.id.tabview);
		TabViewConfig tabViewConfig = new TabViewConfig();
		ArrayList<String> titlesLi = new ArrayList<String>();
		titlesLi.add("待办工作");
		titlesLi.add("消息通知");
		ArrayList<Integer> idsli = new ArrayList<Integer>();
		// onCheckedChanged receives these ids and maps 100 to page 0 and 200 to page 1.
		idsli.add(100);
		idsli.add(200);
		tabViewConfig.setTitles(titlesLi);
		tabViewConfig.setIds(idsli);
		tabViewConfig.setOnCheckedChangeListener(this);
		tabViewConfig.setSiderColor(getResources().getColor(R.color.tab_sider));
		tabViewConfig.setTextSelector(R.drawable.tab_text_selector);
		tabViewConfig.setTextSize((int) getResources().getDimension(R.dimen.tab_text_size));
		tabView.setTabViewConfig(tabViewConfig);
		viewPager = (ViewPager) findViewById(R.id.vp_site_message_list);
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab bar in line when the user swipes; for example, swiping to page 1 selects
		// the 消息通知 tab.
		tabView.selectTab(position);
	}


	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Logger.debug(tag,"=========checkedId:"+ checkedId);
		// Any id other than 100 or 200 leaves the pager where it is.
		switch (checkedId) {
			case 100:
				viewPager.setCurrentItem(0);
				break;
			case 200:
				viewPager.setCurrentItem(1);
				break;
		}
	}


	/**
	 * None of the four HttpCallback methods in this activity do anything.
	 */
	@Override
	public void onStartCallBack(String tag) {

	}

	@Override
	public void onCancelCallBack(String tag) {

	}

	@Override
	public void onFailureCallBack(String failureMsg, String tag) {

	}

	@Override
	public <T> void onSuccessCallBack(T t, String tag) {

	}

}
