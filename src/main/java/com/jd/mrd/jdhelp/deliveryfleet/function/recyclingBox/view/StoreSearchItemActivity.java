/*
 * Shows one store's details and the number of scanned box codes passed in by intent, then lets the
 * driver submit those codes and print a handover slip. The single submit button works in two modes
 * chosen by its label: before a successful submit it sends the box list, and afterwards it asks
 * for slip data using the batch code the submit returned. Network replies come back through
 * onSuccessCallBack, which picks a branch by the end of the request tag. Printing runs as a chain
 * of two passes, with printSign recording which pass has finished.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean.BaseStoreDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean.RecyclingBoxCommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean.RecyclingBoxDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.request.RecyclingRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.print.RecyclingBoxPrintLabel;
import com.jd.mrd.jdhelp.deliveryfleet.sessionkey.SafeHttpRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.printlib.printer.PrintHelper;
import com.jd.mrd.printlib.printer.SimplePrintCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 门店详情<br/>
 *
 */
public class StoreSearchItemActivity extends BaseActivity implements IHttpCallBack {
    private View rootView;

    /**
     * Starts empty but is replaced in initData by the list from the intent extra "BarCodeList";
     * the same list is later sent as the box codes.
     */
    private ArrayList<String> barCodeList = new ArrayList<String>();
    private Button btn_submit;

    private TextView tv_address;

    private TextView tv_merchant_name;

    private TextView tv_store_code;

    private TextView tv_store_address;

    private TextView tv_person;

    private TextView tv_wait_submit_count;

    /**
     * 网点信息
     */
    private BaseStoreDto baseStoreDto = new BaseStoreDto();

    /**
     * 回收交接小条batchCode
     */
    private String batchCode;

    /**
     * 打印标志
     */
    private int printSign = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated with no parent and kept in rootView before it becomes the content
        // view.
        rootView = this.getLayoutInflater().inflate(R.layout.fleet_activity_store_detail_search, null);
        setContentView(rootView);

        // The order matters: views must be looked up before initData writes text into them and
        // before setListener attaches the click handler.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        btn_submit = (Button) findViewById(R.id.btn_submit);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_merchant_name = (TextView) findViewById(R.id.tv_merchant_name);
        tv_store_code = (TextView) findViewById(R.id.tv_store_code);
        tv_store_address = (TextView) findViewById(R.id.tv_store_address);
        tv_person = (TextView) findViewById(R.id.tv_person);
        tv_wait_submit_count = (TextView) findViewById(R.id.tv_wait_submit_count);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBarTitel("门店详情");
        setBackBtn();

        Intent intent = getIntent();

        //条形码
        barCodeList = intent.getStringArrayListExtra("BarCodeList");

        //网点信息
        baseStoreDto = (BaseStoreDto) intent.getSerializableExtra("BaseStoreDto");

        tv_address.setText(baseStoreDto.getSourceVendorName());

        tv_merchant_name.setText(baseStoreDto.getSourceStoreName());

        tv_store_code.setText(baseStoreDto.getSourceStoreCode());

        tv_store_address.setText(baseStoreDto.getCustomerAddress());

        // Contacts and phone are joined with a hyphen, so contacts "A" and phone "123" show as
        // "A-123".
        tv_person.setText(baseStoreDto.getContacts() + "-" + baseStoreDto.getPhone());

        // The count gets the suffix "个", so three scanned codes show as "3个".
        tv_wait_submit_count.setText(String.valueOf(barCodeList.size()) + "个");
    }

    @Override
    public void setListener() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode is read from the button label. Only a submit reply with code 1 changes
                // the label to "打印交接小条", so later taps request the slip instead of submitting
                // again.
                if (btn_submit.getText().toString().equals("确认提交")) {
                    //提交
                    RecyclingBoxDto recyclingBoxDto = new RecyclingBoxDto();
                    //箱码
                    recyclingBoxDto.setBoxCodeList(barCodeList);
                    //网点code
                    recyclingBoxDto.setStoreCode(baseStoreDto.getSourceStoreCode());
                    //网点名称
                    recyclingBoxDto.setStoreName(baseStoreDto.getSourceStoreName());
                    //承运商类型
                    recyclingBoxDto.setCarrierType(DeliveryFleetBase.getCarrierType());
                    //司机工号
                    recyclingBoxDto.setCarrierDriverCode(DeliveryFleetBase.getDriverCode());
                    // The driver code and carrier type come from DeliveryFleetBase, not from the
                    // intent.
                    submitRecycleBoxes(recyclingBoxDto);
                } else {
                    //打印交接小条
                    RecyclingBoxDto recyclingBoxDto = new RecyclingBoxDto();
                    // batchCode is set only by a successful submit, so this branch runs only after
                    // one.
                    recyclingBoxDto.setBatchCode(batchCode);
                    // This activity is passed as both the context and the callback, so the reply
                    // reaches onSuccessCallBack.
                    RecyclingRequestControl.queryRecyclingBoxFaceInfo(StoreSearchItemActivity.this, StoreSearchItemActivity.this, recyclingBoxDto);
                }
            }
        });
    }

    /**
     * Cancels, failures and errors add nothing beyond the base class; the button keeps its current
     * label, so the user can tap again to retry the same step.
     */
    @Override
    public void onCancelCallBack(String tag) {
        super.onCancelCallBack(tag);
    }

    @Override
    public <T> void onSuccessCallBack(T response, String tag) {
        super.onSuccessCallBack(response, tag);
        // The tag is matched by suffix, and "doDriverRecycleBoxList" is the tag that
        // submitRecycleBoxes sets.
        if (tag.endsWith("doDriverRecycleBoxList")) {
            CommonDto commonDto = (CommonDto) response;
            // The wrapper's data field is itself a JSON string; it is parsed into a second object
            // whose code 1 means success and whose data holds the batch code.
            RecyclingBoxCommonDto boxCommonDto = JSON.parseObject(commonDto.getData(), RecyclingBoxCommonDto.class);
            if (boxCommonDto.getCode() == 1) {
                batchCode = boxCommonDto.getData();
                toast("提交成功", Toast.LENGTH_SHORT);
                btn_submit.setText("打印交接小条");
            } else {
                // On a non-success code the message shown is taken from the outer wrapper, not
                // from the parsed inner result.
                toast(commonDto.getMsg(), Toast.LENGTH_LONG);
            }
        } else if (tag.endsWith("getRecyclingBoxFaceInfo")) {
            CommonDto commonDto = (CommonDto) response;
            // A parse exception is only printed to the log, so nothing is printed and no message
            // is shown to the user.
            try {
                RecyclingBoxDto recyclingBoxDto = JSON.parseObject(commonDto.getData(), RecyclingBoxDto.class);
                if (recyclingBoxDto != null) {
                    // printSign is reset to 1 so that each slip request starts a fresh two-copy
                    // cycle, even if an earlier cycle stopped partway.
                    printSign = 1;
                    printBoxLabel(recyclingBoxDto);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFailureCallBack(String message, String method) {
        super.onFailureCallBack(message, method);
    }

    @Override
    public void onError(NetworkError error, String message, String method) {
        super.onError(error, message, method);
    }

    /**
     * 提交回收箱
     */
    private void submitRecycleBoxes(RecyclingBoxDto recyclingBoxDto) {
        SafeHttpRequestBean safeHttpRequestBean = new SafeHttpRequestBean();
        HashMap<String, String> params = new HashMap<String, String>();
        // The request names the remote service, an alias, the method, and the DTO serialized with
        // Gson as a single "param" string.
        params.put("service", "com.jd.tms.boss.ws.BossReceiveWS");
        params.put("alias", DeliveryFleetConstants.getDeliveryOrderAlias());
        params.put("method", "doDriverRecycleBoxList");
        params.put("param", new Gson().toJson(recyclingBoxDto));
        safeHttpRequestBean.setCallBack(this);
        // This tag is the one the doDriverRecycleBoxList branch in onSuccessCallBack checks for.
        safeHttpRequestBean.setTag("doDriverRecycleBoxList");
        safeHttpRequestBean.setBodyMap(params);
        BaseManagment.perHttpRequest(safeHttpRequestBean, this);
    }

    /**
     * 打印（共打印两次）
     */
    private void printBoxLabel(final RecyclingBoxDto dto) {
        // If the printer check fails, nothing is printed and no message comes from this method.
        if (PrintHelper.checkPrinter(this)) {
            // The label printer receives a one-item list holding the slip DTO.
            List list = new ArrayList<>();
            list.add(dto);
            PrintHelper.print(this, new RecyclingBoxPrintLabel(), list, new SimplePrintCallback() {
                @Override
                public void onPrintSuccess() {
                    // After the first copy succeeds, printSign becomes 2 and the same DTO is
                    // printed again; the second success only shows a toast. A failure on either
                    // pass ends the chain with the failure reason.
                    if (printSign == 1) {
                        printSign = 2;
                        printBoxLabel(dto);
                    } else if (printSign == 2) {
                        toast("打印成功", Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onPrintFailure(String reason, int errorCode) {
                    toast("打印失败 - " + reason, Toast.LENGTH_SHORT);
                }
            });
        }
    }
}
