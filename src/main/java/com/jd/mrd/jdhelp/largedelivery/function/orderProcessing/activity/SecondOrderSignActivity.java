/*
 * Records a shorter sign-off for one order: opened or not, an electronic-receipt checkbox when
 * opened, and a remark. It saves them on the stored order row and opens the payment page. The
 * screen closes at once when the intent has no order id. The radios only switch the visible
 * layout, and the sign button asks for confirmation before submitSign runs. Unlike the fuller sign
 * screen, only the check-machine flags, the mark and the remark are written; the appearance,
 * attachment and packing fields of the order are left as stored.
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
 * The mark values written here (12, 13, 2) differ from those of the fuller sign screen, so any
 * code reading checkMachineMark sees which screen signed the order.
 */
public class SecondOrderSignActivity extends LDBaseActivity {

    private int payMode;//支付状态

    private RadioButton openYesRadio;//开箱
    private RadioButton openNoRadio;//不开箱
    private LinearLayout openLayout;//开箱布局
    /**
     * Read only when the open radio is checked; it switches the saved mark between 13 and 12.
     */
    private CheckBox elecReceiptCheck;//电子回单

    private LinearLayout notOpenLayout;//未开箱布局
    private EditText otherEdit;//其他
    private Button signButton;//签收按钮

    private String orderId;//订单号

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_order_sign_second;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("订单签收");

        openYesRadio=(RadioButton)findViewById(R.id.rb_open_yes);
        openNoRadio=(RadioButton)findViewById(R.id.rb_open_no);

        openLayout=(LinearLayout) findViewById(R.id.ll_order_open);
        elecReceiptCheck=(CheckBox)findViewById(R.id.cb_receipt_elec);
        notOpenLayout=(LinearLayout) findViewById(R.id.ll_order_not_open);

        otherEdit=(EditText)findViewById(R.id.et_order_other);
        signButton=(Button)findViewById(R.id.bt_order_sign);
    }

    @Override
    public void setListener() {
        super.setListener();
        openYesRadio.setOnClickListener(this);
        openNoRadio.setOnClickListener(this);
        signButton.setOnClickListener(this);
        // A statistics event is sent with the shared properties whenever listeners are wired
        // during setup.
        StatService.trackCustomKVEvent(this, "multistage-POS-distribution-details-sign", properties);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.rb_open_yes) {
            setOpenState(true);
        } else if (id == R.id.rb_open_no) {
            setOpenState(false);
        } else if (id == R.id.bt_order_sign) {
            DialogUtil dialogUtil=new DialogUtil(this);
            // submitSign is reached only through this dialog listener, which first logs a confirm
            // event.
            dialogUtil.showAlertDialog("确定要签收吗?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    StatService.trackCustomKVEvent(SecondOrderSignActivity.this, "multistage-POS-distribution-details-sign-confirm", properties);
                    submitSign();
                }
            });
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        orderId=getIntent().getStringExtra("orderId");
        // Defaults to 0 when the caller gave no "orderType"; it is passed unchanged to the payment
        // page.
        payMode=getIntent().getIntExtra("orderType", 0);
        // An empty or missing id ends the screen, since the order row is found by this id at
        // submit time.
        if(TextUtils.isEmpty(orderId)){
            finish();
            return;
        }
    }

    //提交签收
    private void submitSign(){
        int processCheckMachines,processAggreCheckMachine;
        int checkMachineMark;//签收型号
        // Example: opened with electronic receipt ticked saves checks "1", aggre "0", mark 13;
        // unticked gives mark 12; any case without the open radio checked saves checks "0", aggre
        // "1", mark 2.
        if(openYesRadio.isChecked()){
            processCheckMachines=1;
            processAggreCheckMachine=0;

            checkMachineMark=elecReceiptCheck.isChecked()?13:12;
        }else{
            processCheckMachines=0;
            processAggreCheckMachine=1;
            checkMachineMark=2;

        }

        String remark=otherEdit.getText().toString().trim();
        // Fetches the first stored order with this id, sets the chosen values and writes that row
        // back.
        PS_Orders order=OrdersDBHelper.getInstance().findFirstOrder(Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId", "=",orderId)));
        order.setProcessCheckMachines(processCheckMachines+"");
        order.setProcessAggreCheckMachine(processAggreCheckMachine+"");
        order.setCheckMachineMark(checkMachineMark);
        order.setCheckMachineRrmark(remark==null?"":remark);
        OrdersDBHelper.getInstance().updateOrder(order);

        // Payment opens only after the order row has been updated.
        PayUtil.getInstance().openPayPage(this,orderId,payMode);
    }

    /**
     * Toggles which of the two layouts is shown; GONE removes the hidden one from the layout.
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
