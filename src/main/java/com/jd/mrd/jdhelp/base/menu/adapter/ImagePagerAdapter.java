/*
 * Feeds a banner ViewPager with one ImageView page per AppAdvertisementDto, reusing pages that the
 * RecyclingPagerAdapter superclass hands back. Each page first shows the bundled base_banner_tc
 * drawable. It then shows the advert image once AsyncImageLoader supplies it, matched to the page
 * through the view tag. With infinite looping on, the pager sees a huge count and each position
 * maps back to an advert by modulo. Tapping a page opens AdvertisementInfoActivity with the
 * advert's title and link.
 */
package com.jd.mrd.jdhelp.base.menu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jd.mrd.common.image.AsyncImageLoader;
import com.jd.mrd.jdhelp.base.R;
import com.jd.mrd.menu.activity.AdvertisementInfoActivity;
import com.jd.mrd.jdhelp.base.menu.bean.AppAdvertisementDto;

import java.util.ArrayList;

 /**
 * 
 * @ClassName: ImagePagerAdapter 
 * @Description: 相对应的banner 适配器
 */
public class ImagePagerAdapter extends RecyclingPagerAdapter {
	private ArrayList<AppAdvertisementDto> adverts = new ArrayList<AppAdvertisementDto>();;
	private Context context2;
	private int itemCount;
	private boolean infinite;
	private AsyncImageLoader imageLoader;

	public ImagePagerAdapter(Context context, ArrayList<AppAdvertisementDto> adverts) {
		super(context);
		this.context2 = context;
		this.adverts = adverts;
		infinite = false;
		imageLoader = new AsyncImageLoader(context);
	}

	@Override
	public int getCount() {
		// An empty list reports 0 even when looping, so the pager shows no pages.
		return infinite && adverts.size() > 0 ? Integer.MAX_VALUE : adverts.size();
	}

	private int getRealPosition(int position) {
		itemCount = adverts.size();
		// For example, with three adverts, looped position 7 maps to advert 1; without looping the
		// position is used as it is.
		return infinite ? position % itemCount : position;
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		if (view == null) {
			view = new ImageView(context2);
		}
		final ImageView imageView = (ImageView) view;
		final AppAdvertisementDto advert = adverts.get(getRealPosition(position));
		// The placeholder is set on every call because a recycled view may still show the previous
		// advert's image.
		imageView.setImageResource(R.drawable.base_banner_tc);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		loadImage(advert.getAdPhotoURL(), imageView);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context2, AdvertisementInfoActivity.class);
				intent.putExtra("titel", advert.getAdPhotoTitle());
				intent.putExtra("url", advert.getAdURL());
				context2.startActivity(intent);
			}
		});
		
		return view;
	}

	/**
	 * Returns this so the call can be chained after the constructor.
	 */
	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.infinite = isInfiniteLoop;
		return this;
	}
	
	private void loadImage(final String url, final ImageView imageView){
		if(imageView == null) return;
		// The tag records which URL the view now wants, so a late callback for an earlier URL on a
		// recycled view is ignored.
		imageView.setTag(url);
		if(url == null) return;
		Drawable cachedImage = imageLoader.loadDrawable(url, new AsyncImageLoader.ImageCallback(){

			@Override
			public void imageLoaded(Drawable imageDrawble) {
				if(url.equals(imageView.getTag())){
					imageView.setImageDrawable(null);
					imageView.setBackgroundDrawable(imageDrawble);
				}
				
			}
			
		});
		// A non-null return is applied at once, and the callback covers images delivered later.
		// The image goes to the background and the foreground is cleared, so the placeholder no
		// longer draws over it.
		if(cachedImage != null && imageView.getTag().equals(url)){
			imageView.setImageDrawable(null);
			imageView.setBackgroundDrawable(cachedImage);
		}
	}
	
	
}
