/*
 * Lets the installer report that a customer cancelled or refused a service order.
 * onActivityCreated sets up the screen in a fixed order: it finds the views, reads orderId, billNo
 * and type from the arguments and picks the matching reason list, then attaches the listeners. The
 * reason text opens a single-choice dialog that stores the chosen index. Commit checks that a
 * reason is chosen, then sends the feedback through PopfurnitureInstallSendRequest. A success with
 * a matching tag closes the activity with result 102.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.popfurnitureinstall.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.PopfurnitureInstallSendRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户取消服务（type 100）、客户拒收（type 101）的反馈：选原因、填备注后提交
 */
public class CancelAndNotSignFragment extends BaseFragment {

    /**
     * type 100 提交的反馈 id
     */
    private static final String FEEDBACK_CANCEL = "83";
    /**
     * type 101 提交的反馈 id
     */
    private static final String FEEDBACK_REJECT = "84";

    private View contentView;

    private TextView reasonText;

    private EditText remarkEditText;

    private TextView lengthTextView;

    private Button commitButton;

    private int type;

    private String orderId;

    private String billNo;

    private String[] reasons;

    /**
     * 选中的原因，-1 为未选
     */
    private int selectedReason = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because a fragment returns its view and the framework adds it to
        // the container.
        contentView = inflater.inflate(R.layout.popfurnitureinstall_feedback_cancel_or_not_sign_layout, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before initData, which sets the hint on reasonText, and setListener
        // runs last, once every view field is assigned.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        reasonText = (TextView) contentView.findViewById(R.id.choose_reason_tv);
        remarkEditText = (EditText) contentView.findViewById(R.id.remark_et);
        lengthTextView = (TextView) contentView.findViewById(R.id.length_tv);
        commitButton = (Button) contentView.findViewById(R.id.commit_btn);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        orderId = arguments.getString("orderId");
        billNo = arguments.getString("billNo");
        // Bundle.getInt gives 0 when the key is absent, and 0 lands in the else branch below.
        type = arguments.getInt("type");
        // Only exactly 100 selects the cancel list; 101, a missing type and any other value all
        // use the reject list, and the dialog title and feedback id follow the same test.
        if (type == 100) {
            reasons = getResources().getStringArray(R.array.popfurnitureinstall_cancel_reasons);
            reasonText.setHint("请选择取消原因");
        } else {
            reasons = getResources().getStringArray(R.array.popfurnitureinstall_reject_reasons);
            reasonText.setHint("请选择拒收原因");
        }
    }

    @Override
    public void setListener() {
        reasonText.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        remarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts every character, spaces included, while commit trims the text; for
                // example "  ab " shows 5 here but sends "ab".
                lengthTextView.setText(String.valueOf(s.length()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == reasonText) {
            // Passing selectedReason as the checked item shows the previous choice when the dialog
            // reopens; -1 leaves nothing checked.
            new AlertDialog.Builder(mActivity)
                    .setTitle(type == 100 ? "取消原因" : "拒收原因")
                    .setSingleChoiceItems(reasons, selectedReason, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which indexes the same reasons array that commit reads, so the
                            // stored index stays valid while type is unchanged.
                            selectedReason = which;
                            reasonText.setText(reasons[which]);
                            dialog.dismiss();
                        }
                    }).show();
        } else if (v == commitButton) {
            // Keeps reasons[selectedReason] below from indexing with -1.
            if (selectedReason < 0) {
                toast("请选择原因", 0);
                return;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("orderId", orderId);
            params.put("billNo", billNo);
            params.put("feedbackId", type == 100 ? FEEDBACK_CANCEL : FEEDBACK_REJECT);
            // The reason is sent as its display text, not as its index.
            params.put("feedbackReason", reasons[selectedReason]);
            String content = remarkEditText.getText().toString().trim();
            // A blank or whitespace-only remark leaves the key out instead of sending an empty
            // string.
            if (!TextUtils.isEmpty(content)) {
                params.put("feedbackContent", content);
            }
            // The answer comes back through onSuccessCallBack of this fragment.
            PopfurnitureInstallSendRequest.commitFeedBackInfo(params, mActivity, this);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        // 反馈接口的标记是 reConfirmAppointment
        if (tag.endsWith("reConfirmAppointment")) {
            toast("反馈成功！", 1);
            // Result 102 is set before finish so the calling activity receives it.
            mActivity.setResult(102);
            mActivity.finish();
        }
    }
}
