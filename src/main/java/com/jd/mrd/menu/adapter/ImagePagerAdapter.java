/*
 * Supplies one ImageView per advertisement to a ViewPager. instantiateItem shows the default
 * banner, loads the photo with Glide when a photo URL exists, and makes a tap open
 * AdvertisementInfoActivity. destroyItem removes the page view. Because the view itself is the
 * page key, isViewFromObject compares by identity.
 */
package com.jd.mrd.menu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jd.mrd.menu.R;
import com.jd.mrd.menu.activity.AdvertisementInfoActivity;
import com.jd.mrd.menu.bean.AppAdvertisementDto;

import java.util.ArrayList;

/**
 * 首页轮播图适配器：每页一张图，点击打开广告详情（标题 "titel"、地址 "url"）
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<AppAdvertisementDto> adverts;

    public ImagePagerAdapter(Context context, ArrayList<AppAdvertisementDto> adverts) {
        this.context = context;
        // A null list becomes empty, so getCount returns 0 instead of throwing.
        this.adverts = adverts == null ? new ArrayList<AppAdvertisementDto>() : adverts;
    }

    @Override
    public int getCount() {
        return adverts.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final AppAdvertisementDto advert = adverts.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Set first so a page with no photo URL, or one still loading, shows the default banner.
        imageView.setImageResource(R.drawable.frame_banner_default);
        if (!TextUtils.isEmpty(advert.getAdPhotoURL())) {
            Glide.with(context).load(advert.getAdPhotoURL()).placeholder(R.drawable.frame_banner_default).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An advert without a link URL ignores taps.
                if (TextUtils.isEmpty(advert.getAdURL())) {
                    return;
                }
                Intent intent = new Intent(context, AdvertisementInfoActivity.class);
                // The extras use the keys "titel" and "url" as spelled; the detail page must read
                // the same keys.
                intent.putExtra("titel", advert.getAdPhotoTitle());
                intent.putExtra("url", advert.getAdURL());
                context.startActivity(intent);
            }
        });
        // Added to the container and returned, making the view its own page key.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
