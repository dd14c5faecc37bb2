/*
 * Shows a paged, pull-to-refresh list of names with counts, requested by drill level, where a row
 * click asks for the next level down. The first load uses the cached user role as level; each
 * successful response to the first load or a click moves the shown level to the level just sent
 * and the next level up by one. The drilling flag marks those requests, so refresh and next-page
 * responses leave the levels alone. Pulls reuse the shown level, and pageIndex follows the usual
 * rule: 0 clears the rows on success, and every success advances it.
 */
package com.jd.mrd.jdhelp.site.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.MessageResponse;
import com.jd.las.jdams.phone.info.message.MessageResponseInfo;
import com.jd.mrd.jdhelp.site.message.adapter.MessageTaskCheckAdapter;
import com.jd.mrd.jdhelp.site.utils.SiteSendRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;

/**
 * Task check list that goes one level deeper with each successful drill response, starting from the
 * cached user role.
 */
public class MessageTaskCheckFragment extends BaseFragment implements PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener, IHttpCallBack {

    private ListView listView;
    private PullToRefreshView refreshLayout;
    private MessageTaskCheckAdapter adapter;
    private View rootView;
    private int pageIndex = 0;
    private ArrayList<MessageResponseInfo> messages = new ArrayList<MessageResponseInfo>();
    /**
     * Level sent with every drill request. It starts at CommonBase.cachedSiteUserRole and rises by
     * one on each successful response to the first load or a click.
     */
    private int selectDrillLevel = 0;
    /**
     * Count of successful drill responses so far. Together with the level it limits how far a click
     * can drill.
     */
    private int selectDrillLevelCount = 0;
    /** Level of the rows on screen, used by refresh and next page. */
    private int shownDrillLevel = 0;
    /** True while a first load or click request is pending. */
    private boolean drilling = false;
    private String tag = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_site_message_task_check, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        loadFirstPage();
        setListener();
    }

    public void findViews() {
        listView = (ListView) rootView.findViewById(R.id.lv_site_message_task_check_list);
        refreshLayout = (PullToRefreshView) rootView.findViewById(R.id.refresh_layout);
    }

    public void loadFirstPage() {
        // Example: with a cached role of 2 the first request uses level 2; its success shows level
        // 2, sets the next level to 3 and the count to 1.
        selectDrillLevel = CommonBase.cachedSiteUserRole;
        shownDrillLevel = selectDrillLevel;
        drilling = true;
        adapter = new MessageTaskCheckAdapter(mActivity, messages);
        listView.setAdapter(adapter);
        SiteSendRequestControl.getTaskMessageList(mActivity, this, pageIndex, selectDrillLevel);
    }

    @Override
    public void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JDLog.log(tag, "====selectDrillLevel:" + selectDrillLevel + "===selectDrillLevelCount:" + selectDrillLevelCount);
                // Clicks stop once the next level passes 3. Trace with role 2: after the first
                // load the next level is 3 and the count 1, so a click requests level 3; its
                // success makes them 4 and 2, and both checks then block further clicks. With role
                // 3 the first load already leaves the next level at 4.
                if (selectDrillLevel > 3) {
                    return;
                }
                if (selectDrillLevelCount > 1) {
                    return;
                }
                // Starting again at page 0 makes the success handler clear the old rows before
                // adding the new level's rows.
                pageIndex = 0;
                // Set before sending so the success handler knows this response should move the
                // levels.
                drilling = true;
                SiteSendRequestControl.getTaskMessageList(mActivity, MessageTaskCheckFragment.this, pageIndex, selectDrillLevel);
            }
        });
        refreshLayout.setOnHeaderRefreshListener(this);
        refreshLayout.setOnFooterRefreshListener(this);
    }

    @Override
    public <T> void onSuccessCallBack(T t, String tag) {
        JDLog.log(this.tag, "======onSuccessCallBack======tag:" + tag + "===t:" + t.toString());
        if (tag.endsWith("getTaskMessageList")) {
            MessageResponse info = (MessageResponse) t;
            // Both counters move before the page is applied, only when the response came from the
            // first load or a click.
            if (drilling) {
                // Shown takes the value that was just sent before it is incremented, so pulls keep
                // asking for the level on screen.
                shownDrillLevel = selectDrillLevel;
                selectDrillLevel++;
                selectDrillLevelCount++;
                drilling = false;
            }
            //刷新清空
            if (pageIndex == 0) {
                messages.clear();
                adapter.notifyDataSetChanged();
            }
            pageIndex++;
            finishRefresh();
            if (messages != null && info.getPageList().size() > 0) {
                messages.addAll(info.getPageList());
                adapter.notifyDataSetChanged();
            }
        } else {
            toast("请求数据失败！", Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onStartCallBack(String tag) {

    }

    @Override
    public void onFailureCallBack(String failureMsg, String tag) {
        JDLog.log(this.tag, "=====onFailureCallBack====tag:" + tag + "=====failureMsg:" + failureMsg);
        // Cleared so a later refresh success is not taken for the failed drill and does not move
        // the levels.
        drilling = false;
        toast("请求数据失败！", Toast.LENGTH_LONG);
        finishRefresh();
    }

    @Override
    public void onError(NetworkError error, String msg, String tag) {
        super.onError(error, msg, tag);
        // Cleared for the same reason as on failure, after the base class has handled the error.
        drilling = false;
        finishRefresh();
    }

    @Override
    public void onCancelCallBack(String tag) {

    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Sends the level of the rows on screen.
        SiteSendRequestControl.getTaskMessageList(mActivity, this, pageIndex, shownDrillLevel);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Page 0 makes the success clear the list; drilling stays false, so the levels do not
        // change.
        pageIndex = 0;
        SiteSendRequestControl.getTaskMessageList(mActivity, this, pageIndex, shownDrillLevel);
    }

    private void finishRefresh() {
        if (refreshLayout.isHeaderRefreshing()) {
            refreshLayout.onHeaderRefreshComplete();
        }
        if (refreshLayout.isFooterRefreshing()) {
            refreshLayout.onFooterRefreshComplete();
        }
    }
}
