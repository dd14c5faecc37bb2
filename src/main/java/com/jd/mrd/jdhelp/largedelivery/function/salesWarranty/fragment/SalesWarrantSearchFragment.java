/*
 * Looks up one insurance order by order number and shows it as a single-row list. The number
 * passed to newInstance is requested as soon as the fragment is created. Each later search strips
 * any '-' suffix, remembers the number and requests again. A getInsuranceOrderDetail response with
 * data shows the order, and one without data shows the placeholder asking for another number.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.InsuranceOrderInfo;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.ServiceResponse;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.utils.WarrantyReqController;

import java.util.ArrayList;
import java.util.List;

public class SalesWarrantSearchFragment extends ASalesWarrantMainFragment {

    private String orderNum;
    /**
     * Reused list holding at most the one order found; it is cleared before each result so
     * repeated searches never pile up rows.
     */
    private List<InsuranceOrderInfo> results = new ArrayList<>();

    public static SalesWarrantSearchFragment newInstance(String orderNum) {
        Bundle args = new Bundle();
        args.putString("ORDER_NUM", orderNum);
        SalesWarrantSearchFragment fragment = new SalesWarrantSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderNum = getArguments().getString("ORDER_NUM");
            // Requested only when arguments exist; newInstance always sets them, so a fragment
            // made that way starts loading at once.
            WarrantyReqController.requestOrderDetail(context, this, orderNum);
        }
    }

    @Override
    protected void searchOrders(String content) {
        if (content.contains("-")) {
            int index = content.indexOf("-");
            content = content.substring(0, index);
        }
        orderNum = content;
        WarrantyReqController.requestOrderDetail(context, this, content);
    }

    @Override
    protected String getPlaceholderHint() {
        return getString(R.string.largedelivery_cant_find_delivery_task_change_another);
    }

    @Override
    public <T> void onSuccessCallBack(T response, String url) {
        super.onSuccessCallBack(response, url);
        if (url.contains("getInsuranceOrderDetail")) {
            ServiceResponse responseObj = (ServiceResponse) response;
            InsuranceOrderInfo orderInfo = null;
            if (responseObj.getData() != null) {
                // The data object is turned back into text with toString and parsed by gson into
                // an InsuranceOrderInfo.
                orderInfo = gson.fromJson(responseObj.getData().toString(), InsuranceOrderInfo.class);
            }
            if (orderInfo != null) {
                showList();
                results.clear();
                results.add(orderInfo);
                setOrders(results);
            } else {
                showPlaceholder();
            }
        }
    }
}
