/*
 * Shows a pull-to-refresh list of goods below their stock warning value, ten rows per page.
 * refreshData clears the rows and resets the page to 0, and loadMore advances the page. Both go
 * through loadPage, which stores the key and sends the request with this fragment as callback.
 * onSuccessCallBack parses the JSON result, fills the rows and the header total, and ends the pull
 * on every matching response. InventoryWarningItemHolder binds one InventoryWarningDto to one row.
 */
package com.jd.mrd.jdhelp.integration.inventorywarning.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.integration.R;
import com.jd.mrd.jdhelp.integration.base.AbsPullListFragment;
import com.jd.mrd.jdhelp.integration.base.ItemHolder;
import com.jd.mrd.jdhelp.integration.util.IntegrationRequestControl;
import com.jd.mrd.jdhelp.integration.inventorywarning.bean.InventoryWarningDto;
import com.jd.mrd.jdhelp.integration.inventorywarning.bean.InventoryWarningListDto;
import com.jd.mrd.jdhelp.integration.inventorywarning.bean.InventoryWarningResponse;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.security.sdk.utils.ToastUtil;

import java.util.List;

/**
 * 安全库存商品列表
 */
public class InventoryWarningListFragment extends AbsPullListFragment{

    /**
     * Zero-based number of the last page requested: loadMore raises it before requesting, and
     * refreshData sets it back to 0.
     */
    int pageIndex = 0;

    TextView warningView;

    /**
     * Last search key given to loadPage; refresh and load-more reuse it, and it starts empty.
     */
    String queryKey = "";

    @Override
    protected ItemHolder createDefaultHolder() {
        return new InventoryWarningItemHolder();
    }

    @Override
    protected void initErrorView(View rootView) {
        // showTotal writes into this view, so it must be found here before the first successful
        // response arrives.
        warningView = (TextView)rootView.findViewById(R.id.warning_content);

    }

    @Override
    protected void refreshData() {
        clearData();
        pageIndex = 0;
        // Requests page 0 to match the reset pageIndex, so the next loadMore asks for page 1.
        loadPage(queryKey, 0);
    }

    @Override
    protected void loadMore() {
        pageIndex ++ ;
        loadPage(queryKey, pageIndex);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.integration_inventorywarning_header;
    }


    public void loadPage(String key, int page) {

        queryKey = key;

        // 每页10条
        String start = String.valueOf(page * 10);

        // The start offset is page times the page size of 10, so page 2 asks for rows from offset
        // "20". The reply returns through onSuccessCallBack because this fragment is passed as the
        // callback.
        IntegrationRequestControl.requestInventoryWarning(this.mActivity, "1005", key, String.valueOf(10), start, "warning", this);

    }

    @Override
    public <T> void onSuccessCallBack(T result, String invokeName) {
        super.onSuccessCallBack(result, invokeName);
        if (invokeName.endsWith("getEclpReportDatawarning")) {
            JDLog.log("InventoryWarningListFragment", "onSuccessCallBack==" + result);
            InventoryWarningResponse resultData = (InventoryWarningResponse) result;
            // Only code "200" with a non-empty JSON body counts as success, and any other reply
            // shows the server message as a toast. A success whose data list is null or empty
            // leaves the rows, total and state unchanged.
            if (resultData.getCode().equals("200") && !TextUtils.isEmpty(resultData.getResultJson())) {
                InventoryWarningListDto dto = MyJSONUtil.parseObject(resultData.getResultJson(), InventoryWarningListDto.class);
                List<InventoryWarningDto> alist = dto.getData();
                if (alist != null && alist.size() > 0) {
                    setData(alist);
                    showTotal(dto);
                    setState(65283);
                }
            }else {
                ToastUtil.text(mActivity,resultData.getMessage(), 0);
                setState(65282);
            }
            // Runs for success and failure alike, so the pull indicator stops even when the
            // request fails.
            onPullDone();
        }
    }

    private void showTotal(InventoryWarningListDto inventoryWarningListDto){
        String content = "目前"+inventoryWarningListDto.getTotal()+"个商品低于库存预警值";
        warningView.setText(content);
    }

    public class InventoryWarningItemHolder extends ItemHolder<InventoryWarningDto> {

        TextView goodsNoView;
        TextView isvGoodsNoView;
        TextView warningNumView;
        TextView stockNumView;
        LinearLayout itemLayout;

        @Override
        public int getLayoutId() {
            return R.layout.integration_item_inventorywarning;
        }

        @Override
        public void bindData(int position, InventoryWarningDto bean) {

            goodsNoView.setText(bean.getGoodsNo());
            isvGoodsNoView.setText(bean.getIsvGoodsNo());
            warningNumView.setText(bean.getStockWarningNum());
            stockNumView .setText(bean.getStockNum());

        }

        @Override
        public void setupView(View rootView) {
            goodsNoView = (TextView) rootView.findViewById(R.id.goods_no);
            isvGoodsNoView = (TextView) rootView.findViewById(R.id.isv_goods_no);
            warningNumView = (TextView) rootView.findViewById(R.id.stock_warning_num);
            stockNumView = (TextView) rootView.findViewById(R.id.stock_num);
            itemLayout = (LinearLayout) rootView.findViewById(R.id.ll_item_inventorywarning);

        }
    }



}
