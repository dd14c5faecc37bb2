/*
 * Shows a placeholder page whose only control is an underlined text link; tapping it opens
 * NewHomePageWebView with a title and a page URL passed as extras. The view is inflated in
 * onCreateView and kept in rootView. onActivityCreated then runs initView, initData and
 * setListener in that order, so the link view exists before the click listener is attached to it.
 */
package com.jd.mrd.menu.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.menu.R;
import com.jd.mrd.menu.activity.NewHomePageWebView;

public class WorkerEmptyFragment extends BaseFragment {

    private View rootView;
    private TextView applyCooperationTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.menu_work_enpty_layout, container, false);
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
        // Looked up through rootView, so onCreateView must have run first; setFlags replaces all
        // existing paint flags with the underline flag alone.
        applyCooperationTv = (TextView) rootView.findViewById(R.id.apply_cooperation_tv);
        applyCooperationTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {
        applyCooperationTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Compared by identity with the stored view, so only clicks on this exact TextView start
        // the web page; other clicks get only the base class handling.
        if (v == applyCooperationTv) {//申请合作
            Intent intent = new Intent();
            intent.setClass(mActivity, NewHomePageWebView.class);
            intent.putExtra("title", "申请合作");
            intent.putExtra("url", "https://portal.example/html/apply.html");
            startActivity(intent);
        }
    }
}
