/*
 * Shows a fixed hint message in one text view, with no listeners and no other data.
 * onActivityCreated calls initView before initData, so hintTv is found before its text is set.
 */
package com.jd.mrd.menu.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.menu.R;

public class WorkerHintFragment extends BaseFragment {

    private View rootView;
    private TextView hintTv;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.menu_work_hint_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        hintTv = (TextView) rootView.findViewById(R.id.hint_tv);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The message is written here as a literal, not taken from arguments, so every instance
        // shows the same text.
        hintTv.setText("您的账号已超过2台设备登录，请联系服务商信息员，转中心安装人员进行设备解绑~");
    }

    @Override
    public void setListener() {

    }

}
