/*
 * Base ChartView for the app's charts. It claims every touch event and supplies default paddings,
 * converted from dp to pixels, for bar/line charts and for pie charts. Subclasses override
 * bindChart to return the charts to render, because this base returns null.
 */
package com.jd.mrd.jdmobileeclp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.List;

import org.xclcharts.common.DensityUtil;
import org.xclcharts.renderer.XChart;
import org.xclcharts.view.ChartView;

public class MrdChartView extends ChartView{

	public MrdChartView(Context context) {
		super(context);
	}
	public MrdChartView(Context context,AttributeSet attrs) {  
        super(context,attrs); 
    }  
	public MrdChartView(Context context, AttributeSet attrs,int defStyle) {  
		super(context, attrs,defStyle);  
    }

	@Override
	public List<XChart> bindChart() {
		return null;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true without calling super, so the view takes every touch gesture unless a
		// subclass overrides this.
		return true;
	}
	
	protected int[] getBarLnDefaultSpadding(){
		int []ltrb = new int[4];
		// The array order is left, top, right, bottom, converted for screen density. For example,
		// on a 2x screen 40 dp becomes 80 px.
		ltrb[0] = DensityUtil.dip2px(getContext(),40);//left
		ltrb[1] = DensityUtil.dip2px(getContext(),20);//top
		ltrb[2] = DensityUtil.dip2px(getContext(),40);//right
		ltrb[3] = DensityUtil.dip2px(getContext(),40);//bottom
		return ltrb;
	}
	
	protected int[] getPieDefaultSpadding(){
		int [] ltrb = new int[4];
        ltrb[0] = DensityUtil.dip2px(getContext(), 20);
        ltrb[1] = DensityUtil.dip2px(getContext(), 25);
        ltrb[2] = DensityUtil.dip2px(getContext(), 20);
        ltrb[3] = DensityUtil.dip2px(getContext(), 20);
		return ltrb;
	}

}
