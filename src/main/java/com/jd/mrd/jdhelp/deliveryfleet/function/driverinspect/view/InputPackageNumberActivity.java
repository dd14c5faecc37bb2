/*
 * Lets a driver type a package number or leave through the icon, and hands the outcome back to the
 * calling screen as an activity result. A tap on the examine button upper-cases the typed text and
 * passes it to the presenter, which answers through showMessage or returnPackageNumber. The icon
 * skips the presenter and ends the screen with a null number.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.driverinspect.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.driverinspect.interf.InputPackageNumberIContract;
import com.jd.mrd.jdhelp.deliveryfleet.function.driverinspect.presenter.InputPackageNumberPresenter;

public class InputPackageNumberActivity extends BaseActivity implements InputPackageNumberIContract.IUView {

    private View rootView;
    private ImageView sweepImage;
    private EditText packageNumberEdit;
    private Button examineButton;
    InputPackageNumberPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.fleet_activity_input_package_num, null);
        setContentView(rootView);

        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();

        // The presenter gets this activity as both context and view, plus the launching intent. It
        // is built after the listeners are attached, which works because no click is delivered
        // before onCreate returns.
        presenter = new InputPackageNumberPresenter(InputPackageNumberActivity.this, InputPackageNumberActivity.this, getIntent());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("请输入包裹号");

        sweepImage = (ImageView)findViewById(R.id.iv_sweep_package_number);
        packageNumberEdit = (EditText)findViewById(R.id.ed_package_number);
        examineButton = (Button)findViewById(R.id.bt_package_number_examine);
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
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_sweep_package_number){
            // A null number is the result for this path, so the caller gets the extra key with no
            // value rather than an empty string.
            returnPackageNumber(null);
           finish();
        }else if (view.getId() == R.id.bt_package_number_examine){
            // Upper-casing makes input case-insensitive for the presenter, for example "jd0012" is
            // sent as "JD0012". An empty field is sent as "" and left to the presenter to reject.
            presenter.examinePackageNumber(packageNumberEdit.getText().toString().toUpperCase());
        }
    }

    @Override
    public void showMessage(String message) {
        toast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void returnPackageNumber(String inputPackageNumber) {
            // Result code 1 carries the number under the key "inputPackageNumber". The caller must
            // read that exact key, and handle null from the icon path.
            Intent intent = new Intent();
            intent.putExtra("inputPackageNumber", inputPackageNumber);
            setResult(1, intent);
            finish();
    }
}
