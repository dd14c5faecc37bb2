/*
 * Lists the album folders under a root path passed in the Intent, adds new albums and deletes
 * selected ones. onResume rebuilds storeItems from FileOperation.getImageFilesByFolder and
 * refreshes the adapter, which holds the same list instance. Adding an album opens a shop or
 * address creation screen depending on albumType; onActivityResult then creates the folder and its
 * info.txt. Edit mode is a per-item editing flag, with checked items gathered in selectedItems for
 * the delete dialog's listeners, which receive this activity. A normal tap passes the album
 * through static FileBean fields to ShowImageActivity.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.activity.CreateAddressAlbumActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.activity.CreateShopAlbumActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.adapter.ShopVisitPicsListAdapter;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.AddressBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.FileBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.FileReadWriteBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.ShopBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.StoreItemBean;
import com.jd.mrd.jdhelp.site.picsmanagement.file.FileOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShopVisitPicsNewActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener,ShopVisitPicsListAdapter.IShopVisitPicsOperation {

	private ListView listView;
	
	private RelativeLayout selectBar;
	
	private RelativeLayout setLayout;
	private TextView setButton;
	private CheckBox selectAllBox;
	private TextView cancelButton;
	private TextView deleteButton;
	private LinearLayout addLayout;
	private String logTag="ShopVisitPicsNewActivity";
	/**
	 * Built at field initialisation with this activity, before onCreate runs.
	 */
	private FileReadWriteBean fileWriter=new FileReadWriteBean(this);
	String rootPath="";
	ShopVisitPicsListAdapter adapter;
	/**
	 * This same list object goes to the adapter in initData, so later code changes it in place
	 * with clear and addAll instead of assigning a new list.
	 */
	List<StoreItemBean> storeItems=new ArrayList<StoreItemBean>();
	
	/**
	 * Read from the "fileType" extra (default 0): 0 opens the shop-album screen with request code
	 * 1, any other value opens the address-album screen with request code 0.
	 */
	private int albumType;
	private Boolean editMode=false;
	/**
	 * Public so the delete dialog listeners, which get this activity, can use the selection.
	 */
	public Set<StoreItemBean> selectedItems=new HashSet<StoreItemBean>();
	private String selectedName="";
	
    /**
     * Shows the normal bar and hides the selection bar, leaving the select-all/delete controls.
     */
    final void showSetLayout(){
    	setLayout.setVisibility(View.VISIBLE);
    	selectBar.setVisibility(View.GONE);
    }
    
	private Map<String,List<String>> folderPicMap=new HashMap<String,List<String>>();
	private List<String> picList=new ArrayList<String>();
	private List<StoreItemBean> buildStoreItems(Map<String,List<String>> folderPicMap){
		List<StoreItemBean> storeItems= new ArrayList<StoreItemBean>();
		// The empty result is Collections.emptyList(); onResume only passes it to addAll, so its
		// immutability does not matter there.
		if(folderPicMap==null || folderPicMap.size()==0){
			storeItems=Collections.emptyList();
			return storeItems;
		}
		
		for(Map.Entry<String, List<String>> entry:folderPicMap.entrySet()){
			StoreItemBean storeItem=new StoreItemBean();
			// New beans always start outside edit mode, so a rescan ends any editing.
			storeItem.setEditing(false);
		    String folderName=entry.getKey();
		    List<String> folderPics=entry.getValue();
		    storeItem.setFolderName(folderName);
		    storeItem.setImageCounts(folderPics.size());
		    if(folderPics.size()==0){
		    	storeItem.setTopImagePath(" ");
		    }else{
		    	storeItem.setTopImagePath(folderPics.get(0));
		    }
		    storeItems.add(storeItem);
		  }
		return storeItems;
	}
	
	/**
	 * listView must already be found, so this runs after getFocusedEditText.
	 */
	public void initData(){
		rootPath=getIntent().getStringExtra("firstLevelPath");
		albumType=getIntent().getIntExtra("fileType", 0);
		adapter=new ShopVisitPicsListAdapter(this, listView,this,storeItems);
		listView.setAdapter(adapter);
		
	}
	
	public void setListeners(){
		initBackButton();
		listView.setOnItemClickListener(this);
		setButton.setOnClickListener(this);
		selectAllBox.setOnCheckedChangeListener(this);
		cancelButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		addLayout.setOnClickListener(this);
	}

	/**
	 * Checks only the folders found at the last onResume, by exact, case-sensitive name.
	 */
	public Boolean folderExists(String fileName){
		for(int i=0;i<storeItems.size();i++){
			if(fileName.equals(storeItems.get(i).getFolderName().toString())){
				return true;
			}
		}
		return false;
	}
	
	public void getFocusedEditText() {
		setTitleText(getIntent().getStringExtra("fileName"));
		listView=(ListView) findViewById(R.id.lv_shoppics_list);
		selectBar=(RelativeLayout) findViewById(R.id.rv_picfile_select);
		setLayout=(RelativeLayout) findViewById(R.id.rv_setlayout);
		setButton=(TextView) findViewById(R.id.tv_set);
		selectAllBox=(CheckBox) findViewById(R.id.iv_select_file);
		cancelButton=(TextView) findViewById(R.id.tv_cancel);
		deleteButton=(TextView) findViewById(R.id.tv_deletefile);
		addLayout=(LinearLayout) findViewById(R.id.lv_add_shoppics_file);
		addLayout.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onItemChecked(StoreItemBean storeItem) {
		if(storeItem.isChecked()){
			selectedItems.add(storeItem);
		}else{
			selectedItems.remove(storeItem);
		}
	    // Chooses the select-all look from counts, e.g. with 3 items, 2 selected shows
	    // choose_up_button and 3 shows choose_down_button.
	    if(selectedItems.size()<storeItems.size()){
	    	selectAllBox.setBackgroundResource(R.drawable.choose_up_button);
	    }else{
	    	if(selectedItems.size()==storeItems.size()){
	    		selectAllBox.setBackgroundResource(R.drawable.choose_down_button);
	    	}
	    }
	}
	
	// Creates the album folder and writes its info.txt from the returned bean.
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		switch(requestCode){
		case 0:
			// The address flow needs request code 0 and result code 0, so a result with no data or
			// a different code changes nothing.
			if(resultCode==0 && data!=null){
				if(data.getSerializableExtra("addressBean")!=null){
					AddressBean item=(AddressBean) data.getSerializableExtra("addressBean");
				    selectedName=item.dirName;
				    String infoPath=rootPath+"/"+selectedName+"/"+"info"+".txt";
				    // Joins the address fields with underscores in the order province, city,
				    // country, town, address, dirName, wholeAddress.
				    String infoContent=new StringBuilder().append(item.getprovinceNo()).append("_").append(item.getcityNo()).append("_").append(item.getcountryNo()).append("_").append(item.gettownNo()).append("_").append(item.getaddress()).append("_").append(item.getdirName()).append("_").append(item.getwholeAddress()).toString();
				    Logger.log(logTag, "文件名设置成功："+"---"+selectedName);
					// If the name is taken, a toast is shown and no folder or file is written; a
					// new folder appears when onResume rescans after this returns.
					if(!folderExists(selectedName)){
					    FileOperation.createDirectory(rootPath+"/"+selectedName);
					    fileWriter.CreateText(infoPath);
					    fileWriter.writeFileSdcard(infoPath, infoContent);
					    Logger.log(logTag, "文件创建成功");
					}else{
						Toast.makeText(ShopVisitPicsNewActivity.this, "该门店已存在！", Toast.LENGTH_LONG).show();
					}
				}
			}
			break;
		case 1:
			// The shop flow needs request code 1 and result code 1.
			if(resultCode==1 && data !=null){
				if(data.getSerializableExtra("shopBean")!=null){
					ShopBean item=(ShopBean) data.getSerializableExtra("shopBean");
				    selectedName=item.getshopName();
				    String infoPath=rootPath+"/"+selectedName+"/"+"info"+".txt";
				    // The shop info file holds shopNo and shopName joined by one underscore.
				    String infoContent=new StringBuilder().append(item.getshopNo()).append("_").append(item.getshopName()).toString();
				    if(!folderExists(selectedName)){
				    	FileOperation.createDirectory(rootPath+"/"+selectedName);
					    fileWriter.CreateText(infoPath);
					    fileWriter.writeFileSdcard(infoPath, infoContent);
					    Logger.log(logTag, "文件创建成功");
				    }
					
					else{
						Toast.makeText(ShopVisitPicsNewActivity.this, "该门店已存在！", Toast.LENGTH_LONG).show();
					}
				}
			}
			break;
		}
	}
	

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		// Ignores the box's checked value and toggles by count: with 2 of 5 selected, all 5 become
		// checked and selected; with all 5 selected, all are cleared.
		if(selectedItems.size()<storeItems.size()){
			selectAllBox.setBackgroundResource(R.drawable.choose_down_button);
			for(StoreItemBean item:storeItems){
				item.setChecked(true);
				selectedItems.add(item);
			}
		}else{
			selectAllBox.setBackgroundResource(R.drawable.choose_up_button);
			for(StoreItemBean item:storeItems){
				item.setChecked(false);
				selectedItems.remove(item);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.lv_add_shoppics_file:
			// Returns the bars to normal mode before the creation screen opens.
			showSetLayout();
			Intent intent=new Intent();
			if(albumType==0){
				
			    intent.setClass(ShopVisitPicsNewActivity.this, CreateShopAlbumActivity.class);
			    startActivityForResult(intent,1);
			}else{
				intent.setClass(ShopVisitPicsNewActivity.this, CreateAddressAlbumActivity.class);
				startActivityForResult(intent,0);
			}
			
			break;
		case R.id.tv_set:
			// With no albums the button does nothing, so edit mode never starts on an empty list.
			if(storeItems==null || storeItems.size()<=0){
				
			}else{
				setLayout.setVisibility(View.GONE);
				selectBar.setVisibility(View.VISIBLE);
				for(StoreItemBean item:storeItems){
					item.setEditing(true);
				}
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.tv_cancel:
			setLayout.setVisibility(View.VISIBLE);
			selectBar.setVisibility(View.GONE);
			// Leaves edit mode only; checked flags and selectedItems are left as they are.
			for(StoreItemBean item:storeItems){
				item.setEditing(false);
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.tv_deletefile:
			// Checked items are merged into selectedItems here before confirming.
			for(StoreItemBean item:storeItems){
				if(item.isChecked()){
					selectedItems.add(item);
				}
			}
			// Confirmation and cancellation are handled by DeleteConfirmListener and
			// DeleteCancelListener, which receive this activity.
			if(!selectedItems.isEmpty()){
				new AlertDialog.Builder(ShopVisitPicsNewActivity.this).setTitle("提示").setMessage("是否要删除所选照片夹？").setPositiveButton("确定", new DeleteConfirmListener(ShopVisitPicsNewActivity.this)).setNegativeButton("取消", new DeleteCancelListener(ShopVisitPicsNewActivity.this)).show();
			}else{
				Toast.makeText(ShopVisitPicsNewActivity.this, "请选择要删除的文件夹！", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopvisitpics_new);
		// Views are found first, then the adapter is set up, then listeners are attached, since
		// each step uses the one before it.
		getFocusedEditText();
		initData();
		setListeners();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// In edit mode a tap toggles the item's check and updates the selection instead of opening
		// the album.
		if(storeItems.get(position).isEditing()){
			storeItems.get(position).setChecked(!storeItems.get(position).isChecked());
			onItemChecked(storeItems.get(position));
			adapter.notifyDataSetChanged();
		}else{
		String clickPicFolderPath=rootPath+"/"+storeItems.get(position).getFolderName();
		List<String> picSingAblumPaths=folderPicMap.get(storeItems.get(position).getFolderName());
		Intent intent=new Intent();
		intent.setClass(this, ShowImageActivity.class);
		// For an album with no images, FileBean's top image path is not set here and keeps its
		// last value.
		if(picSingAblumPaths==null || picSingAblumPaths.size()==0){
		}else{
			FileBean.setTopImagePath(picSingAblumPaths.get(0));
		}
		FileBean.setFolderName(storeItems.get(position).getFolderName());
		FileBean.filePathString=clickPicFolderPath;
		// ShowImageActivity gets the album through these static FileBean fields rather than Intent
		// extras.
		FileBean.picPaths=picSingAblumPaths;
		FileBean.setAlbumType(albumType);
		startActivity(intent);
		}
	}
	@Override
	protected void onResume(){
		super.onResume();
		Logger.log(logTag,"onResume");
		// Both lists are cleared before the rescan, so every return to this screen drops the
		// current selection.
		storeItems.clear();
		selectedItems.clear();
		folderPicMap=FileOperation.getImageFilesByFolder(rootPath);
		storeItems.addAll(buildStoreItems(folderPicMap));
		adapter.notifyDataSetChanged();
	}

}
