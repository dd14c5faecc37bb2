/*
 * Hosts four tab fragments (home, weather, navigation, me) in one container with a footer of four
 * equal-width tabs. onCreate logs analytics events, reads the isTC and isOrder extras that are
 * passed on to the home fragment, builds the footer, then creates or recovers the fragments. On a
 * fresh start only the home fragment is added, under tag "home". After recreation the fragments
 * are looked up by tag, and the index saved under "show" picks the one to show while the others
 * are hidden. Index i is shared by the footer arrays, tabTags and the fragments list, so all of
 * them must keep the same order.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.fragment.MenuTransportHomeFragment;
import com.jd.mrd.jdhelp.base.fragment.MenuTransportMeFragment;
import com.jd.mrd.jdhelp.base.fragment.MenuTransportNavigationFragment;
import com.jd.mrd.jdhelp.base.fragment.MenuTransportWeatherFragment;
import com.jd.mrd.jdhelp.util.DisplayUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MenuTransportActivity extends BaseActivity {

    private FrameLayout menuContainer;

    /**
     * Indexed by tab position 0 to 3, in the same order as tabTags and the fragments list.
     */
    ImageView[] footImages;
    private TextView[] footTexts;
    int[] footDownIcons, footUpIcons;
    private RelativeLayout[] footLayouts;

    //碎片管理
    List<BaseFragment> fragments;

    //各个item的Fragment
    private MenuTransportHomeFragment homeFragment;
    private MenuTransportWeatherFragment weatherFragment;
    private MenuTransportNavigationFragment navigationFragment;
    private MenuTransportMeFragment meFragment;

    private String simpleClassName = getClass().getSimpleName();

    /***
     * 当前的页面的下标
     */
    int currentIndex = 0, restoredIndex = -1;
    /***
     * 保存的fragment的Tag
     */
    String[] tabTags = new String[4];

    private boolean isTc = false;
    private boolean isOrder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_transport);

        StatService.trackCustomKVEvent(MenuTransportActivity.this, "tc_start_number", null);

        Logger.debug(simpleClassName, "====supplier_name:" + PreferenceHelper.getPreferences().getString("app_username", ""));
        Properties prop = new Properties();
        prop.put("supplier_name", PreferenceHelper.getPreferences().getString("app_username", ""));
        // The stored app_username is attached as the supplier_name property of this event.
        StatService.trackCustomKVEvent(MenuTransportActivity.this, "tc_base_supplier_name", prop);
        // Order matters: initData sets isTc and isOrder and creates the fragments list, and
        // initFragments uses both.
        getFocusedEditText();
        initData();
        initListeners();
        initFragments(savedInstanceState);
    }

    /**
     * Field initializers run at construction, before onCreate, so this holds the preference as it
     * was before initData writes false.
     */
    private boolean isFirstStart = PreferenceHelper.getPreferences().getBoolean("isFirstStart", true);

    public void initData() {
        if (isFirstStart) {
            Logger.debug(simpleClassName, "=====isFirstStart==site_new_user==");
            StatService.trackCustomKVEvent(MenuTransportActivity.this, "jdhelp_branch_new_user", null);
            PreferenceHelper.getPreferences().edit().putBoolean("isFirstStart", false).commit();
        }

        // getExtras() is dereferenced directly, so the launching intent is expected to carry
        // extras; a missing key defaults to false.
        isTc = getIntent().getExtras().getBoolean("isTC", false);
        isOrder = getIntent().getExtras().getBoolean("isOrder", false);

        Logger.debug(simpleClassName, "=========initData=====isTC:" + isTc + "====isOrder:" + isOrder);

        initViews();
        initTabTags();
    }

    private void initTabTags() {
        fragments = new ArrayList<BaseFragment>();

        // These tags match the names passed to findFragmentByTag during recovery.
        tabTags[0] = "home";
        tabTags[1] = "weather";

        tabTags[2] = "navigation";
        tabTags[3] = "me";
    }

    private void initViews() {
        footImages = new ImageView[]{
                (ImageView) findViewById(R.id.img_menu_transport_foot_home),
                (ImageView) findViewById(R.id.img_menu_transport_foot_weather),
                (ImageView) findViewById(R.id.img_menu_transport_foot_navigation),
                (ImageView) findViewById(R.id.img_menu_transport_foot_me),
        };
        footDownIcons = new int[]{R.drawable.transport_homepage_down_button, R.drawable.transport_weather_down_button, R.drawable.transport_navigation_down_button, R.drawable.transport_me_down_button};
        footUpIcons = new int[]{R.drawable.transport_homepage_up_button, R.drawable.transport_weather_up_button, R.drawable.transport_navigation_up_button, R.drawable.transport_me_up_button};
        footTexts = new TextView[]{(TextView) findViewById(R.id.tv_menu_transport_foot_home), (TextView) findViewById(R.id.tv_menu_transport_foot_weather), (TextView) findViewById(R.id.tv_menu_transport_foot_navigation), (TextView) findViewById(R.id.tv_menu_transport_foot_me),};
        footLayouts = new RelativeLayout[]{(RelativeLayout) findViewById(R.id.rl_menu_transport_foot_home), (RelativeLayout) findViewById(R.id.rl_menu_transport_foot_weather), (RelativeLayout) findViewById(R.id.rl_menu_transport_foot_navigation), (RelativeLayout) findViewById(R.id.rl_menu_transport_foot_me)};
        for (int i = 0; i < footLayouts.length; i++) {
            // Each tab gets an equal share of the screen width. For example, 1080 px / 4 = 270 px,
            // and integer division drops any remainder.
            footLayouts[i].getLayoutParams().width = DisplayUtil.getScreenWidth() / footLayouts.length;
            // Each listener receives this activity and the position of its tab.
            footLayouts[i].setOnClickListener(new TransportFootClickListener(this, i));
        }
    }

    /**
     * Resets the previous tab's label to the normal color and then highlights the current one;
     * when both indexes are equal, the pressed color wins because it is set second.
     */
    final void updateTabColors(int currentPosition, int prevPosition) {
        footTexts[prevPosition].setTextColor(getResources().getColor(R.color.activity_menu_transport_foot_name_normal));
        footTexts[currentPosition].setTextColor(getResources().getColor(R.color.activity_menu_transport_foot_name_pressed));
    }

    public void initListeners() {
    }

    public void getFocusedEditText() {
        menuContainer = (FrameLayout) findViewById(R.id.fl_menu_transport_menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("提示").setMessage("是否要退出应用？").setPositiveButton("确定", new TransportExitOkListener(MenuTransportActivity.this)).setNegativeButton("取消", new TransportExitCancelListener(MenuTransportActivity.this)).show();
        }

        // The back key is consumed, so leaving goes only through the dialog's OK listener.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    private void initFragments(Bundle savedInstanceState) {
        // Non-null state means the activity is being recreated: the fragment manager has already
        // restored the fragments, so they are fetched by tag rather than created.
        if (null != savedInstanceState) {
            // 通过tag取得碎片的实体对象
            homeFragment = (MenuTransportHomeFragment) getSupportFragmentManager().findFragmentByTag("home");
            weatherFragment = (MenuTransportWeatherFragment) getSupportFragmentManager().findFragmentByTag("weather");
            navigationFragment = (MenuTransportNavigationFragment) getSupportFragmentManager().findFragmentByTag("navigation");
            meFragment = (MenuTransportMeFragment) getSupportFragmentManager().findFragmentByTag("me");

            // getInt returns 0 when "show" is absent, so recovery then shows the home tab.
            restoredIndex = savedInstanceState.getInt("show");
            currentIndex = restoredIndex;
        }

        // Any fragment not found by tag is created here, which means all of them on a fresh start;
        // only home gets the isTC and isOrder arguments.
        if (null == homeFragment) {
            homeFragment = new MenuTransportHomeFragment();

            Bundle bundle = new Bundle();
            bundle.putBoolean("isTC", isTc);
            bundle.putBoolean("isOrder", isOrder);
            homeFragment.setArguments(bundle);

        }
        if (null == weatherFragment) {
            weatherFragment = new MenuTransportWeatherFragment();
        }
        if (null == navigationFragment) {
            navigationFragment = new MenuTransportNavigationFragment();
        }
        if (null == meFragment) {
            meFragment = new MenuTransportMeFragment();
        }
        // This order must match tabTags and the footer arrays, since positions are used as
        // indexes.
        fragments.add(homeFragment);
        fragments.add(weatherFragment);
        fragments.add(navigationFragment);
        fragments.add(meFragment);

        // restoredIndex stays -1 only on a fresh start; recovery toggles the visibility of
        // existing fragments without adding any.
        if (restoredIndex != -1) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            for (int i = 0; i < fragments.size(); i++) {
                if (i == restoredIndex) {
                    fragmentTransaction.show(fragments.get(i));
                } else {
                    fragmentTransaction.hide(fragments.get(i));
                }

            }
            fragmentTransaction.commit();

        } else {
            // Only the home fragment is added at start.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_menu_transport_menu, homeFragment, "home").commit();
        }
    }

    /**
     * 在界面失去焦点之前保存一下要显示哪一个Tab
     */
    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);

        // Written after super so that the saved bundle carries the visible tab for initFragments
        // to read back as "show".
        state.putInt("show", currentIndex);
    }

}
