/*
 * Creates a shop photo album by matching typed text against shops cached in a local database.
 * onCreate requests the shop list from the server. A success callback tagged getShop saves that
 * list to the database, which later searches read. Typing into or tapping the name field runs a
 * search and lists the matches; picking one copies its name back and hides the list. Saving
 * succeeds only when the text equals a name in the latest matches, returning a ShopBean with name
 * and number.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.las.jdams.phone.info.common.ShopInfo;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.AreaCascadeResponse;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.ShopBean;
import com.jd.mrd.jdhelp.site.sign.adapter.SignAdapter;
import com.jd.mrd.jdhelp.site.sign.database.DBSiteSignOP;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.ArrayList;

/**
 * 功能概要：新建门店/地址照片夹页面
 *
 *
 */
public class CreateShopAlbumActivity extends BaseActivity implements View.OnClickListener,IHttpCallBack{
	private EditText shopNameInput;
	private RelativeLayout saveAlbumLayout;
	private ListView shopListView;
    /**
     * Set by each search. Save only reads it after non-empty text, whose typing has already run a
     * search.
     */
    private ArrayList<ShopInfo> matchedShops;
	private SignAdapter adapter;
	private final String TAG = "CreateShopAlbumActivity";
	private  DBSiteSignOP signDb;
	/**
	 * Holds the last server list. It is cleared and refilled only when a response carries a list;
	 * otherwise the previous entries are kept.
	 */
	private ArrayList<ShopInfo> shopList = new ArrayList<ShopInfo>();
	private String selectedShopName=null;
	private 	ShopBean shopBean=new ShopBean();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_shop_album);
		initViews();
		loadShops();
		setListener();
	}

	/*
	 * 完成控件初始化，并对所需数据进行初始化
	 */
	public void initViews() {
		setBackBtn();
		setBarTitel("新建照片夹");
		shopNameInput = (EditText) findViewById(R.id.et_shopname_input);// 门店名称输入框
		saveAlbumLayout = (RelativeLayout) findViewById(R.id.rv_save_albumname);// 保存照片夹
		shopListView = (ListView) findViewById(R.id.lv_shoplistview);// 门店列表
	}

	/**
	 * 
	 * 获取门店列表
	 */
	public void loadShops(){
		// The database helper is created here, ahead of setListener, so the first keystroke can
		// search it even before the server answers.
		signDb = new DBSiteSignOP(CreateShopAlbumActivity.this);
		SiteSendRequestControl.getShop(this, CreateShopAlbumActivity.this);
	}
	/*
	 * 完成控件监听
	 */
	@Override
	public void setListener() {
		shopNameInput.setOnClickListener(this);
		saveAlbumLayout.setOnClickListener(this);
		shopNameInput.addTextChangedListener(new TextWatcher_Enum());
		shopListView.setOnItemClickListener(new onMyItemclick());
	}

	/*
	 * 处理所有控件的点击监听
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = new Intent();
		// 点击门店名称输入框，显示门店列表
		if (R.id.et_shopname_input == v.getId()) {
			shopNameInput.setFocusable(true);
			shopNameInput.setFocusableInTouchMode(true);
			shopNameInput.requestFocus();		
			shopListView.setVisibility(View.VISIBLE);	
				String input;
				// Tapping the field with empty text searches with an empty keyword.
				if(shopNameInput.getText() !=null){
					input = shopNameInput.getText().toString() ;
				}else{
					input="";
				}
				matchedShops = signDb.searchShops(input);
				JDLog.debug(TAG, "====onClick:" + matchedShops.size());
				adapter = new SignAdapter(this, matchedShops);
				adapter.setKeyword(input);
				shopListView.setAdapter(adapter);
		}else if (R.id.rv_save_albumname == v.getId()) {// 保存照片夹
			
				if (!TextUtils.isEmpty(shopNameInput.getText().toString())) {
					String shopName = shopNameInput.getText().toString();
					boolean flag=false;
					// Only an exact, case-sensitive match against the current matches is accepted,
					// and the first equal name wins. For example, typing just a prefix of a shop
					// name fails, while picking the list item fills in the full name and passes.
					if (matchedShops.size() > 0 && shopName != null) {
						for (ShopInfo shopName2 : matchedShops) {
							if (shopName.equals(shopName2.getSite_name()
									.toString())) {
								// 获取选定好的门店名称
							    selectedShopName = shopName2.getSite_name();
							    shopBean.setshopName(selectedShopName);						
								shopBean.setshopNo(shopName2.getSite_no());
								flag=true;
								break;
							}
						}
					JDLog.debug(TAG, "flag值为：" + flag);
					if(flag){
						intent.setClass(this, ShopVisitPicsNewActivity.class);
						intent.putExtra("shopBean", shopBean);
						// RESULT_FIRST_USER with a shopBean extra tells the caller a shop album
						// was chosen.
						setResult(RESULT_FIRST_USER, intent);
						finish();
					}else{
						Toast toast = Toast.makeText(getApplicationContext(),	"创建失败！\n此范围内未找到远航服务店\n请核对店铺名称是否正确", Toast.LENGTH_LONG);
					    toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
						
					}						
				}else{
					// Reached when the last search found no shops at all.
					Toast toast = Toast.makeText(getApplicationContext(),	"创建失败！\n此范围内未找到远航服务店\n请核对店铺名称是否正确", Toast.LENGTH_LONG);
				    toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
					
				} else {
					Toast toast = Toast.makeText(getApplicationContext(),	"请输入门店", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
					shopNameInput.setFocusable(true);
					shopNameInput.setFocusableInTouchMode(true);
					shopNameInput.requestFocus();
				   
				}
		}
      }

	@Override
	public void initData(Bundle bundle) {
	}

	@Override
	public void initView(Bundle bundle) {
	}

	@Override
	public <T> void onSuccessCallBack(T data, String tag) {
				JDLog.debug(TAG, "========onSuccessCallBack==========tag:" + tag + "===data:"
				+ data.toString());
		// Only a getShop tag is treated as shop data. A success with any other tag shows the same
		// failure toast as onFailureCallBack.
		if (tag.endsWith("getShop")) {
			AreaCascadeResponse shopResponse = (AreaCascadeResponse) data;
			
			if (shopResponse.getShopList() != null) {

				shopList.clear();
				shopList.addAll(shopResponse.getShopList());
			}
			// Runs whether or not the response had a list, so a null list re-saves the current
			// contents, which are empty on the first response.
			signDb.saveShops(shopList);
		} else {
			Toast toast = Toast.makeText(getApplicationContext(),
					"请求门店数据失败！", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	public void onFailureCallBack(String data, String tag) {
		JDLog.debug(TAG, "========onFailureCallBack==========tag:" + tag + "===data:"
				+ data.toString());
		Toast toast = Toast.makeText(getApplicationContext(),
				"请求门店数据失败！", Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public void onStartCallBack(String tag) {


	}

	@Override
	public void onCancelCallBack(String tag) {


	}

	/**
	 * 文本框监听插件类
	 * 
	 */
	class TextWatcher_Enum implements TextWatcher {
		@Override
		/**
		 * 文本框内容，发生改变后动态改变门店列表信息
		 */
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			shopListView.setVisibility(View.VISIBLE);
			String input = s.toString();
			// Clearing the field keeps the previous matches and adapter, because only non-empty
			// text triggers a search; the list stays visible.
			if (!TextUtils.isEmpty(input)) {
				JDLog.debug(TAG, "onTextChanged==input:" + input);
				
		        matchedShops = signDb.searchShops(input);
				JDLog.debug(TAG, "====onTextChanged:" + matchedShops.size());
				adapter = new SignAdapter(CreateShopAlbumActivity.this, matchedShops);
				adapter.setKeyword(input);
				shopListView.setAdapter(adapter);
				
				
			}
		}

		public void beforeTextChanged(CharSequence s, int start,
				int count, int after) {		
		}
      public void afterTextChanged(Editable s) {

		}			
	}

	/**
	 * 从门店列表中选中的门店名称，分拣出来显示在文本框中
	 *
	 */
	class onMyItemclick implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The name comes from the row's shop_item text rather than from matchedShops by
			// position.
			TextView selectedShop = (TextView) view.findViewById(R.id.shop_item);
			 selectedShopName=selectedShop.getText().toString();
			// setText fires onTextChanged, which searches again and makes the list visible. The
			// list must therefore be hidden after this call, not before.
			shopNameInput.setText(selectedShopName);
			shopNameInput.setSelection(selectedShopName.length());
		 shopListView.setVisibility(View.GONE);
		 JDLog.debug(TAG,"====onItemClick:"+matchedShops.size());
		// Making the field unfocusable stops editing after a pick. Tapping the field again
		// restores focus in onClick.
		shopNameInput.setFocusable(false);	
		}
	}
}
