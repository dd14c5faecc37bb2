/*
 * Shows a two-row menu screen whose rows and positions are fixed in initData. Tapping row 0 opens
 * a web page in WebviewActivity. Tapping row 1 starts a barcode scanner, and its result is sent on
 * through InstallAndRepairSendRequsetControl.receiveLogisticsInfo, with a success toast shown in
 * onSuccessCallBack. The title bar's search slot is turned into a help button that opens another
 * web page. Each user action is also logged as a custom StatService event.
 */
package com.jd.mrd.jdhelp.installandrepair.function.jdmcontact.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.jdmcontact.adapter.MContactAdaper;
import com.jd.mrd.jdhelp.installandrepair.function.jdmcontact.bean.MContactMenuBean;
import com.jd.mrd.jdhelp.installandrepair.util.InstallAndRepairSendRequsetControl;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

public class JDMContactActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	
	private LinearLayout titleSearchBar;
	private ImageView titleSearchIcon;
	private ListView menuList;
	private MContactAdaper adapter;
	/**
	 * List order is the contract with onItemClick: index 0 must be the networking guide and index
	 * 1 the scan entry.
	 */
	private List<MContactMenuBean> menuItems = new ArrayList<MContactMenuBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.isntall_jdmcontact_layout);
		// initView must run before initData and setListener, because both use the views it looks
		// up; swapping the order would dereference null fields.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle state) {
		
		menuList = (ListView) findViewById(R.id.menu_list);
		titleSearchBar = (LinearLayout) findViewById(R.id.lv_bar_titel_search);
		titleSearchIcon = (ImageView) findViewById(R.id.iv_bar_titel_search);
	}

	@Override
	public void initData(Bundle state) {
		
		setBackBtn();
		setBarTitel("微联推广");
		// The search container is made visible and given a question icon, so it works as a help
		// button; its clicks reach onClick below.
		titleSearchBar.setVisibility(View.VISIBLE);
		titleSearchIcon.setBackgroundResource(R.drawable.installandrepair_question_icon);
		
		MContactMenuBean item1 = new MContactMenuBean();
		item1.setMenuDrawableId(R.drawable.installandrepair_networkstrategy_icon);
		item1.setMenuName("智能空调联网攻略");
		MContactMenuBean item2 = new MContactMenuBean();
		item2.setMenuDrawableId(R.drawable.installandrepair_scanrecord_icon);
		item2.setMenuName("扫描二维码记录绑定");
		
		// Add order sets the list positions: item1 lands at position 0 and item2 at position 1,
		// which the switch in onItemClick depends on.
		menuItems.add(item1);
		menuItems.add(item2);
		
		adapter = new MContactAdaper(menuItems , this);
		menuList.setAdapter(adapter);
		StatService.trackCustomKVEvent(this,"install_appintment_menu_smartcloud", null);
	}

	@Override
	public void setListener() {
		
		menuList.setOnItemClickListener(this);
		// Clicks on the bar go to onClick below, which runs the base handler first and then checks
		// for this view.
		titleSearchBar.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		
		super.onClick(view);
		// Compared by reference, so only this exact container opens the help page; any other click
		// is left to the base handler.
		if(view == titleSearchBar){
			StatService.trackCustomKVEvent(this,"install_appintment_menu_smartcloud_introduction", null);
			// WebviewActivity loads the "url" extra and shows the "title" extra in its title bar.
			Intent intent=new Intent(this, WebviewActivity.class);
			intent.putExtra("url", "https://promo.example/m/act/dKpCHfsZWJDE.html");
			intent.putExtra("title", "大件安装活动说明");
			startActivity(intent);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		
		
		// Positions follow menuItems order from initData, so reordering the list means renumbering
		// these cases.
		switch (position) {
		case 0:		//智能空调联网攻略-打开webview
			StatService.trackCustomKVEvent(this,"install_appintment_menu_smartcloud_demonstration", null);
			Intent intent=new Intent(this, WebviewActivity.class);
			intent.putExtra("url", "https://promo.example/m/act/oMZum4Q6Srh.html");
			intent.putExtra("title", "空调配网说明图");
			startActivity(intent);
			break;
		case 1:		//扫描二维码记录绑定-打开二维码扫描仪
			StatService.trackCustomKVEvent(this,"install_appintment_menu_smartcloud_QRcode", null);
			Intent intent2 = new Intent(this , CaptureActivity.class);
			// Request code 1001 has to match the check in onActivityResult, or the scanned result
			// is ignored.
			startActivityForResult(intent2, 1001);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Both checks are needed: a cancelled scan returns a non-OK code, and results for other
		// request codes are not this screen's concern.
		if(resultCode==Activity.RESULT_OK && requestCode==1001){
			String result = data.getStringExtra("result");
			// The scanned text is read from the "result" extra; a successful reply is matched in
			// onSuccessCallBack by its method name.
			InstallAndRepairSendRequsetControl.receiveLogisticsInfo(result, this, this);
		}
	}
	
	@Override
	public <T> void onSuccessCallBack(T content, String methodName) {
		
		super.onSuccessCallBack(content, methodName);
		// Matching with endsWith lets a prefixed method name still hit; other requests get only
		// the base handling done above.
		if(methodName.endsWith("receiveLogisticsInfo")){
			StatService.trackCustomKVEvent(this,"install_appintment_menu_smartcloud_QRcode_succeed", null);
			toast("成功", 1);
		}
	}
}
