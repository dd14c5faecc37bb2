/*
 * Hosts a four-tab screen (home, weather, navigation, me) whose fragments are switched through a
 * radio group, plus a more panel that lists the user's authorities. onCreate looks up the views
 * and reads the authority list from the launching intent. It then sends stats events, starts the
 * GPS service and prepares the animations, the more panel and the empty fragment list. Last, it
 * binds listeners and builds the fragments; initFragments fills the list that initData created, so
 * that order is required. selectedIndex tracks the visible tab and is saved under "show" so
 * recreation shows the same fragment. The first authority in the list decides which stats events
 * go out and is passed to the home fragment.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.adapter.MenuBaseAdapter;
import com.jd.mrd.jdhelp.base.adapter.MenuBean;
import com.jd.mrd.jdhelp.base.bean.UserAuthority;
import com.jd.mrd.jdhelp.base.fragment.MenuHomeFragment;
import com.jd.mrd.jdhelp.base.fragment.MenuTransportMeFragment;
import com.jd.mrd.jdhelp.base.fragment.MenuTransportNavigationFragment;
import com.jd.mrd.jdhelp.base.fragment.MenuTransportWeatherFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.function.location.service.GpsService;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MenuBaseActivity extends BaseActivity {

	private String logTag = getClass().getSimpleName();
	/**
	 * Only slots 0 to 3 are filled, in tab order.
	 */
	RadioButton[] menuRadioButtons = new RadioButton[5];
	private MenuTransportWeatherFragment weatherFragment;// 天气气象
	private MenuTransportMeFragment meFragment;
	private MenuTransportNavigationFragment navigationFragment;// 我的导航
	private int selectedIndex = 0;// 界面选择当前对应的索引 默认为0
	/**
	 * -1 means no saved state was restored, so initFragments adds home instead of switching
	 * visibility.
	 */
	private int showIndex = -1;
	int initialIndex = 0;
	/**
	 * Indexed like the fragment list. showFragment adds each fragment under its tag here, and
	 * initFragments finds fragments by the same strings after recreation.
	 */
	private String[] fragmentTags = new String[4];
	private RadioGroup menuRadioGroup;
	Animation showAnimation, hideAnimation;
	MenuHomeFragment homeFragment;
	/**
	 * Fragment集合
	 */
	private List<BaseFragment> fragments;
	List<UserAuthority> userAuthorityList;
	RelativeLayout moreLayout;
	private GridView moreGridView;
	MenuBaseAdapter moreAdapter;
	List<MenuBean> menuBeans = new ArrayList<MenuBean>();
	private ImageView moreIcon;
	private TextView moreText;
	/**
	 * Read when the activity object is built. trackNewUserEvent clears the stored key but not this
	 * field, and MenuActivity reads and clears the same key.
	 */
	private boolean firstStartFlag = PreferenceHelper.getPreferences().getBoolean(
			"isFirstStart_flag", true);
	UserAuthority userAuthority;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_base);
		getFocusedEditText();
		initData();
		bindListeners();
		initFragments(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back by initFragments as showIndex, so the same tab is visible after recreation.
		outState.putInt("show", selectedIndex);
	}

	private void initFragments(Bundle savedInstanceState) {
		// After recreation the fragment manager still holds the fragments it had added, so they
		// are fetched by tag instead of being created again. A tag that is not found gives null,
		// and that fragment is created below.
		if (savedInstanceState != null) {
			homeFragment = (MenuHomeFragment) getSupportFragmentManager()
					.findFragmentByTag("home");
			weatherFragment = (MenuTransportWeatherFragment) getSupportFragmentManager()
					.findFragmentByTag("weather");
			navigationFragment = (MenuTransportNavigationFragment) getSupportFragmentManager()
					.findFragmentByTag("navigation");
			meFragment = (MenuTransportMeFragment) getSupportFragmentManager()
					.findFragmentByTag("me");
			showIndex = savedInstanceState.getInt("show");
			selectedIndex = showIndex;
		}

		if (homeFragment == null) {
			homeFragment = new MenuHomeFragment();
			Bundle bundle = new Bundle();
			// userAuthority is null here when the intent carried no authority list, or an empty
			// one.
			bundle.putSerializable("userAuthority", userAuthority);
			homeFragment.setArguments(bundle);
		}
		if (weatherFragment == null) {
			weatherFragment = new MenuTransportWeatherFragment();
		}
		if (navigationFragment == null) {
			navigationFragment = new MenuTransportNavigationFragment();
		}
		if (meFragment == null) {
			meFragment = new MenuTransportMeFragment();
		}
		// The list order must match fragmentTags and the tab indexes: 0 home, 1 weather, 2
		// navigation, 3 me.
		fragments.add(homeFragment);
		fragments.add(weatherFragment);
		fragments.add(navigationFragment);
		fragments.add(meFragment);
		// With a restored index only visibility changes; for example, a saved 2 shows navigation
		// and hides the other three. Otherwise only home is added, and showFragment adds the other
		// tabs when they are first chosen.
		if (showIndex != -1) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();

			for (int i = 0; i < fragments.size(); i++) {
				if (i == showIndex) {
					transaction.show(fragments.get(i));

				} else {
					transaction.hide(fragments.get(i));
				}
			}
			transaction.commit();
		} else {
			getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.fl_menu_transport_menu, homeFragment, "home")
					.commit();
		}
	}

	void showFragment(int index) {
		// A fragment is added, under its tag, the first time it is chosen, so later switches only
		// hide and show. The index must be 0 to 3.
		if (fragments.get(index).isAdded()) {
			getSupportFragmentManager().beginTransaction()
					.hide(fragments.get(selectedIndex))
					.show(fragments.get(index)).commit();
		} else {
			getSupportFragmentManager()
					.beginTransaction()
					.hide(fragments.get(selectedIndex))
					.add(R.id.fl_menu_transport_menu, fragments.get(index),
							fragmentTags[index]).commit();
		}
		// Both indexes follow the new tab, so the next switch hides this fragment and a save
		// stores this index.
		selectedIndex = index;
		showIndex = selectedIndex;
	}

	private void initFragmentTags() {
		// Creates the empty list that initFragments fills, so this must run before it.
		fragments = new ArrayList<BaseFragment>();
		fragmentTags[0] = "home";
		fragmentTags[1] = "weather";
		fragmentTags[2] = "navigation";
		fragmentTags[3] = "me";
	}

	public void initData() {
		Intent intent = getIntent();
		// An unchecked cast of the serialized extra. If the extra is missing the list is null;
		// then no authority is set and no stats events are sent.
		userAuthorityList = (List<UserAuthority>) intent
				.getSerializableExtra("userAuthorityList");
		if (userAuthorityList != null && userAuthorityList.size() > 0) {
			userAuthority = userAuthorityList.get(0);
			if (userAuthority != null) {
				Logger.debug(logTag,
						"=========initData=====isTC:"
								+ userAuthority.isTC()
								+ "====isOrder:"
								+ userAuthority.isOrder());
				trackNewUserEvent();
				trackStartEvent();
			}
		}
		// Started each time this activity is created, whether or not authorities were passed.
		startService(new Intent(MenuBaseActivity.this, GpsService.class));
		initAnimation();
		initMoreMenu();
		initFragmentTags();
	}

	private void trackNewUserEvent() {
		Logger.debug(logTag, "=====isFirstStart====" + firstStartFlag);
		// 第一次使用用户标识
		if (firstStartFlag) {
			// Codes 1 to 4 each send their own new-user event. Any other code sends none, but the
			// flag is still cleared below.
			switch (userAuthority.getAuthorityCode()) {
			case 1:
				StatService.trackCustomKVEvent(MenuBaseActivity.this,
						"multistage_delivery_new_user", null);
				break;
			case 2:
				StatService.trackCustomKVEvent(MenuBaseActivity.this,
						"tc_new_user", null);
				break;
			case 3:
				StatService.trackCustomKVEvent(MenuBaseActivity.this,
						"install_appintment_new_user", null);
				break;
			case 4:
				StatService.trackCustomKVEvent(MenuBaseActivity.this,
						"jdhelp_branch_new_user", null);
				break;
			}

			PreferenceHelper.getPreferences().edit()
					.putBoolean("isFirstStart_flag", false).commit();
		}
	}

	/**
	 * 根据身份上传启动数统计埋点
	 */
	final void trackStartEvent() {
		switch (userAuthority.getAuthorityCode()) {
		case 1:
			StatService.trackCustomKVEvent(MenuBaseActivity.this,
					"multistage_delivery_start", null);
			break;
		case 2:
			StatService.trackCustomKVEvent(MenuBaseActivity.this,
					"tc_start_number", null);
			Logger.debug(
					logTag,
					"====supplier_name:"
							+ PreferenceHelper.getPreferences().getString(
									"app_username",""));
			// For code 2 the saved app_username goes out as the supplier_name property, and it is
			// empty when none is stored.
			Properties properties = new Properties();
			properties.put("supplier_name", PreferenceHelper.getPreferences().getString(
					"app_username",""));
			StatService.trackCustomKVEvent(MenuBaseActivity.this,
					"tc_base_supplier_name", properties);
			break;
		case 3:
			StatService.trackCustomKVEvent(MenuBaseActivity.this,
					"install_appintment_start_number", null);
			break;
		case 4:
			StatService.trackCustomKVEvent(MenuBaseActivity.this,
					"jdhelp_branch_start_number", null);
			break;
		default:
			break;
		}
	}

	public void initAnimation() {
		showAnimation = AnimationUtils.loadAnimation(MenuBaseActivity.this,
				R.anim.screen_ly_show);
		hideAnimation = AnimationUtils.loadAnimation(MenuBaseActivity.this,
				R.anim.screen_ly_hide);
		// Only the hide animation gets a listener, and that listener is handed this activity.
		hideAnimation.setAnimationListener(new HideAnimationListener(this));
	}

	public void bindListeners() {
		// Each listener receives this activity. The views must already be looked up by
		// getFocusedEditText, or these calls hit null fields.
		moreText.setOnClickListener(new MoreTextClickListener(this));
		moreIcon.setOnClickListener(new MoreIconClickListener(this));
		menuRadioGroup.setOnCheckedChangeListener(new MenuCheckedChangeListener(this));
		moreGridView.setOnItemClickListener(new MenuItemClickListener(this));
	}

	/**
	 * Despite its name, this looks up the more-panel views, the radio group and four of the tab
	 * buttons.
	 */
	public void getFocusedEditText() {
		moreLayout = (RelativeLayout) findViewById(R.id.rl_base_menu_more);
		moreGridView = (GridView) findViewById(R.id.gv_base_menu_more);
		moreIcon = (ImageView) findViewById(R.id.iv_base_menu_more);
		menuRadioGroup = (RadioGroup) findViewById(R.id.rg_menu_base_menus);
		menuRadioButtons[0] = (RadioButton) findViewById(R.id.rb_menu_base_home);
		menuRadioButtons[1] = (RadioButton) findViewById(R.id.rb_menu_base_weather);
		menuRadioButtons[2] = (RadioButton) findViewById(R.id.rb_menu_base_navigation);
		menuRadioButtons[3] = (RadioButton) findViewById(R.id.rb_menu_base_me);
		moreText = (TextView) findViewById(R.id.tv_menu_base_more);
	}

	private void initMoreMenu() {
		// The panel is filled only when there is more than one authority. With one or none, the
		// more text keeps its layout visibility and the grid gets no adapter.
		if (userAuthorityList != null && userAuthorityList.size() > 1) {
			// The loop variable shadows the field, which still holds the first authority.
			for (UserAuthority userAuthority : userAuthorityList) {
				MenuBean menuBean = new MenuBean();
				menuBean.setMenu_name(userAuthority.getAuthorityName());
				// A code outside 1 to 4 leaves the bean without an image.
				switch (userAuthority.getAuthorityCode()) {
				case 1:
					menuBean.setImgBg(R.drawable.menu_more_distribution_selector);
					break;
				case 2:
					menuBean.setImgBg(R.drawable.menu_more_transports_selector);
					break;
				case 3:
					menuBean.setImgBg(R.drawable.menu_more_repair_selector);
					break;
				case 4:
					menuBean.setImgBg(R.drawable.menu_more_jingdongbang_selector);
					break;

				default:
					break;
				}
				menuBeans.add(menuBean);
			}
			moreAdapter = new MenuBaseAdapter(this, menuBeans);
			moreGridView.setAdapter(moreAdapter);
			moreText.setVisibility(View.VISIBLE);
		}

		// The touch listener is set in every case, even when the panel has no entries.
		moreLayout.setOnTouchListener(new MoreTouchListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("是否要退出应用？")
					.setPositiveButton("确定",
							new MenuBaseExitPositiveListener(this))
					.setNegativeButton("取消",
							new MenuBaseExitNegativeListener(this)).show();
			return true;
		}
		// Only back is consumed, where it shows the exit dialog; other keys get the default
		// handling.
		return super.onKeyDown(keyCode, event);
	}
}
