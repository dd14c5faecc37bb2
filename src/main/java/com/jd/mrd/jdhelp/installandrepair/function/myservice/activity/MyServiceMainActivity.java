/*
 * Shows a two-page list of service orders, with installation orders on page 0 and after-sales
 * orders on page 1. Pages switch either through the TabView at the top or by swiping the
 * ViewPager, and each keeps the other in step. The intent's "type" extra sets the bar title and
 * the fragment class for both pages: type 1 uses AppointmentFragment and anything else uses
 * FeedbackFragment. After a recreation, the fragments restored by the FragmentManager are found by
 * the pager's own tag format and reused. Text typed in the search box goes to both fragments on
 * every change, and activity results go to one of them by request code.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.view.TabView;
import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.AppointmentFragment;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment.FeedbackFragment;
import com.jd.mrd.jdhelp.installandrepair.function.myservice.inferface.FragmentCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:我的服务主页
 */
public class MyServiceMainActivity  extends BaseActivity
        implements ViewPager.OnPageChangeListener, TextWatcher ,RadioGroup.OnCheckedChangeListener{


    private  ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;


    /**
     * Fragment for page 0 (installation orders); it receives request codes 101 and 102 and every
     * search text.
     */
    private BaseFragment firstFragment;
    /**
     * Fragment for page 1 (after-sales orders); it receives request codes 103 and 104 and every
     * search text.
     */
    private BaseFragment secondFragment;

    /**
     * Screen mode from the intent; 1 means the pending-appointment lists, while 0 (kept when the
     * extra is absent or empty) and every other value mean the pending-feedback lists.
     */
    private int type;

    private EditText searchEdit;
    private LinearLayout deleteLayout;

    private TabView topTabView;

    /**
     * Adapter backing list, filled once in initData with firstFragment at index 0 and
     * secondFragment at index 1, so its order fixes the page positions.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.install_repair_layout_my_service_activity);
        // initView must run before initData, which reads viewPager.getId() to rebuild fragment
        // tags, and setListener comes last because it attaches to the views found here.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        topTabView = (TabView) findViewById(R.id.top_tabView);
        viewPager = (ViewPager) findViewById(R.id.content_list_vp);
        searchEdit = (EditText) findViewById(R.id.search_edit);

        deleteLayout = (LinearLayout) findViewById(R.id.delete_layout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();
        Bundle bundle = getIntent().getExtras();
        // Only a non-empty "type" string is parsed; "1" gives type 1, and a non-numeric string
        // makes Integer.valueOf throw NumberFormatException.
        if(bundle!=null&&!TextUtils.isEmpty(bundle.getString("type"))){
    	    type = Integer.valueOf(bundle.getString("type"));
        }
        if(type==1){
        	setBarTitel("待预约");
        }else {
        	setBarTitel("待反馈");
		}
        if (savedInstanceState != null) {
            // On recreation the FragmentManager has already restored the pager's pages, so they
            // are fetched by the same tags rather than building second copies that the pager would
            // never display.
            firstFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(buildFragmentTag(viewPager.getId(), 0));
            secondFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(buildFragmentTag(viewPager.getId(), 1));
        }

        initTabs();
        // New fragments are built only when no restored instance was found.
        if (firstFragment == null && secondFragment == null) {
            createFragments();
        }

        fragments.add(firstFragment);
        fragments.add(secondFragment);
        // getItem hands the pager the prebuilt instances; FragmentPagerAdapter asks for an item
        // only when no fragment is stored under that position's tag.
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

    /**
     * Builds two tab labels with ids 100 and 200, which onCheckedChanged maps to pages 0 and 1;
     * the activity is registered as the tab listener so a tap moves the pager.
     */
    private void initTabs() {

        TabViewBean config = new TabViewBean();
        ArrayList<String> titles = new ArrayList<>();
        titles.add("安装单");
        titles.add("售后服务单");
        ArrayList<Integer> ids = new ArrayList<>();
        ids.add(100);
        ids.add(200);
        config.setTitles(titles);
        config.setIds(ids);
        config.setOnCheckedChangeListener(this);
        config.setSiderColor(getResources().getColor(R.color.installandrepair_tab_sider));
        config.setTextSelector(R.drawable.installandrepair_tab_text_selector);
        config.setLineColor(getResources().getColor(R.color.installandrepair_my_service_line_color));
        config.setTextSize((int) getResources().getDimension(R.dimen.installandrepair_my_service_tab_text_size));

        config.setActivity(this);
        topTabView.setTabViewConfig(config);
    }

    private void createFragments() {

        // Each fragment gets a "type" argument that encodes mode and order kind: 101 and 103 are
        // the pending-appointment installation and after-sales lists, 102 and 104 the
        // pending-feedback ones. The same numbers are the request codes onActivityResult routes.
        if (type == 1) {
            firstFragment = new AppointmentFragment();//待预约  安装单
            secondFragment = new AppointmentFragment(); //待预约 售后单
            //安装单
            Bundle bundle1 = new Bundle();
            bundle1.putInt("type", 101);
            firstFragment.setArguments(bundle1);
            //售后单
            Bundle bundle2 = new Bundle();
            bundle2.putInt("type", 103);
            secondFragment.setArguments(bundle2);
        } else {
            firstFragment = new FeedbackFragment();   //待反馈 安装单
            secondFragment = new FeedbackFragment(); //待反馈 售后单
            //安装单
            Bundle bundle1 = new Bundle();
            bundle1.putInt("type", 102);
            firstFragment.setArguments(bundle1);
            //售后单
            Bundle bundle2 = new Bundle();
            bundle2.putInt("type", 104);
            secondFragment.setArguments(bundle2);
        }


    }


    @Override
    public void setListener() {
        viewPager.setOnPageChangeListener(this);
        searchEdit.addTextChangedListener(this);
        // The delete button is handled by onClick below.
        deleteLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clearing the text fires afterTextChanged with an empty string, which hides this button
        // and sends "" to both fragments.
        if (v.getId() == R.id.delete_layout) {
            searchEdit.setText("");
        }
    }

    @Override
    public <T> void onSuccessCallBack(T MBean, String tag) {
        super.onSuccessCallBack(MBean, tag);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tab id 100 shows page 0 and 200 shows page 1; other ids are ignored.
        switch (checkedId) {
            case 100:
                viewPager.setCurrentItem(0);
                break;
            case 200:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight in step when the page changes by swiping.
        topTabView.setCurrentTab(position);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the page that owns the code: 101 or 102 to the installation fragment, 103
        // or 104 to the after-sales fragment; any other code stops at the base class.
        switch (requestCode) {
            case 101:
            case 102:
                //需要刷新安装单页面
                firstFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 103:
            case 104:
                secondFragment.onActivityResult(requestCode, resultCode, data);

                break;

            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The delete button is visible only while the box holds text, so typing "a" shows it and
        // erasing it hides it again. Both fragments then receive the whole current text, not just
        // the change.
        if(s.toString()!=null&&!"".equals(s.toString())){
            deleteLayout.setVisibility(View.VISIBLE);
        }else {
            deleteLayout.setVisibility(View.GONE);
        }
        ((FragmentCallBack) firstFragment).onCallback(s.toString());
        ((FragmentCallBack) secondFragment).onCallback(s.toString());

    }

    private String buildFragmentTag(int viewId, long id) {
        // Rebuilds the tag FragmentPagerAdapter gives each page: "android:switcher:" plus the
        // pager's view id and the item position. initData uses it to find restored pages.
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
