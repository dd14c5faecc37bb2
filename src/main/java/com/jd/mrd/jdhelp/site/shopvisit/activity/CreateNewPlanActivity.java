/*
 * Lets the user pick shops and a plan month, then submits them as a new shop-visit plan. onCreate
 * finds the views, builds the adapter over shopList with selectHandler, asks for the shop list,
 * and then wires the clicks. The getShop reply refills shopList, and the adapter reports ticks and
 * unticks to selectHandler, which keeps selectedSiteNos. The month dialog sets monthText and
 * planMonth together. The commit button checks the month and then the selection before the
 * confirmed createSeekShopService call.
 */
package com.jd.mrd.jdhelp.site.shopvisit.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.las.jdams.phone.info.common.ShopInfo;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.AreaCascadeResponse;
import com.jd.mrd.jdhelp.site.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.site.shopvisit.adapter.CreateNewPlanAdapter;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CreateNewPlanActivity extends BaseActivity implements View.OnClickListener, IHttpCallBack {

    private String logTag = "CreateNewPlanActivity";
    /**
     * Public and static, so every instance shares it; the cancel button sets it to true before
     * refreshing the adapter.
     */
    public static Boolean isCancelled = false;
    private LinearLayout monthSelectLayout;
    private TextView regionText;
    private TextView centerText;
    private TextView monthText;
    private RelativeLayout commitButton;
    private RelativeLayout cancelButton;
    private String planMonth;

    private ListView shopListView;
    private CreateNewPlanAdapter adapter;
    private List<ShopInfo> shopList = new ArrayList<ShopInfo>();
    /**
     * Site numbers of the ticked shops, each held at most once; this list is sent when the plan is
     * created.
     */
    private List<String> selectedSiteNos = new ArrayList<String>();
    /**
     * Receives selection changes from the adapter: what 100 means ticked and 101 unticked. obj
     * must be an Integer index into the current shopList.
     */
    private Handler selectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            int position = (Integer) msg.obj;
            switch (msg.what) {
                case 100:// 选中
                    // The contains check keeps each site number in the list at most once, even if
                    // the same row is reported as ticked twice.
                    if (!selectedSiteNos.contains(shopList.get(position).getSite_no())) {
                        selectedSiteNos.add(shopList.get(position).getSite_no());
                    }
                    break;
                case 101:// 取消
                    if (selectedSiteNos.contains(shopList.get(position).getSite_no())) {
                        // getSite_no gives a String here, so this is remove(Object), which drops
                        // the entry by value and not by index.
                        selectedSiteNos.remove(shopList.get(position).getSite_no());
                    }
                    break;
                default:
                    break;
            }
            JDLog.log(logTag, "=====selectIndexList.size" + selectedSiteNos.size());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before loadData, which writes into the text views and list view found
        // there.
        setContentView(R.layout.activity_createnewplan);
        initViews();
        loadData();
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    public void initViews() {
        setBackBtn();
        setBarTitel("创建巡店计划");
        shopListView = (ListView) findViewById(R.id.lv_shop_list);
        monthSelectLayout = (LinearLayout) findViewById(R.id.month_Select);
        regionText = (TextView) findViewById(R.id.tv_region);
        centerText = (TextView) findViewById(R.id.tv_center);
        monthText = (TextView) findViewById(R.id.tv_month);
        commitButton = (RelativeLayout) findViewById(R.id.lv_foot_buttom_commit);
        cancelButton = (RelativeLayout) findViewById(R.id.lv_foot_buttom_cancel);

    }

    public void loadData() {
        regionText.setText(CommonBase.getAreaName());
        centerText.setText(CommonBase.getOperateCenterName());
        // The adapter gets this same shopList object, so later replies refill the list in place
        // instead of reassigning it.
        adapter = new CreateNewPlanAdapter(this, shopList, selectHandler);
        shopListView.setAdapter(adapter);
        // Asks for the shop list; the reply arrives in onSuccessCallBack with a request id ending
        // in getShop.
        SiteSendRequestControl.getShop(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        monthSelectLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.iv_bar_titel_back == v.getId()) {
            finish();
        } else if (R.id.month_Select == v.getId()) {
            final ArrayList<String> items = new ArrayList<String>();
            items.add("本月");
            items.add("下月");
            showSingleChoiceDialog(2, items);
        } else if (R.id.lv_foot_buttom_commit == v.getId()) {
            // An empty month text means no month was picked yet, so planMonth is also still unset,
            // since the dialog sets both together.
            if (monthText.getText().toString().equals("")) {
                new AlertDialog.Builder(this).setTitle("提示").setMessage("请选择执行月份").setPositiveButton("确定", null)
                        .show();
                return;
            } else if (selectedSiteNos == null || selectedSiteNos.size() == 0) {
                new AlertDialog.Builder(this).setTitle("提示").setMessage("请选择门店！").setPositiveButton("确定", null)
                        .show();
                return;
            } else {

                new AlertDialog.Builder(this).setTitle("提示").setMessage("是否确定创建计划？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                StatService.trackCustomKVEvent(CreateNewPlanActivity.this, "jdhelp_branch_new_plan", null);
                                // Sends the ticked site numbers with planMonth, which
                                // getMonthString built as a year, a dash and a two-digit month.
                                SiteSendRequestControl.createSeekShopService(CreateNewPlanActivity.this, CreateNewPlanActivity.this, selectedSiteNos, planMonth);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            }
        } else if (R.id.lv_foot_buttom_cancel == v.getId()) {
            // Clears the local selection and sets the static flag before notifyDataSetChanged, so
            // the flag is already true when the list redraws.
            selectedSiteNos.clear();
            CreateNewPlanActivity.isCancelled = true;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * target picks which text view takes the chosen item: 0 for region, 1 for center, 2 for month,
     * and only 2 is used here. The -1 starts the dialog with nothing checked, and the dialog
     * closes on the first tap.
     */
    private void showSingleChoiceDialog(final int target, final ArrayList<String> items) {
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setSingleChoiceItems(items.toArray(new String[0]), -1, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                if (target == 0) {
                    regionText.setText(items.get(which));
                }
                if (target == 1) {
                    centerText.setText(items.get(which));
                }
                if (target == 2) {
                    monthText.setText(items.get(which));
                    // Only the exact text of the second item selects next month; any other item
                    // means this month.
                    if (items.get(which).equals("下月")) {
                        planMonth = getMonthString(1);
                    } else {
                        planMonth = getMonthString(0);
                    }
                }
                dialog.dismiss();
            }

        });

        alertBuilder.create().show();
    }

    /**
     * Builds the current month (next 0) or the following month (any other value) as the year, a
     * dash and a two-digit month.
     */
    private String getMonthString(int next) {
        Calendar cal = Calendar.getInstance();
        JDLog.log(logTag, "系统时间为：" + cal.toString());
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get a month from 1 to 12.
        int month = cal.get(Calendar.MONTH) + 1;
        if (month > 12) {
            month = month % 12;
        }
        if (next == 0) {
            if (month < 10) {
                String monthStr = new String(year + "-0" + month);
                JDLog.log(logTag, "本月：" + monthStr.toString());
                return monthStr;
            } else {
                String monthStr = new String(year + "-" + month);
                JDLog.log(logTag, "本月：" + monthStr.toString());
                return monthStr;
            }
        } else {
            // Example: in month 9 of year Y the result is Y-10. In month 12, 13 % 12 gives 1 and
            // the year moves on, giving Y+1-01.
            int nextMonth = month + 1;
            if (nextMonth > 12) {
                nextMonth = nextMonth % 12;
                // December's next month falls in the following year
                year++;
            }
            // Months below 10 get a leading zero, so month 3 becomes -03.
            if (nextMonth < 10) {
                String monthStr = new String(year + "-0" + nextMonth);
                JDLog.log(logTag, "下月：" + monthStr.toString());
                return monthStr;
            } else {
                String monthStr = new String(year + "-" + nextMonth);
                JDLog.log(logTag, "下月：" + monthStr.toString());
                return monthStr;
            }
        }
    }

    @Override
    public <T> void onSuccessCallBack(T responseInfo, String RequestId) {
        JDLog.log(logTag, "========onSuccessCallBack==========tag:" + RequestId + "===data:" + responseInfo.toString());
        // Replies are routed by the end of the request id; any id other than the two handled here
        // shows the failure toast.
        if (RequestId.endsWith("createSeekShopPhoneService")) {
            MsgResponseInfo info = (MsgResponseInfo) responseInfo;
            if (info != null) {
                Toast.makeText(this, "创建巡店计划成功", Toast.LENGTH_LONG).show();
            }
        } else if (RequestId.endsWith("getShop")) {
            AreaCascadeResponse response = (AreaCascadeResponse) responseInfo;

            // A null shop list leaves the current rows and selection as they were.
            if (response.getShopList() != null) {
                shopList.clear();
                shopList.addAll(response.getShopList());
                adapter.notifyDataSetChanged();
                // The refill comes first, so initCheckStates works on the new contents of
                // shopList.
                adapter.initCheckStates();
            }
        } else {
            toast("请求数据失败！", Toast.LENGTH_LONG);
        }

    }

    @Override
    public void onFailureCallBack(String RequestId, String message) {

    }

    @Override
    public void onStartCallBack(String RequestId) {

    }

    @Override
    public void onCancelCallBack(String RequestId) {

    }
}
