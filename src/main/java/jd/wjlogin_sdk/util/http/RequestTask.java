/*
 * Bridges a RequestManager to AsyncTask: the request's blocking execute runs on a worker thread,
 * and the resulting RequestResult is passed back to the manager on the main thread.
 */
package jd.wjlogin_sdk.util.http;

import android.os.AsyncTask;

public final class RequestTask extends AsyncTask {
    private RequestManager manager;

    public RequestTask(RequestManager requestManager) {
        this.manager = requestManager;
    }

    /**
     * Only the first request passed is run, and its result is read right after execute returns.
     */
    private static RequestResult runRequest(Request... requests) {
        Request request = requests[0];
        request.execute();
        return request.getResult();
    }

    private void deliverResult(RequestResult result) {
        if (this.manager == null) {
            return;
        }
        this.manager.handleResult(result);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return runRequest(((Request[]) params)[0]);
    }

    @Override
    protected final void onPostExecute(Object result) {
        RequestResult requestResult = (RequestResult) result;
        if (this.manager != null) {
            this.manager.handleResult(requestResult);
        }
    }
}
