/*
 * Hosts the navigation SDK's route-guide screen. onCreate builds the message handler, installs the
 * guide view as content, reads the route node passed in the intent, and then runs an empty startup
 * hook. Each lifecycle, back and configuration event is forwarded to the guide manager singleton.
 * The handler must exist before onResume posts a delayed message to it. addCustomizedLayer depends
 * on the routePlanNode loaded in onCreate.
 */
package com.jd.mrd.navi.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.jd.mrd.navi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航Activity
 *
 */
public class NavigationActivity extends Activity {
    private Handler handler = null;
    private BNRoutePlanNode routePlanNode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so the handler is non-null by the time onResume posts to it.
        initHandler();
        initGuideView();
        loadRoutePlanNode();
        onStartup();
    }

    public void initGuideView() {
        View view = BNRouteGuideManager.getInstance().onCreate(this, new GuideLayerListener(NavigationActivity.this));
        // Content is set only when the guide manager returns a view; otherwise the activity shows
        // no layout of its own.
        if (view != null) {
            setContentView(view);
        }
    }

    public void loadRoutePlanNode() {
        // Reads the node stored under "routePlanNode" by NavigationFragment.onJumpToNavigator; it
        // stays null when the extra is absent, which addCustomizedLayer tolerates.
        this.routePlanNode = (BNRoutePlanNode) getIntent().getSerializableExtra("routePlanNode");
    }

    public void onStartup() {
    }

    @Override
    protected void onResume() {
        // The guide manager is resumed before super, and paused and stopped around super in the
        // opposite order below.
        BNRouteGuideManager.getInstance().onResume();
        super.onResume();
        // Posts message 2 five seconds after every resume, so each return to the foreground
        // schedules another one.
        handler.sendEmptyMessageDelayed(2, 5000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BNRouteGuideManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        BNRouteGuideManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        BNRouteGuideManager.getInstance().onStop();
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling that would finish the activity does
        // not run here.
        BNRouteGuideManager.getInstance().onBackPressed(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 添加自定义图层
     * setCustomizedLayerItems在showCustomizedLayer(true)之前调用
     */
    final void addCustomizedLayer() {
        List<BNRouteGuideManager.CustomizedLayerItem> itemList = new ArrayList<>();
        // With no route node the item list is never passed, yet the layer is still shown below.
        if (this.routePlanNode != null) {
            BNRouteGuideManager.CustomizedLayerItem item0 = null;
            // The single marker sits at the passed route node's coordinates, in that node's own
            // coordinate type, with the launcher icon.
            item0 = new BNRouteGuideManager.CustomizedLayerItem(routePlanNode.getLongitude(), routePlanNode.getLatitude(),
                    routePlanNode.getCoordinateType(), getResources().getDrawable(R.drawable.ic_launcher), 1);
            itemList.add(item0);
            BNRouteGuideManager.getInstance().setCustomizedLayerItems(itemList);
        }

        BNRouteGuideManager.getInstance().showCustomizedLayer(true);
    }

    private void initHandler() {
        // The null check makes repeated calls reuse the first handler instead of replacing it.
        if (this.handler == null) {
            this.handler = new GuideHandler(this, getMainLooper());
        }
    }
}
