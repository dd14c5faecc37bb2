/*
 * Queries the external image store for JPEG and PNG rows, ordered by modification time. Each file
 * path is appended to imagesByFolder under the name of its parent folder. MSG_SCAN_DONE is posted
 * to updateHandler whether or not the query returned a cursor, so LocalAlbumHandler still closes
 * the loading dialog when nothing was found.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 在子线程里查询媒体库中的 JPEG、PNG 图片，按所在文件夹名分组放进 imagesByFolder，完成后通知 updateHandler。
 */
class FolderLoaderTask implements Runnable {

	private final LocalAlbumActivity activity;

	FolderLoaderTask(LocalAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver resolver = activity.getContentResolver();
		// 按最后修改时间排序
		Cursor cursor = resolver.query(imageUri, null,
				MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
				new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED);
		if (cursor != null) {
			try {
				// DATA holds the file path that grouping is based on.
				int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				while (cursor.moveToNext()) {
					String path = cursor.getString(dataIndex);
					if (path == null) {
						continue;
					}
					File parent = new File(path).getParentFile();
					if (parent == null) {
						continue;
					}
					// Grouping uses only the folder name, so /a/Camera and /b/Camera both go into
					// the one Camera list.
					String parentName = parent.getName();
					List<String> images = activity.imagesByFolder.get(parentName);
					if (images == null) {
						images = new ArrayList<String>();
						activity.imagesByFolder.put(parentName, images);
					}
					// Paths are appended in cursor order, so each list keeps the ascending
					// modification-time order of the query.
					images.add(path);
				}
			} finally {
				// Closing in finally releases the cursor even if a read throws.
				cursor.close();
			}
		}
		// Sent after the cursor is closed. imagesByFolder is written on this task's thread and
		// read by the handler afterwards.
		activity.updateHandler.sendEmptyMessage(LocalAlbumHandler.MSG_SCAN_DONE);
	}
}
