/*
 * Collects a cancel-service request for one order: the user picks a reason from a single-choice
 * dialog, may add free text, and the commit button sends the request through
 * InstallAndRepairSendRequsetControl.cancelService. For order types 21 and 22 it also reads the
 * product ids and cleanType, joining the ids with semicolons when cleanType is 2. For those types
 * a filled-in price field in the activity blocks the commit, as does any ticked product box for
 * type 22 with cleanType 2. A response URL ending in cancelService ends the screen with result
 * 102, and the order, types and products survive recreation through onSaveInstanceState.
 */
package com.jd.mrd.jdhelp.installandrepair.function.myservice.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;

public class ResultFeedbackCancelFragment extends BaseFragment {
    /** 取消原因 **/
    private String[] reasonLabels;
    /**
     * Parallel to reasonLabels: the chosen dialog index picks both the label shown and the code
     * sent. Both string arrays must therefore list the same reasons in the same order.
     */
    private String[] reasonCodes;
    private String selectedReasonCode;
    /**
     * -1 makes the dialog open with nothing preselected. After a choice it reopens on the last one
     * picked.
     */
    private int selectedReasonIndex = -1;

    private OrderInfo order;
    private String orderType = "";
    private TextView cancelReasonTv;
    private EditText cancelReasonEdit;
    private EditText serviceCodeEdit;
    private View serviceCodeLayout;
    private Button commitButton;
    private View rootView;

    private EditText realPriceEdit;
    private String cleanType = "";
    private String imOrderIds = "";
    private ArrayList<String> products = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.install_repair_result_cancel_layout, container, false);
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
        cancelReasonTv = (TextView) rootView.findViewById(R.id.choose_cancel_reson_tv);
        commitButton = (Button) rootView.findViewById(R.id.commit_btn);
        cancelReasonEdit = (EditText) rootView.findViewById(R.id.cancel_reson_edit);
        serviceCodeEdit = (EditText) rootView.findViewById(R.id.service_code_edit);
        serviceCodeLayout = rootView.findViewById(R.id.service_code_layout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        reasonLabels = this.getResources().getStringArray(R.array.installandrepair_cancel_reson);
        reasonCodes = this.getResources().getStringArray(R.array.installandrepair_cancel_reson_code);
        // Saved state stores the order under the key "save" while the arguments use "order", so
        // this read must stay in step with onSaveInstanceState.
        if (savedInstanceState != null) {
            order = savedInstanceState.getParcelable("save");
            orderType = savedInstanceState.getString("orderType");
        } else {
            orderType = getArguments().getString("orderType");
            order = getArguments().getParcelable("order");
        }

        if ("21".equals(orderType) || "22".equals(orderType)) {
            if (savedInstanceState != null) {
                products = savedInstanceState.getStringArrayList("productsArray");
                cleanType = savedInstanceState.getString("cleanType");
            } else {
                products = getArguments().getStringArrayList("productsArray");
                cleanType = getArguments().getString("cleanType");
            }

            // Joins product ids into one string, e.g. a, b and c build a;b;c; and the trim gives
            // a;b;c. With no products the string stays empty and the trim is skipped.
            if ("2".equals(cleanType)) {
                imOrderIds = "";
                for (int i = 0; i < products.size(); i++) {
                    imOrderIds = imOrderIds + products.get(i) + ";";
                }
                if (!TextUtils.isEmpty(imOrderIds)) {
                    imOrderIds = imOrderIds.substring(0, imOrderIds.length() - 1);
                }
            }

            // The price field belongs to the host activity, not this layout, and is looked up only
            // for types 21 and 22. onClick reads it only in that same branch.
            realPriceEdit = (EditText) mActivity.findViewById(R.id.et_realPrice);
        }
    }

    @Override
    public void setListener() {
        cancelReasonTv.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.choose_cancel_reson_tv) {
            showCancelReasonDialog();
        } else if (v.getId() == R.id.commit_btn) {
            if (mActivity != null) {
                StatService.trackCustomKVEvent(mActivity, "install_appintment_feedback_cancel_service", null);
            }
            // product check boxes use the view ids 1..n
            boolean isCheck = false;
            // Check box views use ids 1 to n to match products index 0 to n-1. Ticked boxes are
            // checked only for type 22 with cleanType 2, so for type 21 only the price field can
            // block the commit.
            if ("2".equals(cleanType) && "22".equals(orderType)) {
                for (int i = 0; i < products.size(); i++) {
                    if (((CheckBox) mActivity.findViewById(i + 1)).isChecked()) {
                        isCheck = true;
                        break;
                    }
                }
            }
            // Types other than 21 and 22 submit without the product and price checks. For 21 and
            // 22, a ticked product or any price text stops the commit with a toast.
            if (!"21".equals(orderType) && !"22".equals(orderType)) {
                submitCancel();
            } else {
                String realPrice = realPriceEdit.getText().toString();
                if (isCheck || !TextUtils.isEmpty(realPrice)) {
                    toast("请勿勾选商品或填写价格!", Toast.LENGTH_LONG);
                    return;
                }
                submitCancel();
            }
        }
    }

    private void showCancelReasonDialog() {
        // Selecting an item stores its index and the code at the same index, shows the label in
        // cancelReasonTv and closes the dialog.
        new AlertDialog.Builder(mActivity).setTitle("取消原因：").setSingleChoiceItems(reasonLabels, selectedReasonIndex,
                                                                                 new DialogInterface.OnClickListener() {
                                                                                     @Override
                                                                                     public void onClick(
                                                                                             DialogInterface dialog,
                                                                                             int which) {
                                                                                         cancelReasonTv
                                                                                                 .setText(reasonLabels[which]);
                                                                                         selectedReasonIndex = which;
                                                                                         selectedReasonCode = reasonCodes[which];
                                                                                         dialog.dismiss();
                                                                                     }
                                                                                 }).show();
    }

    /**
     * 提交取消服务申请
     */
    private void submitCancel() {
        // The map is built before the reason check, so a missing reason returns without sending
        // anything.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("imOrderId", order.getImOrderId());
        map.put("engineerState", "24");

        // Types 21 and 22 send cleanType and the joined product ids, which stay empty unless
        // cleanType is 2. Other types send orderType instead.
        if ("21".equals(orderType) || "22".equals(orderType)) {
            map.put("cleanType", cleanType);
            map.put("imOrderArray", imOrderIds);
        } else {
            map.put("orderType", orderType);
        }

        if (selectedReasonCode == null || "".equals(selectedReasonCode)) {
            toast("请选择取消原因", Toast.LENGTH_LONG);
            return;
        }
        map.put("cancelReasonID", selectedReasonCode);
        // The reason text sent is whatever cancelReasonTv shows. This point is reached only after
        // a dialog choice, so that is the chosen label.
        map.put("cancelReason", cancelReasonTv.getText().toString());
        String extraReason = cancelReasonEdit.getText().toString();
        if (extraReason != null && !"".equals(extraReason)) {
            map.put("cancelReasonComm", extraReason);
        }
        // The order type passed here comes from the order object, not from the orderType field.
        InstallAndRepairSendRequsetControl.cancelService(map, order.getOrderType(), mActivity, this);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String url) {
        super.onSuccessCallBack(t, url);
        // Result code 102 is the value FeedbackFragment.onActivityResult checks before reloading
        // its list.
        if (url.endsWith("cancelService")) {
            toast("已提交取消服务申请", Toast.LENGTH_LONG);
            mActivity.setResult(102);
            mActivity.finish();
        }
    }

    public void setServiceCode(String serviceCode) {
        // Null or empty codes are ignored. Otherwise the code is filled in and its input row is
        // hidden.
        if (serviceCode == null || serviceCode.length() == 0) {
            return;
        }
        serviceCodeEdit.setText(serviceCode);
        serviceCodeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("save", order);
        outState.putString("orderType", orderType);
        outState.putString("cleanType", cleanType);
        // selectedReasonCode and selectedReasonIndex are not saved, so after recreation the reason
        // is chosen again. imOrderIds is rebuilt in initData from the saved products and
        // cleanType.
        outState.putStringArrayList("productsArray", products);
    }
}
