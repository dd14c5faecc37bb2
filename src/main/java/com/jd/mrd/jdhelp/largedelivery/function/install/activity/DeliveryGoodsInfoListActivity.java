/*
 * Lists the install-eligible line items of one order and lets the user pick one to confirm or
 * cancel its installation. initData reads the orderId from the intent and starts InsertTask, which
 * loads rows with supportInstall "1" on a background thread. It splits any multi-quantity row into
 * single-quantity rows saved to the database, then binds the list to the adapter on the main
 * thread. openNextActivity packs the selected row into an InstallGoodsModel and forwards it to the
 * photo or cancel screen; both back paths route to the install order list.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.install.adapter.InstallGoodsListAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.InstallGoodsModel;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryControlUtil;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

import java.util.List;

public class DeliveryGoodsInfoListActivity extends LDBaseActivity implements
        AdapterView.OnItemClickListener {
    private List<PS_OrderDetail> orderDetails;
    private String orderId;
    private ListView goodsListView;
    private Button confirmButton;
    private Button cancelButton;
    private InstallGoodsListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_delivery_goods_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBarTitel("订单商品信息");
        // Without an orderId the query has nothing to filter on, so the screen closes before any
        // load starts.
        orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        // The adapter stays null until this task's onPostExecute runs, which openNextActivity
        // checks before doing anything.
        new InsertTask().execute();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        goodsListView = (ListView) findViewById(R.id.lv_install_goods);
        confirmButton = (Button) findViewById(R.id.bt_install_confirm);
        cancelButton = (Button) findViewById(R.id.bt_install_cancel);
    }

    @Override
    public void setListener() {
        super.setListener();
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        goodsListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.bt_install_confirm == id) {
            openNextActivity(InstallOrderPhotoActivity.class);
        } else if (R.id.bt_install_cancel == id) {
            openNextActivity(InstallGoodsCancelActivity.class);
        } else if (id == com.jd.mrd.jdhelp.base.R.id.lv_bar_titel_back) {
            exitPage();
        }
    }

    private class InsertTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            loadOrderDetails();
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // orderDetails is still null when the query threw or returned null, because
            // loadOrderDetails swallows the exception.
            if (orderDetails == null) {
                toast("商品信息加载失败", Toast.LENGTH_SHORT);
                finish();
                return;
            }
            adapter = new InstallGoodsListAdapter(orderDetails,true,DeliveryGoodsInfoListActivity.this);
            goodsListView.setAdapter(adapter);
        }
    }

    /**
     * Splits each row of quantity N into N rows of quantity 1. The original keeps its quantityId
     * with quantity "1", and N-1 clones get quantityId 1..N-1 and are saved as new rows. For
     * example, quantity "3" gives the original plus clones with quantityId 1 and 2. A later reload
     * finds quantity "1" everywhere, so nothing is split twice.
     */
    public void loadOrderDetails() {
        try {
            orderDetails = OrderDetailDBHelper.getInstance().findOrderDetails(Selector.from(PS_OrderDetail.class).where(WhereBuilder.b("orderId", "=", orderId).and("supportInstall", "=", "1")));
            // count is captured before the loop, so clones appended to the same list are not
            // visited and split again.
            int count = orderDetails.size();
            for (int i = 0; i < count; i++) {
                PS_OrderDetail orderDetail = orderDetails.get(i);
                // A non-numeric quantity throws NumberFormatException, which is caught below and
                // leaves the list expanded only up to that row.
                int amount = Integer.parseInt(orderDetail.getQuantity());//根据数量显示明细
                if (amount > 1) {
                    for (int j = 1; j < amount; j++) {
                        PS_OrderDetail orderDetail1 = (PS_OrderDetail) orderDetail.clone();
                        orderDetail1.setQuantityId(j);
                        orderDetail1.setQuantity("1");
                        orderDetails.add(orderDetail1);
                        OrderDetailDBHelper.getInstance().saveOrderDetail(orderDetail1);
                    }
                    orderDetail.setQuantity("1");
                    OrderDetailDBHelper.getInstance().updateEntity(orderDetail);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openNextActivity(Class<?> classz) {
        if (adapter == null) {
            return;
        }
        // -1 means no row is selected in the adapter.
        int checkId = adapter.getSelectedPosition();
        if (checkId == -1) {
            toast("请选择一个商品", Toast.LENGTH_SHORT);
            return;
        }
        InstallGoodsModel goodsModel = new InstallGoodsModel();
        goodsModel.setGoodsId(orderDetails.get(checkId).getProductId());
        goodsModel.setGoodsName(orderDetails.get(checkId).getProductName());
        goodsModel.setMachineId(orderDetails.get(checkId).getMachineId());
        goodsModel.setCategoryThird(orderDetails.get(checkId).getCategoryThird());
        goodsModel.setOrderId(orderDetails.get(checkId).getOrderId());
        goodsModel.setQuantityId(orderDetails.get(checkId).getQuantityId());
        // "2" marks the deliver-and-install path: the cancel screen picks reason type 17 for it,
        // and both cancel and finish screens send it as engineerNo.
        goodsModel.setIsDeliverInstall("2");
        // orderDone stays true only if at most one row in the whole list still has installDone 0.
        // For example, values 1,0,1 keep it true, while 0,0,1 set it false at the second zero. On
        // success the next screens use this flag to mark the whole order done.
        int count = 0;
        goodsModel.setOrderDone(true);
        for (int i = 0; i < orderDetails.size(); i++) {
            int installDone = orderDetails.get(i).getInstallDone();
            if (installDone == 0) {
                count++;
                if (count > 1) {
                    goodsModel.setOrderDone(false);
                    break;
                }
            }
        }
        Intent intent = new Intent(DeliveryGoodsInfoListActivity.this, classz);
        intent.putExtra("InstallGoodsModel", goodsModel);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i,
                            long l) {
        // Taps before loading has finished are ignored, since the adapter does not exist yet.
        if (orderDetails == null || orderDetails.isEmpty()) {
            return;
        }
        adapter.updateSelection(goodsListView, i);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // exitPage runs after the default back handling and opens the install order list.
        exitPage();
    }

    private void exitPage() {
        LargedeLiveryControlUtil.openInstallOrderList(DeliveryGoodsInfoListActivity.this);
    }
}
