/*
 * Gathers the settings for a TC reservation: warehouse delivery or TC, small or big goods, plus a
 * carrier name and phone. Every choice is written to the ReservationManager singleton that later
 * parts of the flow read. After the activity is created the views are looked up, the left layout
 * is hidden and the listeners are bound, strictly in that order. The right layout acts as the
 * forward control: it validates the carrier for the chosen kind, then asks the hosting
 * ReservationTCActivity to switch to tab 101 or 104.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.session.ReservationManager;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReservationTCActivity;

public class SetReservationFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup reservationTypeGroup;
    private RadioGroup goodsTypeGroup;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private View rootView;
    /**
     * Carrier input container, shown or hidden as the reservation kind and goods size change.
     */
    private LinearLayout carrierLayout;
    private EditText carrierNameEdit;
    private EditText carrierPhoneEdit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is needed later for findViewById; the container is only used for layout
        // parameters, since attachToRoot is false.
        rootView = inflater.inflate(R.layout.fragment_tc_reservation_one, container, false);
        return rootView;
    }

    public void redirectToLogin() {
        // Depends on leftLayout having been found, so showAccountErrorDialog has to run before it.
        leftLayout.setVisibility(View.GONE);
    }

    public void bindListeners() {
        // this is usable as a click listener only because BaseFragment implements
        // View.OnClickListener; the right layout is the only view wired to onClick.
        rightLayout.setOnClickListener(this);
        reservationTypeGroup.setOnCheckedChangeListener(this);
        goodsTypeGroup.setOnCheckedChangeListener(this);
    }

    public void showAccountErrorDialog() {
        // Fills all view fields from rootView; onCreateView must have run first, and every other
        // method here relies on these fields.
        reservationTypeGroup = (RadioGroup) rootView.findViewById(R.id.select_reservation_type_rgroup);
        goodsTypeGroup = (RadioGroup) rootView.findViewById(R.id.goods_type_rgroup);
        leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
        carrierLayout = (LinearLayout) rootView.findViewById(R.id.carrier_layout);
        carrierNameEdit = (EditText) rootView.findViewById(R.id.carrier_name_et);
        carrierPhoneEdit = (EditText) rootView.findViewById(R.id.carrier_phone_et);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without the lookups first, the hide and bind calls would hit null fields and throw
        // NullPointerException.
        showAccountErrorDialog();
        redirectToLogin();
        bindListeners();
    }

    /**
     * radiobutton点击事件
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // One listener serves both groups; the group id decides whether the reservation kind or
        // the goods size changed.
        switch (group.getId()) {
            case R.id.select_reservation_type_rgroup:
                // 101: 送仓预约, 102: tc预约
                if (checkedId == R.id.reservation_storehouse_rbtn) {
                    // Warehouse delivery (step 101) always asks for a carrier.
                    ReservationManager.getInstance().setStep(101);
                    carrierLayout.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.reservation_tc_rbtn) {
                    ReservationManager.getInstance().setStep(102);
                    // TC reservation shows the carrier inputs only for big goods (104); small
                    // goods (103) hide them.
                    if (ReservationManager.getInstance().getGoodsType() == 104) {
                        carrierLayout.setVisibility(View.VISIBLE);
                    } else {
                        carrierLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Unexpected ids, including -1 after the check is cleared, are treated as
                    // warehouse delivery.
                    ReservationManager.getInstance().setStep(101);
                    carrierLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.goods_type_rgroup:
                // Any stored TC info is dropped whenever the goods size changes.
                ReservationManager.getInstance().setTcInfo(null);
                // 103: 小件, 104: 大件
                if (checkedId == R.id.samll_rbtn) {
                    ReservationManager.getInstance().setType(103);
                    // After setting small goods, the inputs are hidden only if getType() returns
                    // 102; other values keep them visible.
                    if (ReservationManager.getInstance().getType() == 102) {
                        carrierLayout.setVisibility(View.GONE);
                    } else {
                        carrierLayout.setVisibility(View.VISIBLE);
                    }
                } else if (checkedId == R.id.big_rbtn) {
                    ReservationManager.getInstance().setType(104);
                    // Visible in either branch, so big goods always show the carrier inputs.
                    if (ReservationManager.getInstance().getType() == 102) {
                        carrierLayout.setVisibility(View.VISIBLE);
                    } else {
                        carrierLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Ids other than the two buttons, such as -1, count as small goods.
                    ReservationManager.getInstance().setType(103);
                    if (ReservationManager.getInstance().getType() == 102) {
                        carrierLayout.setVisibility(View.GONE);
                    } else {
                        carrierLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * 监听tc，输入相关信息不能为空
     */
    private boolean checkCarrierForTc() {
        // 大件需填写承运商，小件清空承运商
        if (ReservationManager.getInstance().getGoodsType() == 104) {
            // Big goods need both fields; trimming makes blank input like "  " fail with a toast,
            // leaving the step as it was.
            String carrierName = carrierNameEdit.getText().toString().trim();
            if (TextUtils.isEmpty(carrierName)) {
                Toast.makeText(activity, "请填写承运商名字", Toast.LENGTH_LONG).show();
                return false;
            }

            String carrierPhone = carrierPhoneEdit.getText().toString().trim();
            if (TextUtils.isEmpty(carrierPhone)) {
                Toast.makeText(activity, "请填写承运商电话", Toast.LENGTH_LONG).show();
                return false;
            }

            // Stored in the shared manager only once both trimmed values are non-empty.
            ReservationManager.getInstance().setCarrierName(carrierName);
            ReservationManager.getInstance().setCarrierPhone(carrierPhone);
        } else if (ReservationManager.getInstance().getGoodsType() == 103) {
            // Small goods clear a previously saved carrier to empty strings; other goods types
            // keep whatever was stored.
            ReservationManager.getInstance().setCarrierName("");
            ReservationManager.getInstance().setCarrierPhone("");
        }
        // Whenever the big-goods checks do not fail, the step becomes 102 and true is returned.
        ReservationManager.getInstance().setStep(102);
        return true;
    }

    private boolean checkCarrierForStorehouse() {
        // Warehouse delivery requires a carrier for every goods size; the phone is checked only
        // after a name is present.
        String carrierName = carrierNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(carrierName)) {
            Toast.makeText(activity, "请填写承运商名字", Toast.LENGTH_LONG).show();
            return false;
        }

        String carrierPhone = carrierPhoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(carrierPhone)) {
            Toast.makeText(activity, "请填写承运商电话", Toast.LENGTH_LONG).show();
            return false;
        }

        ReservationManager.getInstance().setCarrierName(carrierName);
        ReservationManager.getInstance().setCarrierPhone(carrierPhone);

        // The step is set to 101 only after both fields pass.
        ReservationManager.getInstance().setStep(101);
        return true;
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // Base handling runs before this fragment's own dispatch on the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_layout:
                // getType() equal to 101 means warehouse delivery, leading to tab 101; any other
                // value goes through the TC check, leading to tab 104.
                if (ReservationManager.getInstance().getType() == 101) {
                    // The cast in the next step throws ClassCastException unless the host activity
                    // is a ReservationTCActivity.
                    if (checkCarrierForStorehouse()) {
                        ((ReservationTCActivity) activity).switchTab(101);
                    }
                } else {
                    // Step 102 has already been set inside checkCarrierForTc, so no extra set is
                    // needed before the switch.
                    if (checkCarrierForTc()) {
                        ((ReservationTCActivity) activity).switchTab(104);
                    }
                }
                break;
        }
    }

}
