/*
 * Shows each subfolder of a fixed external-storage directory as an album tile in a grid.
 * scanFolders fills FolderPicMap with folder name to image paths, buildStoreItems turns each entry
 * into a StoreItemBean, and loadPictures hands the result to a new LocalAlbumAdapter. onCreate
 * binds the views, loads the grid and attaches the item-click listener, and onResume loads it
 * again.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.jd.mrd.common.util.Logger;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.adapter.LocalAlbumAdapter;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.StoreItemBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class ShopVisitPicsActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Built once when the class loads, from the external storage root; shopVisitPicsDir adds a
	 * trailing slash, while loadPictures scans the same folder without one.
	 */
	static String baseDir =Environment.getExternalStorageDirectory().getPath()+"/JDbang";
	static String shopVisitPicsDir=baseDir+"/shopvisitpics/";
	static String tempPath="";
	String logTag="ShopVisitPicsActivity";
	private GridView picGridView;
	LocalAlbumAdapter adapter;
	List<StoreItemBean> storeItems=new ArrayList<StoreItemBean>();
	/**
	 * Folder name to full image paths, written only by scanFolders; put replaces the list for a
	 * name already present, and nothing in this class removes entries.
	 */
	HashMap<String,List<String>> FolderPicMap=new HashMap<String,List<String>>();
	private List<String> folderList =new ArrayList<String>();
	/**
	 * Makes one bean per map entry in HashMap iteration order, so tiles are not sorted by name.
	 */
	private List<StoreItemBean> buildStoreItems(HashMap<String,List<String>> folderPicMap){
		if(folderPicMap.size()==0){
			return new ArrayList<StoreItemBean>();
		}
		List<StoreItemBean> storeItems= new ArrayList<StoreItemBean>();
		for(Map.Entry<String, List<String>> entry:folderPicMap.entrySet()){
		    
			StoreItemBean storeItem=new StoreItemBean();
		    String folderName=entry.getKey();
		    List<String> folderPics=entry.getValue();
		    storeItem.setFolderName(folderName);
		    storeItem.setImageCounts(folderPics.size());
		    // A folder with no images still gets a tile, with count 0 and a single space as its
		    // cover path.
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
	 * Each call rescans and replaces the adapter rather than updating the old one; picGridView
	 * must already be found by getFocusedEditText.
	 */
	public void loadPictures(){
		scanFolders(baseDir+"/shopvisitpics");
		Logger.log(logTag, "mGruopMap长度为"+FolderPicMap.size());
		
		storeItems=buildStoreItems(FolderPicMap);
		adapter=new LocalAlbumAdapter(this, storeItems,picGridView);
		Logger.log(logTag,"picfileslist长度为"+storeItems.size());
		picGridView.setAdapter(adapter);
	}			

	public void bindItemClick(){
		picGridView.setOnItemClickListener(new AlbumItemClickListener(this));
	}
	
	/**
	 * Creates the directory and any missing parents only while external storage is mounted;
	 * otherwise it only shows a toast.
	 */
	public void ensureDir(String temppath){
		File location=new File(temppath);
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			if(!location.exists()){
				location.mkdirs();
				Logger.log(logTag, "文件创建成功!路径为："+temppath);
			}
		}else{
			Toast.makeText(this, "请先插入SD卡", Toast.LENGTH_LONG).show();
		}
	}
	
	// Each subfolder becomes an album holding its image files.
	public void scanFolders(String targetPath){
		try{
			File targetFile=new File(targetPath);
			// listFiles gives null when the path is missing or not a directory, so a missing root
			// leaves the map as it was.
			File[] files=targetFile.listFiles();
			if(null!=files){
					ArrayList<String> picfileslist;
			        int length=files.length;
			        Logger.log(logTag, "文件长度为"+length);
					for (int i=0;i<length;i++)	
					{	
						File file=files[i];
						File[] fileList=file.listFiles();
						// Plain files at the top level give null here and are skipped, so only
						// directories become albums.
						if(fileList==null){
							continue;
						}
						picfileslist=new ArrayList<String>();
						// The folder is registered before its contents are checked, which is why
						// empty folders still appear.
						FolderPicMap.put(file.getName(), picfileslist);
					    int fileLength=fileList.length;
					    for(int j=0;j<fileLength;j++){
					    	 File innerfile=fileList[j];
					    	 if(innerfile.isFile()){
					    		String temp=innerfile.getPath();
					    		int dot=temp.lastIndexOf(".");
					    		// The extension test ignores case, e.g. ".../IMG_1.JPG" yields
					    		// ".JPG", which lowercases to ".jpg" and is kept; a path with no
					    		// dot is skipped.
					    		if(dot>0){
					    			String fileend=innerfile.getPath().substring(dot);
					    		    if(fileend.toLowerCase().equals(".jpg") || fileend.toLowerCase().equals(".jpeg") || fileend.toLowerCase().equals(".bmp") || fileend.toLowerCase().equals(".png") || fileend.toLowerCase().equals(".gif"))
					    		    {
					    		    	FolderPicMap.get(file.getName()).add(innerfile.getPath());
					        		}
					    		}
					    	 }
					     }
					}
			}
		}catch(Exception except)
			   {
				   // On an exception the map keeps whatever was added before it.
				   except.printStackTrace();
			   }
		}
		/**
		 * The EditText is handed to ShopNameConfirmListener, which reads it when OK is pressed;
		 * the cancel button has no listener and only closes the dialog.
		 */
		public void showShopNameDialog(){
			AlertDialog.Builder customBuilder;
			EditText shopNameEdit=new EditText(this);
			shopNameEdit.setFocusable(true);
			customBuilder=new AlertDialog.Builder(this).setTitle("请输入门店名称").setIcon(R.drawable.ic_launcher).setView(shopNameEdit).setNegativeButton("取消", null);
			customBuilder.setPositiveButton("确定", new ShopNameConfirmListener(this,shopNameEdit));

			customBuilder.show();
		}
	
	/**
	 * Sets the title and back button and finds the grid, so it must run after setContentView and
	 * before loadPictures.
	 */
	public void getFocusedEditText() {
		setTitleText("巡店照片");
		initBackButton();
		picGridView=(GridView) findViewById(R.id.gv_shopvisit_picfiles);
		
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_shopvisitpics);
			getFocusedEditText();
			loadPictures();
			bindItemClick();
		};

	/**
	 * Reloading here makes folders or pictures added elsewhere appear when the user returns.
	 */
	@Override 
	protected void onResume(){
		super.onResume();
		loadPictures();
		}


}
