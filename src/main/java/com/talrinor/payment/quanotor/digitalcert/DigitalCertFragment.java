/*
 * Shows the digital certificate screen: a logo, a main description, a titled list of
 * sub-descriptions, and one button that either adds or deletes a certificate. A presenter is
 * attached through setPresenter, and each onResume starts it. As DigitalCertPresenter.start shows,
 * starting calls initViews, showTitle and showCertificate in that order, so the views are found
 * before they are filled. Taps on the two buttons go to the presenter's add and delete handlers.
 * The title bar's back arrow sends the host CounterActivity back to its previous fragment.
 */
package com.talrinor.payment.quanotor.digitalcert;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.entity.CertificateStatusData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.digitalcert.DigitalCertContract.CardPayPresenter;
import com.talrinor.payment.quanotor.digitalcert.DigitalCertContract.CardPayView;
import com.talrinor.payment.quanotor.util.ListUtils;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;
import com.talrinor.payment.quanotor.widget.web.ListviewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 数字证书-新添加证书界面对应的fragment
 */
public class DigitalCertFragment extends BaseFragment2 implements View.OnClickListener,CardPayView {

    /**
     * Found in showTitle rather than initViews, so it stays null until a title has been shown.
     */
    private CPTitleBar titleBar = null;
    private ScrollView scrollView = null;
    private CPImageView logoImage = null;
    private TextView mainDescText = null;
    private TextView subDescTitleText = null;
    private ListviewForScrollView subDescListView = null;
    private CPButton sureButton = null;
    private CPButton deleteButton = null;

    private DigitalDescAdapter adapter = null;
    /**
     * Replaced with a new list on every showCertificate call and shared by reference with the
     * adapter.
     */
    private List<String> descList;// 复描述信息集合

    /**
     * Null until setPresenter runs. onResume checks for null, but onClick calls it without a
     * check.
     */
    private CardPayPresenter presenter;
    /**
     * Set in onCreateView; every findViewById here runs on it, so initViews and showTitle must
     * come after onCreateView.
     */
    private View rootView = null;

    /**
     * titilebar点击返回事件监听
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The host must be a CounterActivity, or this cast throws ClassCastException.
            CounterActivity counterActivity = (CounterActivity) getActivity();
            counterActivity.backToFragment();
        }
    };

    /**
     * Runs again on every presenter start, so views are looked up again and listeners are reset
     * each time the fragment resumes.
     */
    @Override
    public void initViews() {
        scrollView = (ScrollView)rootView.findViewById(R.id.jdpay_fragment_digital_scrollview);
        logoImage = (CPImageView)rootView.findViewById(R.id.jdpay_fragment_digital_logo);
        mainDescText = (TextView)rootView.findViewById(R.id.jdpay_fragment_digital_main_desc);
        subDescTitleText = (TextView)rootView.findViewById(R.id.jdpay_fragment_digital_deputy_desc_title);
        subDescListView = (ListviewForScrollView)rootView.findViewById(R.id.jdpay_fragment_digital_deputy_desc_listview);
        sureButton = (CPButton)rootView.findViewById(R.id.jdpay_fragment_digital_btn_sure);
        deleteButton = (CPButton)rootView.findViewById(R.id.jdpay_fragment_digital_btn_delete);

        // Both buttons share this fragment as listener; onClick tells them apart by view id.
        sureButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    public void bindPresenter(CardPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showCertificate(CertificateStatusData data) {
        // Each call starts from a one-entry list holding an empty string. DigitalDescAdapter's
        // constructor keeps neither its context nor its list when given an empty list, so this
        // placeholder row keeps both set even when no sub-descriptions arrive.
        descList = new ArrayList<>();
        descList.add("");
        adapter = new DigitalDescAdapter(mActivity, descList);
        subDescListView.setAdapter(adapter);

        // The flag decides which single button shows: with a certificate present only delete is
        // visible, otherwise only add.
        if(RunningContext.CERT_EXISTS){
            sureButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        }else{
            sureButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        }

        // A null data leaves the layout defaults in place. A non-null data must carry a non-null
        // certificateInfo, which is read without a check. Each field below overrides the layout
        // only when the server value is non-empty.
        if(data != null){
            if(!TextUtils.isEmpty(data.certificateInfo.getLogo())){
                logoImage.setImageUrl(data.certificateInfo.getLogo(), R.drawable.jdpay_digit_safety_shield);
            }
            if(!TextUtils.isEmpty(data.certificateInfo.getButtonText())){
                // The server text goes to whichever button the same flag made visible.
                if(RunningContext.CERT_EXISTS) {
                    deleteButton.setText(data.certificateInfo.getButtonText());
                }else{
                    sureButton.setText(data.certificateInfo.getButtonText());
                }
            }
            if(!TextUtils.isEmpty(data.certificateInfo.getMainDesc())){
                mainDescText.setText(data.certificateInfo.getMainDesc());
            }
            if(!TextUtils.isEmpty(data.certificateInfo.getSubDescTitle())){
                subDescTitleText.setText(data.certificateInfo.getSubDescTitle());
            }
            // The list is refilled in place rather than replaced, because the adapter holds this
            // same object. For example, two server entries turn the list from one blank row into
            // two rows, and getCount becomes 2.
            if(!ListUtils.isEmpty(data.certificateInfo.getSubDescInfos())){
                descList.clear();
                descList.addAll(data.certificateInfo.getSubDescInfos());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showTitle(String title) {
        titleBar = (CPTitleBar) rootView.findViewById(R.id.jdpay_fragment_digital_titlebar);
        // A null or empty title falls back to the fixed default text.
        titleBar.getTitleTxt().setText((TextUtils.isEmpty(title))? "数字证书":title);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_back);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.setBackClickListener(backClickListener);
        // Registers this title bar with the host activity.
        mActivity.setTitleBar(titleBar);
    }

    @Override
    public CPActivity getActivityView() {
        return getCurrentActivity();
    }

    @Override
    public void dismissUINetProgress() {
        dismissCustomProgress();
    }

    @Override
    public boolean isViewAdded() {
        return isAdded();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jdpay_fragment_digital_btn_sure) {
            presenter.onAddCert();
        } else if (id == R.id.jdpay_fragment_digital_btn_delete) {
            presenter.onDeleteCert();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params declared on the layout's root element
        // are not applied.
        rootView = inflater.inflate(R.layout.jdpay_digital_certification_fragment, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starting the presenter here re-renders the whole screen on every resume.
        if(presenter != null)
            presenter.start();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Any BasePresenter that is not a CardPayPresenter makes this cast throw.
        this.bindPresenter((CardPayPresenter)presenter);
    }

    @Override
    public boolean showUINetProgress(String text) {
        // The text argument is ignored; null is always passed on.
        return showCustomNetProgress(null);
    }
}
