/*
 * Lets a driver create or edit one expense record for a transport job, choosing a cost type and
 * then filling in the form section for that type. onCreate binds the views, fills them from an
 * intent record when one is given, and registers listeners. Tapping a picker label asks the server
 * for a dictionary list; onSuccessCallBack routes the reply by its tag to showDictDialog, which
 * stores the picked code in costType, oilType or paymentType and, for cost types, switches the
 * visible section. submitLog checks only the visible section, builds a TransWorkCostDto and sends
 * it, and a success reply closes the screen with RESULT_OK. SubmitWatcher limits numeric input and
 * keeps the oil and material totals equal to unit price times quantity.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.bbusinesshalllib.utils.Arith;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.DictDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.GetDictDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.bean.TransWorkCostDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.DrivingLog.request.DrivingLogRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetSendRequestControl;
import com.tencent.stat.StatService;

import java.util.List;

/**
 * The activity is both the click listener for its views and the callback target for its requests,
 * which is why `this` is passed twice to DrivingLogRequestControl.
 */
public class LogEntryActivity extends BaseActivity {

    /**
     * The record passed in for editing, or null when a new record is entered. When it is set, the
     * cost type cannot be changed and its id is sent on submit.
     */
    private TransWorkCostDto costDto;

    /**
     * Read from the intent and copied unchanged into every submitted record.
     */
    private String transWorkCode;

    /**
     * oilType, costType and paymentType hold dictionary codes as strings. They stay null until
     * prefilled or picked, and submitLog parses them with Integer.parseInt, so they must be
     * integer strings by then.
     */
    private String oilType;

    private String costType;

    private String paymentType;

    /**
     * The three dictionary codes serve as the request parameter, the request tag suffix and the
     * dictType of showDictDialog, so the same constant must reach all three places for a reply to
     * open the right picker.
     */
    private final String costTypeDictCode = "1233";

    private final String oilTypeDictCode = "1086";

    private final String paymentTypeDictCode = "1080";

    private Button cancelButton, submitButton;

    private TextView costTypeText;

    private TextView selectTypeText;

    private TextView logDescCountText;

    /**
     * otherLayout is kept out of layoutGroups on purpose. showLogLayout shows it only when the
     * index matches none of the array entries.
     */
    private LinearLayout oilLayout, materialsLayout, parkingLayout, passLayout,
            fineLayout, otherLayout, layoutGroups[];

    private TextView parkingPayTypeText;

    private EditText parkingTotalCostEdit;

    private TextView passPayTypeText;

    private EditText passTotalCostEdit;

    private TextView finePayTypeText;

    private EditText finePlaceEdit;

    private EditText fineTotalCostEdit;

    private TextView oilTypeText;

    private EditText oilPriceEdit;

    private EditText oilVolumeEdit;

    private EditText oilMileageEdit;

    private EditText oilCardEdit;

    private EditText oilPlaceEdit;

    private TextView oilTotalCostText;

    private TextView oilPriceUnitText, oilVolumeUnitText;

    private EditText materialUnitPriceEdit;

    private EditText materialVolumeEdit;

    private TextView materialsTotalCostText;

    private EditText otherTotalCostEdit;

    private EditText remarkEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData because initData writes into the views it finds.
        // setListener runs after initData, so prefilling the remark does not fire the remark
        // watcher.
        setContentView(R.layout.delivery_activity_log_entry);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
        trackPageView();
    }

    private void trackPageView(){
        // Reports a custom event with no key-value properties each time the screen is created.
        StatService.trackCustomKVEvent(this, "delivery_fleet_log_entry", null);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("日志录入");

        selectTypeText = findViewById(R.id.tv_select_type);

        costTypeText = findViewById(R.id.tv_type);
        cancelButton = findViewById(R.id.btn_cancel);
        submitButton = findViewById(R.id.btn_submit);
        oilLayout = findViewById(R.id.delivery_oil_log_entry_layout);
        materialsLayout = findViewById(R.id.delivery_materials_log_entry_layout);
        parkingLayout = findViewById(R.id.delivery_parking_log_entry_layout);
        passLayout = findViewById(R.id.delivery_pass_log_entry_layout);
        fineLayout = findViewById(R.id.delivery_fine_log_entry_layout);
        otherLayout = findViewById(R.id.delivery_other_log_entry_layout);

        // The array order is the index used by showLogLayout: 0 pass, 1 fine, 2 parking, 3 oil, 4
        // materials. Any other index, such as 5, selects otherLayout. The cost type branches in
        // initData and showDictDialog depend on this order.
        layoutGroups = new LinearLayout[] {passLayout, fineLayout, parkingLayout, oilLayout,
                materialsLayout};

        remarkEdit = findViewById(R.id.et_log_desc);
        logDescCountText = findViewById(R.id.tv_log_desc_length);
        parkingPayTypeText = findViewById(R.id.tv_parking_select_pay_type);
        parkingTotalCostEdit = findViewById(R.id.et_parking_total_cost);
        DeliveryFleetSendRequestControl.setTwoPoint(parkingTotalCostEdit);
        passPayTypeText = findViewById(R.id.tv_pass_select_pay_type);
        passTotalCostEdit = findViewById(R.id.et_pass_total_cost);
        DeliveryFleetSendRequestControl.setTwoPoint(passTotalCostEdit);
        oilTypeText = findViewById(R.id.tv_select_oil_type);
        oilPriceEdit = findViewById(R.id.et_oil_price);
        // The four factor fields of the oil and material sections get a SubmitWatcher, so the
        // read-only total text is recomputed after every edit of either factor.
        oilPriceEdit.addTextChangedListener(new SubmitWatcher(oilPriceEdit));
        oilVolumeEdit = findViewById(R.id.et_oil_volume);
        oilVolumeEdit.addTextChangedListener(new SubmitWatcher(oilVolumeEdit));
        DeliveryFleetSendRequestControl.setTwoPoint(oilVolumeEdit);
        oilCardEdit = findViewById(R.id.et_oil_card);
        oilMileageEdit = findViewById(R.id.et_oil_mileage);
        DeliveryFleetSendRequestControl.setTwoPoint(oilMileageEdit);
        oilPlaceEdit = findViewById(R.id.et_oil_place);
        oilTotalCostText = findViewById(R.id.tv_oil_total_cost);
        oilPriceUnitText = findViewById(R.id.tv_oil_price_unit);
        oilVolumeUnitText = findViewById(R.id.tv_oil_volume_unit);
        finePlaceEdit = findViewById(R.id.et_fine_place);
        fineTotalCostEdit = findViewById(R.id.et_fine_total_cost);
        DeliveryFleetSendRequestControl.setTwoPoint(fineTotalCostEdit);
        finePayTypeText = findViewById(R.id.tv_fine_select_pay_type);
        materialUnitPriceEdit = findViewById(R.id.et_material_unit_price);
        materialUnitPriceEdit.addTextChangedListener(new SubmitWatcher(materialUnitPriceEdit));
        DeliveryFleetSendRequestControl.setTwoPoint(materialUnitPriceEdit);
        materialVolumeEdit = findViewById(R.id.et_material_volume);
        materialVolumeEdit.addTextChangedListener(new SubmitWatcher(materialVolumeEdit));
        DeliveryFleetSendRequestControl.setTwoPoint(materialVolumeEdit);
        materialsTotalCostText = findViewById(R.id.tv_materials_total_cost);
        otherTotalCostEdit = findViewById(R.id.et_other_total_cost);
        DeliveryFleetSendRequestControl.setTwoPoint(otherTotalCostEdit);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The extra keys "transWorkCode" and "TransWorkCostDto" must match the ones the calling
        // screen puts into the intent.
        transWorkCode = getIntent().getStringExtra("transWorkCode");
        costDto = getIntent().getParcelableExtra("TransWorkCostDto");

        if (costDto != null) {
            // In edit mode the cost type label stops responding, so the record keeps its type and
            // the section picked below stays fixed.
            selectTypeText.setEnabled(false);
            costTypeText.setText(costDto.getCostTypeName());
            // Numeric codes become strings so they compare against the "1".."6" literals here and
            // match the string codes that showDictDialog stores.
            costType = costDto.getCostType() + "";
            paymentType = costDto.getPaymentType() + "";

            // Each known cost type code maps to one section index. Any other code falls to index
            // 5, which shows the generic other-cost section.
            if (costType.equals("1")) {// 过路
                passPayTypeText.setText(costDto.getPaymentTypeName());
                passTotalCostEdit.setText(costDto.getTotalMoney() + "");
                showLogLayout(0);
            } else if (costType.equals("6")) {// 罚款
                finePayTypeText.setText(costDto.getPaymentTypeName());
                finePlaceEdit.setText(costDto.getPlace());
                fineTotalCostEdit.setText(costDto.getTotalMoney() + "");
                showLogLayout(1);
            } else if (costType.equals("2")) {// 停车
                parkingPayTypeText.setText(costDto.getPaymentTypeName());
                parkingTotalCostEdit.setText(costDto.getTotalMoney() + "");
                showLogLayout(2);
            } else if (costType.equals("3")) {// 燃油
                oilType = costDto.getOilType() + "";
                oilTypeText.setText(costDto.getOilTypeName());
                oilPriceEdit.setText(costDto.getUnitPrice() + "");
                oilVolumeEdit.setText(costDto.getTotalNumber() + "");
                oilCardEdit.setText(costDto.getOilCard());
                oilMileageEdit.setText(costDto.getMileage() + "");
                oilPlaceEdit.setText(costDto.getPlace());
                // The oil total is written straight from the record and not recomputed from price
                // and volume.
                oilTotalCostText.setText(costDto.getTotalMoney() + "");
                // A fuel name containing "LNG" switches both unit labels to kilograms, and any
                // other name uses litres. showDictDialog applies the same rule, so the two places
                // must stay in step.
                if (costDto.getOilTypeName().indexOf("LNG") != -1) {
                    oilPriceUnitText.setText("元/KG");
                    oilVolumeUnitText.setText("KG");
                } else {
                    oilPriceUnitText.setText("元/L");
                    oilVolumeUnitText.setText("升");
                }
                showLogLayout(3);
            } else if (costType.equals("4")) {// 物料
                materialUnitPriceEdit.setText(costDto.getUnitPrice() + "");
                materialVolumeEdit.setText(costDto.getTotalNumber() + "");
                materialsTotalCostText.setText(costDto.getTotalMoney() + "");
                showLogLayout(4);
            } else {
                otherTotalCostEdit.setText(costDto.getTotalMoney() + "");
                showLogLayout(5);
            }
            remarkEdit.setText(costDto.getRemark());
            // Called directly because the remark watcher is not registered yet when the text is
            // set above.
            updateDescCount();
        }
    }

    @Override
    public void setListener() {
        selectTypeText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        parkingPayTypeText.setOnClickListener(this);
        passPayTypeText.setOnClickListener(this);
        oilTypeText.setOnClickListener(this);
        finePayTypeText.setOnClickListener(this);
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDescCount();
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.tv_select_type) {
            // The reply comes back to onSuccessCallBack, which recognises it by a tag ending in
            // "getDictList" plus this same code.
            DrivingLogRequestControl.getDictList(this, this, costTypeDictCode, 2,
                    costTypeDictCode);
        } else if (viewId == R.id.btn_cancel) {
            finish();
        } else if (viewId == R.id.btn_submit) {
            submitLog();
        } else if (viewId == R.id.tv_parking_select_pay_type) {
            // The parking, pass and fine labels send the same payment dictionary request. The
            // dialog later decides which label receives the choice from the section that is
            // visible.
            DrivingLogRequestControl.getDictList(this, this, paymentTypeDictCode, 2,
                    paymentTypeDictCode);
        } else if (viewId == R.id.tv_pass_select_pay_type) {
            DrivingLogRequestControl.getDictList(this, this, paymentTypeDictCode, 2,
                    paymentTypeDictCode);
        } else if (viewId == R.id.tv_fine_select_pay_type) {
            DrivingLogRequestControl.getDictList(this, this, paymentTypeDictCode, 2,
                    paymentTypeDictCode);
        } else if (viewId == R.id.tv_select_oil_type) {
            DrivingLogRequestControl.getDictList(this, this, oilTypeDictCode, 2,
                    oilTypeDictCode);
        }
    }

    /**
     * Leaves exactly one section visible. For index 3 only oilLayout is VISIBLE and the others,
     * otherLayout included, are GONE. For index 5 no array entry matches, flag stays false, all
     * five are GONE and otherLayout is VISIBLE.
     */
    private void showLogLayout(int index) {
        boolean flag = false;
        for (int i = 0; i < layoutGroups.length; i++) {
            if (i == index) {
                layoutGroups[i].setVisibility(View.VISIBLE);
                flag = true;
            } else {
                layoutGroups[i].setVisibility(View.GONE);
            }
        }
        if (!flag) {
            otherLayout.setVisibility(View.VISIBLE);
        } else {
            otherLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a single-choice list with nothing preselected (-1). A tap writes the item's name to
     * the matching label and its code to the matching field, then closes the dialog. `which`
     * indexes dictList directly because toNameArray keeps the list order.
     */
    private void showDictDialog(final List<DictDto> dictList, String title,
            final String dictType) {
        String[] item = toNameArray(dictList);
        AlertDialog.Builder builder = new AlertDialog.Builder(LogEntryActivity.this);
        builder.setTitle(title);
        builder.setSingleChoiceItems(item, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dictType.equals(costTypeDictCode)) {
                    costTypeText.setText(dictList.get(which).getDictName());
                    // Switching the type does not clear values already typed in the sections that
                    // become hidden. submitLog ignores them because it reads only visible
                    // sections.
                    costType = dictList.get(which).getDictCode();
                    if (costType.equals("1")) { // 过路
                        showLogLayout(0);
                    } else if (costType.equals("6")) { // 罚款
                        showLogLayout(1);
                    } else if (costType.equals("2")) { // 停车
                        showLogLayout(2);
                    } else if (costType.equals("3")) { // 燃油
                        showLogLayout(3);
                    } else if (costType.equals("4")) { // 物料
                        showLogLayout(4);
                    } else {
                        showLogLayout(5);
                    }
                } else if (dictType.equals(oilTypeDictCode)) {
                    oilTypeText.setText(dictList.get(which).getDictName());
                    // The oil code is stored in oilType, and submitLog checks this field instead
                    // of the label text.
                    oilType = dictList.get(which).getDictCode();
                    if (dictList.get(which).getDictName().indexOf("LNG") != -1) {
                        oilPriceUnitText.setText("元/KG");
                        oilVolumeUnitText.setText("KG");
                    } else {
                        oilPriceUnitText.setText("元/L");
                        oilVolumeUnitText.setText("升");
                    }
                } else if (dictType.equals(paymentTypeDictCode)) {
                    // All three payment pickers share one dictionary and one paymentType field.
                    // The visible section decides which label shows the choice, and the other
                    // labels are cleared so that only one label matches paymentType.
                    passPayTypeText.setText("");
                    parkingPayTypeText.setText("");
                    finePayTypeText.setText("");
                    if (passLayout.isShown()) {
                        passPayTypeText.setText(dictList.get(which).getDictName());
                    } else if (parkingLayout.isShown()) {
                        parkingPayTypeText.setText(dictList.get(which).getDictName());
                    } else if (fineLayout.isShown()) {
                        finePayTypeText.setText(dictList.get(which).getDictName());
                    }
                    paymentType = dictList.get(which).getDictCode();
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Copies the display names in list order, so the position a user taps equals the index into
     * dictList.
     */
    private String[] toNameArray(List<DictDto> dictList) {
        String[] names = new String[dictList.size()];
        for (int i = 0; i < dictList.size(); i++) {
            names[i] = dictList.get(i).getDictName();
        }
        return names;
    }

    /**
     * Validation runs in fixed order: cost type first, then each section block whose layout is
     * visible. Only one section is visible, so one block runs. The first empty required field
     * shows a toast and returns, and nothing is sent.
     */
    private void submitLog() {
        TransWorkCostDto costParam = new TransWorkCostDto();
        if (TextUtils.isEmpty(costType)) {
            toast("请选择费用类型", Toast.LENGTH_SHORT);
            return;
        } else {
            costParam.setCostType(Integer.parseInt(costType));
        }
        if (passLayout.isShown()) {
            // Whether a payment method was chosen is judged by the label text, not paymentType.
            // After a type switch the pickers' labels are empty, so the user must pick again even
            // though paymentType still holds the earlier code.
            if (TextUtils.isEmpty(passPayTypeText.getText().toString())) {
                toast("请选择付费方式", Toast.LENGTH_SHORT);
                return;
            } else {
                costParam.setPaymentType(Integer.parseInt(paymentType));
            }
            if (TextUtils.isEmpty(passTotalCostEdit.getText().toString())) {
                toast("请输入总费用", Toast.LENGTH_SHORT);
                return;
            } else {
                costParam.setTotalMoney(Double.parseDouble(passTotalCostEdit.getText().toString()));
            }
        }
        if (fineLayout.isShown()) {
            if (TextUtils.isEmpty(finePayTypeText.getText().toString())) {
                toast("请选择付费方式", Toast.LENGTH_SHORT);
                return;
            } else {
                costParam.setPaymentType(Integer.parseInt(paymentType));
            }
            // The fine section also requires a place, sent trimmed, before the amount.
            if (TextUtils.isEmpty(finePlaceEdit.getText().toString().trim())) {
                toast("请填入罚款地点", Toast.LENGTH_SHORT);
                return;
            } else {
                costParam.setPlace(finePlaceEdit.getText().toString().trim());
            }
            if (TextUtils.isEmpty(fineTotalCostEdit.getText().toString().trim())) {
                toast("请填入罚款金额", Toast.LENGTH_SHORT);
                return;
            } else {
                costParam
                        .setTotalMoney(Double.parseDouble(fineTotalCostEdit.getText().toString()));
            }
        }
        if (parkingLayout.isShown()) {
            if (TextUtils.isEmpty(parkingPayTypeText.getText().toString())) {
                toast("请选择付费方式", Toast.LENGTH_SHORT);
                return;
            } else {
                costParam.setPaymentType(Integer.parseInt(paymentType));
            }
            if (TextUtils.isEmpty(parkingTotalCostEdit.getText().toString().trim())) {
                toast("请输入总费用", Toast.LENGTH_SHORT);
                return;
            } else {
                costParam.setTotalMoney(Double.parseDouble(parkingTotalCostEdit.getText()
                        .toString()));
            }

        }
        // The oil section needs type, unit price, volume, mileage, station address and the
        // computed total. The oil card number is optional and sent trimmed even when empty.
        if (oilLayout.isShown()) {
            if (TextUtils.isEmpty(oilType)) {
                toast("请选择油料类型", Toast.LENGTH_SHORT);
                return;
            } else {
                costParam.setOilType(Integer.parseInt(oilType));
            }
            if (TextUtils.isEmpty(oilPriceEdit.getText().toString().trim())) {
                toast("请填写单价", Toast.LENGTH_SHORT);
                return;
            } else {
                costParam.setUnitPrice(Double.parseDouble(oilPriceEdit.getText().toString().trim()));
            }
            if (TextUtils.isEmpty(oilVolumeEdit.getText().toString().trim())) {
                toast("请填写体积", Toast.LENGTH_SHORT);
                return;
            } else {
                costParam.setTotalNumber(Double.parseDouble(oilVolumeEdit.getText().toString().trim()));
            }
            if (TextUtils.isEmpty(oilMileageEdit.getText().toString().trim())) {
                toast("请填写里程数", Toast.LENGTH_SHORT);
                return;
            } else {
                // Mileage is sent as text, unlike the numeric fields around it.
                costParam.setMileage(oilMileageEdit.getText().toString().trim());
            }
            if (TextUtils.isEmpty(oilPlaceEdit.getText().toString().trim())) {
                toast("请填写加油站地址", Toast.LENGTH_SHORT);
                return;
            } else {
                costParam.setPlace(oilPlaceEdit.getText().toString().trim());
            }
            if (TextUtils.isEmpty(oilTotalCostText.getText().toString().trim())) {
                toast("请输入总费用", Toast.LENGTH_SHORT);
                return;
            } else {
                // The total comes from the read-only computed label. It stays empty until
                // SubmitWatcher has seen both price and volume, which triggers the "enter total"
                // toast.
                costParam.setTotalMoney(Double.parseDouble(oilTotalCostText.getText().toString()));
            }
            costParam.setOilCard(oilCardEdit.getText().toString().trim());
        }
        // Materials require unit price and volume, and the total again comes from the computed
        // label. The volume is parsed only after the total check passes.
        if (materialsLayout.isShown()) {
            if (TextUtils.isEmpty(materialUnitPriceEdit.getText().toString().trim())) {
                toast("请输入单价", Toast.LENGTH_SHORT);
                return;
            } else {
                costParam.setUnitPrice(Double.parseDouble(materialUnitPriceEdit.getText().toString()));
            }
            if (TextUtils.isEmpty(materialVolumeEdit.getText().toString().trim())) {
                toast("请输入体积", Toast.LENGTH_SHORT);
                return;
            } else if (TextUtils.isEmpty(materialsTotalCostText.getText().toString().trim())){
                toast("请输入总费用", Toast.LENGTH_SHORT);
                return;
            } else {
                costParam.setTotalMoney(Double.parseDouble(materialsTotalCostText.getText()
                        .toString()));
                costParam.setTotalNumber(Double.parseDouble(materialVolumeEdit.getText()
                        .toString()));
            }
        }
        // The generic section asks only for an amount. Code 5 and any other unknown cost type land
        // here.
        if (otherLayout.isShown()) {
            if (TextUtils.isEmpty(otherTotalCostEdit.getText().toString().trim())) {
                toast("请输入总费用", Toast.LENGTH_SHORT);
                return;
            } else {
                costParam.setTotalMoney(Double.parseDouble(otherTotalCostEdit.getText().toString()));
            }
        }
        // Fields sent with every type: the job code, the trimmed remark, and the carrier and user
        // values read from DeliveryFleetBase.
        costParam.setTransWorkCode(transWorkCode);
        costParam.setRemark(remarkEdit.getText().toString().trim());
        costParam.setCarrierType(DeliveryFleetBase.getCarrierType());
        costParam.setCreateUserCode(DeliveryFleetBase.getDriverCode());
        costParam.setCreateUserName(DeliveryFleetBase.getDriverCode());
        if (costDto != null) {
            // Only an edited record carries its existing id. A new record leaves the id unset.
            costParam.setId(costDto.getId());
        }
        // The reply arrives in onSuccessCallBack under a tag ending in "doTransWorkCosts".
        DrivingLogRequestControl.doTransWorkCosts(this, this, costParam);
    }

    @Override
    public <T> void onSuccessCallBack(T data, String callbackTag) {
        super.onSuccessCallBack(data, callbackTag);
        if (callbackTag.endsWith("getDictList" + costTypeDictCode)) { // 费用类型
            GetDictDto getDictDto = (GetDictDto) data;
            if (getDictDto == null || getDictDto.getData().isEmpty()) {
                toast("费用类型为空！", Toast.LENGTH_SHORT);
                return;
            }
            showDictDialog(getDictDto.getData(), "请选择费用类型", costTypeDictCode);
        } else if (callbackTag.endsWith("getDictList" + oilTypeDictCode)) {
            GetDictDto getDictDto = (GetDictDto) data;
            if (getDictDto == null || getDictDto.getData().isEmpty()) {
                toast("燃油类型为空！", Toast.LENGTH_SHORT);
                return;
            }
            showDictDialog(getDictDto.getData(), "请选择油料类型", oilTypeDictCode);
        } else if (callbackTag.endsWith("getDictList" + paymentTypeDictCode)) {
            GetDictDto getDictDto = (GetDictDto) data;
            if (getDictDto == null || getDictDto.getData().isEmpty()) {
                toast("付费方式为空！", Toast.LENGTH_SHORT);
                return;
            }
            showDictDialog(getDictDto.getData(), "请选择付费方式", paymentTypeDictCode);
        } else if (callbackTag.endsWith("doTransWorkCosts")) {
            CommonDto comm = (CommonDto) data;
            // With a null reply the form stays open with its input and no message, so the user can
            // submit again.
            if (comm == null) {
                return;
            }
            toast("日志提交成功", Toast.LENGTH_SHORT);
            // RESULT_OK signals the caller that a record was saved before this screen finishes.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Watches one numeric field, e, and rewrites that field's text when it breaks the rules below.
     */
    private class SubmitWatcher implements TextWatcher {

        EditText e;

        public SubmitWatcher(EditText e) {
            this.e = e;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Cuts the text to two decimal places, e.g. "12.345" becomes "12.34", and moves the
            // cursor to the end. This runs on the text as it is after the current edit.
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    // setText inside onTextChanged fires this watcher again on the corrected text,
                    // which already passes the checks, so the nesting stops after one level.
                    e.setText(s);
                    e.setSelection(s.length());
                }
            }
            // A lone "." becomes "0." with the cursor after the dot at position 2, so the value
            // can be parsed later.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                e.setText(s);
                e.setSelection(2);
            }
            // A leading zero may only be followed by a dot. For "07" the text is cut back to "0",
            // so typing a digit after the zero is rejected.
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    e.setText(s.subSequence(0, 1));
                    e.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Recomputes the total only for the visible section and only when both factor fields have
         * text. It reads the fields themselves, not s, so it sees corrections made in
         * onTextChanged. For example, price 7.25 and volume 40 give 290 after Arith.mul and
         * Arith.round to two places. Clearing a factor leaves the last total in place.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // 油费
            if (oilLayout.isShown()) {
                if (!TextUtils.isEmpty(oilPriceEdit.getText().toString())
                        && !TextUtils.isEmpty(oilVolumeEdit.getText().toString())) {
                    oilTotalCostText.setText(Arith.round(Arith.mul(
                            Double.parseDouble(oilPriceEdit.getText().toString()),
                            Double.parseDouble(oilVolumeEdit.getText().toString())), 2) + "");
                }
            } else if (materialsLayout.isShown()) { // 物料费
                if (!TextUtils.isEmpty(materialUnitPriceEdit.getText().toString())
                        && !TextUtils.isEmpty(materialVolumeEdit.getText().toString())) {
                    materialsTotalCostText.setText(Arith.round(Arith.mul(
                            Double.parseDouble(materialUnitPriceEdit.getText().toString()),
                            Double.parseDouble(materialVolumeEdit.getText().toString())), 2) + "");
                }
            }

        }
    }

    /**
     * Counts the raw remark characters, spaces included. For example, "abc" shows "日志描述(3/100)".
     * It runs on every remark edit and once after prefilling.
     */
    private void updateDescCount() {
        int count = remarkEdit.getText().toString().length();
        logDescCountText.setText("日志描述(" + count + "/100)");
    }
}
