/*
 * Runs the multi-step delivery booking flow inside one container, swapping fragments and
 * recolouring a three-step progress bar. It starts with SetReservationFragment. switchTab moves
 * forward: code 101 or 104 creates a warehouse or TC pair of protect and submit fragments, and 102
 * shows the submit step. resetTab moves back by hiding or removing those fragments again. The size
 * type and protect time come from the shared ReservationManager, which onDestroy clears, so one
 * booking's state does not carry over to the next.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseActivity;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.ProtectPurchaseOrderBaseFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.SetReservationFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.SubmitReservationBaseFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc.BigTCProtectPurchaseOrderFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc.BigTCSubmitReservationFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc.SmallTCProtectPurchaseOrderFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc.SmallTCSubmitReservationFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse.BigWarehouseProtectPurchaseOrderFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse.BigWarehouseSubmitReservationFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse.SmallWarehouseProtectPurchaseOrderFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse.SmallWarehouseSubmitReservationFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.manager.ReservationManager;

public class ReservationTCActivity extends BaseActivity {
    
    private TextView oneLineTv;
    private TextView twoLineTv;
    private TextView threeImage;
    private TextView twoImage;
    private TextView threeTv;
    private TextView twoTv;
    /**
     * Added once in redirectToLogin and only hidden or shown after that, never removed.
     */
    private SetReservationFragment setFragment;
    /**
     * Null until switchTab runs with 101 or 104, and both switchTab(102) and the refresh click
     * depend on it.
     */
    private SubmitReservationBaseFragment submitFragment;
    private ProtectPurchaseOrderBaseFragment protectFragment;
    private FragmentTransaction fragmentTransaction;
    private LinearLayout refreshLayout;
    
    /**
     * Gets the shared ReservationManager before the first fragment goes in, then adds the setup
     * fragment as the first step.
     */
    public void redirectToLogin() {
        setBarTitle("预约发货");
        initTitleBar();
        ReservationManager.getInstance();
        setFragment = new SetReservationFragment();
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_layout, setFragment).commit();
    }
    
    public void switchTab(int type) {
        // 101 and 104 run the same recolouring and differ only in which fragment family they
        // create.
        switch (type) {
        case 101:
        case 104:
            oneLineTv.setBackgroundColor(getResources().getColor(R.color.tc_state_rbgroup_select_color));
            twoImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangepoint_icon));
            twoTv.setTextColor(getResources().getColor(R.color.tc_state_rbgroup_select_color));
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (type == 101) {
                // Size type 103 picks the Small variants; any other value picks the Big variants.
                if (ReservationManager.getInstance().getSizeType() == 103) {
                    protectFragment = new SmallWarehouseProtectPurchaseOrderFragment();
                    submitFragment = new SmallWarehouseSubmitReservationFragment();
                } else {
                    protectFragment = new BigWarehouseProtectPurchaseOrderFragment();
                    submitFragment = new BigWarehouseSubmitReservationFragment();
                }
            } else if (type == 104) {
                if (ReservationManager.getInstance().getSizeType() == 103) {
                    protectFragment = new SmallTCProtectPurchaseOrderFragment();
                    submitFragment = new SmallTCSubmitReservationFragment();
                } else {
                    protectFragment = new BigTCProtectPurchaseOrderFragment();
                    submitFragment = new BigTCSubmitReservationFragment();
                }
            }
            // New instances were created just above, so this normally adds the fragment to the
            // container.
            if (!protectFragment.isAdded()) {
                fragmentTransaction.add(R.id.fragment_layout, protectFragment);
            }
            fragmentTransaction.hide(setFragment);
            fragmentTransaction.show(protectFragment).commit();
            break;
            case 102:
                oneLineTv.setBackgroundColor(getResources().getColor(R.color.tc_state_rbgroup_select_color));
                twoLineTv.setBackgroundColor(getResources().getColor(R.color.tc_state_rbgroup_select_color));
                twoImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangepoint_icon));
                twoTv.setTextColor(getResources().getColor(R.color.tc_state_rbgroup_select_color));
                threeImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.orangepoint_icon));
                threeTv.setTextColor(getResources().getColor(R.color.tc_state_rbgroup_select_color));
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Adds the submit fragment on its first display; later calls only show it again.
                if (!submitFragment.isAdded()) {
                    fragmentTransaction.add(R.id.fragment_layout, submitFragment);
                }
                fragmentTransaction.hide(setFragment);
                fragmentTransaction.hide(protectFragment);
                fragmentTransaction.show(submitFragment).commit();
                // Calls onResume by hand, since hiding and showing a fragment does not run its
                // lifecycle, so the submit step can refresh its data each time it appears.
                submitFragment.onResume();
                // The title-bar refresh area is visible only on the submit step; resetTab(103)
                // hides it again.
                refreshLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
    
    public void bindListeners() {
        refreshLayout.setOnClickListener(this);
    }
    
    public void getFocusedEditText() {
        oneLineTv = (TextView)findViewById(R.id.one_line_tv);
        twoLineTv = (TextView)findViewById(R.id.two_line_tv);
        twoImage = (TextView)findViewById(R.id.two_image);
        twoTv = (TextView)findViewById(R.id.two_tv);
        threeImage = (TextView)findViewById(R.id.three_image);
        threeTv = (TextView)findViewById(R.id.three_tv);
        refreshLayout = (LinearLayout)findViewById(R.id.lv_bar_titel_refresh_layout);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc_reservation);
        getFocusedEditText();
        redirectToLogin();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReservationManager.getInstance().clear();
    }
    
    /**
     * 103 returns from the submit step to the protect step, and 102 returns from the protect step
     * to the setup step.
     */
    public void resetTab(int type) {
        switch (type) {
        case 103:
            refreshLayout.setVisibility(View.GONE);
            twoLineTv.setBackgroundColor(getResources().getColor(R.color.message_item_info_notice_deputy_color));
            threeImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.greypoint_icon));
            threeTv.setTextColor(getResources().getColor(R.color.message_item_info_notice_deputy_color));
            // Every fragment dereferenced below must exist, so this case expects switchTab to have
            // run first.
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (setFragment.isAdded()) {
                fragmentTransaction.hide(setFragment);
            }
            if (submitFragment.isAdded()) {
                fragmentTransaction.hide(submitFragment);
            }
            if (protectFragment.isAdded()) {
                fragmentTransaction.show(protectFragment).commit();
            }
            // Passes the stored protect time back to the protect fragment so it shows what was
            // chosen before.
            protectFragment.setProtectTime(ReservationManager.getInstance().getProtectTime());
            break;
        case 102:
            oneLineTv.setBackgroundColor(getResources().getColor(R.color.message_item_info_notice_deputy_color));
            twoImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.greypoint_icon));
            twoTv.setTextColor(getResources().getColor(R.color.message_item_info_notice_deputy_color));
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The protect and submit fragments are removed rather than hidden, so a later
            // switchTab builds and adds new ones.
            if (protectFragment.isAdded()) {
                fragmentTransaction.remove(protectFragment);
            }
            if (submitFragment.isAdded()) {
                fragmentTransaction.remove(submitFragment);
            }
            if (setFragment.isAdded()) {
                fragmentTransaction.show(setFragment).commit();
            }
            break;
        default:
            break;
        }
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.lv_bar_titel_refresh_layout:
            // Passes the tap to the submit fragment; this button is visible only while that
            // fragment is showing.
            submitFragment.showAccountErrorDialog();
            break;
        default:
            break;
        }
    }
}
