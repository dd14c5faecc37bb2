/*
 * Extends ListView so that a row built as a SwipeMenuView can be dragged sideways to reveal a
 * menu, with at most one row tracked at a time in swipeMenuView. On each down,
 * onInterceptTouchEvent chooses which row to track, and it takes over the gesture once movement
 * passes a slop. After that, onTouchEvent classifies the drag as vertical or horizontal, forwards
 * horizontal drags to the tracked row and cancels the list's own press and click handling. The
 * shared fields downX, downY, touchMode and pressedPosition are reset on each down and read by the
 * later move and up events. Listeners hear when a swipe starts and ends and when a row's menu
 * switches between open and closed.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    /**
     * Touch modes: DEFAULT until the finger passes a slop, then VERTICAL for list scrolling or
     * HORIZONTAL for dragging the tracked row's menu.
     */
    private static final int MODE_DEFAULT = 0;
    private static final int MODE_HORIZONTAL = 1;
    private static final int MODE_VERTICAL = 2;
    
    private int touchMode = MODE_DEFAULT;
    /**
     * Passed to each row adopted as swipeMenuView through setSwipeDirection.
     */
    private int swipeDirection = 1;
    /**
     * Given in dp and turned into pixels once by init; e.g. at a density of 1.5, 5dp becomes 7px
     * and 3dp becomes 4px after truncation.
     */
    private int verticalSlop = 5;
    private int horizontalSlop = 3;
    
    private float downX = 0;
    private float downY = 0;

    /**
     * Adapter position under the last down, reused by later events; onTouchEvent's move step
     * rewrites it with header rows subtracted, and an up that leaves the row closed sets it to -1.
     */
    private int pressedPosition;
    private OnSwipeListener onSwipeListener;
    private Interpolator closeInterpolator;
    private Interpolator openInterpolator;
    
    /**
     * The row whose menu is being dragged or is open; null when no row is tracked, which makes
     * onTouchEvent fall back to plain ListView handling for non-down events.
     */
    SwipeMenuView swipeMenuView;

    private OnMenuStateChangeListener onMenuStateChangeListener;
    

    /**
     * Package-visible with no getters here, so other code in this package reads them directly.
     */
    MenuCreator menuCreator;
    OnMenuItemClickListener onMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Multiplies by the display density and truncates toward zero through the int cast.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    private void init() {
        horizontalSlop = dpToPx(horizontalSlop);
        verticalSlop = dpToPx(verticalSlop);
        touchMode = MODE_DEFAULT;
    }
    
    /**
     * Compares the event's raw screen coordinates with the child's on-screen rectangle, edges
     * included; e.g. a child at (100, 200) sized 50 by 40 accepts x from 100 to 150 and y from 200
     * to 240.
     */
    public static boolean isEventInView(View child, MotionEvent ev) {
		int[] location = new int[2];
		child.getLocationOnScreen(location);
		int width = child.getWidth();
		int height = child.getHeight();
		int leftBound = location[0];
		int topBound = location[1];

		if (ev.getRawX() < leftBound || ev.getRawX() > leftBound + width
				|| ev.getRawY() < topBound
				|| ev.getRawY() > topBound + height) {
			return false;
		}
		return true;
	}

    public Interpolator getCloseInterpolator() {
        return closeInterpolator;
    }

    public Interpolator getOpenInterpolator() {
        return openInterpolator;
    }
    
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            // The superclass still sees the down so its own gesture tracking starts; its answer is
            // returned unless a case below overrides it.
            boolean handled = super.onInterceptTouchEvent(ev);
            touchMode = MODE_DEFAULT;
            pressedPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
			// Converts the adapter position to a child index; a point off every row gives a
			// negative or out-of-range index, for which getChildAt returns null, so the row checks
			// below are skipped.
			View view = getChildAt(pressedPosition - getFirstVisiblePosition());
            if (view instanceof SwipeMenuView) {
            	// A down outside the open menu's own area is intercepted, so onTouchEvent receives
            	// it and closes that menu instead of letting the row beneath take the touch.
            	if (swipeMenuView != null &&  swipeMenuView.isOpen() && !isEventInView(swipeMenuView.getMenuView(), ev)) {
            		return true;
				}
                swipeMenuView = (SwipeMenuView) view;
                swipeMenuView.setSwipeDirection(swipeDirection);
            }
            // An open menu on a different row also claims the gesture for this list.
            if (swipeMenuView != null && swipeMenuView.isOpen()  && view != swipeMenuView) {
                handled = true;
            }
            if (swipeMenuView != null) {
                // The tracked row gets the down so it can record where the drag starts.
                swipeMenuView.onSwipe(ev);
            }
            return  handled;
        case MotionEvent.ACTION_MOVE:
            float dy = Math.abs((ev.getY() - downY));
            float dx = Math.abs((ev.getX() - downX));
            // dx and dy are already absolute. Vertical movement is tested first, so a move past
            // both slops becomes VERTICAL; e.g. with slops of 10px vertical and 6px horizontal, dx
            // 8 and dy 4 gives HORIZONTAL, while dx 8 and dy 12 gives VERTICAL.
            if (Math.abs(dy) > verticalSlop || Math.abs(dx) > horizontalSlop) {
            	if (touchMode == MODE_DEFAULT) {
	                if (Math.abs(dy) > verticalSlop) {
	                    touchMode = MODE_VERTICAL;
	                }
	                else if (dx > horizontalSlop) {
	                    touchMode = MODE_HORIZONTAL;
	                    if (onSwipeListener != null) {
	                    	onSwipeListener.onSwipeStart(pressedPosition);
	                    }
	                }
				}
            	// once past the slop, the list takes over the gesture
            	return true;
			}
            break;
        }
        return super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Without a tracked row only a down can start a swipe, so every other event goes straight
        // to ListView.
        if (action != MotionEvent.ACTION_DOWN && swipeMenuView == null) {
        	return super.onTouchEvent(ev);
		}
        
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            int oldPos = pressedPosition;
            downX = ev.getX();
            downY = ev.getY();
            touchMode = MODE_DEFAULT;
            pressedPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
            // A new down on the row whose menu is already open starts in HORIZONTAL mode, so the
            // drag moves that menu directly.
            if (pressedPosition == oldPos && swipeMenuView != null && swipeMenuView.isOpen()) {
                touchMode = MODE_HORIZONTAL;
                swipeMenuView.onSwipe(ev);
                return true;
            }
            View view = getChildAt(pressedPosition - getFirstVisiblePosition());
            // A down on another position while a menu is open only closes that menu. The reference
            // is dropped first, so the synthetic cancel sent back into this method takes the null
            // path to ListView and clears its pressed state, and the down is consumed.
            if (swipeMenuView != null && swipeMenuView.isOpen()) {
				swipeMenuView.closeMenu();
				swipeMenuView = null;
				MotionEvent cancelEvent = MotionEvent.obtain(ev);
				cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
				onTouchEvent(cancelEvent);
				if (onMenuStateChangeListener != null) {
					// Reports the row that was open, saved before pressedPosition was overwritten.
					onMenuStateChangeListener.onMenuClose(oldPos);
				}
				return true;
			}
            
			if (view instanceof SwipeMenuView) {
                swipeMenuView = (SwipeMenuView) view;
                swipeMenuView.setSwipeDirection(swipeDirection);
            }
			if (swipeMenuView != null) {
                swipeMenuView.onSwipe(ev);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            // Header rows are subtracted so the value can be compared with the row's own position;
            // moves that are not over the tracked row are left to ListView.
            pressedPosition = pointToPosition((int) ev.getX(), (int) ev.getY()) - getHeaderViewsCount();
            if (swipeMenuView.getSwipEnable() && pressedPosition == swipeMenuView.getPosition() ) {
                float dy = Math.abs((ev.getY() - downY));
                float dx = Math.abs((ev.getX() - downX));
                if (touchMode == MODE_HORIZONTAL) {
                    if (swipeMenuView != null) {
                        swipeMenuView.onSwipe(ev);
                    }
                    // Clears the selector highlight, then hands ListView a cancel so it drops any
                    // press or scroll it began while the row is moving.
                    getSelector().setState(new int[] { 0 });
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(ev);
                    return true;
                } else if (touchMode == MODE_DEFAULT) {
                    if (Math.abs(dy) > verticalSlop) {
                        touchMode = MODE_VERTICAL;
                    }
                    else if (dx > horizontalSlop) {
                        touchMode = MODE_HORIZONTAL;
                        if (onSwipeListener != null) {
                        	onSwipeListener.onSwipeStart(pressedPosition);
                        }
                    }
                }
			}
            break;
        case MotionEvent.ACTION_UP:
            if (touchMode == MODE_HORIZONTAL) {
                if (swipeMenuView != null) {
                    // Open state is read before and after the row handles the up, and the listener
                    // is told only when the up changed it.
                    boolean isBeforeOpen = swipeMenuView.isOpen();
                    swipeMenuView.onSwipe(ev);
                    boolean isAfterOpen = swipeMenuView.isOpen();
                    if (isBeforeOpen != isAfterOpen && onMenuStateChangeListener != null) {
                        if (isAfterOpen) {
                            onMenuStateChangeListener.onMenuOpen(pressedPosition);
                        }else{
                            onMenuStateChangeListener.onMenuClose(pressedPosition);
                        }
                    }
                    // A row that ends closed is forgotten, so onSwipeEnd then receives -1 rather
                    // than its position.
                    if (!isAfterOpen) {
                        pressedPosition = -1;
                        swipeMenuView = null;
                    }
                }
                if (onSwipeListener != null) {
                	onSwipeListener.onSwipeEnd(pressedPosition);
                }
                // Turning the up into a cancel stops ListView from treating the end of a swipe as
                // a click.
                ev.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(ev);
                return true;
            }
            break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter is wrapped in a SwipeMenuAdapter built with this list and its context
        // before ListView sees it.
        super.setAdapter(new SwipeMenuAdapter(this, getContext() , adapter));
    }

    public void setCloseInterpolator(Interpolator interpolator) {
        this.closeInterpolator = interpolator;
    }

    public void setMenuCreator(MenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnMenuStateChangeListener(OnMenuStateChangeListener onMenuStateChangeListener) {
        this.onMenuStateChangeListener = onMenuStateChangeListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public void setOpenInterpolator(Interpolator interpolator) {
        this.openInterpolator = interpolator;
    }

    public void setSwipeDirection(int swipeDirection) {
        this.swipeDirection = swipeDirection;
    }
}
