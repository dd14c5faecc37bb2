/*
 * Binds each BoxMessDto to an editable ListView row through a BaseAdapter, reusing convertView
 * rows with a ViewHolder kept in the row's tag. getView inflates or reuses a row, fills it from
 * the dto at position and attaches listeners that report actions by position to a
 * BoxEntryAdapterInter. A dto whose isShow() is false gets a collapsed row with a read-only code
 * and a pull action. Code and amount changes are reported only when the user finishes an edit from
 * the keyboard, not on each keystroke.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.storage.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.bean.BoxMessDto;
import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.imageloader.bean.ConfigurationLoader;

import java.util.List;

public class StorageBoxEntryAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<BoxMessDto> boxList;
	private Activity activity;
	/**
	 * Used only in the amount hint; no entered value is checked against it here.
	 */
	private int maxPriceProtect;
	BoxEntryAdapterInter listener;

	public StorageBoxEntryAdapter(Activity activity, List<BoxMessDto> list, BoxEntryAdapterInter listener, int maxPriceProtect){
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.boxList = list;
		this.listener = listener;
		this.maxPriceProtect = maxPriceProtect;
	}

	@Override
	public int getCount() {
		// The list must not be null, because its size is read directly.
		return boxList.size();
	}

	@Override
	public Object getItem(int position) {
		return boxList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot rather than the dto when rows
		// are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		final View rowView;
		// A new row finds its widgets once and stores the holder in its tag, and a recycled
		// convertView hands that holder back. Anything an earlier bind set on these widgets stays
		// unless it is overwritten below.
		if (convertView == null) {
			holder = new ViewHolder();
			rowView = inflater.inflate(R.layout.fleet_storage_boxes_entry_item_layout, null);

			holder.countText = (TextView)rowView.findViewById(R.id.tv_item_count);
			holder.scanIcon = (ImageView)rowView.findViewById(R.id.iv_scan);
			holder.pullIcon = (ImageView)rowView.findViewById(R.id.iv_pull);
			holder.numberEdit = (EditText)rowView.findViewById(R.id.et_number);
			holder.guaranteeEdit = (EditText)rowView.findViewById(R.id.et_guarantee_value);

			holder.deleteButton = (Button)rowView.findViewById(R.id.btn_del);
			holder.saveButton = (Button)rowView.findViewById(R.id.btn_save);
			holder.labelImage = (ImageView)rowView.findViewById(R.id.iv_image_1);
			holder.goodsImageFirst = (ImageView)rowView.findViewById(R.id.iv_image_2);
			holder.goodsImageSecond = (ImageView)rowView.findViewById(R.id.iv_image_3);
			holder.goodsImageThird = (ImageView)rowView.findViewById(R.id.iv_image_4);
			holder.labelDeleteIcon = (ImageView)rowView.findViewById(R.id.iv_image_del_1);
			holder.goodsDeleteFirst = (ImageView)rowView.findViewById(R.id.iv_image_del_2);
			holder.goodsDeleteSecond = (ImageView)rowView.findViewById(R.id.iv_image_del_3);
			holder.goodsDeleteThird = (ImageView)rowView.findViewById(R.id.iv_image_del_4);
			rowView.setTag(holder);
		}else {
			rowView = convertView;
			holder = (ViewHolder) convertView.getTag();
		}

		// holder is not final, so this final copy lets the anonymous listeners read its fields.
		final ViewHolder holderRef = holder;
		final BoxMessDto dto = boxList.get(position);
		// The row label counts from 1, so position 0 reads as item 1.
		holder.countText.setText("唯一码" + (position + 1));
		if(!TextUtils.isEmpty(dto.getProductCode())){
			holder.numberEdit.setText(dto.getProductCode());
		}else{
			holder.numberEdit.setText("");
		}

		holder.guaranteeEdit.setHint("保价金额最多" + maxPriceProtect + "元，非必填");

		// Collapsed row: the scan icon and the amount container are hidden, the code field is
		// disabled and only the pull icon reports.
		if(!dto.isShow()) {
			holder.scanIcon.setVisibility(View.GONE);
			holder.pullIcon.setVisibility(View.VISIBLE);
			((RelativeLayout)holder.guaranteeEdit.getParent()).setVisibility(View.GONE);
			holder.pullIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(listener != null){
						listener.onPullItem(position);
					}
				}
			});

			holder.numberEdit.setEnabled(false);
		}
		else
		{
			// Expanded row. Showing the amount container requires the amount field's parent to be
			// a RelativeLayout for the cast to succeed.
			holder.scanIcon.setVisibility(View.VISIBLE);
			holder.pullIcon.setVisibility(View.GONE);
			((RelativeLayout)holder.guaranteeEdit.getParent()).setVisibility(View.VISIBLE);
			holder.numberEdit.setEnabled(true);
			// Fires on SEND, on DONE, or on an Enter key-down event. Because && binds tighter than
			// ||, the event checks apply only to the Enter case, so a null event still passes for
			// SEND or DONE. The trimmed text is sent even when it is unchanged or empty. Returning
			// false lets the default editor handling run as well.
			holder.numberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if ((actionId == EditorInfo.IME_ACTION_SEND
							|| actionId == EditorInfo.IME_ACTION_DONE
							|| event != null
							&& KeyEvent.KEYCODE_ENTER == event.getKeyCode()
							&& KeyEvent.ACTION_DOWN == event.getAction())){
						if(listener != null) {
							listener.onNumberChanged(position, holderRef.numberEdit.getText().toString().trim());
						}
					}
					return false;
				}
			});

			// Uses the same trigger rule for the amount and sends its trimmed text, which may be
			// empty.
			holder.guaranteeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if ((actionId == EditorInfo.IME_ACTION_SEND
							|| actionId == EditorInfo.IME_ACTION_DONE
							|| event != null
							&& KeyEvent.KEYCODE_ENTER == event.getKeyCode()
							&& KeyEvent.ACTION_DOWN == event.getAction())){
						if(listener != null) {
							listener.onPriceChanged(position, holderRef.guaranteeEdit.getText().toString().trim());
						}
					}
					return false;
				}
			});

			// The tag holds the row position, but the click listener below uses its captured
			// position.
			holder.scanIcon.setTag(position);
			holder.scanIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onScanItem(position);
					}
				}
			});

			// A blank URL shows the add picture and hides the delete icon. Otherwise the image
			// loads from the URL with a placeholder and no SD-card cache, and the delete icon
			// appears. Slots 2 to 4 below follow the same pattern.
			if(StringUtil.isBlank(dto.getLabelUrl())){
				holder.labelDeleteIcon.setVisibility(View.GONE);
				holder.labelImage.setImageResource(R.drawable.add_image);
			}else{
				new ConfigurationLoader(activity, holder.labelImage)
						.setUrl(dto.getLabelUrl())
						.setPlaceholderId(com.jd.mrd.photopick.R.drawable.def_pic)
						.setCacheSDCard(false)
						.build();

				holder.labelDeleteIcon.setVisibility(View.VISIBLE);
			}

			if(StringUtil.isBlank(dto.getGoodsUrlFirst())){
				holder.goodsDeleteFirst.setVisibility(View.GONE);
				holder.goodsImageFirst.setImageResource(R.drawable.add_image);
			}else{
				new ConfigurationLoader(activity, holder.goodsImageFirst)
						.setUrl(dto.getGoodsUrlFirst())
						.setPlaceholderId(com.jd.mrd.photopick.R.drawable.def_pic)
						.setCacheSDCard(false)
						.build();
				holder.goodsDeleteFirst.setVisibility(View.VISIBLE);
			}

			if(StringUtil.isBlank(dto.getGoodsUrlSecond())){
				holder.goodsDeleteSecond.setVisibility(View.GONE);
				holder.goodsImageSecond.setImageResource(R.drawable.add_image);
			}else{
				new ConfigurationLoader(activity, holder.goodsImageSecond)
						.setUrl(dto.getGoodsUrlSecond())
						.setPlaceholderId(com.jd.mrd.photopick.R.drawable.def_pic)
						.setCacheSDCard(false)
						.build();

				holder.goodsDeleteSecond.setVisibility(View.VISIBLE);
			}

			if(StringUtil.isBlank(dto.getGoodsUrlThird())){
				holder.goodsDeleteThird.setVisibility(View.GONE);
				holder.goodsImageThird.setImageResource(R.drawable.add_image);
			}else{
				new ConfigurationLoader(activity, holder.goodsImageThird)
						.setUrl(dto.getGoodsUrlThird())
						.setPlaceholderId(com.jd.mrd.photopick.R.drawable.def_pic)
						.setCacheSDCard(false)
						.build();
				holder.goodsDeleteThird.setVisibility(View.VISIBLE);
			}

			// Tapping an image requests a pick only while its slot has no URL. Slot 1 is the label
			// and slots 2 to 4 are the goods images.
			holder.labelImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(listener != null && TextUtils.isEmpty(dto.getLabelUrl())){
						listener.onPickImage(position, 1);
					}
				}
			});

			holder.goodsImageFirst.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(listener != null && TextUtils.isEmpty(dto.getGoodsUrlFirst())){
						listener.onPickImage(position, 2);
					}
				}
			});

			holder.goodsImageSecond.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(listener != null && TextUtils.isEmpty(dto.getGoodsUrlSecond())){
						listener.onPickImage(position, 3);
					}
				}
			});

			holder.goodsImageThird.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(listener != null && TextUtils.isEmpty(dto.getGoodsUrlThird())){
						listener.onPickImage(position, 4);
					}
				}
			});

			// Delete icons report their slot with no further check; they are visible only for
			// filled slots.
			holder.labelDeleteIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(listener != null){
						listener.onDeleteImage(position, 1);
					}
				}
			});

			holder.goodsDeleteFirst.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(listener != null){
						listener.onDeleteImage(position, 2);
					}
				}
			});

			holder.goodsDeleteSecond.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(listener != null){
						listener.onDeleteImage(position, 3);
					}
				}
			});

			holder.goodsDeleteThird.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(listener != null){
						listener.onDeleteImage(position, 4);
					}
				}
			});

			// Both branches set the text, so a reused row never keeps the previous row's amount
			// here. The amount is truncated to int, so 150.7 shows as 150, and zero or less leaves
			// the field empty so the hint shows.
			if(dto.getPriceProtectMoney() > 0){
				holder.guaranteeEdit.setText(((int)dto.getPriceProtectMoney()) + "");
			}else{
				holder.guaranteeEdit.setText("");
			}

			holder.deleteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(listener != null){
						listener.onDeleteItem(position);
					}
				}
			});

			// Sends the trimmed current text of both fields through holderRef rather than the dto
			// values, so edits that were never confirmed from the keyboard are included.
			holder.saveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(listener != null){
						listener.onSaveItem(position, holderRef.numberEdit.getText().toString().trim(), holderRef.guaranteeEdit.getText().toString().trim());
					}
				}
			});
		}
		return rowView;
	}

	/**
	 * Widget references for one inflated row, stored in the row's tag so a reused row skips the
	 * lookups.
	 */
	public final class ViewHolder {
		TextView countText;
		ImageView scanIcon;
		ImageView pullIcon;
		EditText numberEdit;
		EditText guaranteeEdit;
		Button deleteButton;
		Button saveButton;
		ImageView labelImage;
		ImageView goodsImageFirst;
		ImageView goodsImageSecond;
		ImageView goodsImageThird;
		ImageView labelDeleteIcon;
		ImageView goodsDeleteFirst;
		ImageView goodsDeleteSecond;
		ImageView goodsDeleteThird;
	}

	/**
	 * index is the row position, and pos is the image slot from 1 to 4. This interface is a
	 * separate type from the RecyclerView adapter's interface of the same name, so a host
	 * implements the one belonging to the adapter it uses.
	 */
	public interface BoxEntryAdapterInter {
		public void onDeleteImage(int index, int pos);

		public void onPickImage(int index, int pos);

		public void onSaveItem(int index, String number, String guarantee);

		public void onScanItem(int index);

		public void onPullItem(int index);

		public void onDeleteItem(int index);

		public void onNumberChanged(int index, String number);

		public void onPriceChanged(int index, String price);
	}
}
