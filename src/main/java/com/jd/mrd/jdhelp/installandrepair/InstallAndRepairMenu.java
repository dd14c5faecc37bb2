/*
 * Builds the install-and-repair menu page on BaseMenuFragment. initData registers two broadcast
 * receivers and then starts several requests: a switch config that decides whether the 微联 entry is
 * shown, a config list whose key/value pairs are saved locally, a site request, and, when the
 * stored values fall short, a chain that fetches a session key and URLs. Replies come back through
 * onSuccessCallBack, which dispatches on the suffix of the method name. Success, error and failure
 * of getSwitchConfig all end in updateMenuBean, which rebuilds the menu through getMenuBeans.
 * onDestroy unregisters both receivers.
 */
package com.jd.mrd.jdhelp.installandrepair;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.base.util.BaseSendRequestControl;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.base.util.PackageUtil;
import com.jd.mrd.jdhelp.installandrepair.function.jdmcontact.bean.IsOpenBusiness;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairConstants;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.AppConfInfoBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.AppConfInfoRequestBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.AppConfInfoResponseBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.GateWayKeyAndUrlResponseBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.GetSessionKeyUrlRequestBean;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.GetSessionKeyUrlResponseBean;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledConstants;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledSendRequestControl;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.error.NetworkError;
import com.tencent.stat.StatService;

import java.util.List;
import java.util.Properties;

public class InstallAndRepairMenu extends BaseMenuFragment {

    private List<MenuBean> mMenuBeanList;
    /**
     * Stays false until a getSwitchConfig reply carries sign "1". Nothing sets it back to false,
     * so a later reply without that sign does not hide 微联 again.
     */
    private boolean isShowWeilink = false;
    /**
     * 将收到的广播处理
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // orderType picks a grid child by position, default 0, and isNew, default true, shows
            // or hides that item's red dot. getChildAt returns null when the position is out of
            // range, so a missing item is skipped.
            String action = intent.getAction();
            if ("install_new_order".equals(action)) {
                int orderType = intent.getIntExtra("orderType", 0);
                boolean isShowDot = intent.getBooleanExtra("isNew", true);
                try {
                    View itemView = gv_menu_transport_menu.getChildAt(orderType);
                    if (itemView != null) {
                        View vDot = itemView.findViewById(R.id.iv_menu_red_dot);
                        if (vDot != null) {
                            vDot.setVisibility(isShowDot ? View.VISIBLE : View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Registered for the mrd.android.jdhelp.location action in registerReceiver.
     */
    private InstallBroadcastReceiver mInstallBroadcastReceiver = new InstallBroadcastReceiver();

    /**
     * 此方法由本地调取到页面的入参
     *
     * @param paramsList
     */
    @Override
    public void noticeAfter(Object... paramsList) {
        // Only a first parameter equal to jdhelp_00002&&grab-order does anything: it simulates a
        // click on the first grid item. An empty array or a non-String value ends in the catch and
        // is only logged.
        try {
            String src = (String) paramsList[0];
            if ("jdhelp_00002&&grab-order".equals(src)) {
                View itemView = gv_menu_transport_menu.getChildAt(0);
                if (itemView != null) {
                    gv_menu_transport_menu.performItemClick(itemView, 0, 0l);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<MenuBean> getMenuBeans() {
        // The 微联 entry is removed in place from the list returned by InstallAndRepairConstants, at
        // most one item and only the first match, whenever the switch has not enabled it.
        mMenuBeanList = InstallAndRepairConstants.getMenuList();
        if (!isShowWeilink) {
            int pos = -1;
            for (int i = 0; i < mMenuBeanList.size(); i++) {
                if ("微联".equals(mMenuBeanList.get(i).getMenu_name())) {
                    pos = i;
                    break;
                }
            }
            if (pos != -1) {
                mMenuBeanList.remove(pos);
            }
        }
        return mMenuBeanList;
    }

    /**
     * @param paramsList
     */
    @Override
    public void onClickAfter(Object... paramsList) {
        // Expects paramsList[0] to be the clicked item view and to contain the red dot view. Each
        // click hides that item's dot.
        View v = (View) paramsList[0];
        View vDot = v.findViewById(R.id.iv_menu_red_dot);
        vDot.setVisibility(View.GONE);
    }

    /**
     * 注册receiver
     */
    private void registerReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("install_new_order");
        // Both receivers are registered on mActivity, which unregisterReceiver must also use.
        mActivity.registerReceiver(mBroadcastReceiver, myIntentFilter);
        IntentFilter myLocateIntentFilter = new IntentFilter("mrd.android.jdhelp.location");
        mActivity.registerReceiver(mInstallBroadcastReceiver, myLocateIntentFilter);
    }

    /**
     * 将receiver移除
     */
    private void unregisterReceiver() {
        // Depends on initData having registered both receivers, since Android throws
        // IllegalArgumentException when a receiver that was never registered is unregistered.
        if (mBroadcastReceiver != null) {
            mActivity.unregisterReceiver(mBroadcastReceiver);
        }
        if (mInstallBroadcastReceiver != null) {
            mActivity.unregisterReceiver(mInstallBroadcastReceiver);
        }
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        /* 注册广播监听器 */
        registerReceiver();
        // The result arrives under a method name ending in getSwitchConfig, and every outcome
        // refreshes the menu.
        InstallAndRepairSendRequsetControl.requestSwitchConfig(mActivity, this);
        //防篡改
        tamperProofOperate();

        // Asks for the config keyed jrUrlWhiteList for this app name, package and version.
        // operateAppConfInfo stores whatever entries come back.
        AppConfInfoRequestBean requestBean = new AppConfInfoRequestBean();
        requestBean.setAppName(MrdApplication.getInstance().getString(R.string.app_name));
        requestBean.setConfKey("jrUrlWhiteList");
        requestBean.setPackageName(PackageUtil.getPackageName(MrdApplication.getInstance()));
        requestBean.setVersionName(PackageUtil.getVersionName(mActivity));
        SpeedJDInstalledSendRequestControl.getConfList(requestBean, mActivity, this);
        int orgNo;
        try {
            // A missing or non-numeric org id falls back to -1, so initData still sends the site
            // request.
            orgNo = Integer.valueOf(InstallAndRepairConstants.getInstallOrgId());
        } catch (Exception e) {
            e.printStackTrace();
            orgNo = -1;
        }
        BaseSendRequestControl.sendRequest(InstallAndRepairConstants.getInstallSiteNo(), "001", orgNo, this, mActivity);

        //首次进入时上报统计事件
        if (InstallAndRepairConstants.isInstallFirst()) {
            // The event is tracked with the user name, and then markInstallFirstDone clears the
            // first-entry flag, so this runs once.
            Properties properties = new Properties();
            properties.setProperty("name", CommonBase.getAppUsername());
            StatService.trackCustomKVEvent(this.getActivity(), "install_appintment_new_user_name", properties);
            InstallAndRepairConstants.markInstallFirstDone();
        }
    }

    private void tamperProofOperate() {
        String sessionKey;
        String url;
        String originUrl;
        int tamperProofTimes = SpeedJDInstalledConstants.getLoginKeyTimes();
        sessionKey = SpeedJDInstalledConstants.getLoginSessionKey();
        url = SpeedJDInstalledConstants.getNewLoginSessionKeyUrl();
        originUrl = SpeedJDInstalledConstants.getLoginSessionKeyUrl();
        // Returns early only when the count is at least 1 and both the session key and the
        // original URL are non-blank. For example, a count of 0 with both values set still
        // refreshes.
        if (!(tamperProofTimes < 1 ||
                TextUtils.isEmpty(sessionKey) ||
                TextUtils.isEmpty(sessionKey.trim()) ||
                TextUtils.isEmpty(originUrl) ||
                TextUtils.isEmpty(originUrl.trim()))) {
            return;
        }
        // With no stored new URL, it first fetches the URLs (count 4, the user's pin and a UUID
        // from CommonUtil) and continues in onSuccessCallBack under getSessionKeyUrls. Otherwise
        // it goes straight to the gateway request with the stored URL.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
            GetSessionKeyUrlRequestBean sessionKeyUrlRequestBean = new GetSessionKeyUrlRequestBean();
            sessionKeyUrlRequestBean.setCount(4);
            sessionKeyUrlRequestBean.setUid(LoginUtils.getLoginHelper(MrdApplication.getInstance()).getPin());
            sessionKeyUrlRequestBean.setUuid(CommonUtil.getUUID());
            SpeedJDInstalledSendRequestControl.getSessionKeyUrls(sessionKeyUrlRequestBean, mActivity, this);
        } else {
            SpeedJDInstalledSendRequestControl.getGateWayKeyAndUrl(url, mActivity, this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }


    @Override
    public <T> void onSuccessCallBack(T object, String method) {
        super.onSuccessCallBack(object, method);
        // Matching uses endsWith, so only the suffix of each method string matters.
        if (method.endsWith("getSwitchConfig")) {
            IsOpenBusiness response = (IsOpenBusiness) object;
            if (response != null) {
                if (response.getRetData() != null && !TextUtils.isEmpty(response.getRetData().getSign())) {
                    if ("1".equals(response.getRetData().getSign())) {
                        isShowWeilink = true;
                    }
                }
            }
            updateMenuBean();
        } else if (method.endsWith("getConfList")) {
            operateAppConfInfo((AppConfInfoResponseBean) object);
        } else if (method.endsWith("getSessionKeyUrls")) {
            GetSessionKeyUrlResponseBean urlResponseBean = (GetSessionKeyUrlResponseBean) object;
            // Code 0 with a non-blank URL moves on to the gateway request. A blank URL or any
            // other code ends in a toast, and no stored value changes.
            if (urlResponseBean.getCode() == 0) {
                String url = urlResponseBean.getData();
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
                    toast("原始SessionKeyUrl无效", Toast.LENGTH_LONG);
                } else {
                    SpeedJDInstalledSendRequestControl.getGateWayKeyAndUrl(url, mActivity, this);
                }
            } else {
                onFailedOperate(urlResponseBean.getMsg(), "获取原始SessionKeyUrl失败");
            }
        } else if (method.endsWith("getGateWayKeyAndURL")) {
            operateGetSessionKeyAndUrl((GateWayKeyAndUrlResponseBean) object);
        }
    }


    /**
     * Stores nothing unless all three values are non-blank. Because the state that triggered the
     * refresh is left unchanged, the next initData tries again.
     */
    private void operateGetSessionKeyAndUrl(GateWayKeyAndUrlResponseBean gateWayKeyAndUrlResponseBean) {
        if (gateWayKeyAndUrlResponseBean == null ||
                TextUtils.isEmpty(gateWayKeyAndUrlResponseBean.getNewSessionKeyUrl()) ||
                TextUtils.isEmpty(gateWayKeyAndUrlResponseBean.getNewSessionKeyUrl().trim()) ||
                TextUtils.isEmpty(gateWayKeyAndUrlResponseBean.getSessionKey()) ||
                TextUtils.isEmpty(gateWayKeyAndUrlResponseBean.getSessionKey().trim()) ||
                TextUtils.isEmpty(gateWayKeyAndUrlResponseBean.getSessionKeyUrl()) ||
                TextUtils.isEmpty(gateWayKeyAndUrlResponseBean.getSessionKeyUrl().trim())
                ) {
            toast("加盐值或地址值为空", Toast.LENGTH_LONG);
            return;
        }
        SpeedJDInstalledConstants.setLoginSessionKey(gateWayKeyAndUrlResponseBean.getSessionKey());
        SpeedJDInstalledConstants.setNewLoginSessionKeyUrl(gateWayKeyAndUrlResponseBean.getNewSessionKeyUrl());
        SpeedJDInstalledConstants.setLoginSessionKeyUrl(gateWayKeyAndUrlResponseBean.getSessionKeyUrl());
        // With a count of 4 and the values now set, the early-return check in tamperProofOperate
        // passes for as long as the count stays at least 1.
        SpeedJDInstalledConstants.setLoginKeyTimes(4);

    }

    private void operateAppConfInfo(AppConfInfoResponseBean response) {
        int code = response.getCode();
        // A non-zero code passes the message, cut to 200 characters, to onFailureCallBack with
        // this class's name as the method. That name does not end in getSwitchConfig, so the menu
        // is left as is.
        if (code == 0) {
            List<AppConfInfoBean> infoList = response.getData();
            //这是正确情况
            if (infoList != null && infoList.size() > 0) {
                for (int i = 0; i < infoList.size(); i++) {
                    AppConfInfoBean item = infoList.get(i);
                    // Every returned pair is saved under its own key, not only jrUrlWhiteList.
                    SpeedJDInstalledConstants.saveString(item.getConfKey(), item.getConfValue());
                }
            }
        } else {
            String data = response.getMsg();
            if (!TextUtils.isEmpty(data) && data.length() > 200) {
                data = data.substring(0, 200);
            }
            onFailureCallBack(data, this.getClass().getName());
        }
    }


    /**
     * 一般错误统一方法
     *
     * @param msg
     * @param defaultMsg
     */
    private void onFailedOperate(String msg, String defaultMsg) {
        // Prefers msg cut to 200 characters, then defaultMsg, then the fixed 请求失败. For example, a
        // 250-character msg shows its first 200 characters.
        String msgThr = msg;
        if (TextUtils.isEmpty(msg)) {
            if (TextUtils.isEmpty(defaultMsg)) {
                msgThr = "请求失败";
            } else {
                msgThr = defaultMsg;
            }
        } else {
            if (msg.length() > 200) {
                msgThr = msg.substring(0, 200);
            }
        }
        toast(msgThr, Toast.LENGTH_LONG);
    }

    @Override
    public void onError(NetworkError networkError, String content, String method) {
        super.onError(networkError, content, method);
        // A failed switch request still rebuilds the menu with isShowWeilink unchanged, so 微联
        // stays hidden unless an earlier reply enabled it.
        if (method.endsWith("getSwitchConfig")) {
            updateMenuBean();
        }
    }

    @Override
    public void onFailureCallBack(String content, String method) {
        super.onFailureCallBack(content, method);
        // Same path as onError, so every getSwitchConfig outcome refreshes the menu.
        if (method.endsWith("getSwitchConfig")) {
            updateMenuBean();
        }
    }
}
