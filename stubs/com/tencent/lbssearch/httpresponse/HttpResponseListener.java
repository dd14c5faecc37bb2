// Stand-in for the old Tencent WebService search SDK (com.tencent.lbssearch, not served): no search service, every request fails.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener {
    void onSuccess(int statusCode, BaseObject object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
