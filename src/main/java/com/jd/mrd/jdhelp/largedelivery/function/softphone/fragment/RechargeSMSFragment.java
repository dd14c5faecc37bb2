/*
 * Offers SMS recharge packages in a grid and pays for the chosen one. The options come from three
 * parallel SMS string arrays, and a tap submits an order for that SKU. The submit reply's data
 * string is fed into startPay. The screen reuses the call-time recharge layout and grid id, so
 * only the array resources differ.
 */
package com.jd.mrd.jdhelp.largedelivery.function.softphone.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.adapter.RechargeAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.LDRechargeStringBean;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.RechargeBean;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.talrinor.payment.quanotor.JDPay;
import com.talrinor.payment.quanotor.JDPaySetting;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class RechargeSMSFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private View rootView;
    private GridView gridView;
    /**
     * skuIds, values and payTypes are parallel arrays. Index i in each describes grid position i,
     * and onItemClick uses skuIds to turn a position back into a SKU.
     */
    private String[] skuIds;
    private String[] values;
    private String[] payTypes;
    private RechargeAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // This is the same layout as the call-time screen, so it must contain gv_recharge_content
        // for initView to find the grid.
        rootView = inflater.inflate(R.layout.largedelivery_fragment_recharge_phone, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView must come before initData, because initData sets the adapter and click listener
        // on the grid found there.
        initView(savedInstanceState);

        initData(savedInstanceState);

        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        gridView = (GridView) rootView.findViewById(R.id.gv_recharge_content);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        skuIds = getResources().getStringArray(R.array.rechargeSMSSku);
        values = getResources().getStringArray(R.array.rechargeSMSType);
        payTypes = getResources().getStringArray(R.array.rechargeSMSPay);
        List<RechargeBean> lists = new ArrayList<>();
        // Iteration follows skuIds.length, so rechargeSMSPay and rechargeSMSType must have at
        // least as many entries, or an index is out of bounds.
        for (int i = 0; i < skuIds.length; i++) {
            RechargeBean ld = new RechargeBean();
            ld.setSkuId(skuIds[i]);
            ld.setPay(payTypes[i]);
            ld.setValue(values[i]);
            lists.add(ld);
        }
        adapter = new RechargeAdapter(lists, mActivity);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        // Payment is set up during activity creation, before any tap can lead to startPay.
        JDPaySetting.init(mActivity, "示例应用");
    }


    @Override
    public void setListener() {

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
    @Override
    public <T> void onSuccessCallBack(T result, String method) {
        super.onSuccessCallBack(result, method);
        // Only replies whose method name ends in "submit" are handled. The result is cast to
        // LDRechargeStringBean, and its data string is paid.
        if (method.endsWith("submit")) {
            LDRechargeStringBean str = (LDRechargeStringBean) result;
            startPay(str.getData());
        }
    }
    /**
     * Wraps the order string in payment parameters, adds the session key of the currently
     * logged-in user, and launches payment on the hosting activity.
     */
    public void startPay(String inString) {
        CPOrderPayParam payParam = new CPOrderPayParam();
        payParam.appId = "YOUR_APP_ID";
        payParam.payParam = inString;
        payParam.setSessionKey(LoginUtils.getUserInfo(MrdApplication.getInstance()).getA2());
        payParam.setSource("YOUR_SOURCE_ID");
        // the cashier's server (its production address) is reached on the host of the gateway setting
        RunningContext.URL_COUNTER_Final = BaseManagment.resolveUrl(RunningContext.URL_COUNTER_Final);
        JDPay.setmNetworkEnvironmentEnum(1);
        JDPay.pay(mActivity, payParam);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Highlights the tapped cell and orders the SKU at the same position. The reply is
        // delivered to onSuccessCallBack above.
        view.setSelected(true);
        LargedeLiverySentRequestControl.submitOrder(skuIds[position], mActivity, this);
    }
}
