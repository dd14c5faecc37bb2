/*
 * Hosts two tabs, 发货 and 退货, each backed by a fragment in a ViewPager, and keeps the tab strip and
 * the pager in step in both directions. The booking type read from the intent is handed to both
 * fragments through their arguments. Swiping triggers onPageSelected, which moves the tab; tapping
 * a tab triggers onCheckedChanged, which moves the pager.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.TabView;
import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.fragment.ResultGoodTCFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.fragment.SendGoodTCFragment;

import java.util.ArrayList;
import java.util.List;

/**
 *预约记录
 */
public class ReservationTCRecordActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener{
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Filled once in initFragments; the adapter hands out these same instances by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private SendGoodTCFragment sendGoodFragment;
    private ResultGoodTCFragment resultGoodFragment;
    /*预约类型，传给各记录页面*/
    private int recordType;
    private TabView tabView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*初始化视图*/
        setContentView(R.layout.tc_reservation_record_activity);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tabView = (TabView)findViewById(R.id.top_tabView);
        viewPager = (ViewPager)findViewById(R.id.content_list_vp);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("预约记录");

        // With no extras at all, recordType keeps its field default of 0; with extras but no
        // "type" key, it becomes 1.
        if(getIntent().getExtras()!=null){
            Intent getIntent = getIntent();
            recordType = getIntent.getIntExtra("type",1);
        }
        /*初始化tabView*/
        initTabView();

        /*初始化fragment*/
        initFragments();
    }


    @Override
    public void setListener() {
        // This registers only the pager-to-tab direction; the tab-to-pager listener is set in
        // initTabView.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tabView.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void initTabView(){
        TabViewBean tabViewBean = new TabViewBean();
        ArrayList<String> AlertString = new ArrayList<>();
        AlertString.add("发货");
        AlertString.add("退货");
        ArrayList<Integer> number = new ArrayList<>();
        // These ids are the checked ids that onCheckedChanged receives: 100 selects page 0 and 200
        // selects page 1, matching the order of the titles.
        number.add(100);
        number.add(200);
        tabViewBean.setTitles(AlertString);
        tabViewBean.setIds(number);
        tabViewBean.setOnCheckedChangeListener(this);
        tabViewBean.setSiderColor(getResources().getColor(R.color.tab_sider));
        tabViewBean.setTextSelector(R.drawable.tab_text_selector);
        tabViewBean.setLineColor(getResources().getColor(R.color.my_service_line_color));
        tabViewBean.setTextSize((int) this.getResources().getDimension(R.dimen.my_service_tab_text_size));
        tabView.setTabViewConfig(tabViewBean);
    }


    private void initFragments() {
        // One Bundle is given to both fragments as their arguments, so both receive the same type.
        Bundle bundle=new Bundle();
        bundle.putInt("type", recordType);
        sendGoodFragment=new SendGoodTCFragment();
        sendGoodFragment.setArguments(bundle);

        resultGoodFragment=new ResultGoodTCFragment();
        resultGoodFragment.setArguments(bundle);

        fragments.add(sendGoodFragment);
        fragments.add(resultGoodFragment);

        // The count and items come from fragments, so page positions follow the order they were
        // added: the send fragment first, the result fragment second.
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
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any id other than 100 or 200 leaves the pager where it is.
        switch (i){
            case 100:
                viewPager.setCurrentItem(0);
            break;
            case 200:
                viewPager.setCurrentItem(1);
            break;
        }
    }


}
