/*
 * Screen that reschedules the installation of one goods item, given in the intent as an
 * InstallGoodsModel. The date comes from a DatePickerDialog. The time period and the reason come
 * from SelectReasonActivity, with type and request code 6 and 5. submit checks the choices and
 * asks for confirmation, then submitChange uploads a PosChangedOrderDto. On the "ASSEMB_CHANGE"
 * success callback the local order detail, and the order when isOrderDone is true, are marked done
 * before going back to InstallOrderListActivity. The text views, calendar, timePeriod and
 * changeReason hold the selection state between these steps.
 */
package com.jd.mrd.jdhelp.largedelivery.function.install.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.InstallGoodsModel;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.PosChangedItemDto;
import com.jd.mrd.jdhelp.largedelivery.function.install.bean.PosChangedOrderDto;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.activity.SelectReasonActivity;
import com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.bean.SelectReasonBean;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_OrderDetail;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.PS_Orders;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrderDetailDBHelper;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.utils.OrdersDBHelper;
import com.jd.mrd.jdhelp.largedelivery.utils.DialogUtil;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.network_common.xutils.db.sqlite.Selector;
import com.jd.mrd.network_common.xutils.db.sqlite.WhereBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ChangeReservationActivity extends LDBaseActivity{
    private LinearLayout dateLayout,timeLayout,reasonLayout;
    private TextView dateText,timeText,reasonText;
    private Button cancelButton,confirmButton;
    private ImageView dateIcon,timeIcon,reasonIcon;
    /**
     * List positions passed back to SelectReasonActivity so it can preselect the last choice; set
     * to -1 when the result carries no position.
     */
    private int timePosition,reasonPosition;
    private InstallGoodsModel goodsModel;
    private SelectReasonBean timePeriod;
    private SelectReasonBean changeReason;
    /**
     * Holds the chosen date; it is created lazily by the picker or by isPeriodPassed and shared by
     * both.
     */
    private Calendar calendar;

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_change_reservation;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitel("改约");
        dateLayout=(LinearLayout)findViewById(R.id.change_date_layout);
        timeLayout=(LinearLayout)findViewById(R.id.change_time_layout);
        reasonLayout=(LinearLayout)findViewById(R.id.change_reason_layout);
        dateText=(TextView)findViewById(R.id.change_date_tv);
        timeText=(TextView)findViewById(R.id.change_time_tv);
        reasonText=(TextView)findViewById(R.id.change_reason_tv);
        cancelButton=(Button)findViewById(R.id.change_cancel_btn);
        confirmButton=(Button)findViewById(R.id.change_confirm_btn);
        dateIcon=(ImageView)findViewById(R.id.date_iv);
        timeIcon=(ImageView)findViewById(R.id.time_iv);
        reasonIcon=(ImageView)findViewById(R.id.reason_iv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without the model there is nothing to reschedule, so the screen closes; every later step
        // reads goodsModel.
        goodsModel=getIntent().getParcelableExtra("InstallGoodsModel");
        if(goodsModel==null){
            finish();
            return;
        }

    }

    @Override
    public void setListener() {
        super.setListener();
        dateLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        reasonLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(dateLayout==v){
            showDatePicker();
        }else if(timeLayout==v){
            chooseTimePeriod();
        }else if(reasonLayout==v){
            chooseReason();
        }else if(cancelButton==v){
            finish();
        }else if(confirmButton==v){
            submit();
        }
    }

    /**
     * The text "请选择" marks an unchosen field. The checks run in order date, time, reason, then
     * time past. The time text changes only when timePeriod is set, so timePeriod is set before
     * isPeriodPassed reads it.
     */
    public void submit(){
        if("请选择".equals(dateText.getText().toString())){
            toast("请选择改约日期！",Toast.LENGTH_LONG);
        }else if("请选择".equals(timeText.getText().toString())){
            toast("请选择改约时间！",Toast.LENGTH_LONG);
        }else if("请选择".equals(reasonText.getText().toString())){
            toast("请选择改约原因！",Toast.LENGTH_LONG);
        }else if(isPeriodPassed()){
            toast("改约时间不能早于当前时间",Toast.LENGTH_LONG);
        }else{
            // The upload starts only from the positive button; the null negative listener just
            // closes the dialog.
            new DialogUtil(this).showConfirmDialog("确定要提交吗?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    submitChange();
                }
            }, null);
        }
    }

    private void chooseTimePeriod() {
        Intent intent=new Intent(this,SelectReasonActivity.class);
        // Type 6 asks for the time-period list; the request code 6 routes the answer to the
        // matching case in onActivityResult.
        intent.putExtra("type",6);
        intent.putExtra("position", timePosition);
        startActivityForResult(intent,6);
    }
    private void chooseReason() {
        Intent intent=new Intent(this,SelectReasonActivity.class);
        // Type 5 asks for the reason list; the request code 5 routes the answer to the matching
        // case in onActivityResult.
        intent.putExtra("type",5);
        intent.putExtra("position",reasonPosition);
        startActivityForResult(intent,5);
    }

    private void showDatePicker(){
        // The first open starts at today; later opens start at the last chosen date, because the
        // same calendar is reused.
        if(calendar==null){
            calendar=Calendar.getInstance();
        }
        int year=calendar.get(Calendar.YEAR);
        int month=calendar.get(Calendar.MONTH);
        int day=calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog=new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Only the year, month and day change; hour, minute and second stay at whatever
                // they were when calendar was created. monthOfYear is zero-based, like Calendar's.
                calendar.set(year,monthOfYear,dayOfMonth);
                SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
                String _date=format.format(calendar.getTime());
                dateText.setText(_date);
                dateIcon.setVisibility(View.INVISIBLE);
            }
        },year,month,day);
        datePickerDialog.show();
    }

    @Override
    public <T> void onSuccessCallBack(T result, String requestMethod) {
        super.onSuccessCallBack(result, requestMethod);
        // Only the install-change upload is handled here; other request methods fall through to
        // the base class.
        if(requestMethod.endsWith("ASSEMB_CHANGE")){
            // When isOrderDone is true, the whole order row is also marked done after the detail.
            boolean affectAll=goodsModel.isOrderDone();
            // The detail row is found by order id, product id and quantity id together.
            PS_OrderDetail orderDetail=OrderDetailDBHelper.getInstance().findOrderDetail(Selector.from(PS_OrderDetail.class)
                    .where(WhereBuilder.b("orderId", "=", goodsModel.getOrderId())
                            .and("productId", "=", goodsModel.getGoodsId()).and("quantityId", "=", goodsModel.getQuantityId())));
            // The detail keeps the new date and period text as its install content, with
            // installDone 1 and typeInstall 2.
            orderDetail.setContentInstall("改约时间："+dateText.getText().toString()+" "+timeText.getText().toString());
            orderDetail.setInstallDone(1);
            orderDetail.setTypeInstall(2);
            OrderDetailDBHelper.getInstance().updateEntity(orderDetail);
            if(affectAll){
                PS_Orders orders=OrdersDBHelper.getInstance().findFirstOrder(Selector.from(PS_Orders.class).where(WhereBuilder.b("orderId","=",goodsModel.getOrderId())));
                orders.setInstallDone(1);
                OrdersDBHelper.getInstance().updateOrder(orders);
            }
            Intent intent=new Intent(this,InstallOrderListActivity.class);
            // CLEAR_TOP returns to an existing list screen and drops the screens above it rather
            // than stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onFailureCallBack(String e, String requestMethod) {
        super.onFailureCallBack(e, requestMethod);
        // Every failed request shows the same toast; nothing is retried automatically.
        toast("改约失败！请重试..",Toast.LENGTH_LONG);
    }

    private void submitChange(){
        PosChangedItemDto posItem=new PosChangedItemDto();
        posItem.setProductSku(goodsModel.getGoodsId());
        posItem.setProductName(goodsModel.getGoodsName());
        // changeReason and timePeriod come from onActivityResult; submit lets this run only after
        // both texts have changed.
        posItem.setChangedReasonId(changeReason.getReasonCode());
        posItem.setChangedReasonName(changeReason.getReasonContent());
        posItem.setReservationDate(dateText.getText().toString());
        posItem.setReservationPeriodId(timePeriod.getReasonCode());
        posItem.setReservationPeriodName(timePeriod.getReasonContent());
        posItem.setRemark("");

        PosChangedOrderDto orderDto=new PosChangedOrderDto();
        orderDto.setOrderId(goodsModel.getOrderId());
        orderDto.setPosChangedItemDto(posItem);
        LargedeLiverySentRequestControl.uploadInstallChanged(orderDto, this,this);
    }

    /**
     * Builds the end of the chosen period on the chosen date and reports whether it is already
     * before now.
     */
    public boolean isPeriodPassed(){
        if(calendar==null){
            calendar=Calendar.getInstance();
        }
        Calendar tmpCalendar= (Calendar) calendar.clone();
        // The period code sets the end hour: "0" gives 14, "1" gives 18, "3" gives 21 and any
        // other code gives 23:59. For example, code "1" on today's date, checked at 19:00, gives
        // 18:xx, which is earlier than now, so it counts as passed. For the first three codes the
        // minutes keep the calendar's stored value.
        if("0".equals(timePeriod.getReasonCode())){
            tmpCalendar.set(Calendar.HOUR_OF_DAY,14);
        }else if("1".equals(timePeriod.getReasonCode())){
            tmpCalendar.set(Calendar.HOUR_OF_DAY,18);
        }else if("3".equals(timePeriod.getReasonCode())){
            tmpCalendar.set(Calendar.HOUR_OF_DAY,21);
        }else{
            tmpCalendar.set(Calendar.HOUR_OF_DAY,23);
            tmpCalendar.set(Calendar.MINUTE,59);
        }
        return (tmpCalendar.getTimeInMillis()<Calendar.getInstance().getTimeInMillis());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and keeps the previous choice.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 5:
                    changeReason=new SelectReasonBean();
                    changeReason.setReasonCode(data.getStringExtra("code"));
                    changeReason.setReasonContent(data.getStringExtra("reason"));
                    // The position is kept so the next pick preselects it; -1 when absent.
                    reasonPosition=data.getIntExtra("position",-1);
                    reasonText.setText(data.getStringExtra("reason"));
                    reasonIcon.setVisibility(View.INVISIBLE);
                    break;
                case 6:
                    timePeriod=new SelectReasonBean();
                    timePeriod.setReasonCode(data.getStringExtra("code"));
                    timePeriod.setReasonContent(data.getStringExtra("reason"));
                    timePosition=data.getIntExtra("position",-1);
                    timeText.setText(data.getStringExtra("reason"));
                    timeIcon.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
