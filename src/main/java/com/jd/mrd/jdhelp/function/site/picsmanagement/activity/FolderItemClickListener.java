/*
 * Opens the image grid for a tapped local folder. It passes a copy of that folder's image paths
 * and its name to ShowLocalImageActivity and waits for a result.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击本地相册中的文件夹：把该文件夹的图片路径（"data"）和名称（"fileTitle"）交给 ShowLocalImageActivity，
 * 请求码 0（LocalAlbumActivity.onActivityResult 据此关闭本页）。
 */
class FolderItemClickListener implements AdapterView.OnItemClickListener {

	private final LocalAlbumActivity activity;

	FolderItemClickListener(LocalAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String folderName = activity.folderItems.get(position).getFolderName();
		// imagesByFolder is keyed by folder name and filled by FolderLoaderTask. A missing key
		// gives an empty list, so the next screen still gets a non-null extra.
		List<String> images = activity.imagesByFolder.get(folderName);
		// Copied into an ArrayList because putStringArrayListExtra takes that type.
		ArrayList<String> data = images != null ? new ArrayList<String>(images) : new ArrayList<String>();
		Intent intent = new Intent(activity, ShowLocalImageActivity.class);
		intent.putStringArrayListExtra("data", data);
		intent.putExtra("fileTitle", folderName);
		activity.startActivityForResult(intent, 0);
	}
}
