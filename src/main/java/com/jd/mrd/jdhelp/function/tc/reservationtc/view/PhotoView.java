/*
 * Zoomable ImageView built on three matrices. baseMatrix fits the drawable, centered, into the
 * padded view; suppMatrix holds the user's zoom and pan; drawMatrix is base followed by supp and
 * is what gets drawn. A ScaleGestureDetector handles pinch, and a GestureDetector handles drag and
 * taps. Every change goes through applyMatrix, which first clamps the pan with checkBounds, and
 * nothing applies until enable switches to MATRIX.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片控件。调用 enable()（或 enableZoom()）后支持双指缩放、拖动和双击放大/还原；
 * 未启用时和普通 ImageView 一样。图片始终以适应控件的大小居中为初始状态，缩放范围 1 到 maxScale 倍。
 */
public class PhotoView extends ImageView {

	private static final float DEFAULT_MAX_SCALE = 3f;

	private boolean zoomEnabled = false;
	private float maxScale = DEFAULT_MAX_SCALE;
	/**
	 * Cumulative zoom relative to the fitted size, kept between 1 and maxScale by the gesture
	 * code.
	 */
	private float scale = 1f;

	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF rect = new RectF();

	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public PhotoView(Context context) {
		super(context);
		init(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// The requested factor is clamped against the running scale and then recomputed.
				// For example, scale 2, factor 2 and maxScale 3 give target 3 and an applied
				// factor of 1.5.
				float target = Math.max(1f, Math.min(maxScale, scale * factor));
				factor = target / scale;
				scale = target;
				suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (scale > 1f) {
					// GestureDetector reports distance as previous minus current position, so
					// negating it moves the image with the finger; at scale 1 dragging does
					// nothing.
					suppMatrix.postTranslate(-distanceX, -distanceY);
					applyMatrix();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (scale > 1f) {
					resetZoom();
				} else {
					// From the fitted size, a double tap zooms to 2x, or to maxScale if that is
					// smaller, centered on the tap point.
					scale = Math.min(2f, maxScale);
					suppMatrix.postScale(scale, scale, e.getX(), e.getY());
					applyMatrix();
				}
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// onTouchEvent consumes every event while zoom is on, so single taps are turned
				// into performClick here to keep click listeners working.
				return performClick();
			}
		});
	}

	/**
	 * 启用缩放
	 */
	public void enable() {
		zoomEnabled = true;
		setScaleType(ScaleType.MATRIX);
		updateBaseMatrix();
	}

	/**
	 * 启用缩放（同 enable）
	 */
	public void enableZoom() {
		enable();
	}

	/**
	 * 关闭缩放并还原
	 */
	public void disenable() {
		zoomEnabled = false;
		// applyMatrix returns early now that zoomEnabled is false, so this only resets scale and
		// suppMatrix before FIT_CENTER takes over.
		resetZoom();
		setScaleType(ScaleType.FIT_CENTER);
	}

	public boolean isZoomEnabled() {
		return zoomEnabled;
	}

	public void setMaxScale(float maxScale) {
		this.maxScale = Math.max(1f, maxScale);
	}

	public float getScale() {
		return scale;
	}

	/**
	 * 还原到初始大小
	 */
	public void resetZoom() {
		scale = 1f;
		suppMatrix.reset();
		applyMatrix();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// During the superclass constructor zoomEnabled is still false, so the matrix fields, not
		// yet initialized at that point, are never touched from here.
		if (zoomEnabled) {
			suppMatrix.reset();
			scale = 1f;
			updateBaseMatrix();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (zoomEnabled) {
			updateBaseMatrix();
		}
	}

	private void updateBaseMatrix() {
		Drawable d = getDrawable();
		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		baseMatrix.reset();
		// Before layout the width is 0, so baseMatrix stays identity; onSizeChanged calls this
		// again once a size is known.
		if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			RectF dst = new RectF(0, 0, viewWidth, viewHeight);
			baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	/**
	 * 限制拖动范围：图片比控件小时居中，比控件大时边缘不离开控件
	 */
	private void checkBounds() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.mapRect(rect);
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		float dx = 0;
		float dy = 0;
		// Example with viewWidth 1000: a mapped width of 800 at left 50 gets dx 50, which centers
		// it. A width of 2000 at left -1200, right 800, gets dx 200, so its right edge meets the
		// view's edge.
		if (rect.width() <= viewWidth) {
			dx = (viewWidth - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < viewWidth) {
			dx = viewWidth - rect.right;
		}
		if (rect.height() <= viewHeight) {
			dy = (viewHeight - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < viewHeight) {
			dy = viewHeight - rect.bottom;
		}
		suppMatrix.postTranslate(dx, dy);
	}

	private void applyMatrix() {
		if (!zoomEnabled) {
			return;
		}
		checkBounds();
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		setImageMatrix(drawMatrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!zoomEnabled) {
			return super.onTouchEvent(event);
		}
		// While zoomed in, the parent is asked not to intercept touches, so a scrolling container
		// does not take over the drag.
		if (scale > 1f && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}
}
