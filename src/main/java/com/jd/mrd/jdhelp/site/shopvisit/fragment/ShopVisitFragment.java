/*
 * Displays either the shop-visit history or this month's visit plan, chosen by the type argument,
 * in a pull-to-refresh list backed by one of two inner adapters over lists the fragment owns.
 * Requests go out through SiteSendRequestControl, and replies arrive in onSuccessCallBack, which
 * tells them apart by tag suffix and refills the matching list in place. In the plan view, the set
 * button enters an edit mode in which tapping rows or the select-all icon builds selectedShops.
 * The delete button turns that selection into ids, asks for confirmation, sends them, and on
 * success drops those shops from the list. Tapping a history row opens the detail screen for that
 * row's month.
 */
package com.jd.mrd.jdhelp.site.shopvisit.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.SeekShopPageResponse;
import com.jd.las.jdams.phone.info.seekShop.SeekShopResponseInfo;
import com.jd.mrd.jdhelp.site.shopvisit.activity.ShopVisitDetailActivity;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

public class ShopVisitFragment extends BaseFragment implements View.OnClickListener,
        PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {

    private String logTag = getClass().getSimpleName();

    private View rootView;

    /**
     * Set in onAttach and used as the context for adapters, requests and dialogs. initViews skips
     * stats tracking while it is null.
     */
    public Activity activity;

    /**
     * Static, so every instance shares it; it is refreshed from the cached site user role each
     * time initAdapters runs.
     */
    private static int commonType;
    /**
     * Derived as role*2-1, so role 3 gives 5, and sent with every history request.
     */
    private static int historyType;

    private ListView listView;
    private PullToRefreshView refreshLayout;

    private ShopVisitAdapter historyAdapter;
    private ShopVisitAdapter currentAdapter;

    private RelativeLayout setPlanLayout;
    private RelativeLayout selectLayout;
    private RelativeLayout currentPlanLayout;
    private TextView setView;
    private TextView doneView;
    private TextView deleteView;
    private ImageView selectPlanIcon;

    private int type; //0：巡店记录，1：本月巡店计划
    
    private String selectedTime = "";
    /**
     * Acts as a per-row flag inside getView. It is cleared while a completed plan row is bound and
     * set back to true in the same call, so a completed row never shows a checkbox and the next
     * row starts from true.
     */
    public Boolean selectable = true;
    /**
     * True between a press of set and a press of done. Only while it is true do item clicks toggle
     * selection and rows show checkboxes.
     */
    private Boolean editMode = false;
    //一键全选按钮的状态
    private Boolean allSelected = false;
    /**
     * Refilled from the selection on each delete press and cleared after a delete succeeds.
     */
    private List<String> selectedIds = new ArrayList<String>();
    private List<SeekShopResponseInfo> selectedShops = new ArrayList<SeekShopResponseInfo>();
    /**
     * currentShops and historyShops are handed to the adapters by reference. They are only cleared
     * and refilled, never reassigned, so the adapters always see the current rows.
     */
    private List<SeekShopResponseInfo> currentShops = new ArrayList<SeekShopResponseInfo>();
    private List<SeekShopResponseInfo> historyShops = new ArrayList<SeekShopResponseInfo>();

    @Override
    public void onAttach(Activity paramActivity) {
        super.onAttach(paramActivity);
        activity = paramActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shopvisit_list, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: adapters and listeners need the views found by initViews, and
        // initAdapters also sends the first request.
        initViews();
        initAdapters();
        setListener();
    }

    public void initViews() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // If the arguments or the key are missing, type stays 0, which is the history view.
            type = bundle.getInt("type", 0);
        }
        if (type == 0 && activity != null) {
            StatService.trackCustomKVEvent(activity, "jdhelp_branch_history_plan", null);
        }
        refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);//主体refresh布局
        listView = (ListView) rootView.findViewById(R.id.lv_shopvisit_list);//主体布局
        setPlanLayout = (RelativeLayout) rootView.findViewById(R.id.rv_currentplan_set);//本月巡店主体布局：设置布局
        setView = (TextView) rootView.findViewById(R.id.tv_set);//本月巡店主体布局：设置按钮
        selectLayout = (RelativeLayout) rootView.findViewById(R.id.rv_currentplan_select);//本月巡店主体布局：选择布局
        currentPlanLayout = (RelativeLayout) rootView.findViewById(R.id.rv_currentplan);//本月巡店计划布局
        selectPlanIcon = (ImageView) rootView.findViewById(R.id.iv_select_plan);//本月巡店主体布局：一键选择按钮
        doneView = (TextView) rootView.findViewById(R.id.tv_done);//本月巡店主体布局：完成
        deleteView = (TextView) rootView.findViewById(R.id.tv_delete);//本月巡店主体布局：删除
        if(type==0){
            currentPlanLayout.setVisibility(View.GONE);
        }else{
            currentPlanLayout.setVisibility(View.VISIBLE);
            setPlanLayout.setVisibility(View.VISIBLE);
        }
    }

    public void initAdapters() {
        commonType = CommonBase.cachedSiteUserRole;
        historyType = commonType*2-1;
        historyAdapter = new ShopVisitAdapter(activity, historyShops);
        currentAdapter = new ShopVisitAdapter(activity, currentShops);
        // Only header refresh is used; footer loading is turned off.
        refreshLayout.setmFooterAble(false);
        if (type == 0) {
            listView.setAdapter(historyAdapter);
            // The reply arrives later in onSuccessCallBack; until then the adapter shows an empty
            // list.
            SiteSendRequestControl.getHistorySeekShopList(activity,this,historyType);
        } else {
            listView.setAdapter(currentAdapter);
            SiteSendRequestControl.getCurrentSeekShopList(activity,this, 3);//获取本月巡店计划
        }
    }

    @Override
    public void setListener() {
        setView.setOnClickListener(this);
        refreshLayout.setOnHeaderRefreshListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //本月巡店计划在编辑模式下点击切换选中，历史巡店计划点击进入详情列表
                if (type == 1) {
                    if (editMode) {
                        // The toggle reads the selection before flipping it. An unselected shop is
                        // added to selectedShops, and a selected one is removed.
                        if (currentShops.get(position).getCompletedCount() >= currentShops.get(position).getAllCount()) {
                            return;
                        }
                        CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_newplan_listview_check);
                        boolean checkState = selectedShops.contains(currentShops.get(position));
                        if (!checkState) {
                            selectedShops.add(currentShops.get(position));
                        } else {
                            selectedShops.remove(currentShops.get(position));
                            allSelected = false;//取消选中某一项时，取消全选按钮效果
                            selectPlanIcon.setBackgroundResource(R.drawable.choose_up_button);
                        }
                        // The checkbox is flipped directly for immediate feedback.
                        // notifyDataSetChanged then redraws the rows, whose checkbox backgrounds
                        // come from selectedShops.
                        checkBox.setChecked(!checkState);
                        currentAdapter.notifyDataSetChanged();
                    }
                }else {
                    // Takes the first seven characters of the plan time as the month. A null value
                    // or one shorter than seven characters throws here.
                    selectedTime =historyShops.get(position).getPlanExecutiveTime().substring(0,7);
                    //将巡店月份传给详情页
                    Intent intent =new Intent();
                    intent.putExtra("time", selectedTime);
                    intent.setClass(activity, ShopVisitDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        selectPlanIcon.setOnClickListener(this);
        doneView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    /**
     * Returns the plan view to its non-edit state: empties the selection, shows the set layout,
     * hides the select layout and resets the select-all icon.
     */
    public void resetSelection() {
        selectedShops.clear();//清空选中店的集合
        setPlanLayout.setVisibility(View.VISIBLE);
        selectLayout.setVisibility(View.GONE);
        selectPlanIcon.setBackgroundResource(R.drawable.choose_up_button);
        allSelected = false;
        editMode=false;
    }
    
    @Override
    public void onStartCallBack(String paramString) {
    }

    @Override
    public void onCancelCallBack(String paramString) {
    }

    @Override
    public void onFailureCallBack(String paramString1, String paramString2) {
    }

    @Override
    public <T> void onSuccessCallBack(T t, String paramString) {
        JDLog.debug(logTag, "========onSuccessCallBack==========tag:" + paramString + "===data:" + t.toString());
        // Replies are matched by tag suffix. If a matched reply has a null response or page list,
        // the old rows stay, but the refresh indicator is still stopped.
        if (paramString.endsWith("getCurrentSeekShopList")) {//获取当前巡店计划
            SeekShopPageResponse paramT = (SeekShopPageResponse) t;
            if (paramT != null) {
                if (paramT.getPageList() != null) {
                    currentShops.clear();
                    currentShops.addAll(paramT.getPageList());
                    currentAdapter.notifyDataSetChanged();
                }
            }
            stopRefreshing();
        } else if (paramString.endsWith("getHistorySeekShopList")) {//获取历史巡店计划
            SeekShopPageResponse paramT = (SeekShopPageResponse) t;
            if (paramT != null) {
                if (paramT.getPageList() != null) {
                    historyShops.clear();
                    historyShops.addAll(paramT.getPageList());
                    historyAdapter.notifyDataSetChanged();
                }
            }
            stopRefreshing();
        } else if (paramString.endsWith("removeSeekShopPhoneService")) {//删除选中的巡店计划
            Toast.makeText(activity,"删除巡店计划成功！",Toast.LENGTH_LONG).show();
            // Removes each selected shop object from currentShops, then clears the selection, the
            // ids and the select-all state. Edit mode itself stays on.
            for (int i = 0; i < selectedShops.size(); i++) {
                currentShops.remove(selectedShops.get(i));
            }
            selectedShops.clear();
            selectedIds.clear();
            allSelected = false;
            selectPlanIcon.setBackgroundResource(R.drawable.choose_up_button);
            currentAdapter.notifyDataSetChanged();
            stopRefreshing();
        } else {
            // Any reply whose tag matches none of the three suffixes is shown as a failed request.
            toast("请求失败！", 1);
        }
    }



    @Override
    public void onClick(View paramView) {
        // 巡店计划  点击设置按钮时触发
        if (R.id.tv_set == paramView.getId()) {
            // Edit mode is entered only when the plan list has rows, and it always starts with an
            // empty selection.
            if (currentShops != null && currentShops.size() > 0) {
                selectedShops.clear();
                setPlanLayout.setVisibility(View.GONE);
                selectLayout.setVisibility(View.VISIBLE);
                editMode = true;
                currentAdapter.notifyDataSetChanged();
            }
        // 一键全选
        } else if (R.id.iv_select_plan == paramView.getId()) {
            //编辑模式时，点击全部按钮触发
            allSelected = !allSelected;
            if (allSelected) {
                selectedShops.clear();
                selectPlanIcon.setBackgroundResource(R.drawable.choose_down_button);
                // Rebuilds the selection from scratch, taking every shop whose completed count
                // differs from its total. For rows at 2 of 5, 5 of 5 and 0 of 3, the first and
                // third are selected.
                for (int i = 0; i < currentAdapter.getCount(); i++) {
                    if(currentShops.get(i).getCompletedCount()!=currentShops.get(i).getAllCount()){
                        selectedShops.add(currentShops.get(i));       
                    }
                }
                currentAdapter.notifyDataSetChanged();
            } else {
                selectPlanIcon.setBackgroundResource(R.drawable.choose_up_button);
                selectedShops.clear();
                currentAdapter.notifyDataSetChanged();
            }
        // 巡店计划：完成按钮
        } else if (R.id.tv_done == paramView.getId()) {
            //退出编辑模式
            editMode=false;
            // selectedShops is left as it is here; the next press of set clears it.
            selectLayout.setVisibility(View.GONE);
            setPlanLayout.setVisibility(View.VISIBLE);
            currentAdapter.notifyDataSetChanged();
        // 巡店计划：删除按钮
        } else if (R.id.tv_delete == paramView.getId()) {
            if (selectedShops != null && selectedShops.size() > 0) {
                selectedIds.clear();
                for (int i = 0; i < selectedShops.size(); i++) {
                    selectedIds.add(selectedShops.get(i).getId());
                }
                //删除本月巡店计划确认对话框
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("是否要删除所选计划？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {//确定按钮 将选中的店执行删除操作
                            // Sends the ids gathered when delete was pressed; the result is
                            // handled in onSuccessCallBack under the removeSeekShopPhoneService
                            // tag.
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //执行提交id操作
                                SiteSendRequestControl.removeSeekShopService(activity, ShopVisitFragment.this, selectedIds);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {//取消按钮
                            // Cancel only dismisses the dialog; the selection and edit mode stay
                            // as they were.
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .show();
            }else{
                //未选中任何计划时的情况
                new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("请选择需要的数据！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Finishes whichever refresh indicator is running; it is called after each matched successful
     * reply.
     */
    private void stopRefreshing() {
        if (refreshLayout.isHeaderRefreshing())
            refreshLayout.onHeaderRefreshComplete();
        if (refreshLayout.isFooterRefreshing())
            refreshLayout.onFooterRefreshComplete();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume in both views, so the plan list is fetched again even while the
        // history view is showing.
        SiteSendRequestControl.getCurrentSeekShopList(activity, this, 3);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Repeats the request that initAdapters made for this view type.
        if (type == 0) {
            SiteSendRequestControl.getHistorySeekShopList(activity,this,historyType);
        } else {
            SiteSendRequestControl.getCurrentSeekShopList(activity,this, 3);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Inner, non-static adapter, so getView can read the fragment's type, editMode, selectable,
     * selectedShops and currentShops. Both lists use it with the same row layout.
     */
    public class ShopVisitAdapter extends BaseAdapter  {

        private Context context;
        private LayoutInflater inflater;
        private List<SeekShopResponseInfo> items;
        
        public ShopVisitAdapter(Context context, List<SeekShopResponseInfo> items) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.fragment_shopvisit_list_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_shopvisit_item);
                holder.stateView = (TextView) convertView.findViewById(R.id.tv_shopvisit_state);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_newplan_listview_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText(items.get(position).getName());
            // 0：巡店记录，1：本月巡店计划

            if (type == 0) {
                // History rows: all 4 and completed 1 show ( 3家店未巡视 ) in the pending colour; a
                // finished row shows the visited label in the done colour.
                if (items.get(position).getCompletedCount() < items.get(position).getAllCount()) {
                    int remainCount = (items.get(position).getAllCount() - items.get(position).getCompletedCount());
                    holder.stateView.setTextColor(Color.parseColor("#ff983b"));
                    holder.stateView.setText("( "+remainCount+"家店未巡视 )");
                } else {
                    holder.stateView.setTextColor(Color.parseColor("#bbbbbb"));
                    holder.stateView.setText("( 已巡店 )");
                }
            }else{
                // Plan rows show only a pending label, never a count.
                if (items.get(position).getCompletedCount() < items.get(position).getAllCount()) {
                    holder.stateView.setTextColor(Color.parseColor("#ff983b"));
                    holder.stateView.setText("( 未巡店 )");
                } else {
                    holder.stateView.setTextColor(Color.parseColor("#bbbbbb"));
                    holder.stateView.setText("( 已巡店 )");
                    selectable =false;
                }
            }
            //编辑状态或多选状态
            if (editMode && selectable) {
                holder.stateView.setTextColor(Color.parseColor("#ff983b"));
                holder.checkBox.setVisibility(View.VISIBLE);
                // Looks up currentShops by position, which lines up with items when this adapter
                // is the one bound to currentShops.
                if (selectedShops.contains(currentShops.get(position))) {
                    holder.checkBox.setBackgroundResource(R.drawable.choose_down_button);
                } else {
                    holder.checkBox.setBackgroundResource(R.drawable.choose_up_button);
                }
            } else {
                holder.checkBox.setVisibility(View.GONE);
                // Every row bound outside the edit branch resets selectable to true, so the next
                // row starts from true.
                selectable =true;
            }
            return convertView;
        }

        public final class ViewHolder {
            TextView nameView;
            TextView stateView;
            CheckBox checkBox;
        }
    }
}
