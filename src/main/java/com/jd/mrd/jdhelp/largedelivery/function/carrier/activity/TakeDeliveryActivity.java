/*
 * Records packages received by the carrier. Each scanned or typed package number is sent as a
 * packageReceive request, and the reply code decides what happens next. Code 0 appends the
 * returned info to receivedList and updates the count label; code 10 opens a confirmation dialog,
 * and code 11 shows the server's message. Confirming the dialog sends confirmPackageReceive, and
 * only a success reply appends the info saved for that dialog. The request callbacks and the
 * dialog listeners share currentInfo and confirmInfo, so the dialog copies the info it was opened
 * for before a later reply can replace it.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.dialog.MRDDialog;
import com.jd.mrd.jdhelp.base.dialog.MRDDialogFactory;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.adapter.TakeDeliveryAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.PackageReceiveInfo;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.PackageReceiveResponse;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.request.LargedeLiveryCarrierRequestControl;
import com.jd.mrd.jdhelp.largedelivery.function.softphone.bean.ResultBean;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

/**
 * [包裹收货/接货]
 */
public class TakeDeliveryActivity extends LDBaseActivity {

    private View scanView;
    private EditText searchEdit;
    private TextView countView;
    private RecyclerView recyclerView;

    private TakeDeliveryAdapter adapter;
    /**
     * Backs the adapter and grows by one entry for each accepted package; its size is the number
     * the count label shows.
     */
    private List<PackageReceiveInfo> receivedList = new ArrayList<>();
    /**
     * Holds the last packageReceive result; a newer response overwrites it.
     */
    private PackageReceiveInfo currentInfo;

    /**
     * The package whose confirmation was last requested, appended when that confirmation succeeds.
     */
    private PackageReceiveInfo confirmInfo;

    /**
     * Built once in initView and reused; showConfirmDialog sets new button listeners each time it
     * opens.
     */
    private MRDDialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_takedelivery_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBarTitel("包裹收货");
        setBackBtn();

        scanView = findViewById(R.id.tv_scan);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        searchEdit.setHint("请扫描或手动输入包裹号");

        countView = (TextView) findViewById(R.id.tv_goods_count);
        showReceivedCount("0");

        recyclerView = (RecyclerView) findViewById(R.id.list_takedelivery);
        adapter = new TakeDeliveryAdapter(this, receivedList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        confirmDialog = MRDDialogFactory.getInstance().createDialog(TakeDeliveryActivity.this, "运单当前预分拣站点与当前操作网点不一致，是否确认收货？", "确认", "取消");
        // Because the dialog is cancelable, back or an outside tap closes it the same way Cancel
        // does, and the package is not added to the list.
        confirmDialog.setCancelable(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void setListener() {
        scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TakeDeliveryActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 1001);
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (null != event && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && KeyEvent.ACTION_DOWN == event.getAction())) {

                    CommonUtil.hideSoftInput(v, TakeDeliveryActivity.this);
                    String searchText = searchEdit.getText().toString().trim();
                    searchEdit.selectAll();
                    // The typed number is sent whole, without the hyphen split that scan results
                    // get, and a blank field sends nothing.
                    if (!TextUtils.isEmpty(searchText)) {
                        receivePackage(searchText);
                    }
                }

                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            String result = data.getStringExtra("result");
            if (!TextUtils.isEmpty(result)) {
                String[] arr = result.split("-");
                // A scanned "P200-1-2" is sent as "P200".
                String code = arr[0];
                receivePackage(code);
            }
        }
    }

    @Override
    public <T> void onSuccessCallBack(T object, String method) {
        super.onSuccessCallBack(object, method);
        if (method.endsWith("packageReceive")) {
            PackageReceiveResponse detailResponse = (PackageReceiveResponse) object;
            if (detailResponse != null) {
                currentInfo = detailResponse.data;
                if (currentInfo != null) {
                    // Any code other than 0, 10 or 11 gets no feedback, while a null data field
                    // shows a generic server error toast.
                    if (currentInfo.code == 0) {
                        receivedList.add(currentInfo);
                        adapter.notifyDataSetChanged();
                        showReceivedCount(receivedList.size() + "");
                    } else if (currentInfo.code == 10) {
                        // The dialog text ties code 10 to the waybill's pre-sorted site differing
                        // from the current site; nothing is added until the user confirms.
                        showConfirmDialog(currentInfo.packageNo);
                    } else if (currentInfo.code == 11) {
                        if (!TextUtils.isEmpty(currentInfo.message)) {
                            toast(currentInfo.message, 0);
                        }
                    }
                } else {
                    toast("服务器返回异常", 0);
                }
            }
        } else if (method.endsWith("confirmPackageReceive")) {
            // The confirmation reply carries only a result, so on success the package added to the
            // list comes from confirmInfo.
            ResultBean bean = (ResultBean) object;
            if (bean.getCode() == 0) { //success
                receivedList.add(confirmInfo);
                adapter.notifyDataSetChanged();
                showReceivedCount(receivedList.size() + "");
            } else { //fail
                if (!TextUtils.isEmpty(bean.message)) {
                    toast(bean.message, 0);
                }
            }
        }
    }

    @Override
    public void onFailureCallBack(String method, String msg) {
        super.onFailureCallBack(method, msg);
    }

    @Override
    public void onError(NetworkError error, String tag, String method) {
        super.onError(error, tag, method);
    }

    private void showReceivedCount(String count) {
        String text = "已收货包裹数 " + count + " 件";
        SpannableString span = new SpannableString(text);
        // The prefix "已收货包裹数 " is 7 characters long, so the span from 7 to 7 plus the count's
        // length colors just the count; e.g. "12" colors indices 7 to 9.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 7, count.length() + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countView.setText(span);
    }

    private void showConfirmDialog(final String packageNo) {
        // Copied now, so a later packageReceive reply that overwrites currentInfo cannot change
        // which package is added on confirm.
        final PackageReceiveInfo info = currentInfo;
        confirmDialog.show();
        confirmDialog.setPosButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // confirmInfo is set only when the user confirms, right before the request is
                // sent, so Cancel leaves the last confirmed entry untouched.
                confirmInfo = info;
                confirmReceive(packageNo);
                confirmDialog.dismiss();
            }
        });

        confirmDialog.setNegButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
    }

    private void receivePackage(String packageNo) {
        LargedeLiveryCarrierRequestControl.requestPackageReceive(TakeDeliveryActivity.this, packageNo, this);
    }

    private void confirmReceive(String packageNo) {
        LargedeLiveryCarrierRequestControl.requestConfirmPackageReceive(TakeDeliveryActivity.this, packageNo, this);
    }

}
