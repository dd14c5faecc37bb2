/*
 * Submits a completion feedback for one order through
 * InstallAndRepairSendRequsetControl.commitFeedbackForClean. A commit requires the host activity's
 * real-price field to be filled. When cleanType is 2, the commit also sorts the product ids into
 * served and cancelled lists by their check boxes and requires at least one served product. The
 * request carries the price, both lists, the fixed feedback id 10, the processing-result text and
 * an optional remark. A response URL ending in commitFeedback4Install ends the screen with result
 * 102.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ResultFeedbackCompleteForCleanFragment extends BaseFragment {

    private OrderInfo order;
    private TextView processResultTv;
    private EditText realPriceEdit, remarkEdit;
    /**
     * realPrice comes from the arguments or saved state, but every commit overwrites it from the
     * price field.
     */
    private String realPrice, cleanType;
    private Button commitButton;
    private String serviceOrderIds = "";
    private String cancelOrderIds = "";
    private View rootView;
    private ArrayList<String> products = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.install_repair_result_complete_forclean_layout, container, false);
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
        processResultTv = (TextView) rootView.findViewById(R.id.process_result_tv);
        remarkEdit = (EditText) rootView.findViewById(R.id.remark_edit);
        commitButton = (Button) rootView.findViewById(R.id.commit_btn);
        // The price field lives in the host activity's layout. This lookup runs from
        // onActivityCreated, after the activity has been created.
        realPriceEdit = (EditText) mActivity.findViewById(R.id.et_realPrice);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Saved state and arguments use the same keys, matching onSaveInstanceState below.
        if (savedInstanceState != null) {
            realPrice = savedInstanceState.getString("realPrice");
            order = savedInstanceState.getParcelable("order");
            cleanType = savedInstanceState.getString("cleanType");
            products = savedInstanceState.getStringArrayList("productsArray");
        } else {
            Bundle bundle = getArguments();
            realPrice = bundle.getString("realPrice");
            order = bundle.getParcelable("order");
            cleanType = bundle.getString("cleanType");
            products = bundle.getStringArrayList("productsArray");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("realPrice", realPrice);
        outState.putParcelable("order", order);
        outState.putString("cleanType", cleanType);
        outState.putStringArrayList("productsArray", products);
    }

    @Override
    public void setListener() {
        commitButton.setOnClickListener(this);
    }

    @SuppressLint("NewApi") @Override public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.commit_btn) {
            if (mActivity != null) {
                StatService.trackCustomKVEvent(mActivity, "install4clean_appintment_feedback_complete_service", null);
            }
            submitFeedback();
        }
    }

    private void submitFeedback() {
        // An empty price stops the commit before any ids are built.
        if (TextUtils.isEmpty(realPriceEdit.getText().toString())) {
            toast("要填写实收价格哦!", Toast.LENGTH_LONG);
            return;
        }
        realPrice = realPriceEdit.getText().toString();
        // Both lists are reset so that a commit after a rejected one does not append to old ids.
        // For any cleanType other than 2, both are sent empty.
        serviceOrderIds = "";
        cancelOrderIds = "";
        if ("2".equals(cleanType)) {
            // product check boxes use the view ids 1..n
            for (int i = 0; i < products.size(); i++) {
                if (((CheckBox) mActivity.findViewById(i + 1)).isChecked()) {
                    serviceOrderIds = serviceOrderIds + products.get(i) + ";";
                } else {
                    cancelOrderIds = cancelOrderIds + products.get(i) + ";";
                }
            }
            // With no ticked product the commit returns with a toast. Otherwise the trailing
            // semicolons are trimmed, e.g. products a, b and c with a and c ticked give served a;c
            // and cancelled b.
            if (TextUtils.isEmpty(serviceOrderIds)) {
                Toast.makeText(mActivity, "请先勾选已服务商品！", Toast.LENGTH_LONG).show();
                return;
            }
            serviceOrderIds = serviceOrderIds.substring(0, serviceOrderIds.length() - 1);
            if (!TextUtils.isEmpty(cancelOrderIds)) {
                cancelOrderIds = cancelOrderIds.substring(0, cancelOrderIds.length() - 1);
            }
            // When some products stay unticked the user is warned they will be cancelled, and the
            // request still goes out.
            if (!TextUtils.isEmpty(cancelOrderIds) && !TextUtils.isEmpty(serviceOrderIds)) {
                Toast.makeText(mActivity, "没有勾选的商品将被取消服务！", Toast.LENGTH_LONG).show();
            }
        }
        JDLog.debug(TAG, serviceOrderIds);
        JDLog.debug(TAG, cancelOrderIds);
        Map<String, String> map = new HashMap<String, String>();
        map.put("imOrderId", order.getImOrderId());
        map.put("cleanType", cleanType);
        map.put("paidAmount", realPrice);
        map.put("imOrderArray", serviceOrderIds);
        map.put("cancelOrderArray", cancelOrderIds);
        map.put("feedbackId", "10");
        // The feedback content is the text of processResultTv, which this class never sets, so it
        // is whatever the layout shows.
        map.put("feedbackContent", processResultTv.getText().toString());
        String remarkText = remarkEdit.getText().toString();
        if (remarkText != null && !"".equals(remarkText)) {
            map.put("remark", remarkText);
        }
        InstallAndRepairSendRequsetControl.commitFeedbackForClean(map, mActivity, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String url) {
        super.onSuccessCallBack(t, url);
        // Result code 102 matches the value FeedbackFragment.onActivityResult checks before
        // reloading its list.
        if (url.endsWith("commitFeedback4Install")) {
            toast("反馈完成，已关单", Toast.LENGTH_LONG);
            mActivity.setResult(102);
            mActivity.finish();
        }
    }
}
