/*
 * Shows two fragment tabs in a ViewPager linked to a TabLayout: UnConfirmFragment first and
 * ConfirmedFragment second, with the titles in the same order. All setup happens in initView.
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
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.fragment.ConfirmedFragment;
import com.jd.mrd.jdhelp.deliveryfleet.function.transfer.fragment.UnConfirmFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 换车接收
 */
public class TransferReceiveActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private TransferReceiveAdapter mPagerAdapter;
    private UnConfirmFragment mUnConfirmFragment;
    private ConfirmedFragment mConfirmedFragment;
    private FragmentManager mFragmentManager;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_activity_receive);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBarTitel("换车接收");
        setBackBtn();
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        mFragmentManager = getSupportFragmentManager();
        // A new instance is created only when the support fragment manager has no fragment tagged
        // with the class name. The creation order here does not affect the tabs.
        if (mFragmentManager.findFragmentByTag(ConfirmedFragment.class.getName()) == null) {
            mConfirmedFragment = ConfirmedFragment.newInstance();
        }
        if (mFragmentManager.findFragmentByTag(UnConfirmFragment.class.getName()) == null) {
            mUnConfirmFragment = UnConfirmFragment.newInstance();
        }
        // The order of this list, not the creation order above, sets the tab order, and it must
        // match the title array below.
        mFragmentList.add(mUnConfirmFragment);
        mFragmentList.add(mConfirmedFragment);
        String[] mTitleList = new String[]{"待接收","已接收"};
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
