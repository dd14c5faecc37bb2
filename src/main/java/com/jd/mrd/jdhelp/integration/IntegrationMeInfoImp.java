/*
 * Supplies the entries this module adds to the shared personal page. getMeInfo builds a fresh list
 * holding one message-settings item, and that item's click handler opens PushSettingActivity from
 * the host activity. The star count is fixed at 0 and the avatar click does nothing.
 */
package com.jd.mrd.jdhelp.integration;

import android.app.Activity;

import com.jd.mrd.jdhelp.base.Interface.IMeInfo;
import com.jd.mrd.jdhelp.base.menu.Interface.IMenuMeOnclickItem;
import com.jd.mrd.jdhelp.base.menu.bean.MeBean;
import com.jd.mrd.jdhelp.integration.push.PushSettingActivity;

import java.util.ArrayList;
import java.util.List;

public class IntegrationMeInfoImp implements IMeInfo {

    @Override
    public List<MeBean> getMeInfo(Object... Args) {
        List<MeBean> meBeans = new ArrayList<>();
        // 消息设置
        MeBean bean = new MeBean();
        bean.setIcon_id(R.drawable.integration_my_message);
        bean.setText("消息设置");
        bean.setIMenuMeOnclickItem(new PushSettingClick());
        meBeans.add(bean);
        return meBeans;
    }

    @Override
    public int getMeStar() {
        return 0;
    }

    @Override
    public void meIconOnClick(Object... Args) {

    }


    /**
     * Bridges the menu's click callback to the push settings screen.
     */
    class PushSettingClick implements IMenuMeOnclickItem {

        @Override
        public void onClick(Activity activity) {
            PushSettingActivity.start(activity);
        }
    }
}
