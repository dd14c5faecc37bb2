/*
 * Lets the user create an address photo album. Tapping the selector opens
 * FourLevelAddressListActivity for a result. The chosen AddressBean is shown, and the detail field
 * becomes focused. Saving returns the bean to the caller in an Intent extra and is refused with a
 * dialog while no address has been chosen. The title back button and the hardware back key close
 * the screen without a bean.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.AddressBean;

/**
 *功能概要：新建门店/地址照片夹页面
 *
 *
 */
public class CreateAddressAlbumActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout selectAddressLayout;
	private RelativeLayout saveLayout;
	private EditText addressInput;
	private TextView addressText;
	private final String TAG = "CreateAddressAlbumActivity";
	private LinearLayout backLayout;
	/**
	 * Starts empty and is replaced by the bean from the address list. Typed detail text is written
	 * into it with setaddress.
	 */
	private AddressBean addressBean=new AddressBean();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_address_album);
		initViews();
		initExtras();
		setListener();
	}

	/*
	 * 完成控件初始化，并对所需数据进行初始化
	 */
	public void initViews() {
		setBackBtn();
		setBarTitel("新建照片夹");
		selectAddressLayout = (RelativeLayout) findViewById(R.id.rv_fourlevel_select);
		addressInput = (EditText) findViewById(R.id.et_input);
		saveLayout = (RelativeLayout) findViewById(R.id.rv_save_album);
		addressText = (TextView) findViewById(R.id.tv_select);
	}

	@Override
	public void setBackBtn() {
		backLayout = (LinearLayout) findViewById(R.id.lv_bar_titel_back);
		backLayout.setOnClickListener(this);
	}

	/*
	 * 完成控件监听
	 */
	@Override
	public void setListener() {
		selectAddressLayout.setOnClickListener(this);
		saveLayout.setOnClickListener(this);
	}

	/*
	 * 处理所有控件的点击监听
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		// Request code 1 is the one onActivityResult checks for.
		if (R.id.rv_fourlevel_select == v.getId()) {//选择四级地址
			intent.setClass(this, FourLevelAddressListActivity.class);
			startActivityForResult(intent, 1);
		} else if (R.id.rv_save_album == v.getId()) {//保存新建照片夹
			
			
			// The address label is the only check: it stays empty until onActivityResult fills it,
			// so an untouched form shows the dialog. The typed detail is optional and only
			// overwrites the bean's address when non-empty.
			if(!"".equals(addressText.getText().toString())){
			intent.setClass(this, ShopVisitPicsNewActivity.class);
			
			if(!TextUtils.isEmpty(addressInput.getText().toString())){
				addressBean.setaddress(addressInput.getText().toString());
			}
			intent.putExtra("addressBean", addressBean);
			
			// Save and back both return RESULT_CANCELED. Only save attaches the addressBean extra,
			// so a caller tells them apart by that extra.
			setResult(RESULT_CANCELED, intent);
			finish();
			}else{
				new AlertDialog.Builder(this).setTitle("提示").setMessage("请选择门店地址！").setPositiveButton("确定", null).show();
			}
		}else if(R.id.lv_bar_titel_back==v.getId()){//顶部返回键事件
			intent.setClass(this, ShopVisitPicsNewActivity.class);			
			setResult(RESULT_CANCELED, intent);
			finish();
		}

	}

	
	/**
	 * 点击键盘上返回键事件
	  * @param keyCode
	  * @param event
	  * @return
	  * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	  */
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent();
			intent.setClass(this, ShopVisitPicsNewActivity.class);			
			setResult(RESULT_CANCELED, intent);
			finish();

		}
		// Only back is consumed; other keys get the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	/*
	 * 选择四级地址处理方法
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent) requestCode 1：四级地址列表
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A pick counts only for request 1 answered with result code 1. Any other combination is
		// ignored, and the label and bean stay as they were.
		if (requestCode == 1 && resultCode == 1) {
			if(data.getSerializableExtra("addressBean")!=null){
				addressBean=(AddressBean)data.getSerializableExtra("addressBean");
			addressText.setText(addressBean.getwholeAddress());
			// Detail text typed before the pick is copied into the newly returned bean, so it is
			// not lost when the bean is replaced.
			addressInput.setFocusable(true);
			addressInput.setFocusableInTouchMode(true);
			addressInput.requestFocus();
			if(!TextUtils.isEmpty(addressInput.getText().toString())){
				addressBean.setaddress(addressInput.getText().toString());
			}
		}else{
			Log.d( "CreateAddressAlbumActivity", "返回的addressBean居然是空的！");
		}			
		}
		
		
	}

	/*
	 * 初始化传递页面过来的参数
	 */
	public void initExtras() {
	}

	@Override
	public void initData(Bundle bundle) {
	}

	@Override
	public void initView(Bundle bundle) {
	}
}
