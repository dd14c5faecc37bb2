/*
 * Full-screen viewer for one image. launch puts a URL under the "imageTag" extra. initData reads
 * it back and loads it into the single ImageView, with a placeholder and no SD-card caching. When
 * the extra is missing or empty, the view is left untouched.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.function.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jd.mrd.imageloader.bean.ConfigurationLoader;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.speedjdinstalled.R;

public class ImageInfoActivity extends BaseActivity
{
    ImageView imageView;

    public ImageInfoActivity(){
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speedjdinstalled_image_info_activity);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState){
        imageView = (ImageView) findViewById(R.id.image_info_iv);
    }

    @Override
    public void initData(Bundle savedInstanceState){
        setBackBtn();
        setBarTitel("图片详情");
        // Read with the same key that launch writes.
        String url = getIntent().getStringExtra("imageTag");
        if (TextUtils.isEmpty(url)){
            return;
        }
        new ConfigurationLoader(this, imageView)
                .setUrl(url)
                .setPlaceholderId(R.drawable.popfurnitureinstall_def_pic)
                .setCacheSDCard(false)
                .build();
    }

    /**
     * Call from any activity; the image URL travels as the imageTag extra.
     */
    public static void launch(Activity context, String imageTag){
        Intent intent = new Intent(context, ImageInfoActivity.class);
        intent.putExtra("imageTag", imageTag);
        context.startActivity(intent);
    }

    @Override
    public void setListener(){
    }
}
