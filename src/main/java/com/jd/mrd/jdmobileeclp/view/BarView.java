/*
 * Draws one bar split into two coloured segments. The bar covers a share of the view and grows
 * upward from the bottom edge when vertical, or rightward from the left edge otherwise. configure
 * sets every field and then invalidates, so onDraw repaints with the new values.
 */
package com.jd.mrd.jdmobileeclp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 
 * 自定义柱子 视图
 *
 */
public class BarView extends View {

	/**
	 * Fraction of the view's height (or width, when horizontal) that the whole bar fills.
	 */
	private float scanl;//整个柱子占的比例
	private float bottomColorScanl;//底部颜色占的比例
	private float topColorScanl;//顶部颜色占的比例
	private int topColor;//顶部颜色
	private int bottomColor;//底部颜色
	private String titleName;
	private boolean vertical = true;

	public BarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BarView(Context context) {
		super(context);
	}

	public static void configure(BarView barView, float barScanL, float bottomColorScanl, float topColorScanl, int bottomColor, int topColor,boolean vertical) {
		barView.setScanl(barScanL);
		barView.setBottomColorScanl(bottomColorScanl);
		// The top share arrives as a cumulative share and is stored as the difference. For
		// example, bottom 0.3 and top 0.8 store 0.5, so bottom plus top make up the full bar in
		// onDraw.
		barView.setTopColorScanl((topColorScanl - bottomColorScanl));
		barView.setBottomColor(bottomColor);
		barView.setTopColor(topColor);
		barView.setVertical(vertical);
		barView.invalidate();
	}

	public int getBottomColor() {
		return bottomColor;
	}

	public float getBottomColorScanl() {
		return bottomColorScanl;
	}

	public float getScanl() {
		return scanl;
	}

	public String getTitleName() {
		return titleName;
	}

	public int getTopColor() {
		return topColor;
	}

	public float getTopColorScanl() {
		return topColorScanl;
	}

	Paint paint = null;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);		
		if(vertical){
			float totalHeight = getHeight() * scanl;
			// The bottom segment takes bottomColorScanl/(bottom+top) of the bar. For example,
			// height 200 and scanl 0.5 give a total of 100; shares 0.3 and 0.5 then give
			// bottomHeight 37.5.
			float bottomHeight = bottomColorScanl * totalHeight / (bottomColorScanl + topColorScanl);
			// The Paint is created on the first draw and reused afterwards.
			if(paint == null){
				paint = new Paint();
			}
			paint.setColor(bottomColor);
			canvas.drawRect(//
					0, //
					getHeight() - bottomHeight, //
					getWidth(), //
					getHeight(), //
					paint);
			paint.setColor(topColor);
			// The top segment is stacked on the bottom one, from the bar's top edge down to where
			// the bottom segment starts.
			canvas.drawRect(//
					0, //
					getHeight() - totalHeight, //
					getWidth(), //
					getHeight() - bottomHeight, //
					paint);
				
		}else{
			float top = 0f;
			float bottom = 0f;
			float left = 0f;
			
			float totalWidth = getWidth() * scanl;
			float bottomWidth = bottomColorScanl * totalWidth / (bottomColorScanl + topColorScanl);
			if(paint == null){
				paint = new Paint();
			}
			// A colour of 0 means no colour was set, so a fixed default colour is used; this
			// fallback exists only in horizontal mode.
			if(bottomColor==0){
				paint.setColor(Color.parseColor("#ed451e"));
			}else{
				paint.setColor(bottomColor);
			}
			// top stays 0, so the horizontal bar spans the view's full height.
			bottom = getHeight() - top;
			canvas.drawRect(//
					left, //
					top + 0.0f, //
					bottomWidth, //
					bottom - 0.0f, //
					paint);
			if(topColor==0){
				paint.setColor(Color.parseColor("#1db211"));
			}else{
				paint.setColor(topColor);
			}
			// The second segment runs from the end of the first segment to totalWidth.
			canvas.drawRect(//
					bottomWidth, //
					top + 0.0f, //
					totalWidth, //
					bottom - 0.0f, //
					paint);
		}

	}

	public void setBottomColor(int bottomColor) {
		this.bottomColor = bottomColor;
	}

	public void setBottomColorScanl(float bottomColorScanl) {
		this.bottomColorScanl = bottomColorScanl;
	}

	public void setScanl(float scanl) {
		this.scanl = scanl;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public void setTopColor(int topColor) {
		this.topColor = topColor;
	}

	public void setTopColorScanl(float topColorScanl) {
		this.topColorScanl = topColorScanl;
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

}
