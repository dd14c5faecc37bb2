/*
 * Lets the user pick a reservation type and a goods type with two radio groups. It keeps those
 * choices in the shared ReservationDateCenter singleton and shows or hides the carrier fields to
 * match. Android calls onCreateView first, and onActivityCreated then runs initView, initData and
 * setListener in that order. Tapping the right-hand button validates the carrier fields for the
 * chosen type and stores the carrier name and phone in ReservationDateCenter. It then asks the
 * hosting ReturnGoodReservationActivity to show state fragment 101 or 104.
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
import com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity.ReturnGoodReservationActivity;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ReservationDateCenter;

/**
 * 设置预约页面
 */
public class ReturnGoodSetReservationFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
	private View rootView;
	private RadioGroup selectTypeGroup;
	private RadioGroup goodsTypeGroup;
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	private LinearLayout carrierLayout;
	private EditText carrierNameEt;
	private EditText carrierPhoneEt;
	
	/**
	 * Starts at 0 and is set to -1 each time the goods type radio group changes.
	 */
	private int goodsTypeState = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_set_returngood_reservation, container, false);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run first because initData and setListener use the views it looks up from
		// rootView, which onCreateView has already inflated.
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
		// The right-hand layout acts as the next-step button, and its taps reach onClick below.
		rightLayout.setOnClickListener(this);
		selectTypeGroup.setOnCheckedChangeListener(this);
		goodsTypeGroup.setOnCheckedChangeListener(this);
	}

	/**
	 * 处理选择预约方式事件
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Both radio groups share this listener, so the group id decides which setting changes.
		if (group.getId() == R.id.select_reservation_type_rgroup) {
			if (checkedId == R.id.reservation_storehouse_rbtn) {
				// 选择送往通州预约，承运商开启
				ReservationDateCenter.getInstance().setReservationType(101);
				carrierLayout.setVisibility(View.VISIBLE);
			} else if (checkedId == R.id.reservation_tc_rbtn) {
				// 选择通州通知送往指定地点，大件时承运商开启
				ReservationDateCenter.getInstance().setReservationType(102);
				// Under type 102 the carrier fields stay visible only when the goods type already
				// held is 104, the value big_rbtn stores.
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
			goodsTypeState = -1;
			// 清掉之前输入的中小件的数字
			ReservationDateCenter.getInstance().setTcInfo(null);
			// The TcInfo was cleared just above, before the new goods type is stored, so anything
			// entered for the earlier goods type is dropped on every change of this group.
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
				// Both branches show the carrier fields, so goods type 104 keeps them visible
				// whatever the reservation type.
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
		// Type 101 leads to state fragment 101 once validateStorehouseCarrier passes. Any other
		// type, including one never set, goes through validateTcCarrier and then to state fragment
		// 104.
		if (view.getId() == R.id.right_layout) {
			// 进入下一步：选择送货航班页面
			if(ReservationDateCenter.getInstance().getReservationType() == 
				101){
				if(validateStorehouseCarrier()){
					((ReturnGoodReservationActivity) mActivity).selectStateFragment(101);
				}
			}else {
				if(validateTcCarrier()){
					// 设置预约方式为通州仓库
					ReservationDateCenter.getInstance().setReservationType(102);
					((ReturnGoodReservationActivity) mActivity).selectStateFragment(104);
				}
			}
		}
	}
	
	/**
	 * Checks and stores carrier details for reservation type 102. It returns true unless goods
	 * type is 104 and the name or phone is empty. With goods type 103 the stored name and phone
	 * are reset to empty strings; with any other goods type they keep what they held.
	 */
	private boolean validateTcCarrier(){
		if(ReservationDateCenter.getInstance().getGoodsType() == 104){
			// Trimming first means a name made only of spaces, such as "  ", becomes empty and is
			// rejected with a toast.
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
			// These are written only after both checks pass, so a failed tap leaves the earlier
			// carrier values in ReservationDateCenter.
			ReservationDateCenter.getInstance().setCarrierName(carrierName);
			ReservationDateCenter.getInstance().setCarrierPhone(carrierPhone);
		}else if(ReservationDateCenter.getInstance().getGoodsType() == 103){
			ReservationDateCenter.getInstance().setCarrierName("");
			ReservationDateCenter.getInstance().setCarrierPhone("");
		}
		ReservationDateCenter.getInstance().setReservationType(102);
		return true;
	}
	
	/**
	 * Used for reservation type 101, where the carrier name and phone are required whatever the
	 * goods type. Each is trimmed, and an empty one shows a toast and returns false. On success
	 * both are stored and the type is pinned to 101.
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
