/*
 * Supplies the pages of an advertisement banner pager from a list of ad entries. Each page is an
 * ImageView, reused when the recycling base class hands one back. It first shows a placeholder
 * banner, then the ad's picture from the image loader, and it carries a click listener bound to
 * its ad. With infinite looping on, page positions run far past the list and are folded back onto
 * it by modulo. setInfiniteLoop returns the adapter so it can be chained after construction.
 */
package com.jd.mrd.jdhelp.function.tc.advertisement.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.tc.advertisement.bean.AppAdvertisementDto;

import java.util.ArrayList;

public class ImagePagerAdapter extends RecyclingPagerAdapter
{
  private com.jd.mrd.common.image.ImageLoader imageLoader;
  private ArrayList<AppAdvertisementDto> advertisements = new ArrayList();
  private boolean infiniteLoop;
  Context context2;
  private int dataSize;

  public ImagePagerAdapter(Context paramContext, ArrayList<AppAdvertisementDto> paramArrayList)
  {
    super(paramContext);
    context2 = paramContext;
    advertisements = paramArrayList;
    infiniteLoop = false;
    this.imageLoader = new com.jd.mrd.common.image.ImageLoader(paramContext);
  }

  public int getCount()
  {
    // In infinite-loop mode with ads present the pager reports Integer.MAX_VALUE pages so it can keep scrolling.
    // getRealPosition maps each page back onto the ad list.
    return (this.infiniteLoop && !this.advertisements.isEmpty()) ? Integer.MAX_VALUE : this.advertisements.size();
  }

  /**
   * Maps a pager position to a list index and refreshes dataSize from the current list. With
   * looping on, 3 ads and page 7 give 7 % 3 = 1; with looping off the position is used as is.
   */
  private int getRealPosition(int paramInt)
  {
    this.dataSize = this.advertisements.size();

    return this.infiniteLoop ? paramInt % this.dataSize : paramInt;
  }

  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localObject;
    if (paramView == null) {
      localObject = new ImageView(context2);
    }else{
      localObject = paramView;
    }
    ImageView localImageView = (ImageView)localObject;
    AppAdvertisementDto localAdvertisementDto = this.advertisements.get(getRealPosition(paramInt));
    // The placeholder is set before loading so a reused view does not keep the previous ad's
    // picture while the new one is fetched.
    localImageView.setImageResource(R.drawable.banner_tc);
    localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    loadImage(localAdvertisementDto.getAdPhotoURL(), localImageView);
    localObject.setOnClickListener(new AdvertisementClickListener(this, localAdvertisementDto));
    return localObject;
  }

  public ImagePagerAdapter setInfiniteLoop(boolean paramBoolean)
  {
    this.infiniteLoop = paramBoolean;
    return this;
  }

  private void loadImage(String paramString, ImageView paramImageView)
  {
    if ((paramString != null) && (paramImageView != null)) {
      // the tag guards against a recycled view showing another item's image
      paramImageView.setTag(paramString);
      Drawable localDrawable = this.imageLoader.loadDrawable(paramString, new ImageLoadListener(this, paramImageView, paramString));
      if ((localDrawable != null) && (paramImageView.getTag().equals(paramString))) {
        // Clearing the foreground image removes the placeholder, so the ad drawn as background is
        // not hidden under it.
        paramImageView.setImageDrawable(null);
        paramImageView.setBackgroundDrawable(localDrawable);
      }
    }
  }
}
