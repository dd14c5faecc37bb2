/*
 * Screen for reviewing pending receipt-cancel requests. The user filters by downstream carrier (or
 * all), selects orders and then passes or rejects them. On creation it requests the carrier list,
 * the totals and the first page of orders, and replies are dispatched in onSuccessCallBack by the
 * suffix of the request method name. The orders are paged through pageNo with pull-down and
 * pull-up refresh. The selection lives in selectedRoutes: it changes through the select-all toggle
 * and through messages 100–103 to messageHandler, and the label of the select-all button follows
 * it. A successful check clears the selection and reloads the carriers, the totals and page 1.
 */
package com.jd.mrd.jdhelp.multistage.function.receipt.activity;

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

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.multistage.R;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessCarrierOrderSummaryDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.BusinessRouteDetailListDto;
import com.jd.mrd.jdhelp.function.send.model.CarrierDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.CarrierOrderSummaryDto;
import com.jd.mrd.jdhelp.multistage.function.pickup.bean.RouteDetailDto;
import com.jd.mrd.jdhelp.multistage.function.receipt.adapter.ReceiptCanceListAdapter;
import com.jd.mrd.jdhelp.multistage.util.MultistageSendRequestControl;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ReceiptCancelCheckActivity.java
 * @Description: 收货取消确认
 **/
public class ReceiptCancelCheckActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener
{
    /**
     * Tapping toggles between selecting every loaded row and deselecting them all.
     */
    private RelativeLayout selectAllLayout; // 全选layout
    private RelativeLayout commitLayout; // 确定layout
    private RelativeLayout cancelLayout; // 驳回layout
    /**
     * Tapping opens the carrier picker built from carrierList.
     */
    private LinearLayout carrierLayout; // 下游承运商布局

    private TextView carrierText; // 下游承运商
    private TextView selectAllText; // 全选
    private TextView commitText; // 确定
    private TextView cancelText; // 驳回
    private TextView taskNumText; // 任务数量
    private TextView goodsNumText; // 货物数量

    private ListView orderListView; // 订单列表
    private ReceiptCanceListAdapter adapter; // 订单列表adapter

    /**
     * Header pull reloads from page 1; footer pull requests the page held in pageNo.
     */
    private PullToRefreshView refreshLayout; // 刷新layout

    /** 备选的下游承运商列表 */
    private List<CarrierDto> carrierList;
    /** 简单的汇总（订单，数量） */
    private CarrierOrderSummaryDto orderSummary;
    /** 订单列表 */
    private List<RouteDetailDto> routeList;
    /** 已选定的订单列表 */
    private List<RouteDetailDto> selectedRoutes;

    /** 当前页 */
    private int pageNo = 1;
    /**当前选中的承运商**/
    private int selectedCarrierIndex = 0;
    /** 当前被选中的承运商编号 */
    private String carrierNo = "";

    private String tag = "ReceiptCancelCheckActivity";
    /**
     * 1，通过，
     * 0，驳回
     */
    private final int passType = 1;
    /**
     * passType (1) and rejectType (0) are the check values sent to carrierCheck.
     */
    private final int rejectType = 0;
    /**
     * Set when the pass or reject button is tapped, and read when the carrierCheck reply arrives
     * to choose which toast to show.
     */
    private int checkType;

    /**
     * The lists are built here, so they already exist when initData hands routeList to the adapter
     * and clicks read them.
     */
    public ReceiptCancelCheckActivity() {
        carrierList = new ArrayList<CarrierDto>();
        routeList = new ArrayList<RouteDetailDto>();
        selectedRoutes = new ArrayList<RouteDetailDto>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multistage_activity_receipt_cancel_check);

        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState){
        carrierText = findViewById(R.id.tv_carrier);
        carrierLayout = findViewById(R.id.lv_carrier);
        selectAllText = findViewById(R.id.tv_receipt_cancel_check_listview_select);
        selectAllLayout = findViewById(R.id.rv_receipt_cancel_check_listview_select);
        refreshLayout = findViewById(R.id.refresh_layout);
        commitLayout = findViewById(R.id.lv_foot_buttom_commit);
        cancelLayout = findViewById(R.id.lv_foot_buttom_cancel);
        commitText = findViewById(R.id.tv_foot_buttom_commit);
        cancelText = findViewById(R.id.tv_foot_buttom_cancel);
        orderListView = findViewById(R.id.lview_receipt_cancel_check_orderlist);
        taskNumText = findViewById(R.id.tv_task_num);
        goodsNumText = findViewById(R.id.tv_goods_num);

        setBackBtn();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("收货取消确认");
        commitText.setText("确认");
        cancelText.setText("驳回");

        // Every later change to routeList is followed by notifyDataSetChanged. The handler accepts
        // 100 and 101 with a RouteDetailDto as obj to add or remove a selection.
        adapter = new ReceiptCanceListAdapter(this, routeList, messageHandler);
        orderListView.setAdapter(adapter);
        /** 查询承运商 */
        MultistageSendRequestControl.queryNextCarriers(this, this);
        /** 查询汇总 */
        MultistageSendRequestControl.queryCarrierCancelSummary(carrierNo, this, this);
        /** 查询订单列表 */
        MultistageSendRequestControl.queryCarrierCancelOrderList(pageNo, carrierNo, this, this);
    }

    @Override
    public void setListener() {
        refreshLayout.setOnFooterRefreshListener(this);
        refreshLayout.setOnHeaderRefreshListener(this);
        selectAllLayout.setOnClickListener(this);
        carrierLayout.setOnClickListener(this);
        commitLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    @Override
    public void onFailureCallBack(String msg, String tag) {
        super.onFailureCallBack(msg, tag);
        // A failed request only stops the refresh animations; pageNo is not advanced, so the next
        // pull asks for the same page again.
        if(refreshLayout.isHeaderRefreshing()) {
           refreshLayout.onHeaderRefreshComplete();
        }
        if(refreshLayout.isFooterRefreshing()) {
           refreshLayout.onFooterRefreshComplete();
        }
    }

    @Override
    public void onError(NetworkError error, String msg, String tag) {
        super.onError(error, msg, tag);
        // Same handling as onFailureCallBack: end whichever refresh animation is running, and
        // leave pageNo and the lists as they are.
        if(refreshLayout.isHeaderRefreshing()) {
           refreshLayout.onHeaderRefreshComplete();
        }
        if(refreshLayout.isFooterRefreshing()) {
           refreshLayout.onFooterRefreshComplete();
        }
    }

    @Override
    public <T> void onSuccessCallBack(T t, String method) {
        super.onSuccessCallBack(t, method);
       if (method.endsWith("nextCarriers"))
        {
            BusinessCarrierDto carrierDto = (BusinessCarrierDto)t;
            // Replacing the list shifts picker positions; picker entry i maps to carrierList index
            // i - 1.
            carrierList.clear();
            carrierList.addAll(carrierDto.getItems());
        }
        else if (method.endsWith("carrierCancelSummary"))
        {
            BusinessCarrierOrderSummaryDto summary = (BusinessCarrierOrderSummaryDto)t;
            orderSummary = summary.getItems();
            // A missing summary leaves the previous counts on screen.
            if (orderSummary != null)
            {
                taskNumText.setText("" + orderSummary.getTotalOrderCount());
                goodsNumText.setText("" + orderSummary.getTotalQuantity());
            }
        }
       else if (method.endsWith("carrierCancelOrderList"))
        {
            //清空
            if(pageNo == 1 )
            {
               // Page 1 replaces the list, and message 102 empties the selection and resets the
               // label. sendMessage only queues, so when this runs on the main thread the message
               // is handled after the new rows below are added.
               routeList.clear();
               Message message = messageHandler.obtainMessage();
               message.what = 102;
               messageHandler.sendMessage(message);
            }
            else
            {
               Message message = messageHandler.obtainMessage();
               // For later pages, 103 rechecks the label once the new rows are in. For example,
               // with 10 rows all selected the label reads 取消; after 10 more are appended, 10 < 20
               // and it goes back to 全选.
               message.what = 103;
               messageHandler.sendMessage(message);
            }
            // pageNo always holds the next page to request, and footer refresh sends it as is. The
            // first load in initData sends page 1, which takes the clearing branch and leaves
            // pageNo at 2.
            pageNo ++;
            if(refreshLayout.isHeaderRefreshing()) {
               refreshLayout.onHeaderRefreshComplete();
            }
            if(refreshLayout.isFooterRefreshing()) {
               refreshLayout.onFooterRefreshComplete();
            }
            BusinessRouteDetailListDto routeListDto = (BusinessRouteDetailListDto)t;
            // New rows are appended without checking them against rows already loaded.
            routeList.addAll(routeListDto.getItems());
            adapter.notifyDataSetChanged();
       }
        else if (method.endsWith("carrierCheck"))
        {
            BusinessRouteDetailListDto routeListDto = (BusinessRouteDetailListDto)t;
            // An empty item list is reported as full success and a non-empty one as partial
            // success, for both pass and reject.
            if(routeListDto.getItems().isEmpty())
            {
                if (checkType == passType)
                {
                  toast("通过成功！", Toast.LENGTH_LONG);
                }
                else
                {
                  toast("驳回成功！", Toast.LENGTH_LONG);
                }

            }
            else
            {
                if (checkType == passType)
                {
                  //部分通过成功
                  toast("部分通过成功！", Toast.LENGTH_LONG);
                }
                else
                {
                  //部分驳回成功
                  toast("部分驳回成功！", Toast.LENGTH_LONG);
                }
            }

            selectAllText.setText("全选");
            // The selection and rows are dropped at once, so no stale selection survives until the
            // reload's page 1 reply arrives.
            selectedRoutes.clear();
            routeList.clear();
            adapter.notifyDataSetChanged();
            /** 重新查询承运商、汇总和订单列表 */
            MultistageSendRequestControl.queryNextCarriers(this, this);
            MultistageSendRequestControl.queryCarrierCancelSummary(carrierNo, this, this);
            // The reload restarts paging at 1 for the currently chosen carrier; its reply then
            // clears the list again and sends 102.
            pageNo = 1;
            MultistageSendRequestControl.queryCarrierCancelOrderList(pageNo, carrierNo, this, this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Back arrow of the title bar.
        if(v.getId() == R.id.iv_bar_titel_back)
        {
            finish();
        }
        else if(v.getId() == R.id.lv_carrier)
        {
            ArrayList<String> carriers = new ArrayList<String>();
            // Entry 0 stands for all carriers, and carrier k of carrierList appears at entry k +
            // 1.
            carriers.add("承运商（全部）");
            for (CarrierDto carrierDto : carrierList)
            {
              carriers.add(carrierDto.getCarrierName());
            }

            showCarrierPicker(selectedCarrierIndex, carriers);
        }
        else if(v.getId() == R.id.rv_receipt_cancel_check_listview_select) // 全选
        {
            // Equal sizes count as everything selected, so with no rows loaded (0 == 0) a tap
            // takes the deselect branch and the label stays 全选.
            if(selectedRoutes.size() == routeList.size())
            {
               selectedRoutes.clear();
               for(RouteDetailDto dto : routeList)
               {
                  dto.setSelect(false);
               }
               selectAllText.setText("全选");
            }
            else
            {
               for(RouteDetailDto dto : routeList)
               {
                  dto.setSelect(true);
                  // The contains check keeps rows that were already picked by hand from being
                  // added twice, so the size comparisons stay valid.
                  if(!selectedRoutes.contains(dto))
                  {
                    selectedRoutes.add(dto);
                  }
               }
               selectAllText.setText("取消");
            }
            adapter.notifyDataSetChanged();
        }
        else if(v.getId() == R.id.lv_foot_buttom_commit) // 通过
        {
            checkType = passType;
            // Empty selection is refused, a full selection asks for confirmation first, and a
            // partial one is sent at once.
            if(selectedRoutes.size() == 0)
            {
               toast("请选择单号", Toast.LENGTH_LONG);
               return;
            }
            else if(selectedRoutes.size() == routeList.size())
            {
              alert("提示", "是否要全部通过？", "确定", new DialogInterface.OnClickListener()
              {
                public void onClick(DialogInterface dialog, int which)
                {
                  // For a full selection, the request is sent only from the dialog's confirm
                  // button.
                  MultistageSendRequestControl.carrierCheck(passType, selectedRoutes, ReceiptCancelCheckActivity.this, ReceiptCancelCheckActivity.this);
                }
              }
              , "取消", null);
            }
            else
            {
              MultistageSendRequestControl.carrierCheck(passType, selectedRoutes, this, this);
            }
        }
        else if(v.getId() == R.id.lv_foot_buttom_cancel) // 驳回
        {
            // Mirrors the pass branch with rejectType, including the confirmation for a full
            // selection.
            checkType = rejectType;
            if(selectedRoutes.size() == 0)
            {
               toast("请选择单号", Toast.LENGTH_LONG);
               return;
            }
            else if(selectedRoutes.size() == routeList.size())
            {
                alert("提示", "是否要全部驳回？", "确定", new DialogInterface.OnClickListener()
                                {
                                  public void onClick(DialogInterface dialog, int which)
                                  {
                                    MultistageSendRequestControl.carrierCheck(rejectType, selectedRoutes, ReceiptCancelCheckActivity.this, ReceiptCancelCheckActivity.this);
                                  }
                                }
                        , "取消", null);
            }
            else
            {
              MultistageSendRequestControl.carrierCheck(rejectType, selectedRoutes, this, this);
            }
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // pageNo has already been advanced past the last page received, so this fetches the next
        // one.
        MultistageSendRequestControl.queryCarrierCancelOrderList(pageNo, carrierNo, ReceiptCancelCheckActivity.this, ReceiptCancelCheckActivity.this);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Starting again at page 1 makes the reply clear the list and reset the selection through
        // message 102.
        pageNo = 1;
        MultistageSendRequestControl.queryCarrierCancelOrderList(pageNo, carrierNo, ReceiptCancelCheckActivity.this, ReceiptCancelCheckActivity.this);
    }

    /**
     * 选择承运商
     * */
    private void showCarrierPicker(int checkedIndex, final ArrayList<String> carriers)
    {

      // Choosing the entry that is already selected only closes the dialog. Any other choice
      // updates the label and carrierNo, then requests the totals and page 1 for it; the carrier
      // list itself is not re-queried. For example, with carriers A and B the entries are [全部, A,
      // B], and choosing 2 takes carrierList.get(1), which is B.
      AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
      builder.setSingleChoiceItems(carriers.toArray(new String[0]), checkedIndex, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                  if (selectedCarrierIndex != which)
                  {
                    selectedCarrierIndex = which;
                    carrierText.setText(carriers.get(which));
                    pageNo = 1;
                    /**
                     *默认承运商
                     */
                    if(which == 0)
                    {
                      carrierNo = "";
                      MultistageSendRequestControl.queryCarrierCancelSummary(carrierNo, ReceiptCancelCheckActivity.this, ReceiptCancelCheckActivity.this);
                      MultistageSendRequestControl.queryCarrierCancelOrderList(pageNo, carrierNo, ReceiptCancelCheckActivity.this, ReceiptCancelCheckActivity.this);
                    }
                    else
                    {
                      carrierNo = carrierList.get(which - 1).getCarrierNo();
                      MultistageSendRequestControl.queryCarrierCancelSummary(carrierNo, ReceiptCancelCheckActivity.this, ReceiptCancelCheckActivity.this);
                      MultistageSendRequestControl.queryCarrierCancelOrderList(pageNo, carrierNo, ReceiptCancelCheckActivity.this, ReceiptCancelCheckActivity.this);
                    }
                  }
                  dialog.dismiss();
                }
        });
      AlertDialog networkDialog = builder.create();
      networkDialog.show();
    }

    /**
     * 回调
     * */
    private Handler messageHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
                case 100: // 选择
                    // Skipping rows already selected keeps a row from being counted twice.
                    if(!selectedRoutes.contains(msg.obj))
                    {
                        selectedRoutes.add((RouteDetailDto)msg.obj);
                    }

                    // Equal counts mean every loaded row is selected, so the select-all button now
                    // offers 取消.
                    if(selectedRoutes.size() == routeList.size())
                    {
                          selectAllText.setText("取消");
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 101: // 取消选择
                    if(selectedRoutes.contains(msg.obj))
                    {
                        selectedRoutes.remove(msg.obj);
                    }
                    // Any deselection below the full count restores the 全选 label.
                    if(selectedRoutes.size() < routeList.size())
                    {
                             selectAllText.setText("全选");
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 102: // 清空操作
                {
                      // Empties the selection without touching routeList, which the page 1 reply
                      // clears itself.
                      if (selectedRoutes != null)
                      {
                          selectedRoutes.clear();
                      }
                      selectAllText.setText("全选");
                 }
                    break;
                case 103: // 全选按钮操作
                    // Only resets the label; selections made on earlier pages are kept.
                    if(selectedRoutes.size() < routeList.size())
                    {
                             selectAllText.setText("全选");
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
