/*
 * Lists the image folders on external storage as a grid. If storage is not mounted, it shows a
 * toast and loads nothing. Otherwise it shows a progress dialog and runs FolderLoaderTask on a new
 * thread.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.GridView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.activity.BaseActivity;
import com.jd.mrd.jdhelp.site.picsmanagement.adapter.LocalAlbumAdapter;
import com.jd.mrd.jdhelp.function.site.picsmanagement.bean.StoreItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 本地相册界面
 */
public class LocalAlbumActivity extends BaseActivity {

	private final String logTag = "LocalAlbumActivity";

	ProgressDialog loadingDialog2;

	LocalAlbumAdapter folderAdapter;

	GridView gridView;

	HashMap<String, List<String>> imagesByFolder = new HashMap<String, List<String>>();

	List<StoreItemBean> folderItems = new ArrayList<StoreItemBean>();

	/**
	 * A Handler made on the main thread, so work on the loader thread can post back to it through
	 * this handler.
	 */
	Handler updateHandler = new LocalAlbumHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_localalbum);
		getFocusedEditText();
		initData();
		bindListeners();
	}

	public void bindListeners() {
		gridView.setOnItemClickListener(new FolderItemClickListener(this));
	}

	public void initData() {
		loadImages();
	}

	public void getFocusedEditText() {
		initBackButton();
		setTitleText("本地相册");

		gridView = (GridView) findViewById(R.id.gd_localalbum);
	}

	/**
	 * Returns early when storage is not mounted. In that case no dialog is shown and no thread is
	 * started.
	 */
	private void loadImages() {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		loadingDialog2 = ProgressDialog.show(this, null, "正在加载...");
		new Thread(new FolderLoaderTask(this)).start();
	}

	/**
	 * Turns a map of folder path to image paths into grid items. Each item holds the path, the
	 * image count and the first image as its cover. An empty map gives null, not an empty list.
	 * Every list must have at least one entry, because get(0) is read. Item order follows HashMap
	 * iteration, which is not fixed.
	 */
	List<StoreItemBean> buildFolderItems(
			HashMap<String, List<String>> folders) {
		if (folders.size() == 0) {
			return null;
		}
		List<StoreItemBean> list = new ArrayList<StoreItemBean>();
		Iterator<Map.Entry<String, List<String>>> it = folders.entrySet()
				.iterator();
		while (it.hasNext()) {
			Map.Entry<String, List<String>> entry = it.next();
			StoreItemBean folder = new StoreItemBean();
			String path = entry.getKey();
			List<String> imgs = entry.getValue();
			folder.setFolderName(path);
			folder.setImageCounts(imgs.size());
			folder.setTopImagePath(imgs.get(0));
			list.add(folder);
		}
		return list;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Activity.RESULT_CANCELED is 0. So a child started with request code 0 that ends
		// cancelled, or without setting a result, also closes this screen.
		switch (requestCode) {
		case 0:
			if (resultCode == 0) {
				finish();
			}
			break;
		}
	}

}
