/*
 * Lets the user pick a region one level at a time, up to four levels, in a window sized to its
 * content. Each pick is appended to selectList, shown as a tab in the radio group, and used as the
 * parent id for the next child-list request through net; the reply refills list and the adapter.
 * Tapping an earlier tab cuts selectList back to that depth and reloads that level. The chain is
 * returned under "selectNational" when the fourth level is picked or when a level has no children.
 */
package com.jd.mrd.bbusinesshalllib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.adapter.NationalAdapter;
import com.jd.mrd.bbusinesshalllib.bean.BasicRegionDto;
import com.jd.mrd.bbusinesshalllib.request.NetInter;
import com.jd.mrd.bbusinesshalllib.utils.BBusinesshalllibSpfsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 国家选择
 */
public class SelectNationalActivity extends BaseActivity {
    private RadioGroup rg_national_group;
    private RadioButton rb_national_1;
    private RadioButton rb_national_2;
    private RadioButton rb_national_3;
    private RadioButton rb_national_4;
    private ListView lv_national_list;
    private ImageView iv_close;
    private NationalAdapter mAdapter;
    /**
     * Rows shown by the adapter; NationalAdapter holds this same object, so it is cleared and
     * refilled in place, never reassigned.
     */
    private List<BasicRegionDto> list = new ArrayList<>();
    private BasicRegionDto selectOrg;
    /**
     * Chosen regions from the top level down; its size is the current depth and also the index of
     * the tab that shows the prompt.
     */
    private ArrayList<BasicRegionDto> selectList = new ArrayList<>();
    private static final int allNum = 4;

    NetInter net;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbusinesslib_select_national_activity);
        // Full width, height following the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        iv_close = findViewById(R.id.iv_close);
        lv_national_list = findViewById(R.id.lv_national_list);
        rb_national_1 = findViewById(R.id.rb_national_1);
        rb_national_2 = findViewById(R.id.rb_national_2);
        rb_national_3 = findViewById(R.id.rb_national_3);
        rb_national_4 = findViewById(R.id.rb_national_4);
        rg_national_group = findViewById(R.id.rg_national_group);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new NationalAdapter(this, list);
        lv_national_list.setAdapter(mAdapter);
        // A chain returned earlier can be passed back under the key returnData uses, to resume
        // from it.
        ArrayList<BasicRegionDto> selected = (ArrayList<BasicRegionDto>) getIntent().getSerializableExtra("selectNational");
        if (selected != null) {
            selectList = selected;
        }

        try {
            // The class name comes from stored settings; if creating the instance fails, the
            // exception is only printed and net stays null.
            net = (NetInter) Class.forName(BBusinesshalllibSpfsUtils.getNetReflexPath()).newInstance();
        } catch (Exception e ) {
            e.printStackTrace();
        }

        if (selectList != null && selectList.size() > 0) {
            // The deepest pick is dropped so that level is offered again: a chain of 4 becomes 3,
            // tab index 3 shows the prompt and the third pick's children are loaded; a chain of 1
            // becomes empty and id 0 loads the top level.
            selectList.remove(selectList.size() - 1);
            showHead();
            showContentByPCode(selectList.isEmpty() ? null : selectList.get(selectList.size() - 1));
        } else {
            getNationalByCode(0);
        }

    }

    @Override
    public void setListener() {
        iv_close.setOnClickListener(this);
        rb_national_1.setOnClickListener(this);
        rb_national_2.setOnClickListener(this);
        rb_national_3.setOnClickListener(this);
        rb_national_4.setOnClickListener(this);
        lv_national_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the rows last loaded for the current depth.
                selectOrg = list.get(position);
                selectList.add(selectOrg);
                // After the fourth pick nothing deeper is requested; otherwise the picked id loads
                // the next level and the header gains a tab.
                if (selectList.size() == allNum) {
                    returnData();
                } else {
                    getNationalByCode(selectOrg.getRegionId());
                    showHead();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.rb_national_1) {
            // The tab index equals the depth to keep: index 1 keeps only the first pick.
            clearSelectList(0);
        } else if (id == R.id.rb_national_2) {
            clearSelectList(1);
        } else if (id == R.id.rb_national_3) {
            clearSelectList(2);
        } else if (id == R.id.rb_national_4) {
            clearSelectList(3);
        }
    }

    /**
     * 重新选择一层，则清理后面的数据
     */
    private void clearSelectList(int size) {
        selectOrg = null;
        if (selectList.size() > size) {
            // clearNum is fixed before the loop, so removing from the end leaves exactly size
            // items: keeping 1 of 3 removes 2.
            for (int clearNum = selectList.size() - size, i = 0; i < clearNum; i++) {
                selectList.remove(selectList.size() - 1);
            }
        }
        showHead();
        if (selectList.size() == 0) {
            showContentByPCode(null);
        } else {
            showContentByPCode(selectList.get(selectList.size() - 1));
        }
    }

    /**
     * 根据已经选择的组织，刷新头部显示控件
     */
    private void showHead() {
        // With four picks this index would be 4, past the last tab, so selectList must hold at
        // most three entries when this runs.
        RadioButton rgBtn = (RadioButton) rg_national_group.getChildAt(selectList.size());
        rgBtn.setText("请选择");
        rgBtn.setVisibility(View.VISIBLE);
        rgBtn.setChecked(true);
        for (int i = 0; i < selectList.size(); i++) {
            RadioButton rgBtn2 = (RadioButton) rg_national_group.getChildAt(i);
            rgBtn2.setText(selectList.get(i).getRegionName());
            rgBtn2.setVisibility(View.VISIBLE);
        }
        // Later tabs are hidden with INVISIBLE, so they keep their space in the layout.
        for (int i = selectList.size() + 1; i < 4; i++) {
            RadioButton rgBtn3 = (RadioButton) rg_national_group.getChildAt(i);
            rgBtn3.setVisibility(View.INVISIBLE);
        }
    }


    private void showContentByPCode(BasicRegionDto basicAssortDto) {
        // A null parent maps to id 0, the top level.
        int id = 0;
        if (basicAssortDto != null ) {
            id= basicAssortDto.getRegionId();
        }
        getNationalByCode(id);
    }

    private void returnData() {
        Intent intent = new Intent();
        intent.putExtra("selectNational", selectList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public <T> void onSuccessCallBack(T jsonString, String accurateUrl) {
        super.onSuccessCallBack(jsonString, accurateUrl);
        // Replies are told apart by the end of the request URL.
        if (accurateUrl.endsWith("getNationalRegionByParentCode")) {
            TextUtils.isEmpty((String) jsonString);
        } else if (accurateUrl.endsWith("getRegionByParentId")) {
            if (!TextUtils.isEmpty((String) jsonString)) {
                try {
                    list.clear();
                    list.addAll(JSON.parseArray((String) jsonString, BasicRegionDto.class));
                    // An empty child list means the last pick has no children, so the selection
                    // ends there even with fewer than four levels.
                    if (list.isEmpty()) {
                        returnData();
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (accurateUrl.endsWith("getAssortByFid")) {
            // list is cleared before parsing, so a parse error leaves it empty and the notify in
            // the catch shows no rows; an empty body also ends the selection.
            list.clear();
            if (!TextUtils.isEmpty((String) jsonString)) {
                try {
                    list.addAll(JSON.parseArray((String) jsonString, BasicRegionDto.class));
                    if (list.isEmpty()) {
                        returnData();
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                returnData();
            }

        }
    }

    @Override
    public void onFailureCallBack(String errorMsg, String accurateUrl) {
        super.onFailureCallBack(errorMsg, accurateUrl);
        // Only a failed load that followed a list pick is undone: the pick is popped and the
        // header returns to the previous depth, while the old rows stay in list. Tab clicks and
        // the first load leave selectOrg null and are not undone.
        if (accurateUrl.endsWith("getAssortByFid") && selectOrg != null) {
            selectOrg = null;
            selectList.remove(selectList.size() - 1);
            showHead();
            toast(errorMsg, 0);
        }
    }

    private void getNationalByCode(Integer id) {
        // Replies arrive in onSuccessCallBack and onFailureCallBack under the getAssortByFid
        // suffix.
        net.getAssortByFid(SelectNationalActivity.this, SelectNationalActivity.this, id);
    }
}
