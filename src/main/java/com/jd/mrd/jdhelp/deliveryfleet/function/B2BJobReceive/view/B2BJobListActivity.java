/*
 * Shows two fragment tabs in a ViewPager linked to a TabLayout: the collection list first and the
 * signed list second. initView creates each fragment only when the fragment manager holds none
 * tagged with its class name. It then passes both fragments in that order to the pager adapter,
 * and the tab layout builds its tabs from that adapter. onCreate also logs a custom analytics
 * event each time the screen is created. initData and setListener do nothing here.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.adapter.B2BJobListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.fragment.CollectListFragment;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.fragment.SignedListFragment;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * 描 述：集团作业揽收列表
 */
public class B2BJobListActivity extends BaseActivity {

	private TabLayout mTabLayout;
	private ViewPager mViewPager;
	private FragmentManager mFragmentManager;
	private B2BJobListAdapter mPagerAdapter;
	private List<Fragment> mFragmentList = new ArrayList<>();

	private CollectListFragment mCollectListFragment;
	private SignedListFragment mSignedListFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fleet_activity_b2b_job_list);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
		StatService.trackCustomKVEvent(this, "deliveryfleet_appintment_menu_CityCollect", null);
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBarTitel("任务列表");
		setBackBtn();
		mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
		mViewPager = (ViewPager) findViewById(R.id.view_pager);

		mFragmentManager = getSupportFragmentManager();
		// A new instance is made only when no fragment with this class-name tag is already
		// registered.
		if (mFragmentManager.findFragmentByTag(CollectListFragment.class.getName()) == null) {
			mCollectListFragment = CollectListFragment.initViews();
		}
		if (mFragmentManager.findFragmentByTag(SignedListFragment.class.getName()) == null) {
			mSignedListFragment = SignedListFragment.initViews();
		}

		// List order sets tab order: position 0 is the collection list and position 1 the signed
		// list.
		mFragmentList.add(mCollectListFragment);
		mFragmentList.add(mSignedListFragment);

		mPagerAdapter = new B2BJobListAdapter(getSupportFragmentManager(), mFragmentList);
		mViewPager.setAdapter(mPagerAdapter);
		// The tabs come from the adapter attached just above.
		mTabLayout.setupWithViewPager(mViewPager);
	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	@Override
	public void setListener() {

	}
}
