/*
 * Transaction-record screen with three tabs (warranty, blank note, gold) shown in a ViewPager.
 * initView binds the tab strip and the pager. initData, which uses both views and so must run
 * after initView, creates the fragments and puts them in a list in that order. It then hands the
 * list to AllDealRecordViewPagerAdapter and links the TabLayout to the pager so the tabs follow
 * the adapter's pages.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.adapter.AllDealRecordViewPagerAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.fragment.BlankNoteRecordFragment;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.fragment.GoldRecordFragment;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.fragment.WarrantyDealRecordContainerFragment;

import java.util.ArrayList;
import java.util.List;

public class DealRecordActivity extends LDBaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private int tabIndex = 0;

    private Fragment warrantyFragment;
    private Fragment blankNoteFragment;
    private Fragment goldFragment;

    private AllDealRecordViewPagerAdapter pagerAdapter;
    private List<Fragment> fragmentList = new ArrayList<>();

    public static Intent newIntent(Context context) {
        return new Intent(context, DealRecordActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_deal_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("交易记录");
        setBackBtn();
        tabLayout = (TabLayout) findViewById(R.id.deal_record_lab_ly);
        viewPager = (ViewPager) findViewById(R.id.deal_record_view_pager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // If any of the three is missing, all three are recreated together so the tab set stays
        // consistent.
        if (warrantyFragment == null || blankNoteFragment == null ||
                goldFragment == null) {
            warrantyFragment = WarrantyDealRecordContainerFragment.newInstance();
            blankNoteFragment = BlankNoteRecordFragment.newInstance();
            goldFragment = GoldRecordFragment.newInstance();
        }
        // List order sets page order: warranty is page 0, blank note page 1 and gold page 2.
        fragmentList.add(warrantyFragment);
        fragmentList.add(blankNoteFragment);
        fragmentList.add(goldFragment);

        // With only three pages, a limit of 3 keeps every other page's fragment alive, so none is
        // rebuilt while swiping between tabs.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new AllDealRecordViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds one tab per adapter page, taking each title from the adapter's
        // page title, and keeps the selected tab and the page in step.
        tabLayout.setupWithViewPager(viewPager);
    }
}
