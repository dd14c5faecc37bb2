/*
 * Shows one purchase order. onCreate finds a header view and the goods list, then initData
 * attaches them and requests "po/getPoByNo", passing the launching intent's "orderNo" extra as
 * poNo. onSuccess parses the reply into PurchaseOrderInfo, writes its fields into the header
 * TextViews and replaces the goods the adapter shows. When the order has no goods, it shows a
 * toast and closes the screen.
 */
package com.jd.mrd.jdmobileeclp.function.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdmobileeclp.IdRes;
import com.jd.mrd.jdmobileeclp.LayoutRes;
import com.jd.mrd.jdmobileeclp.StringRes;
import com.jd.mrd.jdmobileeclp.util.JsonUtils;
import com.jd.mrd.jdmobileeclp.base.activity.BaseActivity;
import com.jd.mrd.jdmobileeclp.constant.AppConstants;
import com.jd.mrd.jdmobileeclp.function.purchase.bean.PurchaseGoods;
import com.jd.mrd.jdmobileeclp.function.purchase.bean.PurchaseOrderInfo;
import com.jd.mrd.jdmobileeclp.function.purchase.adapter.PurchaseGoodsAdapter;
import com.jd.mrd.jdmobileeclp.http.HttpExecutor;
import com.jd.mrd.jdmobileeclp.http.HttpRequest;

import java.util.ArrayList;

public class PurchaseOrderInfoActivity extends BaseActivity {
    private TextView titleView;
    private View headerView;

    private TextView skuCountView,purchaseCountView,createTimeView,orderNoView,createOrderNameView,warehouseNameView,careerSectionNameView;
    private ListView goodsListView;
    private PurchaseGoodsAdapter goodsAdapter;
    /**
     * Shared with PurchaseGoodsAdapter: onSuccess changes this list in place and notifies the
     * adapter, so it must keep the same instance.
     */
    private ArrayList<PurchaseGoods> goods = new ArrayList<PurchaseGoods>();

    private void loadOrderByNo(String orderNo){
        HttpRequest request = new HttpRequest();
        request.setBaseUrl(AppConstants.baseUrl);
        request.setFunctionId("po/getPoByNo");
        request.addParam("poNo",orderNo);
        HttpExecutor.execute(request, this, this);
    }
    public void initData() {
        titleView.setText(getString(StringRes.eclp_purchase_order_search_result));
        goodsAdapter = new PurchaseGoodsAdapter(goods,this);
        // The header is added before setAdapter, because on older Android versions addHeaderView
        // throws if the adapter is already set.
        goodsListView.addHeaderView(headerView);
        goodsListView.setAdapter(goodsAdapter);
        Intent intent = getIntent();
        // Without extras no request is sent, and the screen stays empty.
        if(intent.getExtras() != null){
            loadOrderByNo(intent.getStringExtra("orderNo"));
        }
    }

    public void bindEvents() {

    }

    public void getFocusedEditText() {
        titleView = (TextView) findViewById(IdRes.tv_bar_titel_titel);
        // Inflated with no parent, so its TextViews have to be found through headerView rather
        // than through the activity.
        headerView = LayoutInflater.from(this).inflate(LayoutRes.eclp_purchase_order_info_header_layout, null);

        skuCountView = (TextView) headerView.findViewById(IdRes.sku_count_tv);
        purchaseCountView = (TextView) headerView.findViewById(IdRes.purchase_count_tv);
        createTimeView = (TextView) headerView.findViewById(IdRes.create_time_tv);
        orderNoView = (TextView) headerView.findViewById(IdRes.order_no_tv);
        createOrderNameView = (TextView) headerView.findViewById(IdRes.create_order_name_tv);
        warehouseNameView = (TextView) headerView.findViewById(IdRes.warehouse_name_tv);
        careerSectionNameView = (TextView) headerView.findViewById(IdRes.career_section_name_tv);

        goodsListView = (ListView) this.findViewById(IdRes.good_list);

        initBackButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.eclp_activity_purchase_order_info_layout);

        getFocusedEditText();
        initData();
        bindEvents();
    }

    @Override
    public void onSuccess(Object resultBody, String function) {
        super.onSuccess(resultBody, function);
        // A null reply leaves the header and the list unchanged.
        if(resultBody != null){
            PurchaseOrderInfo resultData = JsonUtils.parseObject(resultBody.toString(), PurchaseOrderInfo.class);
            skuCountView.setText(resultData.getSkuCount());
            purchaseCountView.setText(resultData.getPurchaseCount());
            createTimeView.setText(resultData.getCreateTime());
            orderNoView.setText(resultData.getOrderNo());
            createOrderNameView.setText(resultData.getCreateOrderName());
            warehouseNameView.setText(resultData.getWarehouseName());
            careerSectionNameView.setText(resultData.getCareerSectionName());
            // The goods are cleared before the check, so an order without goods empties the list
            // before the screen closes.
            goods.clear();
            if(resultData.getGoods() == null || resultData.getGoods().isEmpty()){
                Toast.makeText(this,"数据为空！" ,Toast.LENGTH_LONG).show();
                // The toast still shows after finish, because it is shown through the
                // application's window manager rather than this activity's layout.
                finish();
            }else{
                goods.addAll(resultData.getGoods());
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }
}
