/*
 * Sends a completion feedback for a cleaning order with the paid amount and, for clean type "2",
 * the split of products into served and cancelled. onCreateView inflates the layout.
 * onActivityCreated then runs showAccountErrorDialog for the views, redirectToLogin for the
 * arguments and bindListeners for the commit click. Commit goes through submitFeedback, which
 * validates the input and builds the parameters, and then through sendRequest, which posts
 * commitFeedback4Clean. On a success whose tag ends with commitTag, the host activity is finished
 * with FeedbackFragment.refreshResultCode.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.BusinessBean;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.RequestBean;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.OrderInfo;
import com.jd.mrd.network_common.request.RequestSender;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: ResultFeedbackCompleteForCleanFragment
 * @Description:服务商提交反馈（完成）
 */
public class ResultFeedbackCompleteForCleanFragment extends BaseFragment {
    private View rootView;// 缓存Fragment view
    private Button commitButton;
    private TextView processResultTv;
    private EditText remarkEdit, realPriceEdit;
    /**
     * Starts as the "realPrice" argument, but submitFeedback overwrites it with the price box text
     * before sending.
     */
    private String paidAmount;
    private OrderInfo order;
    private String cleanType;
    private ArrayList<String> products = new ArrayList<>();
    /**
     * Served and cancelled products as ';'-joined strings. Both are reset on each submit, so a
     * retry does not append to the previous attempt.
     */
    private String imOrderArray = "";
    private String cancelOrderArray = "";
    private String logTag = "ResultFeedbackCompleteForCleanFragment";
    private Map<String, Object> bodyMap;
    /**
     * onSuccessCallBack matches this by suffix, because the delivered tag can carry a prefix in
     * front of it.
     */
    private String commitTag = "commitFeedback4Install";

    public void redirectToLogin() {
        Bundle bundle = getArguments();
        paidAmount = bundle.getString("realPrice");
        order = bundle.getParcelable("order");
        cleanType = bundle.getString("cleanType");
        // The order of this product list must match the checkbox ids 1..n in the activity.
        products = bundle.getStringArrayList("productsArray");

    }

    public void bindListeners() {
        commitButton.setOnClickListener(this);
    }

    public void showAccountErrorDialog() {
        processResultTv = (TextView) rootView.findViewById(R.id.process_result_tv);
        remarkEdit = (EditText) rootView.findViewById(R.id.remark_edit);
        commitButton = (Button) rootView.findViewById(R.id.commit_btn);
        // The price box is looked up in the host activity's layout, not in rootView, so the
        // activity must contain et_realPrice.
        realPriceEdit = (EditText) activity.findViewById(R.id.et_realPrice);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.commit_btn:
                if (activity != null) {
                    StatService.trackCustomKVEvent(activity, "install4clean_appintment_feedback_complete_service", null);
                }
                submitFeedback();
                break;

            default:
                break;
        }
    }

    //提交反馈
    private void submitFeedback() {
        //判断是否有输入收费价格
        if (TextUtils.isEmpty(realPriceEdit.getText().toString())) {
            // A blank price stops the submission with a toast before any product is examined.
            Toast.makeText(activity, "要填写实收价格哦!", Toast.LENGTH_LONG).show();
        } else {
            paidAmount = realPriceEdit.getText().toString();

            //重置已服务和取消的商品
            imOrderArray = "";
            cancelOrderArray = "";

            //拼接数组
            if ("2".equals(cleanType)) {
                // A checked box i+1 puts product i into imOrderArray, and an unchecked box puts it
                // into cancelOrderArray. Example: products [A,B,C] with A and C checked give "A;C"
                // and "B" once the trailing ';' is cut.
                for (int i = 0; i < products.size(); i++) {
                    CheckBox checkBox = (CheckBox) activity.findViewById(i + 1);
                    if (checkBox.isChecked() == true)
                        imOrderArray += products.get(i) + ";";
                    else
                        cancelOrderArray += products.get(i) + ";";
                }
                //没有勾选已服务的商品 ，弹框提示
                if (TextUtils.isEmpty(imOrderArray)) {
                    Toast.makeText(activity, "请先勾选已服务商品！", Toast.LENGTH_LONG).show();
                    return;
                }

                // The check above guarantees at least one served product, so imOrderArray ends in
                // ';' here and the cut removes only that separator.
                imOrderArray = imOrderArray.substring(0, imOrderArray.length() - 1);
                if (!TextUtils.isEmpty(cancelOrderArray)) {
                    cancelOrderArray = cancelOrderArray.substring(0, cancelOrderArray.length() - 1);
                }

                // This warning does not stop the request; unchecked products are sent as
                // cancelled.
                if (TextUtils.isEmpty(cancelOrderArray) == false && TextUtils.isEmpty(imOrderArray)== false)
                    Toast.makeText(activity, "没有勾选的商品将被取消服务！", Toast.LENGTH_LONG).show();
            }

            Logger.log(logTag, imOrderArray);
            Logger.log(logTag, cancelOrderArray);

            // For clean types other than "2", both arrays are sent as empty strings.
            Map<String, String> map = new HashMap<String, String>();
            map.put("imOrderId", order.getImOrderId());
            map.put("cleanType", cleanType);

            map.put("paidAmount", paidAmount);
            map.put("imOrderArray", imOrderArray);
            map.put("cancelOrderArray", cancelOrderArray);


            // feedbackId is fixed at "10", and feedbackContent is the text of processResultTv.
            map.put("feedbackId", "10");
            map.put("feedbackContent", processResultTv.getText().toString());

            String remark = remarkEdit.getText().toString();
            // The remark is optional and is left out when empty.
            if (remark != null && !"".equals(remark)) {
                map.put("remark", remark);
            }
            sendRequest(map);
        }
    }

    private void sendRequest(Map<String, String> map) {
        bodyMap = new HashMap<String, Object>();
        // Posts to FeedbackService's commitFeedback4Clean with this fragment as the callback.
        bodyMap.put("method", "commitFeedback4Clean");
        bodyMap.put("service", "com.jd.las.im.appserver.service.app.FeedbackService");
        bodyMap.put("param", map);

        RequestBean bean = new RequestBean(BusinessBean.class);
        bean.setBodyMap(bodyMap);
        bean.setTag(commitTag);
        bean.setCallBack(this); //回调

        bean.setTypeReference(new CleanFeedbackTypeReference(this));
        RequestSender.send(bean, activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.install_repair_result_complete_forclean_layout, container, false);
        return rootView;
    }

    @Override
    public <T> void onSuccessCallBack(T result, String tag) {
        super.onSuccessCallBack(result, tag);
        if (tag.endsWith(commitTag)) {
            Toast.makeText(activity, "反馈完成，已关单", Toast.LENGTH_LONG).show();
            activity.setResult(FeedbackFragment.refreshResultCode);
            activity.finish();
        }
    }
}
