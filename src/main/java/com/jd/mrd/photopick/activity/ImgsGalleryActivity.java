/*
 * Shows a full-screen image pager built entirely in code: a black FrameLayout holds a ViewPager
 * and a bottom-centred "n/total" label. The list of addresses comes from the intent and is read by
 * both the adapter and the label. http/https addresses load through Glide, and other paths go
 * through ImageLoadUtil's cached thumbnail at 1280 px. Each page creates its own ImageView and
 * removes it when the pager destroys that page, and tapping an image finishes the activity.
 */
package com.jd.mrd.photopick.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.photopick.utils.ImageLoadUtil;

import java.util.ArrayList;

/**
 * 左右滑动查看大图。Intent 参数：picUrls（图片地址或本地路径列表），index（初始位置）。
 * 点击图片关闭。
 */
public class ImgsGalleryActivity extends Activity {

    public static final String EXTRA_PIC_URLS = "picUrls";
    public static final String EXTRA_INDEX = "index";

    private ArrayList<String> picUrls;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing list becomes an empty one, so the adapter and the label work with zero pages.
        picUrls = getIntent().getStringArrayListExtra(EXTRA_PIC_URLS);
        if (picUrls == null) {
            picUrls = new ArrayList<String>();
        }
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Converts 24 dp to pixels; at density 2.0 the margin is 48 px.
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);

        pager.setAdapter(new GalleryAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // An out-of-range index is ignored and the pager stays on page 0; for example, index 5
        // with 3 images opens the first image.
        if (index >= 0 && index < picUrls.size()) {
            pager.setCurrentItem(index);
        }
        // Sets the label directly for cases where no selection event arrives, such as starting on
        // page 0 or having an empty list.
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // position is zero-based, so position 0 of 4 shows "1/4"; an empty list shows nothing.
        indicator.setText(picUrls.isEmpty() ? "" : (position + 1) + "/" + picUrls.size());
    }

    private class GalleryAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return picUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object for each page is the ImageView that instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImgsGalleryActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String url = picUrls.get(position);
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Glide.with(ImgsGalleryActivity.this).load(url).placeholder(R.drawable.def_pic)
                        .error(R.drawable.def_pic).into(imageView);
            } else {
                // Decodes synchronously and shares cache entries with any other caller that asks
                // for size 1280; a failed decode shows the default picture.
                Bitmap bitmap = ImageLoadUtil.loadThumbnail(url, 1280);
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    imageView.setImageResource(R.drawable.def_pic);
                }
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only the view is removed; its bitmap stays in ImageLoadUtil's cache.
            container.removeView((View) object);
        }
    }
}
