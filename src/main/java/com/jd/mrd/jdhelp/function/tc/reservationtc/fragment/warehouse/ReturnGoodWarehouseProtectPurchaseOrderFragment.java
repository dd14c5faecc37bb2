/*
 * Lets the user build a warehouse-type return booking one return order at a time, then save it.
 * Each number typed into the footer dialog is queried on the server. The result is added to
 * purchaseOrders only if its warehouse number matches every entry already listed and the list does
 * not already contain it. "Next" creates the booking on the first save and modifies it afterwards;
 * on success the server's id goes into the ReservationManager singleton and the activity switches
 * tab. setProtectTime reloads a stored booking's orders by id and replaces the list.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.warehouse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.bean.ReservationRequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReturnGoodReservationActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.adapter.ReturnGoodPurchaseOrderAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.ProtectPurchaseOrderBaseFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.manager.ReservationManager;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessSaveBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GetReturnGoodOrderListBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodBookDetailBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodGetOrderListFromCache;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodPurchaseOrderBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodRequestModifyBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodRequestSaveBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.ReturnGoodSearchPurchaseOrder;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.SaveBean;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.network_common.request.RequestSender;

import java.util.ArrayList;
import java.util.HashMap;

public class ReturnGoodWarehouseProtectPurchaseOrderFragment extends
        ProtectPurchaseOrderBaseFragment {
    private String tag = getClass().getSimpleName();
    private View rootView;
    /**
     * Orders added so far, sent as the booking's return parameters on save or modify. The adapter
     * is built over this list and is notified after each change made in the success callback.
     */
    ArrayList<ReturnGoodPurchaseOrderBean> purchaseOrders = new ArrayList<ReturnGoodPurchaseOrderBean>();
    /**
     * Last number confirmed in the input dialog. The query callback copies it onto the returned
     * bean, so it must be set before queryPurchaseOrder is called.
     */
    String returnNo = "";
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private ListView listView;
    private ReturnGoodPurchaseOrderAdapter adapter;
    private View footerView;
    private Button addButton;
    /**
     * Becomes true after the first successful save. Together with a nonzero book id, it turns
     * later "Next" clicks into modify requests instead of new saves.
     */
    private boolean isSaved = false;

    /**
     * Builds a save request with the manager's carrier name and phone, the warehouse return type
     * and the current order list. The response arrives in onSuccessCallBack under the SAVE_METHOD
     * tag.
     */
    private void submitReturnOrder() {
        HashMap<String, String> headMap = new HashMap<String, String>();
        headMap.put("service", TcConstants.RETURNGOOD_SERVICE);
        headMap.put("method", TcConstants.SAVE_METHOD);
        ReturnGoodRequestSaveBean returnGoodRequestSaveBean = new ReturnGoodRequestSaveBean();
        returnGoodRequestSaveBean.setCarrier(ReservationManager.getInstance().getCarrier());
        returnGoodRequestSaveBean.setCarrierTel(ReservationManager.getInstance().getCarrierTel());
        returnGoodRequestSaveBean.setReturnType(TcConstants.RETURNGOOD_WAREHOUSE_TYPE);
        returnGoodRequestSaveBean.setReturnBookParams(purchaseOrders);

        ReservationRequestBean bean = new ReservationRequestBean(BusinessSaveBean.class);
        bean.setBodyMap(headMap, returnGoodRequestSaveBean);
        bean.setTag(TcConstants.SAVE_METHOD);
        bean.setCallBack(this);
        RequestSender.send(bean, activity);
    }

    /**
     * Same payload as submitReturnOrder, plus the stored book id as a string, sent with the modify
     * method.
     */
    private void modifyReturnOrder() {
        HashMap<String, String> headMap = new HashMap<String, String>();
        headMap.put("service", TcConstants.RETURNGOOD_SERVICE);
        headMap.put("method", TcConstants.MODIFY_METHOD);
        ReturnGoodRequestModifyBean returnGoodRequestModifyBean = new ReturnGoodRequestModifyBean();
        returnGoodRequestModifyBean.setBookID(ReservationManager.getInstance().getBookId() + "");
        returnGoodRequestModifyBean.setCarrier(ReservationManager.getInstance().getCarrier());
        returnGoodRequestModifyBean.setCarrierTel(ReservationManager.getInstance().getCarrierTel());
        returnGoodRequestModifyBean.setReturnType(TcConstants.RETURNGOOD_WAREHOUSE_TYPE);
        returnGoodRequestModifyBean.setReturnBookParams(purchaseOrders);

        ReservationRequestBean bean = new ReservationRequestBean(BusinessSaveBean.class);
        bean.setBodyMap(headMap, returnGoodRequestModifyBean);
        // Tagged as a save, so a modify response goes through the same success branch as a new
        // save.
        bean.setTag(TcConstants.SAVE_METHOD);
        bean.setCallBack(this);
        RequestSender.send(bean, activity);
    }

    /**
     * Sends the entered number and the warehouse return type as a positional parameter list. The
     * reply is handled by the QUERY_RETURN_INFO_METHOD branch of onSuccessCallBack.
     */
    private void queryPurchaseOrder(String id) {
        HashMap<String, String> headMap = new HashMap<String, String>();
        headMap.put("service", TcConstants.RETURNGOOD_SERVICE);
        headMap.put("method", TcConstants.QUERY_RETURN_INFO_METHOD);

        ArrayList<Object> params = new ArrayList<Object>();
        params.add(id);
        params.add(TcConstants.RETURNGOOD_WAREHOUSE_TYPE);

        ReservationRequestBean bean = new ReservationRequestBean(ReturnGoodSearchPurchaseOrder.class);
        bean.setBodyMap(headMap, params);
        bean.setTag(TcConstants.QUERY_RETURN_INFO_METHOD);
        bean.setCallBack(this);
        RequestSender.send(bean, activity);
    }

    public void initAdapter() {
        adapter = new ReturnGoodPurchaseOrderAdapter(activity, purchaseOrders);
        // The footer holding the add button is attached before setAdapter, which older Android
        // versions require for footers.
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
    }

    public void setListeners() {
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    public void initViews() {
        leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
        listView = (ListView) rootView
                .findViewById(R.id.returngood_purchase_order_list);
        footerView = LayoutInflater.from(activity).inflate(
                R.layout.returngood_purchase_order_foot_item, null);
        addButton = (Button) footerView.findViewById(R.id.add_purchase_order_btn);
    }

    /**
     * Fetches an existing booking's order details. The id is sent as a string "param" header
     * instead of a body object.
     */
    @Override
    public void setProtectTime(long id) {
        HashMap<String, String> headMap = new HashMap<String, String>();
        headMap.put("service", TcConstants.RETURNGOOD_SERVICE);
        headMap.put("method", TcConstants.QUERY_RETURN_BOOK_INFO_BY_BOOK_ID_METHOD);
        headMap.put("param", id + "");
        LogUtil.d(tag, "id===" + id);
        ReservationRequestBean bean = new ReservationRequestBean(ReturnGoodGetOrderListFromCache.class);
        bean.setBodyMap(headMap);
        bean.setTag(TcConstants.QUERY_RETURN_BOOK_INFO_BY_BOOK_ID_METHOD);
        bean.setCallBack(this);
        RequestSender.send(bean, activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first because initAdapter and setListeners use the views it looks up.
        initViews();
        initAdapter();
        setListeners();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_layout:
                new AlertDialog.Builder(activity)
                        .setTitle("提示：")
                        .setMessage("点击上一步会清空已添加的退货单数据")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the data list is cleared here; the tab change comes right
                                // after.
                                purchaseOrders.clear();
                                ((ReturnGoodReservationActivity) activity)
                                        .updateTabState(101);
                            }
                        }).create().show();

                break;
            case R.id.right_layout:
                // An empty list cannot be saved, so the user is prompted to add a return order
                // first.
                if (purchaseOrders.isEmpty()) {
                    Toast.makeText(activity, "请添加退货单", Toast.LENGTH_LONG).show();
                } else {
                    // Example: the first "Next" saves and the server returns id 57, so bookId
                    // becomes 57 and isSaved becomes true. If the user goes back and presses
                    // "Next" again, modifyReturnOrder sends bookID "57" instead of creating a
                    // second booking.
                    if (isSaved && ReservationManager.getInstance().getBookId() != 0) {//判断点击“下一步”的时候有没有保存，没有调用保存，否则发起修改
                        modifyReturnOrder();
                    } else {
                        submitReturnOrder();
                    }

                }
                break;
            case R.id.add_purchase_order_btn:

                final EditText editText = new EditText(activity);
                AlertDialog.Builder inputDialog = new AlertDialog.Builder(activity);
                inputDialog.setTitle("退货单号").setView(editText)
                        .setNegativeButton("取消", null);
                inputDialog.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The number is stored before the query because the asynchronous
                                // callback reads returnNo, not the request.
                                returnNo = editText.getText().toString();
                                queryPurchaseOrder(returnNo);
                            }
                        });
                inputDialog.show();
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_returngood_protectpurchaseorder, container,
                false);
        return rootView;
    }

    @Override
    public <T> void onSuccessCallBack(T t, String task) {
        super.onSuccessCallBack(t, task);
        //获取采购单结果
        if (task.endsWith(TcConstants.QUERY_RETURN_INFO_METHOD)) {
            ReturnGoodSearchPurchaseOrder bean = (ReturnGoodSearchPurchaseOrder) t;
            ReturnGoodPurchaseOrderBean purchaseOrderBean = bean.getData();
            // The query result is stamped with the most recently entered number held in returnNo.
            purchaseOrderBean.setReturnNo(returnNo);
            boolean b = false;

            //判断采购单信息，采购单编号不能重复，库房必须相同
            if (purchaseOrders.isEmpty()) {
                b = true;
            } else {
                for (ReturnGoodPurchaseOrderBean b1 : purchaseOrders) {
                    if (b1.getWhNo() != purchaseOrderBean.getWhNo()) {
                        b = false;
                        Toast.makeText(activity, "不是相同的库房，不能添加", Toast.LENGTH_LONG).show();
                        // The first mismatch leaves the method early, so nothing is added and the
                        // adapter is not refreshed.
                        return;
                    } else {
                        b = true;
                    }
                }
            }

            // contains uses the bean's equals, so what counts as a duplicate depends on how
            // ReturnGoodPurchaseOrderBean defines equality.
            if (!purchaseOrders.contains(purchaseOrderBean) && b) {
                purchaseOrders.add(purchaseOrderBean);
            }
            adapter.notifyDataSetChanged();
        }
        //保存退货单结果
        else if (task.endsWith(TcConstants.SAVE_METHOD)) {
            //修改保存过标记
            isSaved = true;

            // The save response carries the booking id. Both the save and the modify responses
            // arrive here, and each one overwrites the stored id.
            BusinessSaveBean bean = (BusinessSaveBean) t;
            SaveBean businessSaveBean = bean.getData();
            LogUtil.log("ProtectPurchaseOrderFragment", businessSaveBean.getId() + "===");
            // The id goes into the shared manager, where later steps read it to find the booking.
            ReservationManager.getInstance().setBookId(businessSaveBean.getId());

            ((ReturnGoodReservationActivity) activity)
                    .switchTab(102);

        }//历史退货单保护期结果
        else if (task.endsWith(TcConstants.QUERY_RETURN_BOOK_INFO_BY_BOOK_ID_METHOD)) {
            // Clears before rebuilding so a reload replaces the list instead of appending to it.
            purchaseOrders.clear();
            ReturnGoodGetOrderListFromCache bean = (ReturnGoodGetOrderListFromCache) t;
            GetReturnGoodOrderListBean data = bean.getData();
            for (ReturnGoodBookDetailBean d : data.getBookDetails()) {
                ReturnGoodPurchaseOrderBean purchaseOrderBean = new ReturnGoodPurchaseOrderBean();
                purchaseOrderBean.setReturnNo(d.getReturnNo());
                purchaseOrderBean.setRealReturnQty(d.getReturnQty());
                // The warehouse name and number come from the booking as a whole, so every rebuilt
                // entry shares one warehouse.
                purchaseOrderBean.setWhName(data.getWhName());
                purchaseOrderBean.setWhNo(data.getWhNo());

                if (!purchaseOrders.contains(purchaseOrderBean)) {
                    purchaseOrders.add(purchaseOrderBean);
                }

            }
            adapter.notifyDataSetChanged();

        }
    }


}
