/*
 * Decides whether to show a beginners' guide and launches it. isShowOtherView is true until the
 * FirstLogin preference becomes true, and showOtherView starts BeginnersGuideActivity for a
 * result.
 */
package com.jd.mrd.jdhelp.tripartite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.tripartite.function.bidding.activity.BeginnersGuideActivity;
import com.jd.mrd.mrdframework.core.MrdApplication;

public class BeginnersGuide implements MenuBean.ShowOther {

    private SharedPreferences prefs = null;

    public static SparseArray<MenuBean> menuArray;

    @Override
    public void showOtherView() {

    }

    @Override
    public void showOtherView(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, BeginnersGuideActivity.class);
        // The menu array from the bundle is stored in the public static field and replaces any
        // earlier value.
        menuArray = bundle.getSparseParcelableArray("menuArray");
        // The calling activity receives request code 10000 back in onActivityResult.
        activity.startActivityForResult(intent, 10000);
    }

    @Override
    public boolean isShowOtherView() {
        prefs = MrdApplication.getInstance().getApplicationContext().getSharedPreferences(
                "FirstLoginInfo", Context.MODE_PRIVATE);
        return !prefs.getBoolean("FirstLogin", false);
    }
}
