/*
 * Draws a rounded track with centered text and a round thumb, and lets the user drag the thumb to
 * the right. Releasing it at the far end sets finished and calls SlideListener once, and any
 * shorter release snaps the thumb back. The thumb's left edge is held in offset, kept between 0
 * and maxOffset, and onDraw paints from it. After finishing, touches are ignored until reset() is
 * called.
 */
package com.jd.mrd.jdhelp.express3pl.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动确认条：按住左侧滑块拖到最右端松手即确认（回调 SlideListener），没拖到头松手滑块回到起点。
 */
public class SlideView extends View {

	/**
	 * 滑块拖到终点时回调
	 */
	public interface SlideListener {
		void onSlideFinished(SlideView view);
	}

	private static final String DEFAULT_TEXT = "向右滑动发送通知";

	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	private SlideListener slideListener;
	private String text = DEFAULT_TEXT;
	/** 滑块左边相对起点的位移 */
	private float offset = 0;
	private float downX;
	private boolean dragging = false;
	private boolean finished = false;

	public SlideView(Context context) {
		this(context, null);
	}

	public SlideView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SlideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Text size is set in dp, 15 times density, so it keeps the same physical size on every
		// screen.
		float density = getResources().getDisplayMetrics().density;
		trackPaint.setColor(Color.parseColor("#DDDDDD"));
		thumbPaint.setColor(Color.parseColor("#E12219"));
		textPaint.setColor(Color.parseColor("#404040"));
		textPaint.setTextSize(15 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setSlideListener(SlideListener slideListener) {
		this.slideListener = slideListener;
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	/**
	 * 滑块回到起点，可以再次滑动
	 */
	public void reset() {
		offset = 0;
		dragging = false;
		finished = false;
		invalidate();
	}

	private float thumbWidth() {
		// The thumb is as wide as the view is high, so with the half-height corner radius it draws
		// as a circle.
		return getHeight();
	}

	private float maxOffset() {
		// Clamped at 0 for views narrower than their height; for a 300 by 48 px view the thumb can
		// move 252 px.
		return Math.max(0, getWidth() - thumbWidth());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Height defaults to 48dp and only an EXACTLY height spec overrides it, so wrap_content
		// and match_parent heights both give 48dp.
		int height = (int) (48 * getResources().getDisplayMetrics().density);
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float h = getHeight();
		float radius = h / 2;
		rect.set(0, 0, getWidth(), h);
		canvas.drawRoundRect(rect, radius, radius, trackPaint);
		if (text != null) {
			// Ascent is negative, so this baseline puts the middle of the text at the vertical
			// center of the track.
			float baseline = h / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
			canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
		}
		rect.set(offset, 0, offset + thumbWidth(), h);
		canvas.drawRoundRect(rect, radius, radius, thumbPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || finished) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 只有按在滑块上才开始拖动
			dragging = event.getX() >= offset && event.getX() <= offset + thumbWidth();
			// Holds the finger's distance from the thumb's left edge, so the thumb doesn't jump
			// under the finger: touching at 20 with offset 0 and moving to 150 gives offset 130.
			downX = event.getX() - offset;
			if (dragging && getParent() != null) {
				// Stops a scrolling parent from taking over a horizontal drag once the thumb is
				// held.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return dragging;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				offset = Math.max(0, Math.min(maxOffset(), event.getX() - downX));
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				// Only a real ACTION_UP at the end counts; a cancel, or a view with no travel
				// room, always resets.
				if (event.getAction() == MotionEvent.ACTION_UP && maxOffset() > 0 && offset >= maxOffset()) {
					finished = true;
					offset = maxOffset();
					invalidate();
					if (slideListener != null) {
						slideListener.onSlideFinished(this);
					}
				} else {
					reset();
				}
			}
			return true;
		default:
			return false;
		}
	}
}
