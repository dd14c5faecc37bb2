/*
 * Menu fragment for the sign-in module. When its activity is created, it starts push, binds the
 * push client id to the app username and starts BindClientService. Push notices arrive in
 * noticeAfter, where actions for this app open SignQueueListActivity. The menu entries come from
 * GardenEntrySignInConstants.
 */
package com.jd.mrd.jdhelp.gardenentrysignin;

import android.content.Intent;
import android.os.Bundle;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.BindClientService;
import com.jd.mrd.jdhelp.gardenentrysignin.activity.SignQueueListActivity;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInConstants;
import com.weltetia.jdpush.JDPushInterface;

import java.util.List;

public class SignInMenu extends BaseMenuFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //推送相关
        JDPushInterface.startPush(mActivity);
        JDPushInterface.bindClientId(mActivity, CommonBase.getAppUsername());
        Intent intent = new Intent(mActivity, BindClientService.class);
        mActivity.startService(intent);
    }

    @Override
    public void noticeAfter(Object... data) {
        // data[0] must be a String, or the cast throws ClassCastException.
        String action = (String) data[0];
        if (action.startsWith("jdhelp_000012&&")) {
            // For an action of jdhelp_000012&&6, split gives [jdhelp_000012, 6], so messageType is
            // 6.
            String[] temp = action.split("&&");
            String messageType = temp[1];
            if ("1".equals(messageType)) {
                Intent intent = new Intent();
                intent.setClass(mActivity, SignQueueListActivity.class);
                mActivity.startActivity(intent);
            } else if ("6".equals(messageType)) {
                Intent intent = new Intent();
                intent.setClass(mActivity, SignQueueListActivity.class);
                startActivity(intent);
            }
        }


    }


    @Override
    public List<MenuBean> getMenuBeans() {
        return GardenEntrySignInConstants.getWarehouseMenus();
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Override
    public void onClickAfter(Object... data) {

    }



}
