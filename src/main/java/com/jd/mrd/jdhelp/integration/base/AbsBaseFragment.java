/*
 * Base fragment that wraps a subclass's content layout in a ViewAnimator alongside loading, empty
 * and error pages, and switches between them through setState. onCreateView builds the four pages,
 * then onActivityCreated hands the inflated content view to onContentReady, where subclass view
 * setup takes place. Overriding the getters swaps the layouts of the other three pages.
 * WeakHandler delivers messages while holding its owner only weakly.
 */
package com.jd.mrd.jdhelp.integration.base;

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
import com.jd.mrd.jdhelp.integration.R;
import com.jd.mrd.mrdframework.core.MrdApplication;

import java.lang.ref.WeakReference;

public abstract class AbsBaseFragment extends BaseFragment {
	public Context getAppContext() {
		return MrdApplication.getInstance().getApplicationContext();
	}

	protected abstract int getContentLayout();

	/**
	 * Starts as loading (0xff01), which matches child 0, the page a ViewAnimator shows first.
	 */
	private int state = 0xff01;

	protected int getErrorLayout() {
		return R.layout.integration_a_error;
	}

	protected int getEmptyLayout() {
		return R.layout.integration_a_empty;
	}

	protected int getLoadingLayout() {
		return R.layout.integration_a_loading;
	}

	protected int getState() {
		return state;
	}

	private ViewAnimator stateAnimator;

	// 0xff01 加载中, 0xff02 空数据, 0xff03 内容, 0xff04 错误
	protected void setState(int state) {
		if (stateAnimator == null) {
			return;
		}
		int count = stateAnimator.getChildCount();
		this.state = state;
		switch (state) {
			case 0xff01:
				if (count == 0)
					return;
				stateAnimator.setDisplayedChild(0);
				break;
			case 0xff02:
				if (count < 2)
					return;
				stateAnimator.setDisplayedChild(2);
				break;
			case 0xff03:
				if (count < 1)
					return;
				stateAnimator.setDisplayedChild(1);
				break;
			case 0xff04:
				if (count < 3)
					return;
				stateAnimator.setDisplayedChild(3);
				break;
		}

	}

	private View contentView;
	private View rootView;

	protected abstract void onContentReady(Bundle savedInstanceState, View contentView);

	private void initLoadingView(View view) {

	}

	private void initContentView(View view) {

	}

	private void initEmptyView(View view) {

	}

	private void initErrorView(View view) {

	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	@Override
	public void initView(Bundle savedInstanceState) {

	}

	@Override
	public void setListener() {

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		onContentReady(savedInstanceState, contentView);
	}

	@SuppressWarnings("ResourceType")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.integration_fragment_abs_base, container, false);
		stateAnimator = (ViewAnimator) rootView.findViewById(R.id.view_animator);// 动画控制

		View loading = inflater.inflate(getLoadingLayout(), null, false);
		initLoadingView(loading);
		// The adding order fixes the child indices setState relies on; reordering these blocks
		// breaks the state mapping.
		stateAnimator.addView(loading);
		contentView = inflater.inflate(getContentLayout(), null, false);
		initContentView(contentView);
		stateAnimator.addView(contentView);
		View emptyView = inflater.inflate(getEmptyLayout(), null, false);
		initEmptyView(emptyView);
		stateAnimator.addView(emptyView);

		View errorView = inflater.inflate(getErrorLayout(), null, false);
		initErrorView(errorView);
		stateAnimator.addView(errorView);

		return rootView;
	}

	/**
	 * Handler whose callback runs only while the referenced owner is still reachable. The handler
	 * holds that owner weakly, and messages arriving after the owner is collected reach no
	 * callback.
	 */
	public static class WeakHandler<T> extends Handler {
		private WeakReference<T> ref = null;
		private final Callback callback;

		public interface Callback {
			void handleMessage(Message msg);
		}

		public WeakHandler(T refer, Callback cb) {
			this.ref = new WeakReference<>(refer);
			this.callback = cb;
		}

		@Override
		public void handleMessage(Message msg) {
			T handlerInstance = ref.get();
			super.handleMessage(msg);
			if (handlerInstance != null) {
				callback.handleMessage(msg);
			}
		}

	}

}
