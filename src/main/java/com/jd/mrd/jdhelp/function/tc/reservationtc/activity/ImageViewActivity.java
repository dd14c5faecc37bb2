/*
 * Shows one picture in a zoomable PhotoView, taken from a local file path, a URL, or both, as
 * passed in the launching intent. onCreate sets up the view, then reads the intent, then attaches
 * the click listener; loadIntentData must follow initViews because it draws into photoView.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.reservationtc.view.BitmapUtil;
import com.jd.mrd.jdhelp.function.tc.reservationtc.view.PhotoView;
import com.squareup.picasso.Picasso;

public class ImageViewActivity extends Activity {
    
    public static String EXTRA_IMAGE_PATH = "imagepath";
    public static String EXTRA_IMAGE_URL = "imageurl";
    private String imagePath;
    private String imageUrl;
    protected PhotoView photoView;
    
    /**
     * Draws through Picasso with a placeholder until the download ends; an empty string skips
     * loading.
     */
    private void loadImage(String url) {
        if (!"".equals(url)){
            Picasso.with(this).load(imageUrl).placeholder(R.drawable.def_pic)
            .into(photoView);
        }
    }
    
    public void loadIntentData() {
        // A missing extra becomes "", so the empty checks below also cover a null extra.
        imagePath = StringUtil.nullToEmpty((getIntent().getStringExtra(EXTRA_IMAGE_PATH)));
        // Removes every "amp;" so an HTML-escaped query string works again, e.g. "a?x=1&amp;y=2"
        // becomes "a?x=1&y=2".
        imageUrl = StringUtil.nullToEmpty((getIntent().getStringExtra(EXTRA_IMAGE_URL))).replace("amp;", "");
        Log.i("ImageViewActivity", "imagePath:"+imagePath+"-----imageUrl"+imageUrl);
        // With both extras set, the local bitmap shows first and the URL load then replaces it.
        if (!"".equals(imagePath)){
            photoView.setImageBitmap(BitmapUtil.loadBitmap(imagePath));
        }
        if (!"".equals(imageUrl)){
            loadImage(imageUrl);
        }
    }
    
    public void bindListeners() {
        photoView.setOnClickListener(new ImageViewClickListener(this));
    }
    
    public void initViews() {
        photoView = (PhotoView) findViewById(R.id.image);
        photoView.enable();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.imageview_activity);
        initViews();
        loadIntentData();
        bindListeners();
    }
    
}
