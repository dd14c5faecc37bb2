/*
 * Full-screen viewer for one picture given in the launching intent, either as a local file path or
 * as an image URL. A non-null path always takes precedence: the file is decoded through ImageUtil
 * and the bitmap is kept so that onDestroy can recycle it. Only when there is no path is the URL
 * fetched through CacheImageLoader, with the icon_img drawable shown while loading and on error.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.abnormalregistration.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.jd.mrd.common.image.CacheImageLoader;
import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ImageUtil;
import com.jd.mrd.network_common.volley.toolbox.ImageLoader;

import java.io.File;

public class InStoreImgLargeActivity extends BaseActivity {

    private   String logTag  =  this.getClass().getSimpleName() ;
    String imagePath ;
    String imageUrl ;
    private ImageView imageView;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instore_show_image_large);
        imagePath = getIntent().getStringExtra("imagePath");
        imageUrl = getIntent().getStringExtra("imageUrl");
        JDLog.log(logTag,  "imagePath-====="+imagePath) ;
        JDLog.log(logTag,  "imageUrl-====="+imageUrl) ;
        initView( savedInstanceState);
        initData( savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setBackBtn();
        setBarTitel(getString(R.string.string_abnormal_check_pic));
        imageView = (ImageView) findViewById(R.id.instore_large_img);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A path naming a missing file shows nothing, because the URL is not tried as a fallback.
        if (imagePath !=null) {
            File temp = new File(imagePath);
            if (temp.exists()) {
                bitmap = ImageUtil.getBitmap(imagePath);
                imageView.setImageBitmap(bitmap);
            }
        }else if (imageUrl !=null) {
            // The listener sets the loaded image on imageView, and 600 and 800 are passed as the
            // size arguments of the request.
            CacheImageLoader.getInstance(getApplication()).get(imageUrl, ImageLoader.getImageListener(imageView,
                    R.drawable.icon_img, R.drawable.icon_img), 600, 800);
        }

    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a bitmap decoded from a local file is held here, so URL images are never recycled
        // by this code.
        if (bitmap !=null) {
            bitmap.recycle();
        }
    }
}
