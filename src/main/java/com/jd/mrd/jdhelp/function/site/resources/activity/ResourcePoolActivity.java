/*
 * Shows a two-page resource screen: a ViewPager with the latest-resources and my-resources
 * fragments, and a TabView above it. onCreate inflates the layout, then getFocusedEditText builds
 * the tab bar and finds the pager, initFragments sets the title and the pager adapter, and
 * bindListeners hooks page changes. Checking a tab moves the pager, and swiping a page selects the
 * matching tab, so the two stay in step. The HttpCallback methods are all empty.
 */
package com.jd.mrd.jdhelp.function.site.resources.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.daychange.adapter.FragmentAdapter;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.base.activity.BaseFragment;
import com.jd.mrd.jdhelp.function.site.resources.fragment.LatestResourcesFragment;
import com.jd.mrd.jdhelp.function.site.resources.fragment.MyResourcesFragment;
import com.jd.mrd.jdhelp.view.TabView;
import com.jd.mrd.jdhelp.view.TabViewConfig;
import com.jd.mrd.network_common.callback.HttpCallback;

import java.util.ArrayList;

public class ResourcePoolActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener, HttpCallback {

    private ViewPager viewPager;

    private TabView tabView;

    private FragmentPagerAdapter pagerAdapter;

    private MyResourcesFragment myFragment;

    private String tag = getClass().getSimpleName();

    private LatestResourcesFragment latestFragment;

    /**
     * List order sets the page index: latest resources is page 0 and my resources is page 1,
     * matching tab ids 100 and 200.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    /**
     * Needs viewPager already found by getFocusedEditText, otherwise setAdapter runs on a null
     * pager.
     */
    public void initFragments() {
        setTitleText("资源库");
        initBackButton();
        latestFragment = new LatestResourcesFragment();
        myFragment = new MyResourcesFragment();
        fragments.add(latestFragment);
        fragments.add(myFragment);
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

    }

    public void bindListeners() {
        viewPager.setOnPageChangeListener(this);

    }

    /**
     * Builds the tab bar config and finds the pager view; both must exist before initFragments and
     * bindListeners run.
     */
    public void getFocusedEditText() {

        tabView = (TabView) findViewById(R.id.tabview);

        TabViewConfig tabViewConfig = new TabViewConfig();
        ArrayList<String> content = new ArrayList<>();
        content.add("最新资源");
        content.add("我的资源库");

        // ids of the tab radio buttons, matched in onCheckedChanged
        ArrayList<Integer> tabViewIds = new ArrayList<>();
        tabViewIds.add(100);
        tabViewIds.add(200);

        // Texts and ids pair by position, so the first tab gets id 100 and the second gets 200.
        tabViewConfig.setTabTexts(content);
        tabViewConfig.setTabIds(tabViewIds);
        tabViewConfig.setOnCheckedChangeListener(this);
        tabViewConfig.setSliderColor(getResources().getColor(R.color.tab_sider));
        tabViewConfig.setTextColorSelector(R.drawable.tab_text_selector);
        tabViewConfig.setTextSize((int) getResources().getDimension(R.dimen.tab_text_size));

        tabView.setTabViewConfig(tabViewConfig);
        viewPager = (ViewPager) findViewById(R.id.vp_site_message_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_message);
        // Order matters: views are looked up before fragments are attached and before listeners
        // are bound.
        getFocusedEditText();
        initFragments();
        bindListeners();

    }

    @Override
    public void onStartCallBack(String tag) {

    }

    @Override
    public void onFailureCallBack(String failureMsg, String tag) {
    }

    @Override
    public void onCancelCallBack(String tag) {

    }


    /**
     * Maps tab id to page: 100 shows page 0 and 200 shows page 1; any other id is only logged.
     */
    @Override
    public void onCheckedChanged(RadioGroup arg0, int checkedId) {

        Logger.log(tag, "=========checkedId:" + checkedId);

        switch (checkedId) {
            case 100:
                viewPager.setCurrentItem(0);
                // Switching to the first page also takes my-resources out of its select mode.
                myFragment.exitSelectMode();
                break;
            case 200:
                viewPager.setCurrentItem(1);
                if (myFragment != null) {
                    // Runs the my-resources fragment's onResume directly each time its tab is
                    // picked, not only on a lifecycle resume.
                    myFragment.onResume();
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int pageIndex) {
        // Page index and tab position match, so swiping to page 1 selects the second tab.
        tabView.selectTab(pageIndex);

    }

    @Override
    public <T> void onSuccessCallBack(T t, String requestMark) {

    }

}
