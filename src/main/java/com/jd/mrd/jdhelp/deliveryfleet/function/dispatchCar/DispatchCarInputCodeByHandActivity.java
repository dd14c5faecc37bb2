/*
 * Manual barcode entry screen. onCreate sets the layout, then initView finds the field and button,
 * and initData loads already-scanned codes from the launching intent. setListener then connects
 * the button to onClick, and it must run after initView because confirmButton is null before that.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.dispatchCar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.utils.OrderUtil;

import java.util.ArrayList;

/**
 * 发车扫描页的手工录入：录入的条码不能为空、不能与已扫描的重复（"barcode_list"），
 * 通过后以 RESULT_OK 和 "input_barcode" 返回
 */
public class DispatchCarInputCodeByHandActivity extends BaseActivity {

    private EditText codeEdit;
    private Button confirmButton;
    /**
     * Starts empty, so with no barcode_list extra every non-empty code is accepted.
     */
    private ArrayList<String> existBarcodes = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deliveryfleet_activity_input_code_by_hand);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("手工录入");
        codeEdit = (EditText) findViewById(R.id.et_input_code);
        confirmButton = (Button) findViewById(R.id.btn_input_code_confirm);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ArrayList<String> list = getIntent().getStringArrayListExtra("barcode_list");
        if (list != null) {
            existBarcodes.addAll(list);
        }
    }

    @Override
    public void setListener() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_input_code_confirm) {
            // The input is trimmed, passed through OrderUtil.removeUnderLine and upper-cased
            // before both checks. Entries from barcode_list are compared as given, without this
            // normalisation, so a lower-case entry there never matches.
            String code = OrderUtil.removeUnderLine(codeEdit.getText().toString().trim()).toUpperCase();
            if (TextUtils.isEmpty(code)) {
                toast("请输入条码", Toast.LENGTH_SHORT);
                return;
            }
            if (existBarcodes.contains(code)) {
                toast("该条码已扫描", Toast.LENGTH_SHORT);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("input_barcode", code);
            // The caller reads the code from the input_barcode extra when it handles the result;
            // leaving with back instead returns no OK result.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
