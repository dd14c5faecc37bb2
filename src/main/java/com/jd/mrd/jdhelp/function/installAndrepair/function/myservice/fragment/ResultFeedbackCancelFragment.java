/*
 * Lets the user pick a cancel reason, add a comment and send a cancel-service request for the
 * order passed in the fragment arguments. onCreateView inflates the layout. onActivityCreated then
 * runs showAccountErrorDialog to find the views, redirectToLogin to read the arguments and load
 * the reason list, and bindListeners to attach the clicks, in that order, because each step uses
 * fields set by the one before it. Clicking the reason view opens a single-choice dialog. Clicking
 * commit checks the order-type rules, then goes through submitCancelRequest and sendRequest to
 * RequestSender. A success callback whose tag matches this request closes the host activity with
 * FeedbackFragment.refreshResultCode.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.fragment;

import android.app.AlertDialog;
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

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.installAndrepair.base.BaseFragment;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.BusinessBean;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.RequestBean;
import com.jd.mrd.jdhelp.function.installAndrepair.config.InstallRepairConfig;
import com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle.OrderInfo;
import com.jd.mrd.network_common.request.RequestSender;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: ResultFeedbackCancelFragment
 * @Description:反馈取消服务
 */
public class ResultFeedbackCancelFragment extends BaseFragment {
    private View rootView;// 缓存Fragment view
    private Button commitButton;
    TextView cancelReasonView;
    private EditText cancelReasonEdit;
    private EditText realPriceEdit;
    String[] cancelReasons;
    String[] cancelReasonCodes;
    /**
     * Index of the item checked when the reason dialog opens; -1 opens the dialog with no item
     * checked.
     */
    int selectedReasonIndex = -1;
    /**
     * Must be non-empty when commit is pressed, or submitCancelRequest shows a toast and sends
     * nothing; no method in this file assigns it.
     */
    String cancelReasonId;
    private OrderInfo order;
    private Map<String, Object> bodyMap;
    /**
     * Order types "21" and "22" change the reason list, the request parameters, the request method
     * and the commit checks; the value is "" until redirectToLogin reads the argument.
     */
    private String orderType = "";
    private String cleanType = "";
    private String imOrderArray = "";
    private ArrayList<String> products = new ArrayList<>();
    /**
     * Request tag; onSuccessCallBack matches it with the config tag prefix joined in front.
     */
    private String serviceTag = "cancelService";

    private void showCancelReasonDialog() {
        // Shows whichever reason array redirectToLogin loaded for the order type, and hands this
        // fragment to the choice listener.
        new AlertDialog.Builder(activity)
                .setTitle("取消原因：")
                .setSingleChoiceItems(cancelReasons, selectedReasonIndex, new CancelReasonChoiceListener(this))
                .show();
    }

    /**
     * For types "21" and "22" it sends cleanType and imOrderArray instead of orderType. A missing
     * cancelReasonId stops it after the map is partly filled, so nothing reaches sendRequest.
     */
    private void submitCancelRequest() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("imOrderId", order.getImOrderId());
        map.put("engineerState", "24");
        //如果是21或22，传的参数和其他的不一样
        if ("21".equals(orderType)
                || "22".equals(orderType)) {
            map.put("cleanType", cleanType);
            map.put("imOrderArray", imOrderArray);
        } else {
            map.put("orderType", orderType);
        }
        if (cancelReasonId != null && !"".equals(cancelReasonId)) {
            map.put("cancelReasonID", cancelReasonId);
        } else {
            Toast.makeText(activity, "请选择取消原因", Toast.LENGTH_LONG).show();
            return;
        }
        // Sends the text the reason view currently shows along with the reason id.
        map.put("cancelReason", cancelReasonView.getText()
                .toString());
        String comment = cancelReasonEdit.getText().toString();
        // The comment is optional and is left out of the map when empty.
        if (comment != null && !"".equals(comment)) {
            map.put("cancelReasonComm", comment);
        }

        sendRequest(map);

    }

    /**
     * Wraps the parameters in a body that names the service and the method: clean types use
     * cancelService4Clean and all other types use cancelService. The bean carries serviceTag so
     * onSuccessCallBack can recognise the reply, and it takes this fragment as the callback.
     */
    private void sendRequest(Map<String, String> map) {

        bodyMap = new HashMap<String, Object>();
        if ("21".equals(orderType)
                || "22".equals(orderType)) {
            bodyMap.put("method", "cancelService4Clean");
        } else {
            bodyMap.put("method", "cancelService");
        }

        bodyMap.put("service", "com.jd.las.im.appserver.service.common.BusinessService");
        bodyMap.put("param", map);

        RequestBean bean = new RequestBean(BusinessBean.class);
        bean.setBodyMap(bodyMap);
        bean.setTag(serviceTag);
        bean.setCallBack(this); //回调

        bean.setTypeReference(new CancelServiceTypeReference(this));
        RequestSender.send(bean, activity);
    }

    public void redirectToLogin() {
        Bundle bundle = getArguments();
        // Reads order, orderType and, for the clean types only, cleanType and productsArray from
        // the arguments; getArguments must be non-null here.
        order = bundle.getParcelable("order");
        orderType = bundle.getString("orderType");
        if ("21".equals(orderType)
                || "22".equals(orderType)) {
            cancelReasons = getResources().getStringArray(R.array.cancel_reson_forclean);
            cleanType = bundle.getString("cleanType");
            products  = bundle.getStringArrayList("productsArray");
            // Example for cleanType "2": products ["A","B"] gives "A;B;", and cutting the last ';'
            // leaves "A;B"; an empty list leaves "".
            if ("2".equals(cleanType)) {
                //遍历products，拼接成imOrderArray
                imOrderArray = "";
                for (int i = 0; i < products.size(); i++) {
                    imOrderArray += products.get(i) + ";";
                }
                if (!TextUtils.isEmpty(imOrderArray)){
                    imOrderArray = imOrderArray.substring(0,imOrderArray.length()-1);
                }

            }
            //需要获取用户实际交易价格
            realPriceEdit = (EditText) activity.findViewById(R.id.et_realPrice);

        } else {
            cancelReasons = getResources().getStringArray(R.array.cancel_reson);
        }
        // The code array is loaded for every order type, whichever reason list was chosen above.
        cancelReasonCodes = getResources().getStringArray(R.array.cancel_reson_code);
    }

    public void bindListeners() {
        cancelReasonView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    public void showAccountErrorDialog() {
        // Looks up the reason view, the commit button and the comment box in rootView, so it must
        // run after onCreateView.
        cancelReasonView = (TextView) rootView.findViewById(R.id.choose_cancel_reson_tv);
        commitButton = (Button) rootView.findViewById(R.id.commit_btn);
        cancelReasonEdit = (EditText) rootView.findViewById(R.id.cancel_reson_edit);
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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.choose_cancel_reson_tv:
                showCancelReasonDialog();
                break;
            case R.id.commit_btn:
                if (activity != null) {
                    StatService.trackCustomKVEvent(activity, "install_appintment_feedback_cancel_service", null);
                }

                // flag stays true unless a product checkbox is checked. The checkboxes are found
                // in the activity by id i+1, so product i must have view id i+1. The check runs
                // only when cleanType is "2" and orderType is "22".
                boolean flag = true;
                if ("2".equals(cleanType)
                    && "22".equals(orderType)) {
                    for (int i = 0; i < products.size(); i++) {
                        CheckBox checkBox = (CheckBox) activity.findViewById(i + 1);
                        if (checkBox.isChecked() == true) {
                            flag = false;
                            break;
                        }
                    }
                }

                //21或22时不能勾选商品，也不能填写价格
                if ("21".equals(orderType)
                        || "22".equals(orderType)) {
                    // realPriceEdit comes from the host activity, not from this layout, and
                    // redirectToLogin sets it only for the clean types. Cancelling goes ahead only
                    // with no product checked and an empty price.
                    String realPrice = realPriceEdit.getText().toString();
                    if (flag == true && TextUtils.isEmpty(realPrice))
                        submitCancelRequest();
                    else
                        Toast.makeText(activity,"请勿勾选商品或填写价格!",Toast.LENGTH_LONG).show();

                } else
                    submitCancelRequest();
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.install_repair_result_cancel_layout, container, false);
        return rootView;
    }

    @Override
    public <T> void onSuccessCallBack(T result, String tag) {
        super.onSuccessCallBack(result, tag);
        // The tag arrives with InstallRepairConfig.getTagPrefix() in front of serviceTag, so the
        // comparison is an exact equals on the joined string.
        if (tag.equals(InstallRepairConfig.getTagPrefix() + serviceTag)) {
            Toast.makeText(activity, "已提交取消服务申请", Toast.LENGTH_LONG).show();
            activity.setResult(FeedbackFragment.refreshResultCode);
            activity.finish();
        }
    }
}
