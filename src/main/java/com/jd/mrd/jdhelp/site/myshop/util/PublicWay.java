/*
 * Holds shared state and helpers for edit pages that have an image grid. Pages are recorded as
 * soft references so that showExitDialog and finishActivities can close them together, and leaving
 * through the dialog also clears Bimp.selectedImages. takePhoto starts the camera with an output
 * file in the photo folder and returns its path, which the page keeps until onActivityResult. Two
 * helpers convert between comma-separated text and lists.
 */
package com.jd.mrd.jdhelp.site.myshop.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 巡店编辑页面（带图片九宫格）共用的状态与方法
 */
public class PublicWay {

	/**
	 * 拍照的请求码，页面的 onActivityResult 按它接收拍照结果
	 */
	public static final int REQUEST_TAKE_PHOTO = 1;

	/**
	 * 当前打开的编辑页面（相册、图片浏览页面关闭时据此回到它）
	 */
	public static List<SoftReference<? extends Activity>> activities = new ArrayList<SoftReference<? extends Activity>>();

	/**
	 * 当前编辑页面的类，页面销毁时置为 null
	 */
	public static Class<?> activityClass;

	/**
	 * 退出确认：确定后清空已选图片并关闭当前编辑页面
	 */
	public static void showExitDialog(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage("当前内容尚未提交，确定要退出吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The selection is dropped before the pages close, so the next edit page
						// starts with an empty grid.
						Bimp.selectedImages.clear();
						finishActivities();
						// The calling page may already be finishing as a recorded page, so it is
						// finished here only if it is not.
						if (!activity.isFinishing()) {
							activity.finish();
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 关闭记录中的所有页面
	 */
	public static void finishActivities() {
		for (SoftReference<? extends Activity> reference : activities) {
			// A reference cleared by the garbage collector returns null and is skipped.
			Activity a = reference.get();
			if (a != null && !a.isFinishing()) {
				a.finish();
			}
		}
		activities.clear();
	}

	/**
	 * 打开相机拍照，照片存入拍照文件夹，结果以请求码 1 返回。
	 *
	 * @return 照片将保存的路径；无法拍照时为空串
	 */
	public static String takePhoto(Activity activity) {
		// The nine-image limit is checked first, before any folder or camera work.
		if (Bimp.selectedImages.size() >= Bimp.MAX_IMAGES) {
			Toast.makeText(activity, "最多只能选择" + Bimp.MAX_IMAGES + "张图片", Toast.LENGTH_SHORT).show();
			return "";
		}
		File dir = new File(FileUtils.photoDir);
		if (!dir.exists() && !dir.mkdirs()) {
			Toast.makeText(activity, "无法创建照片目录", Toast.LENGTH_SHORT).show();
			return "";
		}
		File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		Uri uri;
		try {
			// getUriForFile throws when no provider matches this authority or the folder lies
			// outside its paths. The plain file URI is then used instead.
			uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".photopick.fileprovider", file);
		} catch (Exception e) {
			uri = Uri.fromFile(file);
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// These grants let the camera app write the photo through a content URI.
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
		} catch (Exception e) {
			Toast.makeText(activity, "无法打开相机", Toast.LENGTH_SHORT).show();
			return "";
		}
		// The file exists only once the camera saves the photo, so the caller keeps this path
		// until the result arrives.
		return file.getAbsolutePath();
	}

	/**
	 * 把逗号分隔的字符串拆成列表，去掉空项："1,2,,3" 得到 [1, 2, 3]；null 或空串得到空列表
	 */
	public static List<String> splitToList(String text) {
		List<String> list = new ArrayList<String>();
		if (TextUtils.isEmpty(text)) {
			return list;
		}
		for (String s : text.split(",")) {
			String item = s.trim();
			if (item.length() > 0) {
				list.add(item);
			}
		}
		return list;
	}

	/**
	 * 把列表用逗号连成字符串：[1, 2, 3] 得到 "1,2,3"；null 或空列表得到空串
	 */
	public static String joinWithComma(List<String> list) {
		if (list == null || list.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			// A null element is appended as the text "null".
			sb.append(list.get(i));
		}
		return sb.toString();
	}
}
