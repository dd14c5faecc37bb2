package com.jd.mrd.jdhelp.largedelivery.function.collect.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PickUpOrderBean;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.RevokePickupInfo;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.RevokePickupInfoBuiness;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.DeliveryQequestBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.adapter.TagListAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.Utils;
import com.jd.mrd.jdhelp.largedelivery.utils.AmountUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryControlUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;

public class PickUpInfoActivity extends LDBaseActivity {
    private TextView orderNoText;
    private TextView nameText;
    private TextView addressText;
    private TextView phoneText;
    private TextView numText;
    private TextView amountText;
    private TextView infoText;
    private Button rejectButton;
    private LinearLayout callLayout;

    private Button packageGetButton;
    private PickUpOrderBean orderBean;
    private RecyclerView tagRecyclerView;
    private TagListAdapter tagAdapter;

    private boolean isSingleOrder = false;
    private int orderSize;
    private DialogUtil dialogUtil;
    private String orderId;
    private final int initialCode = 1;
    private Integer mandatoryCollection;
    private boolean isComplete;
    private String checkMessage;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //启动延时来执行界面隐藏和finish的方法
            if (msg.what == initialCode) {
                if (dialogUtil != null) {
                    dialogUtil.dismissDialog();
                }
                if (isSingleOrder) {
                    Intent intent = new Intent(PickUpInfoActivity.this, CollectOrderDoneActivity.class);
                    intent.putExtra("collectId", orderBean.getCollectId());
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_pickup_info_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("揽件单信息");

        orderNoText = (TextView) findViewById(R.id.order_no_tv);
        nameText = (TextView) findViewById(R.id.name_tv);
        addressText = (TextView) findViewById(R.id.address_tv);
        phoneText = (TextView) findViewById(R.id.phone_tv);
        numText = (TextView) findViewById(R.id.num_tv);
        amountText = (TextView) findViewById(R.id.amount_money_tv);
        infoText = (TextView) findViewById(R.id.info_tv);
        rejectButton = (Button) findViewById(R.id.reject_btn);
        packageGetButton = (Button) findViewById(R.id.package_get_btn);
        callLayout = (LinearLayout) findViewById(R.id.call_layout);
        tagRecyclerView = (RecyclerView) findViewById(R.id.rv_order_tags);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        orderSize = getIntent().getIntExtra("orderSize", 0);
        orderBean = getIntent().getParcelableExtra("PickUpOrderBean");
        if (orderBean == null) {
            finish();
            return;
        }

        dialogUtil = new DialogUtil(this);
        isSingleOrder = orderSize == 1;

        orderId = orderBean.getOrderId();
        orderNoText.setText(orderId);
        nameText.setText(orderBean.getCustomerName());
        addressText.setText(orderBean.getAddress());
        phoneText.setText(Utils.formatPhone(orderBean.getTelephone()));
        numText.setText(orderBean.getBagQuatity());
        try {
            amountText.setText(AmountUtil.centsToYuan(Long.parseLong(orderBean.getTotalPrice())));
        } catch (NumberFormatException e) {
            amountText.setText("");
        }

        initTagList();

        // 查询一单多件未完成
        LargedeLiverySentRequestControl.checkRevokePickupStatus(this, this, orderId);
    }

    private void initTagList() {
        String orderDetailTag = orderBean.getOrderDetailTag();
        if (TextUtils.isEmpty(orderDetailTag)) {
            return;
        }
        String[] tagStr = orderDetailTag.split(",");
        tagRecyclerView.setVisibility(View.VISIBLE);
        GridLayoutManager layoutManager = new GridLayoutManager(PickUpInfoActivity.this, 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagRecyclerView.setLayoutManager(layoutManager);
        tagAdapter = new TagListAdapter(PickUpInfoActivity.this, tagStr);
        tagRecyclerView.setAdapter(tagAdapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        infoText.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        packageGetButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == infoText) {
            //启动商品详情界面
            Intent intent = new Intent(this, PickUpInfoDetailActivity.class);
            intent.putExtra("PickUpInfoDetail", orderBean);
            startActivity(intent);
        } else if (v == rejectButton) {
            //启动商品列表界面
            if (TextUtils.isEmpty(orderBean.getCgPkgSkuInfo())) {
                LargedeLiveryControlUtil.sendRefuseOrder(orderId, this, this);
            } else {
                Intent intent = new Intent(this, PickUpInfoGoodsActivity.class);
                intent.putExtra("PickUpInfoDetail", orderBean);
                intent.putExtra("orderSize", orderSize);
                startActivityForResult(intent, 1001);
            }
        } else if (v == callLayout) {
            String telPhone = orderBean.getTelephone();
            if (!TextUtils.isEmpty(telPhone)) {
                String[] numStrs = telPhone.split("/");
                CommonUtil.callPhone(this, numStrs[0]);
            }
        } else if (packageGetButton == v) {
            if (!isComplete) {
                PickUpOrderPackageInfoGetActivity.start(this, orderId);
            } else {
                if (TextUtils.isEmpty(checkMessage)) {
                    toast("揽件包裹信息已全部采集完毕！", Toast.LENGTH_SHORT);
                } else {
                    toast(checkMessage, Toast.LENGTH_SHORT);
                }
            }

        }
    }

    @Override
    public <T> void onSuccessCallBack(T responseObject, String requestAction) {
        super.onSuccessCallBack(responseObject, requestAction);

        boolean isRefuseOrder = requestAction.endsWith("TUIHUO");
        if (isRefuseOrder) {
            if (responseObject != null) {
                if (responseObject instanceof DeliveryQequestBean) {
                    if (dialogUtil != null && !TextUtils.isEmpty(orderId)) {
                        dialogUtil.showSimpleScanDialog(orderId);
                    }
                    DeliveryQequestBean bean = (DeliveryQequestBean) responseObject;
                    LargedeLiveryControlUtil.completeScanOrder(bean);
                    setResult(Activity.RESULT_OK);
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(initialCode, 1500L);
                    } else {
                        if (dialogUtil != null) {
                            dialogUtil.dismissDialog();
                        }
                        finish();
                    }
                }
            }
        } else if (requestAction.endsWith("checkRevokePickupStatus")) {
            RevokePickupInfoBuiness pickUpInfoBean = (RevokePickupInfoBuiness) responseObject;
            RevokePickupInfo data = pickUpInfoBean.getData();
            if (data == null) {
                return;
            }
            mandatoryCollection = data.getIsMandatoryCollection();
            isComplete = data.isComplete();
            checkMessage = data.getCheckMessage();
            if (mandatoryCollection == 1) {
                packageGetButton.setVisibility(View.VISIBLE);
            } else {
                packageGetButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                setResult(1001);
                finish();
            } else if (requestCode == 1002) {
                isComplete = true;
            }
        }
    }
}
