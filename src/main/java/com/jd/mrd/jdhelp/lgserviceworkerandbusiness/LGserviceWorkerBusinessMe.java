/*
 * Supplies this module's entries for the shared "me" page through IMeInfo. getMeInfo returns a
 * single item with an icon, a label and a MeOnclick handler; tapping it opens ShowWebActivity with
 * a title and a page address as extras. The icon click does nothing and the star rating is always
 * 0.
 */
package com.jd.mrd.jdhelp.lgserviceworkerandbusiness;

import android.app.Activity;
import android.content.Intent;

import com.jd.mrd.jdhelp.base.Interface.IMeInfo;
import com.jd.mrd.jdhelp.base.menu.Interface.IMenuMeOnclickItem;
import com.jd.mrd.jdhelp.base.menu.bean.MeBean;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.lgserviceworkerandbusiness.activity.ShowWebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员信息
 */
public class LGserviceWorkerBusinessMe implements IMeInfo {

    class MeOnclick implements IMenuMeOnclickItem {

        @Override
        public void onClickItem(Activity activity) {
            Intent intent = new Intent(activity, ShowWebActivity.class);
            intent.putExtra("title", "我的信息");
            intent.putExtra("url", "https://logistics.example/appstatic/index.html#/me");
            activity.startActivity(intent);
        }

    }

    @Override
    public List<MeBean> getMeInfo(Object... data) {
        // A new list is built on each call, so one caller's changes never reach another caller's
        // list.
        List<MeBean> list = new ArrayList<MeBean>();
        MeBean bean = new MeBean();
        bean.setIcon_id(R.drawable.lg_service_buiness_work_me_info);
        bean.setText("我的信息");
        bean.setIMenuMeOnclickItem(new MeOnclick());
        list.add(bean);
        return list;
    }

    @Override
    public void meIconOnClick(Object... data) {
    }

    @Override
    public int getMeStar() {
        return 0;
    }
}
