/*
 * Base for settlement detail pages: it holds the parsed bill detail and the three photo uploaders
 * that subclasses create and use. Its helpers write bill fields into fixed view ids, so a subclass
 * must first set a layout that contains those ids. Request wrappers send fee bill, charging and
 * submission calls through TripartiteSettlementRequestControl with this activity as callback, and
 * failures are shown as a toast.
 */
package com.jd.mrd.jdhelp.tripartite.function.settlement.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tripartite.R;
import com.jd.mrd.jdhelp.tripartite.bean.SubmitedTransDataDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransChargingDetailDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransChargingItemDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransFeeBillDetailDto;
import com.jd.mrd.jdhelp.tripartite.bean.TransFeeBillDetailParamDto;
import com.jd.mrd.jdhelp.tripartite.function.settlement.request.TripartiteSettlementRequestControl;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.photopick.utils.PhotoSelectUploadUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailBaseActivity extends BaseActivity {
    /**
     * Filled by subclasses when the detail reply arrives; it stays null before that.
     */
    public TransFeeBillDetailDto billDetail;
    /**
     * Created by subclasses (bindBillDetail in AuditFailureDetailActivity), so they are null until
     * the bill detail has been bound.
     */
    public PhotoSelectUploadUtils loadPhotoUploader;
    public PhotoSelectUploadUtils vehiclePhotoUploader;
    public PhotoSelectUploadUtils signPhotoUploader;

    /**
     * One shared formatter for both trip times, giving minute precision and 24-hour hours.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public TransChargingDetailDto chargingDetail;

    public List<String> loadPhotoUrls = new ArrayList<String>();
    public List<String> vehiclePhotoUrls = new ArrayList<String>();
    public List<String> signPhotoUrls = new ArrayList<String>();

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
    }

    /**
     * Province names go into the start and end city views, while the address views get city and
     * county joined by one space.
     */
    public void showTripInfo(TransFeeBillDetailDto billDetailDto){
        ((TextView)findViewById(R.id.tv_start_city_name)).setText(billDetailDto.getBeginProvinceName());
        ((TextView)findViewById(R.id.tv_end_city_name)).setText(billDetailDto.getEndProvinceName());
        ((TextView)findViewById(R.id.tv_start_addr)).setText(billDetailDto.getBeginCityName()+" "+billDetailDto.getBeginCountyName());
        ((TextView)findViewById(R.id.tv_end_address)).setText(billDetailDto.getEndCityName()+" "+billDetailDto.getEndCountyName());
        ((TextView)findViewById(R.id.tv_send_car_timer)).setText(format.format(billDetailDto.getTransBeginTime()));
        ((TextView)findViewById(R.id.tv_trans_arrive_time)).setText(format.format(billDetailDto.getTransEndTime()));
    }

    public void showLoadData(Integer carLoadType,Double weight,Double volume){
        // Car load type 1 hides the whole transport data layout; otherwise units are appended to
        // the text, for example 12.5 becomes "12.5kg".
        if(carLoadType == 1){
            findViewById(R.id.layout_trans_data).setVisibility(View.GONE);
        }else{
            ((TextView)findViewById(R.id.tv_weight)).setText(weight+"kg");
            ((TextView)findViewById(R.id.tv_volume)).setText(volume+"m³");
        }
    }

    public void setInputData(Integer carLoadType,Double weight,Double volume,boolean weightAndVolumeInputEnabled){
        // Car load type 1 hides the input layout entirely. Otherwise a null weight or volume
        // leaves its field as it is, and a value such as 12.0 is shown as "12.0".
        if(carLoadType == 1){
            findViewById(R.id.layout_input_data).setVisibility(View.GONE);
        }else{
            if(weight != null){
                ((TextView)findViewById(R.id.et_input_weight)).setText(String.valueOf(weight));
            }
            if(volume != null){
                ((TextView)findViewById(R.id.et_input_volume)).setText(String.valueOf(volume));
            }
            ((TextView)findViewById(R.id.et_input_weight)).setEnabled(weightAndVolumeInputEnabled);
            ((TextView)findViewById(R.id.et_input_volume)).setEnabled(weightAndVolumeInputEnabled);
        }
    }

    /**
     * Inserts the serial number into the triple_serial_number format string resource.
     */
    public void setSerialNumber(String serialNumber){
        ((TextView)findViewById(R.id.tv_serial_number)).setText(String.format(getResources().getString(R.string.triple_serial_number),serialNumber));
    }

    public void setStatus(boolean visible,String statusName){
        TextView textView = (TextView)findViewById(R.id.tv_status);
        // Hiding uses INVISIBLE rather than GONE, so the status view keeps its place in the
        // layout.
        if(visible){
            textView.setVisibility(View.VISIBLE);
            textView.setText(statusName);
        }else{
            textView.setVisibility(View.INVISIBLE);
        }
    }

    public void setStatusWithColor(boolean visible,String statusName,int color){
        TextView textView = (TextView)findViewById(R.id.tv_status);
        // A color of -1 keeps the current text color; any other value is read as a color resource
        // id.
        if(color != -1){
            textView.setTextColor(getResources().getColor(color));
        }
        setStatus(visible,statusName);
    }

    public void setMoney(Double money){
        // A missing amount is shown as "--" instead of a number.
        if(money == null){
            ((TextView)findViewById(R.id.tv_money)).setText("--");
        }else{
            ((TextView)findViewById(R.id.tv_money)).setText(String.valueOf(money));
        }
    }

    /**
     * 展示单据详情需要的费用项
     */
    public void showChargingItems(List<TransChargingItemDto> chargingItemDtoList){
        if(chargingItemDtoList == null || chargingItemDtoList.size() == 0){
            return;
        }

        // Each item adds one line to both strings, so the nth fee name lines up with the nth
        // amount in the two views.
        String feeName = "";
        String feeMoney = "";
        for(TransChargingItemDto item:chargingItemDtoList){
            feeName += item.getFeeTypeName() + "\n";
            feeMoney += item.getAmount()+"\n";
        }
        ((TextView)findViewById(R.id.tv_detail_cost)).setText(feeMoney);
        ((TextView)findViewById(R.id.tv_all_cost_desc)).setText(feeName);
    }

    public void setTransType(String transType){
        ((TextView)findViewById(R.id.tv_trans_type)).setText(transType);
    }

    public void setAuditFailedReason(int abnormalType,String reason){
        String value = reason;
        // Types 1 and 3 show the server's reason; every other type, including 2, shows a fixed
        // operations-data message instead.
        if(abnormalType == 1 || abnormalType == 3){
            value = reason;
        }else{
            value = "运营数据异常";
        }
        ((TextView)findViewById(R.id.tv_audit_failed_reason)).setText(String.format(getResources().getString(R.string.triple_audit_failed),value));
    }

    public void showFalseMarks(int abnormalType){
        // Type 1 shows both marks, type 2 only the data mark, type 3 only the receipt mark, and
        // any other value hides both.
        int type = abnormalType;
        if(type == 1){
            findViewById(R.id.tv_data_false).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_receipt_false).setVisibility(View.VISIBLE);

        }else if(type == 2){
            findViewById(R.id.tv_data_false).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_receipt_false).setVisibility(View.GONE);
        }else if(type == 3){
            findViewById(R.id.tv_data_false).setVisibility(View.GONE);
            findViewById(R.id.tv_receipt_false).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.tv_data_false).setVisibility(View.GONE);
            findViewById(R.id.tv_receipt_false).setVisibility(View.GONE);
        }
    }

    public void setDetailCostVisible(boolean detailCostVisible){
        if(detailCostVisible){
            findViewById(R.id.layout_detail_cost).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.layout_detail_cost).setVisibility(View.GONE);
        }
    }

    /**
     * Requests the fee bill detail for the given code. The reply comes back through this
     * activity's callbacks, where subclasses such as AuditFailureDetailActivity parse it.
     */
    public void loadBillDetail(String transFeeCode,String pin){
        TripartiteSettlementRequestControl.requestFeeBillDetail(this,this,new TransFeeBillDetailParamDto(transFeeCode, CommonBase.getInterfaceParam()));
    }

    /**
     * Requests the transport charging detail for the code, not the fee bill detail.
     */
    public void reloadBillDetail(String transFeeCode,String pin){
        TripartiteSettlementRequestControl.requestTransChargingDetail(this,this,new TransFeeBillDetailParamDto(transFeeCode,CommonBase.getInterfaceParam()));
    }

    public void submitTransData(SubmitedTransDataDto submitedTransDataDto){
        TripartiteSettlementRequestControl.submitAdjustedTransData(this,this,submitedTransDataDto);
    }

    /**
     * Shows or hides the shared network progress dialog for this activity.
     */
    public void showProgress(boolean visible){
        if(visible){
            NetworkConstant.getDialog().showDialog(this);
        }else{
            NetworkConstant.getDialog().dismissDialog(this);
        }
    }

    @Override
    public void onFailureCallBack(String msg, String url) {
        super.onFailureCallBack(msg, url);
        toast(msg,Toast.LENGTH_SHORT);
    }
}
