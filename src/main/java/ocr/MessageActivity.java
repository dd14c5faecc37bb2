/*
 * Shows the saved front photo of the ID card with a title and a "next" button that ends the screen
 * with RESULT_OK. The layout is built in code: a vertical column whose image takes all space left
 * between the title and the button. The photo is read from the app's files directory at a reduced
 * size.
 */
package ocr;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 身份证正面拍摄后的确认界面：显示 dyk/idcard_front.jpg，点“下一步”以 RESULT_OK 返回，
 * 随后 IDCameraActivity 转去拍摄反面。
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        // 16 dp converted to pixels for this screen's density; the top uses twice that.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad * 2, pad, pad);

        TextView title = new TextView(this);
        title.setText("请确认身份证正面照片");
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        root.addView(title);

        ImageView front = new ImageView(this);
        front.setAdjustViewBounds(true);
        front.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Decoded down toward 960×720 to limit memory. If the file is missing, the ImageView stays
        // empty instead of failing.
        Bitmap bitmap = ImageUtil.getSmallBitmap(getFilesDir().getAbsolutePath() + "/dyk/idcard_front.jpg", 960, 720);
        if (bitmap != null) {
            front.setImageBitmap(bitmap);
        }
        // Height 0 with weight 1 lets the image fill the space left between the title and the
        // button.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        imageParams.topMargin = pad;
        imageParams.bottomMargin = pad;
        root.addView(front, imageParams);

        Button next = new Button(this);
        next.setText("下一步");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving with the back key instead returns the default RESULT_CANCELED, so a
                // caller can tell confirmation from cancelling.
                setResult(RESULT_OK);
                finish();
            }
        });
        root.addView(next, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
