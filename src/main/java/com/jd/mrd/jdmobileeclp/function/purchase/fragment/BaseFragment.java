/*
 * Base for the purchase-order list fragments: loadPage builds a request to po/getPoPage with a
 * fixed page size of 10 and the given page number and completeType. It then sends the request
 * through HttpExecutor with the fragment itself as the callback. The empty onCancel, onSuccess and
 * onError let subclasses override only what they handle.
 */
package com.jd.mrd.jdmobileeclp.function.purchase.fragment;

import android.support.v4.app.Fragment;

import com.jd.mrd.jdmobileeclp.constant.AppConstants;
import com.jd.mrd.jdmobileeclp.http.HttpCallback;
import com.jd.mrd.jdmobileeclp.http.HttpExecutor;
import com.jd.mrd.jdmobileeclp.http.HttpRequest;
import com.jd.mrd.jdmobileeclp.view.Loadable;
import com.jd.mrd.jdmobileeclp.view.OnHeaderRefreshListener;

public abstract class BaseFragment extends Fragment implements HttpCallback, OnHeaderRefreshListener, Loadable {

    /**
     * All parameters go out as strings. The reply comes back later through this fragment's
     * HttpCallback methods, so subclasses read it in onSuccess.
     */
    public void loadPage(int pageNo, int completeType) {
        HttpRequest request = new HttpRequest();
        request.setModule(AppConstants.appId);
        request.setUrl("po/getPoPage");
        request.addParam("pageNo", String.valueOf(pageNo));
        request.addParam("pageSize", String.valueOf(10));
        request.addParam("completeType", String.valueOf(completeType));

        HttpExecutor.execute(request, this.getActivity(), this);
    }
    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess(Object obj, String tag) {
    }

    @Override
    public void onError(String msg) {
    }
}
