/*
 * Collects a batch of employees from ID card scans, up to a required headcount read from the
 * launching intent. OCR results arrive in finishWithResult and are checked in turn: the number and
 * name must be non-empty, the number must be legal, the person must be at least 18, and the number
 * must not already be in the list. Passing entries are appended to the shared employees list and
 * shown. The manual input and employee list screens receive that list and return an edited copy
 * through onActivityResult, which takes over the local contents. Once the list holds neededCount
 * entries, further additions are refused and a dialog leads to the list screen; pressing back asks
 * for confirmation before finishing.
 */
package com.jd.mrd.jdhelp.deliverylabour.function.captain.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliverylabour.R;
import com.jd.mrd.jdhelp.deliverylabour.bean.Employee;
import com.jd.mrd.jdhelp.deliverylabour.dialog.LabourCommitOperationDialog;
import com.jd.mrd.jdhelp.deliverylabour.utils.LabourStringUtils;
import com.jd.mrd.scanocrlib.bean.IdCardInfoBean;
import com.jd.mrd.scanocrlib.bean.StartOcrBean;
import com.jd.mrd.scanocrlib.view.CollectOcrInfoActivity;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * 扫描身份证
 */
public class ScanIDCardActivity extends CollectOcrInfoActivity {

    private ImageView manualInputView;
    private TextView nameView;
    private TextView idNumberView;
    private TextView countView;
    private Button detailButton;

    /**
     * Required headcount from the "NEED_COUNT" extra, 0 when absent; the list is never grown past
     * it by a scan or manual entry.
     */
    private int neededCount;

    /**
     * Employees collected so far, in entry order; the last element is the one shown on screen.
     */
    private ArrayList<Employee> employees = new ArrayList<>();
    private LabourCommitOperationDialog exitDialog;//退出二次确认的dialog
    private LabourCommitOperationDialog finishDialog; //达到最大扫描数的提示dialog
    private String orgFullPath;//机构名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.labour_activity_scan_idcard);
        // The views are looked up only after setContentView, because findViewById needs the
        // inflated layout.
        initViews();
        initListeners();
        initViews2();
        bindListeners();
    }

    /**
     * 初始化view
     */
    public void initViews2() {
        nameView = (TextView) findViewById(R.id.tv_name);
        idNumberView = (TextView) findViewById(R.id.tv_id);
        countView = (TextView) findViewById(R.id.tv_num);
        manualInputView = (ImageView) findViewById(R.id.iv_manual_input);
        detailButton = (Button) findViewById(R.id.btn_detail);
        // The submit button dismisses the dialog and then calls finish(), so the screen is left
        // only through this dialog and not directly from onBackPressed.
        exitDialog = new LabourCommitOperationDialog.Builder(this)
                .setMessage("是否确认退出批量扫描？")
                .setSubmitButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exitDialog.dismiss();
                        finish();
                    }
                }).setCancelButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        // The message text is built once here from the value neededCount holds at this moment, not
        // each time the dialog is shown.
        finishDialog = new LabourCommitOperationDialog.Builder(this)
                .setMessage("当前已完成" + neededCount + "人的信息采集")
                .setSubmitButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishDialog.dismiss();
                        // The list screen is opened for a result with request code 10001, so its
                        // edited list comes back through onActivityResult.
                        Intent intent = EmployeeListActivity.createIntent(ScanIDCardActivity.this, neededCount, employees, orgFullPath);
                        startActivityForResult(intent, 10001);
                    }
                }).create();
    }

    /**
     * ocr的初始化数据
     */
    @Override
    public void initData() {
        // ocr config params
        ocrBean = new StartOcrBean.BuilderJdAccount
                ((String) BaseConstants.getAccountInfo().get("wsKey"),
                        (String) BaseConstants.getAccountInfo().get("wsKey"),
                        (String) BaseConstants.getAccountInfo().get("pin")
                        , !CommonBase.isDevelopMode())
                .title("标题")
                .msg("内容")
                .build();
        // Reads the headcount and organization path, and puts the OCR config into the launching
        // intent under "ocr_bean" before super.initData() runs.
        if (getIntent() != null) {
            neededCount = getIntent().getIntExtra("NEED_COUNT", 0);//需求人数
            getIntent().putExtra("ocr_bean", ocrBean);
            orgFullPath = getIntent().getStringExtra("ORG_FULL_PATH");//机构名称
        }
        super.initData();
    }

    /**
     * 初始化监听事件
     */
    public void bindListeners() {
        manualInputView.setOnClickListener(this);
        detailButton.setOnClickListener(this);
    }

    /**
     * 初始化点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        if (v.getId() == R.id.iv_manual_input) {//手动输入
            // A full list blocks manual entry: the finish dialog is shown instead of opening the
            // input screen.
            if (employees.size() == neededCount) {
                finishDialog.show();
                return;
            }
            intent.setClass(this, ManualInputEmployeeInfoActivity.class);
            intent.putParcelableArrayListExtra("idcard_list", employees);
            // Request code 17 routes the returned list to the manual-input branch of
            // onActivityResult.
            startActivityForResult(intent, 17);
        } else if (v.getId() == R.id.btn_detail) {//跳转列表
            intent = EmployeeListActivity.createIntent(this, neededCount, employees, orgFullPath);
            startActivityForResult(intent, 10001);
        }
    }

    /**
     * ocr回调
     */
    @Override
    public void finishWithResult(IdCardInfoBean idCardInfoBean) {
        // An empty number or an empty name counts as a failed read, and no further checks are
        // made.
        if (StringUtils.isEmpty(idCardInfoBean.getVerifyId()) || StringUtils.isEmpty(idCardInfoBean.getCardTypeName())) {
            Toast.makeText(this, "采集失败，请重试", Toast.LENGTH_LONG).show();
        } else {
            if (!LabourStringUtils.isLegalIdCardNo(idCardInfoBean.getVerifyId())) {
                Toast.makeText(this, getString(R.string.labour_illegal_idcard_num), Toast.LENGTH_LONG).show();
            } else if (!LabourStringUtils.isAtLeast18(idCardInfoBean.getVerifyId())) {
                Toast.makeText(this, getString(R.string.labour_smaller_than_18), Toast.LENGTH_LONG).show();
            } else {
                Employee employee = new Employee();
                employee.setIdNo(idCardInfoBean.getVerifyId());
                employee.setUserName(idCardInfoBean.getCardTypeName());
                // The duplicate check comes before the capacity check, so re-scanning a known card
                // gives the duplicate toast even when the list is full.
                if (!containsEmployee(employee)) {
                    // With neededCount 3 and 3 entries already collected, a new valid card is not
                    // added and the finish dialog is shown instead.
                    if (employees.size() == neededCount) {
                        finishDialog.show();
                    } else {
                        employees.add(employee);
                        showEmployee(employee);
                    }
                } else {
                    Toast.makeText(this, "请勿重复采集员工信息", Toast.LENGTH_LONG).show();
                }
            }
        }
        // Detection is restarted after every result, whether it was accepted or rejected, so
        // scanning can continue.
        resetDetection();
    }

    @Override
    public void showToast(String strShow) {
        //show a tip on screen ,it responds the error info
        Toast.makeText(this, "error:" + strShow, Toast.LENGTH_LONG).show();
        // OCR errors also restart detection after the toast.
        resetDetection();
    }

    /**
     * 展示员工信息
     */
    private void showEmployee(@Nullable Employee employee) {
        // A null employee clears all three fields; this is used when the returned list is empty.
        if (employee == null) {
            nameView.setText("");
            idNumberView.setText("");
            countView.setText("");
        } else {
            nameView.setText(employee.getUserName());
            idNumberView.setText(employee.getIdNo());
            countView.setText("已录入 " + employees.size() + "人");
        }
    }

    /**
     * 判断当前人员信息是否重复
     */
    private boolean containsEmployee(Employee employee) {
        // Duplicates are matched by ID number only, so the same number under a different name
        // still counts as a duplicate.
        for (Employee e : employees) {
            if (e.getIdNo().equals(employee.getIdNo())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回回调，手动输入返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17 && resultCode == RESULT_OK) {//手动输入返回
            // The returned list replaces the field reference entirely.
            employees = data.getParcelableArrayListExtra("idcard_list");
            // Extra entries are dropped from the end: with neededCount 3 and 5 returned, the last
            // two are removed and the finish dialog is shown.
            if (employees.size() > neededCount) {
                while (employees.size() > neededCount) {
                    employees.remove(employees.size() - 1);
                }
                finishDialog.show();
            }
            showEmployee(employees.get(employees.size() - 1));
        } else if (requestCode == 10001 && resultCode == RESULT_OK) {//员工列表返回
            // Here the existing list instance is cleared and refilled, rather than the reference
            // being swapped.
            employees.clear();
            ArrayList<Employee> emloyees_delegate = data.getParcelableArrayListExtra("idcard_list");
            employees.addAll(emloyees_delegate);
            if (employees.size() > 0) {
                showEmployee(employees.get(employees.size() - 1));
            } else {
                showEmployee((Employee) null);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both dialogs are dismissed whenever the activity loses the foreground.
        exitDialog.dismiss();
        finishDialog.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 退出提示
     */
    @Override
    public void onBackPressed() {
        // The back press is not passed to super; leaving happens only through the exit dialog's
        // confirm button.
        exitDialog.show();
    }
}
