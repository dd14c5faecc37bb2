/*
 * An ImageView that shows a placeholder bitmap at once, loads an image by URL through its own
 * ImageLoader2, optionally filters it with a BitmapFilter, and can draw an alert badge near its
 * top right. Each setImageUrl call stores the URL as the view tag, and an async result is applied
 * only if the tag still matches. currentUrl records the URL last shown from the network and lets
 * shouldReload skip a repeated request. Click listeners set from outside are forwarded by a
 * wrapper installed on the superclass in init.
 */
package com.quanotor.payment.generalflow.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.quanotor.payment.generalflow.R;
import com.talrinor.maframe.ResultHandler;

import java.util.Properties;

public class CPImageView extends ImageView {
	private boolean tipShow = false;
	private Bitmap tipBitmap = null;

	private OnClickListener clickListener = null;

	private String buryName = null;
	private Properties buryProps = null;

	private Animation closeAnimation = null;
	private int closeAnimationDuration = 0;
	/**
	 * Message 0 resets the close animation and clears it from the view; other message codes are
	 * ignored.
	 */
	private Handler closeHandler = new Handler() {
		@Override
		public void handleMessage(Message paramMessage) {
			if (paramMessage != null) {
				switch (paramMessage.what) {
				case 0:
					if (CPImageView.this.closeAnimation != null) {
						CPImageView.this.closeAnimation.reset();
						CPImageView.this.clearAnimation();
					}
				}
			}
		}
	};

	private ImageLoader2 imageLoader = null;
	private String currentUrl = null;
	
	/**
	 * Installed once on the superclass in init; setOnClickListener only swaps the delegate, so
	 * with no delegate a tap does nothing.
	 */
	private OnClickListener internalClickListener = new OnClickListener() {
		@Override
		public void onClick(View paramView) {
			if(clickListener != null){
				clickListener.onClick(paramView);
			}
		}
	};

	public CPImageView(Context context) {
		super(context);
		init(context);
	}

	public CPImageView(Context context,AttributeSet attrs) {
		super(context,attrs);
		init(context);
	}

	public CPImageView(Context context,AttributeSet attrs,int defStyle) {
		super(context,attrs,defStyle);
		init(context);
	}

	private void init(Context context) {
		super.setOnClickListener(internalClickListener);
		
		// Each view gets its own loader instance; the badge bitmap is decoded here whether or not
		// the badge is ever shown.
		this.imageLoader = new ImageLoader2(context);
		this.tipBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.jdpay_main_ic_menu_alert);
	}

	private void showBitmap(Bitmap paramBitmap)
	{
		// Clears currentUrl because the shown image no longer comes from a URL; a null bitmap
		// blanks the view.
		currentUrl = null;
		if (paramBitmap != null) {
			setImageBitmap(paramBitmap);
		} else {
			setImageBitmap(null);
		}
	}

	private void showFilteredBitmap(Bitmap paramBitmap1,
			BitmapFilter paramBitmapFilter) {
		// Also clears currentUrl, which the network path sets again afterwards; a null bitmap
		// leaves the current image unchanged.
		currentUrl = null;
		if (paramBitmap1 != null) {
			if (paramBitmapFilter != null) {
				Bitmap localBitmap = paramBitmapFilter.filter(paramBitmap1);
				setImageBitmap(localBitmap);
			} else {
				setImageBitmap(paramBitmap1);
			}

		}
	}

	private void drawTipBadge(Canvas canvas)
	{
		if ((this.tipShow)&&(this.tipBitmap != null)) {
			// The badge's left edge sits one and a half badge widths from the right edge, at the
			// top: with width 100 and a 20 px badge, x = 100 - (20*3)/2 = 70.
			canvas.drawBitmap(this.tipBitmap,
					getWidth() - 1 * (this.tipBitmap.getWidth() * 3) / 2, 0.0F,
					null);
		}
	}
	private void loadImage(final String paramString,final BitmapFilter filter, final int resId, Bitmap paramBitmap)
	{

		imageLoader.load(paramString,new ResultHandler() {

			@Override
			protected boolean onStart() {
				return true;
			}

			@Override
			protected void onFinish() {
			}

			@Override
			protected void onSuccess(Object data, String msg) {
				onBitmapLoaded((Bitmap) data, msg);
			}
			protected void onBitmapLoaded(Bitmap localBitmap,String msg){
				boolean isBitmapUrl = false;
				// Drops results for any URL other than the latest one set on this view, since the
				// view may have been given a new URL while this load was running.
				if ((CPImageView.this.getTag() != null)	&& (CPImageView.this.getTag().equals(paramString))) {
					isBitmapUrl = true;
				}
				if (!isBitmapUrl) {
					return;
				}
				// Fallback order: the loaded bitmap with the filter, then the placeholder as given
				// (already filtered by the caller), then the resource id, then nothing.
				if (localBitmap != null) {
					CPImageView.this.showFilteredBitmap(localBitmap, filter);
					// Set after showFilteredBitmap, which clears it, so a later call with the same
					// URL is skipped by shouldReload.
					currentUrl = paramString;
				} else {
					if (paramBitmap != null) {
						CPImageView.this.showFilteredBitmap(paramBitmap, null);
					} else {
						if (resId != 0) {
							// With an empty URL, shouldReload shows the decoded resource and
							// returns false, so this call starts no further load.
							CPImageView.this.setImageUrl("", resId, filter);
						} else {
							CPImageView.this.showFilteredBitmap(null, filter);
						}
					}
				}
			}
		});
	}
	/**
	 * Returns false for an empty URL (currentUrl cleared, placeholder shown) or for the URL
	 * already shown (display untouched). Otherwise it shows the placeholder and returns true, so
	 * with currentUrl "a" and a new URL "b" the placeholder appears and a load starts.
	 */
	private boolean shouldReload(String paramString, Bitmap paramBitmap) {
		boolean bool = true;
		if (((TextUtils.isEmpty(this.currentUrl)) && (TextUtils
				.isEmpty(paramString)))
				|| (TextUtils.isEmpty(paramString))) {
			bool = false;
			this.currentUrl = null;
		}
		else if (!TextUtils.isEmpty(this.currentUrl) && this.currentUrl.equals(paramString)) {
			return false;
		}
		showBitmap(paramBitmap);

		return bool;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// The badge is drawn after the image so it sits on top.
		super.onDraw(canvas);
		drawTipBadge(canvas);
	}

	public void setAnim(int paramInt, boolean paramBoolean)
	{
		setImageResource(paramInt);
		// The resource must be an AnimationDrawable or the cast fails; stopping a running
		// animation first makes start take effect again.
		AnimationDrawable localAnimationDrawable = (AnimationDrawable) getDrawable();
		localAnimationDrawable.setOneShot(paramBoolean);
		if (localAnimationDrawable.isRunning()) {
			localAnimationDrawable.stop();
		}
		localAnimationDrawable.start();
	}

	public void setBuryName(String paramString)
	{
		setBuryName(paramString, null);
	}

	public void setBuryName(String paramString, Properties paramProperties) {
		this.buryName = paramString;
		this.buryProps = paramProperties;
	}

	public void setDurationCloseAnimation(Animation paramAnimation, int paramInt) {
		this.closeAnimation = paramAnimation;
		this.closeAnimationDuration = paramInt;
	}

	public void setEnable(boolean paramBoolean)
	{
		// 0x4d is 77 of 255, about 30 % opacity, used for the disabled look.
		setAlpha(paramBoolean?255:0x4d);
	}

	public void setImageUrl(String paramString) {
		setImageUrl(paramString, null, null);
	}

	public void setImageUrl(String paramString, int paramInt) {
		setImageUrl(paramString, paramInt, null);
	}

	public void setImageUrl(String paramString1, int paramInt,
			BitmapFilter paramBitmapFilter) {
		// The tag is set before anything else because loadImage's result check compares against
		// it.
		setTag(paramString1);
		Bitmap localBitmap = null;
		if (paramInt != 0) {
			String str = "";
			try {
				// If the id cannot be resolved, the package part stays empty and the cache key is
				// the id alone; otherwise the key is the id followed by the package name.
				str = getResources().getResourcePackageName(paramInt);
			} catch (Exception localException) {
			}
			BitmapCache localParentImageCache = BitmapCache.getInstance();
			String paramStringBuilder = String.valueOf(paramInt) +str ;
			localBitmap = localParentImageCache.getBitmap(paramStringBuilder);
			if (localBitmap == null) {
				localBitmap = BitmapFactory.decodeResource(getContext()
						.getResources(), paramInt);
			}
			// Stored whether it came from the cache or from a fresh decode.
			localParentImageCache.saveBitmap(paramStringBuilder, localBitmap);
		}
		// The placeholder is filtered here, so loadImage's fallback shows it without filtering
		// again.
		if ((localBitmap != null) && (paramBitmapFilter != null)) {
			localBitmap = paramBitmapFilter.filter(localBitmap);
		}
		if (!shouldReload(paramString1, localBitmap)) {
			return;
		}
		loadImage(paramString1, paramBitmapFilter, paramInt, localBitmap);
	}

	public void setImageUrl(String paramString, int paramInt, boolean reCache) {
		// With reCache, a cached bitmap is shown at once after the tag update, skipping the network.
		if(reCache){
			Bitmap localBitmap = imageLoader.getCachedBitmap(paramString);
			if (localBitmap != null) {
				setTag(paramString);
				showFilteredBitmap(localBitmap, null);
				return;
			}
		}
		// Without reCache, or on a cache miss, falls back to the normal load path.
		setImageUrl(paramString, paramInt);
	}

	public void setImageUrl(String paramString, Bitmap paramBitmap) {
		setImageUrl(paramString, paramBitmap, null);
	}

	public void setImageUrl(String paramString,
			Bitmap paramBitmap,
			BitmapFilter paramBitmapFilter) {
		setTag(paramString);
		if ((paramBitmap != null) && (paramBitmapFilter != null)) {
			paramBitmap = paramBitmapFilter.filter(paramBitmap);
		}
		if (!shouldReload(paramString, paramBitmap)) {
			return;
		}
		// resId 0 means an empty network result falls back to the placeholder or to nothing.
		loadImage(paramString, paramBitmapFilter, 0, paramBitmap);
	}

	@Override
	public void setOnClickListener(OnClickListener paramOnClickListener)
	{
		// Stores the delegate only; the internal listener stays registered on the superclass.
		this.clickListener = paramOnClickListener;
	}

	public void setTipShow(boolean paramBoolean)
	{
		this.tipShow = paramBoolean;
		// invalidate leads to onDraw, which draws or omits the badge.
		invalidate();
	}
}
