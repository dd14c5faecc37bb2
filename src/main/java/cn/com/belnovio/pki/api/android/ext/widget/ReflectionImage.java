/*
 * Extends ImageView so its bitmap is replaced by a composite: the original on top, a vertically
 * flipped, 75%-high copy below a 3-pixel strip, faded out by a gradient. DoReflection builds that
 * composite, stores it for getImageBitmap and shows it through setImageBitmap. The
 * attribute-taking constructors run it on the drawable given in the layout, so that drawable must
 * be a BitmapDrawable. The reflection mode flag only decides whether setImageResource goes through
 * DoReflection or straight to ImageView.
 */
package cn.com.belnovio.pki.api.android.ext.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 为ImageView的图片生成倒影效果
 */
public class ReflectionImage extends ImageView {
	/**
	 * Last composite built by DoReflection; stays null under the one-argument constructor until an
	 * image is reflected.
	 */
	private Bitmap bitmapReflection;

	// 默认为倒影模式
	private boolean mReflectionMode = true;

	public ReflectionImage(Context context) {
		super(context);

	}

	// 自适应设置
	public ReflectionImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		measure(0, 0);

		// The cast throws ClassCastException if the layout supplies a non-bitmap drawable.
		DoReflection(((BitmapDrawable) this.getDrawable()).getBitmap());

	}

	public ReflectionImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		DoReflection(((BitmapDrawable) this.getDrawable()).getBitmap());
	}

	// 是否支持倒影
	public void setReflectionMode(boolean pMode) {
		this.mReflectionMode = pMode;
	}

	// 获取倒影模式
	public boolean getReflectionMode() {
		return this.mReflectionMode;
	}

	// 对新设置的图片资源作倒影处理
	@Override
	public void setImageResource(int pResId) {

		// In reflection mode the decoded bitmap is shown only through the setImageBitmap call in
		// DoReflection; otherwise the base setImageResource is used.
		if (!mReflectionMode) {
			super.setImageResource(pResId);
			return;
		}
		DoReflection(BitmapFactory.decodeResource(getResources(), pResId));
	}

	public Bitmap getImageBitmap() {
		return this.bitmapReflection;
	}

	public void DoReflection(Bitmap bitmap) {

		Bitmap bitmapOriginal = bitmap;

		int width = bitmapOriginal.getWidth();
		int height = bitmapOriginal.getHeight();

		// 镜面处理
		Matrix matrix = new Matrix();

		// A negative y scale flips the image and 0.75 shrinks it, so a 200-pixel-high original
		// gives a 150-pixel mirror.
		matrix.preScale(1, -0.75f);

		Bitmap bitmapMirror = Bitmap.createBitmap(bitmapOriginal, 0, 0, width,
				height - 0, matrix, false);

		// 创建空白Bitmap，长度延长为原来的1.5倍，用来存放原图加倒影
		Bitmap bitmapFinal = Bitmap.createBitmap(width, height + height
				* 1 / 2, Bitmap.Config.ARGB_8888);
		// The final bitmap is height + height/2 in integer arithmetic, for example 300 pixels for
		// a 200-pixel original.
		Canvas canvas = new Canvas(bitmapFinal);
		// 画原图于Canvas上
		canvas.drawBitmap(bitmapOriginal, 0, 0, null);

		// 作原图与倒影之间的隔离带
		Paint paint = new Paint();
		paint.setColor(0xFFFFFF);
		canvas.drawRect(0, height, width, height + 3, paint);

		canvas.drawBitmap(bitmapMirror, 0, height + 3, null);

		// 新建画笔
		Paint paintReflection = new Paint();

		// 设置线性渐变
		LinearGradient linearGradient = new LinearGradient(0,
				bitmapOriginal.getHeight(), 0, bitmapFinal.getHeight() + 3,
				0x99FFFFFF, 0xffffff, Shader.TileMode.MIRROR);

		paintReflection.setShader(linearGradient);
		// DST_IN keeps the already drawn pixels scaled by the gradient's alpha, so the reflection
		// fades from 0x99 alpha (about 60%) at the original's bottom edge to fully transparent.
		paintReflection.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		// 画图
		canvas.drawRect(0, height, width, bitmapFinal.getHeight() + 3,
				paintReflection);

		// 存储图片
		bitmapReflection = bitmapFinal;

		// 设置为图片
		this.setImageBitmap(bitmapFinal);
	}
}
