/*
 * Bottom sheet on top of BBusinessBaseDialog that shows a freight bill before payment. initData
 * fills a PayDetailAdapter with the price items, writes the total, and hides the cash button when
 * onlyQrCodePay is set. setListener then attaches the caller's single click listener to both pay
 * buttons.
 */
package com.jd.mrd.bbusinesshalllib.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.adapter.PayDetailAdapter;
import com.jd.mrd.bbusinesshalllib.bean.FreightDetailDto;
import com.jd.mrd.bbusinesshalllib.bean.PriceItemDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示费用明细和合计，并提供现金支付（bt_cash_pay）和二维码支付（bt_qrcode_pay）两个按钮；
 * 按钮点击交给调用方的 View.OnClickListener，由调用方关闭对话框。
 * onlyQrCodePay 为 true 时只提供二维码支付。
 */
public class PayDetailChoiceDialog extends BBusinessBaseDialog {

    private View.OnClickListener clickListener;
    private FreightDetailDto freightDetailDto;
    private boolean onlyQrCodePay;

    private ListView lvPayDetail;
    private TextView tvTotalMoney;
    private Button btCashPay;
    private Button btQrcodePay;

    public PayDetailChoiceDialog(FragmentActivity context, View.OnClickListener clickListener, FreightDetailDto freightDetailDto) {
        // onlyQrCodePay defaults to false, so both pay buttons are shown.
        this(context, clickListener, freightDetailDto, false);
    }

    public PayDetailChoiceDialog(FragmentActivity context, View.OnClickListener clickListener, FreightDetailDto freightDetailDto, boolean onlyQrCodePay) {
        super(context);
        this.clickListener = clickListener;
        this.freightDetailDto = freightDetailDto;
        this.onlyQrCodePay = onlyQrCodePay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        lvPayDetail = (ListView) findViewById(R.id.lv_pay_detail);
        tvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        btCashPay = (Button) findViewById(R.id.bt_cash_pay);
        btQrcodePay = (Button) findViewById(R.id.bt_qrcode_pay);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<PriceItemDto> items = new ArrayList<>();
        // A null freight detail or a null price list produces an empty list rather than an error;
        // the items are copied into a new list.
        if (freightDetailDto != null && freightDetailDto.getPriceItemList() != null) {
            items.addAll(freightDetailDto.getPriceItemList());
        }
        lvPayDetail.setAdapter(new PayDetailAdapter(mBaseActivity, items));
        // The total is read from the DTO's totalMoney rather than summed from the listed items;
        // with no DTO it is 0.
        double total = freightDetailDto == null ? 0 : freightDetailDto.getTotalMoney();
        // Rounded to two decimals, so 12.5 shows as 12.50 and 3.456 as 3.46, with the decimal
        // separator taken from the device's default locale.
        tvTotalMoney.setText(String.format("合计：%.2f 元", total));
        // Only the cash button depends on the flag; the QR code button stays visible in both
        // cases.
        btCashPay.setVisibility(onlyQrCodePay ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setListener() {
        // Both buttons share the caller's one listener, which receives the clicked Button as its
        // view argument.
        btCashPay.setOnClickListener(clickListener);
        btQrcodePay.setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbusinesshalllib_dialog_pay_detail_layout;
    }

    @Override
    public WindowManager.LayoutParams getLayoutParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = mBaseActivity.getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        return params;
    }
}
