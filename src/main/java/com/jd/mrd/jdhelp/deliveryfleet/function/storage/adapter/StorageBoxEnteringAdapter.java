/*
 * Binds each BoxMessDto in a list to an editable RecyclerView row and reports every user action to
 * a BoxEntryAdapterInter by row position. onCreateViewHolder inflates the row, and the holder
 * looks up its widgets once. onBindViewHolder passes the holder the dto for its position, and
 * bindData fills the fields and attaches listeners. A dto whose isShow() is false gets a
 * collapsed, read-only row that offers only a pull action. Any other dto gets scanning, code and
 * amount editing, four image slots, delete and save. The adapter never writes to the dtos, so any
 * change to the list and any refresh must come from the caller.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.storage.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.bean.BoxMessDto;
import com.jd.mrd.common.util.StringUtil;
import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.imageloader.bean.ConfigurationLoader;

import java.util.ArrayList;
import java.util.List;

public class StorageBoxEnteringAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * The constructor replaces this empty list with the caller's list, so the caller and the
     * adapter share one list. Changes to that list appear only after the caller notifies the
     * adapter.
     */
    private List<BoxMessDto> boxList = new ArrayList<BoxMessDto>();
    private Context context;
    private LayoutInflater inflater;
    BoxEntryAdapterInter listener;
    /**
     * Used only to build the amount field's hint; this class does not check entered amounts
     * against it.
     */
    private int maxPriceProtect;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout. Passing parent with attachToRoot false
        // gives the row the parent's layout params without adding it to the parent here.
        return new PackingListEnteringViewHolder(inflater.inflate(R.layout.fleet_storage_boxes_entry_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This cast always holds, because onCreateViewHolder only creates this holder type.
        PackingListEnteringViewHolder mHolder = (PackingListEnteringViewHolder) holder;
        mHolder.bindData(holder,position,boxList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return boxList == null ? 0 : boxList.size();
    }

    public StorageBoxEnteringAdapter(Activity context, List<BoxMessDto> list, BoxEntryAdapterInter listener, int maxPriceProtect){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.boxList = list;
        this.listener = listener;
        this.maxPriceProtect = maxPriceProtect;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder is reused only for the same
        // position and never for another row.
        return position;
    }

    /**
     * Finds the row widgets once per inflated row; bindData reuses them on every bind.
     */
    private class PackingListEnteringViewHolder extends RecyclerView.ViewHolder{
        private View rootView;
        TextView countText;
        ImageView scanIcon;
        ImageView pullIcon;
        EditText numberEdit;
        EditText guaranteeEdit;
        Button deleteButton;
        Button saveButton;
        /**
         * The label image is slot 1 and goodsImageFirst to goodsImageThird are slots 2 to 4, which
         * is the pos value passed to onPickImage and onDeleteImage.
         */
        ImageView labelImage;
        ImageView goodsImageFirst;
        ImageView goodsImageSecond;
        ImageView goodsImageThird;
        ImageView labelDeleteIcon;
        ImageView goodsDeleteFirst;
        ImageView goodsDeleteSecond;
        ImageView goodsDeleteThird;

        public PackingListEnteringViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            countText = (TextView) itemView.findViewById(R.id.tv_item_count);
            scanIcon = (ImageView) itemView.findViewById(R.id.iv_scan);
            pullIcon = (ImageView) itemView.findViewById(R.id.iv_pull);
            numberEdit = (EditText) itemView.findViewById(R.id.et_number);
            guaranteeEdit = (EditText) itemView.findViewById(R.id.et_guarantee_value);
            deleteButton = (Button) itemView.findViewById(R.id.btn_del);
            saveButton = (Button) itemView.findViewById(R.id.btn_save);
            labelImage = (ImageView) itemView.findViewById(R.id.iv_image_1);
            goodsImageFirst = (ImageView) itemView.findViewById(R.id.iv_image_2);
            goodsImageSecond = (ImageView) itemView.findViewById(R.id.iv_image_3);
            goodsImageThird = (ImageView) itemView.findViewById(R.id.iv_image_4);
            labelDeleteIcon = (ImageView) itemView.findViewById(R.id.iv_image_del_1);
            goodsDeleteFirst = (ImageView) itemView.findViewById(R.id.iv_image_del_2);
            goodsDeleteSecond = (ImageView) itemView.findViewById(R.id.iv_image_del_3);
            goodsDeleteThird = (ImageView) itemView.findViewById(R.id.iv_image_del_4);
        }

        /**
         * position is captured as final, so every callback created here reports the position from
         * this bind.
         */
        public void bindData(final RecyclerView.ViewHolder holder, final int position, final BoxMessDto dto)
        {
            // Watchers from an earlier bind are kept in the EditText tags and removed first.
            // Without this, the setText calls below would fire them and report the new dto's
            // values as user edits.
            if (numberEdit.getTag() instanceof TextWatcher) {
                TextWatcher oldPwdTextWatcher = (TextWatcher) numberEdit.getTag();
                numberEdit.removeTextChangedListener(oldPwdTextWatcher);
            }

            if (guaranteeEdit.getTag() instanceof TextWatcher) {
                TextWatcher oldPwdTextWatcher = (TextWatcher) guaranteeEdit.getTag();
                guaranteeEdit.removeTextChangedListener(oldPwdTextWatcher);
            }

            // A null or empty product code clears the field, so no text from an earlier bind is
            // left behind.
            if(!TextUtils.isEmpty(dto.getProductCode()))
            {
                numberEdit.setText(dto.getProductCode());
            }else{
                numberEdit.setText("");
            }

            // The amount is truncated to int for display, so 150.7 shows as 150. Zero or negative
            // amounts leave the field empty so the hint shows.
            if(dto.getPriceProtectMoney() > 0){
                guaranteeEdit.setText(((int)dto.getPriceProtectMoney()) + "");
            }else{
                guaranteeEdit.setText("");
            }

            // The row label counts from 1, so position 0 reads as item 1.
            countText.setText("唯一码" + (position + 1));
            guaranteeEdit.setHint("保价金额最多" + maxPriceProtect + "元，非必填");

            // Collapsed row: the code field is read-only, the amount container is hidden and only
            // the pull icon reacts. No watcher is attached in this branch, so edits raise no
            // callbacks.
            if(!dto.isShow()) {

                scanIcon.setVisibility(View.GONE);
                pullIcon.setVisibility(View.VISIBLE);
                ((RelativeLayout)guaranteeEdit.getParent()).setVisibility(View.GONE);

                pullIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onPullItem(position);
                        }
                    }
                });

                numberEdit.setEnabled(false);
            }
            else
            {
                // Expanded row. Showing the amount container again requires the amount field's
                // parent to be a RelativeLayout for the cast to succeed.
                scanIcon.setVisibility(View.VISIBLE);
                pullIcon.setVisibility(View.GONE);
                ((RelativeLayout)guaranteeEdit.getParent()).setVisibility(View.VISIBLE);
                numberEdit.setEnabled(true);

                // Reports a code change only when the text differs from the dto. With stored code
                // "A1", clearing the field sends "", typing "A12" sends "A12", and text equal to
                // "A1" sends nothing.
                TextWatcher productWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (listener != null){
                            String current = editable.toString();
                            // An empty field is reported only if the dto had a code, so clearing a
                            // field that was already empty stays silent.
                            if(TextUtils.isEmpty(current) && !TextUtils.isEmpty(dto.getProductCode())){
                                listener.onNumberChanged(position, "");
                            }else if(!TextUtils.isEmpty(current) && !current.equals(dto.getProductCode())) {
                                listener.onNumberChanged(position, current);
                            }
                        }
                    }
                };

                // Applies the same rule to the amount, comparing as integers against the truncated
                // stored value. With 150.7 stored, "150" sends nothing, "200" sends "200", and
                // clearing sends "" only when the stored amount is above zero.
                TextWatcher priceWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (listener != null){
                            String current = editable.toString();
                            if(TextUtils.isEmpty(current) && dto.getPriceProtectMoney() > 0){
                                listener.onPriceChanged(position, "");
                            }else if(!TextUtils.isEmpty(current) && Integer.parseInt(current) != (int)dto.getPriceProtectMoney()) {
                                listener.onPriceChanged(position, current);
                            }
                        }
                    }
                };

                // The watchers are added only after the setText calls above, so binding itself
                // raises no callbacks. Each tag keeps its watcher so the next bind can remove it.
                numberEdit.addTextChangedListener(productWatcher);
                numberEdit.setTag(productWatcher);

                guaranteeEdit.addTextChangedListener(priceWatcher);
                guaranteeEdit.setTag(priceWatcher);

                // The tag holds the row position, but the click listener below uses its captured
                // position.
                scanIcon.setTag(position);
                scanIcon.setOnClickListener(new View.OnClickListener() {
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
                    labelDeleteIcon.setVisibility(View.GONE);
                    labelImage.setImageResource(R.drawable.add_image);
                }else{
                    new ConfigurationLoader(context, labelImage)
                            .setUrl(dto.getLabelUrl())
                            .setPlaceholderId(com.jd.mrd.photopick.R.drawable.def_pic)
                            .setCacheSDCard(false)
                            .build();

                    labelDeleteIcon.setVisibility(View.VISIBLE);
                }

                if(StringUtil.isBlank(dto.getGoodsUrlFirst())){
                    goodsDeleteFirst.setVisibility(View.GONE);
                    goodsImageFirst.setImageResource(R.drawable.add_image);
                }else{
                    new ConfigurationLoader(context, goodsImageFirst)
                            .setUrl(dto.getGoodsUrlFirst())
                            .setPlaceholderId(com.jd.mrd.photopick.R.drawable.def_pic)
                            .setCacheSDCard(false)
                            .build();
                    goodsDeleteFirst.setVisibility(View.VISIBLE);
                }

                if(StringUtil.isBlank(dto.getGoodsUrlSecond())){
                    goodsDeleteSecond.setVisibility(View.GONE);
                    goodsImageSecond.setImageResource(R.drawable.add_image);
                }else{
                    new ConfigurationLoader(context, goodsImageSecond)
                            .setUrl(dto.getGoodsUrlSecond())
                            .setPlaceholderId(com.jd.mrd.photopick.R.drawable.def_pic)
                            .setCacheSDCard(false)
                            .build();

                    goodsDeleteSecond.setVisibility(View.VISIBLE);
                }

                if(StringUtil.isBlank(dto.getGoodsUrlThird())){
                    goodsDeleteThird.setVisibility(View.GONE);
                    goodsImageThird.setImageResource(R.drawable.add_image);
                }else{
                    new ConfigurationLoader(context, goodsImageThird)
                            .setUrl(dto.getGoodsUrlThird())
                            .setPlaceholderId(com.jd.mrd.photopick.R.drawable.def_pic)
                            .setCacheSDCard(false)
                            .build();
                    goodsDeleteThird.setVisibility(View.VISIBLE);
                }

                // Tapping an image requests a pick only while its slot has no URL. A filled slot
                // ignores taps and is cleared through its delete icon.
                labelImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null && TextUtils.isEmpty(dto.getLabelUrl())){
                            listener.onPickImage(position, 1);
                        }
                    }
                });

                goodsImageFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null && TextUtils.isEmpty(dto.getGoodsUrlFirst())){
                            listener.onPickImage(position, 2);
                        }
                    }
                });

                goodsImageSecond.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null && TextUtils.isEmpty(dto.getGoodsUrlSecond())){
                            listener.onPickImage(position, 3);
                        }
                    }
                });

                goodsImageThird.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null && TextUtils.isEmpty(dto.getGoodsUrlThird())){
                            listener.onPickImage(position, 4);
                        }
                    }
                });

                // Delete icons report their slot with no further check; they are visible only for
                // filled slots.
                labelDeleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onDeleteImage(position, 1);
                        }
                    }
                });

                goodsDeleteFirst.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onDeleteImage(position, 2);
                        }
                    }
                });

                goodsDeleteSecond.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onDeleteImage(position, 3);
                        }
                    }
                });

                goodsDeleteThird.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onDeleteImage(position, 4);
                        }
                    }
                });

                // This runs after priceWatcher is attached, so it triggers the watcher. The text
                // equals the truncated stored amount, so the watcher's comparison finds no change
                // and sends nothing.
                if(dto.getPriceProtectMoney() > 0){
                    guaranteeEdit.setText(((int)dto.getPriceProtectMoney()) + "");
                }

                // Reports the row by position only; the adapter itself does not remove anything
                // from the list.
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onDeleteItem(position);
                        }
                    }
                });

                // Sends the trimmed current text of both fields rather than the dto values, so
                // typing that was never reported is included.
                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            listener.onSaveItem(position, numberEdit.getText().toString().trim(), guaranteeEdit.getText().toString().trim());
                        }
                    }
                });
            }
        }
    }

    /**
     * Callbacks the host implements. index is the row position, and pos is the image slot: 1 for
     * the label and 2 to 4 for the goods images.
     */
    public interface BoxEntryAdapterInter {
        public void onDeleteImage(int index, int pos);

        public void onPickImage(int index, int pos);

        /**
         * number and guarantee are the trimmed field texts and either may be empty.
         */
        public void onSaveItem(int index, String number, String guarantee);

        public void onScanItem(int index);

        public void onPullItem(int index);

        public void onDeleteItem(int index);

        /**
         * An empty string means the user cleared a field that previously held a value.
         */
        public void onNumberChanged(int index, String number);

        public void onPriceChanged(int index, String price);
    }
}
