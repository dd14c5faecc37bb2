/*
 * A RecyclerView adapter for insurance orders, one delivery-task row per InsuranceOrderInfo. Each
 * row shows the waybill, order number, customer and address, and uses the order's insurance status
 * to choose which recommend label and bottom bar appear. The submit button carries the order
 * number as its tag. A tap stores that number in the adapter-wide selectedOrderId and requests
 * service info with the holder as callback. A successful reply opens WarrantyWebActivity with the
 * returned link and message, and a failed one opens it with a URL built from the order number and
 * operator id.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.bean.InsuranceOrderInfo;
import com.jd.mrd.jdhelp.largedelivery.function.startdistribution.bean.LDFuwuInfoResponseBean;
import com.jd.mrd.jdhelp.largedelivery.function.web.activity.WarrantyWebActivity;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

public class WarrantyAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<InsuranceOrderInfo> items = new ArrayList<>();
    private final String urlTemplate;
    /**
     * This field is shared by all holders and overwritten on each submit tap, so a failure
     * callback formats its fallback URL with the most recently tapped order.
     */
    private String selectedOrderId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((VH) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public WarrantyAdapter(Context context) {
        urlTemplate = "https://warranty.example/phone/largeDelivery/index?orderId=%s&deliveryManNo=%s";
        this.context = context;
    }

    public VH createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new VH(inflater.inflate(R.layout.largedelivery_delivery_task_list_item, parent,false));
    }

    public void bindHolder(VH holder, int position) {
        holder.bindHolder(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies into the adapter's own list and does not notify the RecyclerView, so callers must
     * refresh afterwards.
     */
    public void setItems(List<InsuranceOrderInfo> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    public void addItems(List<InsuranceOrderInfo> moreItems) {
        items.addAll(moreItems);
    }

    class VH extends RecyclerView.ViewHolder implements View.OnClickListener, IHttpCallBack {
        TextView transportNumberTv;
        TextView mallNumberTv;
        TextView clientNameTv;
        TextView clientAddressTv;
        LinearLayout bottomLayout;
        Button submitBtn;
        TextView canRecommendTv;
        TextView cannotRecommendTv;
        TextView hasRecommendTv;

        VH(View itemView) {
            super(itemView);
            transportNumberTv = (TextView) itemView.findViewById(R.id.ldtli_transport_number_tv);
            mallNumberTv = (TextView) itemView.findViewById(R.id.ldtli_mall_number_tv);
            clientNameTv = (TextView) itemView.findViewById(R.id.ldtli_client_name_phone_tv);
            clientAddressTv = (TextView) itemView.findViewById(R.id.ldtli_client_address_tv);
            bottomLayout = (LinearLayout) itemView.findViewById(R.id.ldtli_bottom_ly);
            submitBtn = (Button) itemView.findViewById(R.id.ldtli_submit_btn);
            submitBtn.setOnClickListener(this);
            canRecommendTv = (TextView) itemView.findViewById(R.id.ldtli_can_recommend_tv);
            cannotRecommendTv = (TextView) itemView.findViewById(R.id.ldtli_cannot_recommend_tv);
            hasRecommendTv = (TextView) itemView.findViewById(R.id.ldtli_has_recommend_tv);
        }

        /**
         * Empty order and waybill numbers are replaced with "--" on the item itself, so the
         * placeholder stays in the data, and a row with no order number tags its button with "--".
         */
        @SuppressLint("SetTextI18n")
        void bindHolder(InsuranceOrderInfo item) {
            if(TextUtils.isEmpty(item.getJdOrderNo())) {
                item.setJdOrderNo("--");
            }
            if(TextUtils.isEmpty(item.getWaybillCode())) {
                item.setWaybillCode("--");
            }
            transportNumberTv.setText(item.getWaybillCode());
            mallNumberTv.setText(item.getJdOrderNo());
            clientNameTv.setText(item.getCustomerName() + "  " + item.getCustomerTel());
            clientAddressTv.setText(item.getCustomerAddress());
            submitBtn.setTag(item.getJdOrderNo());
            updateRecommendState(item.getOrderInsuranceStatus());
        }

        /**
         * Status 0 hides the bottom bar and shows the cannot-recommend label, while 1 and 2 show
         * the bar with the can or has label. Any other value changes nothing, so a recycled row
         * keeps the visibilities of the item it showed before.
         */
        private void updateRecommendState(int state) {
            if (state == 0) {
                bottomLayout.setVisibility(View.GONE);
                cannotRecommendTv.setVisibility(View.VISIBLE);
                canRecommendTv.setVisibility(View.INVISIBLE);
                hasRecommendTv.setVisibility(View.INVISIBLE);
            } else if (state == 1) {
                bottomLayout.setVisibility(View.VISIBLE);
                canRecommendTv.setVisibility(View.VISIBLE);
                cannotRecommendTv.setVisibility(View.INVISIBLE);
                hasRecommendTv.setVisibility(View.INVISIBLE);
            } else if (state == 2) {
                bottomLayout.setVisibility(View.VISIBLE);
                hasRecommendTv.setVisibility(View.VISIBLE);
                canRecommendTv.setVisibility(View.INVISIBLE);
                cannotRecommendTv.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            // Only a tagged button sends a request, and the order number is kept in
            // selectedOrderId for the failure path.
            if(view.getId() == R.id.ldtli_submit_btn) {
                if(view.getTag() != null) {
                    selectedOrderId = (String) view.getTag();
                    LargedeLiverySentRequestControl.fetchFuwuInfo(context, this, selectedOrderId);
                }
            }
        }

        /**
         * The second argument identifies the request, so only replies ending in
         * queryLargeDeliveryFuwuInfo are handled. A response code of 0 opens the returned link
         * with its message as the title, and any other code does nothing.
         */
        @Override
        public <T> void onSuccessCallBack(T t, String s) {
            if(s.endsWith("queryLargeDeliveryFuwuInfo")){
                LDFuwuInfoResponseBean responseBean = (LDFuwuInfoResponseBean)t;
                if(responseBean != null &&responseBean.getResponseCode() == 0) {
                    openWebPage(responseBean.getData().getLinkUrl(), responseBean.getData().getLinkMessage());
                }
            }
        }

        /**
         * For the same request, a failure still opens the page, using the fixed URL formatted with
         * the last tapped order number and the current operator id, and a fixed title.
         */
        @Override
        public void onFailureCallBack(String s, String s1) {
            if(s1.endsWith("queryLargeDeliveryFuwuInfo")) {
                openWebPage(String.format("https://warranty.example/phone/largeDelivery/index?orderId=%s&deliveryManNo=%s", selectedOrderId, CommonBase.getOperatorId()), "延保推介");
            }
        }

        /**
         * Cancel, start and error callbacks are ignored, so onError opens no page.
         */
        @Override
        public void onCancelCallBack(String s) {

        }

        @Override
        public void onStartCallBack(String s) {

        }

        @Override
        public void onError(NetworkError networkError, String s, String s1) {

        }

        /**
         * An empty or null URL opens nothing, and the page receives its address and title through
         * the url and title extras.
         */
        private void openWebPage(String url, String title) {
            if(!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(context, WarrantyWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        }
    }

}
