/*
 * Draws one or two polylines of integer values with a dot at each point, one point per equal-width
 * column, scaled vertically to the min and max shared by both series. Setting either array
 * invalidates the view, and onDraw recomputes the range through updateRange on every draw. It then
 * walks the points, drawing each segment before the dot at its start so the dots sit on top of the
 * lines. The dot at highlightIndex uses highlightColor in both series.
 */
package com.jd.mrd.jdhelp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TemperatureCurve extends View {
	private int lineColor = Color.WHITE;
	private int dotColor = Color.WHITE;
	private int highlightColor = 0xFFFF983B;
	private int highlightIndex = 0;

	private int[] temperatures;
	private int[] secondTemperatures;
	private Paint paint;
	private int maxValue;
	private int minValue;
	private final int padding = 10;
	private final int strokeWidth = 3;
	private final int dotRadius = 8;

	public TemperatureCurve(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TemperatureCurve(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TemperatureCurve(Context context) {
		super(context);
	}

	/**
	 * The colour and highlight setters only store the value; it shows on the next redraw.
	 */
	public void setDotColor(int dotColor) {
		this.dotColor = dotColor;
	}

	public void setHighlightColor(int highlightColor) {
		this.highlightColor = highlightColor;
	}

	public void setHighlightIndex(int highlightIndex) {
		this.highlightIndex = highlightIndex;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
	}

	public void setTemperatures(int[] temperatures) {
		this.temperatures = temperatures;
		invalidate();
	}

	public void setTemperatures2(int[] temperatures2) {
		this.secondTemperatures = temperatures2;
		invalidate();
	}

	private void updateRange() {
		if (temperatures != null) {
			maxValue = temperatures[0];
			minValue = temperatures[0];
			for (int temperature : temperatures) {
				if (temperature > maxValue) {
					maxValue = temperature;
				} else if (temperature < minValue) {
					minValue = temperature;
				}
			}
			
			// Both series share one range so they plot on the same scale.
			if (secondTemperatures != null) {
				for (int temperature : secondTemperatures) {
					if (temperature > maxValue) {
						maxValue = temperature;
					} else if (temperature < minValue) {
						minValue = temperature;
					}
				}
			}
			// A flat range is widened by one each way, so a series of all 20s gets 19..21 and
			// plots in the middle instead of dividing by zero.
			if (maxValue == minValue) {
				maxValue++;
				minValue--;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until the first series is set; it must be non-empty because element 0
		// is read, and the second series must be at least as long because it is indexed in step.
		if (temperatures != null) {
			if (paint == null) {
				paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setStrokeWidth(strokeWidth);
			}
			updateRange();
			// Each point sits at the centre of its column, x = width * (2i + 1) / (2n); a 700 px
			// view with 7 points puts them at 50, 150, up to 650.
			float prevX = getWidth() / 2f / temperatures.length;
			// Maps max to the top padding and min to the bottom padding; for a height of 220, a
			// range of 20..30 and a value of 25, y = 10 + 200 * 5 / 10 = 110.
			float prevY = padding + (getHeight() - 2f * padding)
					* (maxValue - temperatures[0]) / (maxValue - minValue);
			
			float prevY2 = 0;
			if (secondTemperatures != null) {
				prevY2 = padding + (getHeight() - 2f * padding)
						* (maxValue - secondTemperatures[0]) / (maxValue - minValue);
			}
			

			for (int i = 1; i < temperatures.length; i++) {
				float x = getWidth() * (2 * i + 1) / 2f / temperatures.length;
				float y = padding + (getHeight() - 2f * padding)
						* (maxValue - temperatures[i]) / (maxValue - minValue);
				
				float y2 = 0;
				if (secondTemperatures != null) {
					y2 = padding + (getHeight() - 2f * padding)
							* (maxValue - secondTemperatures[i]) / (maxValue - minValue);
				}

				paint.setColor(lineColor);
				canvas.drawLine(prevX, prevY, x, y, paint);
				
				if (secondTemperatures != null) {
					canvas.drawLine(prevX, prevY2, x, y2, paint);
				}
				// draw the dot
				if ((i - 1) == highlightIndex) {
					paint.setColor(highlightColor);
				} else {
					paint.setColor(dotColor);
				}

				// This dot belongs to point i-1, which is why the highlight test uses i-1; drawing
				// it after the segment keeps it on top.
				canvas.drawCircle(prevX, prevY, dotRadius, paint);
				
				if (secondTemperatures != null) {
					canvas.drawCircle(prevX, prevY2, dotRadius, paint);
				}
				
				prevX = x;
				prevY = y;
				prevY2 = y2;
			}
			// draw the last dot
			if ((temperatures.length - 1) == highlightIndex) {
				paint.setColor(highlightColor);
			} else {
				paint.setColor(dotColor);
			}
			// The loop only draws dots for earlier points, so the last point's dot is drawn here,
			// on top of the final segment.
			canvas.drawCircle(prevX, prevY, dotRadius, paint);
			if (secondTemperatures != null) {
				canvas.drawCircle(prevX, prevY2, dotRadius, paint);
			}
		}
	}
}
