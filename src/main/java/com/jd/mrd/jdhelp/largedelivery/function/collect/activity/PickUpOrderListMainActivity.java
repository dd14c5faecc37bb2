/*
 * Lists the pick-up orders of one collect batch on two pages, unfinished and finished, and lets
 * the courier scan more orders or confirm the batch. initData requires a collectId from the
 * intent; it then configures the tabs, loads both lists from the local database, builds or
 * restores the two fragments, and attaches the pager. Tab checks and page swipes keep each other
 * in sync. The scan page returns through onActivityResult, which reloads the lists and passes them
 * to the fragments. Confirming uploads the finished waybills, and on success finishCollect moves
 * the unfinished orders into the next batch and opens the completion page.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.view.TabViewBean;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.carboss.view.MonthTabView;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.CollectConfirmBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PS_CollectOrder;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PickUpOrderBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.fragment.PickUpFinishListFragment;
import com.jd.mrd.jdhelp.largedelivery.function.collect.fragment.PickUpUnFinishListFragment;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.CollectDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 揽件列表界面
 */

public class PickUpOrderListMainActivity extends LDBaseActivity implements
        ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {

    // 顶部标签控件
    private MonthTabView tabView;
    private ViewPager contentPager;
    private FragmentPagerAdapter pagerAdapter;
    private PickUpFinishListFragment finishedFragment;
    private PickUpUnFinishListFragment unfinishedFragment;
    private LinearLayout refreshLayout;
    private TextView refreshText;

    /**
     * Batch id used in both database queries and passed to the scan page; initData closes the
     * activity when it is missing.
     */
    private String collectId;
    // 未完成的运单长度
    private int scanableCount;
    // 定义待揽件集单列表和已完成揽件列表
    private List<PickUpOrderBean> finishedOrders;
    private List<PickUpOrderBean> unfinishedOrders;

    /**
     * Backing list for the pager adapter: index 0 holds the unfinished fragment and index 1 the
     * finished one, matching tab ids 100 and 200.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_collect_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("揽件运单列表");
        // 初始化顶部标签控件
        tabView = (MonthTabView) findViewById(R.id.top_tabView);
        contentPager = (ViewPager) findViewById(R.id.content_list_vp);
        refreshLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_refresh_layout);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshText = (TextView) findViewById(R.id.tv_bar_titel_refresh_layout);
        refreshText.setText("扫描");

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        collectId = getIntent().getStringExtra("collectId");
        if (TextUtils.isEmpty(collectId)) {
            finish();
            return;
        }
        // 设置头部标签的数据
        setupTabs();
        // loadOrders runs after setupTabs because it writes the counts into the tab texts, and
        // before restoreFragments because newly created fragments are handed the loaded lists.
        loadOrders();

        restoreFragments(savedInstanceState);

        setupPager();
    }


    @Override
    public void setListener() {
        super.setListener();
        contentPager.setOnPageChangeListener(this);
        refreshLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.lv_bar_titel_refresh_layout) {
            // 此处需要触发扫描
            if (scanableCount <= 0) {
                toast("没有可以扫描的订单!", 0);
            } else {
                // 打开扫描的页面
                Intent intent = new Intent(this, CollectCaptureActivity.class);
                intent.putExtra("collectId", collectId);
                intent.putExtra("orderSize", scanableCount);
                startActivityForResult(intent, 1001);
            }
        } else if (v.getId() == R.id.confirm_btn) {
            // 确认揽收
            if (finishedOrders == null || finishedOrders.isEmpty()) {
                toast("当日没有揽收完成订单", 0);
                return;
            }
            DialogUtil dialogUtil = new DialogUtil(this);
            dialogUtil.showAlertDialog("确定本次运单揽收数量为：" + finishedOrders.size() + "？",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 确认揽收
                            confirmCollect();
                        }
                    });
        }
    }

    // 设置顶部选项标签和点击事件
    private void setupTabs() {
        TabViewBean bean = new TabViewBean();
        ArrayList<String> items = new ArrayList<String>();
        items.add("未完成");
        items.add("已完成");
        ArrayList<Integer> ids = new ArrayList<Integer>();
        ids.add(100);
        ids.add(200);
        bean.setTabTexts(items);
        bean.setTabIds(ids);
        bean.setOnCheckedChangeListener(this);
        bean.setHighlightColor(getResources().getColor(R.color.largedelivery_orange_color));
        bean.setTextSelector(R.drawable.largedelivery_tab_text_selector);
        bean.setLineColor(getResources().getColor(R.color.largedelivery_line_color));
        bean.setTextSize((int) getResources()
                .getDimension(R.dimen.largedelivery_tab_size));
        tabView.setTabViewConfig(bean);
    }

    // 顶部选项标签的选中事件
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids 100 and 200 are the ones assigned in setupTabs and map to pager pages 0 and 1.
        switch (checkedId) {
            case 100:
                contentPager.setCurrentItem(0);
                break;
            case 200:
                contentPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Moves the tab highlight to the page the user swiped to, the reverse direction of
     * onCheckedChanged.
     */
    @Override
    public void onPageSelected(int position) {
        // 顶部选项标签的移动事件
        tabView.checkTab(position);

    }

    // 创建或者恢复Fragment
    private void restoreFragments(Bundle bundle) {
        // After recreation, FragmentPagerAdapter has already re-added its fragments under tags
        // built from the pager id and position, so they are looked up by that tag rather than
        // created anew; fragments found this way are not given the freshly loaded lists here.
        if (bundle != null) {
            unfinishedFragment = (PickUpUnFinishListFragment) getSupportFragmentManager()
                    .findFragmentByTag(fragmentTag(contentPager.getId(), 0));
            finishedFragment = (PickUpFinishListFragment) getSupportFragmentManager()
                    .findFragmentByTag(fragmentTag(contentPager.getId(), 1));
        }

        if (unfinishedFragment == null) {
            unfinishedFragment = new PickUpUnFinishListFragment();
            // 数据源定义
            unfinishedFragment.setOrderData(unfinishedOrders,
                    finishedOrders.size());
            finishedFragment = new PickUpFinishListFragment();
            finishedFragment.setOrders(finishedOrders);
        }
        fragments.add(unfinishedFragment);
        fragments.add(finishedFragment);
    }

    // 设置Pager适配器
    private void setupPager() {
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        contentPager.setAdapter(pagerAdapter);
    }

    // 存取已建好的Fragment
    private String fragmentTag(int viewId, long index) {
        // Same tag format FragmentPagerAdapter uses for its fragments; for example, pager id 7 and
        // index 1 give android:switcher:7:1.
        return "android:switcher:" + viewId + ":" + index;
    }

    /**
     * 加载订单数据
     */
    private void loadOrders() {
        // 此处加载已完成的订单
        Selector selector = Selector.from(PickUpOrderBean.class).where(
                WhereBuilder.b("collectId", "=", collectId).and(
                        "state", "!=", "1"));
        // Orders of this batch with any state other than "1" count as finished; a null or empty
        // result becomes a new empty list, so later size() calls never see null.
        finishedOrders = OrdersDBHelper.getInstance()
                .findAllOf(selector, true);
        if (finishedOrders == null || finishedOrders.isEmpty()) {
            finishedOrders = new ArrayList<PickUpOrderBean>();
        }
        // 此处使用待揽件的数据。
        selector = Selector.from(PickUpOrderBean.class).where(
                WhereBuilder.b("collectId", "=", collectId).and(
                        "state", "=", "1"));
        // State exactly "1" puts an order in the unfinished list, which is also the number of
        // orders that can be scanned.
        unfinishedOrders = OrdersDBHelper.getInstance()
                .findAllOf(selector, true);
        if (unfinishedOrders == null || unfinishedOrders.isEmpty()) {
            unfinishedOrders = new ArrayList<PickUpOrderBean>();
        }
        // Example: 3 unfinished orders give the tab text 未完成( 3 ) and allow scanning, while 0
        // restores the plain title and blocks the scan button. The finished tab text is replaced
        // only when there is at least one finished order.
        scanableCount = unfinishedOrders.size();
        if (unfinishedOrders.size() > 0) {
            tabView.setTabText("未完成( " + unfinishedOrders.size() + " )", 0);
        } else {
            tabView.setTabText("未完成", 0);
        }
        if (finishedOrders.size() > 0) {
            tabView.setTabText("已完成( " + finishedOrders.size() + " )", 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            loadOrders();
            // The fragments receive the new list objects that loadOrders just created;
            // unfinishedFragment is null only when initData returned early.
            if (unfinishedFragment != null) {
                unfinishedFragment.setOrderData(unfinishedOrders,
                        finishedOrders.size());
                finishedFragment.setOrders(finishedOrders);
            }
        }
    }

    @Override
    public <T> void onSuccessCallBack(T value, String tag) {
        super.onSuccessCallBack(value, tag);
        // The tag passed in confirmCollect ends with this suffix, so only the confirm upload leads
        // to finishCollect.
        if (tag.endsWith("PDA_TAG_CONFIRM")) {
            // 此处处理集单等逻辑
            finishCollect();
        }
    }

    /**
     * 此处是确认揽收
     */
    private void confirmCollect() {
        CollectConfirmBean confirmBean = new CollectConfirmBean();
        List<Long> timeList = new ArrayList<>();
        List<String> orders = new ArrayList<>();
        // Waybill codes and done times are added in the same loop, so index i in both lists refers
        // to the same finished order.
        for (int i = 0; i < finishedOrders.size(); i++) {
            orders.add(finishedOrders.get(i).getOrderId());
            timeList.add(finishedOrders.get(i).getDoneTime());
        }
        confirmBean.setDeliveyTimes(timeList);
        confirmBean.setWaybillCodes(orders);
        // The leave time is the moment of confirming, in milliseconds since the epoch.
        confirmBean.setLeaveCompanyTime(System.currentTimeMillis());
        LargedeLiverySentRequestControl.uploadPkgMonitor("PDA_TAG_CONFIRM",
                confirmBean, this, this);
    }

    private void finishCollect() {
        // 将整单的运单状态和数据做处理
        PS_CollectOrder collectOrder = CollectDBHelper.getInstance()
                .findByCollectId(this.collectId);
        // 全部集单的场景，剩余包裹数为0，上交包裹数为已完成的单
        String nextCollectId = collectOrder.getNextCollectId();
        // Holds the number of finished orders; it becomes the received count of the closed batch
        // and the count extra for the completion page.
        int collectIds = finishedOrders.size();
        int totalPkgs = 0;
        // Each unfinished order is reassigned to the next batch id and its packages are summed;
        // for example, two orders with 3 and 2 packages give totalPkgs 5.
        for (int i = 0; i < unfinishedOrders.size(); i++) {// 需要在运单列表中去除
            PickUpOrderBean pickUpOrder = unfinishedOrders.get(i);
            pickUpOrder.setCollectId(nextCollectId);
            totalPkgs += pickUpOrder.getTotalPackageNum();
        }
        // The batch records change only when the reassigned orders were written; the completion
        // page opens either way.
        if (OrdersDBHelper.getInstance().updatePickUpOrders(unfinishedOrders)) {// 更新待揽件数据
            // 此处需要插入一条数据
            PS_CollectOrder nCollectOrder = new PS_CollectOrder(collectOrder);
            nCollectOrder.setCollectId(nextCollectId);
            nCollectOrder.setRemainNum(unfinishedOrders.size());
            nCollectOrder.setReciveNum(unfinishedOrders.size());
            nCollectOrder.setTotalPackageNum(totalPkgs);
            nCollectOrder.setArriveShope(false);
            CollectDBHelper.getInstance().addOrder(nCollectOrder);
            // 更新集单数据
            collectOrder.setTotalPackageNum(collectOrder.getTotalPackageNum()
                    - totalPkgs);
            collectOrder.setRemainNum(0);
            collectOrder.setReciveNum(collectIds);
            CollectDBHelper.getInstance().updateOrder(collectOrder);
            // The per-company counter is advanced only after the new batch record has been added
            // and the old one updated.
            CollectDBHelper.getInstance().updateNextCollectNum(
                    collectOrder.getCompanyCode(),
                    collectOrder.getNextCollectNum() + 1);
        }
        // 跳转到揽收完成详情页面
        Intent intent = new Intent(PickUpOrderListMainActivity.this,
                CollectOrderDoneActivity.class);
        // The completion page receives the next batch id, not the id of the batch just closed.
        intent.putExtra("collectId", nextCollectId);
        intent.putExtra("count", collectIds);
        startActivity(intent);
    }
}
