package com.jd.mrd.jdhelp.function.tc.reservationtc.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.view.SwipeMenu;
import com.jd.mrd.jdhelp.base.view.SwipeMenuItem;

import java.util.List;

/**
 * SwipeMenuListView 的一行：原内容加上侧滑菜单。swipeDirection 为 1 时向左滑、菜单在右边，
 * 为 -1 时向右滑、菜单在左边。滑过菜单宽度一半松手即展开，否则收起；展开/收起用
 * 列表的 open/close 插值器做动画。点击菜单按钮回调列表的 OnMenuItemClickListener。
 */
public class SwipeMenuView extends ViewGroup {

    private static final int STATE_CLOSE = 0;
    private static final int STATE_OPEN = 1;

    private final SwipeMenuListView listView;
    private final SwipeMenu menu;
    private final LinearLayout menuView;
    private View contentView;
    private int position;
    private int state = STATE_CLOSE;
    private int swipeDirection = 1;
    private float downX;
    private int downOffset;
    /** 菜单露出的宽度，0 到菜单宽度 */
    private int offset;
    private Scroller scroller;

    public SwipeMenuView(SwipeMenuListView listView, View contentView, SwipeMenu menu) {
        super(listView.getContext());
        this.listView = listView;
        this.menu = menu;
        Context context = getContext();
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            menuView.addView(createItemView(context, items.get(i), i),
                    new LinearLayout.LayoutParams(items.get(i).getWidth(), LayoutParams.MATCH_PARENT));
        }
        addView(menuView);
        setContentView(contentView);
    }

    private View createItemView(Context context, SwipeMenuItem item, final int index) {
        LinearLayout itemView = new LinearLayout(context);
        itemView.setOrientation(LinearLayout.VERTICAL);
        itemView.setGravity(Gravity.CENTER);
        if (item.getBackground() != null) {
            itemView.setBackgroundDrawable(item.getBackground());
        }
        if (item.getIcon() != null) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(item.getIcon());
            itemView.addView(icon);
        }
        if (item.getTitle() != null) {
            TextView title = new TextView(context);
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            if (item.getTitleSize() > 0) {
                title.setTextSize(item.getTitleSize());
            }
            if (item.getTitleColor() != 0) {
                title.setTextColor(item.getTitleColor());
            }
            itemView.addView(title);
        }
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OnMenuItemClickListener listener = listView.onMenuItemClickListener;
                boolean keepOpen = listener != null && listener.onMenuItemClick(position, menu, index);
                if (!keepOpen) {
                    closeMenu();
                }
            }
        });
        return itemView;
    }

    View getContentView() {
        return contentView;
    }

    void setContentView(View view) {
        if (view == contentView) {
            return;
        }
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, 0);
        }
    }

    public View getMenuView() {
        return menuView;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }

    public void setSwipeDirection(int swipeDirection) {
        this.swipeDirection = swipeDirection;
    }

    /** 没有菜单按钮的行不能滑动 */
    public boolean getSwipEnable() {
        return getMenuWidth() > 0;
    }

    public boolean isOpen() {
        return state == STATE_OPEN;
    }

    private int getMenuWidth() {
        int width = 0;
        for (int i = 0; i < menuView.getChildCount(); i++) {
            width += menuView.getChildAt(i).getLayoutParams().width;
        }
        return width;
    }

    /** 处理列表转来的触摸事件，返回 true 表示已处理 */
    public boolean onSwipe(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            if (scroller != null && !scroller.isFinished()) {
                // 停在当前位置，从这里接着拖动
                scroller.forceFinished(true);
            }
            downOffset = offset;
            break;
        case MotionEvent.ACTION_MOVE:
            if (!getSwipEnable()) {
                break;
            }
            int dx = (int) ((downX - ev.getX()) * swipeDirection);
            setOffset(downOffset + dx);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (getSwipEnable() && offset > getMenuWidth() / 2) {
                smoothOpenMenu();
            } else {
                closeMenu();
            }
            break;
        default:
            return false;
        }
        return true;
    }

    private void setOffset(int value) {
        offset = Math.max(0, Math.min(value, getMenuWidth()));
        requestLayout();
        invalidate();
    }

    private void smoothScrollTo(int target, boolean open) {
        scroller = new Scroller(getContext(), open ? listView.getOpenInterpolator() : listView.getCloseInterpolator());
        scroller.startScroll(offset, 0, target - offset, 0, 350);
        invalidate();
    }

    public void smoothOpenMenu() {
        state = STATE_OPEN;
        smoothScrollTo(getMenuWidth(), true);
    }

    public void closeMenu() {
        state = STATE_CLOSE;
        smoothScrollTo(0, false);
    }

    /** 立即收起，不做动画（行被复用时） */
    void resetMenu() {
        state = STATE_CLOSE;
        if (scroller != null) {
            scroller.forceFinished(true);
        }
        setOffset(0);
    }

    @Override
    public void computeScroll() {
        if (scroller != null && scroller.computeScrollOffset()) {
            setOffset(scroller.getCurrX());
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null) {
            LayoutParams lp = contentView.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            height = contentView.getMeasuredHeight();
        }
        menuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int menuWidth = menuView.getMeasuredWidth();
        if (swipeDirection == 1) {
            // 内容左移，菜单从右边露出
            if (contentView != null) {
                contentView.layout(-offset, 0, width - offset, height);
            }
            menuView.layout(width - offset, 0, width - offset + menuWidth, height);
        } else {
            // 内容右移，菜单从左边露出
            if (contentView != null) {
                contentView.layout(offset, 0, width + offset, height);
            }
            menuView.layout(offset - menuWidth, 0, offset, height);
        }
    }
}
