/*
 * Hosts two task pages in a ViewPager under a two-tab strip, and keeps the pager and the tabs in
 * step in both directions. onCreate calls initView, then initData, then setListener, and this
 * order matters: initData needs the pager found in initView, because the fragment lookup uses its
 * id. Tab ids 100 and 200 map to pages 0 and 1. Swiping a page moves the tab, and tapping the
 * right-hand bar title opens the history screen. Activity results reach both fragments with their
 * request codes cut to the low 16 bits, and updateGetFragment lets others reload the first page.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.carTask.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.TabView;
import com.jd.mrd.jdhelp.base.view.TabViewBean;

import java.util.ArrayList;
import java.util.List;

public class TaskVehicleMainActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

	/** 取自 IS_DELIVERY_FLEET 参数的标记，默认 true **/
	public static boolean isFleetFlag = true;
	private FragmentPagerAdapter mPagerAdapter;
	/**
	 * These fragment references let results and refreshes be forwarded; initFragment either
	 * restores both or creates both.
	 */
	private TaskVehicleGetFragment mTaskVehicleGetFragment;
	private TaskVehicleDetailingFragment mTaskVehicleDetailingFragment;
	/**
	 * Page order comes from insertion order: index 0 is the get fragment and index 1 is the
	 * detailing fragment.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private ViewPager content_list_vp;
	private TextView tvBarRightTitel;
	private TabView top_tabView;

	/** 页面结束标记 */
	public final static int DETAILING_NEED_FINISH = 8193;
	public final static int GET_NEED_FINISH = 8194;
	public final static int ALL_NEED_FINISH = 8195;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delivery_activity_task_vehicle_main);
		// 初始化控件
		initView(savedInstanceState);
		// 初始化参数
		initData(savedInstanceState);
		// 监听事件绑定
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		setBarTitel("传站任务");
		tvBarRightTitel = (TextView) findViewById(R.id.tv_bar_right_titel);
		top_tabView = (TabView) findViewById(R.id.top_tabView);
		content_list_vp = (ViewPager) findViewById(R.id.content_list_vp);
		tvBarRightTitel.setText("历史任务");
		tvBarRightTitel.setVisibility(View.VISIBLE);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		Intent intent =  getIntent();
		// A missing extra yields true.
		isFleetFlag = intent.getBooleanExtra("IS_DELIVERY_FLEET", true);
		initTabView();
		// Must run after initView and before initViewPager, because the adapter reads the
		// fragments list this fills.
		initFragment(savedInstanceState);
		initViewPager();
	}

	@Override
	public void setListener() {
		// The activity itself handles the title click; onClick below checks the view id.
		content_list_vp.setOnPageChangeListener(this);
		tvBarRightTitel.setOnClickListener(this);
	}

	private void initTabView(){
		ArrayList<String> mTitle = new ArrayList<String>();
		mTitle.add("获取任务");
		mTitle.add("正在进行");
		ArrayList<Integer> mId = new ArrayList<Integer>();
		// onCheckedChanged matches these ids, so changing one here needs the same change there.
		mId.add(100);
		mId.add(200);
		TabViewBean bean = new TabViewBean();
		bean.setTabTitles(mTitle);
		bean.setTabIds(mId);
		bean.setOnCheckedChangeListener(this);
		bean.setIndicatorColor(this.getResources().getColor(R.color.tab_red_color));
		bean.setTextSelector(R.drawable.fleet_tab_text_selector);
		bean.setLineColor(this.getResources().getColor(R.color.white));
		bean.setTextSize((int) this.getResources().getDimension(R.dimen.fleet_tab_size));
		top_tabView.setTabViewConfig(bean);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// For example, checking the tab with id 200 moves the pager to page 1; any other id is
		// ignored.
		switch (checkedId) {
		case 100:
			content_list_vp.setCurrentItem(0);
			break;
		case 200:
			content_list_vp.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Keeps the tab strip in step when the user swipes instead of tapping a tab.
		top_tabView.setCurrentTab(arg0);
	}

	private void initFragment(Bundle savedInstanceState) {
		// After a restore, the FragmentManager already holds the pages under the tags
		// FragmentPagerAdapter gave them; looking them up keeps these fields on the fragments
		// actually shown, not on new fragments that were never added.
		if (savedInstanceState != null) {
			mTaskVehicleGetFragment = (TaskVehicleGetFragment) getSupportFragmentManager().findFragmentByTag(
					makeFragmentName(content_list_vp.getId(), 0));
			mTaskVehicleDetailingFragment = (TaskVehicleDetailingFragment) getSupportFragmentManager()
					.findFragmentByTag(makeFragmentName(content_list_vp.getId(), 1));
		}
		// When the first page was not restored, both pages are created fresh together.
		if (mTaskVehicleGetFragment == null) {
			mTaskVehicleGetFragment = new TaskVehicleGetFragment();
			mTaskVehicleDetailingFragment = new TaskVehicleDetailingFragment();
		}
		fragments.add(mTaskVehicleGetFragment);
		fragments.add(mTaskVehicleDetailingFragment);
	}

	private void initViewPager() {
		// FragmentPagerAdapter calls getItem only for a position that has no fragment stored under
		// its tag yet.
		mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}
		};
		content_list_vp.setAdapter(mPagerAdapter);
	}

	@Override
	public void onClick(View view) {
		// Base-class handling runs first; only the right bar title is handled here.
		super.onClick(view);
		if (view.getId() == R.id.tv_bar_right_titel) {

			startActivity(new Intent(this, TaskVehicleHistoryListActivity.class));
		}

	}

	private String makeFragmentName(int viewId, long id) {
		// Must match the tag FragmentPagerAdapter assigns; for example, pager id 2131 and page 1
		// give android:switcher:2131:1.
		return "android:switcher:" + viewId + ":" + id;
	}
	
	public void updateGetFragment(){
		if(mTaskVehicleGetFragment!=null){
			// Asks the first page to reload its task list, passing 1.
			mTaskVehicleGetFragment.getTaskListData(1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//只保留 requestCode 的低16位再分发给两个 Fragment
		if(mTaskVehicleDetailingFragment != null){
			// For example, a code of 0x10005 arrives as 5, so each fragment can compare it with
			// its own plain request codes; both fragments get every result and must ignore codes
			// they did not use.
			mTaskVehicleDetailingFragment.onActivityResult((requestCode&0xffff), resultCode, data);
		}
		
		if(mTaskVehicleGetFragment != null){
			mTaskVehicleGetFragment.onActivityResult((requestCode&0xffff), resultCode, data);
		}
		
	}
	
}
