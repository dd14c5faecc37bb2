/*
 * Cancellation form for a service order. It loads matching label and code arrays for cancel
 * reasons from resources and reads OrderInfo from the arguments, or from saved state after
 * recreation. The user picks a reason in a single-choice dialog, may add a memo, and submits. A
 * reply whose URL ends with "cancelService" sets result 102 on the host activity and finishes it.
 * onSaveInstanceState stores the order under "save", which is the key initData reads back.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;
import com.jd.mrd.jdhelp.speedjdinstalled.R;
import com.jd.mrd.jdhelp.speedjdinstalled.util.SpeedJDInstalledSendRequestControl;
import com.tencent.stat.StatService;

import java.util.HashMap;

/**
 * 评价反馈 --- 取消申请
 */
public class ResultFeedbackCancelFragment extends BaseFragment {

    private View rootView;
    private TextView cancelReasonText;
    private Button commitButton;
    private EditText cancelReasonEdit;
    /**
     * Indexed in step with cancelReasonCodes: the label at position i goes with the code at
     * position i.
     */
    private String[] cancelReasons;
    private String[] cancelReasonCodes;
    private OrderInfo orderInfo;
    //选择服务单号
    private EditText serviceCodeEdit;
    private View serviceCodeLayout;

    /**
     * -1 leaves the dialog with no item checked until a first choice is made.
     */
    private int selectedReasonIndex = -1;
    /**
     * Stays null until a reason is chosen; submitCancel refuses to send while it is null or empty.
     */
    private String cancelReasonId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.speedjdinstalled_result_cancel_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs here rather than in onCreateView because it needs rootView, which onCreateView has
        // already inflated.
        this.initView(savedInstanceState);
        this.initData(savedInstanceState);
        this.setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        cancelReasonText = (TextView) rootView.findViewById(R.id.choose_cancel_reson_tv);
        commitButton = (Button) rootView.findViewById(R.id.commit_btn);
        cancelReasonEdit = (EditText) rootView.findViewById(R.id.cancel_reson_edit);
        serviceCodeEdit = (EditText) rootView.findViewById(R.id.service_code_edit);
        serviceCodeLayout = rootView.findViewById(R.id.service_code_layout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        cancelReasons = this.getResources().getStringArray(R.array.speedjdinstalled_cancel_reson);
        cancelReasonCodes = this.getResources().getStringArray(R.array.speedjdinstalled_cancel_reson_code);
        // Saved state wins over arguments; on first creation the order must come from the "order"
        // argument.
        if (savedInstanceState != null) {
            orderInfo = savedInstanceState.getParcelable("save");
        } else {
            orderInfo = getArguments().getParcelable("order");
        }
    }

    @Override
    public void setListener() {
        cancelReasonText.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.choose_cancel_reson_tv) {
            showCancelReasonDialog();
        } else if (v.getId() == R.id.commit_btn) {
            // 工程师点击提交事件统计
            StatService.trackCustomKVEvent(mActivity,"install_appintment_feedback_cancel_service",null);

            submitCancel();
        }
    }

    /**
     * 选择取消原因
     */
    private void showCancelReasonDialog() {
        new AlertDialog.Builder(mActivity).setTitle("取消原因：")
                .setSingleChoiceItems(cancelReasons, selectedReasonIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelReasonText.setText(cancelReasons[which]);
                        selectedReasonIndex = which;
                        // The code is taken from the same index as the label, which keeps the sent
                        // ID and label consistent.
                        cancelReasonId = cancelReasonCodes[which];
                        dialog.dismiss();
                    }
                }).show();
    }

    private void submitCancel() {
        HashMap<String, String> params = new HashMap<>();
        params.put("imOrderId", orderInfo.getImOrderId());
        params.put("engineerState", "24");
        params.put("orderType", orderInfo.getOrderType());
        // Validation comes after the map is partly filled; an early return simply drops the map
        // and sends nothing.
        if (cancelReasonId == null || "".equals(cancelReasonId)) {
            toast("请选择取消原因", Toast.LENGTH_LONG);
            return;
        }
        params.put("cancelReasonID", cancelReasonId);
        // The label text currently shown is sent alongside the code as the readable reason.
        params.put("cancelReason", cancelReasonText.getText().toString());
        String memo = cancelReasonEdit.getText().toString();
        // The memo is optional; the key is left out entirely when the text is empty.
        if (memo != null && !"".equals(memo)) {
            params.put("cancelReasonComm", memo);
        }

        SpeedJDInstalledSendRequestControl.cancelService(params, orderInfo.getOrderType(), mActivity, this);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String url) {
        super.onSuccessCallBack(t, url);
        if (url.endsWith("cancelService")) {
            toast("已提交取消服务申请", Toast.LENGTH_LONG);
            // Result code 102 tells the launching screen that the order changed; it is the same
            // code the reschedule form uses.
            mActivity.setResult(102);
            mActivity.finish();
        }
    }

    /**
     * Ignores null or empty input; otherwise it fills the service code field and hides its layout.
     * It needs initView to have run first, since it writes to views found there.
     */
    public void setServiceCode(String serviceCode) {
        if (serviceCode == null || serviceCode.length() == 0)
            return;
        serviceCodeEdit.setText(serviceCode);
        serviceCodeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("save", orderInfo);
    }
}
