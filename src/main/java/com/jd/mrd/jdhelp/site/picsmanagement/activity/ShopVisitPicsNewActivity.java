/*
 * Lists the subfolders of one album folder, whose path arrives as the "firstLevelPath" extra, and
 * lets the user open, create or delete them. Each onResume rescans the disk through
 * FileOperation.getImageFilesByFolder into folderImages and rebuilds storeItems in place;
 * storeItems is the list the adapter draws. The set button switches every item into editing mode,
 * and clicks then toggle each item's checked flag and keep selectedItems in step. The delete
 * button removes the checked folders from disk and from the list. The add area opens a creation
 * screen chosen by fileType, and its result creates a folder with an info.txt file, which the next
 * rescan picks up.
 */
package com.jd.mrd.jdhelp.site.picsmanagement.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.picsmanagement.adapter.ShopVisitPicsListAdapter;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.AddressBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.FileBean;
import com.jd.mrd.jdhelp.site.picsmanagement.bean.FileReadWriteBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.ShopBean;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.StoreItemBean;
import com.jd.mrd.jdhelp.site.picsmanagement.file.FileOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 类说明：<p></p>
 * 图片管理展示页面，以列表形式展示相册数据，新增相册等操作
 */

public class ShopVisitPicsNewActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, ShopVisitPicsListAdapter.IShopVisitPicsOperation{

    /**
     * Built on storeItems and given this activity as its operation callback, so it can report item
     * checks back through onItemChecked.
     */
    private ShopVisitPicsListAdapter adapter;
    private ListView listView;
    private RelativeLayout setLayout;  //设置按钮layout
    private RelativeLayout selectLayout; //唤醒删除多个相册父layout
    private TextView setButton; //设置按钮
    private CheckBox selectAllBox; //全选按钮
    private TextView cancelButton; //取消按钮
    private TextView deleteButton; //删除按钮
    private LinearLayout addLayout; //创建相册布局

    private String firstLevelPath=""; // 对应相册名的路径
    /**
     * 0 opens the store creation screen; any other value opens the address creation screen (see
     * onClick).
     */
    private int fileType;
    private FileReadWriteBean fileReadWriter = new FileReadWriteBean(ShopVisitPicsNewActivity.this);
    private String logTag = "ShopVisitPicsNewActivity";
    /**
     * The adapter holds this exact instance, so it is only changed in place (clear, addAll,
     * remove) and never reassigned.
     */
    private List<StoreItemBean> storeItems = new ArrayList<>();  // 存储二级文件夹中所有所需要的相册数据
    /**
     * Items whose checked flag is set. As a set, adding the same item twice keeps it only once.
     */
    public Set<StoreItemBean> selectedItems = new HashSet<StoreItemBean>();
    private String dirName ="";
    /**
     * Folder name mapped to its image paths from the last scan; onItemClick reads it to pass the
     * images on.
     */
    private Map<String, List<String>> folderImages = new HashMap<String, List<String>>(); //存储图片地址
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopvisitpics_new);
        initViews();
        initAdapter();
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public void initViews(){

        //设置标题
        setBarTitel(getIntent().getStringExtra("fileName"));
        listView = (ListView) findViewById(R.id.lv_shoppics_list);
        selectLayout = (RelativeLayout)findViewById(R.id.rv_picfile_select);
        setLayout = (RelativeLayout) findViewById(R.id.rv_setlayout);
        setButton = (TextView) findViewById(R.id.tv_set);
        selectAllBox = (CheckBox) findViewById(R.id.iv_select_file);
        cancelButton = (TextView)findViewById(R.id.tv_cancel);
        deleteButton = (TextView)findViewById(R.id.tv_deletefile);
        addLayout = (LinearLayout) findViewById(R.id.lv_add_shoppics_file);
        addLayout.setVisibility(View.VISIBLE);
    }

    public void initAdapter(){
        // These extras are read in onCreate, so they are set before onResume first scans the
        // folder.
        firstLevelPath = getIntent().getStringExtra("firstLevelPath");
        fileType = getIntent().getIntExtra("fileType",0);
        adapter = new ShopVisitPicsListAdapter(this,listView,this,storeItems);
        listView.setAdapter(adapter);
    }

    @Override
    public void setListener() {

        setBackBtn();  //返回按钮
        listView.setOnItemClickListener(this);
        setButton.setOnClickListener(this); //设置按钮
        selectAllBox.setOnCheckedChangeListener(this); //选择按钮
        cancelButton.setOnClickListener(this); //取消按钮
        deleteButton.setOnClickListener(this); //删除按钮
        addLayout.setOnClickListener(this); //创建相册按钮
    }

    /**
     * Builds one item per map entry with editing off, the image count as the list size, and the
     * first path as the top image, or a single space when there are no images. A null or empty map
     * returns an immutable empty list, which is safe because the caller only copies it with
     * addAll. For example, {"A":[p1,p2], "B":[]} gives A with count 2 and top p1, and B with count
     * 0 and top " ".
     */
    private List<StoreItemBean> buildStoreItems(Map<String , List<String>> map) {

        if(map == null || map.size()==0){
            List<StoreItemBean> items = Collections.emptyList();
            return items;
        }

        List<StoreItemBean> storeItems = new ArrayList<>();

        Iterator<Map.Entry<String, List<String>>> it = map.entrySet().iterator();

        while(it.hasNext()){
            StoreItemBean storeItemBean = new StoreItemBean();
            storeItemBean.setEditing(false);
            Map.Entry<String,List<String>> entry = it.next();

            String key = entry.getKey();
            List<String> list = entry.getValue();

            storeItemBean.setFolderName(key);
            storeItemBean.setImageCounts(list.size());

            if(list.size() == 0){
                storeItemBean.setTopImagePath(" ");
            }else{
                storeItemBean.setTopImagePath(list.get(0));
            }
            storeItems.add(storeItemBean);
        }
        return storeItems;
    }

    @Override
    protected void onResume() {

        super.onResume();
        JDLog.debug(logTag,"onResume");
        // Both collections are cleared before the rescan, so selections from before leaving the
        // screen do not survive on the new items.
        storeItems.clear();
        selectedItems.clear();
        // The map is replaced, so onItemClick later looks up paths from this scan.
        folderImages = FileOperation.getImageFilesByFolder(firstLevelPath);
        storeItems.addAll(buildStoreItems(folderImages));
        adapter.notifyDataSetChanged();

    }

    /**
     * Only swaps the visible bars; item editing flags are left as they are.
     */
    private void restoreNormalMode() {
        setLayout.setVisibility(View.VISIBLE);
        selectLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        if(R.id.lv_add_shoppics_file == v.getId()){
            restoreNormalMode();// 恢复正常模式(隐藏删除选项）

            Intent intent = new Intent();

            // Store creation uses request code 1 and address creation uses 0. onActivityResult
            // expects the matching result code for each.
            if(fileType == 0){ //门店相册
                intent.setClass(this,CreateShopAlbumActivity.class);
                startActivityForResult(intent,1);
            }else{
                intent.setClass(this,CreateAddressAlbumActivity.class);
                startActivityForResult(intent,0);
            }
        }else if(R.id.tv_set == v.getId()){
            // Editing mode is only entered when there is at least one folder.
            if (null != storeItems && storeItems.size() > 0){
                setLayout.setVisibility(View.GONE);
                selectLayout.setVisibility(View.VISIBLE);
                for (StoreItemBean itemBean : storeItems) {
                    itemBean.setEditing(true);
                }
                adapter.notifyDataSetChanged();
            }

        }else if (R.id.tv_cancel == v.getId()){

            setLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.GONE);

            for (StoreItemBean itemBean : storeItems) {
                itemBean.setEditing(false);
            }
            adapter.notifyDataSetChanged();

        }else if(R.id.tv_deletefile == v.getId()){ //删除 执行相册删除

            // Checked items are gathered into the set; items already added through onItemChecked
            // stay single entries.
            for (StoreItemBean itemBean : storeItems) {
                if(itemBean.isChecked()){
                    selectedItems.add(itemBean);
                }
            }

            if(!selectedItems.isEmpty()){
                new AlertDialog.Builder(this).setTitle("提示")
                        .setMessage("是否要删除所选照片夹？")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The set is copied into a list for deleteFolders. The
                                        // success toast depends on its result.
                                        ArrayList<StoreItemBean> list = new ArrayList<StoreItemBean>(selectedItems);
                                        if(FileOperation.deleteFolders(firstLevelPath,list)){
                                            Toast.makeText(ShopVisitPicsNewActivity.this, "删除成功！", Toast.LENGTH_SHORT).show();
                                        }
                                        // The in-memory removal does not depend on the delete
                                        // result; the rescan on the next onResume shows what
                                        // remains on disk.
                                        for (StoreItemBean item : selectedItems) {
                                            storeItems.remove(item);
                                        }
                                        for ( StoreItemBean storeItemBean : storeItems) {
                                            storeItemBean.setEditing(false);
                                        }
                                        selectedItems.clear();
                                        restoreNormalMode();// 恢复正常模式(隐藏删除选项）
                                        adapter.notifyDataSetChanged();
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }
                                }).show();
            }
            else{
                Toast.makeText(this, "请选择要删除的文件夹！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public Boolean hasFolder(String foldName)
    {
        // Returns false for an empty list. Checks names against the in-memory list, not the disk.
        Boolean hasFolder =false;
        for(int i=0;i<storeItems.size();i++){
            String s = storeItems.get(i).getFolderName().toString();
            if(foldName.equals(s)){
                hasFolder = true;
                break;
            }else {
                hasFolder = false;
            }
        }
        return hasFolder;
    }

    //接收返回的数据
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 0://地址相册回调
                // An address result is handled only when the result code is 0 and an "addressBean"
                // extra is present.
                if (resultCode == 0 && data != null && data.getSerializableExtra("addressBean") !=null) {
                    AddressBean addressBean = (AddressBean)data.getSerializableExtra("addressBean");
                    dirName = addressBean.dirName;
                    // For example, firstLevelPath "/a/Album" and dirName "Shop1" give
                    // "/a/Album/Shop1/info.txt".
                    String infoPath = firstLevelPath+"/" + dirName+ "/"+"info"+".txt";
                    // The province, city, country and town numbers, the address, the folder name
                    // and the whole address are joined with underscores.
                    String adrInfo = addressBean.getprovinceNo()+"_"
                            +addressBean.getcityNo()+"_"
                            +addressBean.getcountryNo()+"_"
                            +addressBean.gettownNo()+"_"
                            +addressBean.getaddress()+"_"
                            +addressBean.getdirName()+"_"
                            +addressBean.getwholeAddress();
                    JDLog.debug(logTag, "文件名设置成功：" + "---" + dirName);

                    // A duplicate name only shows a toast; no folder or file is written.
                    if(hasFolder(dirName)){
                        Toast.makeText(this, "该门店已存在！", Toast.LENGTH_LONG).show();
                    }
                    else{
                        // The folder is created first so the info file has an existing parent
                        // directory.
                        FileOperation.createDirectory(firstLevelPath+ "/"+dirName);
                        fileReadWriter.CreateText(infoPath);
                        fileReadWriter.writeFileSdcard(infoPath,adrInfo);
                        JDLog.debug(logTag, "文件创建成功");
                    }
                }
                break;
            case 1://门店相册回调
                // A store result is handled only when the result code is 1 and a "shopBean" extra
                // is present.
                if (resultCode == 1 && data != null && data.getSerializableExtra("shopBean") !=null) {
                    ShopBean shopBean = (ShopBean)data.getSerializableExtra("shopBean");

                    dirName = shopBean.getshopName();
                    String infoPath = firstLevelPath+"/" + dirName+ "/"+"info"+".txt";
                    // The shop number and shop name are joined with an underscore, such as
                    // "1001_Shop1".
                    String shopInfo = shopBean.getshopNo()
                            +"_"+shopBean.getshopName();
                    if(hasFolder(dirName)){

                        Toast.makeText(this, "该门店已存在！", Toast.LENGTH_LONG).show();

                    }else{

                        FileOperation.createDirectory(firstLevelPath+ "/"+dirName);
                        fileReadWriter.CreateText(infoPath);
                        fileReadWriter.writeFileSdcard(infoPath,shopInfo);
                        JDLog.debug(logTag, "文件创建成功");

                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In editing mode a tap toggles the item's check; otherwise it opens the image screen for
        // that folder.
        if(storeItems.get(position).isEditing()){
            storeItems.get(position).setChecked(!storeItems.get(position).isChecked());
            onItemChecked(storeItems.get(position));
            adapter.notifyDataSetChanged();
        }
        else{
            String nextLvPath = firstLevelPath + "/" + storeItems.get(position).getFolderName();
            // Paths come from the scan at the last onResume and are null if the folder name is not
            // in the map.
            List<String> picPaths = folderImages.get(storeItems.get(position).getFolderName());
            Intent intent = new Intent();
            intent.setClass(this,ShowImageActivity.class);
            if(picPaths != null && picPaths.size() !=0 ){
                // With no images, the top image path in FileBean keeps whatever value it held
                // before.
                FileBean.setTopImagePath(picPaths.get(0));
            }
            FileBean.setFolderName(storeItems.get(position).getFolderName());
            FileBean.filePathString = nextLvPath;
            // The folder data is handed to ShowImageActivity through static FileBean fields
            // instead of intent extras.
            FileBean.picPaths = picPaths;
            FileBean.setAlbumType(fileType);
            startActivity(intent);
        }
    }

    @Override
    public void onItemChecked(StoreItemBean item) {

        // Keeps the set in step with the item's flag. Then the select-all icon shows the pressed
        // image only when every item is selected.
        if(item.isChecked()){
            selectedItems.add(item);
        }
        else{
            selectedItems.remove(item);
        }

        if(selectedItems.size() < storeItems.size()){
            selectAllBox.setBackgroundResource(R.drawable.choose_up_button);
        }
        else if(selectedItems.size() == storeItems.size()){
            selectAllBox.setBackgroundResource(R.drawable.choose_down_button);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The box's isChecked argument is ignored, and the action is decided by counts instead. If
        // fewer items are selected than exist, all are checked and added; otherwise all are
        // unchecked and removed. For example, with 3 items and 1 selected, all 3 become checked.
        if(selectedItems.size() < storeItems.size()){
            //选中更新checkbox状态
            selectAllBox.setBackgroundResource(R.drawable.choose_down_button);

            for(StoreItemBean item: storeItems){
                item.setChecked(true);
                selectedItems.add(item);
            }
        }
        else{
            //取消更新checkbox状态
            selectAllBox.setBackgroundResource(R.drawable.choose_up_button);
            for(StoreItemBean item: storeItems){
                item.setChecked(false);
                selectedItems.remove(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

}
