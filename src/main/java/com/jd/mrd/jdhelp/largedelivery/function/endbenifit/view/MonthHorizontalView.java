/*
 * Keeps a single selected index for a horizontal list and pushes selected or unselected state to
 * each child through the adapter's interface. selectedPosition starts at -1, setAdapter resets it,
 * and the next layout then selects item 0. State reaches children both on each selection and
 * whenever a child attaches, so views that scroll in or are recycled also get the right style.
 */
package com.jd.mrd.jdhelp.largedelivery.function.endbenifit.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向的月份（年份）选择条。点中的一项滚动到可见处并标为选中，其余项标为未选中；
 * 选中项改变时通知 OnSelectedPositionChangedListener。
 * 适配器须实现 IAutoLocateHorizontalView，由它决定选中与未选中的样式。
 */
public class MonthHorizontalView extends RecyclerView {

    /**
     * 适配器实现的接口
     */
    public interface IAutoLocateHorizontalView {
        /**
         * 最近创建的一项的视图
         */
        View getCurrentView();

        /**
         * 某项的选中状态改变：currentItemChanged 为 true 表示该项成为选中项
         */
        void onItemSelectedChanged(boolean currentItemChanged, int position, RecyclerView.ViewHolder holder,
                                   int itemPosition);
    }

    public interface OnSelectedPositionChangedListener {
        void onSelectedPositionChanged(int newPosition);
    }

    private OnSelectedPositionChangedListener listener;
    /**
     * -1 means nothing is selected; otherwise it is an adapter position in range.
     */
    private int selectedPosition = -1;

    public MonthHorizontalView(Context context) {
        this(context, null);
    }

    public MonthHorizontalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthHorizontalView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The horizontal LinearLayoutManager is set here, so callers need not supply one.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setOnSelectedPositionChangedListener(OnSelectedPositionChangedListener listener) {
        this.listener = listener;
    }

    /**
     * 换适配器后清除选中项；首次布局时再默认选中第一项
     */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        selectedPosition = -1;
    }

    /**
     * 首次布局完成且尚无选中项时选中第一项，并通知监听者（此时监听者已设置）
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after every layout but selects only while nothing is selected, so a choice already
        // made is kept; an empty or missing adapter leaves it at -1.
        if (selectedPosition < 0 && getAdapter() != null && getAdapter().getItemCount() > 0) {
            selectPosition(0);
        }
    }

    /**
     * 选中某一月份（用户点击时调用）
     */
    public void selectMonth(int position) {
        selectPosition(position);
    }

    /**
     * 选中某一项：滚动到该项、刷新样式；与当前选中项不同时通知监听者
     */
    public void selectPosition(int position) {
        Adapter adapter = getAdapter();
        // Out-of-range positions and a missing adapter are ignored, leaving the selection
        // unchanged.
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        // Compared before overwriting, so re-selecting the current item refreshes styles but skips
        // the listener.
        boolean changed = position != selectedPosition;
        selectedPosition = position;
        scrollToPosition(position);
        // The immediate refresh styles the current children; the posted one runs after the scroll
        // has laid out new children.
        post(new Runnable() {
            @Override
            public void run() {
                refreshItemStates();
            }
        });
        refreshItemStates();
        if (changed && listener != null) {
            listener.onSelectedPositionChanged(position);
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder != null) {
            notifyItemState(holder);
        }
    }

    private void refreshItemStates() {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder != null) {
                notifyItemState(holder);
            }
        }
    }

    private void notifyItemState(ViewHolder holder) {
        Adapter adapter = getAdapter();
        // Adapters without the interface get no state calls at all.
        if (!(adapter instanceof IAutoLocateHorizontalView)) {
            return;
        }
        // The adapter position is NO_POSITION while an adapter update is pending; the layout
        // position is used then.
        int pos = holder.getAdapterPosition();
        if (pos == NO_POSITION) {
            pos = holder.getLayoutPosition();
        }
        ((IAutoLocateHorizontalView) adapter).onItemSelectedChanged(pos == selectedPosition, pos, holder, pos);
    }
}
