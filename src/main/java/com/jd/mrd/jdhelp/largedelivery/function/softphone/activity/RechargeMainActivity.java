/*
 * Main recharge screen. A header shows operator name, id, phone number, remaining phone time and
 * SMS count, above a ViewPager with a phone-recharge page and an SMS-recharge page switched by a
 * two-tab MonthTabView. initData fills the header and calls fetchRechargeRemain with this activity
 * as callback. A success for a method ending in "fullSearch" stores the returned list, and
 * refreshRemain paints the balances. A title-bar icon opens a popup linking to both history
 * screens, and after a successful payment result the same fetch runs again.
 */
package com.jd.mrd.jdhelp.largedelivery.function.softphone.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.view.MonthTabView;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.LDRechargeRemainBean;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.RemainBean;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.fragment.RechargePhoneFragment;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.fragment.RechargeSMSFragment;
import com.jd.mrd.jdhelp.largedelivery.function.web.activity.ProtocolWebActivity;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeMainActivity extends LDBaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private MonthTabView tabView;
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    private BaseFragment phoneFragment;
    private BaseFragment smsFragment;
    private ImageView menuIcon;
    private PopupWindow menuPopup;

    /**
     * Latest balances from the fullSearch response. It stays null until the first success, and
     * while it is null refreshRemain does nothing.
     */
    private List<RemainBean> remainList;

    private TextView phoneTimeView;
    private TextView smsCountView;
    private TextView nameView;
    private TextView codeView;
    private TextView phoneView;
    /**
     * Kept because setTextColor with a single color replaces the view's whole color list. Without
     * these saved lists the warning color could not be undone.
     */
    private ColorStateList phoneTimeDefaultColors;
    private ColorStateList smsCountDefaultColors;

    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_recharge_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBarTitel("话费充值");
        initTabs();
        setupFragments(savedInstanceState);
        initPager();

        // Needs the TextViews bound in initView. The balance fetch reports back through
        // onSuccessCallBack or onFailureCallBack.
        nameView.setText(CommonBase.getOperatorName());
        codeView.setText(CommonBase.getOperatorId());
        phoneView.setText(UserInfoUtil.getMobilePhone());
        LargedeLiverySentRequestControl.fetchRechargeRemain(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tabView = (MonthTabView) findViewById(R.id.top_tabView);
        viewPager = (ViewPager) findViewById(R.id.content_list_vp);

        findViewById(R.id.lv_bar_titel_set).setVisibility(View.VISIBLE);
        menuIcon = (ImageView) findViewById(R.id.iv_bar_titel_set);
        menuIcon.setBackgroundResource(R.drawable.largedelivery_title_recharge);

        phoneTimeView = (TextView) findViewById(R.id.tv_recharge_time_phone);
        smsCountView = (TextView) findViewById(R.id.tv_recharge_sms_phone);
        // Captured before any color change, so refreshRemain can restore the colors the layout
        // defines.
        phoneTimeDefaultColors = phoneTimeView.getTextColors();
        smsCountDefaultColors = smsCountView.getTextColors();
        nameView = (TextView) findViewById(R.id.tv_recharge_name);
        codeView = (TextView) findViewById(R.id.tv_recharge_code);
        phoneView = (TextView) findViewById(R.id.tv_recharge_phone);
    }

    @Override
    public void setListener() {
        super.setListener();
        viewPager.setOnPageChangeListener(this);
        findViewById(R.id.lv_bar_titel_set).setOnClickListener(this);
        findViewById(R.id.tv_recharge_function).setOnClickListener(this);
        findViewById(R.id.tv_recharge_tariff).setOnClickListener(this);
        // A "type" extra above 0 opens the SMS page (index 1). A missing extra, 0 or a negative
        // value leaves the phone page.
        int initType = getIntent().getIntExtra("type",0);
        if(initType>0){
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        Intent intent;
        // The popup items also use this activity as their click listener, so their ids land here
        // too. Each popup item dismisses the popup after starting its screen.
        if (id == R.id.lv_bar_titel_set) {
            showMenuPopup();
        } else if(id == R.id.tv_pop_recharge_history){
            intent = new Intent(this, RechargeHistoryActivity.class);
            startActivity(intent);
            if(menuPopup!=null){
                menuPopup.dismiss();
            }
        } else if(id == R.id.tv_recharge_function){
            // The "data" extra tells ProtocolWebActivity what to show: 0 for this link, 1 for the
            // tariff link below.
            intent = new Intent(this,ProtocolWebActivity.class);
            intent.putExtra("data",0);
            startActivity(intent);
        } else if(id == R.id.tv_recharge_tariff){
            intent = new Intent(this,ProtocolWebActivity.class);
            intent.putExtra("data",1);
            startActivity(intent);
        } else if(id == R.id.tv_pop_phone_history){
            intent = new Intent(this, RechargeCallHistoryActivity.class);
            startActivity(intent);
            if(menuPopup!=null){
                menuPopup.dismiss();
            }
        }
    }

    private void showMenuPopup() {
        // Each call inflates a new view and PopupWindow and overwrites menuPopup, so the dismiss
        // in onClick reaches only the most recent one.
        View menuView = LayoutInflater.from(this).inflate(R.layout.largedelivery_layout_recharge_popup, null);
        menuView.findViewById(R.id.tv_pop_recharge_history).setOnClickListener(this);
        menuView.findViewById(R.id.tv_pop_phone_history).setOnClickListener(this);
        menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that outside touches, enabled on the next line, can
        // dismiss the popup.
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        menuPopup.setOutsideTouchable(true);
        int xPos = getResources().getDimensionPixelOffset(R.dimen.largedelivery_recharge_menu_xoff);
        int yPos = getResources().getDimensionPixelOffset(R.dimen.largedelivery_recharge_menu_yoff);
        // The x offset is negated, so the popup shifts left of the icon's left edge by that
        // dimension; the y offset moves it down.
        menuPopup.showAsDropDown(menuIcon, -xPos, yPos);
    }

    private void initTabs() {
        TabViewBean tabViewBean = new TabViewBean();
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("话费充值");
        titles.add("短信充值");
        ArrayList<Integer> tabIds = new ArrayList<Integer>();
        tabIds.add(100);
        tabIds.add(200);
        tabViewBean.setTabTitles(titles);
        tabViewBean.setTabIds(tabIds);
        tabViewBean.setOnCheckedChangeListener(this);
        tabViewBean.setSelectedColor(getResources().getColor(R.color.largedelivery_orange_color));
        tabViewBean.setTextSelector(R.drawable.largedelivery_tab_text_selector);
        tabViewBean.setLineColor(getResources().getColor(R.color.largedelivery_line_color));
        tabViewBean.setTextSize((int) getResources().getDimension(R.dimen.largedelivery_tab_size));
        tabView.setTabViewConfig(tabViewBean);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        tabView.checkTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void setupFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // After a restore, the fragments the adapter already created are found by its own tags
            // instead of being duplicated. This needs viewPager bound, because its id is part of
            // the tag.
            phoneFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(viewPager.getId(), 0));
            smsFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(makeFragmentTag(viewPager.getId(), 1));
        }

        // If the phone fragment was not found, both fragments are built fresh. Unlike the history
        // screen, they get no arguments.
        if (phoneFragment == null) {
            phoneFragment = new RechargePhoneFragment();
            smsFragment = new RechargeSMSFragment();
        }
        fragments.add(phoneFragment);
        fragments.add(smsFragment);
    }

    private void initPager() {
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

    // Tag under which FragmentPagerAdapter stores its fragments
    private String makeFragmentTag(int viewId, long index) {
        return "android:switcher:" + viewId + ":" + index;
    }

    private void refreshRemain() {
        if (remainList != null) {
            for (int i = 0; i < remainList.size(); i++) {
                RemainBean bean = remainList.get(i);
                // Rows of type 2 feed the SMS count and rows of type 3 the phone time; other types
                // are ignored. If a type appears twice, the later row overwrites the earlier one.
                if (bean.getBookType() == 2) {
                    smsCountView.setText(bean.getAllowance() + "");
                    // A value below 1, such as 0 or a negative, switches to the jdbuttonok color.
                    // Otherwise the saved default list comes back, so a balance that becomes
                    // nonzero loses the highlight.
                    if (bean.getAllowance() < 1) {
                        smsCountView.setTextColor(getResources().getColor(R.color.jdbuttonok));
                    } else {
                        smsCountView.setTextColor(smsCountDefaultColors);
                    }
                } else if (bean.getBookType() == 3) {
                    // Shows the allowance divided by 60; for example, 600 shows 10.
                    phoneTimeView.setText(bean.getAllowance()/60 + "");
                    if (bean.getAllowance() < 1) {
                        phoneTimeView.setTextColor(getResources().getColor(R.color.jdbuttonok));
                    } else {
                        phoneTimeView.setTextColor(phoneTimeDefaultColors);
                    }
                }
            }
        }
    }

    @Override
    public <T> void onSuccessCallBack(T object, String method) {
        super.onSuccessCallBack(object, method);
        // Only responses whose method name ends in "fullSearch" are handled here. The object is
        // cast to LDRechargeRemainBean, so that name must always carry that type.
        if (method.endsWith("fullSearch")) {
            LDRechargeRemainBean data = (LDRechargeRemainBean) object;
            remainList = data.getData();
            refreshRemain();
        }
    }

    @Override
    public void onFailureCallBack(String data, String method) {
        // A fullSearch failure is dropped without the base handling, leaving the header values as
        // they were. Every other failure goes to the base class.
        if (method.endsWith("fullSearch")) {

        } else {
            super.onFailureCallBack(data, method);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1024 is read as a payment result. Its "jdpay_Result" extra is parsed as
        // JSON, and only payStatus "JDP_PAY_SUCCESS" refetches the balances.
        if (resultCode == 1024) {
            JSONObject resultObject = JSONObject.parseObject(data.getStringExtra("jdpay_Result"));
            String status = resultObject.getString("payStatus");
            if ("JDP_PAY_SUCCESS".equals(status)) {
                LargedeLiverySentRequestControl.fetchRechargeRemain(this,this);
            }
        }
    }
}
