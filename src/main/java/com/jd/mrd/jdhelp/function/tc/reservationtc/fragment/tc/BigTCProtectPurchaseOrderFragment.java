/*
 * Lets the user build a list of purchase orders for a reservation, pick a TC, and then save a new
 * reservation or modify the saved one. onActivityCreated first binds the views in
 * showAccountErrorDialog, then attaches the adapter and footer in redirectToLogin, then sets click
 * listeners; each step uses fields the one before it filled. Adding a purchase order queries the
 * server, and the success callback appends the result to purchaseOrders and replaces tcInfos and
 * tcNames. The right button checks quantities, stores the total in ReservationManager and opens
 * the TC dialog. setProtectTime reloads an existing booking by id and replaces both the list and
 * the shared TC info.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.tc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.bean.ReservationRequestBean;
import com.jd.mrd.jdhelp.function.tc.bean.TcConstants;
import com.jd.mrd.jdhelp.function.tc.reservationtc.activity.ReservationTCActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.sendgood.storehouse.adapter.BigPurchaseOrderAdapter;
import com.jd.mrd.jdhelp.function.tc.reservationtc.fragment.ProtectPurchaseOrderBaseFragment;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BigTCBusinessSearchPurchaseOrder;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BigTcInfo;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessGetOrderList;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.BusinessSaveBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.GetOrderListBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseDetail;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.PurchaseOrderBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.RequsetModifyBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.RequsetSaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.SaveBean;
import com.jd.mrd.jdhelp.function.tc.reservationtc.model.TCPurchaseOrderBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.TcInfo;
import com.jd.mrd.jdhelp.function.tc.reservationtc.session.ReservationManager;
import com.jd.mrd.jdhelp.util.LogUtil;
import com.jd.mrd.network_common.request.RequestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BigTCProtectPurchaseOrderFragment extends ProtectPurchaseOrderBaseFragment {
    private String tag = getClass().getSimpleName();
    private View rootView;

    /**
     * The adapter is built over this same list instance, so it must be changed in place rather
     * than reassigned for notifyDataSetChanged to show the changes.
     */
    ArrayList<PurchaseOrderBean> purchaseOrders = new ArrayList<>();
    String poNo = "";  //采购单号
    /**
     * Kept parallel to tcNames: the index chosen in the dialog is read back from this list, and
     * both lists are cleared and refilled together in the purchase order callback.
     */
    List<BigTcInfo> tcInfos = new ArrayList<>();

    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private ExpandableListView purchaseOrderList;
    private BigPurchaseOrderAdapter adapter;
    private View footerView;
    private Button addOrderButton;

    private List<String> tcNames = new ArrayList<>();
    /**
     * Index of the TC checked in the dialog; the right button sets it to -1 before opening the
     * dialog, so it means nothing has been chosen yet.
     */
    int selectedIndex = 0;
    // true once the reservation has been saved; later confirmations modify it instead
    boolean submitted = false;

    /**
     * Writes the chosen TC's code and name into ReservationManager's shared TC info before
     * sending, because both saveReservation and modifyReservation read them back from there.
     */
    private void showTcDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("tc列表：")
                .setSingleChoiceItems(tcNames.toArray(new String[0]), selectedIndex, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Only records the tapped item; nothing is sent until the positive button
                        // is pressed.
                        selectedIndex = arg1;
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {

                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Still -1 when the user confirms without tapping an item; with an empty
                        // TC list this is the only possible outcome.
                        if (selectedIndex == -1) {
                            Toast.makeText(activity, "请选择TC！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ReservationManager.getInstance().getTcInfo().setTcCode(tcInfos.get(selectedIndex).getTcCode());
                        ReservationManager.getInstance().getTcInfo().setTcName(tcInfos.get(selectedIndex).getTcName());

                        // The first confirm creates the booking; once the save callback sets
                        // submitted, later confirms modify that booking by its stored id.
                        if (submitted) {
                            modifyReservation();
                        } else {
                            saveReservation();
                        }
                    }
                })
                .show();
    }

    /**
     * Sends the carrier details from ReservationManager, the whole purchaseOrders list and the
     * chosen TC. The response is parsed as BusinessSaveBean and tagged SAVE_METHOD, so the save
     * branch of onSuccessCallBack handles it.
     */
    final void saveReservation() {
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", TcConstants.BIG_TC_SERVICE);
        bodyMap.put("method", TcConstants.SAVE_METHOD);

        RequsetSaveBean requestBean = new RequsetSaveBean();
        requestBean.setCarrier(ReservationManager.getInstance().getCarrier());
        requestBean.setCarrierTel(ReservationManager.getInstance().getCarrierTel());
        requestBean.setPoBookParams(purchaseOrders);

        requestBean.setTcCode(ReservationManager.getInstance().getTcInfo().getTcCode());
        requestBean.setTcName(ReservationManager.getInstance().getTcInfo().getTcName());

        ReservationRequestBean bean = new ReservationRequestBean(BusinessSaveBean.class);
        bean.setBodyMap(bodyMap, requestBean);
        bean.setTag(TcConstants.SAVE_METHOD);
        bean.setCallBack(this);

        RequestSender.send(bean, activity);
    }

    /**
     * Builds the same request as saveReservation but sends the stored book id instead of carrier
     * details. Its tag is also SAVE_METHOD, so its response runs the save branch: the book id is
     * set from the response and tab 102 is switched to.
     */
    final void modifyReservation() {
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", TcConstants.BIG_TC_SERVICE);
        bodyMap.put("method", TcConstants.MODIFY_METHOD);

        RequsetModifyBean requestBean = new RequsetModifyBean();
        requestBean.setBookID(ReservationManager.getInstance().getBookId()+"");
        requestBean.setTcCode(ReservationManager.getInstance().getTcInfo().getTcCode());
        requestBean.setTcName(ReservationManager.getInstance().getTcInfo().getTcName());
        requestBean.setPoBookParams(purchaseOrders);

        ReservationRequestBean bean = new ReservationRequestBean(BusinessSaveBean.class);
        bean.setBodyMap(bodyMap, requestBean);
        bean.setTag(TcConstants.SAVE_METHOD);
        bean.setCallBack(this);

        LogUtil.d(tag, "bodyMap"+bodyMap.toString());

        RequestSender.send(bean, activity);
    }

    /**
     * The PO number goes to the server as the raw param. The callback stamps the result with the
     * poNo field, not with this argument, so poNo must already be set; the add-order dialog sets
     * it just before calling.
     */
    private void queryPurchaseOrder(String PO) {
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", TcConstants.BIG_TC_SERVICE);
        bodyMap.put("method", TcConstants.QUERY_PO_INFO_METHOD);
        bodyMap.put("param", PO);

        ReservationRequestBean bean = new ReservationRequestBean(
                BigTCBusinessSearchPurchaseOrder.class);
        bean.setBodyMap(bodyMap);
        bean.setTag(TcConstants.QUERY_PO_INFO_METHOD);
        bean.setCallBack(this);

        RequestSender.send(bean, activity);
    }

    /**
     * Needs the views bound by showAccountErrorDialog. The footer holding the add button is
     * attached before setAdapter, which is the order older ListView versions require.
     */
    public void redirectToLogin() {
        adapter = new BigPurchaseOrderAdapter(activity, purchaseOrders);
        purchaseOrderList.addFooterView(footerView);
        purchaseOrderList.setAdapter(adapter);
    }

    public void setListeners() {
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        addOrderButton.setOnClickListener(this);
    }

    /**
     * Reads from rootView, which onCreateView sets, so this must run after onCreateView. The
     * footer is inflated without a parent because it is attached later by addFooterView.
     */
    public void showAccountErrorDialog() {
        leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
        rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
        purchaseOrderList = (ExpandableListView) rootView
                .findViewById(R.id.purchase_order_list);
        footerView = LayoutInflater.from(activity).inflate(
                R.layout.purchase_order_foot_item, null);
        addOrderButton = (Button) footerView
                .findViewById(R.id.add_purchase_order_btn);

    }

    /**
     * Loads an existing booking by id; the QUERY_BOOK_INFO_BY_BOOK_ID_METHOD branch of
     * onSuccessCallBack handles the response.
     */
    @Override
    public void setProtectTime(long id) {
        HashMap<String, String> bodyMap = new HashMap<>();
        bodyMap.put("service", TcConstants.BIG_TC_SERVICE);
        bodyMap.put("method", TcConstants.QUERY_BOOK_INFO_BY_BOOK_ID_METHOD);
        bodyMap.put("param", id + "");
        LogUtil.d(tag, "id===" + id);
        ReservationRequestBean bean = new ReservationRequestBean(
                BusinessGetOrderList.class);
        bean.setBodyMap(bodyMap);
        bean.setTag(TcConstants.QUERY_BOOK_INFO_BY_BOOK_ID_METHOD);
        bean.setCallBack(this);
        RequestSender.send(bean, activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showAccountErrorDialog();
        redirectToLogin();

        setListeners();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Input is sent as typed; an empty field still triggers a query.
            case R.id.add_purchase_order_btn: {
                final EditText editText = new EditText(activity);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("采购单号").setView(editText).setNegativeButton("取消", null);
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        poNo = editText.getText().toString();
                        queryPurchaseOrder(poNo);
                    }
                });
                builder.show();
                break;
            }
            case R.id.left_layout:
                // Confirming only asks the host activity to reset tab 102; cancelling does
                // nothing.
                new AlertDialog.Builder(activity).setTitle("提示：").setMessage("点击上一步会清空已添加的采购单数据")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((ReservationTCActivity) activity).resetTab(102);
                    }
                }).create().show();
                break;
            case R.id.right_layout:
                // Opens the TC dialog with no item checked, so confirming without a choice is
                // caught by the -1 check.
                selectedIndex = -1;
                if (purchaseOrders.isEmpty()) {
                    Toast.makeText(activity, "请添加采购单", Toast.LENGTH_LONG).show();
                    return;
                }

                // Adds up bookQty over every detail of every order and stops at the first detail
                // whose bookQty exceeds canBookQty. Example: details (can 10, book 8) and (can 5,
                // book 5) give a total of 13; a detail with (can 5, book 6) shows the toast
                // instead. Integer.valueOf throws if a value is not numeric.
                int totalBookQty = 0;
                for(PurchaseOrderBean o : purchaseOrders) {
                    for(PurchaseDetail d : o.getPurchaseDetailList()) {
                        int canBookQty = Integer.valueOf(d.getCanBookQty());
                        int bookQty = Integer.valueOf(d.getBookQty());
                        if(bookQty>canBookQty) {
                            Toast.makeText(activity, "预约数量超过可预约数", Toast.LENGTH_LONG).show();
                            return;
                        }

                        totalBookQty = totalBookQty + bookQty;
                    }
                }

                // Stored for the next step, which shows it as the reservation count.
                ReservationManager.getInstance().setBookQty(totalBookQty);

                // An empty TC list blocks the dialog only for TC type 104; for other types the
                // dialog still opens, and confirming hits the -1 toast.
                if(ReservationManager.getInstance().getTcType() == 104 &&
                        tcNames.size() == 0) {
                    Toast.makeText(activity, "大件TC列表为空！", Toast.LENGTH_SHORT).show();
                    break;
                }

                showTcDialog();

                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tc_protectreservation_two_big, container, false);
        return rootView;
    }

    @Override
    public <T> void onSuccessCallBack(T requestBody, String method) {
        super.onSuccessCallBack(requestBody, method);
        // Responses are matched on the end of the method string, so each branch also accepts any
        // longer method name with the same suffix.
        if (method.endsWith(TcConstants.QUERY_PO_INFO_METHOD)) {
            BigTCBusinessSearchPurchaseOrder business =
                    (BigTCBusinessSearchPurchaseOrder) requestBody;
            TCPurchaseOrderBean purchase = business.getData();
            // The response carries no PO number of its own here, so the number the user typed is
            // applied.
            purchase.setPoNo(poNo);
//            可预约数 = 采购数 - （已预约量 + 已配送量）
//            预约量
            purchase.setBookQty((purchase.getPurchaseQty()-purchase.getBookedQty()-
                    purchase.getReceivedQty())+"");
            // Each detail starts with its full bookable quantity as the booking quantity, so the
            // right button's check passes unless the quantities are changed.
            for(PurchaseDetail d : purchase.getPurchaseDetailList()) {
                d.setBookQty(Integer.valueOf(d.getCanBookQty()));
            }

            // The TC choice list always comes from the most recently queried order; TCs from
            // earlier orders are dropped.
            tcNames.clear();
            tcInfos.clear();
            List<BigTcInfo> tcInfoList = purchase.getTcInfoList();
            if(tcInfoList!=null && !tcInfoList.isEmpty()) {
                tcInfos.addAll(tcInfoList);

                for(BigTcInfo i : tcInfos) {
                    tcNames.add(i.getTcName());
                }
            }
            // Clearing happens only after addAll has copied the elements into tcInfos, so the
            // dialog's list stays filled while the stored order carries an empty TC list.
            if (tcInfoList != null) {
                tcInfoList.clear();
            }
            // contains compares with equals, so whether a re-queried order counts as a duplicate
            // depends on TCPurchaseOrderBean's equals.
            if (!purchaseOrders.contains(purchase)) {
                purchaseOrders.add(purchase);
            }

            // Every group is expanded after the refresh so that newly added orders show their
            // details.
            final int groupCount = purchaseOrders.size();
            adapter.notifyDataSetChanged();
            for (int i = 0; i < groupCount; i++) {
                purchaseOrderList.expandGroup(i);
            }
        } else if (method.endsWith(TcConstants.SAVE_METHOD)) {
            LogUtil.d(tag, "method："+TcConstants.SAVE_METHOD);
            // Makes the next TC confirm call modifyReservation instead of creating a second
            // booking.
            submitted = true;
            BusinessSaveBean business = (BusinessSaveBean) requestBody;
            SaveBean save = business.getData();
            LogUtil.log(tag, save.getId() + "===");
            LogUtil.log(tag, requestBody.toString() + "===");
            // The book id is read later by modifyReservation and by the submit step.
            ReservationManager.getInstance().setBookId(save.getId());

            ((ReservationTCActivity) activity).switchTab(102);
        } else if (method.endsWith(TcConstants.QUERY_BOOK_INFO_BY_BOOK_ID_METHOD)) {
            LogUtil.d(tag, "method："+TcConstants.QUERY_BOOK_INFO_BY_BOOK_ID_METHOD);
            // A loaded booking replaces whatever orders were on screen.
            purchaseOrders.clear();

            BusinessGetOrderList business = (BusinessGetOrderList) requestBody;
            GetOrderListBean data = business.getData();

            TcInfo tcInfo = new TcInfo();
            tcInfo.setTcCode(data.getTcCode());
            tcInfo.setTcName(data.getTcName());
            tcInfo.setAddress(data.getAddress());
            tcInfo.setPhone(data.getPhone());
            // Replaces the shared TC info object; showTcDialog later writes code and name into
            // this new object.
            ReservationManager.getInstance().setTcInfo(tcInfo);

            List<PurchaseOrderBean> bookDetails = data.getBookDetails();
            List<PurchaseDetail> purchaseDetails = data.getBigTCBookSkuDetails();

            // Each booked order gets its box quantity as a string and the booking's warehouse
            // name, and every SKU detail with the same poNo is appended to its detail list.
            // Example: orders A and B with details for A, A and B give A two details and B one.
            for(PurchaseOrderBean b : bookDetails) {
                b.setBookBoxQty(b.getBoxQty()+"");
                b.setWhName(data.getWhName());
                for(PurchaseDetail d : purchaseDetails) {
                    if(b.getPoNo().equals(d.getPoNo())) {
                        b.getPurchaseDetailList().add(d);
                    }
                }
                purchaseOrders.add(b);
            }

            final int groupCount = purchaseOrders.size();
            adapter.notifyDataSetChanged();
            for (int i = 0; i < groupCount; i++) {
                purchaseOrderList.expandGroup(i);
            }
        }
    }
}
