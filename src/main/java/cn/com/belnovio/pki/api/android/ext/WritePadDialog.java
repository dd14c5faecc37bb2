/*
 * Shows a full-width handwriting dialog, 60% of screen height, whose layout and button ids come
 * from HWViewObject. A PaintView put into the frame draws finger strokes into an off-screen
 * bitmap. OK passes that bitmap to the DialogListener and dismisses, Clear wipes the pad, and
 * Cancel closes without calling the listener. layoutParams must be set before PaintView is built,
 * since its bitmap size is read from them.
 */
package cn.com.belnovio.pki.api.android.ext;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.com.belnovio.pki.api.android.ext.handwrite.HWViewObject;

/**
 *  handwriting Dialog for the SDK_Handwriting
 *
 */
public class WritePadDialog extends Dialog {
    Context context;
    PaintView mView;
    static final int BACKGROUND_COLOR = Color.WHITE;
    static final int BRUSH_COLOR = Color.BLACK;
    /**
     * PaintView.init reads this to size its bitmap, so it must be filled before new PaintView.
     */
    WindowManager.LayoutParams layoutParams ;
    DialogListener dialogListener;
    int mColorIndex;
    HWViewObject hwViewObject;

    public WritePadDialog(Context context, DialogListener dialogListener, HWViewObject hwViewObject) {
        super(context);
        this.context = context;
        this.dialogListener = dialogListener;
        this.hwViewObject = hwViewObject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this stays above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(hwViewObject.getWritePad());
        layoutParams = this.getWindow().getAttributes();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();
        System.out.println(width + "====" + height );
        // For example, a 1080x1920 display gives a 1080x1152 window, and then a 1080x921 bitmap in
        // PaintView.init (1152 * 0.8, truncated).
        layoutParams.height = (int)(height * 0.6);
        layoutParams.width = width * 1;
        this.getWindow().setAttributes(layoutParams);
        // Built only after setAttributes, because init reads layoutParams.width and height.
        mView = new PaintView(context);
        FrameLayout mFrameLayout = (FrameLayout) findViewById(hwViewObject.getButtonTable());
        mFrameLayout.addView(mView);
        mView.requestFocus();
        Button btn_haoleKey = (Button) findViewById(hwViewObject.getButtonClear());
        btn_haoleKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.clear();
            }
        });
        Button btn_ok = (Button) findViewById(hwViewObject.getButtonOk());
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Passes the view's own cache bitmap; if the listener throws, the exception is
                    // printed and the dialog stays open, because dismiss is skipped.
                    dialogListener.refreshActivity(mView.getCachebBitmap());
                    WritePadDialog.this.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Button btn_cancel = (Button) findViewById(hwViewObject.getButtonCancel());
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel closes the dialog without calling refreshActivity.
                WritePadDialog.this.cancel();
            }
        });
    }

    /**
     * Finished strokes build up in cachebBitmap through cacheCanvas, while the stroke in progress
     * lives in path and is drawn on top in onDraw until the finger lifts.
     */
    class PaintView extends View {

        private Paint paint;
        private Canvas cacheCanvas;
        private Bitmap cachebBitmap;
        private Path path;
        private float cur_x, cur_y;

        public Bitmap getCachebBitmap() {
            return cachebBitmap;
        }

        public PaintView(Context context) {

            super(context);
            init();
        }

        private void init() {

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStrokeWidth(6f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(BRUSH_COLOR);

            path = new Path();
            // Sized from the dialog parameters: full width and 80% of the window height.
            cachebBitmap = Bitmap.createBitmap(layoutParams.width, (int)(layoutParams.height * 0.8),
                    Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cachebBitmap);
            // Color.alpha(0) is 0, so this fill leaves the new bitmap fully transparent.
            cacheCanvas.drawColor(Color.alpha(0));
        }

        /**
         * After a clear the bitmap is opaque white, whereas one never cleared keeps a transparent
         * background.
         */
        public void clear() {
            if(cacheCanvas != null) {
                paint.setColor(BACKGROUND_COLOR);
                cacheCanvas.drawPaint(paint);
                paint.setColor(BRUSH_COLOR);
                cacheCanvas.drawColor(BACKGROUND_COLOR);
                invalidate();
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(cachebBitmap, 0, 0, null);
            canvas.drawPath(path, paint);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Only ever grows the bitmap, copying the old one at the top-left; for example, a
            // 1080x921 bitmap in a 1080x1000 view becomes 1080x1000 with the old strokes kept.
            int curr_w = cachebBitmap != null ? cachebBitmap.getWidth() : 0;
            int curr_h = cachebBitmap != null ? cachebBitmap.getHeight() : 0;

            // The current bitmap already covers the new size, so it is kept as is.
            if (curr_w >= w && curr_h >= h) {
                return;
            }

            if (curr_w < w)
                curr_w = w;
            if (curr_h < h)
                curr_h = h;

            Bitmap newbit = Bitmap.createBitmap(curr_w, curr_h, Bitmap.Config.ARGB_8888);
            Canvas newcan = new Canvas();
            newcan.setBitmap(newbit);
            if (cachebBitmap != null) {
                newcan.drawBitmap(cachebBitmap, 0, 0, null);
            }

            cachebBitmap = newbit;
            cacheCanvas = newcan;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cur_x = x;
                    cur_y = y;
                    path.moveTo(cur_x, cur_y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Adds a quadratic segment whose control point is the previous touch point and
                    // whose end is the new one.
                    path.quadTo(cur_x, cur_y, x, y);
                    cur_x = x;
                    cur_y = y;
                    break;
                case MotionEvent.ACTION_UP:
                    // Commits the stroke to the bitmap, then resets path so onDraw doesn't draw it
                    // a second time.
                    cacheCanvas.drawPath(path, paint);
                    path.reset();
                    break;
            }
            invalidate();
            // Returning true consumes the event, so the later MOVE and UP events keep coming to
            // this view.
            return true;
        }

    }

}
