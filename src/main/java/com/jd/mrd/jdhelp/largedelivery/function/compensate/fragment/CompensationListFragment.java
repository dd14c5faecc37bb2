/*
 * Lists the compensation records saved locally for one order and lets the user cancel one of them.
 * setArguments supplies the order id. loadCompensations then reads the rows with compensate status
 * "1" into compensateBeans, which the CompensationAdapter shows. The bottom button sends a cancel
 * request for the selected row's UUID. A success code deletes the local record, removes the row
 * and adds one unit back to the order detail's pay quantity. selectedBean carries the chosen row
 * from the request through to that success handling.
 */
package com.jd.mrd.jdhelp.largedelivery.function.compensate.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseBean;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.adapter.CompensationAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.bean.OrderCompensateBean;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.bean.PS_Compensate;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.util.CompensateDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.AmountUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.IntegerUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

public class CompensationListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView goodsListView;
    private CompensationAdapter adapter;
    private Button bottomButton;

    /**
     * Set when the cancel button is pressed and read again in removeCompensated after the
     * response, so it must still hold the submitted row at that point.
     */
    private OrderCompensateBean selectedBean;

    /**
     * Backing list shared with the adapter; it is only cleared, added to or removed from in place,
     * then followed by notifyDataSetChanged, so the adapter always sees this same instance.
     */
    private List<OrderCompensateBean> compensateBeans = new ArrayList<OrderCompensateBean>();

    private View rootView;

    private String orderId = "";

    @Override
    public void initView(Bundle savedInstanceState) {
        bottomButton = (Button) rootView.findViewById(R.id.bt_bottom);
        goodsListView = (ListView) rootView.findViewById(R.id.lv_goods);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (null != args) {
            // Arguments must be set before onActivityCreated, because initData queries by this id
            // right away; a missing "orderid" key leaves orderId null.
            orderId = args.getString("orderid");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.largedelivery_fragment_goods_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView looks up the views, initData needs them to build the adapter,
        // and setListener needs the views and, for item clicks, the adapter.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bottomButton.setText("取消赔付");
        adapter = new CompensationAdapter(compensateBeans, mActivity);
        goodsListView.setAdapter(adapter);

        loadCompensations();
    }

    public void loadCompensations() {
        // The helper appends an operatorid filter, so only the current operator's rows for this
        // order with status "1" come back; it returns null if the query throws.
        List<PS_Compensate> list = CompensateDBHelper.getInstance().findAll(
                Selector.from(PS_Compensate.class)
                        .where(WhereBuilder.b("orderId", "=", orderId)
                                .and("compensatestatus", "=", "1")));
        // On a null or empty result the previous contents of compensateBeans are left unchanged
        // and only the refresh below runs.
        if (null != list && list.size() > 0) {
            compensateBeans.clear();

            for (int i = 0; i < list.size(); i++) {
                OrderCompensateBean bean = new OrderCompensateBean();
                bean.setProductId(list.get(i).getProductId());
                bean.setOrderId(orderId);
                bean.setName(list.get(i).getProductName());
                bean.setQuantity(list.get(i).getQuantity());
                bean.setPrice(AmountUtil.formatYuan(list.get(i).getPrice()));
                bean.setCompensatePrice(list.get(i).getCompensateAmount());
                bean.setCompensateReason(list.get(i).getCompenReasonDetail());
                // The UUID identifies the record both in the cancel request and when finding the
                // local row to delete.
                bean.setUUID(list.get(i).getUuid());

                compensateBeans.add(bean);
            }

        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        goodsListView.setOnItemClickListener(this);
        bottomButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.bt_bottom == v.getId()) {
            submitCompensate();
        }
    }

    private void submitCompensate() {
        // A null selection stops here with a prompt to choose a product.
        selectedBean = adapter.getSelectedItem();

        if (null == selectedBean) {
            toast("请选择一个取消赔付商品", 0);
            return;
        }

        LargedeLiverySentRequestControl.cancelCompensateInfo(selectedBean.getUUID(), mActivity,
                this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        Log.v("onItemClick", "onItemClick");
    }

    @Override
    public <T> void onSuccessCallBack(T result, String resultCode) {
        super.onSuccessCallBack(result, resultCode);
        LDBaseBean bean = (LDBaseBean) result;
        try {
            // resultText is parsed as an integer: 0 means the compensation was already reviewed
            // and cannot be cancelled, 1 means success, and anything else is a failure;
            // non-numeric text throws into the catch and shows the same retry message.
            int code = Integer.parseInt(bean.getResultText());
            switch (code) {
                case 0:
                    toast("取消赔付失败,赔付已审核", 0);
                    break;
                case 1:
                    toast("取消赔付成功", 0);
                    // Marks the host activity's result as OK so the screen that started it can see
                    // that a compensation was cancelled.
                    mActivity.setResult(Activity.RESULT_OK);
                    removeCompensated();
                    break;
                default:
                    toast("取消赔付失败,请稍后再试", 0);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            toast("取消赔付失败,请稍后再试", 0);
        }
    }

    private void removeCompensated() {
        // Matches on order, product and UUID, plus the helper's operator filter; if no row is
        // found the delete is skipped, but the list and quantity are still updated.
        PS_Compensate p_Compensate = CompensateDBHelper.getInstance().findFirst(
                Selector.from(PS_Compensate.class)
                        .where(WhereBuilder.b("orderid", "=", selectedBean.getOrderId())
                                .and("productId", "=", selectedBean.getProductId())
                                        .and("uuid", "=", selectedBean.getUUID()))
        );
        if (null != p_Compensate) CompensateDBHelper.getInstance().deleteCompensate(p_Compensate);

        compensateBeans.remove(selectedBean);
        adapter.notifyDataSetChanged();


        // 修改商品的赔付商品数量
        PS_OrderDetail detail = OrderDetailDBHelper.getInstance().findOrderDetail(
                Selector.from(PS_OrderDetail.class)
                        .where(WhereBuilder.b("orderId", "=", selectedBean.getOrderId())
                                .and("productId", "=", selectedBean.getProductId()))
        );
        // Without a matching order detail there is no pay quantity to restore, so the method ends
        // after the list update.
        if (null == detail) return;

        // Each cancellation gives back exactly one payable unit, capped at the product's total
        // quantity: with pay quantity 2 and quantity 3 the result is 3, while 3 and 3 sum to 4 and
        // are capped back to 3.
        int payQuantity = IntegerUtil.parseIntSafe(detail.getPayQuantity());
        payQuantity = payQuantity + 1;
        int allQuantity = IntegerUtil.parseIntSafe(detail.getQuantity());
        payQuantity = payQuantity > allQuantity ? allQuantity : payQuantity;

        detail.setPayQuantity(payQuantity);

        OrderDetailDBHelper.getInstance().updateEntity(detail);
    }
}
