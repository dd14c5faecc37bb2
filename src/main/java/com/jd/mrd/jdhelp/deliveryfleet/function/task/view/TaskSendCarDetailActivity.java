/*
 * Shows a send-car task item with its route nodes, addresses, barcode, cargo figures and begin
 * sign-in button, filled once from the intent extra without any reload. Taps on either sign view
 * send the matching node code to the presenter. On success the presenter calls showMessage with
 * the signed node code, which marks that node as signed in the local item, redraws the begin sign
 * button and records an analytics event.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.interf.TaskSendCarDetailContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.TransWorkItemDetailDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.presenter.TaskSendCarDetailPresenter;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DateUtils;
import com.jd.mrd.jdhelp.largedelivery.utils.QRCodeUtil;
import com.tencent.stat.StatService;

import java.util.Properties;

/**
 * Acts as the view of the contract; the presenter reports back through showError and showMessage.
 */
public class TaskSendCarDetailActivity extends BaseActivity implements TaskSendCarDetailContract.IUView {

    private View rootView;
    private TextView beginNodeNameView;
    private TextView endNodeNameView;
    private TextView transWorkCodeView;
    private TextView itemContentView;
    private TextView beginSignStatusView;
    private TextView endSignStatusView;
    private TextView simpleCodeView;
    private Bitmap barcodeBitmap;
    private ImageView barCodeImage;
    private ImageView fullscreenImage;
    RelativeLayout fullscreenLayout;


    private TextView beginNodeAddressView;
    private TextView endNodeAddressView;

    TaskSendCarDetailPresenter presenter;

    TransWorkItemDetailDto workItemDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate( R.layout.delivery_activity_task_send_car_detail,null);
        setContentView(rootView);
        // Created before initData, which gives the presenter the item at once.
        presenter = new TaskSendCarDetailPresenter(this,this);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("任务详情");
        beginNodeNameView = (TextView) findViewById(R.id.tv_begin_node_name);
        endNodeNameView = (TextView) findViewById(R.id.tv_end_node_name);
        transWorkCodeView = (TextView) findViewById(R.id.tv_trans_work_code);
        itemContentView = (TextView) findViewById(R.id.tv_item_content);
        beginSignStatusView = (TextView) findViewById(R.id.tv_begin_sign_status);
        endSignStatusView = (TextView) findViewById(R.id.tv_end_sign_status);
        barCodeImage = (ImageView) findViewById(R.id.iv_task_bar_code);
        fullscreenImage = (ImageView) findViewById(R.id.iv_fullscreen_img);
        fullscreenLayout = (RelativeLayout) findViewById(R.id.layout_img_fullscreen);
        simpleCodeView = (TextView) findViewById(R.id.tv_simple_code);

        beginNodeAddressView = (TextView)findViewById(R.id.tv_begin_node_address);
        endNodeAddressView = (TextView)findViewById(R.id.tv_end_node_address);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The launching intent must carry extras holding a TransWorkItemDetailDto under this key,
        // or the cast fails.
        workItemDetail = (TransWorkItemDetailDto)getIntent().getExtras().get("TransWorkItemDetailDto");
        presenter.setItemDetail(workItemDetail);

        // A blank short code leaves both barcode images and the short-code text as the layout sets
        // them; the barcode spans the screen width and is 100dp high.
        if (!StringUtil.isBlank(workItemDetail.getSimpleCode())) {
            barcodeBitmap = QRCodeUtil.creatBarcode(
                    TaskSendCarDetailActivity.this.getApplicationContext(),
                    workItemDetail.getSimpleCode(),
                    getResources().getDisplayMetrics().widthPixels,
                    CommonUtil.dip2px(TaskSendCarDetailActivity.this, 100.0F),
                    false);
            simpleCodeView.setText(workItemDetail.getSimpleCode());
            barCodeImage.setImageBitmap(barcodeBitmap);
            fullscreenImage.setImageBitmap(barcodeBitmap);
        }

        transWorkCodeView.setText(workItemDetail.getTransWorkItemCode());
        beginNodeNameView.setText(workItemDetail.getBeginNodeName());
        endNodeNameView.setText(workItemDetail.getEndNodeName());

        // Five lines: pickup time, volume in m³, weight in kg, box count and pallet count, each
        // value joined to its unit by concatenation.
        itemContentView.setText(
                DateUtils.formatDate(workItemDetail.getRequirePickupTime(), "yyyy-MM-dd HH:mm")
                        + "\n" + workItemDetail.getVolume() + "m³"
                        + "\n" + workItemDetail.getWeight() + "kg"
                        + "\n" + workItemDetail.getBoxCount() + "箱"
                        + "\n" + workItemDetail.getPalletCount() + "个");

        updateSignStatus();

        beginNodeAddressView.setText(workItemDetail.getBeginAddress());
        endNodeAddressView.setText(workItemDetail.getEndAddress());

    }

    /**
     * Redraws only the begin sign view: status 1 shows "已签到" on grey with white text and disables
     * taps, while null or any other value shows the red "签到" button; this branch does not call
     * setEnabled.
     */
    private void updateSignStatus(){
        if (workItemDetail.getBeginSignStatus() != null && workItemDetail.getBeginSignStatus() == 1) {
            beginSignStatusView.setText("已签到");
            beginSignStatusView.setBackgroundResource(R.drawable.delivery_navigation_bt_grey_shape);
            beginSignStatusView.setTextColor(getResources().getColor(R.color.white));
            beginSignStatusView.setEnabled(false);
        } else {
            beginSignStatusView.setText("签到");
            beginSignStatusView.setBackgroundResource(R.drawable.delivery_navigation_bt_red_shape);
            beginSignStatusView.setTextColor(getResources().getColor(R.color.delivery_red_bg_color));
        }
    }

    @Override
    public void setListener() {
        beginSignStatusView.setOnClickListener(this);
        endSignStatusView.setOnClickListener(this);
        barCodeImage.setOnClickListener(this);
        fullscreenLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both sign views go to the same presenter call and differ only in the node code they
        // pass.
        if (v.getId() == R.id.tv_begin_sign_status) {
            //开始签到
            presenter.requestLocationAndSign(workItemDetail.getBeginNodeCode());
        } else if (v.getId() == R.id.tv_end_sign_status) {
            // 终点签到
            presenter.requestLocationAndSign(workItemDetail.getEndNodeCode());
        }

        // A barcode tap opens the fullscreen overlay; tapping the overlay closes it.
        if (v.getId() == R.id.iv_task_bar_code) {
            fullscreenLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.layout_img_fullscreen) {
            fullscreenLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示错误
     *
     * @param error
     */
    @Override
    public void showError(String error) {
        toast(error, Toast.LENGTH_LONG);
    }

    /**
     * 签到成功，更新对应节点的签到状态
     *
     * @param msg 签到的节点编码
     */
    @Override
    public void showMessage(String msg) {
        toast("签到成功", Toast.LENGTH_SHORT);
        // The begin code is checked first, so if both codes equal msg only the begin status is
        // set; with msg equal to the end code the end status becomes 1, yet updateSignStatus still
        // redraws only the begin view.
        if (workItemDetail.getBeginNodeCode().equals(msg)) {
            workItemDetail.setBeginSignStatus(1);
        } else if (workItemDetail.getEndNodeCode().equals(msg)) {
            workItemDetail.setEndSignStatus(1);
        }
        updateSignStatus();
        trackSignEvent();
    }

    private void trackSignEvent() {
        // Tags the event with the current app user name.
        Properties prop = new Properties();
        prop.put("deliveryfleet_name", CommonBase.getAppUsername());
        StatService.trackCustomKVEvent(this, "deliveryfleet_appintment_task_Sign", prop);
    }


}
