/*
 * Two-tab screen where a RadioGroup and a ViewPager hold UnPurchaseOrderFragment at position 0 and
 * CompletePurchaseOrderFragment at position 1, kept in step both ways. Checking a radio button
 * sets the page, and selecting a page checks its radio button and slides an indicator bar under
 * it. onCreate calls getFocusedEditText to find views and build the indicator, then initPages,
 * then setListeners; the adapter and the listeners both need those views to exist first. The
 * search button in the title bar opens Search with searchtype "purchaseorder".
 */
package com.jd.mrd.jdmobileeclp.function.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdmobileeclp.ColorRes;
import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.StringRes;
import com.jd.mrd.jdmobileeclp.util.ScreenUtils;
import com.jd.mrd.jdmobileeclp.base.activity.BaseActivity;
import com.jd.mrd.jdmobileeclp.function.mainmenu.view.TestView;
import com.jd.mrd.jdmobileeclp.function.purchase.fragment.BaseFragment;
import com.jd.mrd.jdmobileeclp.function.purchase.fragment.CompletePurchaseOrderFragment;
import com.jd.mrd.jdmobileeclp.function.purchase.fragment.UnPurchaseOrderFragment;
import com.jd.mrd.jdmobileeclp.function.search.activity.Search;

import java.util.ArrayList;

/**
 *  采购主界面：包括：
 *  未入库的采购订单
 *  已入库的采购订单
 */
public class PurchaseOrderActivity extends BaseActivity  implements
        ViewPager.OnPageChangeListener,RadioGroup.OnCheckedChangeListener {
    private TextView titleView;

    private RadioGroup tabGroup;//tab切换
    private RelativeLayout switchLayout;//indicator所在的父布局
    private TestView indicator;
    private RadioButton unPurchaseRadio, completeRadio;
    private ViewPager viewPager;
    /**
     * Order in this list fixes the page positions that onCheckedChanged and onPageSelected rely
     * on.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private BaseFragment unPurchaseFragment ,completeFragment;
    private FragmentPagerAdapter pagerAdapter;
    private Animation animation;
    /**
     * Half the screen width, which is the distance the bar travels between the two tabs.
     */
    private int indicatorOffset;

    /**
     * The bar is as wide as the first radio button's label measured with its paint, 4 px high and
     * aligned to the bottom of switchLayout. It is centred in the left half of the screen: with a
     * 1080 px screen and a 120 px label, left is (540 - 120) / 2 = 210 and right is 330.
     */
    private void initIndicator() {
        indicator = new TestView(this);
        indicator.setBackgroundColor(getResources().getColor(ColorRes.eclp_select_rbtn));
        String str = unPurchaseRadio.getText().toString();
        int indicatorW = (int) (unPurchaseRadio.getPaint().measureText(str));
        // Called before ScreenUtils.screenWidth is read below.
        ScreenUtils.init(this);
        RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(indicatorW,4);
        flp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicator.setLayoutParams(flp);
        int left = (ScreenUtils.screenWidth/2 - indicatorW)/2;
        indicator.setL(left);
        indicator.setR(left+indicatorW);
        indicator.setT(-1);
        indicator.setB(-1);
        switchLayout.addView(indicator);
        indicatorOffset = (ScreenUtils.screenWidth/2);
    }
    public void initPages() {
        titleView.setText(getString(StringRes.eclp_bar_title));
        unPurchaseFragment = new UnPurchaseOrderFragment();
        completeFragment = new CompletePurchaseOrderFragment();
        fragments.add(unPurchaseFragment);
        fragments.add(completeFragment);
        // The pager adapter is built with this activity and the support fragment manager.
        pagerAdapter = new PurchaseFragmentPagerAdapter(PurchaseOrderActivity.this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

    }


    public void setListeners() {
        tabGroup.setOnCheckedChangeListener(this);
        viewPager.setOnPageChangeListener(this);
        // Clicks go to onClick, which passes them to BaseActivity before checking for the search
        // button.
        searchLayout.setOnClickListener(this);
    }

    public void getFocusedEditText() {
        titleView = (TextView) findViewById(IdRes.tv_bar_titel_titel);
        tabGroup = (RadioGroup) findViewById(IdRes.cutover_rgroup);
        switchLayout = (RelativeLayout) findViewById(IdRes.switch_rlayout);
        unPurchaseRadio = (RadioButton) findViewById(IdRes.un_purchase_order_rbtn);
        completeRadio = (RadioButton) findViewById(IdRes.complete_purchase_order_rbtn);
        viewPager = (ViewPager) findViewById(IdRes.purchase_order_list_vp);

        // initIndicator reads unPurchaseRadio and adds itself to switchLayout, so both must be
        // found before this call.
        initIndicator();
        initBackButton();
        setSearchVisibility(View.VISIBLE);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == IdRes.un_purchase_order_rbtn) {
            viewPager.setCurrentItem(0);
        } else if (checkedId == IdRes.complete_purchase_order_rbtn) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; only the search button id is handled here.
        super.onClick(v);
        if(v.getId() == IdRes.lv_bar_titel_search){
            Intent intent = new Intent(PurchaseOrderActivity.this, Search.class);
            intent.putExtra("searchtype", "purchaseorder");
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.eclp_activity_purchase_order_layout);
        getFocusedEditText();
        initPages();
        setListeners();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    // slides the indicator to the selected tab and checks its RadioButton
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                // The bar's layout position stays under the left tab, so page 0 animates from
                // indicatorOffset back to 0, and page 1 from 0 out to indicatorOffset (540 px on a
                // 1080 px screen).
                animation = new TranslateAnimation(indicatorOffset, 0, 0, 0);
                // Checking the radio fires onCheckedChanged, which sets the page that is already
                // current.
                tabGroup.check(IdRes.un_purchase_order_rbtn);
                break;
            case 1:
                animation = new TranslateAnimation(0, indicatorOffset, 0, 0);
                tabGroup.check(IdRes.complete_purchase_order_rbtn);
                break;
            default:
                break;
        }
        // fillAfter keeps the bar at the end of the animation instead of snapping back; each move
        // takes 150 ms.
        animation.setFillAfter(true);
        animation.setDuration(150);
        indicator.startAnimation(animation);
    }
}
