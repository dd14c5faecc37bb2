/*
 * Builds the seven-entry menu for this module and keeps red count badges on three of its tiles.
 * onResume requests the driver's pending counts each time the fragment shows. onSuccessCallBack
 * writes those counts into the badge TextViews of grid children 0, 1 and 6. All entries share one
 * app id, so the index alone decides which activity TripartiteApp opens. The badge code relies on
 * the grid's child order matching the list order from getMenuBeans.
 */
package com.jd.mrd.jdhelp.tripartite;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tripartite.bean.DriverDoingCountDto;
import com.jd.mrd.jdhelp.tripartite.bean.VehicleTemperatureDto;
import com.jd.mrd.jdhelp.tripartite.function.bidding.request.BiddingRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.ArrayList;
import java.util.List;

public class TripartiteMenu extends BaseMenuFragment implements IHttpCallBack {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // CommonBase.getInterfaceParam supplies the driver code. The reply arrives in
        // onSuccessCallBack with a flag ending in getDoingCountByDriverCode.
        getDoingCountByDriverCode(CommonBase.getInterfaceParam());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void noticeAfter(Object... objects) {

    }

    @Override
    public void onClickAfter(Object... objects) {

    }

    @Override
    public List<MenuBean> getMenuBeans() {
        // Entries are added in index order 0 to 6, and each index selects the matching slot of
        // TripartiteApp's class table. Inserting or reordering entries therefore changes which
        // page a tile opens.
        List<MenuBean> lists = new ArrayList<MenuBean>();
        // 招投标
        MenuBean menuOne = new MenuBean();
        menuOne.setMenu_name("招投标");
        menuOne.setImgBg(R.drawable.triple_business_icon);
        menuOne.setOpen(true);
        menuOne.setCanUse(true);
        // The shared app id routes every tile to TripartiteApp, as registered in MetaInfo.
        menuOne.setAppId("jdhelp_000025");
        menuOne.setIndex(0);
        lists.add(menuOne);

        //干支
        MenuBean menuTwo = new MenuBean();
        menuTwo.setMenu_name("干支");
        menuTwo.setImgBg(R.drawable.tripartite_getmission);
        menuTwo.setOpen(true);
        menuTwo.setCanUse(true);
        menuTwo.setAppId("jdhelp_000025");
        menuTwo.setIndex(1);
        lists.add(menuTwo);

        //正在进行
        MenuBean menuThree = new MenuBean();
        menuThree.setMenu_name("正在进行");
        menuThree.setImgBg(R.drawable.triple_taskdoing);
        menuThree.setAppId("jdhelp_000025");
        menuThree.setIndex(2);
        menuThree.setOpen(true);
        menuThree.setCanUse(true);
        lists.add(menuThree);

        //异常管理
        MenuBean menuFour = new MenuBean();
        menuFour.setMenu_name("异常管理");
        menuFour.setImgBg(R.drawable.triple_abnormal_manage);
        menuFour.setAppId("jdhelp_000025");
        menuFour.setIndex(3);
        menuFour.setOpen(true);
        menuFour.setCanUse(true);
        lists.add(menuFour);

        //历史任务
        MenuBean menuSix = new MenuBean();
        menuSix.setMenu_name("历史任务");
        menuSix.setImgBg(R.drawable.triple_history_mission_icon);
        menuSix.setAppId("jdhelp_000025");
        menuSix.setIndex(4);
        menuSix.setOpen(true);
        menuSix.setCanUse(true);
        lists.add(menuSix);

        //车次任务
        MenuBean menuNine = new MenuBean();
        menuNine.setMenu_name("车次任务");
        menuNine.setImgBg(R.drawable.tripartite_task_vehicle_icon);
        menuNine.setOpen(true);
        menuNine.setCanUse(true);
        menuNine.setAppId("jdhelp_000025");
        menuNine.setIndex(5);
        lists.add(menuNine);

        //结算
        MenuBean menuSeven = new MenuBean();
        menuSeven.setMenu_name("结算");
        menuSeven.setImgBg(R.drawable.triple_pay_icon);
        menuSeven.setAppId("jdhelp_000025");
        menuSeven.setIndex(6);
        menuSeven.setOpen(true);
        menuSeven.setCanUse(true);
        lists.add(menuSeven);

        return lists;
    }

    private void getDoingCountByDriverCode(String driverCode){
        // This fragment acts as the callback, and mActivity from the base fragment serves as the
        // context.
        BiddingRequestControl.getDoingCountByDriverCode(mActivity,this,driverCode);
    }

    @Override
    public <T> void onSuccessCallBack(T response, String flag) {
        super.onSuccessCallBack(response, flag);
        // endsWith matches any tag carrying this suffix, so prefixed tags for the same call are
        // accepted too.
        if (flag.endsWith("getDoingCountByDriverCode")) {
            try {
                // A response of another type, a missing grid child or any other failure throws
                // here and is swallowed by the empty catch, which leaves the badges as they were.
                VehicleTemperatureDto doingCountResult = (VehicleTemperatureDto) response;
                DriverDoingCountDto result = doingCountResult.getData();
                // A null data object leaves every badge untouched rather than hiding it.
                if (result != null) {
                    // Children 0, 1 and 6 are the 招投标, 干支 and 结算 tiles built in getMenuBeans.
                    TextView tvBid = (TextView) gv_menu_transport_menu.getChildAt(0).
                            findViewById(R.id.tv_menu_red_dot);
                    TextView tvTransWork = (TextView) gv_menu_transport_menu.getChildAt(1).
                            findViewById(R.id.tv_menu_red_dot);
                    // Index 6 assumes all seven tiles exist. With fewer children, getChildAt
                    // returns null and the catch ends the update.
                    TextView tvSettlement = (TextView) gv_menu_transport_menu.getChildAt(6).
                            findViewById(R.id.tv_menu_red_dot);
                    // Counts above 99 show ".." instead of the number. A count of zero or less
                    // hides the badge.
                    if (result.getBidCount() > 0) {
                        tvBid.setVisibility(View.VISIBLE);
                        // The cutoff is inclusive at 99: a count of 99 shows "99", and 100 shows
                        // "..".
                        if (result.getBidCount() > 99) {
                            tvBid.setText("..");
                        } else {
                            tvBid.setText(String.valueOf(result.getBidCount()));
                        }
                    } else {
                        tvBid.setVisibility(View.GONE);
                    }
                    // The 干支 tile follows the same rule: 42 shows "42", and 0 hides the badge.
                    if (result.getTransWorkCount() > 0) {
                        tvTransWork.setVisibility(View.VISIBLE);
                        if (result.getTransWorkCount() > 99) {
                            tvTransWork.setText("..");
                        } else {
                            tvTransWork.setText(String.valueOf(result.getTransWorkCount()));
                        }
                    } else {
                        tvTransWork.setVisibility(View.GONE);
                    }
                    // The 结算 tile at child 6 follows the same rule again.
                    if (result.getSettlementCount() > 0) {
                        tvSettlement.setVisibility(View.VISIBLE);
                        if (result.getSettlementCount() > 99) {
                            tvSettlement.setText("..");
                        } else {
                            tvSettlement.setText(String.valueOf(result.getSettlementCount()));
                        }
                    } else {
                        tvSettlement.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {

            }
        }
    }

}
