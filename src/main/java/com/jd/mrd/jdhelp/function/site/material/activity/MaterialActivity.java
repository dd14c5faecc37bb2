/*
 * Screen with two pages, not-yet-signed and signed materials, shown in a ViewPager under a
 * TabView. Swiping a page selects the matching tab, and checking a tab moves the pager, so the two
 * stay in step both ways. onCreate must run initViews before initFragments and initListeners,
 * because both use the viewPager that initViews looks up.
 */
package com.jd.mrd.jdhelp.function.site.material.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.daychange.adapter.FragmentAdapter;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.function.site.material.fragment.MaterialNotReceivingFragment;
import com.jd.mrd.jdhelp.function.site.material.fragment.MaterialReceivedFragment;
import com.jd.mrd.jdhelp.view.TabView;
import com.jd.mrd.jdhelp.view.TabViewConfig;

import java.util.ArrayList;

public class MaterialActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    private TabView tabView;
    private ViewPager viewPager;
    private FragmentPagerAdapter adapter;
    private String className = this.getClass().getSimpleName();
    /**
     * Page order is fixed by insertion in initFragments: index 0 is not-yet-signed and index 1 is
     * signed, matching the order of the tab texts.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<>();
    private MaterialNotReceivingFragment notReceivingFragment;
    private MaterialReceivedFragment receivedFragment;

    public MaterialActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_site_material);
        this.initViews();
        this.initFragments();
        this.initListeners();
    }

    public void initFragments() {
        this.setTitleText("物料签收");
        this.initBackButton();
        // The order of creation does not matter; only the order of the add calls below sets page
        // positions.
        this.receivedFragment = new MaterialReceivedFragment();
        this.notReceivingFragment = new MaterialNotReceivingFragment();
        this.fragments.add(this.notReceivingFragment);
        this.fragments.add(this.receivedFragment);
        this.adapter = new FragmentAdapter(this.getSupportFragmentManager(), fragments);
        // viewPager is still null here unless initViews has already run.
        this.viewPager.setAdapter(this.adapter);
    }

    public void initListeners() {
        this.viewPager.setOnPageChangeListener(this);
    }

    public void initViews() {
        this.tabView = (TabView)this.findViewById(R.id.tabview);
        TabViewConfig config = new TabViewConfig();
        ArrayList<String> tabViewChannelList = new ArrayList<>();
        tabViewChannelList.add("待签收");
        tabViewChannelList.add("已签收");
        // Tab ids, matched in onCheckedChanged
        ArrayList<Integer> ids = new ArrayList<>();
        // 100 pairs with page 0 and 200 with page 1. This list must keep the same length and order
        // as the tab texts.
        ids.add(100);
        ids.add(200);
        config.setTabTexts(tabViewChannelList);
        config.setTabIds(ids);
        config.setOnCheckedChangeListener(this);
        config.setTextColor(this.getResources().getColor(R.color.tab_sider));
        config.setTextSelector(R.drawable.tab_text_selector);
        config.setTextSize((int)this.getResources().getDimension(R.dimen.tab_text_size));
        this.tabView.setTabViewConfig(config);
        this.viewPager = (ViewPager)this.findViewById(R.id.vp_site_material_list);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position equals tab index: for example, swiping to page 1 selects the second tab, "已签收".
        this.tabView.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Logger.log(this.className, "=========checkedId:" + checkedId);
        // Ids other than 100 and 200 fall through to default and leave the pager where it is.
        switch(checkedId) {
            case 100:
                this.viewPager.setCurrentItem(0);
                break;
            case 200:
                this.viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }

    }
}
