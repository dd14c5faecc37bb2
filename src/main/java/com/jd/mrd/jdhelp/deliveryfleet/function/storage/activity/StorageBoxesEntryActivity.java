/*
 * Collects one entry per box for the box info passed in the intent: a unique code, a
 * price-protection amount and up to four photos (one label, up to three goods). It hands back the
 * updated box info as the activity result. The adapter's callbacks change the shared list and then
 * refresh the adapter. For photos, onPickImage records which entry and slot to fill, and
 * onActivityResult compresses the picked image and stores its local path. onSaveItem passes the
 * entry's paths to the uploader, and uploadHandler later swaps them for the returned URLs and
 * expands the next entry. Submitting checks every entry and rejects duplicate codes.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.storage.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.bean.BoxInfoDto;
import com.jd.mrd.bbusinesshalllib.bean.BoxMessDto;
import com.jd.mrd.bbusinesshalllib.utils.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.base.BaseActivity;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.deliveryfleet.function.storage.adapter.StorageBoxEnteringAdapter;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.view.CommitOperationDialog;
import com.jd.mrd.jdhelp.tripartite.utils.ParamUtils;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.photopick.utils.ImageLoadUtil;
import com.jd.mrd.photopick.utils.PhotoSelectUploadUtils;
import com.jd.mrd.scan.CaptureActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 箱子列表
 *
 */
public class StorageBoxesEntryActivity extends BaseActivity implements StorageBoxEnteringAdapter.BoxEntryAdapterInter

{
	private TextView nameView;
	private TextView countView;
	private Button submitButton;
	private RecyclerView boxRecyclerView;
	private StorageBoxEnteringAdapter adapter;
	private PhotoSelectUploadUtils photoUploader;
	private String countLabel;
	private String barTitle;
	private LinearLayout addBoxLayout;
	/**
	 * Index of the entry whose photos are being picked or uploaded; the asynchronous results in
	 * onActivityResult and uploadHandler write to this entry.
	 */
	private int currentIndex;
	private BoxInfoDto boxInfo;
	/**
	 * Inclusive price-protection bounds from the intent; both default to 0 when the extras are
	 * absent.
	 */
	private Integer upperLimit;
	private Integer lowerLimit;
	private String unitSuffix;

	/**
	 * The same list instance is given to the adapter, so every change here is followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<BoxMessDto> boxMessages = new ArrayList<BoxMessDto>();

	// what == 0: upload failed; what == 9999: upload finished, local paths are replaced by the uploaded URLs
	private Handler uploadHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				NetworkConstant.getDialog().dismissDialog(StorageBoxesEntryActivity.this);
				toast("图片上传失败", 0);
				break;

			case 9999:
				NetworkConstant.getDialog().dismissDialog(StorageBoxesEntryActivity.this);
				List<String> urlList = photoUploader.getUploadedUrls();
				if (urlList == null || urlList.isEmpty()) {
					return;
				}
				// URLs come back in the order onSaveItem added the paths (label, goods first,
				// second, third, skipping empty slots), so each non-empty slot takes the next URL.
				if (!TextUtils.isEmpty(boxMessages.get(currentIndex).getLabelUrl())) {
					boxMessages.get(currentIndex).setLabelUrl(urlList.get(0));
				}
				if (!TextUtils.isEmpty(boxMessages.get(currentIndex).getGoodsUrlFirst())) {
					boxMessages.get(currentIndex).setGoodsUrlFirst(urlList.get(1));
				}
				// With three URLs the third belongs to whichever optional slot was filled.
				// Example: label, first and third set gives paths [label, first, third], so second
				// is empty and third receives urlList.get(2).
				if (urlList.size() == 3) {
					if (!TextUtils.isEmpty(boxMessages.get(currentIndex).getGoodsUrlSecond())) {
						boxMessages.get(currentIndex).setGoodsUrlSecond(urlList.get(2));
					} else {
						if (!TextUtils.isEmpty(boxMessages.get(currentIndex).getGoodsUrlThird())) {
							boxMessages.get(currentIndex).setGoodsUrlThird(urlList.get(2));
						}
					}
				}
				if (urlList.size() == 4) {
					boxMessages.get(currentIndex).setGoodsUrlSecond(urlList.get(2));
					boxMessages.get(currentIndex).setGoodsUrlThird(urlList.get(3));
				}
				// Collapses the saved entry and expands the one after it; when the last entry is
				// saved, only that entry is collapsed.
				if (currentIndex != boxMessages.size() - 1) {
					for (int i = 0; i < boxMessages.size(); i++) {
						if (i == currentIndex + 1) {
							boxMessages.get(i).setShow(true);
						} else {
							boxMessages.get(i).setShow(false);
						}
					}
				} else {
					boxMessages.get(currentIndex).setShow(false);
				}
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fleet_storage_boxes_entry_activity_layout);
		// initView must run first because initData writes to the views and the RecyclerView it
		// finds.
		initView(savedInstanceState);
		initData(savedInstanceState);
		setListener();
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setBackBtn();
		nameView = (TextView) findViewById(R.id.tv_name);
		countView = (TextView) findViewById(R.id.tv_num);
		submitButton = (Button) findViewById(R.id.btn_submit);
		boxRecyclerView = (RecyclerView) findViewById(R.id.list_box);
		boxRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		photoUploader = new PhotoSelectUploadUtils(this, uploadHandler, !CommonBase.isDevelopMode(), true,
				ParamUtils.buildPassportParams((getApplication())));
		addBoxLayout = (LinearLayout) findViewById(R.id.layout_add_box);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		boxInfo = getIntent().getParcelableExtra("intent_parcel_box");
		upperLimit = getIntent().getIntExtra("INTENT_PARCEL_UPPERLIMIT", 0);
		lowerLimit = getIntent().getIntExtra("INTENT_PARCEL_LOWERLIMIT", 0);
		// Box types 3, 4 and 5 set the title, count label and unit; any other type leaves all
		// three unset.
		if (boxInfo.getBoxType() == 3) {
			barTitle = "定制箱填写";
			countLabel = "定制箱数量";
			unitSuffix = " 箱";
		} else if (boxInfo.getBoxType() == 4) {
			barTitle = "大件填写";
			countLabel = "大件数量";
			unitSuffix = " 件";
		} else if (boxInfo.getBoxType() == 5) {
			barTitle = "中件填写";
			countLabel = "中件数量";
			unitSuffix = " 件";
		}
		setBarTitel(barTitle);
		nameView.setText(countLabel);
		// With no saved list, boxNum blank entries are created and only the first is expanded;
		// otherwise the earlier entries are restored for editing.
		if (boxInfo.getBoxMessList() == null) {
			for (int i = 0; i < boxInfo.getBoxNum(); i++) {
				BoxMessDto boxMess = new BoxMessDto();
				if (i == 0)
					boxMess.setShow(true);
				boxMessages.add(boxMess);
			}
		} else {
			boxMessages.clear();
			boxMessages.addAll(boxInfo.getBoxMessList());
		}
		adapter = new StorageBoxEnteringAdapter(this, boxMessages, this, upperLimit);
		adapter.setHasStableIds(true);
		boxRecyclerView.setAdapter(adapter);
		updateCountText();
	}

	private void updateCountText() {
		// Example: three entries with box type 4 show "3 件".
		countView.setText(boxMessages.size() + unitSuffix);
	}

	public int scanRequestCode = 10;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == scanRequestCode) {
				// The scan result has underscores removed before it is checked, and it goes to the
				// entry remembered by onScanItem.
				String uniqueCode = data.getExtras().getString("result");
				uniqueCode = StringUtil.removeUnderLine(uniqueCode);
				if (isValidProductCode(uniqueCode)) {
					boxMessages.get(scanPosition).setProductCode(uniqueCode);
					adapter.notifyDataSetChanged();
				} else {
					toast("您好，扫描的唯一码不正确，请核对!", 0);
				}
			} else if (requestCode == 102) {
				try {
					// The gallery result carries a content URI, which is resolved to a file path
					// and compressed; any failure is printed and the pick is dropped.
					String imgPath = ImageLoadUtil.getImagePath(this, data.getData());
					String compressedPath = null;
					if (!TextUtils.isEmpty(imgPath)) {
						compressedPath = ImageLoadUtil.compressImage(imgPath);

					}
					if (!TextUtils.isEmpty(compressedPath)) {
						applyPictureUrl(compressedPath);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (requestCode == 101) {
				// The camera result has no data to read; the image is taken from the path the
				// uploader recorded when it started the camera.
				if (!TextUtils.isEmpty(photoUploader.getCameraImagePath())) {
					String compressedPath = ImageLoadUtil.compressImage(photoUploader.getCameraImagePath());
					if (!TextUtils.isEmpty(compressedPath)) {
						applyPictureUrl(compressedPath);
					}
				}
			}
		}
	}

	private void applyPictureUrl(String url) {
		// pictureType 1 is the label, and 2 to 4 are the goods slots; other values change nothing
		// but still refresh the list.
		if (pictureType == 1) {
			boxMessages.get(currentIndex).setLabelUrl(url);
		} else if (pictureType == 2) {
			boxMessages.get(currentIndex).setGoodsUrlFirst(url);
		} else if (pictureType == 3) {

			boxMessages.get(currentIndex).setGoodsUrlSecond(url);
		} else if (pictureType == 4) {
			boxMessages.get(currentIndex).setGoodsUrlThird(url);
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	public void setListener() {

		submitButton.setOnClickListener(this);
		addBoxLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.btn_submit) {
			if (validateBoxes()) {
				Intent intent = new Intent();
				// Writes the possibly changed entry count and list back into boxInfo and returns
				// it under the same extra key it arrived with.
				boxInfo.setBoxNum(boxMessages.size());
				boxInfo.setBoxMessList(boxMessages);
				intent.putExtra("intent_parcel_box", boxInfo);
				setResult(RESULT_OK, intent);
				finish();
			}
		} else if (viewId == R.id.layout_add_box) {
			addBox();
		} else if (v.getId() == com.jd.mrd.jdhelp.base.R.id.lv_bar_titel_back) {
			showExitConfirm();
		} else {
			super.onClick(v);
		}
	}

	private boolean validateBoxes() {
		Set<String> set = new HashSet<String>();
		// An empty list passes, so submitting with every entry deleted succeeds.
		if (boxMessages == null || boxMessages.size() <= 0) {
			return true;
		}
		for (int i = 0; i < boxMessages.size(); i++) {
			// Error messages use 1-based positions, so the first entry is reported as "唯一码1"; the
			// check stops at the first failing entry.
			String serialNumber = "唯一码" + (i + 1);
			BoxMessDto boxMess = boxMessages.get(i);
			if (!isValidProductCode(boxMess.getProductCode())) {
				toast(serialNumber + "未保存!", 1);
				return false;
			}
			if (!isPriceProtectValid(boxMess.getPriceProtectMoney())) {
				toast(serialNumber + "未保存!", 1);
				return false;
			}
			if (!hasValidUrls(boxMess)) {
				toast(serialNumber + "未保存!", 1);
				return false;
			}
			// Product names are filled in during the loop, so they are set even if the duplicate
			// check below then fails.
			boxMessages.get(i).setProductName("收纳" + boxMessages.get(i).getProductCode());
			set.add(boxMess.getProductCode());

		}
		// A smaller set means two entries share a code. Example: codes A, B, A give a set of 2
		// against 3 entries.
		if (set.size() != boxMessages.size()) {
			toast("唯一码重复", 1);
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onNumberChanged(int position, String text) {
		// Partial input under 16 characters is stored unchecked while typing; a longer invalid
		// code is rejected and the previous value is kept.
		if (text.length() >= 16) {
			if (!isValidProductCode(text)) {
				toast("唯一码格式不正确,请重新输入", 0);
				return;
			}
		}
		boxMessages.get(position).setProductCode(text);
	}

	private int scanPosition = 0;

	@Override
	public void onScanItem(int position) {
		// Remembered here because the scanned code only arrives later in onActivityResult.
		scanPosition = position;
		Intent scanIntent = new Intent(this, CaptureActivity.class);
		startActivityForResult(scanIntent, scanRequestCode);
	}

	@Override
	public void onPullItem(int position) {
		// Accordion behaviour: exactly the tapped entry is expanded and all others collapse.
		for (int i = 0; i < boxMessages.size(); i++) {
			if (i == position) {
				boxMessages.get(i).setShow(true);
			} else {
				boxMessages.get(i).setShow(false);
			}
		}
		adapter.notifyDataSetChanged();
	}

	private int pictureType;

	@Override
	public void onPickImage(int index, int pictureType) {
		// Entry and slot are stored before the chooser opens, because the picked image returns
		// later through onActivityResult.
		this.currentIndex = index;
		this.pictureType = pictureType;
		final String[] items = new String[] { "相册", "拍摄照片" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (which == 0) {
					photoUploader.pickFromGallery();
				}
				if (which == 1) {
					photoUploader.takePhoto();
				}
			}
		});
		builder.create().show();
	}

	@Override
	public void onDeleteImage(int index, int pictureType) {
		this.currentIndex = index;
		this.pictureType = pictureType;
		// Clearing a slot reuses applyPictureUrl with an empty string.
		applyPictureUrl("");
	}

	@Override
	public void onPriceChanged(int index, String price) {
		if (!isPriceInRange(price)) {
			toast("价保额超过填写限额,无法录入", 0);
			return;
		}
		// An empty field is stored as 0, which isPriceProtectValid accepts regardless of the
		// limits.
		if (TextUtils.isEmpty(price)) {
			boxMessages.get(index).setPriceProtectMoney((double) 0);
		} else {
			boxMessages.get(index).setPriceProtectMoney(Double.parseDouble(price));
		}
	}

	@Override
	public void onDeleteItem(final int index) {
		CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).setMessage("确认删除？");
		builder.setPositiveButton("确认",new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// index is final so the listener can use it; the count text is updated after
				// removal so it matches the new list size.
				boxMessages.remove(index);
				updateCountText();
				adapter.notifyDataSetChanged();
				dialog.dismiss();
			}
		}).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	public void onSaveItem(int index, String text, String price) {
		// text and price are only checked here; the stored code and price come from
		// onNumberChanged, onPriceChanged or the scan.
		if (!isValidProductCode(text)) {
			toast("唯一码格式不正确,请重新扫描", 0);
			return;
		}
		if (!isBoxComplete(boxMessages.get(index))) {
			toast("请选择标签及货物照片", 0);
			return;
		}
		if (!isPriceInRange(price)) {
			toast("价保额超过填写限额,无法录入", 0);
			return;
		}
		currentIndex = index;
		// The fixed order label, first, second, third is what uploadHandler relies on when it maps
		// URLs back.
		ArrayList<String> pickPaths = new ArrayList<String>();
		if (!TextUtils.isEmpty(boxMessages.get(index).getLabelUrl())) {
			pickPaths.add(boxMessages.get(index).getLabelUrl());
		}
		if (!TextUtils.isEmpty(boxMessages.get(index).getGoodsUrlFirst())) {
			pickPaths.add(boxMessages.get(index).getGoodsUrlFirst());
		}
		if (!TextUtils.isEmpty(boxMessages.get(index).getGoodsUrlSecond())) {
			pickPaths.add(boxMessages.get(index).getGoodsUrlSecond());
		}
		if (!TextUtils.isEmpty(boxMessages.get(index).getGoodsUrlThird())) {
			pickPaths.add(boxMessages.get(index).getGoodsUrlThird());
		}
		photoUploader.setImagePaths(pickPaths);
		// The progress dialog is dismissed by uploadHandler on both the failure and the success
		// message.
		NetworkConstant.getDialog().showDialog(this);

	}

	public void addBox() {
		if (boxMessages != null) {
			boxMessages.add(new BoxMessDto());
			adapter.notifyDataSetChanged();
			updateCountText();
		}
	}

	public boolean isBoxComplete(BoxMessDto boxMess) {
		// Only the label and first goods photo are required; the second and third are optional.
		return !TextUtils.isEmpty(boxMess.getLabelUrl()) && !TextUtils.isEmpty(boxMess.getGoodsUrlFirst());
	}

	public boolean hasValidUrls(BoxMessDto boxMess) {
		// Any photo that is present must start with "http", so an entry still holding photos not
		// replaced by uploaded URLs fails.
		if (TextUtils.isEmpty(boxMess.getLabelUrl()) || !boxMess.getLabelUrl().startsWith("http")) {
			return false;
		}
		if (TextUtils.isEmpty(boxMess.getGoodsUrlFirst()) || !boxMess.getGoodsUrlFirst().startsWith("http")) {
			return false;
		}
		if (!TextUtils.isEmpty(boxMess.getGoodsUrlSecond()) && !boxMess.getGoodsUrlSecond().startsWith("http")) {
			return false;
		}
		if (!TextUtils.isEmpty(boxMess.getGoodsUrlThird()) && !boxMess.getGoodsUrlThird().startsWith("http")) {
			return false;
		}
		return true;
	}

	public boolean isValidProductCode(String code) {
		// Example: "emg" followed by 13 more characters passes, because case is ignored for the
		// prefix and the length must be exactly 16.
		return !TextUtils.isEmpty(code) && code.length() == 16 && code.toUpperCase().startsWith("EMG");
	}

	public boolean isPriceInRange(String price) {
		if (TextUtils.isEmpty(price)) {
			return true;
		}
		// Bounds are inclusive. Example: with limits 0 and 5000, "5000" passes and "5001" fails.
		if (Integer.parseInt(price) < lowerLimit || Integer.parseInt(price) > upperLimit) {
			return false;
		}
		return true;
	}

	public boolean isPriceProtectValid(double price) {
		// Zero always passes, even when lowerLimit is above zero. Example: with a lower limit of
		// 100, 0 passes and 50 fails.
		if (price == 0) {
			return true;
		}
		if (price < lowerLimit || price > upperLimit) {
			return false;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back never finishes directly; it asks for confirmation first.
		showExitConfirm();
	}

	private void showExitConfirm() {
		CommitOperationDialog.Builder builder = new CommitOperationDialog.Builder(this).setMessage("修改的而信息还未保存\n确认现在返回么?");
		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Finishes without setting a result, so the edits made here are not returned.
				finish();
			}
		}).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	

}
