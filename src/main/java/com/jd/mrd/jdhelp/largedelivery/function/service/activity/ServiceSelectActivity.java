/*
 * Category picker shown as a full-width, content-high window. It loads categories for the
 * ServiceType passed in the intent and lists the first level. A tap either returns that category
 * or drills into its child nodes and returns the chosen pair. The displayed list is shared with
 * the adapter and refilled from firstLevel or secondLevel as mode changes, so a tapped position
 * indexes whichever of those lists mode names. The second radio button appears only after a
 * first-level category with children is chosen. The result intent carries "First", plus "Second"
 * for a second-level pick.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.util.ViewUtil;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.base.LDBaseActivity;
import com.jd.mrd.jdhelp.largedelivery.function.service.adapter.SelectAdapter;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceCategoryInfo;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceCategoryList;
import com.jd.mrd.jdhelp.largedelivery.function.service.request.LargedeLiveryServiceRequestControl;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 选择界面
 */
public class ServiceSelectActivity extends LDBaseActivity{
    private ImageView closeButton;
    private TextView titleView;
    private ListView listView;
    private RadioButton radioFirst;
    private RadioButton radioSecond;
    private RadioGroup radioGroup;

    private SelectAdapter adapter;

    /**
     * 0: 一级品类, 1: 二级品类
     */
    private int mode;
    private int serviceType;
    /**
     * Holds the raw category response; its entries reach firstLevel and displayed through addAll.
     */
    private List<ServiceCategoryList> allCategories = new ArrayList<>();
    private List<ServiceCategoryList> firstLevel = new ArrayList<>();
    /**
     * This is the childNodes list of the checked first-level category itself, not a copy. It stays
     * set when switching back to the first level.
     */
    private List<ServiceCategoryList> secondLevel = new ArrayList<>();
    /**
     * Backing list handed to SelectAdapter; it is only cleared and refilled in place.
     */
    private List<ServiceCategoryList> displayed = new ArrayList<>();
    private List<ServiceCategoryInfo> categoryInfos = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.largedelivery_activity_select_install;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The window is resized to full width and content height before the views are looked up.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        listView = (ListView) findViewById(R.id.lv_national_list);
        radioFirst = (RadioButton) findViewById(R.id.rb_national_1);
        radioSecond = (RadioButton) findViewById(R.id.rb_national_2);
        radioGroup = (RadioGroup) findViewById(R.id.rg_national_group);
    }

    /**
     * Reads ServiceType (default 0) and Title (default a built-in text) from the intent extras.
     * The adapter is bound before loadCategories, so the response can fill displayed.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //get ServiceType
        final Bundle bundle = getIntent().getExtras();
        serviceType = bundle.getInt("ServiceType", 0);
        String title = bundle.getString("Title", "安装品类");
        titleView.setText(title);

        adapter = new SelectAdapter(this, displayed);
        listView.setAdapter(adapter);

        loadCategories();

    }

    @Override
    public void setListener() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In mode 0 the tapped position indexes firstLevel, which displayed mirrors.
                // Exactly one first-level node is left checked, and mode 1 later finds the parent
                // through that flag.
                if (mode == 0) {

                    for (ServiceCategoryList firstNode : firstLevel) {
                        firstNode.isCheck = false;
                    }
                    firstLevel.get(position).isCheck = true;
                    secondLevel = firstLevel.get(position).childNodes;
                    // A null childNodes makes the category a leaf, which is returned at once. A
                    // non-null but empty list still switches to an empty second level.
                    if (secondLevel != null) {
                        //复用一页, 显示二级品类
                        displayed.clear();
                        displayed.addAll(secondLevel);
                        adapter.notifyDataSetChanged();

                        // 切换到二级品类
                        selectCategory(position);
                        // mode is also set here because performClick on an already checked radio
                        // leaves its state unchanged, so its listener does not run.
                        mode = 1;
                    } else {
                        // 返回结果给父界面
                        Intent ir = new Intent();
                        ir.putExtra("First", firstLevel.get(position));
                        ServiceSelectActivity.this.setResult(RESULT_OK, ir);
                        finish();
                    }
                } else if (mode == 1) {
                    //选择二级品类后回到父界面
                    ServiceCategoryList first = null;
                    // position indexes secondLevel. The parent is the first-level node left
                    // checked in mode 0, or null if none is checked.
                    ServiceCategoryList second = secondLevel.get(position);
                    for (ServiceCategoryList firstNode : firstLevel) {
                        if (firstNode.isCheck) {
                            first = firstNode;
                            break;
                        }
                    }
                    Intent ir = new Intent();
                    ir.putExtra("First", first);
                    ir.putExtra("Second", second);
                    ServiceSelectActivity.this.setResult(RESULT_OK, ir);
                    finish();
                }
            }
        });

        // Switching back to the first level keeps secondLevel, so checking the second radio again
        // shows the same children.
        radioFirst.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mode = 0;
                    displayed.clear();
                    displayed.addAll(firstLevel);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        radioSecond.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mode = 1;
                    displayed.clear();
                    if (secondLevel != null) {
                        displayed.addAll(secondLevel);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Handles the same three ids as the listeners above, with the same effect on mode and
     * displayed.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.rb_national_1) {
            mode = 0;
            displayed.clear();
            displayed.addAll(firstLevel);
            adapter.notifyDataSetChanged();

        } else if (id == R.id.rb_national_2) {
            mode = 1;
            displayed.clear();
            if (secondLevel != null) {
                displayed.addAll(secondLevel);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public <T> void onSuccessCallBack(T t, String interfaceUri) {
        if (interfaceUri.endsWith("getServiceCategoryKindInfo")) {
            allCategories = (List<ServiceCategoryList>) t;
            // A null or empty response leaves the current lists unchanged.
            if (allCategories != null && !allCategories.isEmpty()) {
                //显示一级品类
                firstLevel.clear();
                firstLevel.addAll(allCategories);
                displayed.clear();
                displayed.addAll(allCategories);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailureCallBack(String errorCode, String interfaceUri) {
        super.onFailureCallBack(errorCode, interfaceUri);
    }

    @Override
    public void onError(NetworkError networkError, String errorCode, String interfaceUri) {
        super.onError(networkError, errorCode, interfaceUri);
    }

    /**
     * 选择一级品类
     * @param position
     */
    private void selectCategory(final int position) {
        // Labels the first radio with the chosen category name, then shows and clicks the second
        // radio. Through its checked listener, that sets mode 1 and refills displayed from
        // secondLevel.
        radioFirst.setText(firstLevel.get(position).categoryName);
        ViewUtil.showView(radioSecond);
        radioSecond.performClick();
    }

    /**
     * 加载品类信息
     */
    private void loadCategories() {
        // With no ServiceType in the intent, nothing is requested and the list stays empty.
        if (serviceType == 0) {
            return;
        }
        //加载网络数据
        LargedeLiveryServiceRequestControl.getServiceCategoryKindInfo(this, serviceType, this);
    }
}
