/*
 * Builds the user's own page: it shows the stored username and offers feedback, logout, an update
 * check and an about screen. onActivityCreated binds the views, fills the text and wires this
 * fragment as the click listener, in that order. Logout asks for confirmation, resets local login
 * settings, broadcasts the exit action, then signs out through the login helper and restarts the
 * base activity whatever the outcome. The update check reports back through onCheckUpdate, which
 * shows a dialog on the handler's thread.
 */
package com.jd.mrd.menu.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.base.Interface.ICheckUpdateCallBack;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.UpdateUtils;
import com.jd.mrd.jdhelp.base.view.Dialog_Confirm;
import com.jd.mrd.menu.R;
import com.jd.mrd.menu.activity.AboutActivity;
import com.jd.mrd.menu.activity.MenuBaseNewActivity;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;

import jd.mrd.androidfeedback.activity.FeedbackWebActivity;
import jd.mrd.androidfeedback.bean.JDLogisticsFeedbackBean;
import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * 运输宝典我的页面
 */
public class MenuTransportMeFragment extends BaseFragment implements ICheckUpdateCallBack
{
    // 意见反馈
    private RelativeLayout feedbackLayout;
    // 退出登录
    private RelativeLayout logoutLayout;
    /**
     * Update check entry, handled in onClick by its id.
     */
    private RelativeLayout updateLayout;
    // 关于
    private RelativeLayout aboutLayout;
    // 用户名称
    private TextView userNameLabel;
    private TextView userNameTv;
    /**
     * Kept from onCreateView so initView can find the children.
     */
    private View rootView;
    /**
     * Uses the looper of the thread that builds the fragment; onCheckUpdate posts to it and also
     * hands it to the dialog.
     */
    private Handler handler = new Handler();

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // initView must come first, because initData and setListener use the fields it sets.
        initView(savedInstanceState);
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.activity_me_tc, container, false);
        return rootView;
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        // 意见反馈
        feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.lv_feedback);
        // 退出登录
        logoutLayout = (RelativeLayout) rootView.findViewById(R.id.lv_logout);
        updateLayout = (RelativeLayout) rootView.findViewById(R.id.lv_tc_set_update);
        aboutLayout = (RelativeLayout) rootView.findViewById(R.id.lv_about);
        userNameTv = (TextView) rootView.findViewById(R.id.tv_tc_me_user_name);
        userNameLabel = (TextView) rootView.findViewById(R.id.user_name);
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        userNameLabel.setText("当前用户");
        userNameTv.setText(CommonBase.getAppUsername());
    }

    @Override
    public void setListener()
    {
        // 意见反馈
        feedbackLayout.setOnClickListener(this);
        // 退出登录
        logoutLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        Intent intent = new Intent();
        // Dispatches on view id rather than on identity, so any view with these ids that has this
        // listener triggers the matching action.
        if (v.getId() == R.id.lv_feedback)
        {// 意见反馈
            // The bean carries the app id constant, the login helper's pin and A2 and the display
            // username, with role index "2"; it travels as the feedback_bean extra.
            JDLogisticsFeedbackBean feedbackBean = new JDLogisticsFeedbackBean("FEEDBACK_APP_ID", LoginUtils.getLoginHelper(MrdApplication.getInstance()).getPin(), LoginUtils.getLoginHelper(MrdApplication.getInstance()).getA2(), CommonBase.getAppUsername());
            feedbackBean.setCk_role_index("2");
            intent.putExtra("feedback_bean", feedbackBean);
            intent.setClass(mActivity, FeedbackWebActivity.class);
            startActivity(intent);
        }
        else if (v.getId() == R.id.lv_logout)
        {
            mActivity.alert("提示", "是否要退出应用？",
                    "确定", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Local settings are reset before the sign-out call, so they are
                            // cleared even if that call fails.
                            CommonBase.setProjectNo("");
                            // 关闭自动登录
                            CommonBase.setAutoLogin(false);
                            Intent exit = new Intent();
                            // Sent as a global broadcast through the activity, with the same
                            // action string used for exit elsewhere.
                            exit.setAction("com.jd.mrd.jdhelp.exit.app");
                            mActivity.sendBroadcast(exit);
                            // All three outcomes call restartToBase, so the page is left whether
                            // the sign-out succeeds, fails or errors.
                            LoginUtils.getLoginHelper(MrdApplication.getInstance()).exitLogin(new OnCommonCallback()
                            {
                                @Override
                                public void onSuccess()
                                {
                                    restartToBase();
                                }

                                @Override
                                public void onFail(FailResult failResult)
                                {
                                    restartToBase();
                                }

                                @Override
                                public void onError(String s)
                                {
                                    restartToBase();
                                }
                            });
                        }
                    }, "取消", null);
        }
        else if (v.getId() == R.id.lv_tc_set_update)
        {//更新检查
            // Passes this fragment as the callback, so onCheckUpdate below receives the result.
            new UpdateUtils(mActivity, this, false).startUpdateCheck(true);
        }
        else if (v.getId() == R.id.lv_about)
        {//关于
            intent.setClass(mActivity, AboutActivity.class);
            mActivity.startActivity(intent);
        }
    }


    /**
     * Starts the base activity and finishes the current one, so pressing back does not return to
     * this page.
     */
    private void restartToBase()
    {
        Intent intent = new Intent();
        intent.setClass(mActivity, MenuBaseNewActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }


    @Override
    public void onCheckUpdate()
    {
        // Posts to handler so the dialog is built on that handler's thread, which the update
        // callback may not run on.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Dialog_Confirm dialog_Confirm = new Dialog_Confirm(mActivity, R.style.dialog_style, handler, "当前已是最新版本");
                Window window = dialog_Confirm.getWindow();
                // A fresh LayoutParams replaces the window's attributes, keeping only a centered
                // gravity.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.gravity = Gravity.CENTER;
                window.setAttributes(lp);
                dialog_Confirm.setCanceledOnTouchOutside(true);
                dialog_Confirm.show();
            }
        });
    }
}
