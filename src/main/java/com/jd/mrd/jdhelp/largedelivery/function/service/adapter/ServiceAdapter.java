/*
 * Builds a RecyclerView list of service rows in which each ServiceEntity's dataType picks the
 * waybill, unserved-goods or served-goods layout. When the list holds more than ten entries, one
 * extra footer row is appended after them, and its state is set through setFooterStatus. While
 * binding, goods rows are told whether they close their group, based on the type of the row after
 * them. Under a GridLayoutManager the footer spans the full width and every other row takes one
 * column.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.PageType;
import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceEntity;
import com.jd.mrd.jdhelp.largedelivery.function.service.viewholder.IServiceOperateListener;
import com.jd.mrd.jdhelp.largedelivery.function.service.viewholder.ServiceFooterViewHolder;
import com.jd.mrd.jdhelp.largedelivery.function.service.viewholder.ServiceWaybillViewHolder;
import com.jd.mrd.jdhelp.largedelivery.function.service.viewholder.ServicedGoodsViewHolder;
import com.jd.mrd.jdhelp.largedelivery.function.service.viewholder.UnServiceGoodsViewHolder;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<ServiceEntity> items;
    private IServiceOperateListener listener;
    /**
     * State code handed to ServiceFooterViewHolder.setState on each footer bind. It starts at 2
     * until setFooterStatus replaces it.
     */
    private int footerStatus = 2;

    public ServiceAdapter(Context mContext, List<ServiceEntity> items, IServiceOperateListener listener) {
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {

        // The footer exists only past ten items. With 11 items getItemCount is 12 and position 11
        // is the footer. With 10 items there is no footer, and position 9 is an ordinary row.
        if (items.size() > 10 && position + 1 == getItemCount()) {
            return PageType.TYPE_FOOTER.ordinal();
        }

        return items.get(position).dataType.ordinal();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

        if (position == PageType.TYPE_WAYBILL.ordinal()) {

            return new ServiceWaybillViewHolder(inflater.inflate(R.layout.largedelivery_item_service_waybill, parent, false));

        } else if (position == PageType.TYPE_GOODS_UNSERVE.ordinal()) {

            // Only unserved-goods rows are given the operate listener.
            return new UnServiceGoodsViewHolder(inflater.inflate(R.layout.largedelivery_item_service_goods_unserve, parent, false), listener);

        } else if (position == PageType.TYPE_GOODS_SERVED.ordinal()) {

            return new ServicedGoodsViewHolder(inflater.inflate(R.layout.largedelivery_item_service_goods_served, parent, false));

        } else if (position == PageType.TYPE_FOOTER.ordinal()) {

            return new ServiceFooterViewHolder(inflater.inflate(R.layout.largedelivery_view_service_footer, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A goods row is the last line of its group when the next row starts a new waybill or is
        // the footer, and the final data row always counts as last. Example with rows W,U,U,W,S
        // (size 5): position 1 is not last because the next row is U. Position 2 is last because
        // the next row is W. Position 4 is last because 4+1 equals the size of 5.
        boolean isLastLine = false;
        if (position + 1 < items.size()) {
            isLastLine = getItemViewType(position + 1) == PageType.TYPE_WAYBILL.ordinal() || getItemViewType(position + 1) == PageType.TYPE_FOOTER.ordinal();
        } else {
            isLastLine = position + 1 == items.size();
        }

        // Each branch checks both the computed type and the holder's class before casting, so a
        // holder of another class is left unbound instead of throwing a ClassCastException.
        if (getItemViewType(position) == PageType.TYPE_WAYBILL.ordinal() && holder instanceof ServiceWaybillViewHolder) {

            ServiceWaybillViewHolder viewHolder = (ServiceWaybillViewHolder) holder;
            viewHolder.bind(viewHolder, position, items.get(position));
        } else if (getItemViewType(position) == PageType.TYPE_GOODS_UNSERVE.ordinal() && holder instanceof UnServiceGoodsViewHolder) {

            UnServiceGoodsViewHolder viewHolder = (UnServiceGoodsViewHolder) holder;
            viewHolder.bind(viewHolder, position, items.get(position), isLastLine);
        } else if (getItemViewType(position) == PageType.TYPE_GOODS_SERVED.ordinal() && holder instanceof ServicedGoodsViewHolder) {

            ServicedGoodsViewHolder viewHolder = (ServicedGoodsViewHolder) holder;

            viewHolder.bind(viewHolder, position, items.get(position), isLastLine);

        } else if (getItemViewType(position) == PageType.TYPE_FOOTER.ordinal() && holder instanceof ServiceFooterViewHolder) {

            ServiceFooterViewHolder viewHolder = (ServiceFooterViewHolder) holder;
            viewHolder.setState(viewHolder, footerStatus);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer only when there are more than ten items.
        return items.size() > 10 ? items.size() + 1 : items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {

            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    // Evaluated per position, so the footer fills every column while each other
                    // row takes one.
                    return getItemViewType(position) == PageType.TYPE_FOOTER.ordinal() ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public void setFooterStatus(int status) {
        footerStatus = status;
        // Rebinds all rows so that the footer shows the new state.
        notifyDataSetChanged();
    }
}
