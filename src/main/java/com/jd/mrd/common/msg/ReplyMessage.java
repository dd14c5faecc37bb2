package com.jd.mrd.common.msg;

import com.jd.mrd.common.http.HttpError;
import com.jd.mrd.common.http.HttpResponse;
import com.jd.mrd.common.http.JDHttpRequest;

/**
 * Holds no state or behaviour of its own, only the empty request listener nested below.
 */
public class ReplyMessage {

    /**
     * Every callback is empty, so a request given this listener has its success, error and progress
     * ignored.
     */
    static final class IgnoringListener
        implements JDHttpRequest.IHttpTaskListener
    {

        @Override
        public void onSuccess(HttpResponse response)
        {
        }

        @Override
        public void onError(HttpError error)
        {
        }

        @Override
        public void onProgress(int totalSize, int current, int progress)
        {
        }

        @Override
        public void onStart()
        {
        }
    }
}
