/*
 * Paged list with pull-to-refresh: pulling the header reloads from page 1, and pulling the footer
 * loads the next page. The host supplies an IRequestListener that builds the request bean for a
 * page index and size, parses each reply into items, and builds row views. Replies land in the
 * shared items list, which the adapter and click handler read. Page 1 replaces the list and later
 * pages append to it. A reply shorter than pageSize turns the footer pull off until refresh()
 * turns it back on, and nothing loads until refresh() or a pull starts it.
 */
package com.jd.mrd.jdhelp.airlineexpress.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.base.AirlineExpressRequestBean;
import com.jd.mrd.jdhelp.base.jdwg.JDWGSendHttp;
import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

public class PullRefreshView<K> extends FrameLayout {
    private Context                  context;
    /**
     * Static, so every instance shares it; it is both the size asked for and the threshold that
     * decides whether more pages exist.
     */
    private static int               pageSize   = 10;
    /**
     * 1-based index of the next page to request; it only advances after a full page arrives.
     */
    private int                      pageIndex  = 1;
    /**
     * Backing list for the adapter and the click handler, both of which index it directly by list
     * position.
     */
    private List<K>                  items      = new ArrayList<>();
    private View                     rootView;
    private PullToRefreshView        refreshView;
    private ListView                 listView;
    private View                     emptyView;
    private TextView                 emptyText;
    private CommonAdater             adapter;
    /**
     * Last bean built by the listener; it stays set between loads.
     */
    private AirlineExpressRequestBean requestBean;
    private IRequestListener         listener;


    public PullRefreshView(Context context) {
        this(context, null);
    }

    public PullRefreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Child views are looked up here, so the fields are set whether this view is created in
        // code or comes from an XML layout.
        this.rootView = LayoutInflater.from(context).inflate(com.jd.mrd.jdhelp.airlineexpress.R.layout.airline_express_view_pullrefresh, this, true);
        findViews();
        setListeners();
    }

    public void setRequestListener(IRequestListener listener){
        this.listener = listener;
    }


    /**
     * When inflated from XML this runs after init, so the views are looked up again and a fresh
     * adapter and listeners are attached.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
        setListeners();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    private void findViews() {
        this.refreshView = (PullToRefreshView) findViewById(com.jd.mrd.jdhelp.airlineexpress.R.id.refresh_layout);
        this.listView = (ListView) findViewById(com.jd.mrd.jdhelp.airlineexpress.R.id.listview);
        this.emptyView = findViewById(R.id.lv_empty_view);
        this.emptyText = (TextView) rootView.findViewById(R.id.tv_empty);
        this.emptyText.setText("查无数据");
        this.adapter = new CommonAdater();
        this.listView.setAdapter(adapter);
    }

    private void setListeners() {
        this.refreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                refresh();
            }
        });
        this.refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                loadData();
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The host gets the row's item; a non-null listener passed to
                // setOnItemClickListener replaces this handler entirely.
                if(listener != null){
                    listener.setOnItemClickListener(items.get(position));
                }
            }
        });
    }



    /**
     * Builds the bean for the current pageIndex; without a listener, the bean from an earlier
     * call, if any, is sent again.
     */
    private void loadData(){
        if(listener != null){
            this.requestBean = listener.createRequestBean(pageIndex,pageSize);
        }
        sendRequest();
    }

    /**
     * Row count comes from items, and each row view is built by the host listener.
     */
    private class CommonAdater<K> extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null on an empty list rather than letting get() throw.
            return items.isEmpty() ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(listener != null){
                // convertView is handed on so the host can reuse a recycled row.
                return listener.getItemView(convertView,items.get(position));
            }
            return null;
        }
    }

    /**
     * Ends whichever indicator is running; both checks are needed because a reply may answer
     * either a header or a footer pull.
     */
    private void stopRefreshing() {
        if (refreshView.isHeaderRefreshing()) {
            refreshView.onHeaderRefreshComplete();
        }
        if (refreshView.isFooterRefreshing()) {
            refreshView.onFooterRefreshComplete();
        }
    }

    /**
     * Turns the footer back on, since a short page earlier may have disabled it, then restarts at
     * page 1.
     */
    public void refresh() {
        refreshView.setmFooterAble(true);
        refreshView.setmHeaderAble(true);
        pageIndex = 1;
        loadData();
    }


    public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
        if(listener != null){
            listView.setOnItemClickListener(listener);
        }
    }



    /**
     * The host's hooks: build a request for a page, turn a reply into items, build a row view, and
     * handle a tapped item.
     */
    public interface IRequestListener<K, T>{
        AirlineExpressRequestBean createRequestBean(int pageIndex,int pageSize);
        List<K> parseResponse(T entity,String errCode);
        View getItemView(View convertView, K item);
        void setOnItemClickListener(K item);
    }


    private void sendRequest(){
        // If no bean has been built, nothing is sent.
        if (requestBean == null) return;
        requestBean.setCallBack(new IHttpCallBack() {
            @Override
            public void onStartCallBack(String s) {
                // The pull indicator stays until the reply arrives, not when the request starts.
            }

            @Override
            public void onCancelCallBack(String s) {
                stopRefreshing();
            }

            @Override
            public <T> void onSuccessCallBack(T t, String s) {
                stopRefreshing();
                if(listener != null){
                    List<K> items = listener.parseResponse(t,s);
                    // On page 1 the old rows are dropped, so a refresh replaces the list rather
                    // than appending to it.
                    if (pageIndex == 1 && !PullRefreshView.this.items.isEmpty()) {
                        PullRefreshView.this.items.clear();
                    }
                    // With pageSize 10, a reply of 10 items moves pageIndex from 1 to 2 and keeps
                    // the footer on; a reply of 7 or null turns the footer off and leaves
                    // pageIndex unchanged.
                    if (items != null && items.size() >= pageSize) {
                        pageIndex++;
                    } else {
                        refreshView.setmFooterAble(false);
                    }
                    if (items != null && items.size() > 0) {
                        PullRefreshView.this.items.addAll(items);
                    }

                    // The empty view follows the accumulated list, not the size of this reply.
                    if (PullRefreshView.this.items == null || PullRefreshView.this.items.isEmpty()) {
                        emptyView.setVisibility(VISIBLE);
                    } else {
                        emptyView.setVisibility(GONE);
                    }
                    adapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onFailureCallBack(String s, String s1) {
                // Appending "" turns a null message into printable text.
                Toast.makeText(context,s+"",Toast.LENGTH_SHORT).show();
                stopRefreshing();
            }

            @Override
            public void onError(NetworkError networkError, String s, String s1) {
                Toast.makeText(context,s+"",Toast.LENGTH_SHORT).show();
                stopRefreshing();
            }
        });
        JDWGSendHttp.send(requestBean);

    }

}
