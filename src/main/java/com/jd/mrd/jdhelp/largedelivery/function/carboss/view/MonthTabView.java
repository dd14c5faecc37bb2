/*
 * Tab strip built from a TabViewBean: one equal-width RadioButton per title, a gray one-pixel rule
 * along the bottom and a 4-pixel slider that animates under the checked tab. Every constructor
 * creates the RadioGroup, but tabs, rule and slider are added only when setTabViewConfig runs,
 * which also overwrites the config's slider color, tab background and text size. Tab geometry
 * comes from the full screen width split by the tab count, and checks reach the config's listener
 * only after the slider animation ends.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carboss.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.jd.mrd.jdhelp.base.view.FreeView;
import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.largedelivery.R;

import java.util.ArrayList;

public class MonthTabView extends RelativeLayout implements RadioGroup.OnCheckedChangeListener {

    private ArrayList<RadioButton> rbtnList = new ArrayList<RadioButton>();
    private FreeView sider;
    private RadioGroup tabLayout;
    private Rect rect = new Rect();
    /**
     * Index of the tab the slider currently rests under; changed only when a slide animation
     * finishes.
     */
    private int currentIndex = 0;
    /**
     * Index of the tab being slid to, looked up from the checked id; -1 until the first check.
     */
    private int clickIndex = -1;
    private Context context;
    private TabViewBean tabViewConfig;
    private View line;
    /**
     * Pixel distance between neighbouring tabs, screen width divided by tab count, used as the
     * step for the slider animation.
     */
    private int triangleDistance;
    private View bottomLine;
    private Animation animation;
    /**
     * Read only while tabs are built, so showSeparatedLine has to be called before
     * setTabViewConfig to have any effect.
     */
    private boolean showLine = false;

    public MonthTabView(Context context) {
        super(context);
        this.context = context;
        initRGroup(context);
        Log.d("TabView", "=====TabView(Context context)=====");
    }

    public MonthTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initRGroup(context);
        Log.d("TabView", "=====TabView(Context context, AttributeSet attrs)=====");
    }

    public MonthTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initRGroup(context);
        Log.d("TabView", "=====TabView(Context context, AttributeSet attrs, int defStyle)=====");
    }

    public TabViewBean getTabViewConfig() {
        return tabViewConfig;
    }

    public void setTabViewConfig(TabViewBean tabViewConfig) {
        this.tabViewConfig = tabViewConfig;
        // These three settings replace whatever the caller put in the config, so the object passed
        // in is changed as well.
        this.tabViewConfig.setSliderColor(getResources().getColor(R.color.largedelivery_new_red_color));
        this.tabViewConfig.setTabBackground(R.drawable.largedelivery_tab_red_selector);
        this.tabViewConfig.setTabTextSize((int) getResources().getDimension(R.dimen.largedelivery_tab_size));
        addChildView(context);
    }

    /**
     * Order matters: the slider width is measured from the tab buttons, and the initial check
     * fires onCheckedChanged, which animates the slider, so both must exist before check is
     * called.
     */
    private void addChildView(Context context) {
        initTabView(context);
        initBottomLine(context);
        initRedSlider(context);
        if (!tabViewConfig.getTitles().isEmpty()) {
            tabLayout.check(tabViewConfig.getIds().get(0));
        }
    }

    private void initBottomLine(Context context) {
        RelativeLayout.LayoutParams layoutParms = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, 1);
        line = new View(context);
        line.setBackgroundColor(context.getResources().getColor(R.color.largedelivery_gray));
        layoutParms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(line, layoutParms);
    }

    private void initRGroup(Context context) {
        tabLayout = new RadioGroup(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        tabLayout.setLayoutParams(layoutParams);
        addView(tabLayout);

        bottomLine = new View(context);
        RelativeLayout.LayoutParams linParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        bottomLine.setLayoutParams(linParams);
    }

    private void initTabView(Context context) {
        tabLayout.setOrientation(tabViewConfig.isVertical() ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        tabLayout.setOnCheckedChangeListener(this);
        bottomLine.setBackgroundColor(tabViewConfig.getBottomLineColor());
        int tabCount = tabViewConfig.getTitles().size();
        // At most 10 titles are accepted, and the ids list must match in length because each id
        // becomes its button's view id and is later mapped back to an index when a tab is checked.
        if (tabCount > 10) {
            throw new IllegalArgumentException("tab个数不允许超过10个");
        }
        if (tabCount != tabViewConfig.getIds().size()) {
            throw new IllegalArgumentException("ID的数组，必须和tab的个数一至");
        }
        // One shared params object with width 0 and weight 1 gives every tab an equal share of the
        // group's width.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        for (int i = 0; i < tabCount; i++) {
            RadioButton tab = new RadioButton(context);
            tab.setId(tabViewConfig.getIds().get(i));
            tab.setBackgroundColor(tabViewConfig.getButtonBackgroundColor());
            tab.setText(tabViewConfig.getTitles().get(i));
            tab.setButtonDrawable(getResources().getDrawable(
                    android.R.color.transparent));
            tab.setPadding(0, 0, 0, 0);
            tab.setLayoutParams(layoutParams);
            tab.setTextColor(getResources().getColorStateList(tabViewConfig.getTextColorResId()));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabViewConfig.getTabTextSize());
            tab.setSingleLine(true);
            tabLayout.addView(tab);
            rbtnList.add(tab);
            // Separators go between tabs only, never after the last, and are as tall as the first
            // tab's text size plus 6 pixels.
            if (showLine && i != tabCount - 1) {
                View line = new View(context);
                int height = (int) ((RadioButton) tabLayout.getChildAt(0)).getPaint()
                        .getTextSize() + 6;
                RadioGroup.LayoutParams linParams = new RadioGroup.LayoutParams(2, height);
                linParams.gravity = Gravity.CENTER_VERTICAL;
                line.setLayoutParams(linParams);
                line.setBackgroundColor(tabViewConfig.getSeparatorColor());
                tabLayout.addView(line);
            }
        }
    }

    public void showSeparatedLine(boolean line) {
        showLine = line;
    }

    /**
     * Needs at least one tab, since both the offset and triangleDistance divide by the tab count.
     */
    private void initRedSlider(Context context) {
        sider = new FreeView(context);
        sider.setBackgroundColor(tabViewConfig.getSliderColor());
        int width = measureSliderWidth();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, 4);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        sider.setLayoutParams(layoutParams);
        // The measured width is never below one tab's share of the screen, so space is zero or
        // negative; e.g. 1080 px over 3 tabs gives 360, a 100 px title keeps width 360 and space
        // 0, and the slider spans the whole first tab.
        int space = (getScreenMetrics() / rbtnList.size() - width) / 2;
        sider.setL(space);
        sider.setR(width + space);
        sider.setT(-1);
        sider.setB(-1);
        addView(sider);
        triangleDistance = getScreenMetrics() / rbtnList.size();
    }

    /**
     * Starts from screen width divided by the tab count and widens to a title's measured text
     * width in pixels when that title is wider.
     */
    private int measureSliderWidth() {
        int size = rbtnList.size();
        int width = getScreenMetrics() / size;
        for (int i = 0; i < size; i++) {
            width = Math.max(width, (int) rbtnList.get(i).getPaint()
                    .measureText(rbtnList.get(i).getText().toString()));
        }
        return width;
    }

    /**
     * The context must be an Activity, since its window manager supplies the display width; any
     * other Context fails the cast.
     */
    public int getScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        clickIndex = tabViewConfig.getIds().indexOf(checkedId);
        // Slides from the resting tab to the new one; e.g. with tabs 360 px apart, moving from
        // index 0 to 2 translates from 0 to 720 px, and fillAfter keeps the slider there because
        // its layout position never changes.
        animation = new TranslateAnimation(currentIndex * triangleDistance,
                clickIndex * triangleDistance, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(150);
        sider.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The resting index and the outside listener are updated only here, so the
                // listener hears of a check about 150 ms after it happens; the config must carry a
                // listener by then.
                currentIndex = clickIndex;
                tabViewConfig.getListener().onCheckedChanged(group, checkedId);
            }
        });

    }

    /**
     * Takes a position, not an id, and maps it through the config's ids list; a position outside
     * that list throws.
     */
    public void checkTab(int tab) {
        checkTabId(tabViewConfig.getIds().get(tab));
    }

    public void checkTabId(int tabId) {
        tabLayout.check(tabId);
    }

    public int getCurrentCheckButton() {
        return tabLayout.getCheckedRadioButtonId();
    }

    public RadioGroup getTabLayout() {
        return tabLayout;
    }

    public void setTabLayout(RadioGroup tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setTabText(String text, int position) {
        // Positions past the last tab are ignored rather than thrown on.
        if (rbtnList.isEmpty() || position >= rbtnList.size()) {
            return;
        }
        rbtnList.get(position).setText(text);
    }
}
