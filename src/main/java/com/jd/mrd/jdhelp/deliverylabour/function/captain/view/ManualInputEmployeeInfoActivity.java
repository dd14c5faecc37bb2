/*
 * Lets the user type one employee's name and ID number and appends it to the list received under
 * idcard_list. On submit, an empty field, an ID rejected by LabourStringUtils' format or age
 * check, or an ID already in the list produces a toast and keeps the screen open. Otherwise the
 * new employee is added and the whole list is returned with RESULT_OK before the activity
 * finishes.
 */
package com.jd.mrd.jdhelp.deliverylabour.function.captain.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliverylabour.R;
import com.jd.mrd.jdhelp.deliverylabour.bean.Employee;
import com.jd.mrd.jdhelp.deliverylabour.utils.LabourStringUtils;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * 手动录入员工信息
 */
public class ManualInputEmployeeInfoActivity extends BaseActivity {
    private EditText nameInput, idInput;
    /**
     * Replaced in initData by the list from the launching intent; that list is the one extended
     * and returned.
     */
    private ArrayList<Employee> employees = new ArrayList<>();
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.labour_activity_manual_input_employee_info);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("录入员工信息");
        nameInput = findViewById(R.id.et_input_name);
        idInput = findViewById(R.id.et_input_id);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Reads the current list so duplicates can be detected and the extended list returned.
        employees = intent.getParcelableArrayListExtra("idcard_list");
    }

    @Override
    public void setListener() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_submit) {
            // Both values are trimmed, so input of only spaces counts as empty.
            String name = nameInput.getText().toString().trim(),
                    id = idInput.getText().toString().trim();
            if (StringUtils.isEmpty(name) || StringUtils.isEmpty(id)) {
                toast("姓名或身份证号不能为空", Toast.LENGTH_SHORT);
                return;
            }
            // 检查身份证号格式
            if (!LabourStringUtils.isLegalIdCardNum(id)) {
                // Format is checked before age, so the age message only appears for a well-formed
                // number.
                toast(this.getString(R.string.labour_illegal_idcard_num), Toast.LENGTH_LONG);
            } else if (!LabourStringUtils.isAtLeast18(id)) {
                toast(this.getString(R.string.labour_smaller_than_18), Toast.LENGTH_LONG);
            } else {
                // 判断是否已录入
                if (hasIdNo(id)) {
                    // A duplicate is matched on the ID alone; the toast shows the newly typed
                    // name.
                    toast(name + "已录入", Toast.LENGTH_LONG);
                } else {
                    Employee employee = new Employee();
                    employee.setIdNo(id);
                    employee.setUserName(name);
                    // The employee is appended to the received list, and the whole list, including
                    // earlier entries, goes back under the same key.
                    employees.add(employee);
                    // 录入结果
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("idcard_list", employees);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    /**
     * Linear scan using exact String.equals against the trimmed input.
     */
    private boolean hasIdNo(String id) {
        for (Employee employee : employees) {
            if (employee.getIdNo().equals(id)) {
                return true;
            }
        }
        return false;
    }
}
