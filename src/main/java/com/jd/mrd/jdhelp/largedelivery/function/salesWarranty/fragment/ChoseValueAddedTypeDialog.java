/*
 * Shows a bottom-anchored dialog with three radio buttons that lets the host activity pick type
 * code 0, 1 or 2. The current code comes in through the "CUR_TYPE" argument and pre-checks the
 * matching button. The first checked-change event, caused by that pre-check, is skipped. Any later
 * change reports the new code to the activity through ITypeChosen and closes the dialog. The
 * activity captured in onAttach is used to build the dialog and to size its window.
 */
package com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.largedelivery.R;
import com.jd.mrd.jdhelp.largedelivery.function.salesWarranty.utils.ITypeChosen;
import com.jd.mrd.jdhelp.largedelivery.utils.DensityUtil;

public class ChoseValueAddedTypeDialog extends DialogFragment implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {
    /**
     * Type code to pre-select: 0 checks the warranty button, 1 the blank-note button and 2 the
     * gold-bar button; any other value leaves all three unchecked.
     */
    private int curType = 0;
    private Activity activity;
    /**
     * Counts checked-change events so that the first one, fired by the pre-check in
     * onCreateDialog, can be ignored; it is reset in onCreate so a recreated fragment filters
     * again.
     */
    private int checkEventCount = 0;
    private ITypeChosen typeChosenListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Only an activity implementing ITypeChosen receives the chosen code; with any other
        // activity a selection just dismisses the dialog.
        if (activity instanceof ITypeChosen) {
            typeChosenListener = (ITypeChosen) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            curType = getArguments().getInt("CUR_TYPE", 0);
        }
        checkEventCount = 0;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(activity);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        View view = LayoutInflater.from(activity).inflate(R.layout.largedelivery_chose_value_added_dialog, null);
        TextView cancelTv = (TextView) view.findViewById(R.id.lcvad_cancel_tv);
        cancelTv.setOnClickListener(this);

        RadioGroup typeGroup = (RadioGroup) view.findViewById(R.id.lcvad_type_rgp);
        // The listener is attached before setChecked below, so the pre-check itself triggers
        // onCheckedChanged; that is the event the counter filters out.
        typeGroup.setOnCheckedChangeListener(this);
        RadioButton warrantyBtn = (RadioButton) view.findViewById(R.id.lcvad_warranty_rbtn);
        RadioButton blankNoteBtn = (RadioButton) view.findViewById(R.id.lcvad_blank_note_rbtn);
        RadioButton goldBarBtn = (RadioButton) view.findViewById(R.id.lcvad_gold_bar_rbtn);

        if (curType == 0) {
            warrantyBtn.setChecked(true);
        } else if (curType == 1) {
            blankNoteBtn.setChecked(true);
        } else if (curType == 2) {
            goldBarBtn.setChecked(true);
        }

        dialog.setContentView(view);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            // The window spans the full width, is 220dp tall after DensityUtil conversion, sits at
            // the screen bottom and has a transparent background.
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = DensityUtil.dip2px(activity, 220f);
            dialogWindow.setAttributes(params);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.lcvad_cancel_tv) {
            dismiss();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 第一次监听到的选中事件为初始化，进行过滤
        if (checkEventCount == 0) {
            checkEventCount++;
            return;
        }

        // Maps the checked button back to its type code, mirroring the pre-check mapping in
        // onCreateDialog; the dialog closes after any change that is not filtered, even for an id
        // that matches no button.
        if (checkedId == R.id.lcvad_warranty_rbtn) {
            notifyTypeChosen(0);
        } else if (checkedId == R.id.lcvad_blank_note_rbtn) {
            notifyTypeChosen(1);
        } else if (checkedId == R.id.lcvad_gold_bar_rbtn) {
            notifyTypeChosen(2);
        }

        dismiss();
    }

    private void notifyTypeChosen(int type) {
        if (typeChosenListener != null) {
            typeChosenListener.onTypeChosen(type);
        }
    }
}
