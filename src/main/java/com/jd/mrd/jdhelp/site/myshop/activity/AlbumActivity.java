/*
 * Lets the user pick local photos to add to the shared Bimp.selectedImages list. initData loads
 * image paths from the media store into imagePaths and binds the grid. Each tap toggles a path in
 * checkedPaths, and new picks are refused once the images already selected plus this screen's
 * picks reach Bimp.MAX_IMAGES. The OK button copies checkedPaths into Bimp.selectedImages as
 * ImageItem objects, sets RESULT_OK and closes, so the caller sees the additions through the
 * shared list and not through a result intent.
 */
package com.jd.mrd.jdhelp.site.myshop.activity;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.myshop.util.Bimp;
import com.jd.mrd.jdhelp.site.myshop.util.ImageItem;
import com.jd.mrd.jdhelp.site.utils.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选择图片：列出手机中的图片（最新的在前），可多选，
 * 已选张数加上 Bimp.selectedImages 不超过 9 张；点“完成”加入 Bimp.selectedImages 并返回。
 */
public class AlbumActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private GridView albumGrid;
	private TextView emptyView;
	private Button okButton;
	private AlbumAdapter adapter;

	/** 手机中的图片路径 */
	private List<String> imagePaths = new ArrayList<String>();
	/** 本次选中的图片路径 */
	private List<String> checkedPaths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_site_album);
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBarTitel("相册");
		setBackBtn();
		albumGrid = (GridView) findViewById(R.id.gv_album);
		emptyView = (TextView) findViewById(R.id.tv_album_empty);
		okButton = (Button) findViewById(R.id.btn_album_ok);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Clearing first keeps the list from doubling if initData runs again on the same instance.
		imagePaths.clear();
		imagePaths.addAll(queryImages());
		adapter = new AlbumAdapter();
		albumGrid.setAdapter(adapter);
		// The empty hint is decided only here, once after loading, since the path list does not
		// change afterwards.
		emptyView.setVisibility(imagePaths.isEmpty() ? View.VISIBLE : View.GONE);
		// Shows the running total before any tap: with 3 images already selected elsewhere and a
		// limit of 9 the label reads "完成(3/9)".
		updateOkButton();
	}

	@Override
	public void setListener() {
		albumGrid.setOnItemClickListener(this);
		// The OK button is handled by this activity's onClick, which passes the click on to
		// BaseActivity.onClick first.
		okButton.setOnClickListener(this);
	}

	/**
	 * 查询媒体库中的全部图片，按加入时间倒序；文件已不存在的跳过
	 */
	private List<String> queryImages() {
		List<String> paths = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			if (cursor != null) {
				int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				while (cursor.moveToNext()) {
					String path = cursor.getString(index);
					// Media-store rows can point at files that were deleted or moved, and checking
					// that the file exists keeps such rows out of the grid.
					if (path != null && new File(path).exists()) {
						paths.add(path);
					}
				}
			}
		} catch (Exception e) {
			// On any failure the user gets a toast, and the paths read before the failure are
			// still returned.
			toast("读取相册失败", Toast.LENGTH_SHORT);
		} finally {
			// Closing in finally releases the cursor whether the loop finished or threw.
			if (cursor != null) {
				cursor.close();
			}
		}
		return paths;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = imagePaths.get(position);
		// Tapping a path that is already checked unchecks it, and unchecking is never limited.
		if (checkedPaths.contains(path)) {
			checkedPaths.remove(path);
		} else {
			// The limit counts both lists: with a limit of 9, 7 images already selected and 2
			// checked here add up to 9, so a third new tap is refused with a toast and nothing
			// changes.
			if (Bimp.selectedImages.size() + checkedPaths.size() >= Bimp.MAX_IMAGES) {
				toast("最多只能选择" + Bimp.MAX_IMAGES + "张图片", Toast.LENGTH_SHORT);
				return;
			}
			checkedPaths.add(path);
		}
		// Redraws the grid so the check marks follow checkedPaths.
		adapter.notifyDataSetChanged();
		updateOkButton();
	}

	private void updateOkButton() {
		okButton.setText("完成(" + (Bimp.selectedImages.size() + checkedPaths.size()) + "/" + Bimp.MAX_IMAGES + ")");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_album_ok) {
			for (String path : checkedPaths) {
				// A second guard stops copying once the shared list holds MAX_IMAGES items, and
				// any checked paths left over are dropped.
				if (Bimp.selectedImages.size() >= Bimp.MAX_IMAGES) {
					break;
				}
				ImageItem item = new ImageItem();
				item.setImagePath(path);
				Bimp.selectedImages.add(item);
			}
			// Cleared so the picks are not added again if this instance handles another click
			// before it finishes.
			checkedPaths.clear();
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Grid adapter over imagePaths that reads checkedPaths from the activity, so it must be told
	 * with notifyDataSetChanged after either list changes.
	 */
	private class AlbumAdapter extends BaseAdapter {

		/**
		 * Target width and height in pixels, handed to the sample-size calculation for each cell's
		 * thumbnail.
		 */
		private static final int THUMB_SIZE = 160;

		@Override
		public int getCount() {
			return imagePaths.size();
		}

		@Override
		public Object getItem(int position) {
			return imagePaths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(AlbumActivity.this).inflate(R.layout.item_site_album_grid, parent, false);
				holder = new ViewHolder();
				holder.image = (ImageView) convertView.findViewById(R.id.iv_album_image);
				holder.check = (ImageView) convertView.findViewById(R.id.iv_album_check);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String path = imagePaths.get(position);
			// The thumbnail is decoded on the UI thread each time a cell is bound, with no cache,
			// so a recycled cell always shows its new path.
			Bitmap bitmap = decodeThumbnail(path);
			if (bitmap != null) {
				holder.image.setImageBitmap(bitmap);
			} else {
				holder.image.setImageResource(R.drawable.def_pic);
			}
			// The check icon comes from checkedPaths on every bind, so a reused cell never keeps
			// the previous row's mark.
			holder.check.setImageResource(checkedPaths.contains(path) ? R.drawable.chosedphoto_down_button
					: R.drawable.chosedphoto_up_button);
			return convertView;
		}

		private Bitmap decodeThumbnail(String path) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This first pass only fills outWidth and outHeight, so the sample size can be chosen
			// before any pixels are allocated.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inSampleSize = ImageUtil.calculateInSampleSize(options, THUMB_SIZE, THUMB_SIZE);
			options.inJustDecodeBounds = false;
			try {
				return BitmapFactory.decodeFile(path, options);
			} catch (OutOfMemoryError e) {
				return null;
			}
		}
	}

	/**
	 * Holds the two image views, looked up once per inflated cell and stored as that cell's tag.
	 */
	private static class ViewHolder {
		ImageView image;
		ImageView check;
	}
}
