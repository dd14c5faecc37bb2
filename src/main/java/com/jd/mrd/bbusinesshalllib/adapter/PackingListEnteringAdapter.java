/*
 * RecyclerView adapter for entering packing amounts: each row shows a PackingInfoDto's name, unit,
 * price and an amount field, and edits become AdapterOperationInter callbacks that clear a packing
 * entry or request its price. Rows whose type name falls in the wooden-frame or other-volume sets
 * also show an add icon that reports adapterAddVolume. Each bind swaps the amount field's
 * TextWatcher, keeping the current one in the EditText tag, and all rows share one remembered
 * cursor position used to restore the caret after a rebind.
 */
package com.jd.mrd.bbusinesshalllib.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.bbusinesshalllib.R;
import com.jd.mrd.bbusinesshalllib.bean.PackingBox;
import com.jd.mrd.bbusinesshalllib.bean.PackingInfoDto;

import java.util.List;

public class PackingListEnteringAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    AdapterOperationInter listener;
    List<PackingInfoDto> items;
    /**
     * Matched with indexOf against the type name, so any type name that occurs inside this string
     * counts as a wooden frame.
     */
    private String woodenFrameType = "打木架-打木箱";
    private String otherVolumeType = "其他体积";
    /**
     * A unit that occurs in this string counts as a piece unit: its field takes whole numbers only
     * and its amount is shown without decimals.
     */
    private String pieceUnitTypes = "个块张";
    /**
     * Caret offset after the latest edit in any row; it is one field for the whole adapter, not
     * one per row.
     */
    private int cursorPosition = 0;
    public PackingListEnteringAdapter(Context context, List<PackingInfoDto> items, AdapterOperationInter inter) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.listener = inter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PackingListEnteringViewHolder holder = null;
        holder = new PackingListEnteringViewHolder(inflater.inflate(R.layout.bbusinesshalllib_packing_entering_item_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PackingInfoDto info = items.get(position);
        ((PackingListEnteringViewHolder)holder).bindPackingInfo(holder,position, info);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the position it was created for.
        return position;
    }

    private class PackingListEnteringViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        TextView nameText;
        EditText amountEdit;
        TextView unitText;
        ImageView addIcon;
        TextView coefficientText;//体积系数
        TextView priceText;
        TextView otherTipsText;
        public PackingListEnteringViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.nameText = (TextView) rootView.findViewById(R.id.tv_packing_name);
            this.amountEdit = (EditText) rootView.findViewById(R.id.et_packing_amount);
            this.unitText = (TextView) rootView.findViewById(R.id.tv_packing_unit);
            this.addIcon = (ImageView) rootView.findViewById(R.id.iv_add);
            coefficientText = (TextView) rootView.findViewById(R.id.tv_coefficient);
            priceText = (TextView) rootView.findViewById(R.id.tv_price);
            otherTipsText = (TextView) rootView.findViewById(R.id.tv_other_packing_tips);
        }
        public void bindPackingInfo(RecyclerView.ViewHolder holder, int position, final PackingInfoDto info) {
            // detach the watcher of the previous binding before the text is reset
            if(amountEdit.getTag() instanceof TextWatcher){
                amountEdit.removeTextChangedListener((TextWatcher)amountEdit.getTag());
            }
            if(!TextUtils.isEmpty(info.packingName) && !TextUtils.isEmpty(info.packingSpecification)){
                this.nameText.setText(info.packingTypeName +"\n" + info.packingName+"(" + info.packingSpecification + ")");
            }else{
                this.nameText.setText(info.packingTypeName);
            }
            this.unitText.setText(info.packingUnit);
            // For wooden-frame types the name is cut back to the type name alone, replacing the
            // combined name set above, and the volume coefficient note is shown.
            if(woodenFrameType.indexOf(info.packingTypeName) != -1){
                coefficientText.setVisibility(View.VISIBLE);
                coefficientText.setText("乘以系数 " + info.volumeCoefficient + " 后用于计费");
                this.addIcon.setVisibility(View.VISIBLE);
                this.nameText.setText(info.packingTypeName);
            }else{
                this.addIcon.setVisibility(View.GONE);
                coefficientText.setVisibility(View.GONE);
            }

            // Checked after the wooden-frame branch so an other-volume type always ends with the
            // add icon shown and the coefficient note hidden.
            if(info.packingTypeName.indexOf(otherVolumeType) != -1){
                otherTipsText.setVisibility(View.VISIBLE);
                this.addIcon.setVisibility(View.VISIBLE);
                coefficientText.setVisibility(View.GONE);
            }else{
                otherTipsText.setVisibility(View.GONE);
            }
            addIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.adapterAddVolume(info);
                    }
                }
            });

            // Piece units allow digits only; other units also allow a decimal point.
            if(pieceUnitTypes.indexOf(info.packingUnit) != -1){
                amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            }else{
                amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            if(info.initPackingNumber > 0){
                if(pieceUnitTypes.indexOf(info.packingUnit) != -1){
                    amountEdit.setText(String.valueOf((int)info.initPackingNumber));
                }else{
                    // Drops a trailing .0: 3.0 shows as 3, while 2.5 stays 2.5.
                    if(String.valueOf(info.initPackingNumber).endsWith(".0")){
                        amountEdit.setText(String.valueOf((int)info.initPackingNumber));
                    }else{
                        amountEdit.setText(String.valueOf(info.initPackingNumber));
                    }

                }
            }else{
                amountEdit.setText("");
            }
            if (info.packingCharge > 0) {
                priceText.setText("" + info.packingCharge);
            } else {
                priceText.setText("--");
            }
            // Added only after the text above is set, so filling the field during bind fires no
            // price or clear callbacks.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // E.g. typing one character at offset 2 gives start 2 and count 1, so the
                    // caret belongs at 3.
                    cursorPosition = start + count;
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (listener != null) {
                        String value = editable.toString();
                        if (TextUtils.isEmpty(value)) {
                            // Clearing the field reports adapterClearPackingInfo only when the row
                            // was bound with a positive initial amount.
                            if (!TextUtils.isEmpty(value) || info.initPackingNumber > 0) {
                                listener.adapterClearPackingInfo(info.packingCode);
                            }
                        } else {
                            try {
                                // Re-entering the bound amount, e.g. typing 2 when
                                // initPackingNumber is 2.0, sends no price request; any other
                                // value that parses is passed on as the raw text with no boxes.
                                if (!TextUtils.isEmpty(value) && Double.parseDouble(value) != info.initPackingNumber) {

                                    listener.adapterGetPackingPrice(info.packingTypeName, info.volumeCoefficient, info.packingCode, value, info.packingUnit, null);
                                }
                            } catch (NumberFormatException e) {
                                // incomplete input such as "." is not a number yet
                            }
                        }
                    }
                }
            };
            amountEdit.addTextChangedListener(watcher);
            // Kept in the tag so the next bind of this holder can remove exactly this watcher.
            amountEdit.setTag(watcher);


            // Restores the caret only in a focused, non-empty field, clamping cursorPosition to
            // the text length so setSelection stays in range.
            if (amountEdit.hasFocus() && !TextUtils
                    .isEmpty(amountEdit.getText().toString())) {
                if (amountEdit.getText().toString().length() >= cursorPosition) {
                    amountEdit.setSelection(cursorPosition);
                } else {
                    amountEdit.setSelection(amountEdit.getText().toString().length());
                }
            }
        }
    }

    public interface AdapterOperationInter {
        void adapterGetPackingPrice(String packingTypeName, double coefficient, String packingCode, String value, String packingUnit, List<PackingBox> boxes);
        void adapterAddVolume(PackingInfoDto info);
        void adapterClearPackingInfo(String code);
    }
}
