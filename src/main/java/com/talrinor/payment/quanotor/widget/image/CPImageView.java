/*
 * Shows an image fetched from an address, with an optional resource or bitmap default and an
 * optional BitmapProcessor. The view's tag is set to the requested address before each load, and
 * the load callback drops any result whose address no longer matches the tag, so a reused view
 * never shows a stale image. currentUrl records the last address loaded successfully, which lets
 * updateUrl skip a repeat load. Clicks go through an internal proxy, and onDraw can overlay an
 * alert icon in the top-right area.
 */
package com.talrinor.payment.quanotor.widget.image;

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

import com.talrinor.maframe.ResultHandler;
import com.talrinor.payment.quanotor.R;

import java.util.Properties;

/**
 * 图片控件：根据地址加载图片显示<br>
 * 支持资源图片作为默认图片
 */
public class CPImageView extends ImageView {

	private boolean showTip = false;
	private Bitmap tipIcon = null;
	private OnClickListener clickListener = null;
	private String buryName = null;
	private Properties buryProperties = null;
	private Animation closeAnimation = null;   //关闭的动画特效
	private int closeDuration = 0;
    private ImageLoader2 imageLoader = null;
    /**
     * Set only after a loaded bitmap is shown. showBitmap and showTransformedBitmap clear it
     * first, so showing a default or cached bitmap leaves it null until the next successful load.
     */
    private String currentUrl = null;
    
    
	public CPImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public CPImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CPImageView(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context context) {
		// The real listener is always the proxy, and the overridden setOnClickListener only swaps
		// its target. clickProxy is already assigned here because field initializers run before a
		// constructor's body.
		super.setOnClickListener(clickProxy);

		imageLoader = new ImageLoader2(context);
		
		tipIcon = BitmapFactory.decodeResource(getResources(), R.drawable.jdpay_main_ic_menu_alert);
	}

	private void showBitmap(Bitmap bitmap) {
		currentUrl = null;
		if (bitmap != null) {
			setImageBitmap(bitmap);
		} else {
			setImageBitmap(null);
		}
	}
	
	/**
	 * A null bitmap returns without touching the current image, so the view keeps showing whatever
	 * it already had.
	 */
	private void showTransformedBitmap(Bitmap bitmap, BitmapProcessor processor) {
		currentUrl = null;
		if (bitmap == null) {
			return;
		}
		
		bitmap = processor == null ? bitmap : processor.process(bitmap);
		
		setImageBitmap(bitmap);
	}
	
	private void drawTip(Canvas canvas) {
		if (showTip && tipIcon != null) {
			int width = tipIcon.getWidth();
			// Places the icon one and a half icon widths in from the right edge at the top. For a
			// 200 px view and a 40 px icon, x = 200 - 60 = 140.
			canvas.drawBitmap(tipIcon, this.getWidth() - width * 3 / 2, 0, null);
		}
	}
	
	/**
	 * 加载图片
	 * @param url 
	 * @param processor	图片处理器
	 * @param resId 默认资源图片
	 * @param defaultBitmap 默认图片
	 */
	private void loadImage(final String url, final BitmapProcessor processor, final int resId,
			final Bitmap defaultBitmap) {
		
		ResultHandler recycledHandler = new ResultHandler() {

			@Override
			protected boolean onStart() {
				return true;
			}

			@Override
			protected void onSuccess(Object result, String exception) {
				onBitmapLoaded((Bitmap)result, exception);
			}

			protected void onBitmapLoaded(Bitmap bitmap, String exception) {
				// Compares the tag with the address captured for this load, so a response for an
				// older request is dropped.
				if (CPImageView.this.getTag() == null || !CPImageView.this.getTag().equals(url)) {
					return;
				}
				
				if (bitmap != null) {
					showTransformedBitmap(bitmap, processor);
					currentUrl = url;
				} else {
					if (defaultBitmap != null) {
						// The default was already processed before the load started.
						showTransformedBitmap(defaultBitmap, null);
					} else if (resId != 0) {
						// Re-entering with an empty address decodes and processes the resource
						// default. updateUrl then returns false, so no second load starts.
						setImageUrl("", resId, processor);
					} else {
						showTransformedBitmap(null, processor);
					}
				}
			}
			
			@Override
			protected void onFinish() {
			}
			
		};
		
		imageLoader.loadImage(url, recycledHandler);
	}
	
	/**
	 * 更新地址并显示默认图片，返回是否需要加载新地址
	 * @param url
	 * @param bitmap
	 * @return
	 */
	private boolean updateUrl(String url, Bitmap bitmap) {
		// There are three cases. An empty address clears currentUrl, shows the default and returns
		// false. An address equal to currentUrl returns false and leaves the display untouched.
		// Any other address shows the default and returns true.
		boolean changeAddress = false;
		if (TextUtils.isEmpty(url)) {
			currentUrl = null;
		} else {
			if (!TextUtils.isEmpty(currentUrl) && currentUrl.equals(url)) {
				return false;
			}
			changeAddress = true;
		}
		
		showBitmap(bitmap);
		return changeAddress;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The tip is drawn after the image so it sits on top.
		super.onDraw(canvas);
		
		drawTip(canvas);
	}
	
	/**
	 * @param resId 动画对应的资源图片
	 * @param isOneShot 是否只播放一次
	 */
	public void setAnim(int resId, boolean isOneShot){
		this.setImageResource(resId);
		// The resource must inflate to an AnimationDrawable, or this cast throws
		// ClassCastException. The stop before start makes a running animation restart from its
		// first frame.
		AnimationDrawable drawable = (AnimationDrawable) this.getDrawable();
		drawable.setOneShot(isOneShot);
		if (drawable.isRunning()) {
			drawable.stop();
		}
		drawable.start();
	}
	
	public void setBuryName(String itemName) {
		setBuryName(itemName, null);
	}
	
	public void setBuryName(String itemName, Properties properties) {
		buryName = itemName;
		buryProperties = properties;
	}
	
	/**
	 * 设置关闭动画及其时长
	 * @param closeAnimation
	 * @param delay
	 */
	public void setDurationCloseAnimation(Animation closeAnimation, int delay){
		this.closeAnimation = closeAnimation;
		this.closeDuration = delay;
	}
	
	/**
	 * 设置是否可用
	 * @param  enabled true,不透明，false,半透明
	 */
	public void setEnable(boolean enabled) {
		// 77 of 255 is about 30 % opacity.
		this.setAlpha(enabled ? 255 : 77);
	}
	
	public void setImageUrl(String url) {
		setImageUrl(url, null, null);
	}
	
	/**
	 * 设置图片
	 * @param url 地址
	 * @param defaultId 资源文件
	 */
	public void setImageUrl(String url, int defaultId) {
		setImageUrl(url, defaultId, null);
	}
	
	/**
	 * 设置图片
	 * @param url 地址
	 * @param defaultId 资源文件
	 * @param processor 图片处理器
	 */
	public void setImageUrl(String url, int defaultId, BitmapProcessor processor) {
		// The tag is set before anything else, so any earlier load still running is treated as
		// stale from this point on.
		setTag(url);

		Bitmap defaultBitmap = null;
		if (defaultId != 0 ) {
			String resourcePackageName = "";
			try {
				resourcePackageName = getResources().getResourcePackageName(defaultId);
			} catch (Exception e) {
			}
			
			ImageBitmapCache bitmapCache = ImageBitmapCache.getInstance();
			// The key joins the resource id and its package name. If the package lookup throws,
			// the package part stays empty. For example, id 2131230720 in package "app" gives the
			// key "2131230720app".
			String key = String.valueOf(defaultId) + resourcePackageName;
			defaultBitmap = bitmapCache.getBitmap(key);
			if (defaultBitmap == null) {
				defaultBitmap = BitmapFactory.decodeResource(getContext().getResources(), defaultId);
			}
			
			// Stores the decoded default under the key on every call, so later views reuse it
			// instead of decoding again.
			bitmapCache.saveBitmap(key, defaultBitmap);
		}
		
		if (defaultBitmap != null && processor != null) {
			defaultBitmap = processor.process(defaultBitmap);
		}

		// Stops here when the address is empty or already loaded.
		if (!updateUrl(url, defaultBitmap)) {
			return;
		}
		
		loadImage(url, processor, defaultId, defaultBitmap);
	}
	
	public void setImageUrl(String url, int resId, boolean fromCache) {
		Bitmap cacheBitmap = null;
		if(fromCache){
			// A cache hit updates the tag and shows the bitmap without starting a load.
			cacheBitmap = imageLoader.getCachedBitmap(url);
			
			if (cacheBitmap != null){
				setTag(url);
				showTransformedBitmap(cacheBitmap, null);
				return;
			}
		}

		setImageUrl(url, resId);
	}
	
	/**
	 * 设置图片
	 * @param url
	 * @param defaultBitmap 默认图片
	 */
	public void setImageUrl(String url, Bitmap defaultBitmap) {
		setImageUrl(url, defaultBitmap, null);
	}

	/**
	 * 设置图片
	 * @param url
	 * @param defaultBitmap 默认图片
	 * @param processor 图片处理器
	 */
	public void setImageUrl(String url, Bitmap defaultBitmap,
			BitmapProcessor processor) {
		setTag(url);

		if (defaultBitmap != null && processor != null) {
			defaultBitmap = processor.process(defaultBitmap);
		}
		
		if (!updateUrl(url, defaultBitmap)) {
			return;
		}
		
		loadImage(url, processor, 0, defaultBitmap);
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		// Stores the listener only. The proxy set in initView forwards clicks to it whenever it is
		// non-null.
		clickListener = l;
	}

	/**
	 * @param showTip true,显示，false,不显示
	 */
	public void setTipShow(boolean showTip) {
		this.showTip = showTip;
		invalidate();
	}
	
	
	private OnClickListener clickProxy = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if(null != clickListener) {
				clickListener.onClick(v);
			}
		}
	};
	
	private Handler animationHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg == null) {
				return;
			}
			switch (msg.what) {
			// What 0 resets closeAnimation and clears the view's animation, but only when a close
			// animation has been set.
			case 0:
				if (closeAnimation != null) {
					closeAnimation.reset();
					clearAnimation();
				}
				break;
			}
		}
	};
	
}
