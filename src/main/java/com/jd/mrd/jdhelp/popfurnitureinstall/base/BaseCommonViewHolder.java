/*
 * Row holder for list adapters. It inflates a layout once and stores itself as the root view's
 * tag, so a recycled row yields the same holder. It also caches child views by id.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.jd.mrd.mrdframework.core.MrdApplication;

public class BaseCommonViewHolder {
	private View rootView;
	private int position;
	private SparseArray<View> views;

	private BaseCommonViewHolder(int layoutId,int position){
		this.position = position;
		views = new SparseArray<View>();
		// Inflated against the application context, with no parent.
		rootView= View.inflate(MrdApplication.getInstance(), layoutId, null);
		rootView.setTag(this);
	}

	public static BaseCommonViewHolder obtain(View rootView,int layoutId,int position){
		BaseCommonViewHolder holder;
		if(rootView==null){
			holder = new BaseCommonViewHolder(layoutId,position);
		}else{
			// A non-null rootView must come from this class, since its tag is cast to the holder.
			holder = (BaseCommonViewHolder)rootView.getTag();
		}
		holder.position = position;
		return holder;
	}
	
	public <T extends View> T findView(int resId){
		View mView = views.get(resId);
		if(mView==null){
			mView = rootView.findViewById(resId);
			// A null result is stored too, but SparseArray returns null for it, so a missing id is
			// searched again on each call.
			views.put(resId, mView);
		}
		// Unchecked cast: the caller's T must match the view's real type, or the failure appears
		// where the result is used.
		return (T)mView;
	}

	public View getRootView() {
		return rootView;
	}

	public void setText(int viewID,CharSequence text){
		((TextView)findView(viewID)).setText(text);
	}

	public void setText2(int viewID,CharSequence text){
		((TextView)findView(viewID)).setText(text);
	}
}
