/*
 * Drives the waybill list of one pickup job by swapping one of four bottom panels into
 * operateContainer: the operate panel (stop, collect again, complete), the operate-select panel,
 * the print-select panel and the print panel. Each mode switch first rewrites the receiveState,
 * print and check flags on every row of mMReceiveTransbillList, then calls freshListView so the
 * rows redraw. Confirming a selection opens the terminate or re-collect screen for a result, and a
 * RESULT_OK return resets the list to the operate panel. Completing the job asks for confirmation
 * and then sends a request. A successful reply, or a job query that returns status 100, shows the
 * print-select panel.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.bbusinesshalllib.activity.OpenBillDetailActivity;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.common.device.SoftInputUtils;
import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.ReceiveJobOperateDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.request.B2BJobReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.NetRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.view.B2BHallTransBillDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.storage.activity.StorageOrderDetailActivity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.OrderUtil;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ViewUtil;
import com.tencent.stat.StatService;

import java.util.ArrayList;

public class B2BReceiveTransBillListActivity extends B2BTransBillListActivity {

    /**
     * Radio buttons in the operate-select panel. Becoming checked selects all rows or inverts the
     * selection and updates operateCountTv.
     */
    private RadioButton allOperateCheck;
    private RadioButton reverseOperateCheck;
    /**
     * A 90dp-tall layout anchored to the bottom, used for the operate, operate-select and print
     * panels. The print-select panel is added with the inherited lp instead.
     */
    protected FrameLayout.LayoutParams heighLP;
    /**
     * Request code passed to OpenBillDetailActivity when opening an operable detail screen for an
     * eclp bill.
     */
    private final int RECEIVE_SUCCESS = 0x200;
    /**
     * Request code for the terminate and re-collect screens. onActivityResult resets the view only
     * for this code with RESULT_OK.
     */
    private final int RESULT_OPERATE_CODE = 100;
    /**按钮视图**/
    private Button stopBtn;
    private Button againBtn;
    private Button completeBtn;
    private Button confirmOperateBtn;
    private Button cancleOperateBtn;

    private Button normalPrintBtn;
    private Button detailPrintBtn;

    private Button confirmPrintBtn;
    private Button canclePrintBtn;

    /**
     * All four panels share operateContainer. Every switch calls removeAllViews before addView, so
     * only one is attached at a time.
     */
    private View operateView;
    private View operateSelectView;
    private View printSelectView;
    private View printView;

    /**
     * Holds the most recently created completion dialog.
     */
    private CommitOperationDialog commitOperationDialog;
    private RadioGroup operateRadio;
    private TextView operateCountTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       // initView must run before setListener, because the listeners are attached to buttons that
       // initView looks up.
       super.onCreate(savedInstanceState);
       initView(savedInstanceState);
       setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
       super.initView(savedInstanceState);
       setBackBtn();
       setBarTitel("运单列表");
       // Converts the dp_90 dimension into pixels for the panel height.
       heighLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.dp_90));
       heighLP.gravity = Gravity.BOTTOM;

       LayoutInflater inflater = LayoutInflater.from(this);
       // Panels are inflated with no parent so they can be attached and detached from
       // operateContainer later.
       operateView = inflater.inflate(R.layout.fleet_include_b2b_receive_operate_re, null);
       stopBtn = (Button) operateView.findViewById(R.id.btn_receive_stop);
       againBtn = (Button) operateView.findViewById(R.id.btn_receive_again);
       completeBtn = (Button) operateView.findViewById(R.id.btn_receive_complete);

       operateSelectView = inflater.inflate(R.layout.fleet_include_b2b_receive_operate_select, null);
       operateRadio = (RadioGroup) operateSelectView.findViewById(R.id.radio_check_operate);
       allOperateCheck = (RadioButton) operateSelectView.findViewById(R.id.cb_check_operate_all);
       reverseOperateCheck = (RadioButton) operateSelectView.findViewById(R.id.cb_check_operate_reverse);
       cancleOperateBtn = (Button) operateSelectView.findViewById(R.id.btn_operate_cancle);
       confirmOperateBtn = (Button) operateSelectView.findViewById(R.id.btn_operate_confirm);
       operateCountTv = (TextView) operateSelectView.findViewById(R.id.tv_operate_count);

       printSelectView = inflater.inflate(R.layout.fleet_include_b2b_receive_print_select, null);
       normalPrintBtn = (Button) printSelectView.findViewById(R.id.btn_print_normal);
       detailPrintBtn = (Button) printSelectView.findViewById(R.id.btn_print_detail);

       printView = inflater.inflate(R.layout.fleet_include_b2b_receive_print, null);
       // These are inherited fields, filled here from this screen's print panel.
       printRadio = (RadioGroup) printView.findViewById(R.id.radio_check_print);
       allCheck = (RadioButton) printView.findViewById(R.id.cb_check_all);
       reverseCheck = (RadioButton) printView.findViewById(R.id.cb_check_reverse);
       checkCountTv = (TextView) printView.findViewById(R.id.tv_check_count);
       canclePrintBtn = (Button) printView.findViewById(R.id.btn_print_cancle);
       confirmPrintBtn = (Button) printView.findViewById(R.id.btn_print_confirm);

       // Only the operate panel is attached at start. For storage bills the stop button is hidden,
       // so stop mode cannot be entered.
       operateContainer.addView(operateView, heighLP);
       if(OrderUtil.isStorageBill(receiveJobDto)){
           stopBtn.setVisibility(View.GONE);
       }
    }

    private void resetOperateView(){
        // clearCheck fires onCheckedChanged with false, which the listeners ignore. This leaves
        // neither option checked, so the next tap on all or reverse fires again.
        operateRadio.clearCheck();
    }

    private void resetPrintView(){
        printRadio.clearCheck();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
       super.initData(savedInstanceState);
       // Queries the job after the base data load. The reply in onSuccessCallBack decides whether
       // the print-select panel replaces the operate panel.
       getReceiveJobByReceiveJobCode();
    }

    @Override
    public void setListener() {
       super.setListener();
       stopBtn.setOnClickListener(this);
       againBtn.setOnClickListener(this);
       completeBtn.setOnClickListener(this);
       cancleOperateBtn.setOnClickListener(this);
       confirmOperateBtn.setOnClickListener(this);
       normalPrintBtn.setOnClickListener(this);
       detailPrintBtn.setOnClickListener(this);
       canclePrintBtn.setOnClickListener(this);
       confirmPrintBtn.setOnClickListener(this);

       // Reacts only when the button becomes checked. resetAllList(true) returns how many rows are
       // now selected, and that number fills the count string.
       allOperateCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
             if (isChecked) {
                int count = resetAllList(true);
                operateCountTv.setText(getResources().getString(R.string.fleet_b2b_receive_check_count, count));
             }
          }
       });

       // reverseAllList inverts every row's selection and returns the new selected count.
       reverseOperateCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
             if (isChecked) {
                int count = reverseAllList();
                operateCountTv.setText(getResources().getString(R.string.fleet_b2b_receive_check_count, count));
             }
          }
       });
    }

    /**
     * 刷新选中的个数
     */
    @Override
    public IFreshOpreteListener getFreshCountListener(){
       // Writes counts into the operate-select panel. The null check covers a call made before
       // initView has found the view.
       return new IFreshOpreteListener(){
          @Override
          public void freshOpreteCount(int num){
             if(operateCountTv!=null)
                operateCountTv.setText(getResources().getString(R.string.fleet_b2b_receive_check_count, num));
          }
       };
    }

    @Override
    public void onClick(View v) {
       // The base class handles its own ids first, then the ids of this screen's panels are
       // dispatched here.
       super.onClick(v);
       int id = v.getId();
       if (id == R.id.btn_receive_stop) {
          stopReceive();
       } else if (id == R.id.btn_receive_again) {
          againReceive();
       } else if (id == R.id.btn_operate_cancle) {
          cancleOperateReceive();
       } else if (id == R.id.btn_operate_confirm) {
          confirmOperateReceive();
       } else if (id == R.id.btn_receive_complete) {
          completeReceive();
       } else if (id == R.id.btn_print_normal) {
          // With no rows, normal print does nothing and the print-select panel stays.
          if(mReceiveTransbillList.isEmpty()){
             return;
          }
          operateContainer.removeAllViews();
          // Entering print mode sets every row to print, unchecked and receiveState 0. Because the
          // state is 0, confirmOperateReceive would refuse these rows.
          operateContainer.addView(printView, heighLP);
          resetPrintView();
          for (ReceiveTransbillDto dto : mReceiveTransbillList) {
             dto.setPrint(true);
             dto.setCheck(false);
             dto.setReceiveState(0);
          }
          freshListView(mReceiveTransbillList);
       } else if (id == R.id.btn_print_detail) {
          toPrintDetail();
       } else if (id == R.id.btn_print_cancle) {
          operateContainer.removeAllViews();
          // Cancelling print returns to the print-select panel with the inherited lp, not to the
          // operate panel, and clears every row's flags.
          operateContainer.addView(printSelectView, lp);
          for (ReceiveTransbillDto dto : mReceiveTransbillList) {
             dto.setPrint(false);
             dto.setCheck(false);
             dto.setReceiveState(0);
          }
          freshListView(mReceiveTransbillList);
       } else if (id == R.id.btn_print_confirm) {
          toPrintNormal();
       }
    }

    @Override
    public void onEditTextChanged(CharSequence s) {
       // Empty search text hides the keyboard and shows the bottom bar again. Non-empty text hides
       // the bar. Checking only the first row's print flag is enough because every mode switch
       // sets the same flags on all rows.
       if (TextUtils.isEmpty(s.toString().trim())) {
          SoftInputUtils.hideSoftInput(this);
          ViewUtil.visible(operateContainer);
          if(mReceiveTransbillList!=null&&!mReceiveTransbillList.isEmpty()&&mReceiveTransbillList.get(0).isPrint()){
          ViewUtil.visible(printView);
          }else{
             ViewUtil.visible(operateContainer.getChildAt(0));
          }
       }else{
          ViewUtil.invisible(operateContainer);
       }
    }
    /**
     * 点击列表条目回调，跳转到详情页面
     *
     * @param dto
     */
    @Override
    public void onListItemClick(ReceiveTransbillDto dto) {
       // Carries the waybill code and job code for the hall detail screens.
       ReceiveOrderDto orderDto = new ReceiveOrderDto();
       orderDto.setWaybillCode(dto.getTransbillCode());
       orderDto.setReceiveJobCode(dto.getReceiveJobCode());
       // Routes by bill type: eclp, storage, then all others. In each branch, a row that is not
       // blocked (blockerStatus not 1) with receiveStatus 10 or 60 opens an operable screen; any
       // other row opens the read-only hall detail. For example, a storage row with status 60 and
       // blocker 0 opens StorageOrderDetailActivity, while the same row with blocker 1 opens
       // B2BHallTransBillDetailActivity.
       if(OrderUtil.isEclpBill(dto)) {
          if (dto.getBlockerStatus() != 1 && (dto.getReceiveStatus() == 10 || dto.getReceiveStatus() == 60)) {
             OpenBillDetailActivity.startActivityForResult(this, orderDto, NetRequestControl.class.getName(), B2BHallTransBillDetailActivity.class.getName(), false, RECEIVE_SUCCESS);
          } else {
             Intent intent = new Intent(this, B2BHallTransBillDetailActivity.class);
             intent.putExtra("intent_parcel_receive", orderDto);
             startActivity(intent);
          }
       }else if(OrderUtil.isStorageBill(dto)){
          if (dto.getBlockerStatus() != 1 && (dto.getReceiveStatus() == 10 || dto.getReceiveStatus() == 60)) {
             StorageOrderDetailActivity.start(this, dto, 1);
          } else {
             Intent intent = new Intent(this, B2BHallTransBillDetailActivity.class);
             intent.putExtra("intent_parcel_receive", orderDto);
             startActivity(intent);
          }
       } else{
          if (dto.getBlockerStatus() != 1 && (dto.getReceiveStatus() == 10 || dto.getReceiveStatus() == 60)) {
             Intent intent = new Intent(this, B2BTransBillDetailActivity.class);
             intent.putExtra("mReceiveTransbillDto", dto);
             intent.putExtra("receiveJobCode", receiveJobDto.getReceiveJobCode());
             startActivity(intent);
          }else{
             Intent intent = new Intent(this, B2BHallTransBillDetailActivity.class);
             intent.putExtra("intent_parcel_receive", orderDto);
             startActivity(intent);
          }
       }
    }

    @Override
    public void setDefaultView() {
       // After the base reset, returns to the operate panel with every row's flags cleared.
       super.setDefaultView();
       cancleOperateReceive();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
       // A cancelled operate screen leaves the selection mode as it was.
       if(requestCode == RESULT_OPERATE_CODE && resultCode == Activity.RESULT_OK){
          setDefaultView();
       }
    }

    /**
     * 根据接单批次查询接单任务
     */
    private void getReceiveJobByReceiveJobCode() {
       // Passes this activity as both context and callback. The reply arrives in onSuccessCallBack
       // under a method ending in getReceiveJobByReceiveJobCodeObj.
       B2BJobReceiveSendRequestControl.queryReceiveJob(this, receiveJobDto.getReceiveJobCode(), this);
    }

    /**
     * 停止接单
     */
    private void stopReceive() {
       operateContainer.removeAllViews();
       // Stop mode shows the operate-select panel and tags every row with receiveState 1.
       // confirmOperateReceive maps state 1 to the terminate screen.
       operateContainer.addView(operateSelectView, heighLP);
       resetOperateView();
       for (ReceiveTransbillDto dto : mReceiveTransbillList) {
          dto.setReceiveState(1);
          dto.setPrint(true);
          dto.setCheck(false);
       }
       freshListView(mReceiveTransbillList);
    }

    /**
     * 再次揽收
     */
    private void againReceive() {
       operateContainer.removeAllViews();
       // Collect-again mode uses the same panel with receiveState 2, which confirmOperateReceive
       // maps to the re-collect screen.
       operateContainer.addView(operateSelectView, heighLP);
       resetOperateView();
       for (ReceiveTransbillDto dto : mReceiveTransbillList) {
          dto.setReceiveState(2);
          dto.setPrint(true);
          dto.setCheck(false);
       }
       freshListView(mReceiveTransbillList);
    }

    /**
     * 取消选中
     */
    private void cancleOperateReceive() {
       // Restores the default operate panel, setting state 0 and clearing the print and check
       // flags on every row.
       operateContainer.removeAllViews();
       operateContainer.addView(operateView, heighLP);
       for (ReceiveTransbillDto dto : mReceiveTransbillList) {
          dto.setReceiveState(0);
          dto.setPrint(false);
          dto.setCheck(false);
       }
       freshListView(mReceiveTransbillList);
    }

    /**
     * 确认选中,跳转相应的页面
     */
    private void confirmOperateReceive() {
       // Gathers the checked rows and takes state from the last checked row. All rows share one
       // state because each mode sets it on every row. For example, after againReceive with two
       // rows checked, the list has 2 entries, state is 2, and B2BReCollectActivity opens.
       ArrayList<ReceiveTransbillDto> list = new ArrayList<>();
       int state = 0;
       for (ReceiveTransbillDto dto : mReceiveTransbillList) {
          if (dto.isCheck()) {
             list.add(dto);
             state = dto.getReceiveState();
          }
       }
       if (list.isEmpty()) {
          toast("请选择要操作的数据", Toast.LENGTH_SHORT);
          return;
       }
       // State 0 means the checked rows came from print mode or the default panel, so there is
       // nothing to operate on.
       if (state == 0) {
          toast("没有可操作的数据", Toast.LENGTH_SHORT);
          return;
       }
       Intent intent = new Intent();
       intent.putParcelableArrayListExtra("intentList", list);
       intent.putExtra("receiveJobCode", receiveJobDto.getReceiveJobCode());
       if (state == 1) {
          intent.setClass(this, B2BCollectTerminalActivity.class);
          startActivityForResult(intent,RESULT_OPERATE_CODE);
       } else if (state == 2) {
          intent.setClass(this, B2BReCollectActivity.class);
          startActivityForResult(intent,RESULT_OPERATE_CODE);
       }
    }

    /**
     * 完成揽收（完成接单）
     */
    private void completeReceive() {
       String hintMsg = checkReceiveNum();
       // An empty hint means checkReceiveNum has already shown its own toast, so no dialog
       // appears.
       if(TextUtils.isEmpty(hintMsg)){
          return;
       }
       showReceiveDialog(hintMsg);
    }

    private void doCompleteReceiveJob(){
       ReceiveJobOperateDto dto = new ReceiveJobOperateDto();
       // Without a loaded job, an empty job code is sent.
       dto.setReceiveJobCode(receiveJobDto==null?"":receiveJobDto.getReceiveJobCode());
       B2BJobReceiveSendRequestControl.completeReceiveJob(this, this, dto);
    }

    /**
     * 检查是否还有未操作的运单
     * @return 返回提示信息 空时代表不能完成揽收
     */
    private String checkReceiveNum() {
       //先检测是否有未操作的运单
       if(mReceiveTransbillList != null && !mReceiveTransbillList.isEmpty()){
          // Any single row with blockerStatus 0 and receiveStatus 10 blocks completion. For
          // example, three rows where one has blocker 0 and status 10 return an empty string.
          for (ReceiveTransbillDto dto : mReceiveTransbillList) {
             if (dto.getBlockerStatus() == 0 && dto.getReceiveStatus() == 10) {
               toast("请对未揽收的运单操作再取或终止！",Toast.LENGTH_SHORT);
               return "";
             }
          }
       }
       return "是否确认完成揽收？";
    }

   @Override
   public <T> void onSuccessCallBack(T result, String method) {
      // The base callback runs first. Replies are then told apart by the suffix of the method
      // name.
      super.onSuccessCallBack(result, method);
      if (method.endsWith("doCompleteReceiveJobNew")) {
         // A code of 1 counts as success: the print-select panel replaces the operate panel and a
         // custom stat event is logged.
         if (((CommonDto) result).getCode() == 1) {
            operateContainer.removeAllViews();
            operateContainer.addView(printSelectView, lp);
            toast("完成揽收成功！",Toast.LENGTH_SHORT);
            StatService.trackCustomKVEvent(this, "deliveryfleet_appintment_Collect_CollectFinish", null);
         }
      } else if (method.endsWith("getReceiveJobByReceiveJobCodeObj")) {
         CommonDto dto = (CommonDto) result;
         // Blank data leaves the operate panel in place.
         if(StringUtil.isBlank(dto.getData())) {
            return ;
         }
         // The parsed job is a local variable that shadows the field of the same name, so the
         // field keeps its earlier value. Status 100 switches the screen straight to the
         // print-select panel.
         ReceiveJobDto receiveJobDto = JSON.parseObject(dto.getData(), ReceiveJobDto.class);
         if(receiveJobDto != null && receiveJobDto.getStatus() != null && receiveJobDto.getStatus()== 100){
            operateContainer.removeAllViews();
            operateContainer.addView(printSelectView, lp);
         }
      }
   }

   /**
    * 显示完成揽收的确认对话框
    *
    * @param message 消息内容
    */
   private void showReceiveDialog(final String message) {
      // isDestroyed exists only from API 17, so older versions check isFinishing alone. No dialog
      // is shown for a finishing activity.
      if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
         if (this == null || isFinishing() || isDestroyed()) {
            return;
         }
      } else {
         if (this == null || isFinishing()) {
            return;
         }
      }
      final CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this);
      builder.setMessage(message);
      // Confirm sends the completion request and closes the dialog. The outcome comes back through
      // onSuccessCallBack.
      builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
         public void onClick(DialogInterface dialog, int which) {
            doCompleteReceiveJob();
            dialog.dismiss();
         }
      });
      builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

         public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
         }
      });
      commitOperationDialog = builder.create();
      commitOperationDialog.show();
   }
}
