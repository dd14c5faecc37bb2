/*
 * Lists the SKU items of one transport bill so that each item can be signed partly as delivered
 * and partly as rejected, then passes the whole list on to the next signing screen. The item list
 * comes back asynchronously through onSuccessCallBack, and both the list adapter and the totals
 * read from it. Text typed or scanned is searched locally over SKU codes and SN codes, and picking
 * a search result narrows the list to one item. Tapping an item opens an operation screen; when it
 * returns, updateCounts rebuilds the totals from per-item JSON kept in HalfReceiveSpfs, and those
 * totals decide whether Next may proceed.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.bean.CommonDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.adapter.B2BHalfDetailPartListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.adapter.B2BHalfSearchPartListAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.DeliveryReceiptDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.SearchSkuDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.SkuDto;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.request.B2BJobHalfReceiveSendRequestControl;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.spfs.HalfReceiveSpfs;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.deliveryfleet.view.EditTextWithDel;
import com.jd.mrd.scan.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailPartSignListActivity extends BaseActivity implements B2BHalfDetailPartListAdapter.OperationInter, EditTextWithDel.DeleteButtonListener{
    private EditTextWithDel searchEdit;
    private ImageView scanIcon;
    private ListView skuListView;
    private ListView searchListView;
    private TextView goodAccountText;
    private TextView opeGoodAccountText;
    private TextView nextText;
    private LinearLayout backLayout;
    private HalfReceiveSpfs spfs;
    /**
     * Full item list for the bill, filled by the success callback. It is used for counting and for
     * searching, and it is forwarded to the next screen whole, even while the screen shows a
     * narrowed list.
     */
    List<SkuDto> skuDtoList = new ArrayList<>();
    /**
     * Backs the narrowed list after a search result is picked. Because the matching loop breaks on
     * its first hit, it holds at most one item.
     */
    List<SkuDto> selectedSkuDtos = new ArrayList<>();
    /**
     * Backs searchAdapter and is rebuilt by every search, so a click position in the search list
     * indexes this list directly.
     */
    List<SearchSkuDto> searchSkuDtos = new ArrayList<>();
    private String transbillCode;
    private String scheduleBillCode;
    private String carriagePlanCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initData attaches adapters to views that initView finds, and setListener
        // uses views and adapters that the first two steps set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fleet_activity_order_detail_part_sign_list);
        this.initView(savedInstanceState);
        this.initData(savedInstanceState);
        this.setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBarTitel("明细部分签收");
        searchEdit = findViewById(R.id.et_search_code);
        scanIcon = findViewById(R.id.iv_scan);
        skuListView = findViewById(R.id.list_sku);
        searchListView = findViewById(R.id.list_search);
        goodAccountText = findViewById(R.id.tv_good_account);
        opeGoodAccountText = findViewById(R.id.tv_ope_good_account);
        nextText = findViewById(R.id.tv_next);
        backLayout = findViewById(com.jd.mrd.jdhelp.base.R.id.lv_bar_titel_back);
        // Both lists share one empty view, which works because showSkuList and searchSkus keep
        // only one of the two lists visible at a time.
        emptyView = findViewById(R.id.empty_view);
        skuListView.setEmptyView(emptyView);
        searchListView.setEmptyView(emptyView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        transbillCode = getIntent().getStringExtra("transbillCode");
        carriagePlanCode = getIntent().getStringExtra("carriagePlanCode");
        this.mWayBillSign = getIntent().getStringExtra("mWayBillSign");
        this.mSpecialNeeds = getIntent().getStringExtra("mSpecialNeeds");
        spfs = HalfReceiveSpfs.getInstance(this);
        loadSkus();
        this.scheduleBillCode = getIntent().getStringExtra("mScheduleBillCode");
        // Each adapter wraps the live list object, so items added later by the callback show up
        // once notifyDataSetChanged runs.
        detailAdapter = new B2BHalfDetailPartListAdapter(this, skuDtoList, this);
        skuListView.setAdapter(detailAdapter);
        searchAdapter = new B2BHalfSearchPartListAdapter(this, searchSkuDtos);
        searchListView.setAdapter(searchAdapter);
    }

    private void loadSkus(){
        // The reply is handled in onSuccessCallBack, which picks it out by a tag ending in
        // getSkuByTransbillCodeObj.
        B2BJobHalfReceiveSendRequestControl.getSkuByTransbillCode(this, this, transbillCode);
    }

    @Override
    public void setListener() {
        backLayout.setOnClickListener(this);
        scanIcon.setOnClickListener(this);
        nextText.setOnClickListener(this);
        searchEdit.setDeleteButtonListener(this);
        searchEdit.addTextChangedListener(textWatcher);
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchSkuDto searchSkuDto = searchSkuDtos.get(position);
                // Cleared on each pick, so the narrowed list reflects only the latest choice and
                // not earlier ones.
                selectedSkuDtos.clear();
                for (SkuDto skuDto:skuDtoList){
                    // A type 1 item is matched by its SN code against the picked result, or by its
                    // SKU code when an SKU code result is picked, and a type 2 item by its SKU
                    // code. The break means only the first matching item is shown.
                    if(skuDto.getCodeType() ==1){
                        if(skuDto.getSnCode().equals(searchSkuDto.getSearchResultCode())
                                || (searchSkuDto.getSearchResultCode().equals(searchSkuDto.getSkuCode())
                                && skuDto.getSkuCode().equals(searchSkuDto.getSkuCode()))){
                            selectedSkuDtos.add(skuDto);
                            // The new adapter now points at selectedSkuDtos, so later
                            // notifyDataSetChanged calls, including the one after an item
                            // operation, refresh the narrowed view rather than the full list.
                            detailAdapter = new B2BHalfDetailPartListAdapter(OrderDetailPartSignListActivity.this, selectedSkuDtos, OrderDetailPartSignListActivity.this);
                            skuListView.setAdapter(detailAdapter);
                            showSkuList();
                            break;
                        }
                    }else if(skuDto.getCodeType() ==2){
                        if(skuDto.getSkuCode().equals(searchSkuDto.getSkuCode())){
                            selectedSkuDtos.add(skuDto);
                            detailAdapter = new B2BHalfDetailPartListAdapter(OrderDetailPartSignListActivity.this, selectedSkuDtos, OrderDetailPartSignListActivity.this);
                            skuListView.setAdapter(detailAdapter);
                            showSkuList();
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The scanned text comes back in onActivityResult under scanRequestCode.
        if(v.getId() == R.id.iv_scan) {
            Intent intent = new Intent(this, CaptureActivity.class);
            startActivityForResult(intent, scanRequestCode);
        }else if(v.getId() == R.id.tv_next) {
            // Next proceeds only when every unit is operated and neither total is zero. For
            // example, with 5 units, 3 delivered plus 2 rejected opens the signing screen; 5 plus
            // 0 asks for a whole-order delivery; 0 plus 5 asks for a whole-order rejection; 3 plus
            // 1 reports items still unsigned.
            if(totalCount == deliveryTotal + rejectTotal){
                if(totalCount == deliveryTotal){
                    toast("拒收总数为0，请操作整单妥投。", 0);
                }else{
                    if(totalCount == rejectTotal){
                        toast("妥投总数为0，请操作整单拒收。", 0);
                    }else{
                        Intent intent = new Intent(this, OrderDetailPartSignActivity.class);
                        intent.putExtra("transbillCode", transbillCode);
                        intent.putExtra("carriagePlanCode", carriagePlanCode);
                        intent.putExtra("mScheduleBillCode", scheduleBillCode);
                        // The cast picks the Serializable overload of putExtra, since the field is
                        // declared only as List.
                        intent.putExtra("skuDtoList", (Serializable)skuDtoList);
                        intent.putExtra("mWayBillSign",mWayBillSign);
                        intent.putExtra("mSpecialNeeds",mSpecialNeeds);
                        startActivity(intent);
                    }
                }
            }else{
                toast("仍有商品尚未操作签收！", 0);
            }
        }else if(v.getId() == R.id.lv_bar_titel_back) {
            confirmExit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same confirmation as the title-bar back button. Returning
        // false without calling super keeps the default back handling from finishing the screen
        // here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return  false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmExit(){
        // Nothing has been operated yet, so there is nothing to discard and the screen closes
        // directly.
        if((deliveryTotal + rejectTotal) == 0){
            finish();
        }else{
            CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).setMessage("已操作" + (deliveryTotal + rejectTotal) + "件商品\n返回则放弃明细半收操作\n是否确认返回？");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // clear2 runs on the store that updateCounts reads, before the screen
                    // finishes, in line with the dialog's warning that going back abandons the
                    // operation.
                    spfs.clear2();
                    finish();
                }
            });

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    //检索框的监听，走本地缓存进行搜索
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the box reattaches an adapter over the full skuDtoList, which undoes any
            // narrowing left from an earlier pick.
            if(StringUtil.isBlank(s.toString())){
                detailAdapter = new B2BHalfDetailPartListAdapter(OrderDetailPartSignListActivity.this, skuDtoList, OrderDetailPartSignListActivity.this);
                skuListView.setAdapter(detailAdapter);
                showSkuList();
            }else{
                // The key is trimmed and uppercased, and indexOf matching is case-sensitive, so a
                // stored code matches only where it contains that uppercase text.
                searchSkus(searchEdit.getText().toString().trim().toUpperCase());
            }
        }
    };

    /**
     * These two codes tell the scanner result apart from the item operation screen's result in
     * onActivityResult.
     */
    private final int scanRequestCode = 101;
    private final int detailRequestCode = 102;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            String ca = extras.getString("result");
            if(!StringUtil.isBlank(ca)){
                // setText fires the text watcher, which already searches with the trimmed,
                // uppercased text. The direct call below then searches again with the raw scan,
                // and that second result is the one that stays.
                searchEdit.setText(ca);
                searchSkus(ca);
            }
        }else if(requestCode == detailRequestCode && resultCode == Activity.RESULT_OK){
            // The operation screen stored its result, so the visible list is refreshed and the
            // totals are rebuilt from the store.
            detailAdapter.notifyDataSetChanged();
            updateCounts();
        }
    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        super.onSuccessCallBack(t, tag);
        JDLog.log(TAG, "========onSuccessCallBack==========tag:" + tag + "===data:" + t.toString());
        if(tag.endsWith("getSkuByTransbillCodeObj")){
            CommonDto rest = (CommonDto) t;
            if(!StringUtil.isBlank(rest.getData())){
                try{
                    // The data string is parsed as a JSON array of SkuDto and appended to the
                    // shared list. A parse failure leaves the list unchanged and shows a toast.
                    skuDtoList.addAll(JSON.parseArray(rest.getData(), SkuDto.class));
                    showSkuList();
                    updateCounts();
                }catch(Exception e){
                    toast("数据转换异常,请重试!", 0);
                    e.printStackTrace();
                }
            }else{
                // Blank data leaves the list empty, and all totals stay zero.
                toast("获取数据为空,请重试!", 0);
            }
        }
    }

    B2BHalfDetailPartListAdapter detailAdapter;
    B2BHalfSearchPartListAdapter searchAdapter;
    private View emptyView;
    /**
     * Sum of getGoodCount over every item; the two totals below come from the stored per-item
     * results.
     */
    private int totalCount; //商品总数
    private int deliveryTotal; //妥投总数
    private int rejectTotal; //拒收总数
    /**
     * Swaps back from search results to the item list, whichever list that adapter currently
     * wraps.
     */
    private void showSkuList(){
        searchListView.setVisibility(View.GONE);
        skuListView.setVisibility(View.VISIBLE);
        detailAdapter.notifyDataSetChanged();
    }

    private void searchSkus(String key){
        skuListView.setVisibility(View.GONE);
        searchListView.setVisibility(View.VISIBLE);
        searchSkuDtos.clear();
        if(skuDtoList != null && skuDtoList.size()>0){
            // One item can yield several results. For example, with key "123", SKU "ABC123" and a
            // type 1 SN "SN123" each add an entry, both carrying the SKU code that the pick
            // handler matches on.
            for (SkuDto skuDto:skuDtoList) {
                if(skuDto.getSkuCode().indexOf(key) != -1){
                    SearchSkuDto searchSkuDto = new SearchSkuDto(skuDto.getSkuCode(), skuDto.getSkuCode(), "SKU 码");
                    searchSkuDtos.add(searchSkuDto);
                }
                if(skuDto.getCodeType() == 1){
                    if(skuDto.getSnCode().indexOf(key) != -1){
                        SearchSkuDto searchSkuDto = new SearchSkuDto(skuDto.getSkuCode(), skuDto.getSnCode(), "SN 码");
                        searchSkuDtos.add(searchSkuDto);
                    }
                }else if(skuDto.getCodeType() == 2){
                    // For type 2 the SN field holds several codes joined by "-", and each part is
                    // matched on its own. With "111-222" and key "22", one entry with result code
                    // "222" is added.
                    String[] ss = skuDto.getSnCode().split("-");
                    for(int i=0;i<ss.length;i++){
                        if(ss[i].indexOf(key) != -1){
                            SearchSkuDto searchSkuDto = new SearchSkuDto(skuDto.getSkuCode(), ss[i], "69 码");
                            searchSkuDtos.add(searchSkuDto);
                        }
                    }
                }
            }
            searchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onDeleteButtonDown() {
        // The delete button restores the full list just as clearing the text does.
        detailAdapter = new B2BHalfDetailPartListAdapter(OrderDetailPartSignListActivity.this, skuDtoList, OrderDetailPartSignListActivity.this);
        skuListView.setAdapter(detailAdapter);
        showSkuList();
        return false;
    }

    /**
     * Totals always span skuDtoList, not the narrowed list. Each item's stored JSON is keyed by SN
     * code for type 1 and by SKU code for type 2, and an item with no entry adds nothing to the
     * operated totals. For example, items of 2 and 3 units, where only the first has a stored
     * result of 2 delivered and 0 rejected, give a total of 5 and 2 operated.
     */
    private void updateCounts(){
        totalCount = 0;
        deliveryTotal = 0;
        rejectTotal = 0;
        for (SkuDto skuDto: skuDtoList) {
            int skuGoodCount = skuDto.getGoodCount();
            totalCount += skuGoodCount;
            String deliveryInfo = "";
            if(skuDto.getCodeType() == 1){
                deliveryInfo = spfs.get(skuDto.getSnCode());
            }else if(skuDto.getCodeType() == 2){
                deliveryInfo = spfs.get(skuDto.getSkuCode());
            }
            if(!StringUtil.isBlank(deliveryInfo)){
                DeliveryReceiptDto deliveryReceiptDto = JSON.parseObject(deliveryInfo, DeliveryReceiptDto.class);
                deliveryTotal += deliveryReceiptDto.getDeliveryGoodsAmount();
                rejectTotal += deliveryReceiptDto.getRejectGoodsAmount();
            }
        }
        goodAccountText.setText(String.valueOf(totalCount));
        opeGoodAccountText.setText(String.valueOf(deliveryTotal + rejectTotal));
        // The highlight is applied only when every unit is accounted for; this method does not
        // revert it.
        if(totalCount == deliveryTotal + rejectTotal){
            nextText.setBackgroundColor(getResources().getColor(R.color.color_D5261F));
        }
    }

    @Override
    public void operateSku(SkuDto skuDto) {
        // Note that the bill code goes out under the key transBillCode, spelled differently from
        // the transbillCode key this screen reads.
        Intent intent = new Intent(this, OrderDetailPartOpeActivity.class);
        intent.putExtra("skuDto", skuDto);
        intent.putExtra("transBillCode", transbillCode);
        startActivityForResult(intent, detailRequestCode);
    }

    /**
     * Both values are read from the launching intent and are only forwarded to the signing screen.
     */
    private String mWayBillSign;
    private String mSpecialNeeds;
}
