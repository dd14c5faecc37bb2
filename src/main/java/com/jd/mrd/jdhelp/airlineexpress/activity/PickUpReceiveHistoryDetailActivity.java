/*
 * Shows the read-only detail of one bill that was signed for at pick-up. onCreate sets the layout
 * and then calls initView, initData and setListener. initView binds the views and attaches an
 * empty GridImageListAdapter to the image grid. initData requests the transport bill detail when
 * the intent carries a non-empty "billCode" extra, and onSuccessCallBack writes the returned
 * AirTransportBillDto into the text views and passes the delivery image list to the adapter.
 * Tapping a grid cell opens ImgsGalleryActivity on the adapter's list at that position.
 */
package com.jd.mrd.jdhelp.airlineexpress.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.adapter.GridImageListAdapter;
import com.jd.mrd.jdhelp.airlineexpress.base.AirlineBaseActivity;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirBillCondtionDto;
import com.jd.mrd.jdhelp.airlineexpress.bean.AirTransportBillDto;
import com.jd.mrd.jdhelp.airlineexpress.request.AirlineexpressRequest;
import com.jd.mrd.jdhelp.base.jdwg.bean.JDBusinessCodeBean;
import com.jd.mrd.photopick.activity.ImgsGalleryActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PickUpReceiveHistoryDetailActivity extends AirlineBaseActivity {

	
	private TextView transbillCodeText; 
	private TextView companyBillCodeText;
	private TextView airlineNoText;
	private TextView beginTimeText;
	private TextView beginAirportNameText;
	private TextView arriveTimeText;
	private TextView endAirportNameText;
	private TextView cargoAmountText;
	private TextView remarkText;
	private TextView deliveryUserNameText;
	private TextView operateTimeText;
	private GridView imageGridView;

	private GridImageListAdapter imageAdapter;

	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.airlineexpress_activity_pickup_receive_history_detail);
	    // initView must run first, because initData's reply and setListener both use the views and
	    // the adapter it creates.
	    this.initView(savedInstanceState);
	    this.initData(savedInstanceState);
	    this.setListener();
    }
	
	@Override
	public void initView(Bundle savedInstanceState)
	{
	    setBarTitel("提货签收历史详情");
	    setBackBtn();
	    transbillCodeText = (TextView) this.findViewById(R.id.tv_transbillCode);
	    companyBillCodeText = (TextView) this.findViewById(R.id.tv_company_billcode);
	    airlineNoText = (TextView) this.findViewById(R.id.tv_airline_no);
	    beginTimeText = (TextView) this.findViewById(R.id.tv_airline_begin_time);
	    beginAirportNameText = (TextView) this.findViewById(R.id.tv_beginAirportName);
	    arriveTimeText = (TextView) this.findViewById(R.id.tv_airline_arrive_time);
	    endAirportNameText = (TextView) this.findViewById(R.id.tv_endAirportName);
	    cargoAmountText = (TextView) this.findViewById(R.id.tv_deliveryCargoAmount);
	    remarkText = (TextView) this.findViewById(R.id.tv_deliveryRemark);
	    deliveryUserNameText = (TextView) this.findViewById(R.id.tv_deliveryUserName);
	    operateTimeText = (TextView) this.findViewById(R.id.tv_deliveryOperateTime);
	    imageGridView = (GridView) this.findViewById(R.id.gv_deliveryUrls);

		// The adapter starts empty. setItems fills it only in onSuccessCallBack, so the grid shows
		// nothing until the detail has loaded.
		imageAdapter  = new GridImageListAdapter(this);
		imageGridView.setAdapter(imageAdapter);

	}
	
	@Override
	public void initData(Bundle savedInstanceState)
	{
		String billCode = getIntent().getStringExtra("billCode");

		// Without a billCode extra no request is sent, and every field keeps its layout text.
		if (!TextUtils.isEmpty(billCode))
		{
			AirBillCondtionDto dto = new AirBillCondtionDto();
			dto.setBillCode(billCode);
			AirlineexpressRequest.getAirTransportBillDetail(this, dto, this);

		}

	}

	@Override
	public void setListener() {

		imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cast to ArrayList is needed because putStringArrayListExtra takes that type.
				// It throws ClassCastException if the adapter's list is some other List class.
				showImageGallery(position, (ArrayList<String>)imageAdapter.getItems());
			}
		});

	}

	/**
	 * 启动新的页面放大查看图片
	 *
	 * @param imagePath
	 */

	public void showImageGallery(int index, ArrayList<String> imagePath) {
        // Opens the gallery only for a position inside the list. The gallery gets the whole list
        // under "picUrls" and the start position under "index", so the user can swipe from the
        // tapped image.
        if(index < imagePath.size()){
            Intent intent = new Intent();
            intent.setClass(this, ImgsGalleryActivity.class);
            intent.putStringArrayListExtra("picUrls", imagePath);
            intent.putExtra("index", index);
            this.startActivity(intent);
        }
	}

	@Override
	public <T> void onSuccessCallBack(T result, String string) {
		super.onSuccessCallBack(result, string);
		
		// Minute precision on a 24-hour clock, in the device's default time zone and locale.
		// Seconds are dropped, so two times in the same minute display the same.
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		
		// Unchecked cast. The result is assumed to wrap an AirTransportBillDto, and its getData
		// supplies every field below.
		JDBusinessCodeBean<AirTransportBillDto> datas = (JDBusinessCodeBean<AirTransportBillDto>)result;
		
		AirTransportBillDto dto = datas.getData();
		
		transbillCodeText.setText("运单号：" + dto.getTransbillCode());
		companyBillCodeText.setText("主运单号：" + dto.getTplBillCode());
		airlineNoText.setText("航班号：" + dto.getFlightNumber());
		// Each time is written only when it is present. A null time leaves that view with its
		// layout text rather than an empty string.
		if (dto.getTakeOffTime() != null) {

			String str = df.format(dto.getTakeOffTime());
			beginTimeText.setText(str);
		}
		
		beginAirportNameText.setText(dto.getBeginNodeName());
		
		if (dto.getTouchDownTime() != null) {

			String str = df.format(dto.getTouchDownTime());
			arriveTimeText.setText(str);
		}
		
		endAirportNameText.setText(dto.getEndNodeName());
		// The amount is concatenated as is. For example, 3 gives "3 件".
		cargoAmountText.setText(dto.getDeliveryCargoAmount() + " 件");
		remarkText.setText(dto.getDeliveryRemark());
		
		deliveryUserNameText.setText(dto.getDeliveryUserName());
		
		if (dto.getDeliveryOperateTime() != null) {

			String str = df.format(dto.getDeliveryOperateTime());
			operateTimeText.setText(str);
		}

		// These are the URLs the grid shows, and the same list goes to the gallery when an image
		// is tapped.
		imageAdapter.setItems(dto.getDeliveryImagList());
	}

}
