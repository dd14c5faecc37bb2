/*
 * Shows a camera preview on a SurfaceView whose surface callbacks drive the camera's lifecycle.
 * When the surface is created, a camera is opened unless one was set before, and it is bound to
 * the surface in portrait rotation. When the surface changes, the preview restarts with continuous
 * focus if supported. When the surface is destroyed, the camera is released. A preview callback
 * set earlier is stored and applied once a camera exists; the torch can be switched while a camera
 * is held.
 */
package ocr;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * 后置摄像头预览。screenRio 为 true 表示屏幕宽高比接近 16:9。
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	private static final String TAG = "CameraSurfaceView";

	/**
	 * Computed once in the constructor from the display size, so it does not change on rotation or
	 * resize.
	 */
	public boolean screenRio;

	private Camera mCamera;
	private Camera.PreviewCallback previewCallback;

	public CameraSurfaceView(Context context) {
		this(context, null);
	}

	public CameraSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
		int w = getResources().getDisplayMetrics().widthPixels;
		int h = getResources().getDisplayMetrics().heightPixels;
		int longer = Math.max(w, h);
		// Keeps the divisor above zero even if a display reports zero pixels.
		int shorter = Math.max(1, Math.min(w, h));
		// Scales the long side to a 9-unit short side and accepts results within 1 of 16. Example:
		// 1080×1920 gives 16 → true; 1080×2340 gives 19.5 → false.
		screenRio = Math.abs(longer * 9f / shorter - 16f) < 1f;
	}

	public Camera getCamera() {
		return mCamera;
	}

	/**
	 * A camera set here is not opened again by surfaceCreated, but surfaceDestroyed still releases
	 * it, so the view then owns it.
	 */
	public void setmCamera(Camera camera) {
		this.mCamera = camera;
	}

	public void setPreviewCallback(Camera.PreviewCallback callback) {
		this.previewCallback = callback;
		// If no camera is open yet, the callback is kept and applied in surfaceCreated.
		if (mCamera != null) {
			mCamera.setPreviewCallback(callback);
		}
	}

	/**
	 * 打开或关闭闪光灯；不支持时返回 false
	 */
	public boolean setTorch(boolean on) {
		if (mCamera == null) {
			return false;
		}
		try {
			Camera.Parameters p = mCamera.getParameters();
			List<String> modes = p.getSupportedFlashModes();
			String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
			// Unsupported modes are not requested, so devices without a flash just get false.
			if (modes == null || !modes.contains(mode)) {
				return false;
			}
			p.setFlashMode(mode);
			mCamera.setParameters(p);
			return true;
		} catch (RuntimeException e) {
			Log.e(TAG, "setTorch failed", e);
			return false;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// Camera.open picks the first back-facing camera and returns null when there is none,
			// which the next check handles.
			if (mCamera == null) {
				mCamera = Camera.open();
			}
			if (mCamera == null) {
				return;
			}
			mCamera.setPreviewDisplay(holder);
			// A fixed 90° rotation, so the preview is only upright in portrait.
			mCamera.setDisplayOrientation(90);
			if (previewCallback != null) {
				mCamera.setPreviewCallback(previewCallback);
			}
		} catch (IOException e) {
			Log.e(TAG, "setPreviewDisplay failed", e);
		} catch (RuntimeException e) {
			Log.e(TAG, "open camera failed", e);
			// Releases whatever was opened so that the next attempt can open the camera again.
			if (mCamera != null) {
				mCamera.release();
			}
			mCamera = null;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (mCamera == null) {
			return;
		}
		try {
			// The preview is stopped first because the parameters are changed and the preview is
			// restarted for the new surface size.
			mCamera.stopPreview();
			Camera.Parameters p = mCamera.getParameters();
			List<String> focus = p.getSupportedFocusModes();
			if (focus != null && focus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				mCamera.setParameters(p);
			}
			mCamera.startPreview();
		} catch (RuntimeException e) {
			Log.e(TAG, "start preview failed", e);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (mCamera != null) {
			// The callback is cleared before stopping so that no frame reaches it after release.
			// The field is nulled so that the next surfaceCreated opens a new camera.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}
}
