/*
 * Lets the user supply a box number and hands it back to the calling screen as an activity result.
 * onCreate inflates and wires the layout, then builds the presenter from this activity and its
 * launch intent. Clicking the scan icon returns a null number at once. The check button returns
 * the typed text only if VerificationBoxUtils accepts it; otherwise a toast asks again. Both paths
 * use the extra key inputPackageNumber and result code 1, so the caller reads the same key either
 * way.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryorder.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.driverinspect.interf.InputPackageNumberIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.driverinspect.presenter.InputPackageNumberPresenter;
import com.jd.mrd.jdhelp.deliveryfleet.utils.VerificationBoxUtils;

/**
 * 输入清流箱号----DeliveryInputRecyclingBoxActivity
 */
public class DeliveryInputRecyclingBoxActivity extends BaseActivity implements InputPackageNumberIContract.IUView {

    /**
     * 输入清流箱视图
     */
    private View rootView;
    /**
     * 扫描清流箱图标
     */
    private ImageView sweepImage;
    /**
     * 包裹单号输入框
     */
    private EditText packageNumberEdit;
    /**
     * 校验按钮
     */
    private Button examineButton;
    /**
     * Built last in onCreate, after the views and listeners exist, and given this activity twice
     * plus the launch intent.
     */
    InputPackageNumberPresenter presenter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.fleet_activity_input_recyclingbox, null);
        setContentView(rootView);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
        presenter = new InputPackageNumberPresenter(this,this,getIntent());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("请输入清流箱号");
        sweepImage = findViewById(R.id.iv_sweep_package_number);
        packageNumberEdit = findViewById(R.id.ed_package_number);
        examineButton = findViewById(R.id.bt_package_number_examine);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        sweepImage.setOnClickListener(this);
        examineButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The scan icon returns no number: finishWithPackageNumber sends a null inputPackageNumber
        // with result code 1 and closes the screen.
        if(v.getId() == R.id.iv_sweep_package_number){
            finishWithPackageNumber(null);
            finish();
        }else if(v.getId() == R.id.bt_package_number_examine){
             // The field is read once for the check and again for the result, so the returned
             // value is the string that just passed validation; an empty field goes through the
             // same check.
             if(VerificationBoxUtils.isRecyLingBoxNumber(packageNumberEdit.getText().toString())){
                 Intent intent = new Intent();
                 intent.putExtra("inputPackageNumber", packageNumberEdit.getText().toString());
                 setResult(1,intent);
                 finish();
             }else{
                 showToastMessage("请输入正确的清流箱号!");
             }
        }
    }

    @Override
    public void showToastMessage(String message) {
        toast(message, 1);
    }

    @Override
    public void finishWithPackageNumber(String code) {
        Intent intent = new Intent();
        intent.putExtra("inputPackageNumber",code);
        setResult(1,intent);
        finish();
    }
}
