/*
 * Builds the "me" page: a header with the user name, icon and star rows, a ListView of menu items
 * with a logout footer, and the app version text. The list `meBeans` is shared with
 * `MenuMeAdapter` and is filled in a fixed order. Role items loaded through reflection for the
 * selected role come first, then the fixed items from `buildMeItems`, then the switch-role entry
 * when there is more than one role. `onActivityCreated` runs `initView`, `initData` and
 * `setListener` in that order. Five local broadcast receivers, registered in `initData` and
 * unregistered in `onDestroy`, later rebuild or trim that list and notify the adapter.
 */
package com.jd.mrd.menu.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.common.util.PackageUtil;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.Interface.ICheckUpdateCallBack;
import com.jd.mrd.jdhelp.base.Interface.IMeInfo;
import com.jd.mrd.jdhelp.base.MenuRout;
import com.jd.mrd.jdhelp.base.menu.Interface.IMenuMeOnclickItem;
import com.jd.mrd.jdhelp.base.menu.adapter.MenuMeAdapter;
import com.jd.mrd.jdhelp.base.menu.bean.MeBean;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.UpdateUtils;
import com.jd.mrd.jdhelp.base.view.Dialog_Confirm;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.menu.R;
import com.jd.mrd.menu.activity.AboutActivity;
import com.jd.mrd.menu.activity.LoginNewActivity;
import com.jd.mrd.menu.activity.NewHomePageWebView;
import com.jd.mrd.menu.utils.MenuConstans;
import com.jd.mrd.menu.utils.RoleSwitchView;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.norlenia.heaven.signsdk.ApiUtils;
import com.tencent.stat.StatService;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import jd.mrd.androidfeedback.activity.FeedbackWebActivity;
import jd.mrd.androidfeedback.bean.JDLogisticsFeedbackBean;
import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * Serves as the update-check callback: `Updata` passes this fragment to `UpdateUtils`, and
 * `onCheckUpdate` shows a dialog saying the app is already on the latest version.
 */
public class MenuBaseMeFragment extends BaseFragment implements ICheckUpdateCallBack{
    /**
     * Set in `onCreateView`; every `findViewById` in `initView` except the logout button reads
     * from it, so `onCreateView` must run before `initView`.
     */
    private View  rootView;
    /**
     * Inflated separately and added as the list footer; it holds the logout button, and its
     * visibility follows the login state (shown at permission level 2 or more).
     */
    private View footView;
    //列表数据
    private List<com.jd.mrd.jdhelp.base.menu.bean.MeBean> meBeans = new ArrayList<>();
    //游客头像
    private ImageView userLoginIv;
    //用户名称昵称默认游客登录
    private TextView userNameTv;
    //注销登陆
    private TextView loginOutBtn;
    //界面中间显示listview
    private ListView  contentList;
    //星级显示布局
    private LinearLayout userStarLayout;
    //一、二星时显示的布局
    private LinearLayout userStarWhileLayout;
    // 版本号
    private TextView appVersionTv;
    //适配器
    private MenuMeAdapter adapter;
    //动态加载User信息
    private IMeInfo meInfo;

    /**
     * The receivers are built at construction, so the instances registered in `initData` are the
     * same ones `onDestroy` unregisters.
     */
    private LogInSuccessBroadcastReceiver logInSuccessReceiver = new LogInSuccessBroadcastReceiver();
    private LogOutSuccessBroadcastReceiver logOutSuccessReceiver = new LogOutSuccessBroadcastReceiver();
    private RoleSwitchBroadcastReceiver roleSwitchReceiver = new RoleSwitchBroadcastReceiver();
    private LoginBroadcastReceiver loginReceiver = new LoginBroadcastReceiver();
    private UpdateMeBroadcastReceiver updateMeReceiver = new UpdateMeBroadcastReceiver();
    /**
     * Created once by `initSwitchRoleItem`; the login-success and role-switch receivers add this
     * same instance back after clearing the list, so its click handler is kept.
     */
    private MeBean switchRoleBean;
    /**
     * Holds the role items currently in `meBeans`, so logout can remove just those and leave the
     * fixed items in place.
     */
    private List<MeBean> appMeBeans = new ArrayList<>();
    /**
     * Bound to the looper of the thread that builds the fragment; `onCheckUpdate` posts through it
     * and also passes it to `Dialog_Confirm`.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.base_me_menu_fragment,container,false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: `initData` writes into views that `initView` looks up, and `setListener`
        // needs `userLoginIv` and `loginOutBtn` to be non-null.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflated without a parent, so `loginOutBtn` must be looked up in this view rather than
        // in `rootView`.
        footView = LayoutInflater.from(mActivity).inflate(R.layout.base_menu_me_foot_item, null);
        userLoginIv = (ImageView) rootView.findViewById(R.id.user_login_iv);
        contentList = (ListView) rootView.findViewById(R.id.content_list);
        loginOutBtn = (TextView) footView.findViewById(R.id.login_out_btn);
        userNameTv = (TextView) rootView.findViewById(R.id.user_name_tv);
        userStarLayout = (LinearLayout) rootView.findViewById(R.id.user_star_layout);
        userStarWhileLayout = (LinearLayout) rootView.findViewById(R.id.user_star_while_layout);
        appVersionTv= (TextView) rootView.findViewById(R.id.app_version_tv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化注册广播
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(loginReceiver,new IntentFilter("com.jd.mrd.jdhelp.login.app"));
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(logInSuccessReceiver, new IntentFilter("com.jd.mrd.jdhelp.login.app.permissions"));
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(logOutSuccessReceiver, new IntentFilter("com.jd.mrd.jdhelp.exit.app"));
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(roleSwitchReceiver, new IntentFilter("com.jd.mrd.jdhelp.switch.role"));
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(updateMeReceiver, new IntentFilter("com.jd.mrd.jdhelp.update.me"));
        // A permission level of 2 or more counts as logged in here, in `onClick` and for the
        // footer; below that the name text keeps its layout default.
        if(MenuConstans.getLoginPermissions() >= 2){
            userNameTv.setText(CommonBase.getUserName());
            userNameTv.getPaint().setFakeBoldText(true);
        }

        //城配
        if(MenuConstans.getLoginPermissions() == 4){
            // A role index of -1 means no role is chosen, so the first role is used; for example,
            // an index of -1 gives `roleCk` 0, while an index of 2 gives 2.
            int roleCk = CommonBase.getRoleIndex() == -1 ? 0 : CommonBase.getRoleIndex();
            // The `appId` of the chosen role selects the class that supplies the role items and
            // star level, through `loadMeBeans`.
            List<com.jd.mrd.jdhelp.base.menu.bean.MeBean> list = loadMeBeans(((MenuBean) CommonBase.getRoleList().get(roleCk)).getAppId());
            if( list != null && !list.isEmpty() ){
                appMeBeans.addAll(list);
            }
            // Role items are added before the fixed items so they appear at the top of the list.
            if(appMeBeans != null && !appMeBeans.isEmpty()){
                meBeans.addAll(appMeBeans);
            }
        }

        meBeans.addAll(buildMeItems());

        // Must run before the check below, which adds `switchRoleBean` and sets its text.
        initSwitchRoleItem();
        // The switch-role entry appears only with two or more roles; its side text shows the
        // current role name, or is empty when the index is negative.
        if (CommonBase.getRoleList() != null&& CommonBase.getRoleList().size() > 1) {
            meBeans.add(switchRoleBean);
            if (CommonBase.getRoleIndex() >= 0) {
                switchRoleBean.setText_other(((MenuBean) CommonBase.getRoleList().get(CommonBase.getRoleIndex())).getMenu_name());
            } else {
                switchRoleBean.setText_other("");
            }
        }

        // The version name fills the argument of a formatted string resource, and a literal label
        // is then put in front of the result.
        String versionName = PackageUtil.getVersionName(mActivity);
        String currentVersion = getResources().getString(R.string.pg_more_help_lb_version, versionName);
        appVersionTv.setText("当前版本" + currentVersion);
        adapter = new MenuMeAdapter(meBeans,mActivity);
        // The footer is added before `setAdapter`; on Android versions before 4.4, `ListView`
        // accepts footers only before an adapter is set.
        contentList.addFooterView(footView);
        contentList.setAdapter(adapter);
        if (2 <= MenuConstans.getLoginPermissions()) {
            footView.setVisibility(View.VISIBLE);
        } else {
            footView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        // Both clicks go to this fragment's `onClick`, which tells them apart by view identity.
        userLoginIv.setOnClickListener(this);
        loginOutBtn.setOnClickListener(this);
    }

    /**
     * Shows the star rows for a level. Levels 1 and 2 show only `userStarWhileLayout`. Levels 3 to
     * 5 show `userStarLayout` with its first `starLevel` children; for example, level 4 makes
     * children 0 to 3 visible. Any other value, such as the 0 used after logout or a failed load,
     * leaves both rows hidden. Levels 3 to 5 need at least that many children in `userStarLayout`.
     */
    private void updateStarLevel(int starLevel){

        // Hiding every child first keeps a lower level from showing leftover stars; for example,
        // going from 5 to 3 hides stars 4 and 5.
        for( int i = 0; i < userStarLayout.getChildCount(); i++ ){
            userStarLayout.getChildAt(i).setVisibility(View.GONE);
        }
        userStarWhileLayout.setVisibility(View.GONE);
        userStarLayout.setVisibility(View.GONE);
        switch (starLevel){
            case 1:
                userStarWhileLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                userStarWhileLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                userStarLayout.setVisibility(View.VISIBLE);
                for( int i = 0; i < starLevel; i++ ){
                    userStarLayout.getChildAt(i).setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                userStarLayout.setVisibility(View.VISIBLE);
                for( int i = 0; i < starLevel; i++ ){
                    userStarLayout.getChildAt(i).setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                userStarLayout.setVisibility(View.VISIBLE);
                for( int i = 0; i < starLevel; i++ ){
                    userStarLayout.getChildAt(i).setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Sets `meInfo` and the star row as side effects and returns the role's items, or null. Every
     * caller treats null or an empty list as "no role items".
     */
    private List<MeBean> loadMeBeans(String appId){
        // An empty `appId` returns before touching `meInfo` or the stars, so both keep whatever
        // the previous load set.
        if(TextUtils.isEmpty(appId)){
            return null;
        }

        try {
            // The class named by the route's me path is created by reflection through its
            // no-argument constructor and cast to IMeInfo. Any failure, such as an unknown class,
            // a failed cast or an exception inside getMeInfo, is logged and null is returned.
            // In that case meInfo is cleared and the star row is hidden.
            Class<?> clazz = Class.forName(MenuRout.getRoute(appId).getMePath());
            meInfo =  (IMeInfo) clazz.newInstance();
            updateStarLevel(meInfo.getMeStar());
            return meInfo.getMeInfo(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
            meInfo = null;
            updateStarLevel(0);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // When logged in, an icon tap goes to the loaded `meInfo` and does nothing if none is
        // loaded; otherwise it opens the login screen.
        if(v == userLoginIv){
            if(MenuConstans.getLoginPermissions() >= 2){
                if(meInfo != null){
                    meInfo.meIconOnClick(mActivity);
                }
            }else{
                startActivity(new Intent(mActivity,LoginNewActivity.class));
            }
        }else if(v == loginOutBtn){
            // The footer button reuses the same logout handler used by menu items, with this
            // fragment's activity.
            new LogOut().onItemClick(mActivity);
        }
    }
    //初始化切换权限Item
    public void initSwitchRoleItem() {
        // Each call makes a new bean; the receivers add whichever instance the field holds at that
        // time.
        switchRoleBean = new MeBean();
        switchRoleBean.setIcon_id(R.drawable.menu_changeuser_icon);
        switchRoleBean.setText("切换角色");
        switchRoleBean.setIMenuMeOnclickItem(new SwitchPermissions());
    }

    @Override
    public void onDestroy() {
        // Unregisters all five receivers registered in `initData`, one for one, so none outlives
        // the fragment.
        super.onDestroy();
        //解除广播
        if (logInSuccessReceiver != null) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(logInSuccessReceiver);
        }
        if (logOutSuccessReceiver != null) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(logOutSuccessReceiver);
        }
        if (roleSwitchReceiver != null) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(roleSwitchReceiver);
        }
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(loginReceiver);
        }
        if (updateMeReceiver != null) {
            LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(updateMeReceiver);
        }
    }
    /**
     * Returns a new list of new beans on each call, so the receivers can clear `meBeans` and call
     * this again without duplicating entries. The order is feedback, about, update check, with the
     * signature item put in front when its flag is set.
     */
    private List<com.jd.mrd.jdhelp.base.menu.bean.MeBean> buildMeItems() {

        List<com.jd.mrd.jdhelp.base.menu.bean.MeBean> meList = new ArrayList<>();




        // 意见反馈
        final com.jd.mrd.jdhelp.base.menu.bean.MeBean feedbackMeBean = new com.jd.mrd.jdhelp.base.menu.bean.MeBean();
        feedbackMeBean.setIcon_id(R.drawable.menu_me_feedback_icon);
        feedbackMeBean.setText("意见反馈");
        feedbackMeBean.setIMenuMeOnclickItem(new Feedback());
        meList.add(feedbackMeBean);

        //关于我们
        final com.jd.mrd.jdhelp.base.menu.bean.MeBean aboutUsMeBean = new com.jd.mrd.jdhelp.base.menu.bean.MeBean();
        aboutUsMeBean.setIcon_id(R.drawable.menu_me_abount);
        aboutUsMeBean.setText("关于我们");
        aboutUsMeBean.setIMenuMeOnclickItem(new About());
        meList.add(aboutUsMeBean);

        // 检查升级
        final com.jd.mrd.jdhelp.base.menu.bean.MeBean updateMeBean2 = new com.jd.mrd.jdhelp.base.menu.bean.MeBean();
        updateMeBean2.setIcon_id(R.drawable.menu_me_updata_icon);
        updateMeBean2.setText("检查更新");
        updateMeBean2.setIMenuMeOnclickItem(new Updata());
        meList.add(updateMeBean2);

        // 签名上传，第9位权限标志为1时置顶显示
        String cacheKey = CommonBase.getAuthorityId();
        // Takes the ninth character (index 8); the authority id must be non-null and at least nine
        // characters long, or `substring` throws. For example, an id whose ninth character is "1"
        // adds the item.
        cacheKey = cacheKey.substring(8, 9);
        if (cacheKey.equals("1")) {
            final com.jd.mrd.jdhelp.base.menu.bean.MeBean signalMeBean2 = new com.jd.mrd.jdhelp.base.menu.bean.MeBean();
            signalMeBean2.setIcon_id(R.drawable.menu_me_feedback_icon);
            signalMeBean2.setText("签名上传");
            signalMeBean2.setIMenuMeOnclickItem(new Signature());
            // Index 0 puts the signature item above feedback.
            meList.add(0, signalMeBean2);
        }
        return meList;
    }

    /**
     * Does nothing unless the user is logged in and has two or more roles. At permission level 4
     * it first records an analytics event, then shows the role switcher over the fragment's
     * activity, not the passed activity.
     */
    class SwitchPermissions implements IMenuMeOnclickItem{
        @Override
        public void onItemClick(Activity activity) {
            if(MenuConstans.getLoginPermissions() >= 2){
                List<MenuBean> mbroleList = CommonBase.getRoleList();
                if (mbroleList != null && mbroleList.size() > 1) {
                    // 切换权限
                    if (MenuConstans.getLoginPermissions() == 4) {
                        StatService.trackCustomKVEvent(mActivity, "Operation_workbench_Switch_roles_login", null);
                    }
                    RoleSwitchView.getInstance().show(mActivity);
                }
            }

        }
    }

    //意见反馈
    class Feedback implements IMenuMeOnclickItem {
        @Override
        public void onItemClick(Activity activity) {
            // Permission level 4 opens the feedback activity with a bean carrying the login pin,
            // `A2` value and user name; other levels open a web view with a title and a URL.
            Intent feedBackIntent = new Intent();
            if (4 == MenuConstans.getLoginPermissions()) {
                JDLogisticsFeedbackBean feedbackBean = new JDLogisticsFeedbackBean(
                        "8167"
                        , LoginUtils.getLoginHelper(MrdApplication.getInstance()).getPin()
                        , LoginUtils.getLoginHelper(MrdApplication.getInstance()).getA2()
                        ,CommonBase.getUserName());
                // With a role index of -1, `get(-1)` throws; the exception is logged, and the bean
                // is sent without a role index.
                try{
                    feedbackBean.setCk_role_index(""+((MenuBean) CommonBase.getRoleList().get(CommonBase.getRoleIndex())).getRole_index());
                }catch (Exception ex){
                    ex.printStackTrace();
                }
                feedBackIntent.putExtra("feedback_bean", feedbackBean);
                feedBackIntent.setClass(mActivity, FeedbackWebActivity.class);
            } else {
                feedBackIntent.setClass(mActivity, NewHomePageWebView.class);
                feedBackIntent.putExtra("title", "意见反馈");
                feedBackIntent.putExtra("url", "https://feedback.example/portal/html/advice.html");
            }
            startActivity(feedBackIntent);
        }
    }

    //关于我们
    class About implements IMenuMeOnclickItem {
        @Override
        public void onItemClick(Activity activity) {
            // Unlike the other items, this one starts the activity from the activity passed in.
            activity.startActivity(new Intent(activity, AboutActivity.class));
        }
    }

    //检查升级
    class Updata implements IMenuMeOnclickItem{
        @Override
        public void onItemClick(Activity activity) {
            // Passes this fragment as the `ICheckUpdateCallBack`, which is how `onCheckUpdate` is
            // reached.
            UpdateUtils updateUtils = new UpdateUtils(mActivity, MenuBaseMeFragment.this, false);
            updateUtils.startUpdateCheck(true);
        }
    }

    /**
     * Builds a cookie of the form "ws_key=<A2>;pin=<encoded pin>" and a ticket JSON, then hands
     * them with fixed method constants to `ApiUtils.httpImage`. The `try` is needed because
     * `URLEncoder.encode` with a charset name declares a checked exception. Any exception ends the
     * click with no effect.
     */
    class Signature implements IMenuMeOnclickItem {
        @Override
        public void onItemClick(Activity activity) {
            try {
                // cookie获取->本地
                String cookie = "ws_key=" + LoginUtils.getLoginHelper(MrdApplication.getInstance()).getA2() + ";pin="
                        + URLEncoder.encode(LoginUtils.getLoginHelper(MrdApplication.getInstance()).getPin(), "utf-8");

                // token->本地
                String ticket_params = "{\"appid\":" + (int) LoginUtils.APP_ID
                        + ",\"ticket_type\":\"app\"}";

                // 签名生成具体相关数据
                String dnTemp = DeliveryFleetConstants.MRD_LOP_DN;
                String dn = dnTemp;// 获取dN(client key)
                String signstment = "{\"client\":\"android\"}";
                // The `appid` is cast to `int` so the JSON holds a whole number; for example, an
                // id of 123 gives `{"appid":123,"ticket_type":"app"}`. The pin is URL-encoded, so
                // "a b" becomes "a+b".
                ApiUtils.httpImage(MenuBaseMeFragment.this.getActivity(), cookie, ticket_params, dn,
                        signstment, DeliveryFleetConstants.METHOD_CHECKOCRRESULT,
                        DeliveryFleetConstants.METHOD_UPDATEDRIVERNAMEIMG, CommonBase.getSignatureParam(), "");
            } catch (Exception e) {
            }

        }

    }

    //登录成功广播
    class LogInSuccessBroadcastReceiver extends BroadcastReceiver {
        /**
         * Fully rebuilds the list for the new login: it clears both lists, then adds role items,
         * fixed items and the switch entry. It runs inside a `try`, so a failure part way through,
         * such as an empty role list, leaves `meBeans` partly filled, though the footer and
         * adapter refresh below still run.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "com.jd.mrd.jdhelp.login.app.permissions".equals(intent.getAction())) {
                userNameTv.setText(CommonBase.getUserName());
                meBeans.clear();
                appMeBeans.clear();

                try {
                    //登录账号我的模块
                    int roleCk = CommonBase.getRoleIndex() == -1 ? 0 : CommonBase.getRoleIndex();
                    List<com.jd.mrd.jdhelp.base.menu.bean.MeBean> list = loadMeBeans(((MenuBean) CommonBase.getRoleList().get(roleCk)).getAppId());
                    if( list != null && !list.isEmpty() ){
                        appMeBeans.addAll(list);
                    }
                    if(appMeBeans != null && !appMeBeans.isEmpty()){
                        meBeans.addAll(appMeBeans);
                    }

                    meBeans.addAll(buildMeItems());

                    if (CommonBase.getRoleList() != null && CommonBase.getRoleList().size() > 1) {
                        meBeans.add(switchRoleBean);
                        if (CommonBase.getRoleIndex() >= 0) {
                            com.jd.mrd.jdhelp.base.menu.bean.MenuBean menuBean = (MenuBean) CommonBase.getRoleList().get(CommonBase.getRoleIndex());
                            switchRoleBean.setText_other(menuBean.getMenu_name());
                        } else {
                            switchRoleBean.setText_other("");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs whether or not the rebuild succeeded, so the logout button appears on every
                // login-success broadcast.
                footView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    //退出登录广播
    class LogOutSuccessBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Does not rebuild the list: it removes only the role items, so the fixed items and
            // any switch-role entry stay. It also hides the stars and the footer.
            if (intent != null && "com.jd.mrd.jdhelp.exit.app".equals(intent.getAction())) {
                userNameTv.setText("登录");
                if(appMeBeans != null && !appMeBeans.isEmpty()){
                    meBeans.removeAll(appMeBeans);
                    appMeBeans.clear();
                }

                updateStarLevel(0);
                footView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    //切换角色广播
    class RoleSwitchBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same rebuild as login success, but with no `try` around it and no change to the
            // footer.
            if (intent != null && "com.jd.mrd.jdhelp.switch.role".equals(intent.getAction())) {
                // 重新生成meBeans
                meBeans.clear();
                appMeBeans.clear();
                //登录账号的角色Item
                int roleCk = CommonBase.getRoleIndex() == -1 ? 0 : CommonBase.getRoleIndex();
                List<com.jd.mrd.jdhelp.base.menu.bean.MeBean> list = loadMeBeans(((MenuBean) CommonBase.getRoleList().get(roleCk)).getAppId());
                if( list != null && !list.isEmpty() ){
                    appMeBeans.addAll(list);
                }
                if(appMeBeans != null && !appMeBeans.isEmpty()){
                    meBeans.addAll(appMeBeans);
                }
                meBeans.addAll(buildMeItems());

                if (CommonBase.getRoleList() != null
                        && CommonBase.getRoleList().size() > 1) {
                    meBeans.add(switchRoleBean);
                    if (CommonBase.getRoleIndex() >= 0) {
                        com.jd.mrd.jdhelp.base.menu.bean.MenuBean menuBean = (MenuBean) CommonBase
                                .getRoleList().get(CommonBase.getRoleIndex());
                        switchRoleBean.setText_other(menuBean.getMenu_name());
                    } else {
                        switchRoleBean.setText_other("");
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    //登录广播
    class LoginBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces the list with the fixed items only; role items and the switch entry are not
            // added, and `appMeBeans` is left unchanged.
            if (intent != null && "com.jd.mrd.jdhelp.login.app".equals(intent.getAction())) {
                userNameTv.setText(CommonBase.getUserName());

                meBeans.clear();
                meBeans.addAll(buildMeItems());
                footView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
    }

    // 更新me
    class UpdateMeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Returns early for a null intent or a different action, so only the update action
            // refreshes the page.
            if (intent == null || !"com.jd.mrd.jdhelp.update.me".equals(intent.getAction())) {
                return;
            }

            // Redraws the current items without reloading them, then re-reads the star level from
            // the `meInfo` already loaded, if any.
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }

            if(meInfo != null){
                updateStarLevel(meInfo.getMeStar());
            }
        }
    }

    //注销登陆
    class  LogOut implements IMenuMeOnclickItem{
        @Override
        public void onItemClick(Activity activity) {
            // Shows a confirm dialog; all logout work happens only in the confirm button's
            // listener, and the cancel button has no listener.
            mActivity.alert("提示", "是否要退出应用？",
                    "确定", new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Login state is reset before the exit broadcasts are sent, so
                            // receivers see the logged-out permission level.
                            CommonBase.setAutoLogin(false);
                            CommonBase.setAuthorityId("00000000000000001");
                            MenuConstans.setLoggedIn(false);
                            MenuConstans.setLoginPermissions(1);
                            Intent intent = new Intent();
                            intent.setAction("com.jd.mrd.jdhelp.exit.app");

                            // A global broadcast reaches receivers registered with a context,
                            // while the local one reaches `LocalBroadcastManager` receivers such
                            // as this fragment's logout receiver; both are needed to reach both
                            // kinds.
                            mActivity.sendBroadcast(intent);
                            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(new Intent("com.jd.mrd.jdhelp.exit.app"));
                            CommonBase.setRoleIndex(-1);
                            CommonBase.setInterfaceParam("");
                            CommonBase.setMenuInfo( new ArrayList<MenuBean>());
                            // Only `onSuccess` opens the login screen and finishes the host
                            // activity; on error or failure nothing happens, and the user stays on
                            // this page with local state already reset.
                            LoginUtils.getLoginHelper(MrdApplication.getInstance()).exitLogin(new OnCommonCallback() {
                                @Override
                                public void onSuccess() {
                                    Intent intent = new Intent(mActivity,LoginNewActivity.class);
                                    startActivity(intent);
                                    mActivity.finish();
                                }

                                @Override
                                public void onError(String s) {

                                }

                                @Override
                                public void onFail(FailResult failResult) {

                                }
                            });
                        }
                    }, "取消", null);
        }
    }

    @Override
    public void onCheckUpdate() {
        // Posting through `handler` builds the dialog on that handler's thread, whatever thread
        // reports the result.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // `isDestroyed` exists only from API 17, so older devices check only
                // `isFinishing`; for example, API 16 takes the else branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                        Dialog_Confirm dialog_confirm = new Dialog_Confirm(mActivity,
                                R.style.dialog_style, handler, "当前已是最新版本");
                        // `setAttributes` replaces the window attributes with a fresh set: the
                        // no-argument `LayoutParams` constructor makes width and height match the
                        // parent, and only the gravity is changed here.
                        Window dialogWindow = dialog_confirm.getWindow();
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.gravity = Gravity.CENTER;
                        dialogWindow.setAttributes(lp);
                        // A touch outside the dialog dismisses it.
                        dialog_confirm.setCanceledOnTouchOutside(true);
                        dialog_confirm.show();
                    }
                } else {
                    if (mActivity != null && !mActivity.isFinishing()) {

                        Dialog_Confirm dialog_confirm = new Dialog_Confirm(mActivity,
                                R.style.dialog_style, handler, "当前已是最新版本");
                        Window dialogWindow = dialog_confirm.getWindow();
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.gravity = Gravity.CENTER;
                        dialogWindow.setAttributes(lp);
                        dialog_confirm.setCanceledOnTouchOutside(true);
                        dialog_confirm.show();
                    }
                }
            }
        });

    }
}
