/*
 * Fills one page of the index screen for a single sum type, 1 or 2, with three lists fetched from
 * the server: top-selling goods, per-department stock and per-store stock. onCreateView binds the
 * three containers and sends all three requests, and onSuccess parses each reply by its tag string
 * and renders it. Goods rows render as soon as their reply arrives. Department and store bars wait
 * until both replies are in, because both are scaled against one shared maximum, and the
 * deptLoaded and storeLoaded flags coordinate that wait.
 */
package com.jd.mrd.jdmobileeclp.function.sku.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdmobileeclp.R;
import com.jd.mrd.jdmobileeclp.constant.Constants;
import com.jd.mrd.jdmobileeclp.fragment.MrdFragment;
import com.jd.mrd.jdmobileeclp.function.sku.model.DeptStock;
import com.jd.mrd.jdmobileeclp.function.sku.model.Goods;
import com.jd.mrd.jdmobileeclp.function.sku.model.StoreStock;
import com.jd.mrd.jdmobileeclp.http.HttpManager;
import com.jd.mrd.jdmobileeclp.http.HttpRequest;
import com.jd.mrd.jdmobileeclp.util.DensityUtils;
import com.jd.mrd.jdmobileeclp.util.JsonUtils;
import com.jd.mrd.jdmobileeclp.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SkuIndexFragment extends MrdFragment {
    /**
     * 热销商品
     */
    private List<Goods> topGoods = new ArrayList<Goods>();
    /**
     * 部门库存
     */
    private List<DeptStock> deptStocks = new ArrayList<DeptStock>();
    /**
     * 机构库存
     */
    private List<StoreStock> storeStocks = new ArrayList<StoreStock>();

    /**
     * 1:周，2:月
     */
    private int sumType = 1;

    /**
     * Each flag is set when its reply is parsed; whichever reply lands second sees the other flag
     * true and calls renderBars, so bars are drawn only after both lists are filled. If a reply is
     * null or empty, its flag stays false and no bars are drawn.
     */
    private boolean storeLoaded, deptLoaded;

    private View rootView;

    private LinearLayout storeContainer;
    private LinearLayout deptContainer;
    private LinearLayout topNContainer;

    /**
     * The plain path is sent as the request path, and the path with "?sumType=N" appended is the
     * tag that onSuccess matches; any sumType other than 1 is sent as 2.
     */
    private void queryBestSeller() {
        if (sumType == 1) {
            requestSales("sku/queryBestSeller",
                "sku/queryBestSeller" + "?sumType=1", 1);
        } else {
            requestSales("sku/queryBestSeller",
                "sku/queryBestSeller" + "?sumType=2", 2);
        }
    }

    private void queryDeptStock() {
        if (sumType == 1) {
            requestSales("sku/queryDeptStock",
                "sku/queryDeptStock" + "?sumType=1", 1);
        } else {
            requestSales("sku/queryDeptStock",
                "sku/queryDeptStock" + "?sumType=2", 2);
        }
    }

    private void queryStoreStock() {
        if (sumType == 1) {
            requestSales("sku/queryStoreStock", "sku/queryStoreStock"
                + "?sumType=1", 1);
        } else {
            requestSales("sku/queryStoreStock", "sku/queryStoreStock"
                + "?sumType=2", 2);
        }
    }

    /**
     * 进入商品详情查询
     */
    private View.OnClickListener itemClickListener = new GoodsClickListener(
        SkuIndexFragment.this);

    /**
     * 渲染热销商品
     */
    private void renderTopGoods() {
        // Every row shares itemClickListener, and the row's tag holds its goods number, the only
        // per-row data attached to it.
        for (Goods goods : topGoods) {
            View listItem = inflater.inflate(R.layout.eclp_activity_skuindex_topnitem,
                null);

            ImageView goodsPic = (ImageView) listItem
                .findViewById(R.id.iv_goods_pic);
            TextView goodsName = (TextView) listItem
                .findViewById(R.id.tv_goods_name);
            TextView stock = (TextView) listItem.findViewById(R.id.tv_stock);
            goodsName.setText(goods.getGoodsName());
            stock.setText("库存:" + goods.getStock());

            listItem.setTag(goods.getGoodsNo());
            listItem.setOnClickListener(itemClickListener);
            topNContainer.addView(listItem);
        }
    }

    /**
     * 渲染部门和机构的柱形图
     */
    private void renderBars() {
        // Takes the largest count across both departments and stores, so every bar on the page is
        // sized against one scale. With both lists empty, or all counts zero or below, the maximum
        // stays 0.
        int maxValue = 0;
        for (DeptStock deptStock : deptStocks) {
            int value = deptStock.getCount();
            if (value > maxValue) {
                maxValue = value;
            }
        }
        for (StoreStock storeStock : storeStocks) {
            int value = storeStock.getCount();
            if (value > maxValue) {
                maxValue = value;
            }
        }
        addDeptItems(maxValue);
        addStoreItems(maxValue);
    }

    /**
     * Turns a count into a percentage of max and uses it as a width in dip, never less than 1. For
     * value 30 and max 120, 3000 / 120 = 25 dip; a count equal to max gives 100 dip, and a zero
     * count or a max of 0 gives 1 dip. DensityUtils.dipToPx converts the dip value to pixels.
     */
    private int computeBarWidth(int value, int max) {
        int width = 1;
        int invalueint;
        if (max > 0) {
            invalueint =  (value * 100) / max;
        } else {
            invalueint = 1;
        }
        if (invalueint >= 1) {
            width = invalueint;
        }
        float barWidth = DensityUtils.dipToPx(width);
        LogUtil.d("width----", "[" + barWidth + "]");
        return (int) barWidth;
    }

    /**
     * 渲染部门柱形图
     *
     * @param value 最大值
     */
    private void addDeptItems(int value) {
        // Adds one inflated bar row per department in list order, with the name set as both text
        // and hint; addStoreItems does the same for stores on the same scale.
        for (DeptStock deptStock : deptStocks) {
            View view = inflater.inflate(R.layout.eclp_activity_skuindex_listitem,
                null);
            BarItemHolder holder = createItemHolder(view);
            holder.nameView.setText(deptStock.getName());
            holder.nameView.setHint(deptStock.getName());
            holder.barView.setWidth(computeBarWidth(deptStock.getCount(), value));
            holder.countView.setText(deptStock.getCount() + "");
            deptContainer.addView(view);
        }
    }

    /**
     * 渲染机构柱形图
     *
     * @param value 最大值
     */
    private void addStoreItems(int value) {
        for (StoreStock storeStock : storeStocks) {
            View view = inflater.inflate(R.layout.eclp_activity_skuindex_listitem,
                null);
            BarItemHolder holder = createItemHolder(view);
            holder.nameView.setText(storeStock.getName());
            holder.nameView.setHint(storeStock.getName());
            holder.barView.setWidth(computeBarWidth(storeStock.getCount(), value));
            holder.countView.setText(storeStock.getCount() + "");
            storeContainer.addView(view);
        }
    }

    /**
     * Looks up the three views of a bar row; the bar itself is a TextView whose width carries the
     * value.
     */
    private BarItemHolder createItemHolder(View rootView) {
        BarItemHolder holder = new BarItemHolder(this);
        holder.nameView = (TextView) rootView.findViewById(R.id.tv_shopname);
        holder.barView = (TextView) rootView.findViewById(R.id.bv_ordernum);
        holder.countView = (TextView) rootView.findViewById(R.id.tv_ordernum);
        return holder;
    }

    /**
     * Saved in onCreateView before loadAll, so the render methods run from onSuccess can inflate
     * rows.
     */
    private LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        // A saved sumType takes precedence over the one given by setSumType, so a recreated page
        // keeps its type; without saved state the field keeps its value, which defaults to 1.
        if (savedInstanceState != null) {
            sumType = savedInstanceState.getInt("sumType", sumType);
        }
        rootView = inflater.inflate(R.layout.eclp_activity_skuindex_fragment,
            container, false);
        initViews();
        loadAll();
        initListeners();
        return rootView;
    }

    /**
     * Sends the three requests one after another; each reply is rendered in onSuccess.
     */
    public void loadAll() {
        queryBestSeller();
        queryDeptStock();
        queryStoreStock();
    }

    // 机构与部门得柱形图控件必想使用同一宽度
    // 只有后台接口都请求成功后再处理
    private void requestSales(String uri, String url, int sumType) {
        HttpRequest request = new HttpRequest();
        request.setBaseUrl(Constants.BASE_URL);
        request.setPath(uri);
        request.addParam("sumType", sumType + "");
        // The tag string goes along as a fourth argument, and onSuccess compares its url parameter
        // with these same tag strings.
        HttpManager.send(request, activity, this, url);
    }

    public void initListeners() {
    }

    public void initViews() {

        storeContainer = (LinearLayout) rootView
                .findViewById(R.id.ll_sku_store);

        deptContainer = (LinearLayout) rootView.findViewById(R.id.ll_sku_dept);

        topNContainer = (LinearLayout) rootView.findViewById(R.id.ll_sku_topn);

    }

    /**
     * Must be called before the view is created, since onCreateView sends the requests with the
     * current value.
     */
    public void setSumType(int sumType) {
        this.sumType = sumType;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreateView can restore the type after the fragment is recreated.
        outState.putInt("sumType", sumType);
    }

    @Override
    public void onSuccess(Object result, String url) {
        // The base callback runs for every reply, empty or not, before this class looks at it.
        super.onSuccess(result, url);
        LogUtil.d("info", "send=====" + "url====" + url);
        // Null or empty replies are dropped without setting any flag.
        if (result != null && !(result.toString()).equals("")) {
            if (url.equals("sku/queryBestSeller" + "?sumType=1")
                || url.equals("sku/queryBestSeller" + "?sumType=2")) {
                LogUtil.d("result", result.toString());
                // Appended rather than replaced, so rows and list entries build up across replies.
                topGoods.addAll(JsonUtils.parseArray(result.toString(), Goods.class));
                renderTopGoods();
            } else if (url.equals("sku/queryDeptStock" + "?sumType=1")
                || url.equals("sku/queryDeptStock" + "?sumType=2")) {
                LogUtil.d("result", result.toString());
                deptStocks.addAll(
                    JsonUtils.parseArray(result.toString(), DeptStock.class));
                deptLoaded = true;
                if (storeLoaded) {
                    renderBars();
                }
            } else if (url.equals("sku/queryStoreStock" + "?sumType=1")
                || url.equals("sku/queryStoreStock" + "?sumType=2")) {
                LogUtil.d("result", result.toString());
                storeStocks.addAll(
                    JsonUtils.parseArray(result.toString(), StoreStock.class));
                storeLoaded = true;
                if (deptLoaded) {
                    renderBars();
                }
            }

        }
    }
}
