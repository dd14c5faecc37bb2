/*
 * Shows two fragment tabs in a ViewPager linked to a TabLayout: UnLunchFragment first and
 * LunchedFragment second, with the titles in the same order. All setup happens in initView.
 * initData and setListener are empty overrides that onCreate still calls after initView.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.adapter.TransferReceiveAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.fragment.LunchedFragment;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.fragment.UnLunchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 换车申请
 */
public class TransferApplyActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TransferReceiveAdapter mPagerAdapter;
    private UnLunchFragment mUnLunchFragment;
    private LunchedFragment mLunchedFragment;
    private FragmentManager mFragmentManager;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_activity_apply);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBarTitel("换车发起");
        setBackBtn();
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        mFragmentManager = getSupportFragmentManager();
        // A new instance is created only when the support fragment manager has no fragment tagged
        // with the class name.
        if (mFragmentManager.findFragmentByTag(UnLunchFragment.class.getName()) == null) {
            mUnLunchFragment = UnLunchFragment.newInstance();
        }
        if (mFragmentManager.findFragmentByTag(LunchedFragment.class.getName()) == null) {
            mLunchedFragment = LunchedFragment.newInstance();
        }
        // The order of this list sets the tab order and must match the title array below.
        mFragmentList.add(mUnLunchFragment);
        mFragmentList.add(mLunchedFragment);
        String[] mTitleList = new String[]{"待发起", "已发起"};
        mPagerAdapter = new TransferReceiveAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);

        mViewPager.setAdapter(mPagerAdapter);
        // The tabs take their labels from the adapter's page titles, so this call comes after
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }
}
