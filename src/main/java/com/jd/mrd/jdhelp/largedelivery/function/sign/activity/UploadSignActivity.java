/*
 * Lists signature records for one chosen day and one state filter, and starts an upload of pending
 * signatures. initData relies on the views that initView finds, so initView must run first.
 * Picking a date or a state (through SelectReasonActivity, request code 16) updates the matching
 * fields and calls loadSignOrders. That method fills orderInfos from SignAPI and psSignOrders from
 * SignOrderDBHelper, and refreshSignList merges both into signListBeans, the list the adapter
 * shares. uploadSignature runs SignTask on a new thread behind a progress dialog, and the three
 * callbacks close that dialog; only a success reloads the list.
 */
package com.jd.mrd.jdhelp.largedelivery.function.sign.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;
import cn.com.belnovio.pki.api.android.ext.util.PropertyFilter;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.SelectReasonActivity;
import com.jd.mrd.jdhelp.largedelivery.function.sign.adapter.SignListAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.sign.bean.PS_SignOrders;
import com.jd.mrd.jdhelp.largedelivery.function.sign.bean.SignListBean;
import com.jd.mrd.jdhelp.largedelivery.function.sign.util.SignAPI;
import com.jd.mrd.jdhelp.largedelivery.function.sign.util.SignOrderDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.sign.util.SignTask;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class UploadSignActivity extends LDBaseActivity {

    private LinearLayout dateLayout;
    private TextView choiceDateTv;
    private ImageView dateIv;
    private LinearLayout choiceStateLayout;
    private TextView choiceStateTv;
    private ImageView stateIv;
    private ListView signList;
    private Button uploadBt;


    private int year;
    private int month;
    private int dayOfMonth;

    /**
     * Index of the state chosen in SelectReasonActivity: 0 loads API records plus local rows with
     * state "0", and any other value loads only local rows with state "1".
     */
    private int position = 0;

    /**
     * Records from SignAPI for the chosen day; left null unless position is 0.
     */
    private List<OrderInfo> orderInfos = null;
    private List<PS_SignOrders> psSignOrders = null;

    /**
     * Shared with signListAdapter by reference, so refreshSignList clears and refills it in place
     * and the field is never reassigned.
     */
    private ArrayList<SignListBean> signListBeans = new ArrayList<>();
    private SignListAdapter signListAdapter;
    private String reason;
    private SignTask signTask;

    private ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_upload_sign_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setBarTitel("电子签名上传");
        signListAdapter = new SignListAdapter(signListBeans,this);
        signList.setAdapter(signListAdapter);
        // The date has to be set before loading, because loadSignOrders filters by
        // getSelectedDate.
        initDateToToday();
        loadSignOrders();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        dateLayout = (LinearLayout) findViewById(R.id.date_layout);
        choiceDateTv = (TextView) findViewById(R.id.choice_date_tv);
        dateIv = (ImageView) findViewById(R.id.date_iv);
        choiceStateLayout = (LinearLayout) findViewById(R.id.choice_state_layout);
        choiceStateTv = (TextView) findViewById(R.id.choice_state_tv);
        stateIv = (ImageView) findViewById(R.id.state_iv);
        signList = (ListView) findViewById(R.id.sign_list);
        uploadBt = (Button) findViewById(R.id.upload_bt);

    }

    private void initDateToToday() {
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Zero-based, as Calendar returns it; getSelectedDate adds 1 for display.
        month = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        choiceDateTv.setText(getSelectedDate());
    }

    @Override
    public void setListener() {
        super.setListener();
        dateLayout.setOnClickListener(this);
        choiceStateLayout.setOnClickListener(this);
        uploadBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(R.id.date_layout == v.getId()){
            // The picker opens on the date already selected, not on today.
            new DatePickerDialog(this, dateSetListener, year, month, dayOfMonth).show();
        }else if(R.id.choice_state_layout == v.getId()){
            openReasonSelect();
        }else if(R.id.upload_bt == v.getId()){
            uploadSignature();
        }
    }

    private void openReasonSelect() {
        Intent intent = new Intent(this,SelectReasonActivity.class);
        // Type 16 and request code 16 must match the check in onActivityResult.
        intent.putExtra("type",16);
        intent.putExtra("position",position);
        startActivityForResult(intent,16);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode == RESULT_OK){
            if(requestCode == 16){
                int pos = intent.getIntExtra("position",0);
                // Choosing the state that is already active returns early, so the list is not
                // reloaded again.
                if(pos == position){
                    return;
                }
                position = pos;
                reason = intent.getStringExtra("reason");
                choiceStateTv.setText(reason);
                // the upload button is hidden for state 1
                if(position == 1){
                    uploadBt.setVisibility(View.INVISIBLE);
                }else{
                    uploadBt.setVisibility(View.VISIBLE);
                }
                // The list is reloaded only once position and the button visibility have been
                // updated.
                loadSignOrders();
            }
        }
    }




    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // If the date has not changed, the method returns early and skips a reload.
            if(UploadSignActivity.this.year == year && UploadSignActivity.this.month == monthOfYear && UploadSignActivity.this.dayOfMonth == dayOfMonth){
                return;
            }
            UploadSignActivity.this.year = year;
            UploadSignActivity.this.month = monthOfYear;
            UploadSignActivity.this.dayOfMonth = dayOfMonth;
            choiceDateTv.setText(getSelectedDate());
            loadSignOrders();
        }
    };

    /**
     * Formats the date as year-MM-dd with zero padding; for example, month 8 and day 3 give
     * "-09-03" after the year, because month is zero-based.
     */
    private String getSelectedDate(){
        return new StringBuilder().append(year).append("-")
                .append((month + 1) < 10 ? "0" + (month + 1)
                        : (month + 1)).append("-")
                .append((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth).toString();
    }


    private void loadSignOrders() {
        // Cleared first so that a non-zero position shows no API records left over from an earlier
        // load.
        orderInfos = null;
        String state = "1";
        if(position == 0){
            loadApiSignOrders();
            state = "0";
        }
        // substring(0,10) takes the whole string only when the year has four digits, giving ten
        // characters; a shorter result would throw.
        psSignOrders = SignOrderDBHelper.getInstance().findOrdersByStateAndTime(state,getSelectedDate().substring(0,10));
        refreshSignList();
    }



    private void loadApiSignOrders() {
        List<PropertyFilter> propertyFilters = new ArrayList<PropertyFilter>();
        // Midnight of the chosen day, passed below as both the lower and the upper bound on
        // signInTime.
        GregorianCalendar gc = new GregorianCalendar(year,month,dayOfMonth);
        PropertyFilter propertyFilter1 = new PropertyFilter("signInTime",null, gc.getTime(),gc.getTime());
        propertyFilters.add(propertyFilter1);
        orderInfos = SignAPI.getInstance().queryOrderFiles(false,propertyFilters);
    }


    /**
     * API records come first, then database rows, with no check for duplicates between the two.
     */
    private void refreshSignList() {
        signListBeans.clear();
        if(orderInfos != null && !orderInfos.isEmpty()){
            for (OrderInfo info: orderInfos){
                SignListBean signListBean = new SignListBean();
                signListBean.setOrderId(info.getOrderId());
                signListBean.setRecievePerson(info.getRecievePerson());
                signListBean.setSignInTime(info.getSignInTime());
                signListBeans.add(signListBean);
            }
        }
        if(psSignOrders != null && !psSignOrders.isEmpty()){
            for (PS_SignOrders info: psSignOrders) {
                SignListBean signListBean = new SignListBean();
                signListBean.setOrderId(info.getOrderId());
                signListBean.setRecievePerson(info.getRecievePerson());
                signListBean.setSignInTime(info.getSignInTime());
                signListBeans.add(signListBean);
            }
        }
        signListAdapter.notifyDataSetChanged();
    }

    public void uploadSignature(){
        // Created once and reused, so each tap starts a new Thread that runs the same SignTask
        // instance.
        if(signTask == null){
            signTask = new SignTask(UploadSignActivity.this,true,this);
        }
        // A new dialog is made on every tap, and the field keeps only the latest one, which the
        // callbacks dismiss.
        progressDialog = new ProgressDialog(UploadSignActivity.this);
        progressDialog.setTitle("提示");
        // The user can close the dialog while the task keeps running.
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在上传电子签名,请耐心等待......");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        new Thread(signTask).start();
    }

    @Override
    public <T> void onSuccessCallBack(T data, String rpId) {
        super.onSuccessCallBack(data, rpId);
        // Reloads so that the records just uploaded appear under the state they now have.
        loadSignOrders();
        progressDialog.dismiss();
        if(!TextUtils.isEmpty(rpId)){
            // rpId is shown directly as the toast text.
            toast(rpId,Toast.LENGTH_SHORT);
        }

    }

    @Override
    public void onError(NetworkError error, String page, String data) {
        super.onError(error, page, data);
        progressDialog.dismiss();
        // Shows a fixed message; the error details go only to the base class.
        toast("上传错误,请稍后再试",Toast.LENGTH_SHORT);
    }

    @Override
    public void onFailureCallBack(String code, String message) {
        super.onFailureCallBack(code, message);
        progressDialog.dismiss();
        if(!TextUtils.isEmpty(code)){
            // The code is what gets shown, not the message.
            toast(code,Toast.LENGTH_SHORT);
        }
    }
}
