/*
 * Shows a fixed price list of packing materials. initView binds the adapter to an empty list, then
 * initData fills that same list with sixteen hard-coded rows and notifies the adapter. This order
 * matters because the notify needs the adapter to exist.
 */
package com.jd.mrd.bbusinesshalllib.activity.packing;

import android.os.Bundle;
import android.widget.ListView;

import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.activity.BaseActivity;
import com.jd.mrd.bbusinesshalllib.adapter.PackingListInfosAdapter;
import com.jd.mrd.bbusinesshalllib.bean.PackingInfoDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装耗材说明
 */
public class PackingListInfosActivity extends BaseActivity{
    ListView list_packing;
    PackingListInfosAdapter adapter;
    /**
     * Shared with the adapter, so rows added here appear after notifyDataSetChanged.
     */
    List<PackingInfoDto> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbusinesshalllib_packing_list_infos_activity_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        list_packing = (ListView) findViewById(R.id.list_packing);

        setBarTitel("包装费用说明");
        setBackBtn();

        adapter = new PackingListInfosAdapter(this,list);
        list_packing.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        test();
    }

    /**
     * Each row is built from four display strings passed to the PackingInfoDto constructor. Rows
     * appear in the order they are added.
     */
    private void test(){
        PackingInfoDto dto1 = new PackingInfoDto("纸箱","1号","20*18*10","1元/个");
        PackingInfoDto dto2 = new PackingInfoDto("纸箱","2号","30*23*23","5元/个");
        PackingInfoDto dto3 = new PackingInfoDto("纸箱","3号","46*28*33","7元/个");
        PackingInfoDto dto4 = new PackingInfoDto("纸箱","4号","50*32*54","10元/个");
        PackingInfoDto dto5 = new PackingInfoDto("纸箱","5号","60*50*40","15元/个");
        PackingInfoDto dto6 = new PackingInfoDto("编织袋","白色1号","150*120","10元/个");
        PackingInfoDto dto7 = new PackingInfoDto("编织袋","白色2号","120*100","8元/个");
        PackingInfoDto dto8 = new PackingInfoDto("编织袋","白色3号","100*80","5元/个");
        PackingInfoDto dto9 = new PackingInfoDto("编织袋","白色4号","80*60","3元/个");
        PackingInfoDto dto10 = new PackingInfoDto("打木架","打木架","--","\t200元/方");
        PackingInfoDto dto11 = new PackingInfoDto("打木箱","打木箱","--","\t300元/方");
        PackingInfoDto dto12 = new PackingInfoDto("木托盘","不超过标准托盘尺寸","--","60元/块");
        PackingInfoDto dto13 = new PackingInfoDto("木托盘","超过标准托盘尺寸","--","120元/块");
        PackingInfoDto dto14 = new PackingInfoDto("缓冲物","缠绕膜","--","50元/方");
        PackingInfoDto dto15 = new PackingInfoDto("缓冲物","气泡膜","--","2.5元/米");
        PackingInfoDto dto16 = new PackingInfoDto("缓冲物","珍珠棉","100*100*1","10元/张");
        list.add(dto1);
        list.add(dto2);
        list.add(dto3);
        list.add(dto4);
        list.add(dto5);
        list.add(dto6);
        list.add(dto7);
        list.add(dto8);
        list.add(dto9);
        list.add(dto10);
        list.add(dto11);
        list.add(dto12);
        list.add(dto13);
        list.add(dto14);
        list.add(dto15);
        list.add(dto16);
        // Needed because the list was already bound while empty.
        adapter.notifyDataSetChanged();
    }

    /**
     * The screen has no clickable views of its own to wire.
     */
    @Override
    public void setListener() {}

}
