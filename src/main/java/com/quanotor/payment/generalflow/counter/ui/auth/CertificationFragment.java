/*
 * Shows the certificate list screen and forwards user actions to a CertificationPresenter given
 * through setPresenter before onResume; without one, start is never called and the button
 * listeners do nothing. onCreateView only inflates the root layout, and initViews, setTitle and
 * the other view methods look their children up in that root, so they work only after the view
 * exists. Back presses and the title's cancel icon both open a confirmation dialog whose quit
 * button calls onQuitClicked. Control errors end as either a toast or a CheckErrorDialog shown by
 * the host GeneralFlowActivity, whose button result goes back to the presenter.
 */
package com.quanotor.payment.generalflow.counter.ui.auth;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.branorio.common.bury.autobury.JDPayBury;
import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.core.ui.BaseFragment2;
import com.quanotor.payment.generalflow.core.ui.CPActivity;
import com.quanotor.payment.generalflow.counter.entity.CheckErrorInfo;
import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.counter.entity.UserCardInfo;
import com.quanotor.payment.generalflow.counter.ui.pay.GeneralFlowActivity;
import com.quanotor.payment.generalflow.util.ListUtil;
import com.quanotor.payment.generalflow.util.StringUtil2;
import com.quanotor.payment.generalflow.widget.CPButton;
import com.quanotor.payment.generalflow.widget.TipToast;
import com.quanotor.payment.generalflow.widget.dialog.CheckErrorDialog;
import com.quanotor.payment.generalflow.widget.dialog.ConfirmDialog;
import com.quanotor.payment.generalflow.widget.title.CPTitleBar;

/**
 * 认证列表页面
 */
public class CertificationFragment extends BaseFragment2 implements CertificationContract.CertificationView {
    private View rootView;

    private TextView tipText;
    private TextView otherIdentityText;
    private ListView listView;
    private CPButton confirmButton;
    private CPTitleBar titleBar;

    private CertificationContract.CertificationPresenter presenter;

    public static CertificationFragment newInstance() {
        return new CertificationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reports the start event each time the view is created; onPause reports the matching end
        // event.
        JDPayBury.onEvent("REAL_NAME_GUIDE_START");
        rootView = inflater.inflate(R.layout.jdpay_general_certification_fragment, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter's start runs on every resume, not only the first, so its setup has to cope
        // with repeats.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        JDPayBury.onEvent("REAL_NAME_GUIDE_END");
    }

    /**
     * Created once per fragment and attached by bindConfirmButton; the presenter is read at click
     * time, so one set later still receives the click.
     */
    private View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                presenter.onContinueClicked();
            }
        }
    };

    private View.OnClickListener otherIdentityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                presenter.onOtherIdentityClicked();
            }
        }
    };

    @Override
    public void setAdapter(CertificationAdapter adapter) {

        // listView is null until initViews has run.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With a CertificationAdapter the item is the UserCardInfo at that position.
                Object object = parent.getAdapter().getItem(position);
                UserCardInfo userCardInfo = (UserCardInfo) object;
                JDPayBury.onEvent("REAL_NAME_GUIDE2");
                presenter.onCertificationSelected(userCardInfo);
            }
        });
        // Makes the list redraw from the adapter's current data.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void setPresenter(CertificationContract.CertificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTitle(String title) {
        // The title bar is looked up here rather than in initViews, so this too needs the root
        // view to exist.
        titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_certification_title);
        titleBar.getTitleTxt().setText(title);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_cancel);
        titleBar.getTitleLayout().setBackgroundColor(Color.TRANSPARENT);
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQuitDialog();
            }
        });

        activity.setTitleBar(titleBar);
    }


    @Override
    public void showControlError(String controlMessage, final ControlInfo controlInfo) {
        // A message without a control list becomes only a toast, e.g. message "X" with a null
        // controlInfo gives a toast and no dialog; a non-empty controlList takes the dialog path
        // even when the message is empty.
        if(!TextUtils.isEmpty(controlMessage)&& (controlInfo==null|| ListUtil.isEmpty(controlInfo.controlList))){
            TipToast.makeText(controlMessage).show();
            return;
        }
        // With neither a message nor a control list nothing is shown.
        if (controlInfo == null||ListUtil.isEmpty(controlInfo.controlList))    return;
        // The dialog's show and dismiss hooks do nothing; only its button result matters and is
        // sent to the presenter with the original controlInfo.
        CheckErrorDialog       errorDialog=new CheckErrorDialog(activity);
        errorDialog.setListener(new CheckErrorDialog.Listener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onButtonClick(CheckErrorInfo checkErrorInfo) {
                //点击按钮
                if (presenter!=null){
                    presenter.onButtonClick(controlInfo, checkErrorInfo);
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        ((GeneralFlowActivity)activity).showControlInfo(controlMessage, controlInfo,errorDialog);

    }

    @Override
    public boolean isReady() {
        // Ready only while attached to an activity, as Fragment.isAdded reports.
        return isAdded();
    }

    @Override
    public void setTipText(String msg) {
        // An empty message keeps the current tip text instead of clearing it.
        if (!StringUtil2.isEmpty(msg)) {
            tipText.setText(msg);
        }
    }

    @Override
    protected boolean interceptBack() {
        showQuitDialog();
        return true;
    }

    @Override
    public CPActivity getHostActivity() {
        return getCPActivity();
    }

    @Override
    public BaseFragment2 asFragment() {
        return this;
    }

    @Override
    public void initViews() {
        tipText = (TextView) rootView.findViewById(R.id.jdypay_certification_tip_text);
        otherIdentityText = (TextView) rootView.findViewById(R.id.user_other_identity_text_view);
        listView = (ListView) rootView.findViewById(R.id.jdpay_certification_listview);
        confirmButton = (CPButton) rootView.findViewById(R.id.jdpay_certification_btn);
    }

    @Override
    public void bindConfirmButton() {
        // Reports a tracking event each time the button is bound.
        JDPayBury.onEvent("REAL_NAME_GUIDE3");
        confirmButton.setOnClickListener(continueClickListener);
    }

    @Override
    public void bindOtherIdentity() {
        otherIdentityText.setOnClickListener(otherIdentityClickListener);
    }

    private void showQuitDialog() {
        JDPayBury.onEvent("REAL_NAME_GUIDE1");
        // The dialog is not cancelable, so the user must pick a button: the continue button only
        // dismisses it, while the quit button asks the presenter to quit and does not dismiss it
        // here.
        final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setMessage(getResources().getString(R.string.general_jdpay_certification_not_finish));
        confirmDialog.setCancelable(false);
        confirmDialog.setOkButton(getResources().getString(R.string.general_jdpay_certification_not_finish_continue),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                }
        );
        confirmDialog.setCancelButton(getResources().getString(R.string.general_jdpay_certification_not_finish_quit),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (presenter != null) {
                            presenter.onQuitClicked();
                        }
                    }
                }
        );
        confirmDialog.show();
    }
}
