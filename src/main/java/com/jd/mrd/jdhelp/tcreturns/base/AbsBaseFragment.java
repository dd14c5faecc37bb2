/*
 * Base fragment that stacks four views in one ViewAnimator (loading, content, empty and error) and
 * switches between them with setState. onCreateView builds the stack. onActivityCreated, which
 * runs after it, then hands the inflated content view to the subclass through
 * onContentViewCreated. The current state is kept in a field that starts as loading. NoLeakHandler
 * lets subclasses post messages without the handler holding its host strongly.
 */
package com.jd.mrd.jdhelp.tcreturns.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import com.jd.mrd.jdhelp.base.BaseFragment;
import com.jd.mrd.jdhelp.tcreturns.R;
import com.jd.mrd.mrdframework.core.MrdApplication;

import java.lang.ref.WeakReference;

public abstract class AbsBaseFragment extends BaseFragment {

    private View rootView;
    private ViewAnimator viewAnimator;
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base layout must contain a ViewAnimator with id view_animator; children are added to
        // it in a fixed order that setState relies on.
        rootView = inflater.inflate(R.layout.tcreturns_fragment_abs_base, container, false);

        viewAnimator = (ViewAnimator) rootView.findViewById(R.id.view_animator);

        View loadingView = inflater.inflate(getLoadingLayoutId(), null, false);
        initLoadingView(loadingView);
        // The order of the addView calls fixes the child indexes: loading 0, content 1, empty 2,
        // error 3.
        viewAnimator.addView(loadingView);

        contentView = inflater.inflate(getContentLayoutId(), null, false);
        initContentView(contentView);
        viewAnimator.addView(contentView);

        View empty = inflater.inflate(getEmptyLayoutId(), null, false);
        initEmptyView(empty);
        viewAnimator.addView(empty);

        View error = inflater.inflate(getErrorLayoutId(), null, false);
        initErrorView(error);
        viewAnimator.addView(error);

        return rootView;
    }

    private void initLoadingView(View loadingView) {

    }

    private void initEmptyView(View emptyView) {

    }

    private void initErrorView(View errorView) {

    }

    private void initContentView(View contentView) {

    }

    /**
     * Override these three to swap the placeholder layouts; each returned layout still lands at
     * its fixed index.
     */
    protected int getErrorLayoutId() {
        return R.layout.tcreturns_a_error;
    }

    protected int getEmptyLayoutId() {
        return R.layout.tcreturns_a_empty;
    }

    protected int getLoadingLayoutId() {
        return R.layout.tcreturns_a_loading;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // contentView was set in onCreateView, which runs earlier, so the subclass receives the
        // already inflated view.
        onContentViewCreated(savedInstanceState, contentView);
    }

    /*
     * ViewState：每个状态对应 viewAnimator 中的一个子 View
     */
    protected static final int STATE_NORMAL = 0xFF03;
    protected static final int STATE_LOADING = 0xFF01;
    protected static final int STATE_EMPTY = 0xFF02;
    protected static final int STATE_ERROR = 0xFF04;

    @Override
    public Context getContext() {

        // Returns the framework's application context rather than the host activity, whether or
        // not the fragment is attached.
        return MrdApplication.getInstance().getApplicationContext();
    }

    /**
     * Starts equal to STATE_LOADING, which matches child 0, the child a ViewAnimator shows first.
     */
    private int state = 0xFF01;

    protected int getState() {
        return state;
    }

    protected void setState(int state) {
        // Does nothing until onCreateView has built the animator.
        if (viewAnimator == null) {
            return;
        }
        int count = viewAnimator.getChildCount();
        // The new state is stored before the child-count checks, so getState reports it even when
        // the displayed view does not change.
        this.state = state;
        switch (state) {
            case STATE_LOADING:
                if (count == 0) {
                    return;
                }
                // Example: with all four children present, setState(STATE_NORMAL) shows index 1,
                // the content view.
                viewAnimator.setDisplayedChild(0);
                break;
            case STATE_EMPTY:
                if (count < 2) {
                    return;
                }
                viewAnimator.setDisplayedChild(2);
                break;
            case STATE_NORMAL:
                if (count < 1) {
                    return;
                }
                viewAnimator.setDisplayedChild(1);
                break;
            case STATE_ERROR:
                if (count < 3) {
                    return;
                }
                viewAnimator.setDisplayedChild(3);
                break;


        }
    }

    /**
     * 内容区的布局
     */
    protected abstract int getContentLayoutId();

    /**
     * 用于起始化ContentView
     *
     * @param contentView 为 getContentLayoutId 返回的View
     */
    protected abstract void onContentViewCreated(Bundle savedInstanceState, View contentView);

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    public static class NoLeakHandler<T> extends Handler {
        /**
         * A weak reference, so queued messages do not keep the host from being collected; messages
         * that arrive after the host is gone are dropped.
         */
        private WeakReference<T> hostRef;
        private NoLeakHandlerListener listener;

        public NoLeakHandler(T host, NoLeakHandlerListener listener) {
            this.hostRef = new WeakReference<T>(host);
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            T host = hostRef.get();
            // The listener is called only while the host is still reachable, and the host itself
            // is not passed to it.
            if (host != null) {
                listener.onMessage(msg);
            }
        }

        public interface NoLeakHandlerListener {
            void onMessage(Message msg);
        }
    }
}
