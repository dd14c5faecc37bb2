/*
 * Draws a red polyline through the points given to addPoint, in the order they were added. Each
 * point is stored as a map with Xpos/Ypos keys, and each addition triggers a redraw. Nothing
 * removes points, so the line grows with every call.
 */
package com.jd.mrd.jdmobileeclp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 自定义画线 视图
 *
 */
public class LineView extends View {
	private List<Map<String,Integer>> points = new ArrayList<Map<String,Integer>>();
	Paint paint = null;
	public LineView(Context context) {
		super(context);
		paint = new Paint();
	}

	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
	}
	
	public LineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
	}
	
	public void addPoint(int xpos,int ypos){
		Map<String,Integer> point = new HashMap<String,Integer>();
		point.put("Xpos", xpos);
		point.put("Ypos", ypos);
		points.add(point);
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);		
		paint.setColor(Color.RED);
		paint.setAntiAlias(true);
		// Each iteration from the second point on draws a segment from the previous point to the
		// current one, so fewer than two points draw nothing.
		for (int i = 0; i < points.size(); i++) {
			if (i > 0) {
				canvas.drawLine(points.get(i - 1).get("Xpos"),points.get(i - 1).get("Ypos"),
						points.get(i).get("Xpos"), points.get(i).get("Ypos"),
						paint);
				
				canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
			}
		}
	}

}
