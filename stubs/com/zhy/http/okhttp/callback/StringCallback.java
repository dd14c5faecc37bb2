// Stand-in for okhttputils' StringCallback (com.zhy.http.okhttp, not served): the answer of a request as a string.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
