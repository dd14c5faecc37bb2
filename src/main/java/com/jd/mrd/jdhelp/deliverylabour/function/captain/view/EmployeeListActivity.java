/*
 * Shows the employees collected for a new work order, keeps a count label in step with the
 * adapter, and submits the order. createIntent packs the required count, the employee list and the
 * organization path, and initData reads them back and builds the adapter before initView attaches
 * it. Back, continue and the system back key each hand the list back to the caller with RESULT_OK.
 * Submit first rejects any employee whose ID number is not 18 characters. It then shows a
 * confirmation dialog whose buttons depend on whether the list size matches the required count,
 * and the server reply arrives in onSuccessCallBack.
 */
package com.jd.mrd.jdhelp.deliverylabour.function.captain.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliverylabour.R;
import com.jd.mrd.jdhelp.deliverylabour.adapter.EmployeeAdapter;
import com.jd.mrd.jdhelp.deliverylabour.bean.AddAssignReq;
import com.jd.mrd.jdhelp.deliverylabour.bean.Employee;
import com.jd.mrd.jdhelp.deliverylabour.dialog.LabourCommitOperationDialog;
import com.jd.mrd.jdhelp.deliverylabour.jsf.DeliveryLabourSendRequestControl;
import com.jd.mrd.jdhelp.deliverylabour.jsf.MsgResponseInfo;

import java.util.ArrayList;

/**
 * 员工明细
 */
public class EmployeeListActivity extends BaseActivity {

    /**
     * Handed to the adapter in initData and placed into the result intent by returnResult.
     */
    private ArrayList<Employee> employees = new ArrayList<>();

    private ImageView backButton;
    private TextView countText;
    private Button continueButton, submitButton;
    private EmployeeAdapter adapter;
    /**
     * Number of employees the order needs, read from NEED_COUNT; 0 if the extra is absent.
     */
    private int needCount;
    /**
     * Organization path sent with the order in submitAssignOrder.
     */
    private String orgPath;

    /**
     * The extra keys EMPLOYEES, NEED_COUNT and ORG_PATH are the ones initData reads.
     */
    public static Intent createIntent(Context context, int needCount, ArrayList<Employee> employees, String orgPath) {
        Intent intent = new Intent(context, EmployeeListActivity.class);
        intent.putParcelableArrayListExtra("EMPLOYEES", employees);
        intent.putExtra("NEED_COUNT", needCount);
        intent.putExtra("ORG_PATH", orgPath);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.labour_activity_employee_list);
        // initData must run first because initView attaches the adapter it creates, and
        // setListener needs the buttons found in initView.
        initData(savedInstanceState);
        initView(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        TextView titleText = findViewById(R.id.tv_bar_titel_titel);
        titleText.setText("员工明细");
        backButton = findViewById(R.id.iv_bar_titel_back);
        countText = findViewById(R.id.employee_list_count_tv);
        countText.setText(String.valueOf(employees.size()));
        continueButton = findViewById(R.id.btn_continue);
        submitButton = findViewById(R.id.btn_submit);
        RecyclerView recyclerView = findViewById(R.id.employee_list_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            orgPath = getIntent().getStringExtra("ORG_PATH");
            // The extra's contents are copied into the existing list; a missing extra leaves the
            // list empty.
            ArrayList<Employee> tmp = getIntent().getParcelableArrayListExtra("EMPLOYEES");
            employees.clear();
            if (tmp != null) {
                employees.addAll(tmp);
            }
            employees = (employees == null ? new ArrayList<>() : employees);
            needCount = getIntent().getIntExtra("NEED_COUNT", 0);
        }

        adapter = new EmployeeAdapter();
        adapter.setEmployees(employees);

        // Only onChanged is overridden, so only full data-change notifications refresh the count
        // label.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                countText.setText(String.valueOf(employees.size()));
            }
        });
    }

    @Override
    public void setListener() {
        backButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Back and continue both set the result before finishing so the caller receives the
        // current list.
        if (v.getId() == R.id.iv_bar_titel_back) {
            // 返回更新后的列表并关闭
            returnResult();
            finish();
        } else if (v.getId() == R.id.btn_continue) {
            // 继续添加
            returnResult();
            finish();
        } else if (v.getId() == R.id.btn_submit) {
            // 提交
            // 先判断身份证号信息是否存在误
            String invalidIdEmployee = findInvalidEmployee();
            // Stops at the first bad ID; for example a 15-character number produces a toast naming
            // that employee.
            if (invalidIdEmployee != null) {
                toast(invalidIdEmployee + "身份证号有误，请删除后重新录入。", Toast.LENGTH_SHORT);
                return;
            }
            // Defaults for a list whose size equals needCount: confirm submits the order, cancel
            // only closes the dialog.
            String msg = "成功录入本派工单的全部" + needCount + "个员工信息";
            String button1Txt = "确认", button2Txt = "取消";
            DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submitAssignOrder();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }, listener2 = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            };
            // Example: with needCount 5 and 3 entered, the message reports 3 entered and 2
            // missing. The submit button then returns the list to the caller, and the cancel
            // button starts NewWorkOrderActivity with -99, which that activity's onNewIntent
            // treats as a request to finish.
            if (needCount != employees.size()) {
                msg = "本派工单共需录入 " + needCount + " 个员工信息 "
                        + "已录入 " + employees.size() + " 个"
                        + "还有 " + (needCount - employees.size()) + " 个" + "未录入";
                button1Txt = "继续录入";
                button2Txt = "放弃";
                listener1 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        returnResult();
                        finish();
                    }
                };
                listener2 = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Intent intent = NewWorkOrderActivity.createIntent(EmployeeListActivity.this, -99);
                        startActivity(intent);
                    }
                };
            }
            // The submit button carries button1Txt and listener1, and the cancel button carries
            // button2Txt and listener2, for whichever case was chosen above.
            LabourCommitOperationDialog dialog = new LabourCommitOperationDialog.Builder(this)
                    .setMessage(msg)
                    .setCancelButton(button2Txt,
                            listener2)
                    .setSubmitButton(button1Txt,
                            listener1)
                    .create();
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before the superclass handles back, so the system back key also
        // delivers the list.
        returnResult();
        super.onBackPressed();
    }

    private void returnResult() {
        Intent intent = new Intent();
        // The key idcard_list is the same one ManualInputEmployeeInfoActivity reads and writes.
        intent.putParcelableArrayListExtra("idcard_list", employees);
        setResult(RESULT_OK, intent);
    }

    /**
     * 提交派工单
     */
    private void submitAssignOrder() {
        AddAssignReq req = new AddAssignReq();
        req.setCaptainPin(CommonBase.getInterfaceParam());
        req.setOrganization(orgPath);
        // Employees are serialized with fastjson into a JSON array string. This activity is passed
        // as both context and callback, so the reply reaches onSuccessCallBack.
        req.setAssignOrderEmployeeListJson(JSON.toJSONString(employees));
        req.setExpectNumber(needCount);
        DeliveryLabourSendRequestControl.addAssignOrder(this, this, req);
    }

    @Override
    public <T> void onSuccessCallBack(T data, String tag) {
        super.onSuccessCallBack(data, tag);
        // Matched by tag suffix. Code 0 means the order was created, and NewWorkOrderActivity is
        // then started with -99 so it finishes; any other code shows the server's message.
        if (tag.endsWith("addAssignOrder")) {
            MsgResponseInfo responseInfo = (MsgResponseInfo) data;
            if (responseInfo.getCode() == 0) {
                toast("已完成派工单创建", Toast.LENGTH_SHORT);
                startActivity(NewWorkOrderActivity.createIntent(this, -99));
            } else {
                toast(responseInfo.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }

    @Nullable
    private String findInvalidEmployee() {
        for (Employee employee : employees) {
            // Only the length is checked: any 18-character value passes.
            if (employee.getIdNo().length() != 18) {
                return employee.getUserName();
            }
        }
        return null;
    }
}
