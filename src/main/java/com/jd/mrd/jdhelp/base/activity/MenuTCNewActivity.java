/*
 * Shows the transport edition's main menu as a list: onCreate binds the ListView, sets the title
 * bar, fills it through ReservationMenuAdapter from two parallel arrays, and registers this
 * activity as the item click listener. Each list position opens a fixed screen after logging a
 * StatService event. onSuccessCallBack adds to the base handling a dialog offered when a
 * new-message notice reports unread return-goods messages.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.adapter.ReservationMenuAdapter;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.freight.activity.FreightActivity_new;
import com.jd.mrd.jdhelp.function.tc.myorder.activity.BusinessInfoListActivity;
import com.jd.mrd.jdhelp.function.tc.myorder.activity.MyOrderActivity;
import com.jd.mrd.jdhelp.function.tc.returngoodmessage.model.SupplierDeliveryMailLogResponse;
import com.jd.mrd.jdhelp.function.tc.returngoodselftake.activity.ReturnGoodSelfTakeActivity;
import com.jd.mrd.jdhelp.function.tc.servicecenter.activity.ServiceCenterActivity;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.tencent.stat.StatService;

/**
 * 运输版主功能菜单界面
 * 
 */
public class MenuTCNewActivity extends com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity
        implements AdapterView.OnItemClickListener {
    private ReservationMenuAdapter adapter;
    private ListView menuListView;
    /**
     * Parallel with titles and with the cases in onItemClick: index i gives row i its icon, text
     * and target, so all three must change together and in the same order.
     */
    private int[] iconIds = { R.drawable.ordertracking_icon, R.drawable.costcalculation_icon, R.drawable.returnfrommentioning_icon,
            R.drawable.networksearch_icon, R.drawable.surviceintroduce_icon };
    private String[] titles = { "订单跟踪", "运费时效估算（中小件）", "退货待自提", "网点查询", "服务介绍" };
    /**
     * Uses the same "isFirstStart" preference key that MenuSiteActivity reads.
     */
    private boolean isFirstStart = PreferenceHelper.getPreferences().getBoolean("isFirstStart", true);

    /**
     * 初始化加载
     */
    public void redirectToLogin() {
        // 设置标题
        initTitleBar();
        // initTitleBar has to run before the title can be set.
        setBarTitle("运输");
        // Needs menuListView already bound by getFocusedEditText.
        adapter = new ReservationMenuAdapter(this, iconIds, titles);
        menuListView.setAdapter(adapter);
        if (isFirstStart) {
            StatService.trackCustomKVEvent(this, "tc_new_user", null);// 新安装用户
            // Stored as false, so the new-install event fires only while the preference is still
            // unset or true.
            PreferenceHelper.getPreferences().edit().putBoolean("isFirstStart", false).commit();
        }
    }

    public void setListeners() {
        menuListView.setOnItemClickListener(this);
    }

    public void getFocusedEditText() {
        menuListView = (ListView) this.findViewById(R.id.meun_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.reservation_menu_layout);
        // Binding comes first because redirectToLogin calls setAdapter on menuListView.
        getFocusedEditText();
        redirectToLogin();
        setListeners();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = null;
        // Position matches the index in titles, e.g. position 1 is the freight estimate row and
        // opens FreightActivity_new.
        switch (position) {
            case 0:// 订单查询
                StatService.trackCustomKVEvent(this, "tc_show_message", null);// 展示消息
                intent = new Intent(this, MyOrderActivity.class);
                break;
            case 1:// 运费时效估算（中小件）
                StatService.trackCustomKVEvent(this, "tc_shipment", null);// 运费时效估算
                intent = new Intent(this, FreightActivity_new.class);
                break;
            case 2:// 退货待自提
                StatService.trackCustomKVEvent(this, "tc_back_result_good", null);// 退货待自提
                intent = new Intent(this, ReturnGoodSelfTakeActivity.class);
                break;
            case 3:// 网点查询
                StatService.trackCustomKVEvent(this, "tc_branch_search", null);// 网点查询
                intent = new Intent(this, ServiceCenterActivity.class);
                break;
            case 4:// 服务信息
                StatService.trackCustomKVEvent(this, "tc_server_info", null);// 服务信息
                intent = new Intent(this, BusinessInfoListActivity.class);
                break;
        }
        // A position outside 0 to 4 leaves intent null, so nothing is started.
        if (intent != null) {
            this.startActivity(intent);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        super.onSuccessCallBack(data, tag);
        if (tag
                .endsWith(TcConstants.NOTICE_SUPPLIER_DELIVERY_NEW_MESSAGE_METHOD)) {
            // For this tag, data must already be a SupplierDeliveryMailLogResponse object or the
            // cast throws; a count of 0 shows no dialog.
            if (((SupplierDeliveryMailLogResponse) data).getNewMessageCount() > 0) {
                new AlertDialog.Builder(this).setTitle("提示").setMessage("您收到新的退货消息！").setPositiveButton("查看", new ReturnGoodPositiveListener(this)).setNegativeButton("取消", new ReturnGoodNegativeListener(this)).show();
            }
        }
    }

}
