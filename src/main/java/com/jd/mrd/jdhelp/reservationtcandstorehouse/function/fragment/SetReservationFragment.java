/*
 * Drives the first reservation step: two radio groups choose the reservation type and the goods
 * type. The choices go into the shared ReservationDateCenter singleton, and the carrier name and
 * phone fields are shown or hidden to match. After onCreateView inflates the layout,
 * onActivityCreated runs initView, initData and setListener in that order. Tapping the right-hand
 * button checks the carrier fields for the chosen type. When they pass, it asks the hosting
 * ReservationTCActivity to switch to delivery page 101 or 104.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.ReservationTCActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationDateCenter;

/**
 * 设置预约页面
 */
public class SetReservationFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
	private View rootView;
	private RadioGroup selectTypeGroup;
	private RadioGroup goodsTypeGroup;
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	private LinearLayout carrierLayout;
	private EditText carrierNameEt;
	private EditText carrierPhoneEt;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tc_reservation_one, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: initData and setListener use the views initView finds, and rootView
		// exists only once onCreateView has run.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}
	
	@Override
	public void initView(Bundle savedInstanceState) {
		selectTypeGroup = (RadioGroup) rootView.findViewById(R.id.select_reservation_type_rgroup);
		goodsTypeGroup = (RadioGroup) rootView.findViewById(R.id.goods_type_rgroup);
		leftLayout = (LinearLayout) rootView.findViewById(R.id.left_layout);
		rightLayout = (LinearLayout) rootView.findViewById(R.id.right_layout);
		carrierLayout = (LinearLayout) rootView.findViewById(R.id.carrier_layout);
		carrierNameEt = (EditText) rootView.findViewById(R.id.carrier_name_et);
		carrierPhoneEt = (EditText) rootView.findViewById(R.id.carrier_phone_et);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		leftLayout.setVisibility(View.GONE); // 左边按钮隐藏
	}

	@Override
	public void setListener() {
		// Taps on the right-hand layout are routed to onClick, which moves to the next page.
		rightLayout.setOnClickListener(this);
		selectTypeGroup.setOnCheckedChangeListener(this);
		goodsTypeGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * 处理选择预约方式事件
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// One listener serves both radio groups, and the group id picks whether the reservation
		// type or the goods type changes.
		if (group.getId() == R.id.select_reservation_type_rgroup) {
			if (checkedId == R.id.reservation_storehouse_rbtn) {
				// 选择送往通州预约，承运商开启
				ReservationDateCenter.getInstance().setReservationType(101);
				carrierLayout.setVisibility(View.VISIBLE);
			} else if (checkedId == R.id.reservation_tc_rbtn) {
				// 选择通州通知送往指定地点，大件时承运商开启
				ReservationDateCenter.getInstance().setReservationType(102);
				// Switching to type 102 shows the carrier fields only if the goods type stored
				// earlier is 104, the value big_rbtn sets. With any other goods type they are
				// hidden.
				if(ReservationDateCenter.getInstance().getGoodsType() == 104) {
					carrierLayout.setVisibility(View.VISIBLE);
				} else {
					carrierLayout.setVisibility(View.GONE);
				}
			} else {
				// 默认送往通州预约，承运商开启
				ReservationDateCenter.getInstance().setReservationType(101);
				carrierLayout.setVisibility(View.VISIBLE);
			}
		} else if (group.getId() == R.id.goods_type_rgroup) {
			// 清掉之前输入的中小件的数字
			ReservationDateCenter.getInstance().setTcInfo(null);
			// The TcInfo cleared just above is dropped before the new goods type is stored, so
			// counts typed for one goods type never carry over to the other.
			if (checkedId == R.id.samll_rbtn) {
				// 选中中小件，预约方式为102时承运商隐藏
				ReservationDateCenter.getInstance().setGoodsType(103);
				if(ReservationDateCenter.getInstance().getReservationType() == 
						102) {
					carrierLayout.setVisibility(View.GONE);
				} else {
					carrierLayout.setVisibility(View.VISIBLE);
				}
			} else if (checkedId == R.id.big_rbtn) {
				// 选中大件，承运商开启
				ReservationDateCenter.getInstance().setGoodsType(104);
				// Goods type 104 shows the carrier fields under either reservation type, since
				// both branches make them visible.
				if(ReservationDateCenter.getInstance().getReservationType() == 
						102) {
					carrierLayout.setVisibility(View.VISIBLE);
				} else {
					carrierLayout.setVisibility(View.VISIBLE);
				}
			} else {
				// 默认选中中小件，预约方式为102时承运商隐藏
				ReservationDateCenter.getInstance().setGoodsType(103);
				if(ReservationDateCenter.getInstance().getReservationType() == 
						102) {
					carrierLayout.setVisibility(View.GONE);
				} else {
					carrierLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		// Reservation type 101 goes through validateStorehouseCarrier to page 101. Every other
		// value, even an unset one, goes through validateTcCarrier to page 104, and that method
		// stores 102 as the type.
		if (view.getId() == R.id.right_layout) {
			// 进入下一步：选择送货航班页面
			if(ReservationDateCenter.getInstance().getReservationType() == 
				101){
				if(validateStorehouseCarrier()){
					((ReservationTCActivity) mActivity).switchDeliveryPage(101);
				}
			}else {
				if(validateTcCarrier()){
					((ReservationTCActivity) mActivity).switchDeliveryPage(104);
				}
			}
		}
	}
	
	/**
	 * 验证承运商信息
	 * @return
	 */
	private boolean validateTcCarrier(){
		// 如果选择通州仓库，选中物品类型是大件时，则需要验证承运商信息
		if(ReservationDateCenter.getInstance().getGoodsType() == 104){
			// The name is trimmed before the empty check, so "  " is refused with a toast and the
			// method returns false without storing anything.
			String carrierName = carrierNameEt.getText().toString().trim();
			if(TextUtils.isEmpty(carrierName)){
				Toast.makeText(mActivity, "\u8bf7\u586b\u5199\u627f\u8fd0\u5546\u540d\u5b57", Toast.LENGTH_LONG).show();
				return false;
			}
			
			String carrierPhone = carrierPhoneEt.getText().toString().trim();
			if(TextUtils.isEmpty(carrierPhone)){
				Toast.makeText(mActivity, "\u8bf7\u586b\u5199\u627f\u8fd0\u5546\u7535\u8bdd", Toast.LENGTH_LONG).show();
				return false;
			}
			// Reached only when both fields are non-empty after trimming.
			ReservationDateCenter.getInstance().setCarrierName(carrierName);
			ReservationDateCenter.getInstance().setCarrierPhone(carrierPhone);
		}else if(ReservationDateCenter.getInstance().getGoodsType() == 103){
			// Goods type 103 needs no carrier, so any name and phone stored by an earlier attempt
			// are blanked. Other goods types leave them as they were.
			ReservationDateCenter.getInstance().setCarrierName("");
			ReservationDateCenter.getInstance().setCarrierPhone("");
		}
		// Runs on every successful path, so a true result always leaves reservation type 102 in
		// ReservationDateCenter.
		ReservationDateCenter.getInstance().setReservationType(102);
		return true;
	}
	
	/**
	 * Used for reservation type 101, where the carrier name and phone are required regardless of
	 * goods type. For example, a filled name with an empty phone shows the phone toast, returns
	 * false and stores nothing.
	 */
	private boolean validateStorehouseCarrier(){
		String carrierName = carrierNameEt.getText().toString().trim();
		if(TextUtils.isEmpty(carrierName)){
			Toast.makeText(mActivity, "\u8bf7\u586b\u5199\u627f\u8fd0\u5546\u540d\u5b57", Toast.LENGTH_LONG).show();
			return false;
		}
		
		String carrierPhone = carrierPhoneEt.getText().toString().trim();
		if(TextUtils.isEmpty(carrierPhone)){
			Toast.makeText(mActivity, "\u8bf7\u586b\u5199\u627f\u8fd0\u5546\u7535\u8bdd", Toast.LENGTH_LONG).show();
			return false;
		}
		
		ReservationDateCenter.getInstance().setCarrierName(carrierName);
		ReservationDateCenter.getInstance().setCarrierPhone(carrierPhone);
		ReservationDateCenter.getInstance().setReservationType(101);
		return true;
	}
	
}
