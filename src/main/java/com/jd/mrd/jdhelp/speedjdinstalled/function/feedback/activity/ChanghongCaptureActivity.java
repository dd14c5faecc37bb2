/*
 * Barcode capture screen that returns its result to the calling activity. A normal decode sends
 * back the display text and a JPEG of the barcode bitmap. Tapping the manual text view requests
 * one preview frame, which frameHandler passes to decodeRotatedFrame; that path returns a
 * thumbnail with an empty result string. Both paths reuse the launching intent, set RESULT_OK and
 * finish.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.jd.mrd.barcode.CaptureActivity;
import com.jd.mrd.barcode.result.ResultHandler;
import com.jd.mrd.barcode.result.ResultHandlerFactory;
import com.jd.mrd.jdhelp.speedjdinstalled.R;

import java.io.ByteArrayOutputStream;

public class ChanghongCaptureActivity extends CaptureActivity{
    //手动取数据
    TextView manualGetTextView;
    @Override
    public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
        ResultHandler resultHandler = ResultHandlerFactory.makeResultHandler(this, rawResult);
        Intent intent = getIntent();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 50, stored under barcode_bitmap, the same key the manual path writes.
        barcode.compress(Bitmap.CompressFormat.JPEG, 50, out);
        Bundle bundle = new Bundle();
        bundle.putByteArray("barcode_bitmap", out.toByteArray());
        intent.putExtra("result", resultHandler.getDisplayContents());
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void decodeRotatedFrame(byte[] frameData, int width, int height){
        // rotate the frame by 90 degrees before building the luminance source
        byte[] rotatedData = new byte[frameData.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixel (x, y) lands in row x, column height-1-y of an image that is height wide.
                // With width 4 and height 3, pixel (0,0) goes to index 2. Only the first
                // width*height bytes are written, and the rest of the array stays zero.
                rotatedData[x * height + height - y - 1] = frameData[x + y * width];
            }
        }
        // Width and height are swapped because the rotated image is height wide and width tall.
        PlanarYUVLuminanceSource source = getCameraManager().buildLuminanceSource(rotatedData, height, width);
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        putThumbnailBitmap(source, bundle);
        // This path decodes no text, so the result extra is an empty string.
        intent.putExtra("result", "");
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Any layout id passed in is ignored, so this layout is always used. It must contain the
        // manually_get_tv view that onCreate looks up.
        super.setContentView(R.layout.speedjdinstalled_activity_capture);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manualGetTextView = (TextView)findViewById(R.id.manually_get_tv);
        manualGetTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1000 is the message code that frameHandler checks, so the two must change
                // together.
                getCameraManager().requestPreviewFrame(frameHandler,1000);
            }
        });
    }

    /**
     * 接收手动获取的预览帧并解码。
     */
    Handler frameHandler = new Handler(){
        // Reads the frame bytes from obj, the width from arg1 and the height from arg2. Messages
        // with any other what value are ignored.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1000){
                byte[] data = (byte[]) msg.obj;
                int width = msg.arg1;
                int height = msg.arg2;
                decodeRotatedFrame(data,width,height);
            }
        }
    };

    private static void putThumbnailBitmap(PlanarYUVLuminanceSource source, Bundle bundle) {
        int[] pixels = source.renderThumbnail();
        int thumbnailWidth = source.getThumbnailWidth();
        // Offset 0 and stride thumbnailWidth read the pixel array as consecutive rows of that
        // width.
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, thumbnailWidth, thumbnailWidth, source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        bundle.putByteArray("barcode_bitmap", out.toByteArray());
        // Ratio of thumbnail width to source width; for example, a 120-pixel thumbnail of a
        // 480-pixel source gives 0.25.
        bundle.putFloat("barcode_scaled_factor", (float)thumbnailWidth / (float)source.getWidth());
    }
}
