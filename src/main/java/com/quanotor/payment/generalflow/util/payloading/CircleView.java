/*
 * A custom View that draws a looping loading arc and, on success, a check-mark animation in two
 * stages, then calls the listener. startLoading, showSuccess and stopAnimation only set the state
 * and request a redraw. onDraw then recomputes the geometry from the laid-out size when
 * bShouldInit is set, and draws according to the state. The loading arc animates by calling
 * invalidate from inside onDraw, while the success animation schedules its next frame through the
 * Handler every 20 ms. All animation counters are fields changed during drawing, so each frame
 * depends on the one before it.
 */
package com.quanotor.payment.generalflow.util.payloading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.util.payloading.listener.CircleListener;

/**
 * Description:定制View圆形正在载入进度条 有动画效果
 */
public class CircleView extends View {

    /**
     * Bounding square of the arc, centred in the view with side 2 * radius; init() rebuilds it.
     */
    private RectF oval;

    private float radius;
    private int startAngle;//起始角
    private int sweepAngle;//扫过的角度

    private Paint paint = null;//普通的圆形边框画笔
    private Paint s_paint = null;//另一个圆形边框画笔

    private Paint rPaint = null;//加载成功后、小对号消失背景画笔

    private Paint c_paint = null;//加载成功时、加载成功背景画笔

    private Paint mLine = null;//加载成功时、左边那条线画笔
    private Paint sLine = null;//加载成功时、右边那条线画笔

    private float c_radius = 0;//加载成功时、加载成功背景半径
    private float r_radius = 0;//加载成功后、小对号消失背景半径

    private float m_radius = 0;//消失背景的初始半径

    /**
     * X of the moving end of each check-mark stroke. init() sets each to its stroke's starting x,
     * and drawCheckmark moves them by mXInterval per frame.
     */
    private float leftLineX = 0;
    private float rightLineX = 0;

    private CircleListener mListener;

    private float viewHeight;//该View的高
    private float viewWidth;// 该ciew的宽

    /**
     * 线条的宽度
     */
    private static final float sLineWidth = 6f;//默认宽度

    //消失背景半径与圆半径的一个比例
    private static final float sSubscale = 0.1f;

    private static final int STATE_LOADING = 0;//正在加载状态

    private static final int STATE_SUCCESS = 1;//加载成功状态

    private static final int STATE_STOPPED = 2;//停止加载状态

    private final float sLineScale = 0.083f;//小尺寸
    private static final int ARC_OFFSET = 180;//起始角偏移

    private float mArcWidth = sLineWidth;//圆弧线宽，默认6
    private float mLineWidth = sLineWidth;//对号线宽，默认6

    /**
     * init() never updates this, so the check strokes grow 6 px per frame whatever the view size.
     */
    private float mXInterval = mArcWidth;//x增长步长，默认6

    /**
     * These initialisers run while radius is still 0, so all three stay 0 until init() sets them
     * to radius/2, radius/6 and radius/2.
     */
    private float mArcishRadius = radius / 2;
    private float cRadius = radius / 6;
    private float lRadius = radius / 2;

    private int state = STATE_LOADING;
    private Context mContext;

    /**
     * False during the shrinking-disc stage of drawCheckmark and true once the line stage begins;
     * init() resets it.
     */
    private boolean bIsOK = false;

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initPaints();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initPaints();
    }

    public CircleView(Context context) {
        super(context);
        mContext = context;
        initPaints();
    }

    /**
     * 画圆弧,不断重绘
     */
    private void drawArc(Canvas canvas) {
        // Adding ARC_OFFSET moves angle 0 to the left side, because Canvas angles start at 3
        // o'clock and run clockwise.
        canvas.drawArc(oval, startAngle + ARC_OFFSET, sweepAngle, false, paint);
        sweepAngle = nextSweep(true);
        startAngle = nextSweep(false);
        // Invalidating inside onDraw redraws the arc every frame until the state leaves
        // STATE_LOADING.
        invalidate();
    }

    /**
     * 画对号，结束那一刹那的动画
     */
    private void drawCheckmark(Canvas canvas) {
        //画背景大小圆
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, c_radius, c_paint);//画出实心圆形，作为消失圆形的背景
        // The white disc covers the green one and leaves a green ring of width radius − r_radius;
        // as r_radius shrinks, the circle fills with green.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, r_radius, rPaint);
        if (!bIsOK) {//第一阶段，将圆变小
            // Example: from 82.53 it steps to 72.53 and onward to 2.53, and the tenth step reaches
            // −7.47, which switches to the line stage.
            r_radius -= 10.0;//递减
            if (r_radius >= 0) {
                handler.postDelayed(new Runnable() {//每20毫秒发送一次
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }, 20);
            } else {
                bIsOK = true;

                //消息交给Handler处理，在handler处理消息循环乃至画线条最后对号的静态动画
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }
        } else {//第二阶段
            //根据leftLineX变化计算出那一堆点
            float[] points = computeLeftPoints(leftLineX);
            float[] zore = computeLeftPoints(viewWidth / 2 - mArcishRadius);
            float[] points2 = computeRightPoints(rightLineX);
            //根据返回的点画线
            float[] zore2 = computeRightPoints(viewWidth / 2 - cRadius - 2);
            // Each stroke runs from a fixed start point to its moving end. The left stroke starts
            // at the view's vertical centre, because computeLeftPoints(cx − mArcishRadius) gives y
            // = viewHeight/2.
            canvas.drawLine(zore[0], zore[1], points[0], points[1], mLine);
            canvas.drawLine(zore2[0], zore2[1], points2[0], points2[1], sLine);
            // The left stroke must finish before the right one starts growing, and the clamp puts
            // its end exactly on cx − cRadius.
            if (leftLineX < viewWidth / 2 - cRadius) {
                leftLineX = leftLineX + mXInterval;
                if (leftLineX >= viewWidth / 2 - cRadius) {
                    leftLineX = viewWidth / 2 - cRadius;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }, 20);
            } else if (rightLineX < viewWidth / 2 + lRadius) {
                rightLineX = rightLineX + mXInterval;
                if (rightLineX >= viewWidth / 2 + lRadius) {
                    rightLineX = viewWidth / 2 + lRadius;
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                }, 20);
            } else {
                // Reached only when both strokes are complete, and no further frame is scheduled
                // here. setCircleListner must have been called before showSuccess, since mListener
                // is used without a null check.
                mListener.onFinish();
            }
        }
    }

    /**
     * 根据传进来的x计算对号左边线上的点
     */
    private float[] computeLeftPoints(float x) {
        float[] offset = new float[2];
        // Slope +1 in screen coordinates (down and right). In a 200x300 view with radius 91.7, x
        // from 54.15 to 84.72 runs from (54.15, 150) to (84.72, 180.57).
        float y = (viewHeight - viewWidth) / 2 + mArcishRadius + x;
        offset[0] = x;
        offset[1] = y;
        return offset;
    }

    private float[] computeRightPoints(float x) {
        float[] offset = new float[2];
        // Slope −1 (up and right). In the same example it runs from (82.72, 182.57) to (145.85,
        // 119.43), so it starts 2 px left of and below the left stroke's end, and the two strokes
        // overlap at the corner.
        float y = (viewHeight + viewWidth) / 2 + mArcishRadius - cRadius * 2 - x;
        offset[0] = x;
        offset[1] = y;
        return offset;
    }

    /**
     * Runs from every constructor before any layout, so strokes start at the 6 px defaults until
     * init() replaces them once the size is known.
     */
    private void initPaints() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.general_jdpay_success_green));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mArcWidth);

        s_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        s_paint.setColor(getResources().getColor(R.color.general_jdpay_success_green));
        s_paint.setStyle(Paint.Style.STROKE);
        s_paint.setStrokeWidth(mArcWidth);

        c_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        c_paint.setColor(getResources().getColor(R.color.general_jdpay_success_green));
        c_paint.setStyle(Paint.Style.FILL);

        rPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rPaint.setColor(getResources().getColor(R.color.general_white));
        rPaint.setStyle(Paint.Style.FILL);

        mLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLine.setColor(getResources().getColor(R.color.general_white));
        mLine.setStyle(Paint.Style.FILL);
        mLine.setStrokeWidth(mLineWidth);

        sLine = new Paint(Paint.ANTI_ALIAS_FLAG);
        sLine.setColor(getResources().getColor(R.color.general_white));
        sLine.setStyle(Paint.Style.FILL);
        sLine.setStrokeWidth(mLineWidth);
    }

    /**
     * Built without a Looper argument, so it binds to the thread that constructs the view. Message
     * 0 is the only message handled, and it just requests a redraw.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    invalidate();
                    break;
            }
        }
    };

    /**
     * 初始化view的各种参数取值
     */
    private void init() {
        // Reads the laid-out bounds, which is why init() runs from onDraw instead of a
        // constructor.
        viewWidth = getRight() - getLeft();
        viewHeight = getBottom() - getTop();
        // Example: a 200x300 view gives min 100, mLineWidth 8.3, radius 91.7, m_radius 82.53 and
        // an arc width of 9.17.
        float min = viewWidth > viewHeight ? viewHeight / 2 : viewWidth / 2;
        mLineWidth = sLineScale * min;
        radius = min - mLineWidth;
        m_radius = radius - radius * sSubscale;
        mArcWidth = sSubscale * radius;
        paint.setStrokeWidth(mArcWidth);
        s_paint.setStrokeWidth(mArcWidth);
        mLine.setStrokeWidth(mLineWidth);
        sLine.setStrokeWidth(mLineWidth);
        mArcishRadius = radius / 2;
        cRadius = radius / 6;
        lRadius = radius / 2;
        leftLineX = viewWidth / 2 - mArcishRadius;
        // Starts 2 px left of cx − cRadius, where the left stroke ends, so the strokes meet
        // without a gap.
        rightLineX = viewWidth / 2 - cRadius - 2;
        oval = new RectF();
        oval.left = (viewWidth / 2 - radius);// 左上角
        oval.top = (viewHeight / 2 - radius); // 左上角
        oval.right = viewWidth / 2 + radius;// 右下角
        oval.bottom = viewHeight / 2 + radius;// 右下角
        c_radius = radius;
        r_radius = m_radius;
        bIsOK = false;
        isDrawFry = false;
        redrawTime = 50;
        endRedrawTime = 50;
        startAngle = 0;
        sweepAngle = 0;
    }

    private int redrawTime = 50;
    private int endRedrawTime = 50;
    private int UnitAngle = 10;
    private int bUnitAngle = 10;
    private boolean isDrawFry = false;

    /**
     * Sets the field itself and returns the same value: sweepAngle = redrawTime/100 and startAngle
     * = endRedrawTime/100, in whole degrees. Two calls per frame add 600 and 200, so the sweep
     * grows 6° and the start moves 2° each frame. Once they sum to 360, isDrawFry makes
     * endRedrawTime gain 1700 per frame, so the start moves about 17° per frame. When startAngle
     * reaches 360, everything resets.
     */
    public int nextSweep(boolean isSweep) {
        int angle = 0;
        int add = 300;
        int add2 = 100;
        if (isSweep) {
            sweepAngle = UnitAngle * redrawTime / 1000;
            if (sweepAngle + startAngle >= 360) {
                isDrawFry = true;
            }
            if (isDrawFry) {
                endRedrawTime = endRedrawTime + add2;
            }
            angle = sweepAngle;
        } else {
            if (isDrawFry) {
                endRedrawTime = endRedrawTime + 1400;
            }
            startAngle = bUnitAngle * endRedrawTime / 1000;
            if (startAngle >= 360) {
                isDrawFry = false;
                redrawTime = 50;
                endRedrawTime = 50;
                startAngle = 0;
                sweepAngle = 0;
            }
            angle = startAngle;
        }
        redrawTime = redrawTime + add;
        endRedrawTime = endRedrawTime + add2;
        return angle;
    }

    private boolean bShouldInit = true;

    /**
     * Forces init() on the next draw, so the arc restarts from zero.
     */
    public void startLoading() {
        state = STATE_LOADING;
        bShouldInit = true;
        invalidate();
    }

    /**
     * Does not re-run init(), so the check animation continues from the r_radius, leftLineX and
     * rightLineX that the last init() left.
     */
    public void showSuccess() {
        state = STATE_SUCCESS;
        invalidate();
    }

    /**
     * Since nothing is drawn in STATE_STOPPED, drawArc's invalidate loop stops; bShouldInit resets
     * the geometry for the next start.
     */
    public void stopAnimation() {
        state = STATE_STOPPED;
        bShouldInit = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bShouldInit) {
            init();
            bShouldInit = false;
        }
        switch (state) {
            case STATE_LOADING:
                drawArc(canvas);
                break;
            case STATE_SUCCESS:
                drawCheckmark(canvas);
                break;
            case STATE_STOPPED:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Modes other than EXACTLY take the offered size plus padding; for example, AT_MOST 300
        // with 10 px padding on each side measures 320.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width;
        int height;

        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else {
            //Be whatever you want
            width = widthSize + getPaddingLeft() + getPaddingRight();
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else {
            //Be whatever you want
            height = heightSize + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
    }

    public void setCircleListner(CircleListener listener) {
        this.mListener = listener;
    }
}
