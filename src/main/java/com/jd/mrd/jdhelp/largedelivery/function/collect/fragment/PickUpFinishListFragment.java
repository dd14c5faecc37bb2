/*
 * Shows finished pickup orders handed in by the caller and prints a pickup label for the selected
 * row. The caller supplies the list through setOrders. A tap checks a row and enables the confirm
 * button only when that order's getCgPickup() is 0. Confirm parses the order's stored JSON print
 * data into an OrderPkgPrintInfo, adds the courier's phone number and sends it to the printer. The
 * parsed object is kept so a result with request code 65521 prints it again.
 */
package com.jd.mrd.jdhelp.largedelivery.function.collect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.collect.adapter.PickUpFinishOrderListAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.collect.bean.PickUpOrderBean;
import com.jd.mrd.jdhelp.largedelivery.function.print.bean.OrderPkgPrintInfo;
import com.jd.mrd.jdhelp.largedelivery.function.print.util.PrintPickUpOrderLabel;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.printlib.printer.PrintCallback;
import com.jd.mrd.printlib.printer.PrintHelper;

import java.util.ArrayList;
import java.util.List;

public class PickUpFinishListFragment extends BaseFragment implements AdapterView.OnItemClickListener, PrintCallback {

    private PickUpFinishOrderListAdapter adapter;
    /**
     * Replaced as a whole by setOrders rather than refilled, so the adapter must be handed the new
     * list.
     */
    private List<PickUpOrderBean> pickUpOrders = new ArrayList<PickUpOrderBean>();
    private View rootView;
    private ListView listView;
    private Button confirmButton;
    /**
     * Last parsed label, reused by onActivityResult.
     */
    private OrderPkgPrintInfo printInfo;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.largedelivery_fragment_pick_finish_list, container,
                false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        listView = rootView.findViewById(R.id.lv_collect_finish);
        confirmButton = rootView.findViewById(R.id.confirm_btn);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adapter = new PickUpFinishOrderListAdapter(pickUpOrders, mActivity);
        // Nothing is loaded here; rows appear only through setOrders, and a list set before this
        // point is the one the adapter is built over.
        listView.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(this);

        confirmButton.setOnClickListener(this);
    }

    /**
     * 加载运单.
     *
     * @param pickUpOrders 已完成的揽件订单
     */
    public void setOrders(final List<PickUpOrderBean> pickUpOrders) {
        // The caller's list object itself is kept, so row positions index into whatever that list
        // holds.
        this.pickUpOrders = pickUpOrders;

        // Before initData the list is only stored; initData then builds the adapter over it.
        if (adapter != null) {
            adapter.setItems(this.pickUpOrders);
        }
    }

    @Override
    public void onClick(final View v) {
        // Button clicks arrive here because BaseFragment is the button's click listener type.
        super.onClick(v);
        if (v.getId() == R.id.confirm_btn) {
            printOrderLabel();
        }
    }

    /**
     * 打印面单.
     */
    private void printOrderLabel() {
        if (adapter != null) {
            int checkedPosition = adapter.getCheckedPosition();
            // A value of -1 or lower means no row is checked.
            if (checkedPosition > -1) {
                PickUpOrderBean orderBean = pickUpOrders.get(checkedPosition);
                String orderPkgPrintInfo = orderBean.getOrderPkgPrintInfo();
                // Rows with no stored print data print nothing and show no message.
                if (!TextUtils.isEmpty(orderPkgPrintInfo)) {
                    // fastjson turns the stored string into the label bean; a null result shows a
                    // toast with the raw string.
                    printInfo = JSON.parseObject(orderPkgPrintInfo,
                            OrderPkgPrintInfo.class);
                    if (printInfo != null) {
                        printInfo.setUserTelNo(UserInfoUtil.getMobilePhone());
                        PrintHelper.print(mActivity,
                                new PrintPickUpOrderLabel(),
                                printInfo, this);
                    } else {
                        toast("打印信息解析失败" + orderPkgPrintInfo,
                                Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position > pickUpOrders.size()) {
            return;
        }
        //选中该项
        if (adapter != null) {
            adapter.setCheckedPosition(position);

            PickUpOrderBean orderBean = pickUpOrders.get(position);
            // Confirm is enabled only for orders whose getCgPickup() is 0; the button's state is
            // not touched until a row is tapped.
            confirmButton.setEnabled(orderBean.getCgPickup() == 0);
        }
    }

    /**
     * The print callbacks are empty, so printing gives no feedback on this page.
     */
    @Override
    public void onPrePrint() {
    }

    @Override
    public void onPrintFailure(String msg, int errCode) {
    }

    @Override
    public void onPrintSuccess() {
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reprints only when a label was parsed earlier; otherwise the result is ignored.
        if (requestCode == 65521 && printInfo != null) {
            PrintHelper.print(mActivity, new PrintPickUpOrderLabel(), printInfo, this);
        }
    }
}
