/*
 * Sends a completion feedback for an install order together with product barcodes, which are
 * scanned or typed in. onActivityCreated finds the views, reads the order, and shows either the
 * two-barcode air-conditioner layout or the single-barcode layout, then binds the clicks. Each
 * scan view starts CaptureActivity with its own request code, and onActivityResult writes the
 * returned code into the matching edit box. On commit, submitFeedback validates the barcodes for
 * the current mode and sendRequest posts commitFeedback4Install. A success with a matching tag
 * finishes the host activity with FeedbackFragment.refreshResultCode.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.BusinessBean;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.RequestBean;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.OrderInfo;
import com.jd.mrd.network_common.request.RequestSender;
import com.weltetia.lib.zxing.client.android.CaptureActivity;
import com.tencent.stat.StatService;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: ResultFeedbackCompleteFragment
 * @Description:服务商提交反馈（完成）
 */
public class ResultFeedbackCompleteFragment extends BaseFragment {
    private View rootView;// 缓存Fragment view
    private Button commitButton;
    private TextView processResultTv;
    private TextView firstScanTv, secondScanTv, otherScanTv;
    private EditText firstScanEdit, secondScanEdit, otherScanEdit;
    private EditText remarkEdit;
    private OrderInfo order;
    private LinearLayout airConditioningLayout, otherLayout;
    // 判断是否为空调，空调需要同时扫描内外机条码，非空调只需要扫描一个条码
    private int airConditioningMode;
    private Map<String, Object> bodyMap;
    /**
     * Used as both the request method name and the request tag.
     */
    private String commitTag = "commitFeedback4Install";

    public void redirectToLogin() {
        order = getArguments().getParcelable("order");
        // Requires the "order" argument. The layouts are switched here, so this must run after
        // showAccountErrorDialog has found them.
        if ("1".equals(order.getProductcategory())) {
            airConditioningMode = 1;
        } else {
            airConditioningMode = 0;
        }
        if (airConditioningMode == 1) {
            airConditioningLayout.setVisibility(View.VISIBLE);
            otherLayout.setVisibility(View.GONE);
        } else {
            airConditioningLayout.setVisibility(View.GONE);
            otherLayout.setVisibility(View.VISIBLE);
        }
    }

    public void bindListeners() {
        firstScanTv.setOnClickListener(this);
        secondScanTv.setOnClickListener(this);
        otherScanTv.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    /**
     * Finds every view in rootView. It runs first in onActivityCreated because the other setup
     * methods use these fields.
     */
    public void showAccountErrorDialog() {
        processResultTv = (TextView) rootView.findViewById(R.id.process_result_tv);
        firstScanTv = (TextView) rootView.findViewById(R.id.first_scan_tv);
        firstScanEdit = (EditText) rootView.findViewById(R.id.first_scan_edit);
        secondScanTv = (TextView) rootView.findViewById(R.id.second_scan_tv);
        otherScanTv = (TextView) rootView.findViewById(R.id.other_scan_tv);
        secondScanEdit = (EditText) rootView.findViewById(R.id.second_scan_edit);
        otherScanEdit = (EditText) rootView.findViewById(R.id.other_scan_edit);
        remarkEdit = (EditText) rootView.findViewById(R.id.remark_edit);
        airConditioningLayout = (LinearLayout) rootView.findViewById(R.id.air_conditioning_layout);
        otherLayout = (LinearLayout) rootView.findViewById(R.id.other_layout);
        commitButton = (Button) rootView.findViewById(R.id.commit_btn);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 初始化view的各控件
        showAccountErrorDialog();
        // 数据的填充
        redirectToLogin();
        // 事件的绑定
        bindListeners();
    }

    //处理返回的扫码结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 101, 102 and 103 go to the inner, outer and other barcode boxes, matching
        // the codes passed in onClick. Only resultCode 1 counts as a scan; any other result leaves
        // the box unchanged.
        switch (requestCode) {
            case 101:
                if (resultCode == 1) {
                    // The barcode is read from the "scanResult" extra of the returned intent.
                    String fistScanResult = data.getStringExtra("scanResult");
                    firstScanEdit.setText(fistScanResult);
                }
                break;
            case 102:
                if (resultCode == 1) {
                    String secondScanResult = data.getStringExtra("scanResult");
                    secondScanEdit.setText(secondScanResult);
                }
                break;
            case 103:
                if (resultCode == 1) {
                    String otherScanResult = data.getStringExtra("scanResult");
                    otherScanEdit.setText(otherScanResult);
                }
                break;

            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.first_scan_tv:
                // Each scan view opens the scanner with its own request code, so the result lands
                // in the right box.
                startActivityForResult(new Intent(activity,
                        CaptureActivity.class), 101);
                break;
            case R.id.second_scan_tv:
                startActivityForResult(new Intent(activity,
                        CaptureActivity.class), 102);
                break;
            case R.id.other_scan_tv:
                startActivityForResult(new Intent(activity,
                        CaptureActivity.class), 103);
                break;
            case R.id.commit_btn:
                if (activity != null) {
                    StatService.trackCustomKVEvent(activity, "install_appintment_feedback_complete_service", null);
                }
                submitFeedback();
                break;

            default:
                break;
        }
    }

    //提交反馈
    private void submitFeedback() {
        // Fields are added to the map as each check passes. Any failed check returns before
        // sendRequest, so a half-filled map is dropped.
        Map<String, String> map = new HashMap<String, String>();
        map.put("imOrderId", order.getImOrderId());
        map.put("feedbackId", "10");
        map.put("feedbackContent", processResultTv.getText()
                .toString());
        // Air-conditioner mode needs both an inner and an outer barcode, and the two must differ.
        // Example: entering "A1" in both boxes passes the empty checks but fails the equality
        // check, which shows a toast and sends nothing.
        if (airConditioningMode == 1) {
            // 空调
            String barcode = firstScanEdit.getText().toString();
            if (barcode == null || barcode.equals("")) {
                Toast.makeText(activity, "请扫描内机条码", Toast.LENGTH_LONG).show();
                return;
            } else {
                map.put("barcode", barcode);
            }
            String outSideBarcode = secondScanEdit.getText().toString();
            if (outSideBarcode == null || outSideBarcode.equals("")) {
                Toast.makeText(activity, "请扫描外机条码", Toast.LENGTH_LONG).show();
                return;
            } else {
                map.put("outSideBarcode", outSideBarcode);
            }
            if (!TextUtils.isEmpty(barcode) && !TextUtils.isEmpty(outSideBarcode) && barcode.equals(outSideBarcode)) {
                Toast.makeText(activity, "空调不允许内外机条码一致", Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            // 非空调
            String otherBarcode = otherScanEdit.getText().toString();
            // Any other product needs only the single barcode.
            if (otherBarcode == null || otherBarcode.equals("")) {
                Toast.makeText(activity, "请反馈条码信息", Toast.LENGTH_LONG).show();
                return;
            } else {
                map.put("otherBarcode", otherBarcode);
            }
        }
        // The remark is optional and is left out when empty.
        String remark = remarkEdit.getText().toString();
        if (remark != null && !"".equals(remark)) {
            map.put("remark", remark);
        }
        sendRequest(map);
    }

    /**
     * Posts to FeedbackService's commitFeedback4Install with this fragment as the callback;
     * onSuccessCallBack matches the reply by commitTag.
     */
    private void sendRequest(Map<String, String> map) {
        bodyMap = new HashMap<String, Object>();
        bodyMap.put("method", "commitFeedback4Install");
        bodyMap.put("service", "com.jd.las.im.appserver.service.app.FeedbackService");
        bodyMap.put("param", map);

        RequestBean bean = new RequestBean(BusinessBean.class);
        bean.setBodyMap(bodyMap);
        bean.setTag(commitTag);
        bean.setCallBack(this); //回调

        bean.setTypeReference(new InstallFeedbackTypeReference(this));
        RequestSender.send(bean, activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.install_repair_result_complete_layout, container, false);
        return rootView;
    }


    @Override
    public <T> void onSuccessCallBack(T result, String tag) {
        super.onSuccessCallBack(result, tag);
        // The match is by suffix because the delivered tag can carry a prefix in front of
        // commitTag.
        if (tag.endsWith(commitTag)) {
            Toast.makeText(activity, "反馈完成，已关单", Toast.LENGTH_LONG).show();
            activity.setResult(FeedbackFragment.refreshResultCode);
            activity.finish();
        }
    }
}
