/*
 * Certificate-type picker built on a Spinner whose first entry is a blank placeholder, followed by
 * one description per CertType passed to setDropListData. Choosing an entry records its type code
 * and clears the linked number input when the choice changes. It also binds that input's keyboard
 * for the type and focuses it with the keyboard shown. hasText and isEmpty report whether a type
 * code is set, either by a selection or by setCertTypeStr.
 */
package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.counter.entity.CertType;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.widget.CPSecurityKeyBoard;
import com.talrinor.payment.quanotor.widget.InputWidget;

import java.util.List;
import java.util.Observer;

public class JDPCertTypeInput extends LinearLayout implements InputWidget{

    private Spinner typeSpinner;
    private ImageView rightIcon;
    private String certType;
    private Observer observer;
    /**
     * Spinner index of the current choice. Index 0 is the placeholder, so the default 1 is the
     * first real type.
     */
    private int selectedPosition = 1;
    /**
     * Decides whether the first selection callback, the one for the preset selection, opens the
     * keyboard.
     */
    private boolean firstSelection = true;
    private Context context;

    public JDPCertTypeInput(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public JDPCertTypeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View root = LayoutInflater.from(context).inflate(R.layout.jdpay_cp_cert_type_input, this, true);
        typeSpinner = (Spinner) root.findViewById(R.id.cert_type_spinner);
        rightIcon = (ImageView) root.findViewById(R.id.cert_type_right_icon);
    }

    @Override
    public void setObserver(Observer observer) {
        this.observer = observer;
    }

    /**
     * certType stays null until a selection callback or setCertTypeStr sets it, so both checks
     * report empty before then.
     */
    @Override
    public boolean hasText() {
        return !TextUtils.isEmpty(getCertType());
    }

    @Override
    public boolean isEmpty() {
        return TextUtils.isEmpty(getCertType());
    }

    public String getCertType() {
        return certType;
    }

    public void setCertTypeStr(String certTypeStr){
        certType = certTypeStr;
    }

    public void setDropListData(final List<CertType> list, String defaultCertType, final CPSecurityKeyBoard mKeyboardFactory,
                                @NonNull final JDPCertNumInput certNumInput, final boolean showDefaultNum) {
        //埋点完成银行卡信息
        JDPayBury.onEvent("COMPLETE_BANK_INFO4");
        // The event above is sent even when the list is empty and nothing else happens.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        // Items are shifted by one behind the placeholder. Example: types [A, B] with default B
        // give ["", descA, descB] and selectedPosition 2. If no code matches, selectedPosition
        // keeps its previous value; with duplicate codes the last match wins.
        final String[] finalTypeSpecInfoList = new String[list.size() + 1];
        finalTypeSpecInfoList[0] = "";
        for (int i = 0; i < list.size(); i++) {//消除spinner默认选中
            finalTypeSpecInfoList[i + 1] = list.get(i).getCertTypeDesc();
            if (!TextUtils.isEmpty(defaultCertType) && defaultCertType.equals(list.get(i).getCertType()))
                selectedPosition = i + 1;
        }
        CertTypeAdapter adapter = new CertTypeAdapter(context, R.layout.jdpay_jdp_spinner_text, finalTypeSpecInfoList, typeSpinner);
        typeSpinner.setAdapter(adapter);
        // The preset selection is made before the listener is attached. When the spinner reports
        // it, position equals selectedPosition, so the number text is kept.
        typeSpinner.setSelection(selectedPosition);
        typeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Clears the number only when the type actually changes, since the old number
                // belongs to the previous type.
                if (position != selectedPosition) {
                    certNumInput.setText("");
                }
                selectedPosition = position;
                // The spinner position is mapped back to the list by subtracting the placeholder
                // slot.
                certType = list.get(position - 1).getCertType();
                //埋点选择证件类型
                JDPayBury.onEvent("CHOOSE_CERTIFICATE_TYPE", certType);
                if(certNumInput != null) {
                    certNumInput.bindKeyboard(certType, context, mKeyboardFactory);
                }
                // The first callback opens the keyboard only when showDefaultNum is set. Every
                // later selection focuses the number input and shows the keyboard.
                if(firstSelection) {
                    if (showDefaultNum) {
                        certNumInput.requestFocus();
                        mKeyboardFactory.showKeyboard((EditText)certNumInput.getEdit());

                    }
                    firstSelection = false;
                }
                else{
                    certNumInput.requestFocus();
                    mKeyboardFactory.showKeyboard((EditText)certNumInput.getEdit());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if(typeSpinner != null) {
            typeSpinner.setEnabled(enabled);
        }
        if(rightIcon != null){
            // Disabling hides the icon; enabling leaves its visibility as it is.
            if(!enabled)
                rightIcon.setVisibility(GONE);
        }
    }

    /**
     * The closed spinner shows each entry with the given resource layout. The open list draws the
     * placeholder as a title row and the other entries as rows with a marker image.
     */
    class CertTypeAdapter extends ArrayAdapter<String> {
        Context context;
        String[] items = new String[0];
        Spinner spinner;

        public CertTypeAdapter(Context context, int resource, String[] objects, Spinner spinner) {
            super(context, resource, objects);
            this.items = objects;
            this.context = context;
            this.spinner = spinner;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The title row has its own click listener, which takes the tap so the placeholder
            // cannot be picked from the list.
            if(position == 0){
                View jdpay_cert_type_spinner_title = LayoutInflater.from(context).inflate(R.layout.jdpay_jdp_cert_type_spinner_title, parent, false);
                jdpay_cert_type_spinner_title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                return jdpay_cert_type_spinner_title;
            }
            // A new row is inflated on each call instead of reusing convertView. The image is
            // shown pressed for the row that matches the outer selectedPosition.
            View jdpay_cert_type_spinner_item = LayoutInflater.from(context).inflate(R.layout.jdpay_jdp_cert_type_spinner_item, parent, false);
            TextView textView = (TextView) jdpay_cert_type_spinner_item.findViewById(R.id.tv_show);
            ImageView img_show = (ImageView) jdpay_cert_type_spinner_item.findViewById(R.id.img_show);
            img_show.setPressed(position == selectedPosition);
            textView.setText(items[position]);
            return jdpay_cert_type_spinner_item;
        }


    }

}
