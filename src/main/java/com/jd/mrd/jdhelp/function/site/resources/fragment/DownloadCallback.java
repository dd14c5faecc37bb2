/*
 * Listener for a resource download started by LatestResourcesFragment. On success it logs and
 * redraws the fragment's list; on error it shows the error message in a toast. Both UI updates are
 * posted through the fragment's handler, and start and progress events are ignored.
 */
package com.jd.mrd.jdhelp.function.site.resources.fragment;

import android.widget.Toast;

import com.jd.mrd.common.http.HttpError;
import com.jd.mrd.common.http.HttpResponse;
import com.jd.mrd.common.http.JDHttpRequest;
import com.jd.mrd.common.log.Logger;

/**
 * 资源下载结果：成功后刷新列表，失败时提示原因。
 */
class DownloadCallback implements JDHttpRequest.IHttpTaskListener {

    private final LatestResourcesFragment fragment;

    DownloadCallback(LatestResourcesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(HttpResponse response) {
        Logger.log(fragment.tag, "文件下载成功!");
        // The redraw goes through fragment.handler instead of running on the thread that delivers
        // this callback.
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(final HttpError error) {
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(fragment.getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onProgress(int count, int total, int percent) {
    }
}
