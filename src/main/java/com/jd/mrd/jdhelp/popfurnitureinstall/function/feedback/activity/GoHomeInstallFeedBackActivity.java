/*
 * Feedback screen with a single radio group of three choices, each backed by a fragment in one
 * container. After the base class reports a successful order detail request, showFragments builds
 * the three fragments from orderDetail, adds them together and shows the complete-and-sign one.
 * Later taps only swap which fragment is visible. Orders flagged as exception ("1") get a toast
 * both when fragments would be built and on every tap, and nothing else happens.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jd.mrd.jdhelp.popfurnitureinstall.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.fragment.CancelAndNotSignFragment;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.fragment.CompleteAndSignFragment;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.fragment.ModifyTimeFragment;

public class GoHomeInstallFeedBackActivity extends FeedBackBaseActivity implements RadioGroup.OnCheckedChangeListener {

    private View serviceTypeView;

    private RadioGroup serviceSelectGroup;

    private FragmentTransaction fragmentTransaction;

    private CompleteAndSignFragment completeSignFragment;
    private ModifyTimeFragment modifyTimeFragment;
    private CancelAndNotSignFragment cancelNotSignFragment;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must be added through addSelect before the findViewById below, or the radio group would
        // not be in the activity's view tree.
        serviceTypeView = LayoutInflater.from(this).inflate(R.layout.popfurnitureinstall_feedback_installservice_type, null);
        addSelect(serviceTypeView);

        serviceSelectGroup = (RadioGroup) findViewById(R.id.service_select_rGroup);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setOrderTypeText("上门安装单");
    }

    @Override
    void showFragments() {
        if ("1".equals(orderDetail.getIsException())) {
            toast("服务单号：" + orderDetail.getBillNo() + "为异常单，不能进行其他操作", Toast.LENGTH_LONG);
            return;
        }
        completeSignFragment = new CompleteAndSignFragment();
        Bundle completeSignBundle = new Bundle();
        completeSignBundle.putString("orderId", orderDetail.getOrderId());
        completeSignBundle.putString("billNo", orderDetail.getBillNo());
        // Both the complete and the cancel fragment get type 100 here; this screen builds no
        // type-101 variant.
        completeSignBundle.putInt("type", 100);
        completeSignBundle.putString("verificationFlag", orderDetail.getVerificationFlag());
        completeSignFragment.setArguments(completeSignBundle);

        modifyTimeFragment = new ModifyTimeFragment();
        Bundle modifyBundle = new Bundle();
        // The modify fragment receives the whole serializable order rather than separate ids.
        modifyBundle.putSerializable("order", orderDetail);
        modifyTimeFragment.setArguments(modifyBundle);

        cancelNotSignFragment = new CancelAndNotSignFragment();
        Bundle cancelNotSignBundle = new Bundle();
        cancelNotSignBundle.putString("orderId", orderDetail.getOrderId());
        cancelNotSignBundle.putString("billNo", orderDetail.getBillNo());
        cancelNotSignBundle.putInt("type", 100);
        cancelNotSignFragment.setArguments(cancelNotSignBundle);
        // The response that triggers this can arrive after finish() was called; in that case no
        // fragments are added.
        if (!isFinishing()) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragment_layout, completeSignFragment);
            fragmentTransaction.add(R.id.fragment_layout, modifyTimeFragment);
            fragmentTransaction.add(R.id.fragment_layout, cancelNotSignFragment);
            fragmentTransaction.hide(modifyTimeFragment);
            fragmentTransaction.hide(cancelNotSignFragment);
            // commitAllowingStateLoss keeps the commit from being rejected if state was already
            // saved, and executePendingTransactions runs it at once so all three fragments are
            // attached before this method returns.
            fragmentTransaction.show(completeSignFragment).commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }

    }

    @Override
    public void setListener() {
        super.setListener();
        serviceSelectGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // A tap before orderDetail exists is ignored, since no fragments have been created yet.
        if(orderDetail == null){
            return;
        }
        if ("1".equals(orderDetail.getIsException())) {
            toast("服务单号：" + orderDetail.getBillNo() + "为异常单，不能进行其他操作", Toast.LENGTH_LONG);
            return;
        }
        // With one group, checkedId alone picks the branch; the group keeps a single button
        // checked, so no isChecked test or clearCheck is needed, and any other id such as -1
        // changes nothing.
        if (checkedId == R.id.complete_service_rb) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(modifyTimeFragment);
            fragmentTransaction.hide(cancelNotSignFragment);
            fragmentTransaction.show(completeSignFragment).commit();
        } else if (checkedId == R.id.cancel_service_rb) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(modifyTimeFragment);
            fragmentTransaction.hide(completeSignFragment);
            fragmentTransaction.show(cancelNotSignFragment).commit();
        } else if (checkedId == R.id.modify_service_rb) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(cancelNotSignFragment);
            fragmentTransaction.hide(completeSignFragment);
            fragmentTransaction.show(modifyTimeFragment).commit();
        }
    }
}
