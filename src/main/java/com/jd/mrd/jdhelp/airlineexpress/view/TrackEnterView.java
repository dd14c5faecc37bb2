/*
 * Input bar for a package number, with a button that switches to scanning. Pressing Done, Send or
 * Enter checks that the field is not empty and then passes its text to the host's
 * IVehicleEnterListener. The scan button hides the keyboard and notifies the same listener. Child
 * views and listeners are bound in onFinishInflate, so setEditText and getInput expect the view to
 * have been inflated from XML.
 */
package com.jd.mrd.jdhelp.airlineexpress.view;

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

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.airlineexpress.utils.HardwareUtils;

public class TrackEnterView extends FrameLayout {
    private Context context;
    private View rootView;
    private EditDelText editText;
    private ImageView scanButton;
    private IVehicleEnterListener listener;

    public TrackEnterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.rootView = LayoutInflater.from(context).inflate(R.layout.airline_transfer_include_input, this, true);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
        setListeners();
    }

    public void setListener(IVehicleEnterListener listener){
        this.listener = listener;
    }

    /**
     * Fills the field, moves the cursor to the end of the text, and gives the field focus so the
     * next input or scan goes there.
     */
    public void setEditText(String message) {
        editText.setText(message);
        editText.setSelection(editText.getText().toString().length());
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Returns "" and shows the prompt toast when the field is empty.
     */
    public String getInput(){
        return checkInput() ? editText.getText().toString() : "";
    }

    private void findViews(){
        this.editText = (EditDelText) rootView.findViewById(R.id.edit_track_number);
        this.scanButton = (ImageView) rootView.findViewById(R.id.iv_changescan);
        // Newland devices scan into the field, so the soft keyboard is disabled there
        if (TextUtils.equals("Newland", HardwareUtils.getDeviceBrand())) {
            // TYPE_NULL stops the soft keyboard from opening on tap while the field still takes
            // key input.
            editText.setInputType(InputType.TYPE_NULL);
        }
    }

    private void setListeners(){
        scanButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackEnterView.this.hideKeyboard(rootView);
                if(listener != null){
                    listener.onChangeScan();
                }
            }
        });
        this.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Enter only counts on ACTION_DOWN, so one key press submits once rather than once
                // for the press and once for the release.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (checkInput()) {//输入验证
                        String number = editText.getText().toString();
                        if(listener != null){
                            listener.onEnter(number);
                        }
                    }
                }
                // Always returns true, so every editor action is consumed, including ones that
                // submit nothing.
                return true;
            }
        });
    }

    private boolean checkInput() {
        if (TextUtils.isEmpty(editText.getText().toString())) {
            showToast("请先完善包裹号！");
            return false;
        }
        return true;
    }

    private void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(View view) {
        // The window token of the root view identifies the window whose keyboard is closed; flags
        // 0 means no special hide behaviour.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
