/*
 * Shows the goods of one pick-up order, lets the courier enter a picked quantity for each item,
 * and submits the sign-off. initData reads the order parcel from the intent and parses its goods
 * JSON, then bindSkuInfo fills in the totals and the list adapter. The adapter is handed this
 * activity as its listener, and onNumChanged keeps the running total on screen. Tapping the sign
 * button checks that every item has a quantity and sends the request. onSuccessCallBack then
 * branches on the tag suffix: it either completes the scan and uploads the pick detail, or shows a
 * scan dialog and leaves the page 1.5 s later through finishHandler.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.adapter.PickUpInfoListAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.CgPkgSkuInfo;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.CgPkgSkuListBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PickDetailInfoBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PickUpOrderBean;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.DeliveryQequestBean;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryControlUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;

import java.util.List;

public class PickUpInfoGoodsActivity extends LDBaseActivity implements PickUpInfoListAdapter.NumChangeListener {

    private TextView receivedNumView;
    private TextView realNumView;
    private ListView goodsListView;
    private Button signButton;
    private String cgPkgSkuInfoJson;
    private DialogUtil dialogUtil;
    private PickUpOrderBean pickUpOrder;
    private CgPkgSkuInfo cgPkgSkuInfo;
    private List<CgPkgSkuListBean> skuListBeans;
    private PickUpInfoListAdapter goodsAdapter;
    /**
     * Running total of picked items shown in realNumView; it starts at 0 and is moved by deltas
     * reported from the adapter rather than recomputed on every change.
     */
    private int pickedCount;
    private String orderId;
    private int orderSize;
    /**
     * True only when the caller passed orderSize 1; in that case the delayed message opens the
     * completion page instead of closing this one.
     */
    private boolean singleOrder = false;

    private final int finishMessageWhat = 1;
    /**
     * Handles the message posted 1500 ms after the order-detail success, so the scan dialog stays
     * on screen for a moment before the page is left.
     */
    private Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == finishMessageWhat) {
                if (singleOrder) {
                    // 如果是最后一单，需要直接跳转到完成页面。
                    Intent intent = new Intent(PickUpInfoGoodsActivity.this,
                            CollectOrderDoneActivity.class);
                    intent.putExtra("collectId", pickUpOrder.getCollectId());
                    startActivity(intent);
                } else {
                    // 如果此订单不是最后一单，则关闭页面
                    finish();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_pick_detail_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("揽件商品明细");
        receivedNumView = (TextView) findViewById(R.id.tv_order_received_num);
        realNumView = (TextView) findViewById(R.id.tv_order_real_num);
        goodsListView = (ListView) findViewById(R.id.lv_detail_goods);
        signButton = (Button) findViewById(R.id.bt_order_sign);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        pickUpOrder = getIntent().getParcelableExtra("PickUpInfoDetail");
        if (null == pickUpOrder) {
            finish();
            return;
        }
        cgPkgSkuInfoJson = pickUpOrder.getCgPkgSkuInfo();
        orderId = pickUpOrder.getOrderId();
        // Defaults to 0 when the extra is absent, which leaves singleOrder false.
        orderSize = getIntent().getIntExtra("orderSize", 0);
        dialogUtil = new DialogUtil(this);
        singleOrder = (orderSize == 1);
        // Without goods JSON there is nothing to list, so the page closes; the intent values and
        // dialogUtil are already set by this point.
        if (TextUtils.isEmpty(cgPkgSkuInfoJson)) {
            finish();
            return;
        }
        cgPkgSkuInfo = JSON.parseObject(cgPkgSkuInfoJson, CgPkgSkuInfo.class);
        bindSkuInfo();
    }

    private void bindSkuInfo() {
        if (cgPkgSkuInfo == null) {
            return;
        }
        // The received count comes from the parsed total, while the real count starts at "0" to
        // match pickedCount's initial value.
        receivedNumView.setText("" + cgPkgSkuInfo.getCgPkgSkuTotal());
        realNumView.setText("0");
        skuListBeans = cgPkgSkuInfo.getCgPkgSkuList();
        goodsAdapter = new PickUpInfoListAdapter(skuListBeans, this, this);
        goodsListView.setAdapter(goodsAdapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        signButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_order_sign) {
            submitSign();
        }
    }

    /**
     * 提交签收
     */
    private void submitSign() {
        // 检查所有的商品是否都已经填写了数量
        if (skuListBeans != null && !skuListBeans.isEmpty()) {
            // Any item still without a real quantity blocks the submit; a null or empty goods list
            // skips the check and submits directly.
            for (CgPkgSkuListBean bean : skuListBeans) {
                if (bean.getCgpkRealQuantity() == null) {
                    toast("请录入所有商品的实揽件数。", 0);
                    return;
                }
            }
        }
        LargedeLiveryControlUtil.sendRefuseOrder(orderId, this, this);
    }

    @Override
    public void onNumChanged(int num) {
        // num is a signed delta; if the running sum drops below zero it is clamped to 0.
        pickedCount += num;
        if (pickedCount < 0) {
            pickedCount = 0;
        }
        // cgPkgSkuInfo is dereferenced without a null check; it is parsed in initData before the
        // adapter that receives this listener is built. Example: total 10, pickedCount 9 and num 3
        // give 12, so the sum is rebuilt from the item quantities, say 4 plus 6, giving 10.
        if (pickedCount > cgPkgSkuInfo.getCgPkgSkuTotal()) {
            // 超过总数时，按各商品的实揽数重新计算
            if (skuListBeans != null && !skuListBeans.isEmpty()) {
                pickedCount = 0;
                for (CgPkgSkuListBean bean : skuListBeans) {
                    if (bean.getCgpkRealQuantity() != null) {
                        pickedCount += bean.getCgpkRealQuantity();
                    }
                }
            }
        }
        realNumView.setText("" + pickedCount);
    }

    @Override
    public void onMaxReached(int count) {
        toast("该商品最多可揽" + count + "件", 0);
    }

    @Override
    public <T> void onSuccessCallBack(T value, String tag) {
        super.onSuccessCallBack(value, tag);
        // setResult(RESULT_OK) marks success for the page that started this one; the page itself
        // is then left after the delay rather than at once.
        if (tag.endsWith("CG_ORDER_DETAIL")) {
            if (dialogUtil != null && !TextUtils.isEmpty(orderId)) {
                dialogUtil.showSimpleScanDialog(orderId);
            }
            setResult(RESULT_OK);
            if (null != finishHandler) {
                finishHandler.sendEmptyMessageDelayed(finishMessageWhat, 1500);
            } else {
                if (dialogUtil != null) {
                    dialogUtil.dismissDialog();
                }
                finish();
            }
        } else if (tag.endsWith("TUIHUO")
                && null != value
                && value instanceof DeliveryQequestBean) {
            // Only a non-null DeliveryQequestBean reaches this point. After the scan is completed,
            // a pick detail is built from the parsed goods and the current pickedCount and
            // uploaded, with this activity as the callback.
            LargedeLiveryControlUtil.completeScanOrder((DeliveryQequestBean) value);
            // 设置数据
            PickDetailInfoBean pickDetailInfoBean = new PickDetailInfoBean(cgPkgSkuInfo, pickedCount);
            LargedeLiverySentRequestControl.uploadPickDetail(pickDetailInfoBean, this, this);
        }
    }
}
