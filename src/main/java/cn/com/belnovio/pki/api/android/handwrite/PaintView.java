/*
 * Records and draws the signature. Touch events build a quadratic Path that onDraw shows live;
 * when the finger lifts, the path is painted onto a cached bitmap sized from the dialog's view
 * object (464x320 by default) and onto a separate opaque white bitmap. Every touch point is kept
 * in a list that pointListToString turns into text for saving. The view sets the dialog's
 * isHandWrited flag and calls btnOKListener, and clear resets both bitmaps and disables OK.
 */
package cn.com.belnovio.pki.api.android.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 画笔操作
 */
class PaintView extends View{
	final HandWritePadDialog dialog;
	private Bitmap cacheBitmap = null;
	private Canvas cacheCanvas = null;
	private Bitmap tmpBitmap = null;
	private Canvas tmpCanvas = null;
	private Paint paint = null;
	private Paint tmpPaint = null;
	/**
	 * Default pad size, used unless the view object gives both a nonzero width and a nonzero
	 * height.
	 */
	private int PANEL_WIDTH = 464;
	private int PANEL_HEIGHT = 320;
	private static final int STROKE_WIDTH = 5;
	private static final int FONT_SIZE = 18;
	private float curX;
	private float curY;
	private Path path;
	/**
	 * Reached through dialog.mView, which onCreate sets to this view, so it is the same list.
	 */
	private List<Point> allpoint = new ArrayList<Point>();
	public PaintView(HandWritePadDialog dialog,Context context) {
		super(context);
		this.dialog = dialog;
		if(dialog.hwViewObject.getViewWidth() !=0 && dialog.hwViewObject.getViewHeight() != 0)
		{
			this.PANEL_WIDTH = dialog.hwViewObject.getViewWidth();
			this.PANEL_HEIGHT = dialog.hwViewObject.getViewHeight();	
			System.out.println("-----------------"+this.PANEL_WIDTH+"-"+this.PANEL_HEIGHT);
		}
		// init runs after the size is settled because both bitmaps are created at that size.
		this.init();
	}

	/**
	 *获取画板对象
	 */
	public Bitmap getCacheBitmap() {
		return this.cacheBitmap;
	}
	/**
	 * 回收画板
	 */
	public void recyleBitmap() {
		// After recycling, getCacheBitmap returns null until init or clear creates a new bitmap.
		if (this.tmpBitmap != null && !this.tmpBitmap.isRecycled()) {
			this.tmpBitmap.recycle();
			this.tmpBitmap = null;
		}

		if (this.cacheBitmap != null && !this.cacheBitmap.isRecycled()) {
			this.cacheBitmap.recycle();
			this.cacheBitmap = null;
		}
		System.gc();
	}

	/**
	 * 初始化画布
	 */
	public void init() {
		
		initTmpPaint();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(STROKE_WIDTH);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xFF000000);
		path = new Path();
		cacheBitmap = createBitmap(PANEL_WIDTH, PANEL_HEIGHT,Config.ARGB_8888);
		//去色
		ColorMatrix  cm  =   new  ColorMatrix();  
		// Zero saturation turns colours gray; the black stroke colour is unchanged.
		cm.setSaturation(0);  
		ColorMatrixColorFilter f =  new  ColorMatrixColorFilter(cm);  
		paint.setColorFilter(f); 
		cacheCanvas = new Canvas(cacheBitmap);
		// The background is white with alpha 0x55 of 0xFF, so the layout behind it shows through.
		cacheCanvas.drawColor(0x55FFFFFF);
	}

	/**
	 * 临时画布，用来获取当前签名画布
	 */
	private void initTmpPaint() {

		tmpPaint = new Paint();
		tmpPaint.setAntiAlias(true);
		tmpPaint.setStrokeWidth(STROKE_WIDTH);
		tmpPaint.setStyle(Paint.Style.STROKE);
		tmpPaint.setColor(0xFF000000);
		this.tmpBitmap = createBitmap(PANEL_WIDTH, PANEL_HEIGHT,
				Config.ARGB_8888);
		//去色
		ColorMatrix  cm  =   new  ColorMatrix();  
		cm.setSaturation(0);  
		ColorMatrixColorFilter f =  new  ColorMatrixColorFilter(cm);  
		tmpPaint.setColorFilter(f);  
		tmpCanvas = new Canvas(tmpBitmap);
		// Unlike the cache bitmap, this one starts opaque white.
		tmpCanvas.drawColor(0xFFFFFFFF);
	}

	private void drawTmpBitmap(Path path) {
		tmpCanvas.drawPath(path, tmpPaint);
		
	}

	public Bitmap getWaterMarkBitmap(String str, int width, int height) {
		Bitmap bitmap = createBitmap(width, height,Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		
		Path path = new Path();
		path.moveTo(0, height/2);
		path.lineTo(width, height/2);
		path.close();
		Paint paint = new Paint();
		paint.setColor(0xFFF4F4F4);
		paint.setTextSize(FONT_SIZE+3);
		paint.setTypeface(getTypeFace(this.getContext()));
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(0);
		paint.setAntiAlias(true);
		paint.setDither(true);
		
		Rect bounds = new Rect();
		
		
		int sl = str.length();
		paint.getTextBounds(str, 0, str.length(), bounds);
		//文字居中，逐字沿路径绘制
		int x = (width-(bounds.right - bounds.left)-7)/2;
		for(int i = 0 ;i<sl ;i++)
		{
			canvas.drawTextOnPath(str.substring(i, i+1), path, x, 10, paint);
			x = x+(bounds.right - bounds.left+7)/sl ;
		}

		return bitmap;
	}


	

	public Bitmap getOverLayBitmap(Bitmap downBitmap, Bitmap overLayBitmap) {
		if (downBitmap == null)
			return null;

		// The result is as large as the larger of each dimension; each bitmap is centred
		// horizontally and aligned to the bottom. For example, a 100x50 base and an 80x60 overlay
		// give 100x60, with the base at (0,10) and the overlay at (10,0).
		int padWidth = downBitmap.getWidth();
		int padHeight = downBitmap.getHeight();
		int width = overLayBitmap.getWidth();
		int height = overLayBitmap.getHeight();
		padWidth = padWidth > width ? padWidth : width;
		padHeight = padHeight > height ? padHeight : height;
		Bitmap resultBitmap = createBitmap(padWidth,
				padHeight, Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBitmap);
		int x = Math.abs(padWidth - downBitmap.getWidth()) / 2;
		int y = Math.abs(padHeight - downBitmap.getHeight());
		canvas.drawBitmap(downBitmap, x, y, null);
		x = Math.abs(padWidth - width) / 2;
		y = Math.abs(padHeight - height);
		canvas.drawBitmap(overLayBitmap, x, y, null);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();

		return resultBitmap;

	}

	protected Bitmap createBitmap(int width, int height, Config config) {

		Bitmap ret = null;
		int tryTime = 0;
		try {
			ret = Bitmap.createBitmap(width, height, config);
		} catch (OutOfMemoryError err) {
			//内存不足时回收后重试
			while (ret == null && tryTime < 5) {
				Log.e("PaintView", "=========createBimap OutOfMemoryError======");
				System.gc();
				try {
					ret = Bitmap.createBitmap(width, height, config);
				} catch (OutOfMemoryError retryErr) {
					Log.e("PaintView", "=========createBimap retry OutOfMemoryError======");
				}
				tryTime++;
			}
		}

		return ret;
	}

	private void drawTransCode(String code, int padWidth, int padHeight) {
		Typeface typeFace = getTypeFace(this.getContext());
		Path path = new Path();
		path.moveTo(0, padHeight/2);
		path.lineTo(padWidth, padHeight/2);
		path.close();
		Paint paint = new Paint();
		paint.setColor(0xFF000000);
		paint.setTextSize(FONT_SIZE);
		paint.setTypeface(typeFace);
		paint.setAntiAlias(true);
		paint.setDither(true);
		Rect bounds = new Rect();
		paint.getTextBounds(code, 0, code.length(), bounds);
	}

	private Typeface getTypeFace(Context context) {
		Typeface typeFace = null;
		if (typeFace == null) {
			// The font is loaded from assets on every call, because typeFace is a new local each
			// time.
			typeFace =  Typeface.createFromAsset(context.getAssets(),
					"fonts/TIMES.TTF");
		}
		return typeFace;
	}

	public void clear() {
		// The temporary bitmap is replaced first; the cache is replaced only once a cache canvas
		// exists.
		initTmpPaint();
		if (cacheCanvas != null) {
			dialog.btnOk.setEnabled(false);
			dialog.btnOk.setTextColor(Color.GRAY);
			// The points are not cleared here, but the next ACTION_DOWN starts a new list because
			// this flag is now false.
			dialog.isHandWrited = false;
		    cacheBitmap = createBitmap(PANEL_WIDTH, PANEL_HEIGHT,Config.ARGB_8888);
		    cacheCanvas.setBitmap(cacheBitmap);
		    cacheCanvas.drawColor(0x55FFFFFF);
		    invalidate();
		
		}
	}
	
	
	
	
	/**
	 * list集合转型成String形式
	 */
    public String pointListToString()
    {
    	// For points (10,20) and (11,22) the result is "[(10,20) (11,22) ]"; with no points it is
    	// null.
    	if(dialog.mView.allpoint.size() > 0)
    	{
    		StringBuilder sb = new StringBuilder();
    		sb.append("[");
    		for(Point point:this.allpoint)
    		{
    			sb.append("(");
    			sb.append(point.x);
    			sb.append(",");
    			sb.append(point.y);
    			sb.append(") ");
    		}
    		sb.append("]");
    		return sb.toString();
    	}
    	return null;
    }
	/**
	 * 绘制缓存画布及当前笔迹
	 */
	protected void onDraw(Canvas canvas) {
		
		// The committed strokes are drawn first, then the stroke in progress on top of them.
		if (cacheBitmap != null) {
			canvas.drawBitmap(cacheBitmap, 0, 0, null);
		}
		if (path != null && paint != null)
			canvas.drawPath(path, paint);
		
	}

	/**
	 * 当View大小改变的时候调用此方法
	 */
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		int oldWidth = cacheBitmap != null ? cacheBitmap.getWidth() : 0;
		int oldHeight = cacheBitmap != null ? cacheBitmap.getHeight() : 0;

		// The cache only grows: for a 464x320 cache and a 500x300 view, a 500x320 bitmap is made
		// and the old content is copied to its top-left corner.
		if (oldWidth >= w && oldHeight >= h) {
			return;
		} else {
			int width = oldWidth >= w ? oldWidth : w;
			int height = oldHeight >= h ? oldHeight : h;
			Bitmap bitmap = createBitmap(width, height,Config.ARGB_8888);
			Canvas canvas = new Canvas();
			canvas.setBitmap(bitmap);
			if (cacheBitmap != null) {
				canvas.drawBitmap(cacheBitmap, 0, 0, null);
			}
			cacheBitmap = bitmap;
			cacheCanvas = canvas;
		}
	}

	/**
	 * touch滑动事件，此方法对签名和point的坐标采集
	 */
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Saved coordinates are truncated to whole pixels, while the path uses the float values.
		Point point = new Point((int)event.getX(),(int)event.getY());
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new list only on the first stroke of a signature (at the start or after clear), so
			// the list holds the points of all its strokes.
			if (!dialog.isHandWrited)
				dialog.mView.allpoint = new ArrayList<Point>();
			dialog.mView.allpoint.add(point);
			
			curX = x;
			curY = y;
			path.moveTo(curX, curY);
			break;
		case MotionEvent.ACTION_MOVE:
			dialog.mView.allpoint.add(point);
			// Only movement marks the pad as signed, so a tap without moving does not enable OK.
			dialog.isHandWrited = true;
			dialog.btnOKListener();
			// The previous point is the control point and the current point is the end point.
			path.quadTo(curX, curY, x, y);
			curX = x;
			curY = y;
			break;
		case MotionEvent.ACTION_UP:
			dialog.mView.allpoint.add(point);
			// The finished stroke is committed to both bitmaps, then reset so onDraw shows it only
			// from the cache.
			drawTmpBitmap(path);
			cacheCanvas.drawPath(path, paint);
			path.reset();
			break;
		}
		invalidate();

		return true;
	}
}
