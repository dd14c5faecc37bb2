/*
 * Bottom-anchored dialog fragment that lets the user pick a reason from a spinner of BaseDataDict
 * entries and reports the chosen entry's type code to the host activity. The entries travel in the
 * fragment arguments, so they are rebuilt from the bundle whenever the dialog is created. The host
 * activity must implement InvalidDialogInter, because onAttach casts it to that interface. Create
 * instances through newInstance.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean.BaseDataDict;
import com.jd.mrd.jdhelp.deliveryfleet.view.spinnerView.NiceSpinner;

import java.util.ArrayList;

public class SelectInvalidOrderDialog extends DialogFragment {



    private Activity activity;
    ArrayList<BaseDataDict> dictList;

    InvalidDialogInter listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Throws ClassCastException if the host activity does not implement InvalidDialogInter.
        listener = (InvalidDialogInter)activity;
    }

    /**
     * Stores the list in the arguments under "dictList". putParcelableArrayList requires
     * BaseDataDict to be Parcelable.
     */
    public static final SelectInvalidOrderDialog newInstance(ArrayList<BaseDataDict> mapDatas) {
        SelectInvalidOrderDialog f = new SelectInvalidOrderDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("dictList", mapDatas);
        f.setArguments(bundle);
        return f;
    }

    /**
     * 自定义dialog布局
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Reads the list back from the same "dictList" key written by newInstance.
        dictList = getArguments().getParcelableArrayList("dictList");
        final Dialog mBottomDialog = new Dialog(activity, R.style.select_map_style);
        View contentView = activity.getLayoutInflater().inflate(R.layout.delivery_select_invalid_dialog, null);

        final NiceSpinner spinner = (NiceSpinner)contentView.findViewById(R.id.nice_spinner);
        spinner.setData(dictList);
        final Button submitBtn = (Button)contentView.findViewById(R.id.btn_submit);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // Looks up the entry at the spinner's selected index in the same list given to
                    // setData, then passes that entry's type code. For example, selecting the
                    // third row reports dictList.get(2).getTypeCode(). The dialog is dismissed
                    // only when a listener is present.
                    listener.selectReason(dictList.get(spinner.getSelectedIndex()).getTypeCode());
                    dismiss();
                }
            }
        });


        mBottomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉窗口标题
        mBottomDialog.setContentView(contentView);
        // Tapping outside the dialog cancels it without calling selectReason.
        mBottomDialog.setCanceledOnTouchOutside(true); // 点击对话框外部时关闭
        Window dialogWindow = mBottomDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenHeight = dm.heightPixels; // 获取屏幕高度

        lp.gravity = Gravity.BOTTOM; //对齐方式
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        // The dialog height is 30% of the screen height. For example, a 1920-pixel screen gives
        // (int)(1920 * 0.3) = 576 px.
        lp.height = (int) (screenHeight * 0.3);  //高度
        dialogWindow.setAttributes(lp);
        return mBottomDialog;
    }


    /**
     * Implemented by the host activity; it receives the type code of the chosen reason.
     */
    public interface InvalidDialogInter {
        void selectReason(int type);
    }
}
