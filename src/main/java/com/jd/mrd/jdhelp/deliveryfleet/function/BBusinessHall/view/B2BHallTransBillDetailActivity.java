/*
 * Shows the details of one collected business-hall waybill and lets the driver print package
 * labels, receipts, hall forms or order tags, or return the waybill with a chosen reason. onCreate
 * builds the views, reads a ReceiveOrderDto from the intent and requests the waybill detail.
 * Replies to the requests sent with this activity as callback arrive in onSuccessCallBack, which
 * picks a branch by the ending of the flag string. The detail reply fills receiveTransbillDto and
 * drives showContent, which decides which sections and buttons are visible. Button clicks start
 * further requests whose replies either print through PrintHelper or open the return-reason
 * dialog, and a chosen reason ends in the invalidate request.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.bbusinesshalllib.bean.BNetPrintDto;
import com.jd.mrd.bbusinesshalllib.bean.PackagePrintRequest;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveOrderDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceivePrintDto;
import com.jd.mrd.bbusinesshalllib.bean.ReceiveTransbillDto;
import com.jd.mrd.bbusinesshalllib.print.BusinessNormalPrintEntity;
import com.jd.mrd.bbusinesshalllib.print.PrintBusinessHallForm;
import com.jd.mrd.bbusinesshalllib.print.PrintBusinessHallReceipt;
import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.bean.JdCommandRequestBean;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.adapter.PackingListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.BaseDataDict;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.FaceBillDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.request.B2BJobReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.NetRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.print.BBusinessPrintEntity;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.SelectInvalidOrderDialog;
import com.jd.mrd.jdhelp.deliveryfleet.print.B2BCollectPackagePrintLabel;
import com.jd.mrd.jdhelp.deliveryfleet.print.BBusinessPrintLabel;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryUtils;
import com.jd.mrd.jdhelp.deliveryfleet.utils.FleetCustomDialog;
import com.jd.mrd.jdhelp.deliveryfleet.utils.OrderUtil;
import com.jd.mrd.printlib.printer.PrintCallback;
import com.jd.mrd.printlib.printer.PrintHelper;
import com.jd.mrd.printlib.printer.SimplePrintCallback;
import com.jd.mrd.printlib.printer.snbc.SNBCPrintLabel;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements InvalidDialogInter so that SelectInvalidOrderDialog can hand the chosen return reason
 * back through selectReason.
 */
public class B2BHallTransBillDetailActivity extends BaseActivity implements
        SelectInvalidOrderDialog.InvalidDialogInter {

    private Button btnPrintOrderTag,btn_print_hall_transbill,btn_package_print_lable,btn_return;
    private TextView tv_eclp_status,tv_transbill_code,tv_special_need,tv_transbill_status,tv_lisense,tv_addr,tv_name_and_num,
            tv_predict_amount,tv_predict_volume,tv_predict_weight,tv_ope_req,tv_package_amount,tv_weight,tv_volume,tv_storage_mid_amount,
            tv_storage_box_amount,tv_storage_big_amount,tv_storage_time,tv_real_storage_box_amount, tv_real_storage_big_amount, tv_real_storage_mid_amount, tv_real_storage_time;
    private ImageView im_receiverState;
    private LinearLayout layout_packing_info,layout_bottom, layout_b_content, layout_real_b_content, layout_storage_content, layout_real_storage_content;
    private ListView list_packing_info;
    /**
     * Order passed in by the starting screen; only its waybill code and receive job code are used,
     * as keys for every request this screen sends.
     */
    private ReceiveOrderDto receiveOrderDto;
    /**
     * Stays null until the detail reply is parsed; getReceivePrintInfo and doPrint return early
     * while it is null, and showContent and isNeedPay assume it is set.
     */
    ReceiveTransbillDto receiveTransbillDto;
    /**
     * Face-bill template from the server; doPrint copies it once per package instead of printing
     * it directly.
     */
    private FaceBillDto faceBillDto;
    /**
     * Return reasons from the last dictionary reply, handed to the selection dialog.
     */
    private ArrayList<BaseDataDict> dictList;
    private boolean isReceiveSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceStatus) {
        super.onCreate(savedInstanceStatus);
        setContentView(R.layout.fleet_activity_b2b_hall_transbill_detail);
        initView(savedInstanceStatus);
        initData(savedInstanceStatus);
        setListener();
        StatService.trackCustomKVEvent(this, "deliveryfleet_appintment_Collect_WaybillCollect", null);
    }

    /**
     * 初始化界面
     */
    @Override	public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel("运单明细");
        btn_print_hall_transbill = (Button) findViewById(R.id.btn_print_hall_transbill);
        btn_package_print_lable = (Button) findViewById(R.id.btn_package_print_lable);
        tv_eclp_status = (TextView) findViewById(R.id.tv_eclp_status);
        tv_transbill_code = (TextView) findViewById(R.id.tv_transbill_code);
        tv_special_need = (TextView) findViewById(R.id.tv_special_need);
        tv_transbill_status = (TextView) findViewById(R.id.tv_transbill_status);
        tv_lisense = (TextView) findViewById(R.id.tv_lisense);
        tv_addr = (TextView) findViewById(R.id.tv_addr);
        tv_name_and_num = (TextView) findViewById(R.id.tv_name_and_num);
        tv_predict_amount = (TextView) findViewById(R.id.tv_predict_amount);
        tv_predict_volume = (TextView) findViewById(R.id.tv_predict_volume);
        tv_predict_weight = (TextView) findViewById(R.id.tv_predict_weight);
        tv_ope_req = (TextView) findViewById(R.id.tv_ope_req);
        tv_package_amount = (TextView) findViewById(R.id.tv_package_amount);
        tv_weight = (TextView) findViewById(R.id.tv_weight);
        tv_volume = (TextView) findViewById(R.id.tv_volume);
        im_receiverState = (ImageView) findViewById(R.id.im_receiverState);
        layout_packing_info = (LinearLayout) findViewById(R.id.layout_packing_info);
        list_packing_info = (ListView) findViewById(R.id.list_packing_info);
        layout_bottom = (LinearLayout) findViewById(R.id.layout_bottom);
        btn_return = (Button) findViewById(R.id.btn_return);
		// Hidden until showContent finds an ECLP waybill; for other waybills returning goes
		// through the relabelled print button instead.
		btn_return.setVisibility(View.GONE);
        layout_b_content = (LinearLayout) findViewById(R.id.layout_b_content);
        layout_real_b_content = (LinearLayout) findViewById(R.id.layout_real_b_content);
        layout_storage_content = (LinearLayout) findViewById(R.id.layout_storage_content);
        // Both storage sections start hidden and are shown only when showContent finds a storage
        // waybill.
        layout_storage_content.setVisibility(View.GONE);
        layout_real_storage_content = (LinearLayout) findViewById(R.id.layout_real_storage_content);
        layout_real_storage_content.setVisibility(View.GONE);
        tv_storage_box_amount = (TextView) findViewById(R.id.tv_storage_box_amount);
        tv_storage_big_amount = (TextView) findViewById(R.id.tv_storage_big_amount);
        tv_storage_mid_amount = (TextView) findViewById(R.id.tv_storage_mid_amount);
        tv_storage_time = (TextView) findViewById(R.id.tv_storage_time);
        tv_real_storage_box_amount = (TextView) findViewById(R.id.tv_real_storage_box_amount);
        tv_real_storage_big_amount = (TextView) findViewById(R.id.tv_real_storage_big_amount);
        tv_real_storage_mid_amount = (TextView) findViewById(R.id.tv_real_storage_mid_amount);
        tv_real_storage_time = (TextView) findViewById(R.id.tv_real_storage_time);
    }
	/**
	 * 初始化数据
	 */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Without the parcelable extra only a toast is shown; no request is sent, so the screen
        // stays unfilled but the activity remains open.
        receiveOrderDto = getIntent().getParcelableExtra("intent_parcel_receive");
        if(receiveOrderDto == null){
            toast("订单信息获取失败", Toast.LENGTH_SHORT);
        }else{
            getReceiveTransbillFinishedByTransbillCode();
        }
    }

    /**
     * Sends a query that carries only the waybill code; the field receiveTransbillDto is not
     * touched here, it is set when the reply is parsed in onSuccessCallBack.
     */
    private void getReceiveTransbillFinishedByTransbillCode(){
        // This local shadows the field of the same name, so the field stays null until the detail
        // reply comes back.
        ReceiveTransbillDto receiveTransbillDto = new ReceiveTransbillDto();
        receiveTransbillDto.setTransbillCode(receiveOrderDto.getWaybillCode());
        NetRequestControl.getOperatedReceiveTransbillDetail(B2BHallTransBillDetailActivity.this, this, receiveTransbillDto);
    }

	/**
	 * Builds a package print request keyed by the waybill code and the current driver code,
	 * serialises it to JSON into the command bean, and sends it; the reply is printed as a hall
	 * form in onSuccessCallBack.
	 */
	private void getPrintData(){
		if (receiveOrderDto == null)
			return;
		PackagePrintRequest request = new PackagePrintRequest();
		request.setBarCode(receiveOrderDto.getWaybillCode());
		request.setUserName(DeliveryFleetBase.getDriverCode());
		JdCommandRequestBean bean = new JdCommandRequestBean();
		bean.data = JSON.toJSONString(request);
		NetRequestControl.getBNetPrintInfo(this, this, bean);
	}

    /**
     * True only when the waybill sign has at least 25 characters and the character at index 24 is
     * "3"; the length check keeps substring(24, 25) from throwing, so a 24-character sign simply
     * gives false.
     */
    private boolean isNeedPay(){
        return !TextUtils.isEmpty(receiveTransbillDto.getWaybillSign()) && receiveTransbillDto.getWaybillSign().length() >= 25 && receiveTransbillDto.getWaybillSign().substring(24, 25).equals("3");
    }

	 /**
	  * 绑定事件
	  */
	@Override
	public void setListener() {
		btn_print_hall_transbill.setOnClickListener(this);
		btn_package_print_lable.setOnClickListener(this);
		btn_return.setOnClickListener(this);
	}


    @Override
    public void onClick(View view) {
        // The title-bar back arrow belongs to the base module, so its id comes from that module's
        // R class rather than this one.
        if (view.getId() == com.jd.mrd.jdhelp.base.R.id.lv_bar_titel_back){
            this.onBackPressed();
        }else if(view.getId() == R.id.btn_package_print_lable){
			getPrintData();
        }else if(view.getId() == R.id.btn_print_hall_transbill) {
			// One button serves two actions: showContent relabels it "退货" for waybills that are
			// neither ECLP nor storage, and this text comparison is what routes the click to the
			// return flow instead of receipt printing.
			if(btn_print_hall_transbill.getText().equals("退货")){
				getReturnReason();
			}else{
				getReceivePrintInfo();
			}
      }else if(view.getId() == R.id.btn_return) {
  		  	getReturnReason();
		}
    }

    /**
     * Called with the reason code picked in the dialog; dereferences receiveOrderDto, so it relies
     * on initData having found the order.
     */
    private void doReturn(int reason){
        StatService.trackCustomKVEvent(this, "express rejection", null);
        ReceiveTransbillDto transbillDto = new ReceiveTransbillDto();
        transbillDto.setTransbillCode(receiveOrderDto.getWaybillCode());
        transbillDto.setReceiveJobCode(receiveOrderDto.getReceiveJobCode());
        transbillDto.setInvalidReasonCode(reason);
        B2BJobReceiveSendRequestControl.invalidateReceiveTransbill(this, this, transbillDto);
    }

    private void getReturnReason() {

        // Requests the return-reason dictionary with fixed arguments; the reply opens
        // SelectInvalidOrderDialog in onSuccessCallBack.
        B2BJobReceiveSendRequestControl.queryBaseDataDictList(this, this, "70550728", 2, "70550728");
    }

    /**
     * Does nothing until the detail reply has arrived; asks for receipt data for exactly this one
     * waybill with a page size of 1.
     */
    private void getReceivePrintInfo(){
        if (receiveTransbillDto == null)
            return;
        ReceivePrintDto receivePrintDto = new ReceivePrintDto();
        List<String> list = new ArrayList<>();
        list.add(receiveTransbillDto.getTransbillCode());
        receivePrintDto.setTransbillCodes(list);
        receivePrintDto.setPageSize(1);
        B2BJobReceiveSendRequestControl.queryReceivePrintInfo(this, this, receivePrintDto);
    }

    /**
     * Needs both the detail and the face-bill template. Labels are built only when the real
     * package count is between 1 and 5000; for 3 packages it prints three labels numbered 1/3, 2/3
     * and 3/3, while 0 or 6000 prints nothing and shows no message.
     */
    private void doPrint(){
        if (receiveTransbillDto == null || faceBillDto == null)
            return;
        int packageRealAmount = receiveTransbillDto.getPackageRealAmount();

        if(packageRealAmount > 0 && packageRealAmount <= 5000){
            String bigMarkCode = receiveTransbillDto.getWaybillSign();
            // Reads position 62 of the waybill sign through DeliveryUtils; only the value "1" sets
            // isBBusiness on every label.
            String index = DeliveryUtils.getWaybillsignIndex(bigMarkCode, 62);
            boolean isB = TextUtils.equals("1", index);
            List<FaceBillDto> printLabelData = new ArrayList<FaceBillDto>();
            for(int i = 1; i <= packageRealAmount ; i++){
                // A fresh copy per label is needed because each label carries its own
                // packageOrder; adding the same object repeatedly would make every label show the
                // last index.
                FaceBillDto fb = copyFaceBillDto(faceBillDto);
                fb.waybillCode = receiveTransbillDto.getTransbillCode();
                fb.packageOrder = i;
                fb.packageCount = packageRealAmount;
                fb.isBBusiness = isB;
                printLabelData.add(fb);
            }

            // When the printer is not ready nothing is printed and this method shows no message.
            if(PrintHelper.isPrinterReady(B2BHallTransBillDetailActivity.this)){
                PrintHelper.print(
                        B2BHallTransBillDetailActivity.this,
                        new B2BCollectPackagePrintLabel(), printLabelData,
                        new SimplePrintCallback() {
                            @Override
                            public void onPrintSuccess() {
                                Toast.makeText(B2BHallTransBillDetailActivity.this, "打印成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onPrintFailure(String failReason, int remainOrder) {
                                Toast.makeText(B2BHallTransBillDetailActivity.this, "打印失败 - " + failReason, Toast.LENGTH_SHORT).show();
                            }
                        }
                );
            }
        }
    }

    /**
     * Copies only the fields listed here; waybillCode, packageOrder, packageCount and isBBusiness
     * are filled by doPrint afterwards, and any field not listed keeps the new object's default
     * value.
     */
    private FaceBillDto copyFaceBillDto(FaceBillDto src){
        FaceBillDto dest = new FaceBillDto();
        dest.isWeight = src.isWeight;
        dest.businessFlag = src.businessFlag;
        dest.transWayName = src.transWayName;
        dest.roadOrSpot = src.roadOrSpot;
        dest.siteName = src.siteName;
        dest.specialNeed = src.specialNeed;
        dest.beginNodeName = src.beginNodeName;
        dest.beginSlideCode = src.beginSlideCode;
        dest.endNodeName = src.endNodeName;
        dest.endSlideCode = src.endSlideCode;
        dest.receiverAddress = src.receiverAddress;
        dest.companyName = src.companyName;
        dest.receiverName = src.receiverName;
        dest.receiverPhone = src.receiverPhone;
        dest.productType = src.productType;
        dest.originalTabletrolleyCode = src.originalTabletrolleyCode;
        dest.destinationTabletrolleyCode = src.destinationTabletrolleyCode;
        return dest;
    }

    @Override
    public <T> void onSuccessCallBack(T result,String flag){
        super.onSuccessCallBack(result,flag);
        if (StringUtil.isBlank(flag))
            return;
        // Stores the template and prints at once; if the detail is not loaded yet, doPrint returns
        // and nothing is printed.
        if (flag.endsWith("getPrintFaceBillByTransbillCodeObj")) {
            CommonDto commonDto = (CommonDto) result;
            if (!StringUtil.isBlank(commonDto.getData())) {
                faceBillDto = JSON.parseObject(commonDto.getData(), FaceBillDto.class);
                doPrint();
            }
        }else if (flag.endsWith("getReceiveTransbillPrintInfo")) {
            CommonDto commonDto = (CommonDto) result;
            if (!StringUtil.isBlank(commonDto.getData())) {
                ReceiveTransbillDto transbillDto = JSON.parseObject(commonDto.getData(), ReceiveTransbillDto.class);
                printOrderTag(transbillDto);
            }
        }else if (flag.endsWith("getOperatedReceiveTransbillDetail")) {
            CommonDto commonDto = (CommonDto) result;
            if (!StringUtil.isBlank(commonDto.getData())) {
                receiveTransbillDto = JSON.parseObject(commonDto.getData(), ReceiveTransbillDto.class);
                showContent();
            }
        }else if (flag.endsWith("getPrintInfo")) {
			CommonDto commonDto = (CommonDto) result;
			if (!StringUtil.isBlank(commonDto.getData())) {
				BNetPrintDto printDto = JSON.parseObject(commonDto.getData(), BNetPrintDto.class);
				final BusinessNormalPrintEntity printEntity = new BusinessNormalPrintEntity();
				printEntity.fillFromPrintDto(printDto);
				if (PrintHelper.isPrinterReady(this)) {
						try {
							PrintHelper.print(this, new PrintBusinessHallForm(this), printEntity, new SimplePrintCallback() {
								@Override
								public void onPrintSuccess() {
									B2BHallTransBillDetailActivity.this.toast("打印成功",Toast.LENGTH_SHORT);
								}

								@Override
								public void onPrintFailure(String failReason, int remainOrder) {
									super.onPrintFailure(failReason, remainOrder);
									B2BHallTransBillDetailActivity.this.toast("打印失败" + failReason,Toast.LENGTH_SHORT);
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
				}
			}
        }else if (flag.endsWith("getReceivePrintInfo")) {
            CommonDto commonDto = (CommonDto) result;
            if (!TextUtils.isEmpty(commonDto.getData())) {
                try {
                    List<ReceivePrintDto> receivePrintDtos = JSON.parseArray(commonDto.getData(), ReceivePrintDto.class);
                    if(receivePrintDtos != null && receivePrintDtos.size() > 0){
                        printReceiveInfo(receivePrintDtos);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else if (flag.endsWith("getBaseDataDictList")) {// 查询拒收原因成功
            dictList = (ArrayList<BaseDataDict>) JSON.parseArray(((CommonDto) result).getData(),
                    BaseDataDict.class);
            FragmentManager fm = getSupportFragmentManager();
            SelectInvalidOrderDialog dialog = SelectInvalidOrderDialog.newInstance(dictList);
            dialog.show(fm, "fragment_bottom_dialog");
        }else if (flag.endsWith("doInvalidReceiveTransbill")) {// 拒收订单返回
            CommonDto bean = (CommonDto) result;
            if (bean != null && bean.getCode() == 1) {
                toast("退货成功", Toast.LENGTH_SHORT);
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                FleetCustomDialog.Builder builder = new FleetCustomDialog.Builder(this);
                builder.setMessage(bean.getMessage());
                builder.setTitle("提示");
                builder.setPositiveButton("确认",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                            }
                        });

                builder.create().show();
            }
        }
    }

    /**
     * Prints every receipt from the reply with PrintBusinessHallReceipt; onPrePrint does nothing,
     * and both outcomes end in a toast.
     */
    private void printReceiveInfo(final List<ReceivePrintDto> receivePrintDtoList){
        SNBCPrintLabel printLabel = new PrintBusinessHallReceipt(this);
        PrintHelper.print(this,printLabel,receivePrintDtoList, new PrintCallback() {
            @Override
            public void onPrePrint() {

            }

            @Override
            public void onPrintSuccess() {
                B2BHallTransBillDetailActivity.this.toast("打印完成",Toast.LENGTH_SHORT);
            }

            @Override
            public void onPrintFailure(String failReason, int resultCode) {
                B2BHallTransBillDetailActivity.this.toast("打印失败 -" + failReason,Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Runs only after receiveTransbillDto is set. Storage waybills show planned and real storage
     * counts; other waybills show predicted and real amount, volume and weight.
     */
    private void showContent(){
        tv_transbill_code.setText(receiveTransbillDto.getTransbillCode());
        tv_addr.setText(receiveTransbillDto.getBeginAddress());
        tv_name_and_num.setText(receiveTransbillDto.getSenderName() + " " + receiveTransbillDto.getSenderPhone());
        if(OrderUtil.isStorageBill(receiveTransbillDto)) {
            layout_b_content.setVisibility(View.GONE);
            layout_real_b_content.setVisibility(View.GONE);
            layout_storage_content.setVisibility(View.VISIBLE);
            layout_real_storage_content.setVisibility(View.VISIBLE);

            tv_storage_box_amount.setText(receiveTransbillDto.getPlanBoxNum() + "箱");
            tv_storage_big_amount.setText(receiveTransbillDto.getPlanLargeNum() + "个");
            tv_storage_mid_amount.setText(receiveTransbillDto.getPlanMidNum() + "个");
			// Days are turned into months by integer division, so 45 days shows "1个月" and 20 days
			// shows "0个月".
			tv_storage_time.setText(receiveTransbillDto.getPlanStorageDays() / 30 + "个月");

			tv_real_storage_box_amount.setText(receiveTransbillDto.getRealBoxNum() + "");
			tv_real_storage_big_amount.setText(receiveTransbillDto.getRealLargeNum() + "");
			tv_real_storage_mid_amount.setText(receiveTransbillDto.getRealMidNum() + "");
			tv_real_storage_time.setText(receiveTransbillDto.getRealStorageDays() / 30 + "");

            //C端仓配没有贮存期
            if(OrderUtil.isPackageStorageBill(receiveTransbillDto)){
				((RelativeLayout)tv_real_storage_time.getParent()).setVisibility(View.GONE);
				// The planned storage time and its label are hidden along with the real
				// storage-time row.
				tv_storage_time.setVisibility(View.GONE);
                findViewById(R.id.tv_storage_time_tip).setVisibility(View.GONE);
            }
        }else{
            tv_predict_amount.setText(String.valueOf(receiveTransbillDto.getPackageAmount())+"个");
            tv_predict_volume.setText(String.valueOf(receiveTransbillDto.getGoodsVolume())+"m³");
            tv_predict_weight.setText(String.valueOf(receiveTransbillDto.getGoodsWeight())+"KG");
            tv_ope_req.setText(receiveTransbillDto.getRemark());

            tv_package_amount.setText(String.valueOf(receiveTransbillDto.getPackageRealAmount()));
            tv_volume.setText(String.valueOf(receiveTransbillDto.getGoodsRealVolume()));
            tv_weight.setText(String.valueOf(receiveTransbillDto.getGoodsRealWeight()));
        }
        // The special-need notice appears only when isNeedPay finds "3" at index 24 of the waybill
        // sign.
        tv_special_need.setVisibility(isNeedPay() ? View.VISIBLE : View.GONE);
        if(OrderUtil.isEclpBill(receiveTransbillDto))
            tv_eclp_status.setVisibility(View.VISIBLE);
        else
            tv_eclp_status.setVisibility(View.GONE);

        // Receive type 1 shows the "all" state image and 2 the "part" image; any other value hides
        // the image with INVISIBLE, which keeps its space in the layout.
        if (receiveTransbillDto != null){
            if(receiveTransbillDto.getReceiveType() == 1){
                im_receiverState.setBackgroundResource(R.drawable.fleet_b2btrans_receive_state_all);
            }else if(receiveTransbillDto.getReceiveType() == 2){
                im_receiverState.setBackgroundResource(R.drawable.fleet_b2btrans_receive_state_part);
            }else{
                im_receiverState.setVisibility(View.INVISIBLE);
            }
        }

        // The status badge always uses the green background and text colour, whatever the status
        // is.
        tv_transbill_status.setText(receiveTransbillDto.getStatusNameByStatus());
        tv_transbill_status.setBackgroundResource(R.drawable.fleet_4dp_radius_green_shape);
        tv_transbill_status.setTextColor( getResources().getColor(R.color.delivery_green_bg_color));

        // The packing list is shown only when it has at least one entry; later steps may hide it
        // again.
        if (receiveTransbillDto.getDeliveryPackingInfoList() !=null
                && receiveTransbillDto.getDeliveryPackingInfoList().size() > 0){
            layout_packing_info.setVisibility(View.VISIBLE);
            packingAdapter = new PackingListAdapter(this, receiveTransbillDto.getDeliveryPackingInfoList());
            list_packing_info.setAdapter(packingAdapter);
        }else{
            layout_packing_info.setVisibility(View.GONE);
        }

        // Unless the receive status is 30 and the waybill is not blocked, the bottom buttons and
        // packing list are hidden and the real amount, weight and volume are replaced with "--",
        // overriding what was filled above.
        if(receiveTransbillDto.getReceiveStatus() != 30 || receiveTransbillDto.getBlockerStatus() == 1){//"拦截订单"
            layout_bottom.setVisibility(View.GONE);
            layout_packing_info.setVisibility(View.GONE);
            tv_package_amount.setText("--");
            tv_weight.setText("--");
            tv_volume.setText("--");
        }

        // ECLP is checked first, so a waybill that is both ECLP and storage gets the return
        // button. Storage waybills lose both buttons and the packing list; all others get the
        // print button relabelled "退货", which onClick relies on.
        if(OrderUtil.isEclpBill(receiveTransbillDto)){
			btn_return.setVisibility(View.VISIBLE);
		}else if (OrderUtil.isStorageBill(receiveTransbillDto)) {
			btn_return.setVisibility(View.GONE);
			btn_print_hall_transbill.setVisibility(View.GONE);
			layout_packing_info.setVisibility(View.GONE);
		} else {
			btn_print_hall_transbill.setText("退货");
			btn_return.setVisibility(View.GONE);
		}

        // The quarantine license marker shows only when the value is non-empty and not "0".
        if(TextUtils.isEmpty(receiveTransbillDto.getQuarantineLicense()) || receiveTransbillDto.getQuarantineLicense().equals("0")) {
            tv_lisense.setVisibility(View.GONE);
        } else {
            tv_lisense.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created in showContent each time the packing list has entries.
     */
    private PackingListAdapter packingAdapter;// 装箱明细adapter

    /**
     * Prints one order tag built from the print-info reply; when the printer is not ready it does
     * nothing and shows no message.
     */
    private void printOrderTag(ReceiveTransbillDto transbillDto){
        if (PrintHelper.isPrinterReady(this)) {
            BBusinessPrintEntity printEntity = new BBusinessPrintEntity(transbillDto);
            List<BBusinessPrintEntity> list = new ArrayList<>();
            list.add(printEntity);
            PrintHelper.print(
                    B2BHallTransBillDetailActivity.this,
                    new BBusinessPrintLabel(), list,
                    new SimplePrintCallback() {
                        @Override
                        public void onPrintSuccess() {
                            B2BHallTransBillDetailActivity.this.toast("打印成功",Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onPrintFailure(String failReason, int remainOrder) {
                            B2BHallTransBillDetailActivity.this.toast("打印失败 - " + failReason,Toast.LENGTH_SHORT);
                        }
                    }
            );
        }
    }

    /**
     * Only delegates to the base class, so back navigation behaves as in BaseActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void selectReason(int code) {
        doReturn(code);
    }
}
