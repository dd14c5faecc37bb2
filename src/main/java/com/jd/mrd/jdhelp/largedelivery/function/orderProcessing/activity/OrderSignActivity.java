/*
 * Records how one order was signed for: whether the box was opened, which inspection boxes were
 * ticked, and a free-text remark. It saves these on the locally stored order row and then opens
 * the payment page. initData reads the order id and order type from the launching intent and
 * closes the screen when the id is empty. The open/not-open radios only swap which checklist
 * layout is visible. The sign button opens a confirmation dialog, and submitSign runs only from
 * its callback, reading every checkbox at that moment and choosing the branch by whether the open
 * radio is checked.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.PayUtil;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;
import com.tencent.stat.StatService;

/**
 * 订单签收界面
 *
 */
public class OrderSignActivity extends LDBaseActivity {

    /**
     * payMode is the calling screen's order type ("orderType", 0 when not given), passed on to the
     * payment page.
     */
    private int payMode;//支付状态

    /**
     * Its checked state alone picks the branch in submitSign; when it is unchecked, including when
     * neither radio is checked, the not-opened values are saved.
     */
    private RadioButton openYesRadio;//开箱
    private RadioButton openNoRadio;//不开箱

    /**
     * Read in both branches of submitSign and stored as processGoodPacking, so it counts whether
     * or not the box was opened.
     */
    private CheckBox outPackCheck;//无破损

    private LinearLayout openLayout;//开箱布局
    private CheckBox shopOutPackCheck;//无商品外包装破损
    /**
     * Only consulted when the open radio is checked, where it makes checkMachineMark 4 instead of
     * 0.
     */
    private CheckBox orderTypeCheck;//与订单型号及配置相符
    private CheckBox attachCheck;//附件完好

    private LinearLayout notOpenLayout;//未开箱布局
    /**
     * Only consulted in the not-opened branch, where it makes checkMachineMark 2 instead of 0.
     */
    private CheckBox receiptPaperCheck;//回执

    private EditText otherEdit;//其他
    private Button signButton;//签收按钮

    private String orderId;//订单号

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_order_sign;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("订单签收");

        openYesRadio=(RadioButton)findViewById(R.id.rb_open_yes);
        openNoRadio=(RadioButton)findViewById(R.id.rb_open_no);
        outPackCheck=(CheckBox)findViewById(R.id.cb_out_pack);

        openLayout=(LinearLayout) findViewById(R.id.ll_order_open);
        shopOutPackCheck=(CheckBox)findViewById(R.id.cb_shop_out_pack);
        orderTypeCheck=(CheckBox)findViewById(R.id.cb_order_type);
        attachCheck=(CheckBox)findViewById(R.id.cb_order_attach);

        notOpenLayout=(LinearLayout) findViewById(R.id.ll_order_not_open);
        receiptPaperCheck=(CheckBox)findViewById(R.id.cb_receipt_paper);

        otherEdit=(EditText)findViewById(R.id.et_order_other);
        signButton=(Button)findViewById(R.id.bt_order_sign);
    }

    @Override
    public void setListener() {
        super.setListener();
        openYesRadio.setOnClickListener(this);
        openNoRadio.setOnClickListener(this);
        signButton.setOnClickListener(this);
        // A statistics event is sent with the shared properties each time listeners are wired,
        // that is, when the screen is set up rather than when it is signed.
        StatService.trackCustomKVEvent(this, "multistage-POS-distribution-details-sign", properties);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first, then the view id decides between toggling
        // layouts and starting the sign-off.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.rb_open_yes) {
            setOpenState(true);
        } else if (id == R.id.rb_open_no) {
            setOpenState(false);
        } else if (id == R.id.bt_order_sign) {
            DialogUtil dialogUtil=new DialogUtil(this);
            // Nothing is written to the order until the listener given to this dialog fires; it
            // logs a confirm event and then calls submitSign.
            dialogUtil.showAlertDialog("确定要签收吗?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    StatService.trackCustomKVEvent(OrderSignActivity.this, "multistage-POS-distribution-details-sign-confirm", properties);
                    submitSign();
                }
            });
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        orderId=getIntent().getStringExtra("orderId");
        // Missing "orderType" gives 0; the value is only forwarded to the payment page.
        payMode=getIntent().getIntExtra("orderType", 0);
        // submitSign looks the order up by this id, so a missing or empty id ends the screen
        // before anything can be submitted.
        if(TextUtils.isEmpty(orderId)){
            finish();
            return;
        }
    }

    //提交签收
    private void submitSign(){
        // Each flag is 1 or 0 and is saved as the string "1" or "0" on the order.
        int processCheckMachines,processAggreCheckMachine,processAttachmentComplete,processGoodAppearance,processGoodPacking;
        int checkMachineMark;//签收型号
        // Example: opened, with outer-pack and attachment ticked and model unticked, gives
        // checks=1, aggre=0, appearance=1, attachment=1, mark=0; not opened with receipt ticked
        // gives checks=0, aggre=1, appearance=0, attachment=0, mark=2.
        if(openYesRadio.isChecked()){
            processCheckMachines=1;
            processAggreCheckMachine=0;
            processGoodAppearance=shopOutPackCheck.isChecked()?1:0;
            processAttachmentComplete=attachCheck.isChecked()?1:0;

            if(orderTypeCheck.isChecked()){
                checkMachineMark=4;
            }else{
                checkMachineMark=0;
            }
        }else{
            processCheckMachines=0;
            processGoodAppearance=0;
            processAttachmentComplete=0;
            processAggreCheckMachine=1;
            checkMachineMark=0;
            if(receiptPaperCheck.isChecked()){
                checkMachineMark=2;
            }
        }

        processGoodPacking=outPackCheck.isChecked()?1:0;
        String remark=otherEdit.getText().toString().trim();
        // Loads the first stored order with this orderId, overwrites its inspection fields and
        // writes the same row back with updateOrder.
        PS_Orders order=OrdersDBHelper.getInstance().findFirstOrder(Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=",orderId)));
        order.setProcessCheckMachines(processCheckMachines+"");
        order.setProcessAggreCheckMachine(processAggreCheckMachine+"");
        order.setProcessAttachmentComplete(processAttachmentComplete+"");
        order.setProcessGoodAppearance(processGoodAppearance+"");
        order.setProcessGoodPacking(processGoodPacking+"");
        order.setCheckMachineMark(checkMachineMark);
        order.setCheckMachineRrmark(remark==null?"":remark);
        OrdersDBHelper.getInstance().updateOrder(order);

        // The payment page opens only after the local update, with the id and order type taken
        // from the intent.
        PayUtil.getInstance().openPayPage(this,orderId,payMode);
    }

    /**
     * true shows the opened checklist and removes the not-opened one (GONE frees its space), false
     * does the reverse; it never changes any checkbox state.
     */
    private void setOpenState(boolean flag){
        if(flag){
            openLayout.setVisibility(View.VISIBLE);
            notOpenLayout.setVisibility(View.GONE);
        }else{
            openLayout.setVisibility(View.GONE);
            notOpenLayout.setVisibility(View.VISIBLE);
        }
    }
}
