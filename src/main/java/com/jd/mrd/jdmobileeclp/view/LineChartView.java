/*
 * Line chart built on XCL-Charts that shows the last 7 (WEEK) or last 31 (MONTH) values of a
 * LineChartData. refreshChart first rebuilds the labels, then the series (which also recomputes
 * yMin, yMax and yStep), and then pushes both into the chart through initChart. A tap release
 * shows a tooltip with the tapped point's value. When run on a worker thread, run() animates the
 * plot widening.
 */
package com.jd.mrd.jdmobileeclp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.jd.mrd.jdmobileeclp.model.LineChartData;
import com.jd.mrd.jdmobileeclp.util.DensityUtil;

import org.xclcharts.chart.LineChart;
import org.xclcharts.chart.LineData;
import org.xclcharts.event.click.PointPosition;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;

/**
 * Line chart of the last 7 (WEEK) or up to 31 (MONTH) values from LineChartData, rebuilt through
 * refreshChart().
 */
public class LineChartView extends MrdChartView implements Runnable{
	private static String logTag = LineChartView.class.getName();   
	private LineChart chart = new LineChart();
    private LineChartData chartData;
    
    
    /**
     * Category labels, with a blank entry at each end so the points do not sit on the plot edges.
     */
    private LinkedList<String> labels = new LinkedList<String>();
	private LinkedList<LineData> series = new LinkedList<LineData>();
	
	private CHARTTYPE chartType = CHARTTYPE.WEEK;
	
	/**
	 * Axis bounds; fillSeriesData overwrites these on each refresh that has values.
	 */
	private double yStep = 20;
	private double yMax = 100;
	private double yMin = 0;
	
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	public LineChartView(Context context) {
		super(context);
	}

	@Override
	public List<XChart> bindChart() {
		List<XChart> list = new ArrayList<XChart>();
		list.add(chart);
		return list;
	}

	@Override
	public void render(Canvas canvas) {
		try{
			chart.render(canvas);
		}catch(Exception e){
			Log.e(logTag, e.toString());
		}
	}

	public void setChartType(CHARTTYPE chartType) {
		this.chartType = chartType;
		refreshChart();
	}
	@Override
	public void refreshChart() {
		// Nothing is rebuilt until setLineChartData has supplied data.
		if(chartData != null){
			buildLabels();
			buildSeries();
			// Must come after buildSeries, because initChart reads yMax, yMin and yStep computed
			// there.
			initChart();	
			postInvalidate();
			super.refreshChart();
		}
	}

	private void initChart() {
		try{
			int[] lnPadding = getBarLnDefaultSpadding();
			chart.setPadding(lnPadding[0], lnPadding[1], lnPadding[2], lnPadding[3]);
			chart.setCategories(labels);
			chart.setDataSource(series);
			chart.setLineAxisIntersectVisible(false);
			chart.getDataAxis().setAxisMax(yMax);
			chart.getDataAxis().setAxisMin(yMin);
			chart.getDataAxis().setAxisSteps(yStep);
			chart.getPlotGrid().showHorizontalLines();
			chart.getPlotGrid().hideVerticalLines();
			chart.getDataAxis().hideAxisLine();
			chart.getDataAxis().hideTickMarks();
			chart.getCategoryAxis().hideAxisLine();
			chart.getCategoryAxis().hideTickMarks();
			chart.disablePanMode();
			chart.ActiveListenItemClick();
			chart.extPointClickRange(5);
			chart.getDataAxis().setLabelFormatter(new DataAxisCallback(this));
			chart.setItemLabelFormatter(new ChartCallback(this));
		}catch(Exception e){
			e.printStackTrace();
			Log.e(logTag, e.toString());
		}
	}
	//series
	private void buildSeries(){
		LinkedList<Double> seriesData = new LinkedList<Double>();
		fillSeriesData(seriesData);
		LineData line = new LineData("",seriesData,Color.rgb(236, 57, 78));
		line.getLinePaint().setColor(Color.RED);
        line.setLabelVisible(false);
        line.setDotStyle(XEnum.DotStyle.RING);
        line.setDotRadius(DensityUtil.dip2px(6f));
          
	
		series.clear();
		series.add(line);
	}
	
	private void buildLabels(){
		labels.clear();
		// This leading blank label pairs with the yMin point that fillSeriesData adds first,
		// keeping labels and points aligned.
		labels.add("");//增加空白坐标
        if(chartData != null && chartData.getLabels()!= null){
        	int size = chartData.getLabels().size();
		    if(chartType == CHARTTYPE.WEEK){
		    	for(int i = (size>7)?size-7:0; i < size;i++){
					labels.add((String)chartData.getLabels().get(i));
				}
		    }else if(chartType == CHARTTYPE.MONTH){
		    	int start = (size>31)?size-31:0;
		    	// MONTH shows every step-th label plus the last and blanks the rest. For example,
		    	// 31 labels give step 5, so offsets 0, 5, …, 30 are shown. Fewer than 6 labels
		    	// force step 1.
		    	int step = (size-start)/6;
		    	step = (step < 1)?1:step;
				for(int i = start; i < size;i++){
					if(((i-start)%step != 0) && (i != size-1)){
						labels.add("");
					}else{
						labels.add((String)chartData.getLabels().get(i));
					}
				}
		    }
        	// The trailing blank is added only when label data exists.
        	labels.add("");//增加空白坐标
        }
        
	}

    private void animateChart(){
		try
		{
			chart.getPlotLegend().hide();
			int[] lnPadding = getBarLnDefaultSpadding();
			// Shrinks the right padding from 8x to 1x in 100 ms steps, so the plot widens over
			// about 0.8 s. The last step re-enables click focus.
			for(int i=8;i >0 ;i--)
			{
			  Thread.sleep(100);
			  chart.setPadding(lnPadding[0], lnPadding[1], lnPadding[2]*i, lnPadding[3]);  
			  
			  if(1==i)	
				 redrawChart();
			  
			  postInvalidate();
			}		
		}
    	catch (Exception e) 
    	{
			// Thread.sleep may be interrupted; catching it restores the thread's interrupt flag.
			Thread.currentThread().interrupt();
		}
    }	
    
    //重画图表
	private void redrawChart(){
		
		chart.ActiveListenItemClick();
		chart.extPointClickRange(5);
		
		chart.showClikedFocus();
	}
	
	//点击交互
	private void showPointValue(float x ,float y){
		// Returns null when the tap is not near a point, and then nothing is shown.
		PointPosition record = chart.getPositionRecord(x,y);
		
		 //在点击处显示tooltip 
		 if(null != record)
		 {
		     int recordId = record.getRecordID();
			 int position = record.getDataChildID();
			 
			 // The record's IDs index into series and then into that line's point list.
			 Double curPointValue = series.get(record.getDataID()).getLinePoint().get(position);
			 float pX = record.getPositionX();
			 float pY = y;
			 
			 chart.showFocusPoint(recordId ,pX);
			 chart.getFocusPaint().setColor(Color.RED);
			 chart.getFocusPaint().setTextAlign(Paint.Align.CENTER);
			
			 textPaint.setColor(Color.WHITE);
			 textPaint.setTextSize(DensityUtil.dip2px(15f));
			 chart.getToolTip().getBackgroundPaint().setColor(Color.RED);
			 // The tooltip is placed 10 px above the tap position.
			 chart.getToolTip().setCurrentXY(x,pY - 10);
			 chart.getToolTip().addToolTip(curPointValue.intValue()+"", textPaint);
			 chart.getToolTip().setAlign(Paint.Align.CENTER);
			
			chart.ActiveListenItemClick();
			chart.extPointClickRange(5);
					
			chart.showClikedFocus();
			
			invalidate();
		}
		 
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		chart.setChartRange(w, h);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			showPointValue(event.getX(),event.getY());
		}
		// Returning true keeps the view receiving the gesture, so ACTION_UP arrives after
		// ACTION_DOWN.
		return true;
	}
	
	private void fillSeriesData(List<Double> seriesData){
		if(chartData == null || chartData.getValues() == null){
			return;
		}
		int size = chartData.getValues().size();
		int startIndex = 0;
	    if(chartType == CHARTTYPE.WEEK){
		    // Uses the same window as buildLabels so that the values line up with their labels.
		    startIndex = (size>7)?size-7:0;
	    }else if(chartType == CHARTTYPE.MONTH){
		    startIndex = (size>31)?size-31:0;
	    }
		for(int i = startIndex; i < size; i++){
			int t = chartData.getValues().get(i);
			if(i==startIndex){
				yMax = t;
				yMin = t;
			}
			if(yMax < t){
				yMax = t;
			}
			if(yMin > t){
				yMin = t;
			}
		}
		// Splits the range into five steps, rounded up. For example, min 12 and max 30 give
		// (18+4)/5 = 4 and yMax 32. Equal values give step 0, which is forced to 1.
		yStep = (int)(yMax - yMin + 4)/5;
		yStep = ((int)yStep == 0)?1:yStep;
		yMax = yMin + 5*yStep;
		
		// This leading point at yMin pairs with the blank first label.
		seriesData.add(yMin);
		for(int i = startIndex; i < size; i++){
			double t = chartData.getValues().get(i);
			// Values equal to yMin are drawn at yMin + 0.01 rather than exactly on the axis
			// minimum.
			if(t == yMin){
				seriesData.add(t+0.01);
			}else{
				seriesData.add(t);
			}
		}
	}

	@Override
	public void run() {
		try
		{
			animateChart();
		}
    	catch (Exception e) 
    	{
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Setting data does not redraw on its own; call refreshChart() or setChartType afterwards.
	 */
	public void setLineChartData(LineChartData chartData) {
		this.chartData = chartData;
	}
    
	/**
	 * 图表类型
	 *
	 */
	public enum CHARTTYPE {
	    WEEK,//周图
	    MONTH  //月图
	}
    
}
