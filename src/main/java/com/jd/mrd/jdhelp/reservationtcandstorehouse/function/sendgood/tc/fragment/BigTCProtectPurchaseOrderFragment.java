/*
 * Builds the list of purchase orders for a bulky-goods TC booking, then saves that booking against
 * one TC chosen from a list. Each order number the user enters is looked up through
 * ReservationSendRequestControl.queryPoInfo, and onSuccessCallBack appends the returned order with
 * every SKU preset to its full bookable quantity. The callback also replaces the TC choices in
 * tcInfos and tcNames. Submitting checks the quantities, stores the total in ReservationDateCenter
 * and opens the TC chooser; the first confirm calls saveBook and later ones call modifyBook, using
 * the saved flag and the save id. applyProtectTime reloads an existing booking into the same list.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.tc.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.ReservationTCActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BigTCBusinessSearchPurchaseOrder;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BigTcInfo;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessGetOrderList;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessSaveBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GetOrderListBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseDetail;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseOrderBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.SaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TCPurchaseOrderBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcInfo;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment.ProtectPurchaseOrderBaseFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.adapter.BigPurchaseOrderAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationDateCenter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc tc概览页(大件预约，多个采购单对应一个TC)
 */
public class BigTCProtectPurchaseOrderFragment extends
                ProtectPurchaseOrderBaseFragment {

    /* log标志 */
    private String logTag = getClass().getSimpleName();

    /* 根布局 */
    private View rootView;

    /* 左侧上一步布局 */
    private LinearLayout leftLayout;

    /* 右侧提交布局 */
    private LinearLayout rightLayout;

    /* 采购单列表 */
    private ExpandableListView purchaseOrderList;

    /* 采购单adapter */
    private BigPurchaseOrderAdapter adapter;

    /* listview的底部按钮所在view */
    private View footerView;

    /* 底部添加按钮 */
    private Button addOrderButton;

    /* 采购单数据列表 */
    private ArrayList<PurchaseOrderBean> purchaseOrders = new ArrayList<PurchaseOrderBean>();

    /* 用户输入的采购单 */
    private String poNo = "";

    /* TC列表信息 */
    private List<BigTcInfo> tcInfos = new ArrayList<BigTcInfo>();

    /* TC方案名称列表 */
    private List<String> tcNames = new ArrayList<String>();

    /* 选中的TC的index */
    private int selectedTcIndex = 0;

    /* 检测是否在当前页面进行过保存操作 */
    private boolean saved = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; view lookups wait for onActivityCreated, so rootView is set
        // before initView reads it.
        rootView = inflater.inflate(R.layout.fragment_tc_protectreservation_two_big, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters: initData and setListener use the views that initView finds, so calling
        // them earlier would hit null fields.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 左侧上一步布局
        leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
        // 右侧提交布局
        rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);

        // Each group is one purchase order and its children are that order's SKU detail rows.
        purchaseOrderList = (ExpandableListView) rootView.findViewById(R.id.purchase_order_list);

        // 底部按钮所在布局
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.purchase_order_foot_item, null);
        // 底部添加按钮
        addOrderButton = (Button) footerView.findViewById(R.id.add_purchase_order_btn);


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 采购单adapter
        adapter = new BigPurchaseOrderAdapter(mActivity, purchaseOrders);
        // The footer is added before setAdapter because older Android versions reject
        // addFooterView once an adapter is set, so the add button would not appear on them.
        purchaseOrderList.addFooterView(footerView);
        purchaseOrderList.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        addOrderButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // 右侧提交布局
        if (v.getId() == R.id.right_layout) {
            // Resetting to -1 means the TC chooser opens with nothing preselected, so the user
            // must tap a TC each time before the confirm button at the index check is accepted.
            selectedTcIndex = -1;
            if (purchaseOrders.isEmpty()) {
                Toast.makeText(mActivity, "请添加采购单", Toast.LENGTH_LONG).show();
                return;
            }
            int totalBookNum = 0;
            for (PurchaseOrderBean orderBean : purchaseOrders) {
                for (PurchaseDetail orderSkuBean : orderBean.getPurchaseDetailList()) {
                    // The quantities are strings parsed here; a non-numeric or empty value throws
                    // NumberFormatException from Integer.valueOf.
                    int canBookQty = Integer.valueOf(orderSkuBean.getCanBookQty());
                    int bookQty = Integer.valueOf(orderSkuBean.getBookQty());
                    // A single SKU whose booked quantity exceeds its bookable quantity stops the
                    // whole submit; otherwise the quantities add up, e.g. SKUs booking 3 and 5
                    // give a total of 8.
                    if (bookQty > canBookQty) {
                        Toast.makeText(mActivity, "预约数量超过可预约数", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        totalBookNum += bookQty;
                    }
                }
            }
            // The total is stored here so the next page can show it as this booking's goods
            // quantity.
            ReservationDateCenter.getInstance().setReservationNum(totalBookNum);
            // 方案类型为104时TC列表不能为空
            if (ReservationDateCenter.getInstance().getGoodsType() == 104 && tcNames.size() == 0) {
                Toast.makeText(mActivity, "大件TC列表为空！", Toast.LENGTH_SHORT).show();
            } else {
                showTcDialog();
            }
        } else if (v.getId() == R.id.left_layout) {
            // Confirming switches the activity to state 102; the cancel button has no listener and
            // just closes the dialog.
            alert("提示：", "点击上一步会清空已添加的采购单数据", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((ReservationTCActivity) mActivity).switchReservationState(102);
                }
            }, "取消", null);
        } else if (v.getId() == R.id.add_purchase_order_btn) {
            final EditText editText = new EditText(mActivity);
            AlertDialog.Builder inputDialog = new AlertDialog.Builder(mActivity);
            inputDialog.setTitle("采购单号").setView(editText).setNegativeButton("取消", null);
            inputDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The trimmed number is kept in the field because the asynchronous queryPoInfo
                    // callback stamps it onto the returned order, so it must not change before
                    // that reply arrives.
                    poNo = editText.getText().toString().trim();
                    boolean isExist = false;
                    if (TextUtils.isEmpty(poNo)) {
                        Toast.makeText(mActivity, "请输入采购单号", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        // 查询列表中有没有当前采购单
                        if (!purchaseOrders.isEmpty()) {
                            for (PurchaseOrderBean orderBean : purchaseOrders) {
                                // An exact, case-sensitive match on the trimmed text, so the same
                                // order number is never queried twice.
                                if (orderBean.getPoNo().equals(poNo)) {
                                    isExist = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!isExist) {
                        // Only a new number triggers a query; the order is added to the list later
                        // in the queryPoInfo callback, not here.
                        ReservationSendRequestControl.queryPoInfo(poNo, mActivity, BigTCProtectPurchaseOrderFragment.this);
                        dialog.cancel();
                    } else {
                        Toast.makeText(mActivity, "已经包含了该采购单号", Toast.LENGTH_LONG).show();
                    }
                }
            });
            inputDialog.show();
        }
    }

    /**
     * The dialog lists tcNames by position, so selectedTcIndex indexes the matching entry in
     * tcInfos, which is kept in the same order.
     */
    private void showTcDialog() {
        new AlertDialog.Builder(mActivity)
                        .setTitle("tc列表：").setSingleChoiceItems(tcNames.toArray(new String[0]),
                        selectedTcIndex,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                            int which) {
                                selectedTcIndex = which;
                            }
                        }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                            int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The index stays -1 until the user taps an item, because onClick
                                // resets it before opening this dialog.
                                if (selectedTcIndex > -1) {
                                    ReservationDateCenter.getInstance().setTcInfo(tcInfos.get(selectedTcIndex));
                                    // The first confirm saves; once the save callback has set
                                    // saved and a non-zero save id, later confirms modify that
                                    // same booking instead of creating another.
                                    if (saved && ReservationDateCenter.getInstance().getSaveId() != 0) {
                                        ReservationSendRequestControl.modifyBook(true, purchaseOrders, mActivity, BigTCProtectPurchaseOrderFragment.this);
                                    } else {
                                        ReservationSendRequestControl.saveBook(true, purchaseOrders, mActivity, BigTCProtectPurchaseOrderFragment.this);
                                    }
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(mActivity, "请选择TC！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })

                .show();

    }


    /**
     * 采购单查询成功,刷新界面
     */
    @Override
    public <T> void onSuccessCallBack(T obj, String taskName) {
        super.onSuccessCallBack(obj, taskName);
        // Task names are matched by suffix, so each request type lands in its own branch.
        if (taskName.endsWith("queryPoInfo")) {
            BigTCBusinessSearchPurchaseOrder orderbean = (BigTCBusinessSearchPurchaseOrder) obj;
            TCPurchaseOrderBean purchaseOrderBean = orderbean.getData();
            purchaseOrderBean.setPoNo(poNo);
            // The order-level bookable quantity is the purchase quantity minus booked and
            // received, e.g. 100 - 30 - 20 = 50, stored as the string "50".
            int canBookQty = purchaseOrderBean.getPurchaseQty() - purchaseOrderBean.getBookedQty() - purchaseOrderBean.getReceivedQty();
            purchaseOrderBean.setBookQty(canBookQty+"");
            for (PurchaseDetail skuBean : purchaseOrderBean.getPurchaseDetailList()) {
                // Each SKU starts at its full bookable quantity, so a fresh order passes the
                // quantity check in onClick without edits.
                skuBean.setBookQty(Integer.valueOf(skuBean.getCanBookQty()));
            }
            // The TC choices are replaced, not merged, so the chooser always offers the TCs of the
            // most recently queried order.
            tcNames.clear();
            tcInfos.clear();
            List<BigTcInfo> infos = purchaseOrderBean.getTcInfoList();
            if(infos!=null&&!infos.isEmpty()){
                tcInfos.addAll(infos);
                for(BigTcInfo bean : tcInfos){
                    tcNames.add(bean.getTcName());
                }
            }
            // The order's own TC list is cleared after its entries were copied into tcInfos;
            // tcInfos is a separate list, so it keeps them.
            if (purchaseOrderBean.getTcInfoList() != null) {
                purchaseOrderBean.getTcInfoList().clear();
            }
            // contains relies on the bean's equals; an order already present is not added a second
            // time.
            if (!purchaseOrders.contains(purchaseOrderBean)) {
                purchaseOrders.add(purchaseOrderBean);
            }
            int size = purchaseOrders.size();
            adapter.notifyDataSetChanged();
            // Every group is expanded so that each order's SKU rows show without tapping.
            for (int i = 0; i < size; i++) {
                purchaseOrderList.expandGroup(i);
            }
        } else if (taskName.endsWith("save")) {
            // Setting the flag sends the next TC confirm to modifyBook with the id stored below.
            saved = true;
            BusinessSaveBean saveBean = (BusinessSaveBean) obj;
            SaveBean bean = saveBean.getData();
            JDLog.log(logTag,bean.getId()+"===");
            JDLog.log(logTag,obj.toString()+"===");
            ReservationDateCenter.getInstance().setSaveId(bean.getId());
            ((ReservationTCActivity) mActivity).switchDeliveryPage(102);
        } else if (taskName.endsWith("queryBigBookInfoByBookID")) {
            // Loading an existing booking discards any orders added on this page and rebuilds the
            // list from the server data.
            purchaseOrders.clear();
            BusinessGetOrderList orderList = (BusinessGetOrderList) obj;
            GetOrderListBean orderListBean = orderList.getData();
            // The booking's single TC is copied into a TcInfo and set as the current TC directly,
            // without going through the chooser.
            TcInfo info = new TcInfo();
            info.setTcCode(orderListBean.getTcCode());
            info.setTcName(orderListBean.getTcName());
            info.setAddress(orderListBean.getAddress());
            info.setPhone(orderListBean.getPhone());
            ReservationDateCenter.getInstance().setTcInfo(info);
            List<PurchaseOrderBean> orders = orderListBean.getBookDetails();
            List<PurchaseDetail> skuBeans = orderListBean.getBigTCBookSkuDetails();
            // SKU rows come back as one flat list and are attached to orders by matching poNo,
            // e.g. SKUs for A, A and B go to orders A (two rows) and B (one row).
            for (PurchaseOrderBean order : orders) {
                order.setBookBoxQty(order.getBoxQty() + "");
                order.setWhName(orderListBean.getWhName());
                for (PurchaseDetail skuBean : skuBeans) {
                    if (order.getPoNo().equals(skuBean.getPoNo())) {
                        order.getPurchaseDetailList().add(skuBean);
                    }
                }
                purchaseOrders.add(order);
            }
            int size = purchaseOrders.size();
            adapter.notifyDataSetChanged();
            for (int i = 0; i < size; i++) {
                purchaseOrderList.expandGroup(i);
            }
        }
    }

    /**
     * 根据预约单号查询大件预约信息
     */
    @Override
    public void applyProtectTime(long bookBillId) {
        // The reply is handled in the queryBigBookInfoByBookID branch of onSuccessCallBack.
        ReservationSendRequestControl.queryBigBookInfo(bookBillId, mActivity, BigTCProtectPurchaseOrderFragment.this);
    }

}
