/*
 * Hosts the workbench screen and swaps child fragments in one container, based on the login value
 * in MenuConstans and the role menu list in CommonBase. initData registers four local broadcast
 * receivers, then shows a hint or empty placeholder when the value is 2, or builds one menu
 * fragment per role and shows the current role's fragment. The receivers handle later login,
 * permission, logout and role-switch broadcasts, sharing menuFragments, menuBeans and
 * currentIndex. Pull-to-refresh requests account authority; a changed result rebuilds the menus
 * and broadcasts the permission action, and the update-check callback then ends the refresh.
 */
package com.jd.mrd.menu.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.Interface.ICheckUpdateCallBack;
import com.jd.mrd.jdhelp.base.MenuRout;
import com.jd.mrd.jdhelp.base.bean.AuthorityVO;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.base.util.BaseSendRequestControl;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.UpdateUtils;
import com.jd.mrd.menu.R;
import com.jd.mrd.menu.service.GpsService;
import com.jd.mrd.menu.utils.CheckAuthotiryUtil;
import com.jd.mrd.menu.utils.MenuConstans;
import com.jd.mrd.menu.utils.RoleSwitchView;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.security.sdk.LoginKit;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

public class WorkerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener , ICheckUpdateCallBack{
    private View rootView;

    private TextView roleNameTv;

    private TextView roleSwitchHintTv;//角色切换提示

    private RelativeLayout userNameLayout;//用户名称布局

    private SwipeRefreshLayout refreshLayout;

    private WorkerEmptyFragment emptyFragment;
    private WorkerHintFragment hintFragment;

    /**
     * Menus from the last authority refresh, keyed by the ids onSuccessCallBack reads as appId.
     * When it is non-empty, addMenuFragments(null) builds from it instead of the stored list. The
     * logout receiver clears it.
     */
    private SparseArray<MenuBean> menuBeans = new SparseArray<MenuBean>();

    /**
     * Position i holds the fragment for role index i, or null when that role's class could not be
     * created, so a role index can be used directly. New entries are appended; only the logout
     * receiver clears the list.
     */
    private List<BaseMenuFragment> menuFragments = new ArrayList<BaseMenuFragment>();

    /**
     * The receivers are created with the fragment, so onDestroy can unregister the same instances
     * that initData registered.
     */
    private LogInSuccessBroadcastReceiver logInSuccessReceiver = new LogInSuccessBroadcastReceiver();//登录成功广播接收器
    private LogOutSuccessBroadcastReceiver logOutSuccessReceiver = new LogOutSuccessBroadcastReceiver();//退出登录广播接收器
    private RoleSwitchBroadcastReceiver roleSwitchReceiver = new RoleSwitchBroadcastReceiver();
    private LoginBroadcastReceiver loginReceiver = new LoginBroadcastReceiver();//登录广播接收器

    /**
     * Position in menuFragments of the fragment shown last; showMenuFragment hides that fragment
     * before it shows another. Logout resets it to 0.
     */
    private int currentIndex = 0;
    private AuthorityVO authorityVO;
    /**
     * Cleared when a refresh ends through failure, error, an unchanged authority or onCheckUpdate,
     * so only one authority request runs at a time.
     */
    private boolean isRequesting;//刷新登录权限请求标识
    /**
     * Kept between onSuccessCallBack and onCheckUpdate; the later callback only acts when this is
     * non-empty.
     */
    private String upgradeAuthorityId;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.menu_woker_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        roleNameTv = (TextView) rootView.findViewById(R.id.role_name_tv);
        roleSwitchHintTv = (TextView) rootView.findViewById(R.id.role_switch_hint_tv);
        userNameLayout = (RelativeLayout) rootView.findViewById(R.id.user_name_rlayout);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy. The permissions broadcast from
        // onSuccessCallBack and the role-switch broadcast from switchToAppId are received back by
        // this same fragment.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(loginReceiver, new IntentFilter("com.jd.mrd.jdhelp.login.app"));
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(logInSuccessReceiver, new IntentFilter("com.jd.mrd.jdhelp.login.app.permissions"));
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(logOutSuccessReceiver, new IntentFilter("com.jd.mrd.jdhelp.exit.app"));
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(roleSwitchReceiver, new IntentFilter("com.jd.mrd.jdhelp.switch.role"));

        // After a restore, the child manager already holds the placeholders under their tags;
        // reusing them avoids adding a second copy into the container.
        if (null != savedInstanceState) {
            emptyFragment = (WorkerEmptyFragment) getChildFragmentManager().findFragmentByTag("empty");
            hintFragment = (WorkerHintFragment) getChildFragmentManager().findFragmentByTag("hint");
        }
        if (null == emptyFragment) {
            emptyFragment = new WorkerEmptyFragment();
        }
        if (null == hintFragment) {
            hintFragment = new WorkerHintFragment();
        }
        if (2 == MenuConstans.getLoginPermissions()) {//未登录
            userNameLayout.setVisibility(View.INVISIBLE);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (MenuConstans.isInstallPermissions()) {//未登录已安装权限
                refreshLayout.setEnabled(true);
                if (!hintFragment.isAdded()) {
                    // Running pending transactions right away makes isAdded true at once, so the
                    // receivers' checks see the placeholder as added.
                    transaction.add(R.id.woker_content_layout, hintFragment, "hint").commitAllowingStateLoss();
                    getChildFragmentManager().executePendingTransactions();
                }
            } else {//未登录未安装权限
                if (!emptyFragment.isAdded()) {
                    transaction.add(R.id.woker_content_layout, emptyFragment, "empty").commitAllowingStateLoss();
                    getChildFragmentManager().executePendingTransactions();
                }
            }
        } else {//登录了
            // Pull-to-refresh stays enabled only in the not-logged-in case with installed
            // permissions; a logged-in user cannot pull to refresh.
            refreshLayout.setEnabled(false);
            refreshLayout.setColorSchemeResources(android.R.color.white, android.R.color.holo_green_light,
                    android.R.color.holo_orange_light, android.R.color.holo_red_light);
            userNameLayout.setVisibility(View.VISIBLE);
            // The role-switch hint appears only when the stored list has two or more roles.
            if (null == CommonBase.getMenuInfo() || CommonBase.getMenuInfo().size() <= 1) {
                roleSwitchHintTv.setVisibility(View.GONE);//当前用户只有一个角色，不需要切换角色
            } else {
                roleSwitchHintTv.setVisibility(View.VISIBLE);
            }
            // Fragments are built only when the value is 4; for any other logged-in value,
            // menuFragments is left as it was and may stay empty.
            if (4 == MenuConstans.getLoginPermissions()) {
                addMenuFragments(savedInstanceState);
                try {
                    // A role index of -1 falls back to the first role. A null or empty list throws
                    // here; the exception is caught, and the role name is then left unset.
                    roleNameTv.setText(CommonBase.getMenuInfo().get(CommonBase.getRoleIndex() != -1 ? CommonBase.getRoleIndex() : 0).getMenu_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!menuFragments.isEmpty()) {
                showMenuFragment(CommonBase.getRoleIndex() != -1 ? CommonBase.getRoleIndex() : 0);
            }
            // An optional "where" argument, split on "&&" by switchToAppId, selects the role whose
            // appId matches its first part.
            String where = "";
            if (null != getArguments()) {
                where = getArguments().getString("where");
            }
            if (!TextUtils.isEmpty(where)) {
                switchToAppId(where);
            }
        }
    }

    @Override
    public void setListener() {
        userNameLayout.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The tap is tracked only when the value is 4, but the role picker opens for any login
        // value when more than one role is stored.
        if (v == userNameLayout) {
            if (MenuConstans.getLoginPermissions() == 4) {
                StatService.trackCustomKVEvent(mActivity, "Operation_workbench_Switch_roles_login", null);
            }
            List<MenuBean> menuBeans = CommonBase.getMenuInfo();
            if (null != menuBeans && menuBeans.size() > 1) {
                RoleSwitchView.getInstance().show(mActivity);
            }
        }
    }

    /**
     * 根据菜单权限创建对应的Fragment
     */
    private void addMenuFragments(Bundle savedInstanceState) {
        // With saved state, each fragment is first looked up by the simple class name of its
        // routed class. That is the tag showMenuFragment gives it when adding it, so restored
        // fragments are reused and only missing ones are instantiated.
        if (null != savedInstanceState) {
            List<MenuBean> menuBeans = CommonBase.getMenuInfo();
            if (null != menuBeans && !menuBeans.isEmpty()) {
                for (MenuBean menuBean : menuBeans) {
                    try {
                        // The menu route for the appId gives a class name loaded by reflection. An
                        // unknown route, a missing class or a failed cast throws, and the catch
                        // puts null in that slot.
                        BaseMenuFragment menuFragment = (BaseMenuFragment) getChildFragmentManager().findFragmentByTag(Class.forName(MenuRout.getMenuRout(menuBean.getAppId()).getMenuPath()).getSimpleName());
                        if (null == menuFragment) {
                            menuFragment = (BaseMenuFragment) Class.forName(MenuRout.getMenuRout(menuBean.getAppId()).getMenuPath()).newInstance();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("menuCode", menuBean.getMenuId());
                        // Only fragments not yet attached get the menuCode argument; restored ones
                        // keep the arguments they already carry.
                        if (menuFragment != null && !menuFragment.isAdded()) {
                            menuFragment.setArguments(bundle);
                        }
                        this.menuFragments.add(menuFragment);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Adding null keeps positions aligned with the role list, so the fragments
                        // after it still match their role indexes.
                        this.menuFragments.add(null);
                    }
                }
            }
        } else {
            // Without saved state, the refreshed map is used when it is non-empty, and the stored
            // list otherwise. For example, after a refresh returned two menus, two fragments are
            // built from the map.
            if (menuBeans.size() == 0) {
                List<MenuBean> menuBeans = CommonBase.getMenuInfo();
                if (null != menuBeans && !menuBeans.isEmpty()) {
                    for (MenuBean menuBean : menuBeans) {
                        try {
                            BaseMenuFragment menuFragment = (BaseMenuFragment) Class.forName(MenuRout.getMenuRout(menuBean.getAppId()).getMenuPath()).newInstance();
                            Bundle bundle = new Bundle();
                            bundle.putString("menuCode", menuBean.getMenuId());
                            if (menuFragment != null && !menuFragment.isAdded()) {
                                menuFragment.setArguments(bundle);
                            }
                            this.menuFragments.add(menuFragment);
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.menuFragments.add(null);
                        }
                    }
                }
            } else {
                // Iterates in SparseArray key order, the same order onSuccessCallBack used to
                // build the stored list, so fragment positions match role indexes.
                for (int i = 0; i < menuBeans.size(); i++) {
                    try {
                        BaseMenuFragment menuFragment = (BaseMenuFragment) Class.forName(MenuRout.getMenuRout(menuBeans.valueAt(i).getAppId()).getMenuPath()).newInstance();
                        Bundle bundle = new Bundle();
                        bundle.putString("menuCode", menuBeans.valueAt(i).getMenuId());
                        if (menuFragment != null && !menuFragment.isAdded()) {
                            menuFragment.setArguments(bundle);
                        }
                        this.menuFragments.add(menuFragment);
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.menuFragments.add(null);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters exactly the four receivers that initData registered.
        if (null != loginReceiver) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(loginReceiver);
        }
        if (null != logInSuccessReceiver) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(logInSuccessReceiver);
        }
        if (null != logOutSuccessReceiver) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(logOutSuccessReceiver);
        }
        if (null != roleSwitchReceiver) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(roleSwitchReceiver);
        }
    }

    @Override
    public void onRefresh() {
        // A second pull while a request is still running is ignored.
        if (!isRequesting) {
            isRequesting = true;
            // The result comes back to onSuccessCallBack, onFailureCallBack or onError on this
            // fragment.
            BaseSendRequestControl.getAuthorityByAccountCode(CommonBase.getAppUsername(), this, mActivity,false);// 获取登录账户权限
        }
    }

    @Override
    public <T> void onSuccessCallBack(T t, String methodName) {
        super.onSuccessCallBack(t, methodName);
        // Only the authority response is handled; other methods get only the base class handling.
        if (methodName.endsWith("getAuthorityByAccountCodeNew")){
            authorityVO = (AuthorityVO) t;
            upgradeAuthorityId = authorityVO.getUpgradeAuthorityId();
            String string="";
            // Builds a string of '0' characters as long as the received id, for example "000" for
            // a three-character id, so the next check can compare the id against it.
            for (int i = 0; null != upgradeAuthorityId && i < upgradeAuthorityId.length(); i++) {
                string+="0";
            }
            // An empty id, or one made only of '0' characters, skips the rebuild and falls through
            // to end the refresh. Any other id is stored, and the menus are rebuilt.
            if (!TextUtils.isEmpty(upgradeAuthorityId)&&!string.equals(upgradeAuthorityId)){
                CommonBase.setAuthorityId(upgradeAuthorityId);
                if (null != authorityVO) {
                    // Menus are parsed from the response turned back into JSON; the result
                    // replaces the menuBeans field.
                    menuBeans = CheckAuthotiryUtil.buildMenus(MyJSONUtil.toJSONString(authorityVO));
                    // With no menus, the stored list, login value and role are left unchanged, and
                    // only the update check runs.
                    if (menuBeans.size() == 0) {
                        new UpdateUtils(mActivity,this,true).startUpdateCheck(false);
                        return;
                    }
                    // Copies the map into a list in key order, so each list index becomes the role
                    // index used by menuFragments.
                    List<MenuBean> list = new ArrayList<>();
                    for (int i = 0; i < menuBeans.size(); i++) {
                        int appId = menuBeans.keyAt(i);
                        list.add(menuBeans.get(appId));
                    }
                    CommonBase.setMenuInfo(list);
                    // Value 4 and role 0 are set before broadcasting, so the permission receiver
                    // builds the fragments, shows position 0 and starts GpsService.
                    MenuConstans.setLoginPermissions(4);
                    CommonBase.setRoleIndex(0);
                    LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("com.jd.mrd.jdhelp.login.app.permissions"));
                }
                // The refresh flag and spinner are not cleared on this path; this fragment is
                // passed as the update callback, and onCheckUpdate clears them.
                new UpdateUtils(mActivity,this,true).startUpdateCheck(false);
                return;
            }
            refreshLayout.setRefreshing(false);
            isRequesting = false;
        }
    }

    @Override
    public void onFailureCallBack(String errorCode, String errorInfo) {
        super.onFailureCallBack(errorCode, errorInfo);
        // Ends the refresh so that a later pull can send a new request.
        refreshLayout.setRefreshing(false);
        isRequesting = false;
    }

    @Override
    public void onError(NetworkError error, String loadMethod, String publicMethod) {
        super.onError(error, loadMethod, publicMethod);
        // Same cleanup as for a failure response.
        refreshLayout.setRefreshing(false);
        isRequesting = false;
    }

    @Override
    public void onCheckUpdate() {
        refreshLayout.setRefreshing(false);
        isRequesting = false;
        // Acts only after a refresh returned a non-empty id. It returns early when menuBeans is
        // null or empty. Otherwise it records the user name and the id, joined by a full-width
        // colon, as the last login user id.
        if (!TextUtils.isEmpty(upgradeAuthorityId)){
            try {
                Bundle bundle = new Bundle();
                if (null == menuBeans || menuBeans.size() == 0) {//未安装
                    return;
                } else{//已安装
                    bundle.putSparseParcelableArray("menuArray", menuBeans);
                }
                LoginKit.setLastLoginUserId(CommonBase.getAppUsername()+"："+upgradeAuthorityId);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示对应某一个菜单的Fragment
     */
    private void showMenuFragment(int index) {
        // An index past the end, or a null slot, is ignored, and currentIndex stays unchanged. For
        // example, index 2 with two fragments does nothing.
        if (index >= menuFragments.size() || null == menuFragments.get(index)) {
            return;
        }
        // An attached fragment is only shown. Otherwise it is added with its simple class name as
        // tag, the tag addMenuFragments looks up after a restore.
        if (menuFragments.get(index).isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // The previous fragment is hidden only when it is a different slot that holds a
            // fragment.
            if (currentIndex != index && null != menuFragments.get(currentIndex)) {
                transaction.hide(menuFragments.get(currentIndex));
            }
            // The placeholder this install state could have shown is hidden, so only the menu
            // fragment stays visible.
            if (MenuConstans.isInstallPermissions()) {
                if (null != hintFragment && hintFragment.isAdded() && !hintFragment.isHidden()) {
                    transaction.hide(hintFragment);
                }
            } else {
                if (null != emptyFragment && emptyFragment.isAdded() && !emptyFragment.isHidden()) {
                    transaction.hide(emptyFragment);
                }
            }
            transaction.show(menuFragments.get(index)).commitAllowingStateLoss();
            // Running the transaction at once makes isAdded and isHidden reflect it before the
            // next call checks them.
            getChildFragmentManager().executePendingTransactions();
        } else {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (currentIndex != index && null != menuFragments.get(currentIndex)) {
                transaction.hide(menuFragments.get(currentIndex));
            }
            if (MenuConstans.isInstallPermissions()) {
                if (null != hintFragment && hintFragment.isAdded() && !hintFragment.isHidden()) {
                    transaction.hide(hintFragment);
                }
            } else {
                if (null != emptyFragment && emptyFragment.isAdded() && !emptyFragment.isHidden()) {
                    transaction.hide(emptyFragment);
                }
            }
            transaction.add(R.id.woker_content_layout, menuFragments.get(index), menuFragments.get(index).getClass().getSimpleName()).commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        }
        // Updated on both paths, so the next switch hides this fragment.
        currentIndex = index;
    }

    /**
     * 根据appId 切换到相应角色
     */
    public void switchToAppId(String nBanner) {
        // For example, "A&&x" selects the role whose appId is "A". The full string goes along in
        // the broadcast, so the role-switch receiver can pass it to that fragment's noticeAfter.
        // The first match wins; with no match, nothing is stored or sent.
        String[] strings = nBanner.split("&&");
        if (strings.length > 0) {
            String appId = strings[0];
            if (!TextUtils.isEmpty(appId)) {
                List<MenuBean> menuBeans = CommonBase.getMenuInfo();
                for (int i = 0; null != menuBeans && i < menuBeans.size(); i++) {
                    if (appId.equals(menuBeans.get(i).getAppId())) {
                        CommonBase.setRoleIndex(i);
                        Intent intent = new Intent("com.jd.mrd.jdhelp.switch.role");
                        intent.putExtra("where", nBanner);
                        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 登录广播接收器
     */
    class LoginBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context,
                              Intent intent) {
            if (intent != null) {
                if ("com.jd.mrd.jdhelp.login.app".equals(intent.getAction())) {
                    // Acts only for value 2. It chooses the hint or the empty placeholder by
                    // install permissions, hides the other one, and reuses the existing instances.
                    if (2 == MenuConstans.getLoginPermissions()) {
                        userNameLayout.setVisibility(View.INVISIBLE);
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        if (MenuConstans.isInstallPermissions()) {
                            refreshLayout.setEnabled(true);
                            if (null != hintFragment) {
                                if (null != emptyFragment && emptyFragment.isAdded() && !emptyFragment.isHidden()) {
                                    transaction.hide(emptyFragment);
                                }
                                // Adding is skipped once the activity is finishing; a placeholder
                                // already added but hidden is shown again instead.
                                if (!hintFragment.isAdded() && !mActivity.isFinishing()) {
                                    transaction.add(R.id.woker_content_layout, hintFragment, "hint").commitAllowingStateLoss();
                                    getChildFragmentManager().executePendingTransactions();
                                } else if (hintFragment.isHidden()) {
                                    transaction.show(hintFragment).commitAllowingStateLoss();
                                    getChildFragmentManager().executePendingTransactions();
                                }
                            }
                        } else {
                            refreshLayout.setEnabled(false);
                            if (null != emptyFragment) {
                                if (null != hintFragment && hintFragment.isAdded() && !hintFragment.isHidden()) {
                                    transaction.hide(hintFragment);
                                }
                                // Activity.isDestroyed exists only from API 17, so older devices
                                // check only isFinishing.
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                    if (!emptyFragment.isAdded() && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                                        transaction.add(R.id.woker_content_layout, emptyFragment, "empty").commitAllowingStateLoss();
                                        getChildFragmentManager().executePendingTransactions();
                                    } else if (emptyFragment.isHidden()) {
                                        transaction.show(emptyFragment).commitAllowingStateLoss();
                                        getChildFragmentManager().executePendingTransactions();
                                    }
                                } else {
                                    if (!emptyFragment.isAdded() && !mActivity.isFinishing()) {
                                        transaction.add(R.id.woker_content_layout, emptyFragment, "empty").commitAllowingStateLoss();
                                        getChildFragmentManager().executePendingTransactions();
                                    } else if (emptyFragment.isHidden()) {
                                        transaction.show(emptyFragment).commitAllowingStateLoss();
                                        getChildFragmentManager().executePendingTransactions();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //登录成功广播接收器
    class LogInSuccessBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context,
                              Intent intent) {
            if (intent != null) {
                if ("com.jd.mrd.jdhelp.login.app.permissions".equals(intent.getAction())) {
                    try {
                        // Builds fragments from the refreshed map or the stored list, and shows
                        // position 0, the role index onSuccessCallBack sets before broadcasting.
                        refreshLayout.setEnabled(false);
                        userNameLayout.setVisibility(View.VISIBLE);
                        addMenuFragments(null);
                        if (!menuFragments.isEmpty()) {
                            showMenuFragment(0);
                        }
                        if (null == CommonBase.getMenuInfo() || CommonBase.getMenuInfo().size() <= 1) {
                            roleSwitchHintTv.setVisibility(View.GONE);//当前用户只有一个角色，不需要切换角色
                        } else {
                            roleSwitchHintTv.setVisibility(View.VISIBLE);
                        }
                        try {
                            roleNameTv.setText(CommonBase.getMenuInfo().get(CommonBase.getRoleIndex() != -1 ? CommonBase.getRoleIndex() : 0).getMenu_name());
                            // GpsService starts only for value 4, and only if reading the role
                            // name did not throw first.
                            if (MenuConstans.getLoginPermissions() == 4) {
                                Intent serviceIntent = new Intent(mActivity, GpsService.class);
                                mActivity.startService(serviceIntent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        // Any failure while switching the layout is logged, so the broadcast
                        // cannot crash the app.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 退出登录广播接收器
     */
    class LogOutSuccessBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context,
                              Intent intent) {
            if (intent != null) {
                if ("com.jd.mrd.jdhelp.exit.app".equals(intent.getAction())) {//退出
                    refreshLayout.setEnabled(false);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    // Every attached menu fragment is removed in one transaction. Both lists are
                    // then cleared, so the next login rebuilds them from scratch; the placeholders
                    // are left as they are.
                    for (BaseMenuFragment fragment : menuFragments) {
                        if (null != fragment && fragment.isAdded()) {
                            transaction.remove(fragment);
                        }
                    }
                    transaction.commitAllowingStateLoss();
                    getChildFragmentManager().executePendingTransactions();
                    if (null != menuFragments) {
                        menuFragments.clear();
                    }
                    if (null != menuBeans) {
                        menuBeans.clear();
                    }
                    currentIndex = 0;
                }
            }
        }
    }

    class RoleSwitchBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context,
                              Intent intent) {
            if (null != intent) {
                if ("com.jd.mrd.jdhelp.switch.role".equals(intent.getAction())) {//切换角色
                    try {
                        // Reads the role index already stored by the sender, such as
                        // switchToAppId; -1 falls back to the first role's name.
                        roleNameTv.setText(CommonBase.getMenuInfo().get(CommonBase.getRoleIndex() == -1 ? 0 : CommonBase.getRoleIndex()).getMenu_name());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Hides the fragment at currentIndex and shows the one at the stored role
                    // index.
                    showMenuFragment(CommonBase.getRoleIndex());
                    String where = intent.getStringExtra("where");
                    if (!TextUtils.isEmpty(where)) {
                        try {
                            // The where string goes to the role fragment that is now showing; a
                            // null slot or a bad index throws, and the exception is caught and
                            // logged.
                            menuFragments.get(CommonBase.getRoleIndex()).noticeAfter(where);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
