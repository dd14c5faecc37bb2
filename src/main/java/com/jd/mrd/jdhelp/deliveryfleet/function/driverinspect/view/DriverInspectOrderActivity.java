/*
 * Lets a driver inspect one transport bill package by package. The bill arrives as an Intent
 * extra. Its package codes form the allowed set, and codes inspected earlier are reloaded from
 * DriverInspectSpfs under a key of plan code plus bill code. Each code from the scanner or the
 * manual entry screen comes back through onActivityResult to addCode. addCode normalizes the code,
 * rejects unknown or repeated ones, saves the updated list and refreshes the counter and list.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.driverinspect.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.adapter.DriverInspectCodeListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.bean.BillInCarriagePlanDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.PackageInfoDto;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DriverInspectSpfs;
import com.jd.mrd.scan.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机按包裹验货：扫描或手工录入运单的包裹号，只接受属于该运单且未验过的包裹。
 * 已验包裹号缓存在 DriverInspectSpfs（键为计划号+运单号），返回上一页后由其提交
 */
public class DriverInspectOrderActivity extends BaseActivity {

    /**
     * Request codes that let onActivityResult tell a scanner result from a manual entry result.
     */
    private static final int REQUEST_SCAN = 1;
    private static final int REQUEST_INPUT = 2;

    private BillInCarriagePlanDto billDto;
    private String cacheKey;
    /**
     * Codes taken as-is from the bill's PackageInfoDtos; addCode looks up the trimmed, upper-cased
     * input here by exact equality.
     */
    private List<String> packageCodes = new ArrayList<String>();
    /**
     * Shared with the adapter, so adding to it and calling notifyDataSetChanged updates the list
     * view; the whole list is also what gets saved to DriverInspectSpfs.
     */
    private List<String> inspectedCodes = new ArrayList<String>();
    private DriverInspectCodeListAdapter adapter;
    private TextView countView;
    private Button scanButton, inputButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deliveryfleet_activity_driver_inspect_order);
        // Order matters: initData ends in refresh, which uses the count view and adapter that
        // initView creates.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("验货");
        countView = (TextView) findViewById(R.id.tv_inspect_count);
        scanButton = (Button) findViewById(R.id.btn_inspect_scan);
        inputButton = (Button) findViewById(R.id.btn_inspect_input);
        ListView codeListView = (ListView) findViewById(R.id.lv_inspect_codes);
        adapter = new DriverInspectCodeListAdapter(this, inspectedCodes);
        codeListView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        billDto = (BillInCarriagePlanDto) getIntent().getSerializableExtra("billInCarriagePlanDto");
        // With no bill there is nothing to check codes against, so the screen closes at once.
        if (billDto == null) {
            finish();
            return;
        }
        // Plain concatenation with no separator, e.g. plan "P1" and bill "T9" give the key "P1T9".
        cacheKey = billDto.getCarriagePlanCode() + billDto.getTransbillCode();
        if (billDto.getPackageInfoDtos() != null) {
            for (PackageInfoDto dto : billDto.getPackageInfoDtos()) {
                packageCodes.add(dto.getPackageCode());
            }
        }
        // Restores the codes saved on an earlier visit, so leaving and reopening the screen keeps
        // the progress.
        List<String> cached = DriverInspectSpfs.getInstance(this).getCodeList(cacheKey);
        if (cached != null) {
            inspectedCodes.addAll(cached);
        }
        refresh();
    }

    @Override
    public void setListener() {
        scanButton.setOnClickListener(this);
        inputButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_inspect_scan) {
            startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN);
        } else if (v.getId() == R.id.btn_inspect_input) {
            startActivityForResult(new Intent(this, InputPackageNumberActivity.class), REQUEST_INPUT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent is ignored for both request codes.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
            addCode(data.getStringExtra("result"));
        } else if (requestCode == REQUEST_INPUT && resultCode == 1) {
            String number = data.getStringExtra("inputPackageNumber");
            // If the result has no number extra, the scanner opens instead.
            if (number == null) {
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN);
            } else {
                addCode(number);
            }
        }
    }

    private void addCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Normalizes before both checks, e.g. " ab12 " becomes "AB12".
        code = code.trim().toUpperCase();
        if (!packageCodes.contains(code)) {
            toast("该包裹不属于此运单", Toast.LENGTH_SHORT);
            return;
        }
        // Repeats are rejected, so each code appears at most once in the inspected list.
        if (inspectedCodes.contains(code)) {
            toast("该包裹已验货", Toast.LENGTH_SHORT);
            return;
        }
        inspectedCodes.add(code);
        // The full list is saved on every accepted code, so the cache matches what the screen
        // shows.
        DriverInspectSpfs.getInstance(this).saveCodeList(cacheKey, inspectedCodes);
        refresh();
    }

    private void refresh() {
        // Shows inspected count over bill size, e.g. 3 of 10 shows as "已验 3 / 10".
        countView.setText("已验 " + inspectedCodes.size() + " / " + packageCodes.size());
        adapter.notifyDataSetChanged();
    }
}
