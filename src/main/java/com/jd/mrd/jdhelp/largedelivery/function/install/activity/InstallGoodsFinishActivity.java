/*
 * Collects machine codes for one item and reports its installation as finished. Items whose
 * categoryThird is "1" need two different codes, one for the inside unit and one for the outside
 * unit; all others need one serial number. Each code can be typed or scanned with CaptureActivity,
 * and request codes 1010, 1011 and 1012 route the scan into the serial, inside or outside field.
 * After a feedback result is picked (type 4, request 8209) and the dialog is confirmed,
 * submitFinish uploads a PosFinishedOrderDto. On an "ASSEMB_FINISH" callback the detail row stores
 * the codes and is marked done, the order row too when orderDone is set, and the stack returns to
 * InstallOrderListActivity.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.InstallGoodsModel;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.PosFinishedItemDto;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.PosFinishedOrderDto;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.SelectReasonActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

public class InstallGoodsFinishActivity extends LDBaseActivity {
    private TextView orderIdView;
    private TextView goodsIdView;
    private TextView goodsNameView;
    private EditText serialNumInput;
    private EditText insideCodeInput;
    private EditText outsideCodeInput;
    private TextView reasonView;
    private Button cancelButton;
    private Button confirmButton;
    private String reasonName = "";
    private String reasonCode;
    /**
     * Index of the chosen feedback result, passed to the picker and read back from its result,
     * where a missing value becomes -1.
     */
    private int position;
    private String serialNum;
    private String insideCode;
    private String outsideCode;

    private LinearLayout serialLayout;
    private ImageView serialImage;
    private LinearLayout insideLayout;
    private ImageView insideImage;
    private LinearLayout outsideLayout;
    private ImageView outsideImage;

    private InstallGoodsModel model;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_collect_good_code;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBarTitel("采集商品机器编码");
        model = getIntent().getParcelableExtra("InstallGoodsModel");
        if (model == null) {
            finish();
            return;
        }
        // These views are looked up in initView, so initView must have run before initData for
        // these calls to succeed.
        orderIdView.setText(model.getOrderId());
        goodsIdView.setText(model.getGoodsId());
        goodsNameView.setText(model.getGoodsName());
        if ("1".equals(model.getCategoryThird())) {// 三级分类为"1"时采集内外机编码
            // The layout chosen here must match the categoryThird test in confirmFinish, which
            // decides which fields are required.
            serialLayout.setVisibility(View.GONE);
            insideLayout.setVisibility(View.VISIBLE);
            outsideLayout.setVisibility(View.VISIBLE);
        }else {
            serialLayout.setVisibility(View.VISIBLE);
            insideLayout.setVisibility(View.GONE);
            outsideLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        orderIdView = (TextView) findViewById(R.id.tv_collect_order_id);
        goodsIdView = (TextView) findViewById(R.id.tv_collect_goods_id);
        goodsNameView = (TextView) findViewById(R.id.tv_collect_goods_name);
        serialNumInput = (EditText) findViewById(R.id.tv_collect_serial_num);
        insideCodeInput = (EditText) findViewById(R.id.tv_collect_inside_code);
        outsideCodeInput = (EditText) findViewById(R.id.tv_collect_outside_code);
        reasonView = (TextView) findViewById(R.id.tv_collect_reason);
        cancelButton = (Button) findViewById(R.id.bt_collect_goods_cancle);
        confirmButton = (Button) findViewById(R.id.bt_collect_goods_confirm);

        serialLayout = (LinearLayout) findViewById(R.id.ll_collect_serial_num);
        serialImage = (ImageView) findViewById(R.id.iv_collect_serial_num);
        insideLayout = (LinearLayout) findViewById(R.id.ll_collect_inside_code);
        insideImage = (ImageView) findViewById(R.id.iv_collect_inside_code);
        outsideLayout = (LinearLayout) findViewById(R.id.ll_collect_outside_code);
        outsideImage = (ImageView) findViewById(R.id.iv_collect_outside_code);
    }

    @Override
    public void setListener() {
        super.setListener();
        // The reason row is not kept in a field; it is looked up once here just to attach the
        // click listener.
        findViewById(R.id.ll_collect_reason).setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        insideImage.setOnClickListener(this);
        outsideImage.setOnClickListener(this);
        serialImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_collect_reason) {
            openReasonPicker();
        } else if (v.getId() == R.id.bt_collect_goods_confirm) {
            confirmFinish();
        } else if (v.getId() == R.id.bt_collect_goods_cancle) {
            finish();
        } else if(v.getId() == R.id.iv_collect_serial_num){
            openScanner(1010);
        }else if(v.getId() == R.id.iv_collect_inside_code){
            openScanner(1011);
        }else if(v.getId() == R.id.iv_collect_outside_code){
            openScanner(1012);
        }else if (v.getId() == R.id.bt_collect_goods_cancle) {
            finish();
        }
    }

    public void openReasonPicker() {
        Intent intent = new Intent(this, SelectReasonActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("position", position);
        startActivityForResult(intent, 8209);
    }
    /**
     * The request code passed in tells onActivityResult which input field gets the scanned text.
     */
    public void openScanner(int requestCode) {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, requestCode);
    }
    public void confirmFinish() {
        // All three fields are read, even the hidden ones, and all three values are sent in the
        // upload.
        serialNum = serialNumInput.getText().toString().trim();
        insideCode = insideCodeInput.getText().toString().trim();
        outsideCode = outsideCodeInput.getText().toString().trim();

        // Uses the same categoryThird test as initData. Non-"1" items need only the serial number;
        // "1" items need both unit codes, and they must differ.
        if (!"1".equals(model.getCategoryThird())) {
            if (TextUtils.isEmpty(serialNum)) {
                toast("请填写机器编码!", Toast.LENGTH_LONG);
                return;
            }
        } else {
            if (TextUtils.isEmpty(insideCode)) {
                toast("请填写内机编码!", Toast.LENGTH_LONG);
                return;
            } else if (TextUtils.isEmpty(outsideCode)) {
                toast("请填写外机编码!", Toast.LENGTH_LONG);
                return;
            } else if (insideCode.equals(outsideCode)) {
                // This catches the same barcode scanned into both fields, for example "A1" entered
                // twice.
                toast("内外机编码不能一样!", Toast.LENGTH_LONG);
                return;
            }
        }
        // reasonCode is set only from a picker result, so this blocks submitting until a feedback
        // result has been picked.
        if (position == -1 || TextUtils.isEmpty(reasonCode)) {
            toast("请选择反馈结果!", Toast.LENGTH_LONG);
            return;
        }
        new DialogUtil(InstallGoodsFinishActivity.this).showAlertDialog(
                "确定要提交吗?", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitFinish();
                    }
                });
    }

    private void submitFinish() {
        String orderId = model.getOrderId();
        PosFinishedOrderDto dto = new PosFinishedOrderDto();
        PosFinishedItemDto dto1 = new PosFinishedItemDto();
        // Codes for the hidden layout carry whatever text that field holds, which is normally
        // empty.
        dto1.setInsideCode(insideCode);
        dto1.setOutsideCode(outsideCode);
        dto1.setSerialNum(serialNum);
        dto1.setProductName(model.getGoodsName());
        dto1.setProductSku(model.getGoodsId());
        dto1.setFeedbackId(reasonCode);
        dto1.setFeedbackName(reasonName);
        dto.setPosFinishedItemDto(dto1);
        dto.setOrderId(orderId);
        // engineerNo is filled with the model's isDeliverInstall value, as on the cancel screen.
        dto.setEngineerNo(model.getIsDeliverInstall());
        LargedeLiverySentRequestControl.uploadInstallFinished(dto, this, this);
    }


    @Override
    public <T> void onSuccessCallBack(T response, String interfaceKey) {
        super.onSuccessCallBack(response, interfaceKey);
        if (interfaceKey.endsWith("ASSEMB_FINISH")) {
            boolean orderDone = model.isOrderDone();
            // orderId, productId and quantityId together pick out the single-quantity row created
            // on the goods list screen.
            PS_OrderDetail orderDetail = OrderDetailDBHelper.getInstance().findOrderDetail(Selector.from(PS_OrderDetail.class).where(WhereBuilder.b("orderId", "=", model.getOrderId()).and("productId", "=", model.getGoodsId()).and("quantityId", "=", model.getQuantityId())));
            // If no row matches, the row update is skipped, but the order update and navigation
            // below still run.
            if (orderDetail != null) {
                // Inside and outside codes are joined by a newline, so "A1" and "B2" are stored as
                // "A1\nB2"; other items store the serial number alone.
                orderDetail.setMachineId("1".equals(model.getCategoryThird()) ? (insideCode + "\n" + outsideCode) : serialNum);
                orderDetail.setContentInstall("已确认安装");
                orderDetail.setInstallDone(1);
                // typeInstall 1 marks a finished install, where cancelling writes 3.
                orderDetail.setTypeInstall(1);
                OrderDetailDBHelper.getInstance().updateEntity(orderDetail);
            }
            // orderDone was worked out when the model was built, counting this item as still
            // pending.
            if (orderDone) {
                PS_Orders psOrder = OrdersDBHelper.getInstance().findFirstOrder(Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=", model.getOrderId())));
                psOrder.setInstallDone(1);
                OrdersDBHelper.getInstance().updateOrder(psOrder);
            }
            Intent intent = new Intent(InstallGoodsFinishActivity.this, InstallOrderListActivity.class);
            // CLEAR_TOP removes the screens above an existing InstallOrderListActivity, so back
            // does not return to this form.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onFailureCallBack(String errorMsg, String interfaceKey) {
        super.onFailureCallBack(errorMsg, interfaceKey);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker or scanner closed without a result leaves the fields unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 8209) {
                reasonName = data.getStringExtra("reason");
                reasonCode = data.getStringExtra("code");
                position = data.getIntExtra("position", -1);
                if (TextUtils.isEmpty(reasonName)) {
                    reasonName = "请选择";
                }
                reasonView.setText(reasonName);
            }else if (requestCode == 1010) {
                // Only the text before the first "-" is kept, so "ABC-123" fills the field with
                // "ABC"; an empty or missing result is set as it is.
                String result = data.getStringExtra("result");
                if(!TextUtils.isEmpty(result)){
                    String[] split = result.split("-");
                    result = split[0];
                }
                serialNumInput.setText(result);
            }else if (requestCode == 1011) {
                String result = data.getStringExtra("result");
                if(!TextUtils.isEmpty(result)){
                    String[] split = result.split("-");
                    result = split[0];
                }
                insideCodeInput.setText(result);
            }else if (requestCode == 1012) {
                String result = data.getStringExtra("result");
                if(!TextUtils.isEmpty(result)){
                    String[] split = result.split("-");
                    result = split[0];
                }
                outsideCodeInput.setText(result);
            }

        }
    }
}
