/*
 * Hosts two SkuIndexFragment pages in a ViewPager, the first built with sum type 1 and the second
 * with sum type 2, under a pair of tabs and a thin indicator bar. onCreate first finds the views
 * and sizes the indicator, then attaches the pager, then binds the tab, back and search click
 * handlers. When a page is selected, MyOnPageChangeListener recolors the old and new tab text and
 * slides the indicator by half the screen width. tabViews, fragments and the tab listeners all use
 * index 0 for the first tab and 1 for the second.
 */
package com.jd.mrd.jdmobileeclp.function.sku.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdmobileeclp.R;
import com.jd.mrd.jdmobileeclp.base.activity.BaseActivity;
import com.jd.mrd.jdmobileeclp.function.mainmenu.view.TestView;
import com.jd.mrd.jdmobileeclp.function.sku.fragment.SkuIndexFragment;
import com.jd.mrd.jdmobileeclp.util.UiUtils;

import java.util.ArrayList;

public class SkuIndexActivity extends BaseActivity {

    private TextView titleView;

    /**
     * tab字体
     */
    TextView[] tabViews;
    /**
     * viewpager
     */
    ViewPager viewPager;
    /**
     * 当前焦点标签
     */
    int currentTab;

    /**
     * Placed at the bottom of indicatorLayout under the first tab; onPageSelected moves it only by
     * animation, so its layout position stays under the first tab.
     */
    TestView indicator;

    /**
     * Rebuilt on each page change and kept on the activity so the listener can start it.
     */
    Animation slideAnimation;

    /*
     * 页卡1宽度
     */
    int tabWidth;
    /*
     * 两个tab间隙
     */
    int tabGap;
    /*
     * tab区域
     */
    private LinearLayout weekTab, monthTab;
    /*
     * 移动条
     */
    private ImageView tabIcon;

    private RelativeLayout indicatorLayout;

    private TextView weekText;

    /*
     * 移动条偏移
     */
    int indicatorOffset;

    /**
     * 页卡列表
     */
    private ArrayList<SkuIndexFragment> fragments;

    /**
     * The fragment order sets the page order: index 0 is the sum type 1 page and index 1 the sum
     * type 2 page, matching the tab indices given to TabClickListener and the tabViews array.
     */
    private void initPager() {
        fragments = new ArrayList<SkuIndexFragment>();
        SkuIndexFragment weekFragment = new SkuIndexFragment();
        weekFragment.setSumType(1);
        SkuIndexFragment monthFragment = new SkuIndexFragment();
        monthFragment.setSumType(2);
        fragments.add(weekFragment);
        fragments.add(monthFragment);

        viewPager.setAdapter(new SkuPagerAdapter(this, this
                .getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
    }

    /**
     * Sizes the indicator at one and a half times the measured width of the first tab's title and
     * centers it in the left half of the screen. For a 40 px title on a 1080 px screen, the width
     * is 40 + 20 = 60 and the gap is (540 - 60) / 2 = 240, so 240 and 300 go to setL and setR.
     * indicatorOffset becomes 540, the shift that centers the bar under the second tab.
     */
    private void initIndicator() {
        indicator = new TestView(this);
        indicator.setBackgroundColor(getResources().getColor(
                R.color.eclp_select_rbtn));
        int titelWidth = (int) weekText.getPaint().measureText(
                weekText.getText().toString());
        int indicatorWidth = titelWidth + (int) (titelWidth * 0.5);
        // Refreshes UiUtils.screenWidth before it is read below.
        UiUtils.initScreenSize(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                indicatorWidth, 4);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicator.setLayoutParams(lp);
        int gap = (UiUtils.screenWidth / 2 - indicatorWidth) / 2;
        indicator.setL(gap);
        indicator.setR(indicatorWidth + gap);
        indicator.setT(-1);
        indicator.setB(-1);

        indicatorLayout.addView(indicator);
        indicatorOffset = UiUtils.screenWidth / 2;
    }

    /**
     * Must run after getFocusedEditText, since the tab layouts it wires are found there; it also
     * shows the inherited search area and gives it a click handler.
     */
    public void bindListeners() {
        weekTab.setOnClickListener(new TabClickListener(this, 0));
        monthTab.setOnClickListener(new TabClickListener(this, 1));

        initBackButton();
        this.setSearchVisibility(View.VISIBLE);
        this.searchLayout.setOnClickListener(new SearchClickListener(this));
    }

    /**
     * Finds every view the tab strip and pager use, and builds tabViews from the first child of
     * each tab layout, so those children must be TextViews.
     */
    public void getFocusedEditText() {
        titleView = (TextView) findViewById(R.id.tv_bar_titel_titel);
        titleView.setText(R.string.eclp_sku_index);
        weekText = (TextView) findViewById(R.id.sku_week_tv);
        indicatorLayout = (RelativeLayout) findViewById(R.id.switch_rlayout);
        monthTab = (LinearLayout) findViewById(R.id.ll_sku_month);
        weekTab = (LinearLayout) findViewById(R.id.ll_sku_week);
        tabIcon = (ImageView) findViewById(R.id.iv_sku_tabbar);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabViews = new TextView[] {(TextView) weekTab.getChildAt(0),
                (TextView) monthTab.getChildAt(0)};

        initIndicator();

    }// 一般可以把不能连网就能做的init写这里。比如findviewbyid，及sharedpref的get

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eclp_activity_skuindex_layout);
        // Views are found first because initPager needs viewPager and bindListeners needs the tab
        // layouts.
        getFocusedEditText();
        initPager();
        bindListeners();
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        final SkuIndexActivity activity;
        private int scrollOffset;

        public MyOnPageChangeListener(SkuIndexActivity activity) {
            this.activity = activity;
            this.scrollOffset = activity.tabWidth * 2 + activity.tabGap;
        }

        /**
         * Only positions 0 and 1 get an animation. Position 0 slides from indicatorOffset back to
         * 0, and position 1 slides from 0 out to indicatorOffset, both measured from the
         * indicator's layout place under the first tab.
         */
        @Override
        public void onPageSelected(int position) {
            // 设置标签颜色
            activity.tabViews[activity.currentTab].setTextColor(activity
                    .getResources().getColor(R.color.eclp_sku_font_def));
            activity.currentTab = position;
            switch (position) {
                case 0 :
                    activity.slideAnimation = new TranslateAnimation(
                            activity.indicatorOffset, 0F, 0.0F, 0.0F);
                    break;
                case 1 :
                    activity.slideAnimation = new TranslateAnimation(0.0F,
                            activity.indicatorOffset, 0.0F, 0F);
                    break;
            }

            // Keeps the indicator at the end position once the 150 ms slide finishes, since the
            // view's layout is never moved.
            activity.slideAnimation.setFillAfter(true);
            activity.slideAnimation.setDuration(150);

            activity.indicator.startAnimation(activity.slideAnimation);
            activity.tabViews[activity.currentTab].setTextColor(activity
                    .getResources().getColor(R.color.eclp_sku_font_select));
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
}
