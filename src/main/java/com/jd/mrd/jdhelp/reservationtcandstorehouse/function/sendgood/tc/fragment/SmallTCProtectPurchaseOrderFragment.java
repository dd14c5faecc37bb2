/*
 * Runs one step of a multi-step small-item TC reservation. On this step the user builds a list of
 * purchase orders, enters a booked quantity and box count for each, picks a TC, then saves or
 * modifies the booking and moves on. Adding an order asks for its number and queries it; the reply
 * becomes a row with the available quantity prefilled and also refreshes the TC choices. The
 * next-step button validates every row, stores the total in the shared ReservationDateCenter
 * singleton and opens the TC chooser, whose confirm stores the chosen TC and sends save or modify.
 * applyProtectTime instead loads an existing booking by time and rebuilds the rows and TC info
 * from it.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.ReservationTCActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessGetOrderList;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessSaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessSmallTcSearchPurchaseOrder;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GetOrderListBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseOrderBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.SaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.SmalTCPurchaseOrderBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcInfo;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment.ProtectPurchaseOrderBaseFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.adapter.PurchaseOrderAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationDateCenter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;

import java.util.ArrayList;
import java.util.List;

public class SmallTCProtectPurchaseOrderFragment extends ProtectPurchaseOrderBaseFragment {
    private View rootView;

    private LinearLayout leftLayout;//上一步
    private LinearLayout rightLayout;//下一步
    private ListView purchaseOrderList;
    private PurchaseOrderAdapter adapter;

    private View footView;
    private Button addButton;

    /**
     * Shared with the adapter, which is built on this list in initData, and passed whole to
     * saveBook and modifyBook.
     */
    private ArrayList<PurchaseOrderBean> purchaseOrders = new ArrayList<>();
    /**
     * Written by the add dialog and read back when the queryPoInfo reply arrives to stamp the
     * order's number, so it must still hold the queried number when that reply comes in.
     */
    private String purchaseOrderNo = "";//采购单号

    /**
     * tcInfos and tcNames run in parallel: the name at index i in the chooser belongs to the
     * TcInfo at index i; both are refilled from each queryPoInfo reply.
     */
    private List<TcInfo> tcInfos = new ArrayList<>();
    private List<String> tcNames = new ArrayList<>();
    /**
     * -1 means no TC chosen; the chooser's confirm button only proceeds when this is above -1.
     */
    private int selectedTcIndex = 0;//选中的TC

    /**
     * Set once a save reply arrives; together with a non-zero save id it turns later confirms into
     * modifyBook instead of a second saveBook.
     */
    private boolean saved = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_smalltc_protectreservation, container, false);
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first: initData attaches the footer and adapter to the views it
        // finds, and setListener hooks their clicks.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        leftLayout = rootView.findViewById(R.id.left_layout);
        rightLayout = rootView.findViewById(R.id.right_layout);
        purchaseOrderList = rootView.findViewById(R.id.purchase_order_list);

        footView = LayoutInflater.from(mActivity).inflate(R.layout.purchase_order_foot_item, null);
        addButton = footView.findViewById(R.id.add_purchase_order_btn);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new PurchaseOrderAdapter(purchaseOrders, mActivity);
        // The footer holding the add button is added before setAdapter, so it sits after all
        // purchase order rows.
        purchaseOrderList.addFooterView(footView);//脚布局
        purchaseOrderList.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.right_layout) {
            // Reset on every attempt, even one that fails validation, so the chooser opens with
            // nothing checked and the user must pick again.
            selectedTcIndex = -1;
            if (purchaseOrders.isEmpty()) {
                Toast.makeText(mActivity, "请添加采购单", Toast.LENGTH_LONG).show();
                return;
            }
            int totalCount = 0;
            for (PurchaseOrderBean bean : purchaseOrders) {
                // Available quantity, e.g. purchased 100, already booked 30 and received 20 gives
                // 50; a row may book at most that many.
                int ableQty = bean.getPurchaseQty() - bean.getBookedQty() - bean.getReceivedQty();
                // Integer.valueOf throws NumberFormatException on empty or non-numeric text, so
                // both fields must hold digits; otherwise a toast stops the step.
                int bookQty, bookBoxQty;
                try {
                    bookQty = Integer.valueOf(bean.getBookQty());
                    bookBoxQty = Integer.valueOf(bean.getBookBoxQty());
                } catch (NumberFormatException e) {
                    Toast.makeText(mActivity, "请填写正确的预约数量和预约箱数", Toast.LENGTH_LONG).show();
                    return;
                }
                if (bookQty == 0) {
                    Toast.makeText(mActivity, "预约数量不许为0", Toast.LENGTH_LONG).show();
                    return;
                }
                if (bookQty>ableQty){
                    Toast.makeText(mActivity, "预约数量超过可预约数", Toast.LENGTH_LONG).show();
                    return;
                }
                if (bookBoxQty < 1) {
                    Toast.makeText(mActivity, "预约箱数不能小于1", Toast.LENGTH_LONG).show();
                    return;
                }
                // Example: rows booking 10 and 5 give a total of 15; it is stored only if every
                // row passed, since any failure returns first.
                totalCount += bookQty;
            }
            //采购单该预约件合计
            ReservationDateCenter.getInstance().setReservationNum(totalCount);
            // With reservation type 103 an empty TC list blocks the step; for other types the
            // chooser opens even when empty, and its confirm then only shows the choose-TC toast.
            if (ReservationDateCenter.getInstance().getReservationType() == 103 && tcNames.size() == 0) {
                Toast.makeText(mActivity, "中小件TC列表为空！", Toast.LENGTH_SHORT).show();
            } else {
                showTcChooser();
            }

        } else if (v.getId() == R.id.left_layout) {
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
            inputDialog.setPositiveButton("确认",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            purchaseOrderNo = editText.getText().toString().trim();
                            if (!TextUtils.isEmpty(purchaseOrderNo)) {
                                // Purchase orders are matched on poNo, so the same number is not
                                // queried twice.
                                boolean isHad = false;
                                if (!purchaseOrders.isEmpty()) {
                                    for (PurchaseOrderBean bean : purchaseOrders) {
                                        if (bean.getPoNo().equals(purchaseOrderNo)) {
                                            isHad = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isHad) {
                                    ReservationSendRequestControl.queryPoInfo(purchaseOrderNo, mActivity, SmallTCProtectPurchaseOrderFragment.this);
                                    // The dialog is cancelled only once a request was sent; the
                                    // fragment itself receives the reply as the callback.
                                    dialog.cancel();
                                } else {
                                    Toast.makeText(mActivity, "已经包含了该采购单号", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(mActivity, "请输入采购单号", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
            inputDialog.show();
        }
    }

    private void showTcChooser() {
        new AlertDialog.Builder(mActivity).setTitle("tc列表：")
                .setSingleChoiceItems(tcNames.toArray(new String[0]), selectedTcIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedTcIndex = which;
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (selectedTcIndex > -1) {
                    // The chosen index picks the TcInfo at the same position as its name in
                    // tcNames.
                    ReservationDateCenter.getInstance().setTcInfo(tcInfos.get(selectedTcIndex));
                    // A second pass through this step after a save updates the stored booking
                    // instead of creating another one.
                    if (saved && ReservationDateCenter.getInstance().getSaveId() != 0) {
                        ReservationSendRequestControl.modifyBook(true, purchaseOrders, mActivity, SmallTCProtectPurchaseOrderFragment.this);
                    } else {
                        ReservationSendRequestControl.saveBook(true, purchaseOrders, mActivity, SmallTCProtectPurchaseOrderFragment.this);
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(mActivity, "请选择TC！", Toast.LENGTH_SHORT).show();
                }

            }
        }).show();
    }

    @Override
    public <T> void onSuccessCallBack(T object, String tag) {
        super.onSuccessCallBack(object, tag);
        if (tag.endsWith("queryPoInfo")) {
            BusinessSmallTcSearchPurchaseOrder msBean = (BusinessSmallTcSearchPurchaseOrder) object;
            SmalTCPurchaseOrderBean data = msBean.getData();
            data.setPoNo(purchaseOrderNo);
            // The new row's booked quantity is prefilled with the available amount, e.g. 100 - 30
            // - 20 = 50 becomes "50".
            int ableQty = data.getPurchaseQty() - data.getBookedQty() - data.getReceivedQty();
            data.setBookQty("" + ableQty);//默认可预约数
            data.getPurchaseDetailList().clear();

            // The TC choices are replaced, not merged, so only the TCs of the purchase order
            // queried last are offered.
            tcInfos.clear();
            tcNames.clear();
            List<TcInfo> tcInfoList = data.getTcInfoList();
            if (tcInfoList != null && !tcInfoList.isEmpty()) {
                tcInfos.addAll(tcInfoList);
                for (TcInfo info : tcInfos) {
                    tcNames.add(info.getTcName());
                }
            }
            // tcInfos already holds its own references to the TcInfo objects, so emptying the
            // reply's list leaves the choices intact.
            if (tcInfoList != null) {
                tcInfoList.clear();
            }

            // contains uses the bean's equals, so a row equal to one already listed is not added
            // again.
            if (!purchaseOrders.contains(data)) {
                purchaseOrders.add(data);
            }
            adapter.notifyDataSetChanged();
        } else if (tag.endsWith("save")) {
            saved = true;
            BusinessSaveBean msBean = (BusinessSaveBean) object;
            SaveBean data = msBean.getData();
            // This id is what makes later confirms in the chooser call modifyBook.
            ReservationDateCenter.getInstance().setSaveId(data.getId());
            ((ReservationTCActivity) mActivity).switchDeliveryPage(102);
        } else if (tag.endsWith("queryMsBookInfoByBookID")) {
            // The rows are replaced by the booking's details, and the TC info is rebuilt from
            // fields of the booking rather than chosen in the dialog.
            purchaseOrders.clear();
            BusinessGetOrderList info = (BusinessGetOrderList) object;
            GetOrderListBean data = info.getData();
            TcInfo info1 = new TcInfo();
            info1.setTcCode(data.getTcCode());
            info1.setTcName(data.getTcName());
            info1.setAddress(data.getAddress());
            info1.setPhone(data.getPhone());
            ReservationDateCenter.getInstance().setTcInfo(info1);
            for (PurchaseOrderBean orderBean : data.getBookDetails()) {
                // The box count field holds text, so each detail's box quantity is turned into a
                // string to prefill it.
                orderBean.setBookBoxQty(orderBean.getBoxQty() + "");//默认箱数
                orderBean.setWhName(data.getWhName());
                purchaseOrders.add(orderBean);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void applyProtectTime(long time) {
        // Sends the time with this fragment as the callback, so the reply is handled in
        // onSuccessCallBack.
        ReservationSendRequestControl.queryMsBookInfo(time, mActivity, SmallTCProtectPurchaseOrderFragment.this);
    }
}
