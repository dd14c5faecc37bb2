/*
 * Shows one image full screen in a PhotoView and closes when the image is tapped. The image comes
 * from intent extras. A local file path is decoded straight into the view, and a URL is loaded
 * through the image loader with a placeholder drawable. Both may be given: the local bitmap is set
 * first, and the network load then targets the same view.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.imageloader.bean.ConfigurationLoader;
import com.jd.mrd.jdhelp.base.view.PhotoView;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;
import com.jd.mrd.jdhelp.reservationtcandstorehouse.util.ImageUtil;

public class ImageViewActivity extends Activity {

    /**
     * Intent extra key for a remote image URL. The entrust letter list sets it when a row is
     * tapped.
     */
    public static String imageUrlExtra = "imageurl";

    public static String imagePathExtra = "imagepath";

    protected PhotoView photoView;
    private String imagePath;// 本地图片地址
    private String imageUrl;// 网络图片地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the window feature to be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.imageview_activity);
        initView();
        loadImage();
        setListener();
    }

    public void initView() {
        photoView = (PhotoView) findViewById(R.id.image);
        photoView.enable();
    }

    /**
     * 加载图片
     */
    public void loadImage() {
        imagePath = StringUtil.emptyIfNull(this.getIntent().getStringExtra(imagePathExtra));
        // A missing extra becomes an empty string. Removing "amp;" turns an escaped "&amp;" in the
        // URL back into "&".
        imageUrl = StringUtil.emptyIfNull(this.getIntent().getStringExtra(imageUrlExtra)).replace("amp;", "");
        Log.i("ImageViewActivity", "imagePath:" + imagePath + "-----imageUrl" + imageUrl);
        // An empty path, including one from a missing extra, skips the local decode.
        if (!"".equals(imagePath)) {
            Bitmap bmp = ImageUtil.decodeBitmap(imagePath);
            photoView.setImageBitmap(bmp);
        }

        if (!"".equals(imageUrl)) {
            loadNetworkImage(imageUrl);
        }
    }

    public void setListener() {
        photoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap anywhere on the image closes the viewer.
                ImageViewActivity.this.finish();
            }
        });
    }

    /**
     * 加载网络图片
     */
    private void loadNetworkImage(String url) {
        // The loader reads the imageUrl field rather than url. These are equal when the call comes
        // from loadImage.
        if (!"".equals(url)) {
            new ConfigurationLoader(ImageViewActivity.this, photoView).setPlaceholderId(R.drawable.def_pic)
                    .setUrl(imageUrl).build();
        }
    }
}
