/*
 * Backs a photo grid for a report: each stored photo becomes a thumbnail tile, followed by an add
 * tile while there are fewer than nine photos. The adapter registers itself as the grid's click
 * listener. A tap on a photo opens the large-photo screen with request code 103, and a tap on the
 * add tile offers the camera (101) or the gallery (102). The photo list passed in is held, not
 * copied, so changes the activity makes to it show once the adapter is refreshed.
 */
package com.jd.mrd.jdhelp.function.car.function.report.addreport.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.function.report.addreport.activity.AddReportActivity;
import com.jd.mrd.jdhelp.function.car.function.report.addreport.activity.LargePhotoActivity;
import com.jd.mrd.jdhelp.function.car.function.report.addreport.model.PhotoItem;

import java.io.File;
import java.util.List;

/**
 * 上报照片格子：已拍的照片缩略图，最后一格为“添加”。
 * 点“添加”选择拍照（请求码 101，存入上报目录）或从相册选（102）；点照片看大图（103，可删除）。
 */
public class PhotoAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	/** 最多照片数 */
	public static final int MAX_PHOTOS = 9;

	private final Activity activity;
	private final List<PhotoItem> photos;

	public PhotoAdapter(Activity activity, List<PhotoItem> photos, GridView gridView) {
		this.activity = activity;
		this.photos = photos;
		// Registering here means the constructor must receive the grid this adapter is set on.
		gridView.setOnItemClickListener(this);
	}

	/**
	 * With 9 photos the add tile disappears, so the grid never shows more than nine tiles.
	 */
	private boolean showAddTile() {
		return photos.size() < MAX_PHOTOS;
	}

	@Override
	public int getCount() {
		// Example: 3 photos give 4 tiles, the last being the add tile; 9 photos give 9 tiles.
		return photos.size() + (showAddTile() ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		// The add tile has no backing item and yields null.
		return position < photos.size() ? photos.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is an ImageView.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
		// Converts 80 dp to pixels; at density 2.0 each tile is 160 px square.
		int size = (int) (80 * activity.getResources().getDisplayMetrics().density);
		imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		if (position < photos.size()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at a quarter of the width and height, which is one sixteenth of the pixels,
			// to keep thumbnails small in memory.
			options.inSampleSize = 4;
			// decodeFile returns null for an unreadable path, which leaves the tile blank.
			Bitmap bitmap = BitmapFactory.decodeFile(photos.get(position).getPath(), options);
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(R.drawable.uploadphoto);
		}
		return imageView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions below the photo count are photos; the position after them is the add tile.
		if (position < photos.size()) {
			Intent intent = new Intent(activity, LargePhotoActivity.class);
			intent.putExtra("path", photos.get(position).getPath());
			activity.startActivityForResult(intent, 103);
			return;
		}
		new AlertDialog.Builder(activity).setItems(new String[] { "拍照", "从相册选择" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Index 0 is the first dialog entry, taking a photo; any other index picks
						// from the gallery.
						if (which == 0) {
							takePhoto();
						} else {
							Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							activity.startActivityForResult(pick, 102);
						}
					}
				}).show();
	}

	private void takePhoto() {
		// Photos go into the report activity's image directory when that activity is the host,
		// otherwise into the app's private files directory.
		String dir = activity instanceof AddReportActivity ? ((AddReportActivity) activity).imageDir
				: activity.getFilesDir().getPath();
		// Names the file by the current time in milliseconds.
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera app writes the full-size image to this file; the adapter does not keep the
		// path.
		capture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(capture, 101);
	}
}
