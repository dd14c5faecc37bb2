/*
 * Looks up a warehouse by booking number. The trimmed input is sent through TCSendRequestControl
 * with the activity as the callback, and a reply whose tag ends with queryWareHouseByBusinessNo
 * fills four text fields. The result panel stays hidden until a reply carries a warehouse, and it
 * is hidden again when a reply has none.
 */
package com.jd.mrd.jdhelp.tc.function.inwarehouse.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.inwarehouse.bean.SrmWsResponse;
import com.jd.mrd.jdhelp.tc.function.inwarehouse.bean.WareHouseResult;
import com.jd.mrd.jdhelp.tc.utils.TCSendRequestControl;

/**
 * 查询入库联系人：输入预约单号，查出对应仓库的名称、地址、联系人和电话。
 */
public class SearchContactActivity extends BaseActivity {

    private EditText businessNoEdit;
    private View searchButton;
    private View resultLayout;
    private TextView wareHouseNameText;
    private TextView wareHouseAddressText;
    private TextView contactsText;
    private TextView contactsPhoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tc_activity_search_contact);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        businessNoEdit = (EditText) findViewById(R.id.et_search_contact_no);
        searchButton = findViewById(R.id.btn_search_contact);
        resultLayout = findViewById(R.id.ll_search_contact_result);
        wareHouseNameText = (TextView) findViewById(R.id.tv_search_contact_warehouse);
        wareHouseAddressText = (TextView) findViewById(R.id.tv_search_contact_address);
        contactsText = (TextView) findViewById(R.id.tv_search_contact_name);
        contactsPhoneText = (TextView) findViewById(R.id.tv_search_contact_phone);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("查询联系人");
        setBackBtn();
        // Hidden at start so that empty labels are not shown before the first successful search.
        resultLayout.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        searchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == searchButton) {
            // Trimming means input made only of spaces counts as empty and is refused with a toast
            // before any request goes out.
            String businessNo = businessNoEdit.getText().toString().trim();
            if (TextUtils.isEmpty(businessNo)) {
                toast("请输入预约单号");
                return;
            }
            TCSendRequestControl.requestWareHouseByBusinessNo(businessNo, this, this);
        }
    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        super.onSuccessCallBack(t, tag);
        // Both the tag suffix and the reply type must match; any other reply gets only what
        // super.onSuccessCallBack does with it.
        if (tag.endsWith("queryWareHouseByBusinessNo") && t instanceof SrmWsResponse) {
            WareHouseResult result = ((SrmWsResponse) t).getWareHouseResult();
            // A reply with no result hides the panel, so details from an earlier search are not
            // left on screen.
            if (result == null) {
                toast("未查到仓库信息");
                resultLayout.setVisibility(View.GONE);
                return;
            }
            wareHouseNameText.setText(result.getWareHouseName());
            wareHouseAddressText.setText(result.getWareHouseAddress());
            contactsText.setText(result.getContacts());
            contactsPhoneText.setText(result.getContactsPhone());
            // The panel is shown only after all four labels are filled; a null field leaves its
            // label blank.
            resultLayout.setVisibility(View.VISIBLE);
        }
    }
}
