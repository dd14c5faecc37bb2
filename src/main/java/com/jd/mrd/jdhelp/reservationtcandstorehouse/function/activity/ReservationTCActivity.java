/*
 * Drives a three-step reservation flow inside one fragment container: a settings step, a
 * purchase-order protection step and a submission step. It also recolours a step indicator made of
 * lines, dots and labels. initData places the settings fragment. switchDeliveryPage moves forward:
 * 101 or 104 goes to the protection step and 102 goes to submission. switchReservationState moves
 * back. ReservationDateCenter holds the reservation data used across the steps; its goods type
 * picks which protect/submit fragment pair is built, and it is reset in onDestroy.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment.ProtectPurchaseOrderBaseFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment.SetReservationFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment.SubmitReservationBaseFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.fragment.BigWarehouseProtectPurchaseOrderFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.fragment.BigWarehouseSubmitReservationFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.fragment.SmallWarehouseProtectPurchaseOrderFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.fragment.SmallWarehouseSubmitReservationFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.fragment.BigTCProtectPurchaseOrderFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.fragment.BigTCSubmitReservationFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.fragment.SmallTCProtectPurchaseOrderFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.fragment.SmallTCSubmitReservationFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationDateCenter;

/**
 * 预约发货页面
 */
public class ReservationTCActivity extends BaseActivity{
    /*提交预约*/
    private SubmitReservationBaseFragment submitReservationFragment;
    /*保护采购单页面*/
    private ProtectPurchaseOrderBaseFragment protectPurchaseOrderFragment;
    /*预约设置*/
    private SetReservationFragment setReservationFragment;
    /**
     * Reassigned to a fresh transaction before every change, because a FragmentTransaction can be
     * committed only once.
     */
    private FragmentTransaction fragmentTransaction;
    /*分割线*/
    private TextView oneLineTv,twoLineTv;
    /**
     * Dots and labels of the second and third steps; they turn orange going forward and grey going
     * back.
     */
    private TextView twoImage,threeImage,twoTv,threeTv;
    /*刷新按钮*/
    private LinearLayout barRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*初始化视图*/
        setContentView(R.layout.activity_reservation);
        // The views must be looked up before initData and setListener use them, so the order
        // initView, initData, setListener matters.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        oneLineTv = (TextView)findViewById(R.id.one_line_tv);
        twoLineTv = (TextView)findViewById(R.id.two_line_tv);
        twoImage = (TextView)findViewById(R.id.two_image);
        twoTv = (TextView)findViewById(R.id.two_tv);
        threeImage = (TextView)findViewById(R.id.three_image);
        threeTv = (TextView)findViewById(R.id.three_tv);
        barRefreshLayout = (LinearLayout)findViewById(R.id.lv_bar_titel_refresh_layout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("预约发货");
        setBackBtn();

        /*初始化预约数据*/
        ReservationDateCenter.getInstance();
        /*显示预约设置页面*/
        setReservationFragment = new SetReservationFragment();
        // The settings fragment is added rather than replaced and is never removed here, so later
        // steps hide and show it instead of recreating it.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_layout,setReservationFragment).commit();
    }

    @Override
    public void setListener() {
        // The title-bar refresh layout acts as the submit button; it only becomes visible on the
        // submission step.
        barRefreshLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick has already run for every view; here only the refresh layout is handled,
        // and it calls submitReservation on the current submit fragment.
        if (v.getId() == R.id.lv_bar_titel_refresh_layout) {
            submitReservationFragment.submitReservation();
            return;
        }
    }

    //返回上一步时恢复步骤状态和页面
    public void switchReservationState(int state) {
        // 102 goes back from the protection step to settings, and 103 goes back from submission to
        // protection; any other value does nothing.
        switch(state){
            /*返回预约设置页面*/
            case 102:
                // Greys the first line and the second dot and label, undoing what
                // switchDeliveryPage(101 or 104) coloured.
                oneLineTv.setBackgroundColor(this.getResources().getColor(R.color.message_item_info_notice_deputy_color));
                twoImage.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.greypoint_icon));
                twoTv.setTextColor(this.getResources().getColor(R.color.message_item_info_notice_deputy_color));
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // The protect and submit fragments are removed rather than hidden, because moving
                // forward again builds a new pair, which may be of another variant if the goods
                // type has changed.
                if(protectPurchaseOrderFragment.isAdded()){
                    fragmentTransaction.remove(protectPurchaseOrderFragment);
                }
                if(submitReservationFragment.isAdded()){
                    fragmentTransaction.remove(submitReservationFragment);
                }
                if(setReservationFragment.isAdded()){
                    fragmentTransaction.show(setReservationFragment).commit();
                }
                break;
            /*返回保护采购单页面*/
            case 103:
                // Hides the submit button again; switchDeliveryPage(102) showed it.
                barRefreshLayout.setVisibility(View.GONE);
                twoLineTv.setBackgroundColor(this.getResources().getColor(R.color.message_item_info_notice_deputy_color));
                threeImage.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.greypoint_icon));
                threeTv.setTextColor(this.getResources().getColor(R.color.message_item_info_notice_deputy_color));
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                if(setReservationFragment.isAdded()) {
                    fragmentTransaction.hide(setReservationFragment);
                }
                if(submitReservationFragment.isAdded()){
                    fragmentTransaction.hide(submitReservationFragment);
                }
                if(protectPurchaseOrderFragment.isAdded()){
                    fragmentTransaction.show(protectPurchaseOrderFragment).commit();
                }
                // Asks the protection fragment to apply the protection time for the id saved in
                // ReservationDateCenter.
                protectPurchaseOrderFragment.applyProtectTime(ReservationDateCenter.getInstance().getSaveId());
                break;
            default:
                break;
        }
    }
    /**
     * 前进到下一步页面（保护采购单页面或提交预约页面）
     *
     * @param condition 页面跳转标识
     */
    public void switchDeliveryPage(int condition){
        // 101 and 104 share the step-two colouring and differ only in which fragment family is
        // built; 102 moves on to submission.
        switch(condition) {
            //保护采购单（101：仓库，104：TC）
            case 101:
            case 104:
                oneLineTv.setBackgroundColor(ReservationTCActivity.this.getResources().getColor(R.color.tc_state_rbgroup_select_color));
                twoImage.setBackgroundDrawable(ReservationTCActivity.this.getResources().getDrawable(R.drawable.orangepoint_icon));
                twoTv.setTextColor(getResources().getColor(R.color.tc_state_rbgroup_select_color));
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // The goods type picks the variant. For example, condition 104 with goods type 103
                // gives the SmallTC pair, and 104 with any other goods type gives the BigTC pair;
                // 101 does the same with the warehouse pairs.
                if (condition == 101) {
                    if(ReservationDateCenter.getInstance().getGoodsType() == 103){
                        protectPurchaseOrderFragment = new SmallWarehouseProtectPurchaseOrderFragment();
                        submitReservationFragment = new SmallWarehouseSubmitReservationFragment();
                    } else {
                        protectPurchaseOrderFragment = new BigWarehouseProtectPurchaseOrderFragment();
                        submitReservationFragment = new BigWarehouseSubmitReservationFragment();
                    }
                } else if (condition == 104){
                    if (ReservationDateCenter.getInstance().getGoodsType() == 103) {
                        protectPurchaseOrderFragment = new SmallTCProtectPurchaseOrderFragment();
                        submitReservationFragment = new SmallTCSubmitReservationFragment();
                    } else {
                        protectPurchaseOrderFragment = new BigTCProtectPurchaseOrderFragment();
                        submitReservationFragment = new BigTCSubmitReservationFragment();
                    }
                }
                // Both fragments were just created, so this check always passes here and the new
                // protect fragment is added; the submit fragment is only added later, in case 102.
                if(!protectPurchaseOrderFragment.isAdded()){
                    fragmentTransaction.add(R.id.fragment_layout,protectPurchaseOrderFragment);
                }
                // Settings is hidden rather than removed so it is still there for
                // switchReservationState(102) to show again.
                fragmentTransaction.hide(setReservationFragment);
                fragmentTransaction.show(protectPurchaseOrderFragment).commit();
                break;
            //提交预约
            case 102:
                oneLineTv.setBackgroundColor(ReservationTCActivity.this.getResources().getColor(R.color.tc_state_rbgroup_select_color));
                twoLineTv.setBackgroundColor(ReservationTCActivity.this.getResources().getColor(R.color.tc_state_rbgroup_select_color));
                twoImage.setBackgroundDrawable(ReservationTCActivity.this.getResources().getDrawable(R.drawable.orangepoint_icon));
                twoTv.setTextColor(ReservationTCActivity.this.getResources().getColor(R.color.tc_state_rbgroup_select_color));
                threeImage.setBackgroundDrawable(ReservationTCActivity.this.getResources().getDrawable(R.drawable.orangepoint_icon));
                threeTv.setTextColor(this.getResources().getColor(R.color.tc_state_rbgroup_select_color));
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // Uses the pair built in case 101 or 104. The submit fragment is added on the
                // first visit; after a return through switchReservationState(103) it is only
                // hidden, so later visits just show it again.
                if (!submitReservationFragment.isAdded()) {
                    fragmentTransaction.add(R.id.fragment_layout, submitReservationFragment);
                }
                fragmentTransaction.hide(setReservationFragment);
                fragmentTransaction.hide(protectPurchaseOrderFragment);
                fragmentTransaction.show(submitReservationFragment).commit();
                // commit only schedules the transaction, so this direct onResume call runs before
                // the fragment is actually shown.
                submitReservationFragment.onResume();
                // Shows the title-bar submit button that onClick wires to submitReservation.
                barRefreshLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the data kept in ReservationDateCenter when the activity ends, pairing with the
        // getInstance call made in initData.
        ReservationDateCenter.getInstance().reset();
    }
    
}
