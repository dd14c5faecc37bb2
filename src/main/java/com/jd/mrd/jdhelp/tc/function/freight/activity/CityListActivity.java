/*
 * Shows a two-page city picker: a ViewPager holding two CityListFragment pages, kept in step with
 * a two-tab TabView. The "type" intent extra decides the bar title and the second argument given
 * to both fragments. A tab click moves the pager through onCheckedChanged, and a page swipe moves
 * the tab through onPageSelected. The network callback methods have empty bodies.
 */
package com.jd.mrd.jdhelp.tc.function.freight.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.TabView;
import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.freight.fragment.CityListFragment;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.ArrayList;

public class CityListActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        RadioGroup.OnCheckedChangeListener, IHttpCallBack {

    private TabView tabView;

    private String type;

    private ViewPager viewPager;

    private CityListFragment hotCityFragment, cityFragment;

    private FragmentPagerAdapter adapter;

    private ArrayList<CityListFragment> fragments = new ArrayList<>();

    private String logTag = "CityListActivity_new";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");
        JDLog.debug(logTag, "===addressTypeinCityListActivity_new:" + type);
        setupViews();
        initFragments();
        setListener();
    }

    public void initFragments() {

        // Type "0" builds both fragments with "0", and any other value, not only "1", builds them
        // with "1". The first argument, 0 or 1, equals the index each fragment gets in the
        // fragments list and so its pager page.
        if (type.equals("0")) {
            hotCityFragment = new CityListFragment(0,"0");
            cityFragment = new CityListFragment(1,"0");
        } else {
            hotCityFragment = new CityListFragment(0,"1");
            cityFragment = new CityListFragment(1,"1");
        }

        fragments.add(hotCityFragment);
        fragments.add(cityFragment);
        // The adapter reads the fragments list live, so its count is the list size, two after the
        // adds above, and page N is the Nth list entry.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        viewPager.setAdapter(adapter);

    }

    @Override
    public void onStartCallBack(String methods) {

    }

    @Override
    public void onCancelCallBack(String methods) {

    }

    @Override
    public void onFailureCallBack(String methods, String msg) {

    }

    @Override
    public <T> void onSuccessCallBack(T object, String methods) {

    }

    public void setupViews() {
        // Only "0" (origin choice) and "1" (destination choice) set a title, and any other type
        // sets none here.
        if (type.equals("0")) {
            setBarTitel("出发地选择");
        }
        if (type.equals("1")) {
            setBarTitel("目的地选择");
        }

        tabView = (TabView) findViewById(R.id.tabview);

        TabViewBean tabViewConfig = new TabViewBean();
        ArrayList<String> labels = new ArrayList<String>();
        labels.add("热门城市");
        labels.add("选择城市");

        // Tab ids 100 and 200 are the values onCheckedChanged receives, and they must match its
        // case labels for a tab click to reach page 0 or 1.
        ArrayList<Integer> fmIds = new ArrayList<Integer>();
        fmIds.add(100);
        fmIds.add(200);

        tabViewConfig.setTabLabels(labels);
        tabViewConfig.setTabIds(fmIds);
        tabViewConfig.setOnCheckedChangeListener(this);
        tabViewConfig.setSiderColor(getResources().getColor(R.color.tab_sider));
        tabViewConfig.setTextSelector(R.drawable.tab_text_selector);
        tabViewConfig.setTextSize((int) getResources().getDimension(R.dimen.tab_text_size));

        tabView.setTabViewConfig(tabViewConfig);

        viewPager = (ViewPager) findViewById(R.id.vp_city_list);

        setBackBtn();
    }

    @Override
    public void setListener() {
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors a swipe onto the tabs, so the highlighted tab follows the visible page.
        tabView.selectTab(position);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        JDLog.debug(logTag, "=========checkedId:" + checkedId);
        // Maps the checked tab id to a page: 100 goes to page 0 and 200 to page 1, and any other
        // id is ignored.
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
