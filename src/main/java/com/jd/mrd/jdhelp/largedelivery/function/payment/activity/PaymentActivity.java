/*
 * Hosts the courier payment screen, switching between a QR-code fragment and a cash fragment
 * through a two-button radio group. initData reads orderId and orderType from the launching intent
 * and builds both fragments with the same arguments. setListener then wires the group and picks
 * the starting tab. The compensated amount from CompensateDBHelper drives that choice: above zero,
 * the QR tab is refused, cash is forced, and the amount goes to the cash fragment as a discount. A
 * successful return from another activity reloads the amount and may switch to cash.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.util.CompensateDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.payment.fragment.CashPayFragment;
import com.jd.mrd.jdhelp.largedelivery.function.payment.fragment.QrCodePayFragment;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends LDBaseActivity implements View.OnClickListener {

    private RadioGroup payTypeGroup;

    private RadioButton qrCodeRadio;

    private RadioButton cashRadio;

    private BaseFragment qrCodeFragment;
    private BaseFragment cashFragment;

    /**
     * Index 0 holds the QR fragment and index 1 the cash fragment, in the order initFragments adds
     * them. The listener and loadPaidAmount both index the list by that order.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Read from the intent extra with a default of 0. The value 17 skips the compensation lookup
     * in loadPaidAmount.
     */
    private int orderType;

    private String orderId;

    // 已赔付金额，大于0时只能现金付款
    private float paidAmount;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_payment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        payTypeGroup = findViewById(R.id.rg_switch_pay_type);
        qrCodeRadio = findViewById(R.id.rb_qrcode);
        cashRadio = findViewById(R.id.rb_cash);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBarTitel("配送员收款");
        initFragments(savedInstanceState);
    }

    @Override
    public void setListener() {
        super.setListener();
        payTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Picking QR on a compensated order is undone by checking the cash button. That
                // fires this listener again with the cash id, which shows the cash fragment.
                if (checkedId == R.id.rb_qrcode) {
                    if (paidAmount > 0) {
                        toast("已经赔付的订单只能现金付款", Toast.LENGTH_SHORT);
                        cashRadio.setChecked(true);
                    } else {
                        // The first time a tab is chosen, its fragment is added to the container.
                        // Later choices only hide and show, so each fragment stays attached and
                        // keeps its state.
                        if (fragments.get(0).isAdded()) {
                            getSupportFragmentManager().beginTransaction().hide(fragments.get(1))
                                    .show(fragments.get(0)).commit();
                        } else {
                            getSupportFragmentManager().beginTransaction().hide(fragments.get(1))
                                    .add(R.id.layout_container, fragments.get(0)).show(fragments.get(0)).commit();
                        }
                    }
                } else if (checkedId == R.id.rb_cash) {
                    if (fragments.get(1).isAdded()) {
                        getSupportFragmentManager().beginTransaction().hide(fragments.get(0))
                                .show(fragments.get(1)).commit();
                    } else {
                        getSupportFragmentManager().beginTransaction().hide(fragments.get(0))
                                .add(R.id.layout_container, fragments.get(1)).show(fragments.get(1)).commit();
                    }

                }
            }
        });
        // 已经赔付，默认现金付款
        loadPaidAmount();
        // The listener is registered before this check so that the initial setChecked runs it and
        // adds the first fragment. The fragments list must already be filled by initData, or
        // fragments.get would throw.
        if (paidAmount > 0) {
            cashRadio.setChecked(true);
        } else {
            qrCodeRadio.setChecked(true);
        }
    }

    /**
     * Both fragments receive one shared Bundle holding orderId and orderType. A missing orderType
     * extra becomes 0, and a missing orderId stays null.
     */
    private void initFragments(Bundle savedInstanceState) {
        Bundle bundle = new Bundle();
        orderType = getIntent().getIntExtra("orderType", 0);
        orderId = getIntent().getStringExtra("orderId");
        bundle.putString("orderId", orderId);
        bundle.putInt("orderType", orderType);

        qrCodeFragment = new QrCodePayFragment();
        qrCodeFragment.setArguments(bundle);
        cashFragment = new CashPayFragment();
        cashFragment.setArguments(bundle);
        fragments.add(qrCodeFragment);
        fragments.add(cashFragment);
    }

    /**
     * Sums the order's compensation records through CompensateDBHelper and hands the total to the
     * cash fragment as its discount. For orderType 17 it returns early, leaving paidAmount at its
     * earlier value, which is 0 on the first load.
     */
    private void loadPaidAmount() {
        if (orderType == 17) {
            // 订单类型17不查询赔付金额
            return;
        }
        paidAmount = CompensateDBHelper.getInstance().sumCompensateAmount(orderId, "1");
        // The cast relies on index 1 holding the CashPayFragment.
        if (!fragments.isEmpty()) {
            ((CashPayFragment) fragments.get(1)).setDiscountAmount(paidAmount);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload, so a cancelled result leaves the amount and the tab
        // unchanged. The tab can only move toward cash here, never back to QR.
        if (Activity.RESULT_OK == resultCode) {
            // 返回成功后重新查询赔付金额
            loadPaidAmount();
            if (paidAmount > 0) {
                cashRadio.setChecked(true);
            }
        }

    }
}
