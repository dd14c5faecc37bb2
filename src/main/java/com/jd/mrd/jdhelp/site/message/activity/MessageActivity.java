/*
 * Hosts two message pages in a ViewPager under a two-tab TabView and keeps the selected tab and
 * the visible page in step. onCreate sets the layout, then findViews configures the tabs and finds
 * the pager, setupPager builds the fragments and the adapter, and setListener attaches the page
 * listener. Selecting a tab reports its id to onCheckedChanged, which moves the pager. Swiping
 * reports the page index to onPageSelected, which moves the tab. The network callback methods are
 * all empty.
 */
package com.jd.mrd.jdhelp.site.message.activity;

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
import com.jd.mrd.jdhelp.site.message.fragment.MessageNoticeFragment;
import com.jd.mrd.jdhelp.site.message.fragment.MessageTaskFragment;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.ArrayList;

/**
 *消息界面
 * @className: MessageActivity
 */
public class MessageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener,IHttpCallBack{
    private String tag = getClass().getSimpleName();
    private ViewPager viewPager; // 页面列表

    private TabView tabView; // 页卡标签

    private MessageNoticeFragment noticeFragment;
    private MessageTaskFragment taskFragment;

    /**
     * List order is page order: index 0 holds the task fragment and index 1 the notice fragment,
     * matching tab ids 100 and 200 in onCheckedChanged.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();

    private FragmentPagerAdapter pagerAdapter; // 页面适配器


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_message);

        // findViews has to run first, because setupPager and setListener both use the viewPager it
        // assigns.
        findViews(); // 从布局文件里获得控件
        setupPager(); // 装载选项页
        setListener(); // 设置页卡切换事件监听器
    }

    public void findViews() {
        tabView = (TabView) findViewById(R.id.tabview);
        TabViewBean tabViewBean = new TabViewBean();
        ArrayList<String> mTitles = new ArrayList<String>();
        mTitles.add("待办工作");
        mTitles.add("消息通知");
        ArrayList<Integer> mIds = new ArrayList<Integer>();
        // Ids line up with mTitles by position. onCheckedChanged maps id 100 to page 0 and id 200
        // to page 1, so adding a tab needs a title, an id and a new switch case.
        mIds.add(100);
        mIds.add(200);
        tabViewBean.setTitles(mTitles);
        tabViewBean.setIds(mIds);
        tabViewBean.setOnCheckedChangeListener(this);
        tabViewBean.setSiderColor(getResources().getColor(R.color.tab_sider));
        tabViewBean.setTextSelector(R.drawable.tab_text_selector);
        tabViewBean.setTextSize((int) getResources().getDimension(R.dimen.tab_text_size));
        tabView.setTabViewConfig(tabViewBean);

        viewPager = (ViewPager) findViewById(R.id.vp_site_message_list);
    }

    public void setupPager() {

        setBarTitel("消息");

        setBackBtn();

        noticeFragment = new MessageNoticeFragment();
        taskFragment = new MessageTaskFragment();
        // The task fragment is added first so that it sits at page 0, under the first tab title.
        fragments.add(taskFragment);
        fragments.add(noticeFragment);
        // 设置适配器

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
    public void setListener() {
        viewPager.setOnPageChangeListener(this); // 设置页面切换监听器
    }

    /**
     * currentItem is a page index, 0 or 1, passed straight to the TabView; this relies on tab
     * order matching page order.
     */
    @Override
    public void onPageSelected(int currentItem) {
        tabView.setCurrentTab(currentItem);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        JDLog.log(tag, "=========checkedId:" + checkedId);

        // Ids other than 100 and 200 leave the page where it is.
        switch (checkedId) {
            case 100: // 待办工作
                viewPager.setCurrentItem(0);
                break;
            case 200: // 消息通知
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {

    }

    @Override
    public void onCancelCallBack(String tag) {

    }

    @Override
    public void onStartCallBack(String tag) {

    }

    @Override
    public void onFailureCallBack(String failureMsg, String tag) {

    }
}
