/*
 * Feedback screen with five choices split over two radio groups, each choice mapped to its own
 * fragment in one container. showFragments, called by the base class after the order detail
 * request succeeds, builds the five fragments from orderDetail, adds them in one transaction and
 * shows completeSignFragment. onCheckedChanged then hides four and shows one, and clears the other
 * group so only one button looks selected across both. Exception orders ("1") get a toast and
 * neither path goes further. Every transaction here uses commitAllowingStateLoss.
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

public class PickUpGoodInstallFeedBackActivity extends FeedBackBaseActivity implements RadioGroup.OnCheckedChangeListener {

    private View serviceTypeView;

    private RadioGroup serviceSelectGroup;

    private RadioGroup serviceSelectGroup2;

    /**
     * Kept so onCheckedChanged can confirm the tapped button is really checked before swapping
     * fragments.
     */
    private RadioButton completeRadioButton;
    private RadioButton signNotInstallRadioButton;
    private RadioButton modifyRadioButton;
    private RadioButton rejectRadioButton;
    private RadioButton cancelRadioButton;

    private FragmentTransaction fragmentTransaction;

    /**
     * Two instances each of CompleteAndSignFragment and CancelAndNotSignFragment; within a pair
     * only the type argument differs, 100 for the first and 101 for the second.
     */
    private CompleteAndSignFragment completeSignFragment;
    private CompleteAndSignFragment completeSignFragment2;
    private ModifyTimeFragment modifyTimeFragment;
    private CancelAndNotSignFragment cancelNotSignFragment;
    private CancelAndNotSignFragment cancelNotSignFragment2;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Added through addSelect before the findViewById calls below, which can find the radio
        // groups and buttons only once this view is in the activity's tree.
        serviceTypeView = LayoutInflater.from(this).inflate(R.layout.popfurnitureinstall_feedback_delivery_installservice_type, null);
        addSelect(serviceTypeView);

        serviceSelectGroup = (RadioGroup) findViewById(R.id.service_select_rGroup);
        serviceSelectGroup2 = (RadioGroup) findViewById(R.id.service_select_rGroup2);
        completeRadioButton = (RadioButton) findViewById(R.id.complete_service_rb);
        signNotInstallRadioButton = (RadioButton) findViewById(R.id.sign_not_install_rb);
        modifyRadioButton = (RadioButton) findViewById(R.id.modify_service_rb);
        rejectRadioButton = (RadioButton) findViewById(R.id.delivery_reject_rb);
        cancelRadioButton = (RadioButton) findViewById(R.id.cancel_service_rb);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setOrderTypeText("提货送装单");
    }

    @Override
    public void setListener() {
        super.setListener();
        serviceSelectGroup.setOnCheckedChangeListener(this);
        serviceSelectGroup2.setOnCheckedChangeListener(this);
    }

    @Override
    void showFragments() {
        // Exception orders return before any fragment is created, leaving all five fields null;
        // onCheckedChanged makes the same check before using them.
        if ("1".equals(orderDetail.getIsException())) {
            toast("服务单号：" + orderDetail.getBillNo() + "为异常单，不能进行其他操作", Toast.LENGTH_LONG);
            return;
        }
        completeSignFragment = new CompleteAndSignFragment();
        Bundle completeSignBundle = new Bundle();
        completeSignBundle.putString("orderId", orderDetail.getOrderId());
        completeSignBundle.putString("billNo", orderDetail.getBillNo());
        completeSignBundle.putInt("type", 100);
        completeSignBundle.putString("verificationFlag", orderDetail.getVerificationFlag());
        completeSignFragment.setArguments(completeSignBundle);

        completeSignFragment2 = new CompleteAndSignFragment();
        Bundle completeSignBundle2 = new Bundle();
        completeSignBundle2.putString("orderId", orderDetail.getOrderId());
        completeSignBundle2.putString("billNo", orderDetail.getBillNo());
        // Same ids and verificationFlag as completeSignFragment; type 101 instead of 100 is the
        // only difference, and sign_not_install_rb is the button that shows this instance.
        completeSignBundle2.putInt("type", 101);
        completeSignBundle2.putString("verificationFlag", orderDetail.getVerificationFlag());
        completeSignFragment2.setArguments(completeSignBundle2);

        cancelNotSignFragment2 = new CancelAndNotSignFragment();
        Bundle cancelNotSignBundle1 = new Bundle();
        cancelNotSignBundle1.putString("orderId", orderDetail.getOrderId());
        cancelNotSignBundle1.putString("billNo", orderDetail.getBillNo());
        // Type 101 for the instance shown by delivery_reject_rb; cancelNotSignFragment below gets
        // 100 and is shown by cancel_service_rb.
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
        // The modify fragment receives the whole serializable order rather than separate ids.
        modifyBundle.putSerializable("order", orderDetail);
        modifyTimeFragment.setArguments(modifyBundle);

        // Adds all five at once and hides four, so every later switch is only a hide and show, and
        // each fragment keeps what was entered in it.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_layout, completeSignFragment);
        fragmentTransaction.add(R.id.fragment_layout, completeSignFragment2);
        fragmentTransaction.add(R.id.fragment_layout, modifyTimeFragment);
        fragmentTransaction.add(R.id.fragment_layout, cancelNotSignFragment);
        fragmentTransaction.add(R.id.fragment_layout, cancelNotSignFragment2);
        fragmentTransaction.hide(modifyTimeFragment);
        fragmentTransaction.hide(cancelNotSignFragment);
        fragmentTransaction.hide(completeSignFragment2);
        fragmentTransaction.hide(cancelNotSignFragment2);
        // commitAllowingStateLoss keeps the commit from being rejected if the activity state was
        // already saved when the response arrived; the transaction is queued, not run at once.
        fragmentTransaction.show(completeSignFragment).commitAllowingStateLoss();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // A tap before orderDetail exists is ignored, since the fragments are only built from it.
        if(null == orderDetail){
            return;
        }
        if ("1".equals(orderDetail.getIsException())) {
            toast("服务单号：" + orderDetail.getBillNo() + "为异常单，不能进行其他操作", Toast.LENGTH_LONG);
            return;
        }
        // Each branch hides the other four fragments and shows one in a new transaction; the
        // isChecked test lets the swap run only when the matching button is now checked.
        if (checkedId == R.id.complete_service_rb) {
            if (completeRadioButton.isChecked()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.hide(modifyTimeFragment);
                fragmentTransaction.hide(cancelNotSignFragment);
                fragmentTransaction.hide(completeSignFragment2);
                fragmentTransaction.hide(cancelNotSignFragment2);
                fragmentTransaction.show(completeSignFragment).commitAllowingStateLoss();
                // Complete and sign-not-install clear serviceSelectGroup2; clearCheck calls this
                // listener again with -1, which no branch matches, so nothing more happens.
                serviceSelectGroup2.clearCheck();
            }
        } else if (checkedId == R.id.sign_not_install_rb) {
            // Example: tapping sign_not_install_rb shows completeSignFragment2 (type 101) and
            // hides the rest, including completeSignFragment (type 100).
            if (signNotInstallRadioButton.isChecked()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.hide(modifyTimeFragment);
                fragmentTransaction.hide(cancelNotSignFragment);
                fragmentTransaction.hide(completeSignFragment);
                fragmentTransaction.hide(cancelNotSignFragment2);
                fragmentTransaction.show(completeSignFragment2).commitAllowingStateLoss();
                serviceSelectGroup2.clearCheck();
            }
        } else if (checkedId == R.id.cancel_service_rb) {
            if (cancelRadioButton.isChecked()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.hide(modifyTimeFragment);
                fragmentTransaction.hide(completeSignFragment);
                fragmentTransaction.hide(completeSignFragment2);
                fragmentTransaction.hide(cancelNotSignFragment2);
                fragmentTransaction.show(cancelNotSignFragment).commitAllowingStateLoss();
                // Cancel and modify clear serviceSelectGroup instead, so the visible selection
                // moves from one group to the other.
                serviceSelectGroup.clearCheck();
            }
        } else if (checkedId == R.id.modify_service_rb) {
            if (modifyRadioButton.isChecked()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.hide(cancelNotSignFragment);
                fragmentTransaction.hide(completeSignFragment);
                fragmentTransaction.hide(completeSignFragment2);
                fragmentTransaction.hide(cancelNotSignFragment2);
                fragmentTransaction.show(modifyTimeFragment).commitAllowingStateLoss();
                serviceSelectGroup.clearCheck();
            }
        } else if (checkedId == R.id.delivery_reject_rb) {
            // Reject shows the type-101 cancel fragment and, like complete, clears
            // serviceSelectGroup2.
            if (rejectRadioButton.isChecked()) {
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.hide(modifyTimeFragment);
                fragmentTransaction.hide(cancelNotSignFragment);
                fragmentTransaction.hide(completeSignFragment);
                fragmentTransaction.hide(completeSignFragment2);
                fragmentTransaction.show(cancelNotSignFragment2).commitAllowingStateLoss();
                serviceSelectGroup2.clearCheck();
            }
        }
    }

}
