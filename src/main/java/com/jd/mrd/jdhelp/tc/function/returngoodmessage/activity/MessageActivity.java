/*
 * Hosts two message pages, return-goods messages and notices, in a `ViewPager` under a two-tab
 * `TabView`. The tabs and the pager are kept in step both ways. A checked tab id is mapped to a
 * pager index in `onCheckedChanged`, and a page swiped into view selects the matching tab in
 * `onPageSelected`. The fragments are created once in `initPages` and served from the `fragments`
 * list by an inline `FragmentPagerAdapter`.
 */
package com.jd.mrd.jdhelp.tc.function.returngoodmessage.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.TabView;
import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.returngoodmessage.fragment.NoticeMessageFragment;
import com.jd.mrd.jdhelp.tc.function.returngoodmessage.fragment.ResultGoodMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {


    private TabView tabView;
    private ViewPager viewPager;

    private FragmentPagerAdapter pagerAdapter;

    private ResultGoodMessageFragment resultGoodFragment;
    private NoticeMessageFragment noticeFragment;

    /**
     * Order in this list defines page order: index 0 is the return-goods page and index 1 the
     * notice page, matching the tab order built in `initTabs`.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_activity);

        // The views must be found before `initData` configures the tabs and pager, and
        // `setListener` needs the pager.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle b) {
        tabView = (TabView) findViewById(R.id.top_tabView);
        viewPager = (ViewPager) findViewById(R.id.content_list_vp);
    }

    @Override
    public void initData(Bundle b) {
        setBackBtn();
        setBarTitel("消息");
        initTabs();
        initPages();
    }

    @Override
    public void setListener() {
        // Only the pager listener is set here. The tab listener is handed to `TabView` through
        // `TabViewBean` in `initTabs`.
        viewPager.setOnPageChangeListener(this);
    }


    private void initTabs() {
        TabViewBean tabViewBean = new TabViewBean();
        ArrayList<String> tabNames = new ArrayList<String>();
        tabNames.add("退货");
        tabNames.add("通知");

        ArrayList<Integer> tabIds = new ArrayList<Integer>();
        // The ids pair with the names by index and are the values switched on in
        // `onCheckedChanged`. Changing one means changing the matching case.
        tabIds.add(100);
        tabIds.add(200);

        tabViewBean.setTabNames(tabNames);
        tabViewBean.setTabIds(tabIds);
        tabViewBean.setOnCheckedChangeListener(this);
        // Colours, text selector and size are read from resources and passed to the tab bar in one
        // bean.
        tabViewBean.setSiderColor(getResources().getColor(R.color.tab_sider));
        tabViewBean.setTextSelector(R.drawable.tab_text_selector);
        tabViewBean.setLineColor(getResources().getColor(R.color.my_service_line_color));
        tabViewBean.setTextSize((int) getResources().getDimension(R.dimen.my_service_tab_text_size));

        tabView.setTabViewConfig(tabViewBean);
    }

    private void initPages() {
        resultGoodFragment = new ResultGoodMessageFragment();
        noticeFragment = new NoticeMessageFragment();

        fragments.add(resultGoodFragment);
        fragments.add(noticeFragment);
        // Returns the prebuilt instances rather than creating new ones, so the count is the list
        // size, 2.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(pagerAdapter);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight on the page the user swiped to.
        tabView.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Id 100 opens page 0 and id 200 opens page 1. Any other id is ignored.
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
