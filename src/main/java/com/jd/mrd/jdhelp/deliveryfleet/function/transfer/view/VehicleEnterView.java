/*
 * Provides a compound input for a vehicle plate: a tappable prefix label, a text field and a scan
 * icon, inflated into this RelativeLayout. The prefix choices come from the carNos string array
 * resource, and carNoIndex selects the one shown and used. Tapping the label opens a single-choice
 * dialog that can change that index. Pressing Done, Send or Enter checks that label and field are
 * both non-empty, then passes prefix plus typed text to IVehicleEnterListener.onInputListener. The
 * scan icon calls onScanListener, and getInput returns the same joined string on demand. Every
 * callback is skipped while no listener has been set.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.utils.DeliveryFleetBase;
import com.jd.mrd.jdhelp.deliveryfleet.view.EditTextWithDel;

public class VehicleEnterView extends RelativeLayout {
    private EditTextWithDel edit_track_number;
    private TextView tv_plate_title_number;
    private ImageView iv_changescan;

    /**
     * Stays null until the public setListener(IVehicleEnterListener) is called, and each callback
     * checks for null, so scan taps and submits before then are dropped.
     */
    private IVehicleEnterListener listener;

    private View rootView;
    private Context mContext;
    /**
     * 车牌号前缀下标
     */
    private int carNoIndex = 0;
    /**
     * 车牌号前缀对应的代号
     */
    private String[] carNoTitleCodes = {"010", "022", "311", "351", "471",
            "024", "431", "451", "021", "025", "571", "551", "591", "791",
            "531", "371", "027", "731", "020", "771", "898", "023", "028",
            "851", "871", "891", "029", "931", "971", "951", "991"};
    /**
     * Text that checkoutInputValid toasts when the label or the field is empty; setTip replaces
     * it.
     */
    private String tipStr ="请先完善车牌号！";

    /**
     * Prefix choices loaded from resources in the constructor; the label, the dialog items,
     * getInput and the submitted plate all index this array with carNoIndex.
     */
    private String[] carNos ;

    public VehicleEnterView(Context context) {
        this(context, null);
    }

    public VehicleEnterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Must load before inflating, because initView reads carNos[carNoIndex] for the label and
        // would fail on a null array.
        carNos = mContext.getResources().getStringArray(R.array.carNos) ;
        // With attachToRoot true the layout's children are added to this view, and inflate returns
        // this view as the root.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_vehicle_enter, this, true);
        initView();
        // Calls the private no-argument overload that wires the click and editor handlers, not the
        // public listener setter.
        setListener();
    }

    public void setListener(IVehicleEnterListener listener) {
        this.listener = listener;
    }

    public void setHint(String hint) {
        edit_track_number.setHint(hint);
    }
    public void setTip(String tip) {
        tipStr = tip;
    }
    /**
     * Moves the cursor to the end and takes focus, so further typing appends to the text just set.
     */
    public void setEditText(String txt){
        edit_track_number.setText(txt);
        edit_track_number.setSelection(edit_track_number.getText().toString().length());
        edit_track_number.requestFocus();
    }
    public String getInput() {
        return getInput(true);
    }

    /**
     * Joins the current prefix with the typed text: with prefix "A" and text "12345" the result is
     * "A12345".
     */
    public String getInput(boolean isHaveHead) {
        String carNo = carNos[carNoIndex]+edit_track_number.getText().toString();
        // Returns "" when nothing is typed, even though a prefix is always selected.
        return TextUtils.isEmpty(edit_track_number.getText().toString())?"":carNos[carNoIndex] +edit_track_number.getText().toString();
    }

    private void initView() {
        edit_track_number = (EditTextWithDel) rootView.findViewById(R.id.edit_track_number);
        tv_plate_title_number = (TextView) rootView.findViewById(R.id.tv_plate_title_number);
        iv_changescan = (ImageView) rootView.findViewById(R.id.iv_changescan);
        // The shown prefix comes from DeliveryFleetBase.getCarNoTitleIndex(). carNoIndex, which
        // getInput and the editor action read, starts from that index and then changes only through the dialog.
        carNoIndex = DeliveryFleetBase.getCarNoTitleIndex();
        tv_plate_title_number.setText(
                carNos[carNoIndex]);
    }

    private void setListener() {
        tv_plate_title_number.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCarTitleList();
            }
        });
        iv_changescan .setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != listener){
                    listener.onScanListener();
                }
            }
        });
        edit_track_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME Done or Send action, or a hardware Enter on key-down only, so
                // one key press submits once; event is null for IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Passes true so that incomplete input shows tipStr instead of failing
                    // silently.
                    if(checkoutInputValid(true)){
                        // Built the same way as getInput; no empty check is needed because
                        // validation just passed.
                        String trackNo = carNos[carNoIndex]+edit_track_number.getText().toString();
                        if(null != listener){
                            listener.onInputListener(trackNo);
                        }
                    }
                }
                // Returns true for every editor action, so the action counts as consumed and the
                // editor's default handling does not run.
                return true;
            }
        });
    }

    private void showCarTitleList() {
        // A one-element array lets the anonymous item listener write the pending choice, which the
        // positive button then reads; a captured local could not be reassigned.
        final int[] selectedIndex = {carNoIndex};
        // The current carNoIndex is passed as the checked item, so the dialog opens with the
        // prefix in use already selected.
        new AlertDialog.Builder(mContext).setTitle("请选择").setSingleChoiceItems(carNos, carNoIndex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The pending selection changes on each tap in the list, before 确定 or 取消 is pressed.
                        // Only 确定 updates carNoIndex and the label.
                        selectedIndex[0] = which;
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling leaves carNoIndex and the label unchanged.
                dialog.dismiss();

            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only a non-negative position is applied, and the label is updated together with
                // carNoIndex so the shown prefix and getInput stay in step.
                if (selectedIndex[0] > -1) {
                    carNoIndex = selectedIndex[0];
                    tv_plate_title_number.setText(carNos[carNoIndex]);
                    dialog.dismiss();

                }

            }
        }).show();
    }

    /**
     * 输入校验
     *
     * @return true表示输入合法
     */
    private boolean checkoutInputValid(boolean isCarTitleNumber) {
        // Both the label and the typed text must be non-empty; the label holds a carNos entry, so
        // it is empty only if that entry is empty.
        if(TextUtils.isEmpty(tv_plate_title_number.getText().toString())||TextUtils.isEmpty(edit_track_number.getText().toString()) ){
            // With the flag false the method returns false without any message.
            if (isCarTitleNumber) {
                toast(tipStr);
            }
            return false;
        }
        return true;
    }

    /**
     * Shows a short toast using the context this view was built with.
     */
    private void toast(String toastStr) {
        Toast.makeText(mContext, toastStr, Toast.LENGTH_SHORT).show();
    }


}
