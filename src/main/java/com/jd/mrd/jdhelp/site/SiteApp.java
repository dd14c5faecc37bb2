/*
 * Maps a menu index to a site screen and launches it: onStart(index) forwards to onRestart(bundle,
 * index), which looks the index up in activityMap and starts that activity from the framework's
 * current top activity. The bundle kept by onCreate goes along as intent extras for launches made
 * through onStart(index).
 */
package com.jd.mrd.jdhelp.site;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.jd.mrd.jdhelp.site.material.activity.MaterialActivity;
import com.jd.mrd.jdhelp.site.message.activity.MessageActivity;
import com.jd.mrd.jdhelp.site.myshop.activity.MyShopActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.activity.PicsManagementMainActivity;
import com.jd.mrd.jdhelp.site.rank.activity.RankActivity;
import com.jd.mrd.jdhelp.site.resources.activity.ResourcePoolActivity;
import com.jd.mrd.jdhelp.site.survey.activity.SurveyActivity;
import com.jd.mrd.mrdframework.core.app.ActivityApplication;

/**
 * Starts the site screen of each menu index (SiteConstants.buildMenuList) from the framework's top
 * activity.
 */
public class SiteApp extends ActivityApplication {

    /**
     * Saved state from onCreate, passed on by onStart(index) as the bundle for each launch.
     */
    private Bundle bundle;

    /**
     * Menu index -> screen: 我的门店, 业绩, 资源库, 物料签收, 照片管理, 调研问卷, 消息.
     */
    private SparseArray<Class> activityMap = new SparseArray<Class>() {
        {
            put(0, MyShopActivity.class);
            put(1, RankActivity.class);
            put(2, ResourcePoolActivity.class);
            put(3, MaterialActivity.class);
            put(4, PicsManagementMainActivity.class);
            put(5, SurveyActivity.class);
            put(6, MessageActivity.class);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        bundle = savedInstanceState;
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStart(int index) {
        onRestart(bundle, index);
    }

    @Override
    protected void onRestart(Bundle bundle) {
    }

    @Override
    protected void onRestart(Bundle bundle, int index) {
        // With seven entries, an index of 7 or more returns without starting anything.
        if (index >= activityMap.size()) {
            return;
        }
        Intent intent = new Intent();
        // The top activity serves as the Context for the intent's component, and
        // activityMap.get(index) supplies the screen class.
        intent.setClass((Context) getMicroApplicationContext().getTopActivity().get(), activityMap.get(index));
        // A null bundle is skipped, so a launch with no saved state carries no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getMicroApplicationContext().startActivity(this, intent);
    }

    @Override
    protected void onStop() {
    }

    @Override
    protected void onDestroy(Bundle bundle) {
    }

    @Override
    public String getEntryClassName() {
        return null;
    }

    @Override
    public String getEntryClassName(int index) {
        return null;
    }
}
