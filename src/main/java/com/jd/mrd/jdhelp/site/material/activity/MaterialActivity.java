/*
 * Hosts a two-page material sign-off screen made of a tab bar and a ViewPager. Page 0 is the
 * pending list and page 1 is the signed list. Two listeners keep tabs and pages in step: a checked
 * radio id of 100 or 200 moves the pager to page 0 or 1, and a selected page index is passed back
 * to the tab view. onCreate must build the tab view before the pager, because the pager reference
 * is looked up at the end of initTabView and then used by initPager and setListener.
 */
package com.jd.mrd.jdhelp.site.material.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.TabView;
import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.material.fragment.MaterialNotReceivingFragment;
import com.jd.mrd.jdhelp.site.material.fragment.MaterialReceivedFragment;

import java.util.ArrayList;

/**
 * 物料签收
 */

public class MaterialActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    /**
     * viewpager
     */
    private ViewPager viewPager;

    /**
     * log名称
     */
    private String logTag = this.getClass().getSimpleName();

    /**
     * fragment数据集合
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    /**
     * viewpager适配器
     */
    private FragmentPagerAdapter pagerAdapter;
    /**
     * 待签收页面
     */
    private MaterialNotReceivingFragment notReceivingFragment;
    /**
     * 已签收页面
     */
    private MaterialReceivedFragment receivedFragment;
    /**
     * 页签布局
     */
    private TabView tabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_material);
        initTabView();
        initPager();
        setListener();
    }

    /**
     * 初始化页签
     */
    public void initTabView() {
        tabView = (TabView)findViewById(R.id.tabview);
        TabViewBean mTab = new TabViewBean();
        ArrayList<String> titles = new ArrayList<String>();
        // The titles and radio ids are paired by index, and their order must match the fragment
        // order in initPager and the ids handled in onCheckedChanged.
        titles.add("待签收");
        titles.add("已签收");
        ArrayList<Integer> radioIds = new ArrayList<Integer>();
        radioIds.add(100);
        radioIds.add(200);
        mTab.setTabTitles(titles);// 设置标题
        mTab.setTabIds(radioIds);// 设置radio id
        mTab.setOnCheckedChangeListener(this);// 设置选中监听
        mTab.setIndicatorColor(getResources().getColor(R.color.tab_sider));// 设置底侧栏颜色
        mTab.setTextSelector(R.drawable.tab_text_selector);
        mTab.setTextSize((int)getResources().getDimension(R.dimen.tab_text_size));// 设置字体大小
        tabView.setTabViewConfig(mTab);

        // 获取viewpager
        viewPager = (ViewPager)findViewById(R.id.vp_site_material_list);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    /**
     * 初始化页面
     */
    public void initPager() {
        this.setBarTitel("物料签收");
        this.setBackBtn();
        receivedFragment = new MaterialReceivedFragment();
        notReceivingFragment = new MaterialNotReceivingFragment();
        // Insertion order fixes page positions: pending at 0 and signed at 1, matching tab ids 100
        // and 200.
        fragments.add(notReceivingFragment);
        fragments.add(receivedFragment);
        // 设置显示的fragment内容
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int arg0) {
                // Returns the prebuilt instance at that index rather than creating a new fragment
                // on each call.
                return fragments.get(arg0);
            }
        };

        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * 设置监听
     */
    @Override
    public void setListener() {
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors a swipe onto the tab bar so the highlighted tab follows the visible page.
        tabView.setCurrentTab(position);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        JDLog.debug(logTag, "=========checkedId:" + checkedId);
        // Ids other than 100 and 200 fall through and leave the pager on its current page.
        switch (checkedId) {
            case 100:
                viewPager.setCurrentItem(0);
                break;
            case 200:
                viewPager.setCurrentItem(1);
                break;
        }
    }

}
