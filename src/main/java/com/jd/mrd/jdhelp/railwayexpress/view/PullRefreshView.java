/*
 * Wraps a pull-to-refresh layout around a ListView and drives page-by-page loading through a
 * caller-supplied IRequestListener. A header pull or refresh() restarts at page 1, and a footer
 * pull requests the page held in pageIndex, which advances only after a full page arrives. Each
 * response is matched to the page it was sent for, so page 1 replaces the list and later pages
 * append. The items list is shared by the adapter, the click handler and the callbacks. Every path
 * that ends a request also ends the refresh animation.
 */
package com.jd.mrd.jdhelp.railwayexpress.view;

import android.content.Context;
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

import com.jd.mrd.jdhelp.base.view.PullToRefreshView;
import com.jd.mrd.jdhelp.railwayexpress.R;
import com.jd.mrd.jdhelp.railwayexpress.base.DeliveryExpressRequestBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、上拉分页的列表。IRequestListener 负责生成每页的请求、解析应答和画出每行；
 * 没有设置监听时不发请求也不画行。每页 10 条，满页时上拉取下一页，不满页时关闭上拉。
 */
public class PullRefreshView<K> extends FrameLayout {

    private static final int PAGE_SIZE = 10;

    private Context context;

    /**
     * The next page to request, 1-based. It moves forward only in onSuccessCallBack, so a failed
     * footer load retries the same page.
     */
    private int pageIndex = 1;

    private final List<K> items = new ArrayList<>();

    private PullToRefreshView refreshView;

    private ListView listView;

    private View emptyView;

    private ItemAdapter adapter;

    /**
     * Typed with Object as the response type because setRequestListener takes a raw
     * IRequestListener, so parseResponse receives the callback value uncast.
     */
    private IRequestListener<K, Object> listener;

    public PullRefreshView(Context context) {
        this(context, null);
    }

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // which is why findViewById works right after.
        LayoutInflater.from(context).inflate(R.layout.airline_express_view_pullrefresh, this, true);
        refreshView = (PullToRefreshView) findViewById(R.id.refresh_layout);
        listView = (ListView) findViewById(R.id.listview);
        emptyView = findViewById(R.id.lv_empty_view);
        ((TextView) findViewById(R.id.tv_empty)).setText("查无数据");
        adapter = new ItemAdapter();
        listView.setAdapter(adapter);
        setListeners();
    }

    /**
     * The raw parameter lets a listener of any response type be assigned. Setting null stops new
     * requests, and responses still in flight are then dropped after the spinner stops.
     */
    @SuppressWarnings("unchecked")
    public void setRequestListener(IRequestListener listener) {
        this.listener = listener;
    }

    private void setListeners() {
        refreshView.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                refresh();
            }
        });
        refreshView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                loadData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions beyond the current items are ignored, so the listener never receives
                // an out-of-range index.
                if (listener != null && position < items.size()) {
                    listener.setOnItemClickListener(items.get(position));
                }
            }
        });
    }

    /**
     * 从第一页重新加载，应答到达后替换列表
     */
    public void refresh() {
        // Re-enabling the footer undoes the disable applied after a short page, so paging can
        // resume once page 1 reloads.
        refreshView.setmHeaderAble(true);
        refreshView.setmFooterAble(true);
        pageIndex = 1;
        loadData();
    }

    private void loadData() {
        if (listener == null) {
            // Even with nothing to request, a pull already showing its spinner must be completed
            // here, or the spinner would keep turning.
            stopRefreshing();
            return;
        }
        DeliveryExpressRequestBean requestBean = listener.createRequest(pageIndex, PAGE_SIZE);
        if (requestBean == null) {
            stopRefreshing();
            return;
        }
        // Captured now because pageIndex may change before the response arrives. The decisions
        // below use the page this request was for.
        final int requestedPage = pageIndex;
        requestBean.setCallBack(new IHttpCallBack() {
            @Override
            public void onStartCallBack(String tag) {
            }

            @Override
            public void onCancelCallBack(String tag) {
                stopRefreshing();
            }

            @Override
            public <T> void onSuccessCallBack(T t, String tag) {
                stopRefreshing();
                if (listener == null) {
                    return;
                }
                List<K> page = listener.parseResponse(t, tag);
                // Clearing only when a page-1 response arrives keeps the old rows on screen during
                // a refresh until the new data is in.
                if (requestedPage == 1) {
                    items.clear();
                }
                // Example: page 1 returns 10 items, so pageIndex becomes 2. Page 2 then returns 4,
                // so the footer is disabled and pageIndex stays 2. A null page also disables the
                // footer.
                if (page != null && page.size() >= PAGE_SIZE) {
                    pageIndex = requestedPage + 1;
                } else {
                    refreshView.setmFooterAble(false);
                }
                if (page != null) {
                    items.addAll(page);
                }
                // The empty view follows the whole list, not the last page, so an empty later page
                // leaves existing rows showing.
                emptyView.setVisibility(items.isEmpty() ? VISIBLE : GONE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailureCallBack(String message, String tag) {
                stopRefreshing();
                // Only a failed first page empties the list. A failed later page keeps the rows
                // already loaded.
                if (requestedPage == 1) {
                    items.clear();
                    emptyView.setVisibility(VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                // Concatenating with "" turns a null message into the text "null" instead of
                // handing null to the Toast.
                Toast.makeText(context, message + "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(NetworkError error, String message, String tag) {
                // Network errors change no data: the list, the empty view and pageIndex stay as
                // they were.
                stopRefreshing();
                Toast.makeText(context, message + "", Toast.LENGTH_SHORT).show();
            }
        });
        BaseManagment.perHttpRequest(requestBean, context);
    }

    /**
     * Each indicator is checked before it is completed, so this can be called when no pull is in
     * progress.
     */
    private void stopRefreshing() {
        if (refreshView.isHeaderRefreshing()) {
            refreshView.onHeaderRefreshComplete();
        }
        if (refreshView.isFooterRefreshing()) {
            refreshView.onFooterRefreshComplete();
        }
    }

    private class ItemAdapter extends BaseAdapter {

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
            // Positions double as ids, since items carry no stable id of their own.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The listener builds each row and receives convertView so it can reuse a recycled
            // view.
            return listener.getItemView(convertView, items.get(position));
        }
    }

    /**
     * K 为列表项类型，T 为应答类型
     */
    public interface IRequestListener<K, T> {

        /**
         * 生成第 pageIndex 页（从 1 开始）的请求，不设回调；返回 null 时不请求
         */
        DeliveryExpressRequestBean createRequest(int pageIndex, int pageSize);

        /**
         * 从应答取出本页的列表项，没有数据时返回 null 或空列表
         */
        List<K> parseResponse(T response, String tag);

        /**
         * Receives the recycled row view, which may be null, and must return the view to show for
         * item.
         */
        View getItemView(View convertView, K item);

        /**
         * Called with the tapped item on each row click; it does not register a listener.
         */
        void setOnItemClickListener(K item);
    }
}
