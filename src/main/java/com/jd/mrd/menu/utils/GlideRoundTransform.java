/*
 * Glide bitmap transformation that redraws an image with rounded corners of a fixed dp radius.
 * transform ignores the requested output size and returns a bitmap of the input's size, drawn
 * through a clamped shader onto a pooled or new ARGB_8888 bitmap.
 */
package com.jd.mrd.menu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideRoundTransform extends BitmapTransformation{
    /**
     * The corner radius in pixels, set from the dp value the instance is made with.
     */
    private float radius = 0f;

    protected GlideRoundTransform(Context context, int dp) {
        super(context);
        // For example, 8 dp on a density-2.0 screen gives 16 px.
        radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return toRoundBitmap(pool, toTransform);
    }

    private Bitmap toRoundBitmap(BitmapPool pool, Bitmap bitmap){
        if(bitmap == null){
            return null;
        }
        // Reuses a pooled bitmap of the same size when one is available, falling back to a freshly
        // created one.
        Bitmap outBitmap = pool == null ? null : pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if(outBitmap == null){
            outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(outBitmap);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return outBitmap;
    }

    @Override
    public String getId(){
        // The rounded radius is part of the id, so images with different radii are cached apart; a
        // 16 px radius makes the id end in "16".
        return getClass().getName() + Math.round(radius);
    }
}
