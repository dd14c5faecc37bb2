/*
 * The picture slot's state is derived entirely from picturePath. setPicturePath decodes the file
 * and either shows it with the delete icon, or resets to the add image and clears the path when
 * the path is empty or undecodable. The delete icon goes through the same setPicturePath(null)
 * before notifying its handler.
 */
package com.jd.mrd.jdhelp.deliveryfleet.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.utils.ImageUtil;

/**
 * 添加图片的格子：无图时点击回调 AddPictureHandler 去拍照/选图；有图时显示缩略图和删除按钮，
 * 点删除清空图片并回调 DeletePictureHandler
 */
public class AddingPictureView extends FrameLayout {

	public interface AddPictureHandler {
		void onAddPicture(AddingPictureView addPictureView);
	}

	public interface DeletePictureHandler {
		void onPictureDeleted(AddingPictureView deletePictureView);
	}

	private ImageView pictureImage;
	private ImageView deleteImage;
	/**
	 * Non-null only while a decoded image is shown; getPicturePath returns null otherwise.
	 */
	private String picturePath;
	private AddPictureHandler addPictureHandler;
	private DeletePictureHandler deletePictureHandler;

	public AddingPictureView(Context context) {
		this(context, null);
	}

	public AddingPictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.deliveryfleet_adding_picture_view, this, true);
		pictureImage = (ImageView) findViewById(R.id.iv_adding_picture);
		deleteImage = (ImageView) findViewById(R.id.iv_adding_picture_delete);
		pictureImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap while a picture is shown does nothing.
				if (TextUtils.isEmpty(picturePath) && addPictureHandler != null) {
					addPictureHandler.onAddPicture(AddingPictureView.this);
				}
			}
		});
		deleteImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The slot is reset before the handler runs, so the handler already sees
				// getPicturePath() return null.
				setPicturePath(null);
				if (deletePictureHandler != null) {
					deletePictureHandler.onPictureDeleted(AddingPictureView.this);
				}
			}
		});
		// Starts in the empty state with the delete icon hidden.
		setPicturePath(null);
	}

	public void setAddPictureHandler(AddPictureHandler handler) {
		this.addPictureHandler = handler;
	}

	public void setDeletePictureHandler(DeletePictureHandler handler) {
		this.deletePictureHandler = handler;
	}

	public String getPicturePath() {
		return picturePath;
	}

	/**
	 * 设置图片路径，为空时恢复为"添加"状态
	 */
	public void setPicturePath(String path) {
		this.picturePath = path;
		// Decoding goes through ImageUtil.getBitmap, so large files are sampled down, and it runs
		// synchronously on the calling thread.
		Bitmap bitmap = TextUtils.isEmpty(path) ? null : ImageUtil.getBitmap(path);
		if (bitmap == null) {
			// A path that fails to decode is discarded, so the stored path always matches what is
			// shown.
			this.picturePath = null;
			pictureImage.setImageResource(R.drawable.deliveryfleet_add_picture);
			deleteImage.setVisibility(GONE);
		} else {
			pictureImage.setImageBitmap(bitmap);
			deleteImage.setVisibility(VISIBLE);
		}
	}
}
