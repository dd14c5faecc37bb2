/*
 * Hosts two record pages, recommended and customer returns, in a ViewPager with a matching
 * RadioGroup of tabs. The child fragments are created once in onCreate and put into a new list
 * each time the view is built. Swiping updates currentPage and checks the tab at the same
 * position. currentPage also decides which page gets activity results, since onActivityResult
 * forwards them only to the page in view.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.adapter.WarrantyDealRecordViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class WarrantyDealRecordContainerFragment extends BaseFragment {

    private List<AWarrantyDealRecordFragment> fragments;
    /**
     * Index into fragments of the page in view; stays 0 until the first page change.
     */
    private int currentPage = 0;

    private AWarrantyDealRecordFragment recommendFragment;
    private AWarrantyDealRecordFragment returnsFragment;

    public static WarrantyDealRecordContainerFragment newInstance() {
        Bundle args = new Bundle();
        WarrantyDealRecordContainerFragment fragment = new WarrantyDealRecordContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so fields that already hold instances are kept; a container made by newInstance
        // has both null, so it always builds both pages.
        if (recommendFragment == null || returnsFragment == null) {
            // 已推荐
            recommendFragment = HasRecommendFragment.newInstance();
            // 客户退货
            returnsFragment = CustomerReturnsFragment.newInstance();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.largedelivery_activity_warranty_deal_record, container, false);
        RadioGroup tabChangeGroup = (RadioGroup) view.findViewById(R.id.tab_change_rgp);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.ladr_view_pager);

        fragments = new ArrayList<>();
        fragments.add(recommendFragment);
        fragments.add(returnsFragment);

        WarrantyDealRecordViewPagerAdapter adapter = new WarrantyDealRecordViewPagerAdapter(
                mActivity, getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps both pages alive while the user
        // switches between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Guards against a tab group with fewer buttons than pages; the tab is found by
                // child position, so tab order must match the fragments list.
                if (tabChangeGroup.getChildCount() > position) {
                    tabChangeGroup.check(tabChangeGroup.getChildAt(position).getId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs onCreateView to have run, because fragments is built there; only the visible page
        // gets the result.
        fragments.get(currentPage).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void setListener() {
    }
}
