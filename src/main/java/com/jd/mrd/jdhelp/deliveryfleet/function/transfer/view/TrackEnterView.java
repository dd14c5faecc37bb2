/*
 * A compound input bar that inflates its own layout into this FrameLayout and reports to an
 * IVehicleEnterListener. The scan icon hides the soft keyboard and calls onScanListener. An IME
 * done or send action, or an Enter key press, passes non-empty text to onInputListener, and empty
 * text is refused with a toast before any callback. The public setListener(IVehicleEnterListener)
 * stores the host's listener, while the private no-argument setListener wires the clicks during
 * construction.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.transfer.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.deliveryfleet.R;
import com.jd.mrd.jdhelp.deliveryfleet.utils.HardwareUtils;
import com.jd.mrd.jdhelp.deliveryfleet.view.EditTextWithDel;

/**
 * 换车或者甩货组件
 */
public class TrackEnterView extends FrameLayout{

    private View rootView;
    private EditTextWithDel edit_track_number;
    private ImageView iv_changescan;

    private Context mContext;
    private IVehicleEnterListener listener;
    private String hint;
    private int layout_width , layout_height;
    private int layout_marginLeft ,layout_marginRight;

    public TrackEnterView(Context context) {
        this(context , null);
    }

    public TrackEnterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // With attachToRoot set to true, the layout is added as a child of this view, and the
        // returned rootView is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.transfer_include_input,this,true);
        initView();
        setListener();
    }

    public void setListener(IVehicleEnterListener liner)
    {
        // Can be set after construction. Both callbacks check for null, so events before then are
        // ignored.
        this.listener = liner;
    }

    public void setEditText(String text)
    {
        edit_track_number.setText(text);
        // Moves the cursor to the end of the new text and takes focus, so the next typed or
        // scanned input goes into this field.
        edit_track_number.setSelection(edit_track_number.getText().toString().length());
        edit_track_number.setFocusable(true);
        edit_track_number.setFocusableInTouchMode(true);
        edit_track_number.requestFocus();
    }

    /**
     * Returns the field text, or an empty string after showing a toast when the field is empty.
     */
    public String getInput() {
        if (checkoutInputValid()) {
            return edit_track_number.getText().toString();
        }
        return "";
    }

    private void initView() {
        edit_track_number = (EditTextWithDel) rootView.findViewById(R.id.edit_track_number);
        iv_changescan = (ImageView) rootView.findViewById(R.id.iv_changescan);
        // For the device brand compared here, the input type becomes TYPE_NULL, which stops the
        // soft keyboard from editing the field.
        if (android.text.TextUtils.equals("Newland", HardwareUtils.getBrand())){
            edit_track_number.setInputType(InputType.TYPE_NULL);
        }
    }

    private void setListener() {
        iv_changescan.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboard(rootView);
                if(listener!= null)
                {
                    listener.onScanListener();
                }
            }
        });

        edit_track_number.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts IME done or send, or an Enter key-down; an Enter key-up does not match.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (checkoutInputValid()) {
                        String number = edit_track_number.getText().toString();
                        if(listener != null)
                        {
                            listener.onInputListener(number);
                        }
                    }
                }
                // Returning true marks every editor action as handled, including unmatched ones,
                // so the default handling is skipped.
                return true;
            }
        });
    }

    private boolean checkoutInputValid() {
        if (TextUtils.isEmpty(edit_track_number.getText().toString())) {
            toast("请先完善包裹号！");
            return false;
        }
        return true;
    }

    private void toast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
