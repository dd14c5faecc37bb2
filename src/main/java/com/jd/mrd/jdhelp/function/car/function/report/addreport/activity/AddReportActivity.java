/*
 * Runs the add-report form. It finds the views, builds the option list for the first picker, fills
 * the text box from the "id" extra, and shows the .jpg files of a working directory in a photo
 * grid. The directory is the shared state. It sits on external storage when that is mounted and in
 * internal files otherwise. Gallery picks are copied into it, and other results trigger a rescan.
 * Each rescan rebuilds the photo list from disk and must be followed by notifyDataSetChanged.
 * Submitting empties the directory, and finishing deletes it.
 */
package com.jd.mrd.jdhelp.function.car.function.report.addreport.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.car.base.BaseActivity;
import com.jd.mrd.jdhelp.function.car.function.report.addreport.model.PhotoItem;
import com.jd.mrd.jdhelp.function.car.function.report.addreport.model.ReportItem;
import com.jd.mrd.jdhelp.function.car.function.report.addreport.adapter.PhotoAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class AddReportActivity extends BaseActivity
{

	private LinearLayout firstLayout;

	private TextView firstText;

	private ArrayList<ReportItem> firstItems;

	private LinearLayout secondLayout;

	private TextView secondText;

	private ArrayList<ReportItem> secondItems;

	private EditText contentEdit;

	TextView contentCountView;

	private Button submitButton;

	private GridView photoGrid;

	private PhotoAdapter photoAdapter;

	/**
	 * Cleared and refilled in place rather than replaced, so the list handed to PhotoAdapter stays
	 * the same instance across rescans.
	 */
	private ArrayList<PhotoItem> photos;

	/**
	 * Set once in navigateToLogin; every photo read, copy and delete builds its File from this
	 * path.
	 */
	public String imageDir;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_report);

		initBackButton();
		setTitleText(getResources().getString(R.string.add_report));

		// The order matters: navigateToLogin uses contentEdit and photoGrid, so the views must be
		// found first, and listeners are attached only after the adapter exists.
		getFocusedEditText();
		navigateToLogin();
		setListeners();
	}

	public void getFocusedEditText ()
	{
		firstLayout = (LinearLayout)findViewById(R.id.first_ll);
		firstText = (TextView)findViewById(R.id.first_tv);

		secondLayout = (LinearLayout)findViewById(R.id.second_ll);
		secondText = (TextView)findViewById(R.id.second_tv);

		contentEdit = (EditText)findViewById(R.id.content_et);
		contentCountView = (TextView)findViewById(R.id.content_count_tv);

		photoGrid = (GridView)findViewById(R.id.content_gv);

		submitButton = (Button)findViewById(R.id.submit_btn);
	}

	public void navigateToLogin ()
	{
		firstItems = new ArrayList<ReportItem>();

		ReportItem item = new ReportItem();
		item.setName("aaa");
		ReportItem item2 = new ReportItem();
		item2.setName("bbb");
		ReportItem item3 = new ReportItem();
		item3.setName("ccc");

		firstItems.add(item);
		firstItems.add(item2);
		firstItems.add(item3);

		Intent intent = getIntent();
		contentEdit.setText(intent.getCharSequenceExtra("id"));

		// Falls back to the app's internal files directory when external storage is not mounted,
		// so imageDir is always assigned.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			imageDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "addreport";
		}
		else
		{
			imageDir = getFilesDir().getPath() + File.separator + "addreport";
		}
		File file = new File(imageDir);
		if (!file.isDirectory())
		{
			file.mkdirs();
		}

		// The list must exist before loadPhotos fills it, and it is filled before the adapter is
		// built so the first layout already shows any leftover photos.
		photos = new ArrayList<PhotoItem>();

		loadPhotos();

		photoAdapter = new PhotoAdapter(this , photos, photoGrid);
		photoGrid.setAdapter(photoAdapter);
	}

	public void setListeners ()
	{
		firstLayout.setOnClickListener(this);

		secondLayout.setOnClickListener(this);

		contentEdit.addTextChangedListener(new ContentWatcher(this));

		submitButton.setOnClickListener(this);
	}

	/**
	 * Rescans imageDir from scratch. It clears first so repeated calls never duplicate entries.
	 * The directory is recreated here because resetPhotos may have deleted it. Only names ending
	 * in lowercase ".jpg" are kept, in whatever order listFiles returns.
	 */
	private void loadPhotos ()
	{
		photos.clear();
		File file = new File(imageDir);
		if (!file.isDirectory())
		{
			file.mkdirs();
		}

		for (File f : file.listFiles())
		{
			if (f.getAbsolutePath().endsWith(".jpg"))
			{
				PhotoItem item = new PhotoItem();
				item.setPath(f.getAbsolutePath());
				photos.add(item);
			}
		}
	}

	/**
	 * Deletes the directory itself, then loadPhotos recreates it empty, so the grid ends with zero
	 * photos.
	 */
	private void resetPhotos ()
	{
		deleteRecursively(new File(imageDir));
		loadPhotos();
		photoAdapter.notifyDataSetChanged();
	}

	/**
	 * Children are deleted before their directory because File.delete does not remove a non-empty
	 * directory. A null or missing file is a no-op.
	 */
	private void deleteRecursively (File file)
	{
		if (file != null && file.exists())
		{
			if (file.isDirectory())
			{
				for (File f : file.listFiles())
				{
					deleteRecursively(f);
				}
			}

			file.delete();
		}
	}

	@Override
	public void finish ()
	{
		deleteRecursively(new File(imageDir));
		super.finish();
	}

	@Override
	protected void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		// Request codes 101 and 103 only rescan the directory on RESULT_OK, because the change was
		// already made on disk by another screen.
		switch (requestCode)
		{
			case 101 :
				if (resultCode == RESULT_OK)
				{
					loadPhotos();
					photoAdapter.notifyDataSetChanged();
				}
				break;
			// Resolves the returned content Uri to a file path through the MediaStore DATA column.
			// The file is then copied into imageDir as "<currentTimeMillis>.jpg", so the rescan
			// picks it up.
			case 102 :
				if (resultCode == RESULT_OK && data != null)
				{
					Uri tempUri = data.getData();
					String[] filePathColumn = {MediaStore.Images.Media.DATA};
					Cursor cursor = getContentResolver().query(tempUri, filePathColumn, null, null, null);
					String imagePath = null;
					try
					{
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						if (cursor.moveToFirst() && columnIndex >= 0)
						{
							imagePath = cursor.getString(columnIndex);
						}
					}
					finally
					{
						cursor.close();
					}
					// No row or no DATA column leaves imagePath null, and the photo list is left
					// unchanged.
					if (imagePath == null)
					{
						break;
					}

					File f = new File(imagePath);
					File path = new File(imageDir);
					// Recreated in case submit or another deletion removed the directory after it
					// was first made.
					if (!path.isDirectory())
					{
						path.mkdirs();
					}
					File pic = new File(imageDir, System.currentTimeMillis() + ".jpg");
					copyFile(f, pic);

					loadPhotos();
					photoAdapter.notifyDataSetChanged();
				}
				break;
			case 103 :
				if (resultCode == RESULT_OK)
				{
					loadPhotos();
					photoAdapter.notifyDataSetChanged();
				}
				break;
		}
	}

	/**
	 * Copies through FileChannel.transferTo in a single call. It returns silently when either
	 * argument is null or the source is missing, and I/O errors are only logged.
	 */
	private void copyFile (File f, File pic)
	{
		if (f != null && pic != null && f.exists())
		{
			FileInputStream in = null;
			FileOutputStream out = null;
			FileChannel inc = null;
			FileChannel outc = null;
			try
			{
				in = new FileInputStream(f);
				out = new FileOutputStream(pic);
				inc = in.getChannel();
				outc = out.getChannel();
				inc.transferTo(0, inc.size(), outc);
			}
			catch (Exception e)
			{
				Log.e("copyFile", e.toString());
			}
			finally
			{
				try
				{
					in.close();
					out.close();
					inc.close();
					outc.close();
				}
				catch (Exception e)
				{
					Log.e("copyFile", e.toString());
				}
			}
		}
	}

	@Override
	public void onClick (View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
			case R.id.first_ll :
				// A new ReportPopup is built on each click from the item list, the TextView and
				// the pop_start anchor view; the instance is not kept.
				ReportPopup firstPopup = new ReportPopup(this , firstItems, firstText, findViewById(R.id.pop_start));
				break;
			case R.id.second_ll :
				ReportPopup secondPopup = new ReportPopup(this , secondItems, secondText, findViewById(R.id.pop_start));
				break;
			case R.id.submit_btn :
				// Submit currently just wipes and rescans the photo directory.
				resetPhotos();
				break;
		}
	}

}
