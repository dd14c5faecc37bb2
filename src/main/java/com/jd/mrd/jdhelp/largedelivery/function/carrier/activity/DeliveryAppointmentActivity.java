/*
 * Shows the carrier's list of parcels awaiting a delivery appointment. From each row the user can
 * call the customer or set an appointment date, and the list can be filtered by waybill code.
 * initData sends the appointment query, and a successful response fills allDetails and copies it
 * into displayDetails, which is the list the adapter draws. Typed searches and scan results narrow
 * displayDetails to entries whose waybill code contains the text before the first hyphen.
 * Confirming the appointment dialog uploads the chosen date and result type, and a successful
 * upload reloads the whole list; responses are told apart by the suffix of the request method
 * name.
 */
package com.jd.mrd.jdhelp.largedelivery.function.carrier.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.adapter.DeliveryAppointmentAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.dialog.AppointmentDialog;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.dialog.ChoiceDialog;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.dialog.ChoiceEntity;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.dialog.JDDialogInferface;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.AppointmentDeliveryInfoParam;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.AppointmentDetail;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.AppointmentDetailResponse;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.entity.WeekDay;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.request.LargedeLiveryCarrierRequestControl;
import com.jd.mrd.jdhelp.largedelivery.function.carrier.viewholder.IAppointmentListener;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

/**
 * 包裹预约列表
 */
public class DeliveryAppointmentActivity extends LDBaseActivity {

    private View scanView;
    private EditText searchEdit;
    private RecyclerView recyclerView;

    /**
     * Full list from the last non-empty query response; it stays null until one arrives, and
     * search and scan filtering do nothing while it is null or empty.
     */
    private List<AppointmentDetail> allDetails;
    /**
     * Handed to the adapter at construction, so it is only cleared and refilled in place, never
     * reassigned, and each change is followed by notifyDataSetChanged so the list redraws.
     */
    private List<AppointmentDetail> displayDetails = new ArrayList<>();
    private DeliveryAppointmentAdapter adapter;

    private ChoiceDialog choiceDialog;
    private AppointmentDialog appointmentDialog;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_deliveryappointment_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBarTitel("预约配送");
        setBackBtn();

        scanView = findViewById(R.id.tv_scan);
        searchEdit = (EditText) findViewById(R.id.search_edit);
        recyclerView = (RecyclerView) findViewById(R.id.list_takedelivery);

        adapter = new DeliveryAppointmentAdapter(DeliveryAppointmentActivity.this, displayDetails, new IAppointmentListener() {
            @Override
            public void onCallClick(AppointmentDetail detail) {
                // There are three cases: several numbers open a chooser, exactly one is dialed
                // directly, and a null or empty list only shows a toast.
                if (detail != null && detail.customerTelList != null && !detail.customerTelList.isEmpty()) {
                    if (detail.customerTelList.size() > 1) {
                        // Each number is wrapped in a ChoiceEntity so the chooser can list it, and
                        // the selected entity's text is passed back to dialPhone.
                        List<ChoiceEntity> list = new ArrayList<>();
                        for (String s : detail.customerTelList) {
                            ChoiceEntity entity = new ChoiceEntity();
                            entity.text = s;
                            list.add(entity);
                        }

                        choiceDialog = new ChoiceDialog.Builder(DeliveryAppointmentActivity.this)
                                .setChoices(list)
                                .setSingleListener(new JDDialogInferface.ISingleBtnListener<ChoiceEntity>() {
                                    @Override
                                    public void onItemSelected(Dialog dialog, ChoiceEntity file) {
                                        dialPhone(file.text);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        choiceDialog.show();
                    } else {
                        dialPhone(detail.customerTelList.get(0));
                    }
                } else {
                    toast("用户电话为空！", 0);
                }
            }

            @Override
            public void onAppointmentClick(final AppointmentDetail detail) {
                // The dialog is seeded with the row's currentTimeMillis and
                // changeAppointmentTimeFlag; on confirm, the picked WeekDay and result type are
                // uploaded for this same detail, which the listener captures as final.
                appointmentDialog = new AppointmentDialog.Builder(DeliveryAppointmentActivity.this)
                        .setTime(detail.currentTimeMillis)
                        .setType(detail.changeAppointmentTimeFlag)
                        .setListener(new JDDialogInferface.IAppointmentListener() {
                            @Override
                            public void onConfirm(Dialog dialog, WeekDay weekDay, int type) {
                                uploadAppointment(detail, weekDay, type);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                appointmentDialog.show();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadAppointments();
    }

    @Override
    public void setListener() {
        scanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeliveryAppointmentActivity.this, CaptureActivity.class);
                // Request code 1001 must match the check in onActivityResult, which reads the
                // scanned text from the "result" extra.
                startActivityForResult(intent, 1001);
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to Next, Done, or a hardware Enter key-down; returning false lets the
                // editor still run its default action.
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (null != event && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && KeyEvent.ACTION_DOWN == event.getAction())) {

                    CommonUtil.hideSoftInput(v, DeliveryAppointmentActivity.this);
                    String searchText = searchEdit.getText().toString().trim();
                    // Only the part before the first hyphen is used as the code, e.g. "WB100-1-3"
                    // searches for "WB100".
                    String[] arr = searchText.split("-");
                    String code = arr[0];
                    // Selecting all the text lets the next scan or typed entry replace the old
                    // query in one step.
                    searchEdit.selectAll();
                    if (allDetails == null || allDetails.isEmpty()) {
                        return false;
                    }

                    // A non-empty code keeps entries whose waybillCode contains it as a substring,
                    // so "100" matches both "WB100" and "WB1001"; an empty query restores the full
                    // list.
                    if (!TextUtils.isEmpty(code)) {
                        displayDetails.clear();
                        for (AppointmentDetail bean : allDetails) {
                            if (bean.waybillCode.contains(code)) {
                                displayDetails.add(bean);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        displayDetails.clear();
                        displayDetails.addAll(allDetails);
                        adapter.notifyDataSetChanged();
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
                String code = arr[0];
                // Unlike the typed search, an empty scanned code leaves the current list as it is
                // rather than restoring every entry.
                if (!TextUtils.isEmpty(code)) {
                    if (allDetails == null || allDetails.isEmpty()) {
                        return;
                    }

                    displayDetails.clear();
                    for (AppointmentDetail bean : allDetails) {
                        if (bean.waybillCode.contains(code)) {
                            displayDetails.add(bean);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public <T> void onSuccessCallBack(T object, String method) {
        super.onSuccessCallBack(object, method);
        // An empty or null query response returns early, so the list shown before stays on screen.
        if (method.endsWith("appointmentQuery")) {
            AppointmentDetailResponse detailResponse = (AppointmentDetailResponse) object;
            if (detailResponse == null || detailResponse.data == null || detailResponse.data.isEmpty()) {
                return;
            }

            allDetails = detailResponse.data;
            if (allDetails != null && !allDetails.isEmpty()) {
                displayDetails.clear();
                displayDetails.addAll(allDetails);
                adapter.notifyDataSetChanged();
            }
        } else if (method.endsWith("uploadAppointmentDeliveryDate")) {
            // After a successful upload the whole list is queried again, so the rows reflect the
            // new appointment state.
            loadAppointments();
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

    private void dialPhone(String num) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + num));
        startActivity(dialIntent);
    }

    /**
     * 请求预约列表
     */
    private void loadAppointments() {
        LargedeLiveryCarrierRequestControl.requestAppointmentQuery(DeliveryAppointmentActivity.this, this);
    }

    /**
     * 上传预约日期
     */
    private void uploadAppointment(final AppointmentDetail detail, WeekDay weekDay, int type) {
        AppointmentDeliveryInfoParam params = new AppointmentDeliveryInfoParam();
        params.waybillCode = detail.waybillCode;
        params.customerName = detail.customerName;
        // The whole phone list is sent in its toString form, e.g. two numbers A and B become "[A,
        // B]".
        params.customerTel = detail.customerTelList.toString();
        params.customerAddress = detail.customerAddress;
        // With no WeekDay chosen, appointmentDeliveryDate keeps its default and only the result
        // type is reported.
        if (weekDay != null) {
            params.appointmentDeliveryDate = weekDay.time;
        }
        params.appointmentResult = type;
        LargedeLiveryCarrierRequestControl.uploadAppointmentDeliveryDate(DeliveryAppointmentActivity.this, params, this);
    }
}
