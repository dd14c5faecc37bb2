/*
 * Step of the return-booking flow where the user collects return order numbers. Adding one opens
 * an input dialog that rejects empty and duplicate numbers, then queries the server. The async
 * callback adds the result only if its warehouse matches every entry already listed. The list is
 * shared with the adapter, which can delete entries. Next saves the list, or modifies it if a save
 * already returned a non-zero id in ReservationDateCenter. The save callback records that id and
 * moves the activity on. applyProtectTime reloads a stored booking and replaces the list with its
 * details.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.storehouse;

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

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.ReturnGoodReservationActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.BusinessSaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.GetReturnGoodOrderListBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodBookDetailBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodGetOrderListFromCache;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodPurchaseOrderBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.ReturnGoodSearchPurchaseOrder;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.bean.SaveBean;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment.ProtectPurchaseOrderBaseFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.returngood.adapter.ReturnGoodPurchaseOrderAdapter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationDateCenter;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationSendRequestControl;

import java.util.ArrayList;

/**
 * 退货预约填写退货单的界面
 */

public class ReturnGoodWarehouseProtectPurchaseOrderFragment extends ProtectPurchaseOrderBaseFragment {

    private String tag = this.getClass().getSimpleName();// 所在类

    private View rootView;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private ListView orderList;
    /**
     * One list instance is shared with the adapter, so every change here must be followed by
     * adapter.notifyDataSetChanged.
     */
    private ArrayList<ReturnGoodPurchaseOrderBean> purchaseOrders = new ArrayList<>();
    private ReturnGoodPurchaseOrderAdapter adapter;

    private View footerView;
    private Button addOrderButton;// 添加退货单按钮
    /**
     * Holds the number most recently sent to queryReturnInfo. The success callback stamps it onto
     * the returned bean, because that callback gets no number of its own.
     */
    private String returnNo = "";// 退货单号
    /**
     * Chooses modifyReturnBook over saveReturnBook on the next tap of Next; it is set only in the
     * save callback.
     */
    private boolean saved = false;// 保存成功后为true

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_returngood_protectpurchaseorder, container, false);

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

        orderList = (ListView) rootView.findViewById(R.id.returngood_purchase_order_list);
        // footerView 中的添加按钮
        footerView = LayoutInflater.from(mActivity).inflate(R.layout.returngood_purchase_order_foot_item, null);
        // The add button lives in a list footer, not in the fragment layout, so it scrolls with
        // the orders.
        addOrderButton = (Button) footerView.findViewById(R.id.add_purchase_order_btn);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new ReturnGoodPurchaseOrderAdapter(mActivity, purchaseOrders);
        orderList.addFooterView(footerView);// 一定要这个步骤要放在ListView设置setAdapter之前，不然无法显示。
        orderList.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        addOrderButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base fragment gets the click first; the branches below handle only this screen's
        // three views.
        super.onClick(v);

        if (v.getId() == R.id.right_layout){
            // An empty list never reaches the server.
            if (purchaseOrders.isEmpty()){
                Toast.makeText(mActivity,"请添加退货单",Toast.LENGTH_LONG).show();
                return;
            }

            // Modifies only when an earlier save in this fragment succeeded and the stored id is
            // non-zero; otherwise it saves a new booking.
            if (saved && ReservationDateCenter.getInstance().getSaveId()!=0){
                ReservationSendRequestControl.modifyReturnBook(false,
                                                               purchaseOrders,
                                                               mActivity,
                                                               ReturnGoodWarehouseProtectPurchaseOrderFragment.this);
            }else {
                ReservationSendRequestControl.saveReturnBook(false,
                        purchaseOrders,
                        mActivity,
                        ReturnGoodWarehouseProtectPurchaseOrderFragment.this);
            }

        }else if (v.getId() == R.id.left_layout){
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            // Cancel just dismisses. Confirm asks the host activity for state 102, which this
            // screen's warning says clears the entered orders.
            builder.setTitle("提示：").setMessage("点击上一步会清空已添加的退货单数据").setNegativeButton("取消", new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    ((ReturnGoodReservationActivity) mActivity).showStateFragment(102);
                }
            }).create().show();
        }else if (v.getId() == R.id.add_purchase_order_btn) {

            final EditText editText = new EditText(mActivity);
            AlertDialog.Builder inputDialog = new AlertDialog.Builder(mActivity);
            // A null listener on Cancel simply closes the dialog.
            inputDialog.setTitle("退货单号").setView(editText).setNegativeButton("取消", null);
            inputDialog.setPositiveButton("确认",
                    new DialogInterface.OnClickListener() {//触发监听事件
                        public void onClick(DialogInterface dialog, int which) {
                            // Trimmed, so " R1 " and "R1" count as the same number in the
                            // duplicate check below.
                            final String typedNo = editText.getText().toString().trim();

                            if (TextUtils.isEmpty(typedNo)){
                                Toast.makeText(mActivity,"请输入退货单号",Toast.LENGTH_LONG).show();
                                return;
                            }

                            // Example: with R1 already listed, typing R1 shows the toast and sends
                            // no request; typing R2 queries the server.
                            boolean contain = false;
                            if (!purchaseOrders.isEmpty()){
                                for (ReturnGoodPurchaseOrderBean bean : purchaseOrders) {
                                    if (bean.getReturnNo().equals(typedNo)){
                                        contain = true;
                                        break;
                                    }
                                }
                            }

                            if (!contain){
                                // Must be set before the request so the callback can copy it onto
                                // the result.
                                returnNo = typedNo;
                                ReservationSendRequestControl.queryReturnInfo(false,
                                        returnNo,
                                        mActivity,
                                        ReturnGoodWarehouseProtectPurchaseOrderFragment.this);
                                dialog.cancel();
                            }else {
                                Toast.makeText(mActivity,"已经包含了该退货单号",Toast.LENGTH_LONG).show();
                            }
                        }
                    });
            inputDialog.show();
        }
    }

    // 网络请求回调
    @Override
    public <T> void onSuccessCallBack(T object, String tag) {
        super.onSuccessCallBack(object, tag);

        // Dispatches on the tag's suffix; each request helper gives its own tag.
        if (tag.endsWith("queryReturnInfo_tag")){
            // This local shadows the field, which is why the list below is reached as
            // this.purchaseOrders.
            ReturnGoodSearchPurchaseOrder purchaseOrders = (ReturnGoodSearchPurchaseOrder) object;
            ReturnGoodPurchaseOrderBean orderBean = purchaseOrders.getData();
            // Overwrites whatever number the server returned with the one the user typed.
            orderBean.setReturnNo(returnNo);

            boolean bl = false;
            // Every listed entry must share the new bean's warehouse number. The first mismatch
            // shows a toast and returns without adding. Example: list with warehouse 5, new bean
            // with 6 → rejected. An empty list accepts any warehouse.
            if (!this.purchaseOrders.isEmpty()){
                for (ReturnGoodPurchaseOrderBean bean : this.purchaseOrders) {
                    if (bean.getWhNo()==orderBean.getWhNo()){
                        bl = true;
                    }else {
                        Toast.makeText(mActivity,"不是相同的库房，不能添加",Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }else {
                bl = true;
            }

            // contains relies on the bean's equals, so a bean equal to one already listed is not
            // added twice.
            if (!this.purchaseOrders.contains(orderBean) && bl){
                this.purchaseOrders.add(orderBean);
            }

            adapter.notifyDataSetChanged();
        }else if (tag.endsWith("save")){
            // Marks the booking as saved so the next Next tap modifies it rather than saving
            // again.
            saved = true;
            BusinessSaveBean saveBean = (BusinessSaveBean) object;
            SaveBean bean = saveBean.getData();
            JDLog.debug("ProtectPurchaseOrderFragment", bean.getId() + "===");

            // The id goes into the shared ReservationDateCenter singleton; the Next branch reads
            // it back to choose modify over save.
            ReservationDateCenter.getInstance().setSaveId(bean.getId());
            ((ReturnGoodReservationActivity)mActivity).selectStateFragment(102);
        }else  if (tag.endsWith("queryReturnBookInfoByBookID")){
            // Replaces the current list with the stored booking: one bean per detail row, each
            // with the parent's warehouse name and number.
            purchaseOrders.clear();
            ReturnGoodGetOrderListFromCache orderListBean = (ReturnGoodGetOrderListFromCache) object;
            GetReturnGoodOrderListBean dataBean = orderListBean.getData();
            for (ReturnGoodBookDetailBean bookDetailBean : dataBean.getBookDetails()) {
                ReturnGoodPurchaseOrderBean data = new ReturnGoodPurchaseOrderBean();
                data.setReturnNo(bookDetailBean.getReturnNo());
                data.setRealReturnQty(bookDetailBean.getReturnQty());
                data.setWhName(dataBean.getWhName());
                data.setWhNo(dataBean.getWhNo());

                if (!purchaseOrders.contains(data)) {
                    purchaseOrders.add(data);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void applyProtectTime(long bookId) {
        // The response comes back through onSuccessCallBack under the queryReturnBookInfoByBookID
        // branch, which rebuilds the list.
        ReservationSendRequestControl.queryReturnBookInfo(bookId,
                                                          mActivity,
                                                          ReturnGoodWarehouseProtectPurchaseOrderFragment.this);
    }
}
