/*
 * Spinner-based certificate type picker that drives a JDPCertNumInput. setDropListData fills the
 * spinner with an empty title row followed by each item's description, preselects the item whose
 * code matches the initial type, and installs a selection listener. On each selection the listener
 * stores the chosen code, clears the number input when the position changed, and rebinds that
 * input's keyboard and format for the code. It then focuses the input and shows the keyboard,
 * except that the first selection does so only when pwdExist is true.
 */
package com.quanotor.payment.generalflow.widget.input;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.counter.entity.CertTypeItem;
import com.quanotor.payment.generalflow.util.ListUtil;
import com.quanotor.payment.generalflow.widget.CPSecurityKeyBoard;
import com.quanotor.payment.generalflow.widget.FormInput;

import java.util.List;
import java.util.Observer;

public class JDPCertTypeInput extends LinearLayout implements FormInput {
    private Spinner spinner;
    private String certTypeCode;
    private ImageView rightIcon;
    private Context context;
    /**
     * Spinner position, not list index: position 0 is the title row, so item i sits at i + 1.
     * Starts at 1, the first real item, and the adapter also reads it to mark the chosen row.
     */
    private int selectedIndex = 1;
    /**
     * Cleared by the first onItemSelected call, which the spinner makes for the selection set in
     * setDropListData.
     */
    private boolean firstSelection = true;
    private Observer observer;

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
        View root = LayoutInflater.from(context).inflate(R.layout.jdpay_general_cp_cert_type_input, this, true);
        spinner = (Spinner) root.findViewById(R.id.cert_type_spinner);
        rightIcon = (ImageView) root.findViewById(R.id.cert_type_right_icon);
    }

    private void handleCertType(String certTypeCode) {
        // 各证件类型目前均无额外处理
        switch (certTypeCode) {
            case "PA":
                break;
            case "HK":
                break;
            case "TW":
                break;
            case "ID":
                break;
            default:
                break;
        }
    }

    @Override
    public void setObserver(Observer observer) {
        this.observer = observer;
    }

    @Override
    public boolean hasText() {
        return !TextUtils.isEmpty(getCertType());
    }

    @Override
    public boolean isEmptyText() {
        return TextUtils.isEmpty(getCertType());
    }

    public String getCertType() {
        return certTypeCode;
    }

    /**
     * Only stores the code; the spinner selection and the number input stay as they are.
     */
    public void setCertTypeStr(String certTypeCode) {
        this.certTypeCode = certTypeCode;
    }

    public void setDropListData(List<CertTypeItem> items, String initCertType, CPSecurityKeyBoard keyBoard, @NonNull final JDPCertNumInput certNumInput,
                                final boolean pwdExist) {

        if (ListUtil.isEmpty(items)) {
            return;
        }
        // Example: items ID and PA with initCertType "PA" give data {"", ID description, PA
        // description} and selectedIndex 2. With no match, selectedIndex keeps its previous value,
        // which is 1 on first use.
        String[] data = new String[items.size() + 1];
        data[0] = "";
        for (int i = 0; i < items.size(); i++) {
            data[i + 1] = items.get(i).getCertTypeDesc();
            if (!TextUtils.isEmpty(initCertType) && initCertType.equals(items.get(i).getCertType())) {
                selectedIndex = i + 1;
            }
        }

        CertTypeAdapter certTypeAdapter = new CertTypeAdapter(this.context, R.layout.jdpay_general_spinner_text, data, spinner);

        spinner.setAdapter(certTypeAdapter);

        // Set before the listener is attached, yet the spinner still reports this selection to the
        // listener once, which the firstSelection flag handles.
        spinner.setSelection(selectedIndex);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // 选择其他证件项后，清除输入框内容
                if (certTypeCode != null) {
                    // Receives the previous code, since certTypeCode is reassigned only further
                    // down.
                    handleCertType(certTypeCode);
                }
                // On the first callback the position equals selectedIndex, so prefilled number
                // text survives; choosing a different row clears it.
                if (position != selectedIndex) {
                    certNumInput.setText("");
                }
                selectedIndex = position;
                // Position minus one maps back to the item list, because the title row takes
                // position 0.
                certTypeCode = items.get(position - 1).getCertType();
                if (certNumInput != null) {
                    certNumInput.bindKeyboard(certTypeCode, context, keyBoard);
                }
                // On the first selection the keyboard opens only when pwdExist is true; every
                // later selection focuses the number input and opens the keyboard.
                if (firstSelection) {
                    if (pwdExist) {
                        certNumInput.requestFocus();
                        keyBoard.showKeyboard(certNumInput.getEdit());
                    }
                    firstSelection = false;
                } else {
                    certNumInput.requestFocus();
                    keyBoard.showKeyboard(certNumInput.getEdit());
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
        if (spinner != null) {
            spinner.setEnabled(enabled);
        }
        // The icon is only ever hidden here; enabling the view again leaves it gone.
        if ((rightIcon != null) && !enabled) {
            rightIcon.setVisibility(GONE);
        }
    }

    class CertTypeAdapter extends ArrayAdapter<String> {
        String[] items = new String[] {};
        Context context;
        Spinner spinner;

        public CertTypeAdapter(Context context, int resource, String[] objects, Spinner spinner) {
            super(context, resource, objects);
            this.items = objects;
            this.context = context;
            this.spinner = spinner;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The title row gets its own layout and a click listener that does nothing, which
            // makes the row consume taps so it cannot be picked from the drop-down.
            if (position == 0) {
                View view = LayoutInflater.from(context).inflate(R.layout.jdpay_general_cert_type_spinner_title, parent, false);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                return view;
            }

            View view = LayoutInflater.from(context).inflate(R.layout.jdpay_general_cert_type_spinner_item, parent, false);
            TextView tvName = (TextView) view.findViewById(R.id.tv_show);

            ImageView img = (ImageView) view.findViewById(R.id.img_show);

            // Marks the row at the outer view's current selectedIndex as pressed to highlight the
            // chosen type.
            img.setPressed(position == selectedIndex);

            tvName.setText(items[position]);

            return view;
        }
    }
}
