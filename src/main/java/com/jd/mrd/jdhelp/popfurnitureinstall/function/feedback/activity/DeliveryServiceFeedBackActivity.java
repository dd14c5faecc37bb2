/*
 * Drives a feedback screen with four choices spread over two radio groups, each choice backed by
 * its own fragment in one shared container. The base class calls showFragments after the order
 * detail request succeeds. showFragments builds all four fragments from orderDetail, adds them
 * together and first shows cancelNotSignFragment2, the one the reject button brings back. Later
 * taps reach onCheckedChanged, which hides three fragments and shows the fourth, so each fragment
 * keeps its view state while hidden. An order whose exception flag is "1" gets a toast instead,
 * and no fragments are built.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jd.mrd.jdhelp.popfurnitureinstall.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.fragment.CancelAndNotSignFragment;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.fragment.CompleteAndSignFragment;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.fragment.ModifyTimeFragment;

public class DeliveryServiceFeedBackActivity extends FeedBackBaseActivity implements RadioGroup.OnCheckedChangeListener {

    private View serviceTypeView;

    private RadioGroup serviceSelectGroup;

    private RadioGroup serviceSelectGroup2;

    private RadioButton completeRadioButton;

    private RadioButton modifyRadioButton;

    private RadioButton rejectRadioButton;

    private RadioButton cancelRadioButton;

    /**
     * Reused for every switch; a new transaction is begun each time because a committed
     * FragmentTransaction cannot be committed again.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * One fragment per choice; the two CancelAndNotSignFragment instances differ only in the type
     * they receive, 100 or 101.
     */
    private CompleteAndSignFragment completeSignFragment;
    private ModifyTimeFragment modifyTimeFragment;
    private CancelAndNotSignFragment cancelNotSignFragment;
    private CancelAndNotSignFragment cancelNotSignFragment2;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Inflated without a parent and handed to addSelect, which places it in the base layout;
        // the findViewById calls below find the radio groups only because this happens first.
        serviceTypeView = LayoutInflater.from(this).inflate(R.layout.popfurnitureinstall_feedback_deliveryservice_type, null);
        addSelect(serviceTypeView);

        serviceSelectGroup = (RadioGroup) findViewById(R.id.service_select_rGroup);
        serviceSelectGroup2 = (RadioGroup) findViewById(R.id.service_select_rGroup2);
		completeRadioButton = (RadioButton) findViewById(R.id.complete_service_rb);
        modifyRadioButton = (RadioButton) findViewById(R.id.modify_service_rb);
        rejectRadioButton = (RadioButton) findViewById(R.id.delivery_reject_rb);
        cancelRadioButton = (RadioButton) findViewById(R.id.cancel_service_rb);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setOrderTypeText("送货服务单");
    }

    @Override
    public void setListener() {
        super.setListener();
        serviceSelectGroup.setOnCheckedChangeListener(this);
        serviceSelectGroup2.setOnCheckedChangeListener(this);
    }

    @Override
    void showFragments() {
        // Exception orders stop here, so the fragment fields stay null; onCheckedChanged repeats
        // the same check and returns before touching them.
        if ("1".equals(orderDetail.getIsException())) {
            toast("服务单号：" + orderDetail.getBillNo() + "为异常单，不能进行其他操作", Toast.LENGTH_LONG);
            return;
        }
        completeSignFragment = new CompleteAndSignFragment();
        Bundle completeSignBundle = new Bundle();
        completeSignBundle.putString("orderId", orderDetail.getOrderId());
        completeSignBundle.putString("billNo", orderDetail.getBillNo());
        // Type 100 here versus 101 for cancelNotSignFragment2 below is what tells fragments of the
        // same class apart; only the complete fragment also gets verificationFlag.
        completeSignBundle.putInt("type", 100);
        completeSignBundle.putString("verificationFlag", orderDetail.getVerificationFlag());
        completeSignFragment.setArguments(completeSignBundle);

        cancelNotSignFragment2 = new CancelAndNotSignFragment();
        Bundle cancelNotSignBundle1 = new Bundle();
        cancelNotSignBundle1.putString("orderId", orderDetail.getOrderId());
        cancelNotSignBundle1.putString("billNo", orderDetail.getBillNo());
        cancelNotSignBundle1.putInt("type", 101);
        cancelNotSignFragment2.setArguments(cancelNotSignBundle1);

        cancelNotSignFragment = new CancelAndNotSignFragment();
        Bundle cancelNotSignBundle2 = new Bundle();
        cancelNotSignBundle2.putString("orderId", orderDetail.getOrderId());
        cancelNotSignBundle2.putString("billNo", orderDetail.getBillNo());
        cancelNotSignBundle2.putInt("type", 100);
        cancelNotSignFragment.setArguments(cancelNotSignBundle2);

        modifyTimeFragment = new ModifyTimeFragment();
        Bundle modifyBundle = new Bundle();
        // The modify fragment gets the whole order object rather than the two ids, which
        // putSerializable allows only because orderDetail is Serializable.
        modifyBundle.putSerializable("order", orderDetail);
        modifyTimeFragment.setArguments(modifyBundle);

        // All four fragments go into R.id.fragment_layout in one transaction; stacking them and
        // toggling visibility means later taps never re-add or recreate a fragment.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_layout, completeSignFragment);
        fragmentTransaction.add(R.id.fragment_layout, modifyTimeFragment);
        fragmentTransaction.add(R.id.fragment_layout, cancelNotSignFragment);
        fragmentTransaction.add(R.id.fragment_layout, cancelNotSignFragment2);
        fragmentTransaction.hide(modifyTimeFragment);
        fragmentTransaction.hide(cancelNotSignFragment);
        fragmentTransaction.hide(completeSignFragment);
        fragmentTransaction.show(cancelNotSignFragment2).commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // A tap before orderDetail is available is ignored, since there are no fragments to
        // switch.
        if(null == orderDetail){
           return;
        }
        if ("1".equals(orderDetail.getIsException())) {
            toast("服务单号：" + orderDetail.getBillNo() + "为异常单，不能进行其他操作", Toast.LENGTH_LONG);
            return;
        }
        // Each branch hides the other three fragments and shows the chosen one in a fresh
        // transaction; the isChecked test lets the swap run only for the button that is now
        // checked.
        if (checkedId == R.id.complete_service_rb) {
            if (completeRadioButton.isChecked()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.hide(modifyTimeFragment);
                fragmentTransaction.hide(cancelNotSignFragment);
                fragmentTransaction.hide(cancelNotSignFragment2);
                fragmentTransaction.show(completeSignFragment).commit();
                // Clearing the other group keeps one visible selection across both groups;
                // clearCheck fires this listener again with -1, which matches no branch, so that
                // second call changes nothing.
                serviceSelectGroup2.clearCheck();
            }
        } else if (checkedId == R.id.cancel_service_rb) {
            if (cancelRadioButton.isChecked()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.hide(modifyTimeFragment);
                fragmentTransaction.hide(completeSignFragment);
                fragmentTransaction.hide(cancelNotSignFragment2);
                fragmentTransaction.show(cancelNotSignFragment).commit();
                // Cancel and modify clear serviceSelectGroup, while complete and reject clear
                // serviceSelectGroup2, so a selection moves cleanly from one group to the other.
                serviceSelectGroup.clearCheck();
            }
        } else if (checkedId == R.id.modify_service_rb) {
            if (modifyRadioButton.isChecked()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.hide(cancelNotSignFragment);
                fragmentTransaction.hide(completeSignFragment);
                fragmentTransaction.hide(cancelNotSignFragment2);
                fragmentTransaction.show(modifyTimeFragment).commit();
                serviceSelectGroup.clearCheck();
            }
        } else if (checkedId == R.id.delivery_reject_rb) {
            if (rejectRadioButton.isChecked()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.hide(modifyTimeFragment);
                fragmentTransaction.hide(cancelNotSignFragment);
                fragmentTransaction.hide(completeSignFragment);
                // Reject brings back the type-101 cancel fragment, the same one showFragments
                // displays first.
                fragmentTransaction.show(cancelNotSignFragment2).commit();
                serviceSelectGroup2.clearCheck();
            }
        }
    }

}
