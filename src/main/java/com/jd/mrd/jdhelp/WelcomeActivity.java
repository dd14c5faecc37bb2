/*
 * Splash screen that decides where the user goes after launch. initData sets up the exit handler,
 * statistics and environment flags, then checkNetwork either shows a no-network dialog or plays
 * the logo animation. When the animation ends, the privacy page, an update check or
 * routeAfterWelcome runs next. Routing opens the login screen, replays the saved login through
 * LoginUtils, or uses account extras from the launching intent; the last two request authority,
 * and its response builds the menus. The MenuConstans login permission is shared state that
 * onCheckUpdate reads to pick the next screen: 1 by default, 2 after login, 4 once menus are
 * saved.
 */
package com.jd.mrd.jdhelp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.Interface.ICheckUpdateCallBack;
import com.jd.mrd.jdhelp.base.bean.AuthorityVO;
import com.jd.mrd.jdhelp.base.bean.SubAuthorityVO;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.BaseSendRequestControl;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.NetUtils;
import com.jd.mrd.jdhelp.base.util.UpdateUtils;
import com.jd.mrd.jdhelp.base.view.DialogNetwork;
import com.jd.mrd.menu.activity.LoginNewActivity;
import com.jd.mrd.menu.activity.MenuBaseNewActivity;
import com.jd.mrd.menu.utils.CheckAuthotiryUtil;
import com.jd.mrd.menu.utils.MenuConstans;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.privacypolicy.AbbreviatedPrivacyActivity;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 欢迎界面
 *
 */
public class WelcomeActivity extends BaseActivity implements ICheckUpdateCallBack,
        LoginUtils.IProjectLoginCallBack {

    /**
     * app名称
     */
    private ImageView appNameView;

    /**
     * 新菜单接口的权限BEAN
     */
    private AuthorityVO authority;

    /**
     * 权限升级时添加的权限id
     */
    private String upgradeAuthorityId;

    private Handler handler;

    /**
     * 是否已登录
     */
    private boolean loggedIn = CommonBase.getAutoLogin();

    /**
     * Menus built from the authority response. It stays null until onSuccessCallBack gets an
     * upgrade id with a non-zero digit, and onCheckUpdate reads it only when the login permission
     * is not 1.
     */
    private SparseArray<MenuBean> menuArray = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.jdhelp_activity_welcome);
        // initView must run before initData, because initData can start the animation on
        // appNameView through checkNetwork.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        appNameView = (ImageView) findViewById(R.id.img_appname);// 开场动画
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Built before checkNetwork, because the no-network dialog is given this handler; a
        // message whose what equals Integer.MAX_VALUE finishes the activity and ends the process.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == Integer.MAX_VALUE) {
                    finish();
                    System.exit(0);
                }
            }
        };
        // 初始化腾讯统计
        initStatService();
        // 检测网络(当无网络时弹出设置网络窗口)
        checkNetwork();

        // The selector is the constant 2, so only case 2 runs, and it sets both the beta and alpha
        // flags to false before isTestEnvironment is read below.
        switch (2) {
            case 0:
                CommonBase.setAlphaEnvironment(true);
                break;
            case 1:
                CommonBase.setBetaEnvironment(true);
                CommonBase.setAlphaEnvironment(false);
                break;
            case 2:
                CommonBase.setBetaEnvironment(false);
                CommonBase.setAlphaEnvironment(false);
                break;
            default:
                break;
        }
        // The login environment is 1 for test and 0 otherwise, decided from the flags the switch
        // above has just set.
        if (CommonBase.isTestEnvironment()) {
            LoginUtils.loginEnvironment = 1;
        } else {
            LoginUtils.loginEnvironment = 0;
        }
        // 默认登录类型
        MenuConstans.setLoginPermissions(1);
        // 默认非安装失败岗位
        MenuConstans.setInstallPermissions(false);
    }

    /**
     * 检测网络(当无网络时弹出设置网络窗口)
     */
    private void checkNetwork() {
        // All later routing starts when the animation ends, so without a network neither the
        // animation nor that routing is started here.
        if (NetUtils.isNetworkAvailable()) {
            startWelcomeAnimation();
        } else {
            DialogNetwork dialogNetwork = new DialogNetwork(this, R.style.dialog_style, handler);
            Window window = dialogNetwork.getWindow();
            // A new LayoutParams replaces the dialog window's attributes, with only its gravity
            // set to center.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            dialogNetwork.setCanceledOnTouchOutside(true);// 触摸对话窗口之外，关闭对话窗口
            dialogNetwork.show();
        }
    }

    /**
     * 初始化腾讯统计功能
     */
    private void initStatService() {
        // 测试环境下关闭统计
        StatConfig.setEnableStatService(!CommonBase.isTestEnvironment());
        // Debug output and automatic exception capture are off, and reports are sent under the
        // APP_LAUNCH strategy.
        StatConfig.setDebugEnable(false);
        StatConfig.setAutoExceptionCaught(false);
        StatConfig.setStatSendStrategy(StatReportStrategy.APP_LAUNCH);
        // A failure to start the statistics service is caught and dropped, so the splash continues
        // without it.
        try {
            // 启动统计服务
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.3.1");
        } catch (MtaSDkException ignore) {
        }
    }

    private void startWelcomeAnimation() {
        // 开场动画
        Animation animation = AnimationUtils.loadAnimation(WelcomeActivity.this,
                R.anim.welcome_appname);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // When isPrivacyPolicyAccepted() returns true, the brief privacy page opens and
                // routing stops here; what happens next depends on onActivityResult.
                if (MenuConstans.isPrivacyPolicyAccepted()) {
                    // 展示隐私政策
                    AbbreviatedPrivacyActivity.launch(
                            WelcomeActivity.this, "privacypolicy/html/brief.html");
                    return;
                }
                // When the stored authority id equals this fixed string, an update check runs
                // first. initData left the login permission at 1, so onCheckUpdate then calls
                // routeAfterWelcome, where the else branch goes directly.
                if ("00000000000000001".equals(CommonBase.getAuthorityId())) {
                    UpdateUtils updateUtils = new UpdateUtils(WelcomeActivity.this,
                            WelcomeActivity.this, true);
                    updateUtils.startUpdateCheck(false);
                } else {
                    // 进入登陆流程
                    routeAfterWelcome();
                }
            }
        });
        appNameView.startAnimation(animation);
    }

    //判断是否携带账号信息跳转过来
    private void routeAfterWelcome() {
        // Three cases are tried in order: intent extras with a non-empty jdAccount, no saved
        // login, or a saved login replayed by LoginUtils.checkLogin, which answers through the
        // login callbacks below.
        Bundle extras = getIntent().getExtras();
        if (extras != null && !TextUtils.isEmpty(extras.getString("jdAccount"))) {
            HashMap<String, String> stringStringHashMap1 = new HashMap<String, String>();
            try {
                // The pin is URL-encoded for the login params but stored raw in CommonBase. UTF-8
                // is supported by every Java runtime, so the catch is not reached; a failure would
                // only leave the pin key out of the map.
                stringStringHashMap1.put("pin", URLEncoder.encode(extras.getString("pin"), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            stringStringHashMap1.put("wsKey", extras.getString("tgt"));
            BaseConstants.setLoginParams(stringStringHashMap1);
            CommonBase.setPin(extras.getString("pin"));
            // Hyphens are stripped from sid to form the uuid, e.g. "ab-12-cd" becomes "ab12cd".
            CommonBase.setUuid(extras.getString("sid").replace("-", ""));
            CommonBase.setJdAccount(extras.getString("jdAccount"));
            // The authority response comes back to onSuccessCallBack, which matches it by method
            // name.
            BaseSendRequestControl.requestAuthority(CommonBase.getAppUsername(), WelcomeActivity.this, WelcomeActivity.this, false);
        } else if (!loggedIn) { //没有登录状态,则执行登录
            // With no saved login, the login screen replaces the splash; finish removes the splash
            // from the back stack, so back does not return here.
            startActivity(new Intent(this, LoginNewActivity.class));
            finish();
        } else { //有登录状态,则使用已保存的登录信息
            LoginUtils.checkLogin(LoginUtils.getLoginHelper(this.getApplication()), this);
        }
    }

    @Override
    public void onLoginSuccess() {
        // Marks the user as logged in (permission 2) and turns on auto login. It then builds the
        // same pin and wsKey params as the intent path, with wsKey taken from the helper's A2,
        // before requesting authority.
        MenuConstans.setLoginPermissions(2);
        CommonBase.setAutoLogin(true);
        MenuConstans.setInstallPermissions(false);
        HashMap<String, String> stringStringHashMap = new HashMap<String, String>();
        try {
            stringStringHashMap.put("pin", URLEncoder.encode(LoginUtils
                    .getLoginHelper(this.getApplication()).getPin(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        stringStringHashMap.put("wsKey", LoginUtils.getLoginHelper(this.getApplication())
                .getA2());
        BaseConstants.setLoginParams(stringStringHashMap);
        CommonBase.setPin(LoginUtils.getLoginHelper(this.getApplication())
                .getPin());
        CommonBase.setUuid(LoginUtils.getLoginHelper(this.getApplication())
                .getClientInfo().getUuid()
                .replace("-", ""));
        BaseSendRequestControl.requestAuthority(CommonBase.getAppUsername(), this, this, false);
    }

    @Override
    public void onLoginFailed(String pin) {
        // The failure, cancel and exception callbacks act alike: auto login is cleared and the
        // login screen replaces this one.
        CommonBase.setAutoLogin(false);
        startActivity(new Intent(this, LoginNewActivity.class));
        finish();
    }

    @Override
    public void onLoginCancelled(String pin) {
        CommonBase.setAutoLogin(false);
        startActivity(new Intent(this, LoginNewActivity.class));
        finish();
    }

    @Override
    public void onLoginException(String pin, String error) {
        CommonBase.setAutoLogin(false);
        startActivity(new Intent(this, LoginNewActivity.class));
        finish();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void onSuccessCallBack(T resultObject, String methodName) {
        super.onSuccessCallBack(resultObject, methodName);
        // Only the authority response is handled here, and methodName is matched by its suffix.
        if (methodName.endsWith("getAuthorityByAccountCodeNew")) {
            authority = (AuthorityVO) resultObject;
            upgradeAuthorityId = authority.getUpgradeAuthorityId();
            String upgradeAuthorityId1 = "";
            // Builds a string of zeros as long as the upgrade id. For example, "0000" equals it
            // and counts as no permission, while "0010" does not.
            for (int i = 0; upgradeAuthorityId != null && i < upgradeAuthorityId.length(); i++) {
                upgradeAuthorityId1 += "0";
            }
            if (TextUtils.isEmpty(upgradeAuthorityId)
                    || upgradeAuthorityId1.equals(upgradeAuthorityId)) {
                // 权限id为空或全为0，则表示无权限，重新跳转到登陆界面
                // 安装失败岗位则做标记
                if ("ROLE_CODE_INSTALL_FAIL".equals(getRoleCode(authority))) {
                    // getRoleCode returns this marker when any sub-authority has code 201; the
                    // flag is set before the login screen opens.
                    MenuConstans.setInstallPermissions(true);
                }
                startActivity(new Intent(this, LoginNewActivity.class));
                finish();
            } else {
                // The id is stored only when it contains a non-zero digit.
                CommonBase.setAuthorityId(upgradeAuthorityId);
                if (authority != null) {
                    menuArray = CheckAuthotiryUtil.buildMenus(MyJSONUtil.toJSONString(authority));
                    // With no menus, permission 2 is set and an update check runs; onCheckUpdate
                    // then finds menuArray.size() == 0 and opens the login screen.
                    if (menuArray.size() == 0) {
                        MenuConstans.setLoginPermissions(2);
                        UpdateUtils updateUtils = new UpdateUtils(this, this, true);
                        updateUtils.startUpdateCheck(false);
                        return;
                    }

                    List<MenuBean> menuList = new ArrayList<>();
                    // SparseArray keeps its keys in ascending order, so the saved list follows key
                    // order; with keys 3 and 1, the menu for key 1 is saved first.
                    for (int i = 0; i < menuArray.size(); i++) {
                        int key = menuArray.keyAt(i);
                        menuList.add(menuArray.get(key));
                    }
                    // 保存菜单
                    CommonBase.setMenuInfo(menuList);
                    // Role index 0 and permission 4 record that menus were saved; onCheckUpdate
                    // takes its menu branch for any permission other than 1.
                    CommonBase.setRoleIndex(0);
                    MenuConstans.setLoginPermissions(4);
                }

                // 检测更新
                UpdateUtils updateUtils = new UpdateUtils(this, this, true);
                // Every id with a non-zero digit ends in this update check, and its callback
                // onCheckUpdate opens the next screen.
                updateUtils.startUpdateCheck(false);
            }
        }
    }

    /**
     * Returns the install-fail marker when any sub-authority has code 201, and otherwise a fixed
     * message string that never equals the marker; a null or empty list also gives the message.
     */
    private String getRoleCode(AuthorityVO authority) {
        if (authority != null && authority.getSubAuthorityList() != null
                && !authority.getSubAuthorityList().isEmpty()) {
            for (SubAuthorityVO subAuthorityVO : authority.getSubAuthorityList()) {
                // 安装失败岗位
                if (subAuthorityVO.getCode() == 201) {
                    return "ROLE_CODE_INSTALL_FAIL";
                }
            }
        }
        return "该账户没有权限";
    }

    @Override
    public void onCheckUpdate() {
        // A value of 1 means neither login nor authority has completed, so routing starts over;
        // any other value means authority was requested.
        int loginPermission = MenuConstans.getLoginPermissions();
        if (loginPermission == 1) {
            routeAfterWelcome();
        } else {
            if (TextUtils.isEmpty(upgradeAuthorityId) || menuArray.size() == 0) {
                startActivity(new Intent(this, LoginNewActivity.class));
                finish();
            } else {
                MenuBean menuBean = null;
                boolean hasRead = false;
                for (int i = 0; i < menuArray.size(); i++) {
                    // This scan calls get(i), which looks up by key for keys 0 to size-1. It stops
                    // at the first menu that has a showOther handler, which then shows its own
                    // view instead of opening the menu screen.
                    if (menuArray.get(i) != null && menuArray.get(i).getShowOther() != null) {
                        hasRead = true;
                        menuBean = menuArray.get(i);
                        break;
                    }
                }

                if (hasRead && menuBean != null) {
                    menuBean.getShowOther().showOtherView();
                } else {
                    try {
                        // The fallback scan goes by position with valueAt and removes the first
                        // handler it finds. When authority is set, the menus and the launching
                        // intent's where extra are then passed to MenuBaseNewActivity.
                        for (int i = 0; i < menuArray.size(); i++) {
                            if (menuArray.valueAt(i) != null
                                    && menuArray.valueAt(i).getShowOther() != null) {
                                menuArray.valueAt(i).setShowOther(null);
                                break;
                            }
                        }
                        Bundle bundle = new Bundle();
                        if (authority != null) {
                            bundle.putString("where", getIntent().getStringExtra("where"));
                            bundle.putSparseParcelableArray("menuArray", menuArray);
                        }
                        Intent intent = new Intent(this, MenuBaseNewActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onFailureCallBack(String errorCode, String errorMessage) {
        // A failed authority request, like a network error below, sends the user to the login
        // screen.
        startActivity(new Intent(this, LoginNewActivity.class));
        finish();
    }

    @Override
    public void onError(NetworkError error, String methodName, String errorMessage) {
        startActivity(new Intent(this, LoginNewActivity.class));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10000 is handled. RESULT_OK records acceptance and opens login; any
        // other result closes the splash and exits the micro application context.
        if (requestCode == 10000) {
            if (resultCode == Activity.RESULT_OK) {
                MenuConstans.acceptPrivacyPolicy();
                startActivity(new Intent(WelcomeActivity.this, LoginNewActivity.class));
                finish();
            } else {
                finish();
                mApp.getMicroApplicationContext().exit();
            }
        }
    }

    @Override
    public void setListener() {
    }
}
