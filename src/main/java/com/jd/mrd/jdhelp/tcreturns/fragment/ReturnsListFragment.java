/*
 * Shows the result of a return-order or return-box search, either as one row per box or as one row
 * per SKU with its goods details. searchOrder and searchBox validate the input and call
 * queryReturnInfo, which reports back through onSuccessCallBack and onFailureCallBack keyed by API
 * name. A detail search fans out one getGoods request per SKU on a thread pool. expectedCount,
 * receivedCount and failedCount track these until checkLoadingComplete shows the list. orderId is
 * shared across all of these paths: the header shows it and the box rows reuse it when clicked.
 */
package com.jd.mrd.jdhelp.tcreturns.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.tcreturns.R;
import com.jd.mrd.jdhelp.tcreturns.base.AbsAdapterItem;
import com.jd.mrd.jdhelp.tcreturns.base.AbsBaseListFragment;
import com.jd.mrd.jdhelp.tcreturns.bean.OrderInfoListDto;
import com.jd.mrd.jdhelp.tcreturns.bean.ReturnsListDto;
import com.jd.mrd.jdhelp.tcreturns.bean.ReturnsListResponse;
import com.jd.mrd.jdhelp.tcreturns.bean.SkuInfoDto;
import com.jd.mrd.jdhelp.tcreturns.utils.TCReturnsRequestControl;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.network_common.view.CommonLoadingDialog;
import com.jd.mrd.security.sdk.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  退货单列表
 */
public class ReturnsListFragment extends AbsBaseListFragment {

    TextView orderNoView;
    TextView barcodeCountView;

    TextView showListView;
    TextView totalView;

    /**
     * orderNo and boxNo hold the last search input. orderId keeps the most recent non-empty order
     * number and survives box searches.
     */
    String orderNo;
    String boxNo;
    String orderId;

    /**
     * Sum of item quantities in the current result, displayed in totalView by showOrderHeader.
     */
    long totalNum = 0;

    /**
     * Holds the SKU detail rows while getGoods replies fill them in. Local variables with the same
     * name in onSuccessCallBack shadow it, so the other branches leave this field alone.
     */
    List<ReturnsListDto> dtoList = new ArrayList<>();
    /**
     * Set to null once a detail load finishes, then recreated on demand before the next fan-out.
     */
    private Executor executor = Executors.newCachedThreadPool();

    @Override
    protected void initListData(Bundle savedInstanceState) {
        // Starts with the same state value that an empty search result sets, until a search
        // succeeds.
        setState(65282);
        return;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.tcreturns_fragment_returns_header;
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.tcreturns_a_empty;
    }

    @Override
    protected void initHeaderView(View view) {
        orderNoView=   (TextView) view.findViewById(R.id.tcreturns_no);
        barcodeCountView =   (TextView) view.findViewById(R.id.tcreturns_barcode_count);

        showListView = (TextView) view.findViewById(R.id.showlist);
        totalView = (TextView) view.findViewById(R.id.tcreturns_total);
    }

    /**
     * When the row has no orderId, for example a per-box summary row, the header falls back to the
     * remembered orderId and hides the show-list link. Detail rows carry the return number, so the
     * link appears and clicking it runs searchOrder on that number.
     */
    private void showOrderHeader(ReturnsListDto dto, String apiName, boolean isRts) {
        String finalOrderId;
        if (!TextUtils.isEmpty(dto.getOrderId())) {
             finalOrderId = dto.getOrderId();
             orderId = finalOrderId;
        } else {
             finalOrderId = orderId;
        }
        orderNoView.setText(finalOrderId);
        // totalNum must already hold the new sum when this is called.
        totalView.setText(""+totalNum);

        if(!TextUtils.isEmpty( dto.getOrderId())) {
            showListView.setVisibility(View.VISIBLE);
        } else {
            showListView.setVisibility(View.INVISIBLE);
        }
        showListView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchOrder(finalOrderId);
            }
        });
    }

    @Override
    protected AbsAdapterItem createItem() {
        return null;
    }


    @Override
    protected int getListItemViewType(int position){
        // Rows that carry an orderId, such as the SKU detail rows built below, get type 0. Box
        // rows without one get type 1.
        ReturnsListDto dto = (ReturnsListDto) getItems().get(position);
        if(dto.getOrderId() != null) {
            return 0;
        }
        return 1;
    }
    @Override
    protected int getListViewTypeCount(){
        return 2;
    }
    @Override
    protected AbsAdapterItem createItemByType(int position) {
        // The parameter holds the view type from getListItemViewType, not a list position.
        if(position == 0) {
            return new ReturnsDetailItemAdapterItem();
        }
        if(position == 1) {
            return new ReturnsListItemAdapterItem();
        }
        return null;
    }

    /**
     * Clears boxNo so the query covers the whole order. An empty number shows a toast and sends
     * nothing. The letter-prefix flag selects the query variant: "R100" sends true and "100" sends
     * false.
     */
    public void searchOrder(String  _orderNo) {
           orderNo =_orderNo;
           boxNo="";
           if(!TextUtils.isEmpty(orderNo)){
               orderId = orderNo;
           }

           if (TextUtils .isEmpty(orderNo)) {
               ToastUtil.text(mActivity,
                       "请输入正确的退货单号",
                       0);
               return;
           }
           if (isLetterPrefixed(orderNo)) {
               TCReturnsRequestControl.queryReturnInfo(mActivity, orderNo,"", this,true);
           } else {
               TCReturnsRequestControl.queryReturnInfo(mActivity, orderNo,"", this,false);
           }
    }

    /**
     * Only the box number is required. An empty order number is still sent to the query as given,
     * while orderId keeps its earlier value.
     */
    public void searchBox(String _orderNo, String  _boxNo) {
            orderNo = _orderNo;
            boxNo = _boxNo;
            if(!TextUtils.isEmpty(orderNo)){
                orderId = orderNo;
            }
            if (TextUtils.isEmpty(boxNo)) {
                ToastUtil.text(mActivity,
                        "退货箱号错误",
                        0);
                return;
            }
            if (isLetterPrefixed(orderNo)) {
                TCReturnsRequestControl.queryReturnInfo(mActivity, orderNo, boxNo, this, true);
            } else {
                TCReturnsRequestControl.queryReturnInfo(mActivity, orderNo, boxNo, this, false);
            }
    }
    // 字母开头判断
    public static boolean isLetterPrefixed(String cardNo) {
        // Checks whether the first non-blank character is an ASCII letter. "  a12" gives true,
        // while "9a" gives false. Null or blank input also gives false.
        if (cardNo != null && cardNo.trim().length() > 0) {
            cardNo = cardNo.trim();
            String first = cardNo.substring(0, 1);
            String regex = "^[A-Za-z]+$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(first);
            return matcher.matches();
        }
        return false;
    }
    /**
     * The three counters are reset together in checkLoadingComplete and are not cleared before a
     * new fan-out.
     */
    private int expectedCount;  // 期望发起的总请求数
    private int receivedCount;  // 已成功返回数据的请求数
    private int failedCount;    // 已失败的请求数

    @SuppressWarnings("unchecked")
    @Override
    public <T> void onSuccessCallBack(T data, String apiName) {
        super.onSuccessCallBack(data, apiName);
        if (apiName.endsWith("executeForBox")) {
            JDLog.debug("ReturnsListFragment", "onSuccessCallBack==" + data);
            ReturnsListResponse listResponse = (ReturnsListResponse) data;
            // A count of "0" or an empty data string produces the empty state plus a toast.
            if (listResponse.getCount().equals("0") || TextUtils.isEmpty(listResponse.getData())) {
                ToastUtil.text(mActivity,
                        "暂无退货单",
                        0);
                setState(65282);
            } else {

                // The parse uses a local list, leaving the detail-row field untouched.
                List<ReturnsListDto> dtoList = MyJSONUtil.parseArray(listResponse.getData(), ReturnsListDto.class);
                totalNum = 0;
                for (ReturnsListDto dto : dtoList) {
                    // Each num must be a decimal integer string. Long.valueOf throws on anything
                    // else.
                    totalNum += Long.valueOf(dto.getNum());
                }
                showOrderHeader(dtoList.get(0), apiName, false);
                setItems(dtoList);
                setState(65283);

            }
         }else  if (apiName.endsWith("getRtsBoxInfo")) {
            // For this API the callback forwards the raw data string, so it is parsed here.
            List<OrderInfoListDto> orderInfoListDto = MyJSONUtil.parseArray((String) data, OrderInfoListDto.class);
            if (orderInfoListDto == null  || orderInfoListDto.size()<=0) {
                ToastUtil.text(mActivity,
                        "暂无退货单",
                        0);
                setState(65282);
            } else {
                List<ReturnsListDto> dtoList =  new ArrayList<ReturnsListDto>();
                // An API name containing "_order_" builds one summary row per box. Otherwise the
                // SKU lines of the first returned order are listed.
                if (apiName.contains("_order_")) {
                    totalNum = 0;
                    for (OrderInfoListDto dto1 : orderInfoListDto) { //每箱明细
                        int sku_num_box = 0 ;
                        List<OrderInfoListDto.RtsBoxItemListBean> rtsItem = dto1.getRtsBoxItemList();
                        if (rtsItem != null &&  rtsItem.size()>0) {
                            for (OrderInfoListDto.RtsBoxItemListBean item : rtsItem) {
                                // Example: a box with item quantities 2 and 3 becomes a row
                                // showing "5", and that 5 is added to totalNum.
                                sku_num_box +=  item.getNum();
                            }
                        }
                        totalNum += sku_num_box;
                        ReturnsListDto returnsListDto = new ReturnsListDto();
                        returnsListDto.setBoxId(dto1.getBoxNo());
                        returnsListDto.setNum("" + sku_num_box);
                        dtoList.add(returnsListDto);
                    }
                    // Summary rows only set boxId and num, so the header relies on the remembered
                    // orderId.
                    showOrderHeader(dtoList.get(0), apiName, true);
                    setItems(dtoList);
                    setState(65283);
                } else {
                   //按单详情
                    this.dtoList.clear();
                    OrderInfoListDto orderInfoDto = orderInfoListDto.get(0);
                    totalNum = 0;
                    // checkLoadingComplete nulls the executor, so it must be rebuilt before each
                    // new fan-out.
                    if (executor == null) {
                        executor = Executors.newCachedThreadPool();
                    }
                    List<OrderInfoListDto.RtsBoxItemListBean> rtsItem = orderInfoDto.getRtsBoxItemList();
                    // With no SKU lines, no request is sent, no dialog is shown, and the list
                    // keeps whatever it showed before.
                    if (rtsItem != null &&  rtsItem.size()>0) {
                        // Set before any request starts so that every reply is counted against the
                        // full total.
                        expectedCount = rtsItem.size();
                        CommonLoadingDialog.getInstanceDialog().showDialog(mActivity);
                        for (OrderInfoListDto.RtsBoxItemListBean item : rtsItem)  {
                            ReturnsListDto returnsListDto = new ReturnsListDto();
                            totalNum += item.getNum();
                            // Setting orderId makes these type-0 detail rows. The name, barcode
                            // and price stay empty until the matching getGoods reply arrives.
                            returnsListDto.setOrderId(orderInfoDto.getRtsNo());
                            returnsListDto.setSkuId(item.getSku());
                            returnsListDto.setNum("" + item.getNum());
                            returnsListDto.setProductName("");
                            returnsListDto.setBarCode("");
                            returnsListDto.setPrice("");
                            this.dtoList.add(returnsListDto);
                            // Keeps only the digits of the SKU, so "SKU-0012" becomes "0012". The
                            // same stripping is applied again when replies are matched.
                            final String skuNo = stripNonDigits(item.getSku());
                            executor.execute(new Runnable() {
                        

                                @Override
                                public void run() {
                                    // The request is issued on a pool thread, and its result
                                    // returns to this fragment's callbacks under the getGoods API
                                    // name.
                                    TCReturnsRequestControl.requestSkuName(mActivity,skuNo,ReturnsListFragment.this);
                                }
                            });
                        }
                    }

                }

            }
        } else  if (apiName.endsWith("getGoods")) {
            // Counted before parsing, so each successful reply counts once toward expectedCount.
            receivedCount++;
            SkuInfoDto skuInfoDto =  MyJSONUtil.parseObject((String) data, SkuInfoDto.class);
            SkuInfoDto.GoodsBean goodBean = skuInfoDto.getGoods();
            SkuInfoDto.GoodsExtendBean goodsExtendBean = skuInfoDto.getGoodsExtend();
           // Every row whose stripped SKU equals the goods id is filled, so duplicate SKU lines
           // all receive the same details.
           for (ReturnsListDto dto : dtoList) {
               String skuId = stripNonDigits(dto.getSkuId());
               if (skuId.equals(""+ goodBean.getId())) {
                   dto.setProductName(goodBean.getGoodsName());
                   dto.setBarCode(goodBean.getGoodsBarcode());
                   dto.setPrice(goodsExtendBean.getPrice());
               }
           }
            checkLoadingComplete(apiName);
        }
    }

    private void checkLoadingComplete(String apiName) {
        // Runs after each getGoods reply. The list is shown only if every request succeeded. With
        // 3 expected, 2 successes and 1 failure, the check passes but the list is not updated. In
        // either case the dialog is dismissed and the counters are reset.
        if (receivedCount + failedCount >= expectedCount) {
            if (receivedCount == expectedCount) {
                showOrderHeader(dtoList.get(0), apiName, true);
                setItems(dtoList);
                setState(65283);
            }
            CommonLoadingDialog.getInstanceDialog().dismissDialog(mActivity);

            // Setting the executor to null ends this batch, and onSuccessCallBack creates a new
            // pool the next time it is needed.
            executor = null;
            expectedCount = 0;
            receivedCount = 0;
            failedCount = 0;
        }
    }
 // 去除非数字字符
    private String stripNonDigits(String input) {
       String pattern  = "[^0-9]";
        return Pattern.compile(pattern).matcher(input).replaceAll("").trim();
    }
    @Override
    public void onFailureCallBack(String msg, String apiName) {
        // Only getGoods failures are counted, because they are the only calls tracked by the
        // counters. Other failures are not handled here.
        if (apiName.endsWith("getGoods")) {
            failedCount++;
            checkLoadingComplete(apiName);
        }
    }

    /**
     * A row for one box. Clicking it searches that box within the remembered order.
     */
    public class ReturnsListItemAdapterItem extends AbsAdapterItem<ReturnsListDto> {

        TextView boxIdView;
        TextView boxSeqView;
        TextView boxCountView;
        RelativeLayout skuNumLayout;
        View itemView;
        @Override
        public int getLayoutId() {
            return R.layout.tcreturns_item_returns_list;
        }

        @Override
        public void initItemView(View root) {
            boxSeqView = (TextView) root.findViewById(R.id.box_sqno);
            boxIdView = (TextView) root.findViewById(R.id.box_id);
            boxCountView = (TextView) root.findViewById(R.id.box_count);
            skuNumLayout = (RelativeLayout) root.findViewById(R.id.ll_sku_num);
            itemView = root;
        }

        @Override
        public void bindData(final int position,  final ReturnsListDto dto) {
            // The sequence number shown is 1-based.
            boxSeqView.setText("" + (position + 1));
            boxIdView.setText(dto.getBoxId());
            boxCountView.setText(dto.getNum());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // orderId is read when the row is clicked, not when it is bound, so a later
                    // search changes which order is used.
                    searchBox(
                            orderId,
                            dto.getBoxId());

                }
            });
        }
    }


    /**
     * A row for one SKU line, showing the goods details filled in by the getGoods replies.
     */
    public class ReturnsDetailItemAdapterItem extends AbsAdapterItem<ReturnsListDto> {
        TextView skuIdView;
        TextView numView;
        TextView productNameView;
        TextView barcodeView;
        TextView priceView;
        @Override
        public int getLayoutId() {
            return R.layout.tcreturns_item_returns_detail;
        }

        @Override
        public void initItemView(View root) {
            skuIdView = (TextView) root.findViewById(R.id.sku_id);
            numView = (TextView) root.findViewById(R.id.num);
            productNameView = (TextView) root.findViewById(R.id.product_name);
            barcodeView = (TextView) root.findViewById(R.id.barcode);
            priceView = (TextView) root.findViewById(R.id.price);
        }

        @Override
        public void bindData(int position, ReturnsListDto dto) {
            // Concatenating with "" turns the values into text for setText.
            skuIdView.setText(""+dto.getSkuId());
            numView.setText(""+dto.getNum());
            productNameView.setText(dto.getProductName());
            barcodeView.setText(dto.getBarCode());
            priceView.setText(dto.getPrice());
        }
    }
}
