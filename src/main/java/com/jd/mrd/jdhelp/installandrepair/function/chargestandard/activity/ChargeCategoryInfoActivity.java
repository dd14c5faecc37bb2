/*
 * Shows a fixed charge-standard picture for one category. start puts an integer type into the
 * intent, and initData reads it to choose the title and the background image. initView must run
 * first so that the ImageView exists when the image is set.
 */
package com.jd.mrd.jdhelp.installandrepair.function.chargestandard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.installandrepair.R;

public class ChargeCategoryInfoActivity extends BaseActivity {

    private ImageView categoryImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.install_category_furniture_bathroom_layout);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        categoryImage = (ImageView) findViewById(R.id.show_layout);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setBackBtn();

        if(getIntent() != null){
            // A missing extra falls back to 0, so furniture is the default page.
            int intent = getIntent().getIntExtra("type", 0);
            // Only 0 (furniture) and 1 (bathroom) are handled; any other value leaves the title
            // and image unset.
            switch (intent){
                case 0:
                    setBarTitel("家具");
                    categoryImage.setBackground(getResources().getDrawable(R.drawable.installandrepair_furniture));
                    break;

                case 1:
                    setBarTitel("洗浴");
                    categoryImage.setBackground(getResources().getDrawable(R.drawable.installandrepair_bathroom));
                    break;

            }

        }
    }

    @Override
    public void setListener(){

    }

    public static void start(Activity context,int type) {
        Intent intent = new Intent(context, ChargeCategoryInfoActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
