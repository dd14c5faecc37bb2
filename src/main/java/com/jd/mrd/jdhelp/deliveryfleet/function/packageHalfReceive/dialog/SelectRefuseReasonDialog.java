/*
 * Shows the refuse reason list as a tap-to-choose dialog. newInstance copies the reasons and
 * stores the callback. onCreateDialog builds an AlertDialog from each entry's dict name; a tap
 * reports the row index to SelectInter and dismisses the dialog.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.packageHalfReceive.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.app.DialogFragment;

import com.jd.mrd.jdhelp.deliveryfleet.function.B2BHalfReceive.bean.HalfReceiveRefuseDictDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择拒收/再投原因的对话框，选中后把原因在列表中的下标回调给 SelectInter
 */
public class SelectRefuseReasonDialog extends DialogFragment {

    /**
     * Receives a position in the reasons list, not a dict code; the caller maps it back through
     * the same list it passed in.
     */
    public interface SelectInter {
        void onReasonSelected(int reason);
    }

    /**
     * A separate list, so adding or removing entries in the caller's list later does not change
     * the rows.
     */
    private List<HalfReceiveRefuseDictDto> reasons = new ArrayList<HalfReceiveRefuseDictDto>();
    private SelectInter selectInter;

    public static SelectRefuseReasonDialog newInstance(List<HalfReceiveRefuseDictDto> reasons, SelectInter selectInter) {
        SelectRefuseReasonDialog dialog = new SelectRefuseReasonDialog();
        // A null list leaves the dialog with no rows.
        if (reasons != null) {
            dialog.reasons.addAll(reasons);
        }
        dialog.selectInter = selectInter;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] names = new String[reasons.size()];
        for (int i = 0; i < reasons.size(); i++) {
            names[i] = reasons.get(i).getDictName();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("请选择原因")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (selectInter != null) {
                            // which is the tapped row's index in reasons order, e.g. tapping the
                            // second name sends 1.
                            selectInter.onReasonSelected(which);
                        }
                        dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
