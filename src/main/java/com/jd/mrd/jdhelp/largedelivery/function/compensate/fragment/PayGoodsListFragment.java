/*
 * Shows an order's products so the user can pick one and start a compensation request for it.
 * loadOrderDetails turns the order's PS_OrderDetail rows into OrderCompensateBean entries,
 * including how many units can still be compensated. It then refreshes the GoodsInfoAdapter over
 * the shared compensateBeans list. Tapping a row selects it in the adapter, and the bottom button
 * checks that choice before opening ApplyCompensateActivity with the chosen bean. initData only
 * attaches the adapter, so within this class the list fills only when loadOrderDetails is called.
 */
package com.jd.mrd.jdhelp.largedelivery.function.compensate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.activity.ApplyCompensateActivity;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.adapter.GoodsInfoAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.compensate.bean.OrderCompensateBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.AmountUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.IntegerUtil;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */
public class PayGoodsListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private ListView goodsListView;
    private GoodsInfoAdapter adapter;
    private Button bottomButton;
    /**
     * Same instance the adapter holds; it is cleared and refilled in place rather than replaced.
     */
    private List<OrderCompensateBean> compensateBeans = new ArrayList<OrderCompensateBean>();

    private String orderId = "";

    private OrderCompensateBean selectedBean;

    private View rootView;


    @Override
    public void initView(Bundle savedInstanceState) {
        bottomButton = (Button) rootView.findViewById(R.id.bt_bottom);
        goodsListView = (ListView) rootView.findViewById(R.id.lv_goods);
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
        // initView must run first because initData and setListener both use the views it looks up.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bottomButton.setText("申请赔付");
        adapter = new GoodsInfoAdapter(compensateBeans, mActivity);
        goodsListView.setAdapter(adapter);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (null != args) {
            // orderId must be set before loadOrderDetails runs, because its query filters on it.
            orderId = args.getString("orderid");
        }
    }

    public void loadOrderDetails() {
        List<PS_OrderDetail> list = OrderDetailDBHelper.getInstance().findOrderDetails(
                Selector.from(PS_OrderDetail.class)
                        .where(WhereBuilder.b("orderId", "=", orderId)));
        // With a null or empty result the old entries stay, and only the refresh below runs.
        if (null != list && list.size() > 0) {
            compensateBeans.clear();

            for (int i = 0; i < list.size(); i++) {
                OrderCompensateBean bean = new OrderCompensateBean();
                bean.setProductId(list.get(i).getProductId());
                bean.setOrderId(orderId);
                bean.setName(list.get(i).getProductName());
                bean.setQuantity(list.get(i).getQuantity());
                bean.setPrice(AmountUtil.formatYuan(list.get(i).getPrice()));
                bean.setDone(list.get(i).getCompenstateDone());
                // 将可赔付件数设置到bean中
                String payQuantityStr = list.get(i).getPayQuantity();
                // Kept as an int so applyCompensate can compare the remaining payable count
                // against zero.
                int payQuantity = IntegerUtil.parseIntSafe(payQuantityStr);
                bean.setPayQuantity(payQuantity);


                compensateBeans.add(bean);
            }

        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void setListener() {
        bottomButton.setOnClickListener(this);
        goodsListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.bt_bottom == v.getId()) {
            applyCompensate();
        }
    }

    private void applyCompensate() {
        // Two checks run before leaving this screen: a row must be selected, and its payable count
        // must be above zero; otherwise a prompt explains why nothing happens.
        selectedBean = adapter.getSelectedItem();
        if (null == selectedBean) {
            toast("请选择一个赔付商品", 0);
            return;
        } else if (selectedBean.getPayQuantity() <= 0) {
            //判断商品赔付件数
            toast("该商品已全部赔付!", 0);
            return;
        }

        Intent intent = new Intent(mActivity, ApplyCompensateActivity.class);
        // The bean travels as an intent extra, so OrderCompensateBean has to be Serializable or
        // Parcelable.
        intent.putExtra("OrderCompensateBean", selectedBean);
        // Started through the host activity, so the result for request code 1001 reaches that
        // activity's onActivityResult, not this fragment.
        mActivity.startActivityForResult(intent, 1001);
    }

}
