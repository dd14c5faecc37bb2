/*
 * Shows the waybill list of a signed job, where the only actions are printing. The bottom
 * container starts with the print-select panel. Normal print swaps in the print panel and sets the
 * print flag on every row, cancel reverses this, and confirm calls toPrintNormal. Detail print
 * calls toPrintDetail directly. Search text hides the bottom bar. Tapping a row always opens the
 * read-only hall detail screen.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.common.device.SoftInputUtils;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.view.B2BHallTransBillDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ViewUtil;

public class B2BSignedTransBillListActivity extends B2BTransBillListActivity {

    /**
     * 按钮视图
     **/
    private Button normalPrintBtn;
    private Button detailPrintBtn;

    private Button confirmBtn;
    private Button cancleBtn;

    /**
     * Inflated with no parent so the two panels can be swapped in and out of operateContainer.
     */
    private View printSelectView;
    private View printView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBackBtn();
        setBarTitel("运单列表");

        printSelectView = LayoutInflater.from(this).inflate(R.layout.fleet_include_b2b_receive_print_select, null);
        printView = LayoutInflater.from(this).inflate(R.layout.fleet_include_b2b_receive_print, null);

        normalPrintBtn = (Button) printSelectView.findViewById(R.id.btn_print_normal);
        detailPrintBtn = (Button) printSelectView.findViewById(R.id.btn_print_detail);

        // Inherited selection fields, filled from this screen's print panel.
        printRadio = (RadioGroup) printView.findViewById(R.id.radio_check_print);
        allCheck = (RadioButton) printView.findViewById(R.id.cb_check_all);
        reverseCheck = (RadioButton) printView.findViewById(R.id.cb_check_reverse);
        checkCountTv = (TextView) printView.findViewById(R.id.tv_check_count);
        cancleBtn = (Button) printView.findViewById(R.id.btn_print_cancle);

        confirmBtn = (Button) printView.findViewById(R.id.btn_print_confirm);

        // Only the print-select panel is attached at start.
        operateContainer.addView(printSelectView, lp);
    }

    private void resetPrintView(){
        printRadio.clearCheck();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Unlike the receive list, no job query is made here, so the panel does not depend on job
        // status.
        super.initData(savedInstanceState);
    }

    @Override
    public void setListener() {
        super.setListener();
        normalPrintBtn.setOnClickListener(this);
        detailPrintBtn.setOnClickListener(this);
        cancleBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_print_normal) {
            // With no rows, the print-select panel stays.
            if(mReceiveTransbillList.isEmpty()){
                return;
            }
            operateContainer.removeAllViews();
            // Added without lp, so the container's default layout params apply. Only the print
            // flag is set here; the check flags are left untouched.
            operateContainer.addView(printView);
            resetPrintView();
            for (ReceiveTransbillDto dto : mReceiveTransbillList) {
                dto.setPrint(true);
            }
            freshListView(mReceiveTransbillList);
        } else if (id == R.id.btn_print_detail) {
            toPrintDetail();
        } else if (id == R.id.btn_print_cancle) {
            operateContainer.removeAllViews();
            operateContainer.addView(printSelectView, lp);
            for (ReceiveTransbillDto dto : mReceiveTransbillList) {
                dto.setPrint(false);
            }
            freshListView(mReceiveTransbillList);
        } else if (id == R.id.btn_print_confirm) {
            toPrintNormal();
        }
    }

    @Override
    public void onEditTextChanged(CharSequence s) {
        // Empty search text shows the bar again and rebuilds the panel from the first row's print
        // flag. Returning to the print panel also clears its radio choice. Non-empty text hides
        // the bar.
        if (TextUtils.isEmpty(s.toString().trim())) {
            SoftInputUtils.hideSoftInput(this);
            ViewUtil.visible(operateContainer);
            if(mReceiveTransbillList!=null&&!mReceiveTransbillList.isEmpty()&&mReceiveTransbillList.get(0).isPrint()){
                operateContainer.removeAllViews();
                operateContainer.addView(printView);
                resetPrintView();
            }else {
                operateContainer.removeAllViews();
                operateContainer.addView(printSelectView, lp);
            }
        }else{
            ViewUtil.invisible(operateContainer);
        }
    }

    @Override
    public void onListItemClick(ReceiveTransbillDto dto) {
        // After the base handling, the screen always opens the read-only hall detail with the
        // waybill and job codes, whatever the row's status.
        super.onListItemClick(dto);
        ReceiveOrderDto orderDto = new ReceiveOrderDto();
        orderDto.setWaybillCode(dto.getTransbillCode());
        orderDto.setReceiveJobCode(dto.getReceiveJobCode());
        Intent intent = new Intent(this,B2BHallTransBillDetailActivity.class);
        intent.putExtra("intent_parcel_receive", orderDto);
        startActivity(intent);
    }
}
