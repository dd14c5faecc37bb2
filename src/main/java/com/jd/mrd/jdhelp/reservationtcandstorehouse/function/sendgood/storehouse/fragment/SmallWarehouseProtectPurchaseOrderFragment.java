/*
 * Builds the list of purchase orders for a warehouse booking, checks the quantities entered for
 * each, and then saves or modifies the booking. The footer button asks for a purchase order
 * number. A number not yet in the list is sent to queryPoInfo, and the response is added only when
 * its org and warehouse numbers match those of every order already listed. The next button checks
 * each order, stores the total booked quantity in ReservationDateCenter, and calls saveBook for
 * the first save or modifyBook afterwards. A save response stores the returned id and moves the
 * activity to the next page. applyProtectTime loads an existing booking and replaces the list with
 * its details.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.ReservationTCActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessGetOrderList;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessSaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessSearchPurchaseOrder;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GetOrderListBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseOrderBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.SaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment.ProtectPurchaseOrderBaseFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.adapter.PurchaseOrderAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationDateCenter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;

import java.util.ArrayList;

/**
 * The poNo field carries the number typed in the dialog until the queryPoInfo response arrives,
 * and that response stamps the number onto the returned order.
 */
public class SmallWarehouseProtectPurchaseOrderFragment extends ProtectPurchaseOrderBaseFragment {
    /**
     * 左边layout，右边layout，采购单列表，库房名称
     */
    private LinearLayout leftLayout, rightLayout;
    private ListView orderListView;
    private TextView warehouseNameView;

    /**
     * Content根View
     */
    private View rootView;
    /**
     * 采购单列表Adapter
     * 采购单列表数据
     */
    private PurchaseOrderAdapter orderAdapter;
    /**
     * Shared by reference with orderAdapter; every change is followed by notifyDataSetChanged.
     */
    private ArrayList<PurchaseOrderBean> purchaseOrders = new ArrayList<>();
    /*
    采购单号
     */
    private String poNo = "";

    /*
    保存成功后为true
     */
    private boolean submited = false;
    /**
     * 添加采购单表尾需要加的组件
     */
    private View footerView;
    private Button addOrderButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tc_reservation_two, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
        orderListView = (ListView) rootView.findViewById(R.id.purchase_order_list);

        // The footer is inflated without a parent because it is attached to the list through
        // addFooterView.
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.purchase_order_foot_item, null);
        addOrderButton = (Button) footerView.findViewById(R.id.add_purchase_order_btn);
        warehouseNameView = (TextView) rootView.findViewById(R.id.whname_tv);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderAdapter = new PurchaseOrderAdapter(purchaseOrders, mActivity);
        // The footer is added before setAdapter, which older Android releases require for ListView
        // header and footer views.
        orderListView.addFooterView(footerView);
        orderListView.setAdapter(orderAdapter);

    }

    @Override
    public void setListener() {
        // All three views report to onClick, which branches on the view id.
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        addOrderButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.right_layout) {
            /*
            为提交的采购单数量校验
             */
            if(purchaseOrders.isEmpty()){
                toast("请添加采购单",Toast.LENGTH_LONG);
                return;
            }
            // Sum of the booked quantities of all orders, stored only when every order passes the
            // checks.
            int totalnum = 0;
            for (PurchaseOrderBean orderBean : purchaseOrders) {
                // Remaining bookable amount is purchased minus already booked minus received. For
                // example, 100 − 30 − 20 = 50, so a booking of 60 is refused with the "exceeds
                // bookable" toast.
                int num = orderBean.getPurchaseQty() - orderBean.getBookedQty() - orderBean.getReceivedQty();
                // Book quantity and box count are held as strings. If either is empty or not a
                // whole number, Integer.valueOf throws and a toast stops the submit.
                int quantity, boxNum;
                try {
                    quantity = Integer.valueOf(orderBean.getBookQty());
                    boxNum =Integer.valueOf(orderBean.getBookBoxQty());
                } catch (NumberFormatException e) {
                    toast("请填写正确的预约数量和预约箱数", Toast.LENGTH_LONG);
                    return;
                }
                // The checks run in order, and the first failing order stops the whole submit with
                // a toast, before any request is sent.
                if(quantity==0){
                    toast("预约数量不许为0",Toast.LENGTH_LONG);
                    return;
                }
                if (quantity > num) {
                    toast("预约数量超过可预约数", Toast.LENGTH_LONG);
                    return;
                }
                if (boxNum < 1) {
                    toast("预约箱数不能小于1", Toast.LENGTH_LONG);
                    return;
                }
                totalnum +=quantity;
            }
            // The total is stored before the request so the next step can display it.
            ReservationDateCenter.getInstance().setReservationNum(totalnum);
            // saveBook runs until a save has succeeded here and an id is stored; after that the
            // same button calls modifyBook to update that booking.
            if (!submited || ReservationDateCenter.getInstance().getSaveId() == 0) {
                ReservationSendRequestControl.saveBook(false, purchaseOrders, mActivity, this);
            } else {
                ReservationSendRequestControl.modifyBook(false, purchaseOrders, mActivity, this);
            }

        } else if (v.getId() == R.id.left_layout) {
            // Only confirming switches the activity's reservation state with 102; the message
            // warns that the added orders are cleared, and "取消" passes no listener.
            alert("提示：", "点击上一步会清空已添加的采购单数据", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((ReservationTCActivity) mActivity).switchReservationState(102);
                }
            }, "取消", null);
        } else if (v.getId() == R.id.add_purchase_order_btn) {
            //显示弹出框
            final EditText editText = new EditText(mActivity);
            AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
            dialog.setTitle("采购单号").setView(editText).setNegativeButton("取消", null);
            dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Stored in the field rather than a local because the queryPoInfo response
                    // reads it later.
                    poNo = editText.getText().toString().trim();
                    if (!TextUtils.isEmpty(poNo)) {
                        //检查是否已添加该采购单号
                        boolean isExist = false;
                        // Duplicates are found by comparing PO numbers, so a number already in the
                        // list sends no request.
                        if (!purchaseOrders.isEmpty()) {
                            for (PurchaseOrderBean orderBean : purchaseOrders) {
                                if (orderBean.getPoNo().equals(poNo)) {
                                    isExist = true;
                                }
                            }
                        }
                        if (!isExist) {
                            ReservationSendRequestControl.queryPoInfo(poNo, mActivity, SmallWarehouseProtectPurchaseOrderFragment.this);
                            dialog.cancel();
                        } else {
                            toast("已经包含了该采购单号", Toast.LENGTH_LONG);
                        }
                    } else {
                        toast("请输入采购单号", Toast.LENGTH_LONG);
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        if (tag.endsWith("queryPoInfo")) {
            // The returned order gets the typed PO number and a default booking quantity equal to
            // its remaining bookable amount, and its detail list is emptied.
            PurchaseOrderBean data = ((BusinessSearchPurchaseOrder) response).getData();
            data.setPoNo(poNo);
            data.setBookQty((data.getPurchaseQty() - data.getBookedQty() - data.getReceivedQty()) + "");
            data.getPurchaseDetailList().clear();

            boolean isSame = false;
            // An empty list accepts any warehouse. Otherwise any listed order with a different org
            // or warehouse number aborts with a toast, and nothing is added.
            if (!purchaseOrders.isEmpty()) {
                for (PurchaseOrderBean order : purchaseOrders) {
                    if (order.getOrgNo() == data.getOrgNo() && order.getWhNo() == data.getWhNo()) {
                        isSame = true;
                    } else {
                        toast("不是相同的库房，不能添加", Toast.LENGTH_LONG);
                        return;
                    }
                }
            } else {
                isSame = true;
            }

            /*
            添加采购单并显示库房名称
             */
            if (!purchaseOrders.contains(data) && isSame) {
                purchaseOrders.add(data);
                warehouseNameView.setText(data.getWhName());
            }
            orderAdapter.notifyDataSetChanged();

        } else if (tag.endsWith("save")) {
            // Marks that a save has succeeded, so the next submit goes to modifyBook while the
            // stored id is nonzero.
            submited = true;
            SaveBean saveBean = ((BusinessSaveBean) response).getData();
            //保存预约记录ID
            ReservationDateCenter.getInstance().setSaveId(saveBean.getId());
            ((ReservationTCActivity) mActivity).switchDeliveryPage(102);
        } else if (tag.endsWith("queryMsBookInfoByBookID")) {
            // The booking replaces the current list. The box count is copied into the string field
            // that the submit checks parse, and the warehouse fields come from the top level,
            // where the same-warehouse check compares them.
            purchaseOrders.clear();
            GetOrderListBean data = ((BusinessGetOrderList) response).getData();
            warehouseNameView.setText(data.getWhName());
            for (PurchaseOrderBean orderBean : data.getBookDetails()) {
                orderBean.setBookBoxQty(orderBean.getBoxQty()+"");
                orderBean.setWhName(data.getWhName());
                orderBean.setOrgNo(data.getOrgNo());
                orderBean.setWhNo(data.getWhNo());
                purchaseOrders.add(orderBean);
            }
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void applyProtectTime(long time) {
        // The value is passed to queryMsBookInfo unchanged.
        ReservationSendRequestControl.queryMsBookInfo(time, mActivity, this);
    }

}
