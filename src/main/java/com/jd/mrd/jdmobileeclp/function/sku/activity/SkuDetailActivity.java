/*
 * Shows one goods item's detail screen. The goods number arrives as the "goodsNo" intent extra,
 * and onCreate binds the views, builds an empty line chart, then sends two requests with that
 * number. Both replies come back through onSuccess, which tells them apart by request path. The
 * goods-detail reply fills the name, number and three count fields, while the sale-count reply is
 * appended to saleList and redrawn in the chart. The chart holder made in addChartItem is shared
 * state that refreshChart depends on, so the views must be set up before any reply is handled.
 */
package com.jd.mrd.jdmobileeclp.function.sku.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdmobileeclp.R;
import com.jd.mrd.jdmobileeclp.base.activity.BaseActivity;
import com.jd.mrd.jdmobileeclp.chart.LineChartData;
import com.jd.mrd.jdmobileeclp.constant.Constants;
import com.jd.mrd.jdmobileeclp.function.sku.model.Goods;
import com.jd.mrd.jdmobileeclp.function.sku.model.SaleCount;
import com.jd.mrd.jdmobileeclp.http.HttpManager;
import com.jd.mrd.jdmobileeclp.http.HttpRequest;
import com.jd.mrd.jdmobileeclp.util.DateUtils;
import com.jd.mrd.jdmobileeclp.util.JsonUtils;
import com.jd.mrd.jdmobileeclp.util.LogUtil;
import com.jd.mrd.jdmobileeclp.util.StringUtils;
import com.jd.mrd.jdmobileeclp.util.UiUtils;
import com.jd.mrd.jdmobileeclp.view.LineChartView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SkuDetailActivity extends BaseActivity {

    private static final String TAG = "SkuDetailActivity";

    private TextView titleView;

    private TextView firstCountView;
    private TextView secondCountView;
    private TextView thirdCountView;

    private TextView goodsNameView;
    private TextView goodsNoView;

    private LinearLayout chartContainer;

    Activity activity;

    /**
     * Parsed from the goods-detail reply; it stays null until that reply arrives, and
     * showGoodsDetail reads it.
     */
    private Goods goodsDetail;
    // 销量数据
    private List<SaleCount> saleList = new ArrayList<SaleCount>();
    /**
     * Read from the intent in onCreate; a missing extra becomes an empty string, which is still
     * sent to both queries.
     */
    private String goodsNo = "";

    private void querySaleCount(String goodsNo) {
        HttpRequest request = new HttpRequest();
        request.setBaseUrl(Constants.BASE_URL);
        request.setPath("sku/querySaleCount");
        // Always asks for sum type 2, the value SkuIndexFragment's own comment marks as monthly.
        request.addParam("sumType", "2");
        request.addParam("goodsNo", goodsNo);
        // onSuccess matches replies against this same path string, so the two must change
        // together.
        HttpManager.send(request, this, this);
    }

    private void queryGoodsDetail(String goodsNo) {
        HttpRequest request = new HttpRequest();
        request.setBaseUrl(Constants.BASE_URL);
        request.setPath("sku/queryGoodsDetail");
        request.addParam("goodsNo", goodsNo);

        HttpManager.send(request, this, this);
    }

    /**
     * Parses a date string in DateUtils.DEFAULT_FORMAT and rewrites it as month.day without zero
     * padding, so a date on March 5 becomes the label "3.5".
     */
    private String formatDate(String date) {
        Date outDate = DateUtils.parse(date, DateUtils.DEFAULT_FORMAT);
        SimpleDateFormat sdf = new SimpleDateFormat("M.d");
        return DateUtils.format(outDate, sdf);
    }

    /**
     * Set to the screen width in onCreate before addChartItem uses it to size the chart.
     */
    private int chartWidth;

    private ChartHolder chartHolder;

    /**
     * Inflates one chart row and places a LineChartView inside it, sized chartWidth by two thirds
     * of that (a 1080 px screen gives 1080 by 720). It draws the chart once with no data and keeps
     * the holder in chartHolder so refreshChart can redraw it later. Each arrow button gets its
     * own ChartClickListener bound to this activity and the same holder.
     */
    private void addChartItem() {
        chartHolder = new ChartHolder(this);
        View cView = activity.getLayoutInflater().inflate(R.layout.eclp_activity_shopdetail_childitem, null);
        chartHolder.leftButton = (Button) cView.findViewById(R.id.btn_left);
        chartHolder.rightButton = (Button) cView.findViewById(R.id.btn_right);
        chartHolder.chartLayout = (LinearLayout) cView.findViewById(R.id.ll_chart);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(chartWidth, chartWidth * 2 / 3);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        chartHolder.chartView = new LineChartView(activity);
        chartHolder.chartLayout.addView(chartHolder.chartView, lp);
        chartHolder.chartView.refreshChart();
        chartHolder.leftButton.setOnClickListener(new ChartClickListener(this, chartHolder));
        chartHolder.rightButton.setOnClickListener(new ChartClickListener(this, chartHolder));
        // The holder is also stored as the row's tag, so code that has only the view can reach it.
        cView.setTag(chartHolder);
        chartContainer.addView(cView);

    }

    /**
     * Rebuilds the chart data from every SaleCount collected so far, one value and one date label
     * per entry; an empty list still produces and draws an empty chart. It relies on chartHolder,
     * which exists once onCreate has run addChartItem.
     */
    private void refreshChart() {
        LineChartData chartData = new LineChartData();
        if (saleList != null && saleList.size() > 0) {
            for (SaleCount saleItem : saleList) {
                chartData.getValues().add(saleItem.getCount());
                chartData.getLabels().add(formatDate(saleItem.getDate()));
            }
        }
        LogUtil.d("childData", "------size:" + chartData.getValues());
        chartHolder.chartView.setLineChartData(chartData);
        chartHolder.chartView.refreshChart();
    }

    /**
     * Needs goodsDetail to be set; the numeric fields are turned into text by string
     * concatenation.
     */
    private void showGoodsDetail() {
        goodsNoView.setText(goodsDetail.getGoodsNo());
        goodsNameView.setText(goodsDetail.getGoodsName());

        firstCountView.setText(goodsDetail.getStock() + "");
        secondCountView.setText(goodsDetail.getSecondNum() + "");
        thirdCountView.setText(goodsDetail.getThirdNum() + "");
    }

    /**
     * Sends both requests back to back; onSuccess handles each reply on its own by its path, so
     * neither depends on the other.
     */
    public void loadData() {
        queryGoodsDetail(goodsNo);
        querySaleCount(goodsNo);

    }

    /**
     * Created on the first empty reply and shown again for later ones.
     */
    private Toast toast;

    public void initListeners() {
    }

    /**
     * Binds the title bar, count fields and chart container from the content layout, then adds the
     * chart row, so it must run after setContentView.
     */
    public void getFocusedEditText() {
        titleView = (TextView) findViewById(R.id.tv_bar_titel_titel);
        titleView.setText(R.string.eclp_sku_result);
        initBackButton();

        firstCountView = (TextView) findViewById(R.id.tv_skudetail_num1);
        secondCountView = (TextView) findViewById(R.id.tv_skudetail_num2);
        thirdCountView = (TextView) findViewById(R.id.tv_skudetail_num3);

        goodsNameView = (TextView) findViewById(R.id.tv_goods_name);
        goodsNoView = (TextView) findViewById(R.id.tv_goods_no);

        chartContainer = (LinearLayout) findViewById(R.id.ll_skudetail_chart);
        addChartItem();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eclp_activity_skudetail);
        // Must be set before getFocusedEditText, because addChartItem inflates through this field.
        this.activity = this;
        UiUtils.initScreenSize(this);
        chartWidth = UiUtils.screenWidth;
        Intent intent = getIntent();
        goodsNo = StringUtils.nullToEmpty(intent.getStringExtra("goodsNo"));
        getFocusedEditText();
        loadData();
        initListeners();
    }

    @Override
    public void onSuccess(Object result, String url) {
        // A null result, or one whose text is empty, counts as no result: a toast is shown and the
        // base class callback is skipped.
        if (result == null || StringUtils.nullToEmpty("" + result).equals("")) {
            LogUtil.d(TAG, "请求返回为空" + url);
            if (toast != null) {
                toast.show();
            } else {
                toast = UiUtils.showToast(this, "查询无结果");
            }
        } else {
            Log.i(TAG, url + "返回结果：" + result.toString());
            if (result != null && url.equals("sku/queryGoodsDetail")) {
                goodsDetail = JsonUtils.parseObject(result.toString(), Goods.class);
                showGoodsDetail();
            } else if (result != null && url.equals("sku/querySaleCount")) {
                // Appends rather than replaces, then redraws from the whole list.
                saleList.addAll(JsonUtils.parseArray(result.toString(), SaleCount.class));
                refreshChart();
            }
            // Only non-empty results reach the base class callback.
            super.onSuccess(result, url);
        }
    }
}
