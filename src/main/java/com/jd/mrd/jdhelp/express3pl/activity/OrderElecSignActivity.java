/*
 * Shows electronic-signature orders on two pages, 未上传 and 已上传, held in a ViewPager under a TabView
 * whose radio ids 100 and 200 stand for pages 0 and 1. Tapping a tab moves the pager, and the
 * uploaded tab also reloads its first page. Swiping the pager selects the matching tab. When the
 * activity is recreated, fragments restored by the fragment manager are reused in place of the new
 * instances.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.TabView;
import com.jd.mrd.jdhelp.base.view.TabViewConfig;
import com.jd.mrd.jdhelp.express3pl.R;
import com.jd.mrd.jdhelp.express3pl.fragment.OrderToBeUploadFragment;
import com.jd.mrd.jdhelp.express3pl.fragment.OrderUpLoadedFragment;

import java.util.ArrayList;

public class OrderElecSignActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener {
    private String logTag = getClass().getSimpleName();
    private TabView tabView;
    private ViewPager viewPager;
    private TabViewConfig tabConfig;
    /** 未上传 */
    private OrderToBeUploadFragment toBeUploadFragment;
    /** 已上传 */
    private OrderUpLoadedFragment uploadedFragment;
    private FragmentPagerAdapter pagerAdapter;
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    /**
     * Last checked tab id, 100 or 200; 0 until a tab is checked.
     */
    int checkedState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_activity_order_elecsign);
        initViews(savedInstanceState);
        initData(savedInstanceState);
        bindListeners();
    }

    public void initViews(Bundle savedInstanceState) {
        setupTitleBar();
        setTitleText("电子签名上传");
        tabView = (TabView) this.findViewById(R.id.top_tabView);
        viewPager = (ViewPager) this.findViewById(R.id.content_list_vp);
        tabConfig = new TabViewConfig();
        ArrayList<String> tabTitleList = new ArrayList<String>();
        tabTitleList.add("未上传");
        tabTitleList.add("已上传");

        ArrayList<Integer> ids = new ArrayList<Integer>();
        // These ids come back as checkedId in onCheckedChanged, and their order matches the titles
        // and the pager positions.
        ids.add(100);
        ids.add(200);
        tabConfig.setTitles(tabTitleList);
        tabConfig.setIds(ids);
        tabConfig.setOnCheckedChangeListener(this);
        tabConfig.setSliderColor(this.getResources().getColor(R.color.express_tab_sider));
        tabConfig.setTextSelector(R.drawable.express_tab_text_selector);
        tabConfig.setLineColor(this.getResources().getColor(R.color.express_line_color));
        tabConfig.setTextSize((int) this.getResources().getDimension(R.dimen.express_tab_text_size));
        tabView.setTabViewConfig(tabConfig);

    }

    public void initData(Bundle savedInstanceState) {
        // New fragments are the default; they are replaced below only when a restored fragment of
        // the expected class is found.
        toBeUploadFragment = new OrderToBeUploadFragment();
        uploadedFragment = new OrderUpLoadedFragment();
        if (savedInstanceState != null) {
            // The pager reattaches the fragments restored by the fragment manager, so use those.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(pagerFragmentTag(0));
            if (restored instanceof OrderToBeUploadFragment) {
                toBeUploadFragment = (OrderToBeUploadFragment) restored;
            }
            restored = getSupportFragmentManager().findFragmentByTag(pagerFragmentTag(1));
            if (restored instanceof OrderUpLoadedFragment) {
                uploadedFragment = (OrderUpLoadedFragment) restored;
            }
        }
        // The list order follows the page order: index 0 holds not-yet-uploaded orders, index 1
        // the uploaded ones.
        fragments.add(toBeUploadFragment);
        fragments.add(uploadedFragment);
        pagerAdapter = new OrderElecSignPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    private String pagerFragmentTag(int position) {
        // Rebuilds the tag FragmentPagerAdapter gives its fragments, e.g. view id 42 and position
        // 1 give "android:switcher:42:1"; viewPager must already be looked up.
        return "android:switcher:" + viewPager.getId() + ":" + position;
    }

    public void bindListeners() {
        viewPager.setOnPageChangeListener(this);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab bar in step when the user swipes between pages.
        tabView.selectTab(position);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
        case 100:
            // 未上传
            checkedState = 100;
            viewPager.setCurrentItem(0);
            break;
        case 200:
            // 已上传
            checkedState = 200;
            viewPager.setCurrentItem(1);
            // Only the uploaded tab reloads on each selection; switching to the first tab just
            // moves the pager.
            uploadedFragment.loadFirstPage();
            break;
        // Ids other than 100 and 200 are ignored.
        default:
            break;
        }
    }

}
