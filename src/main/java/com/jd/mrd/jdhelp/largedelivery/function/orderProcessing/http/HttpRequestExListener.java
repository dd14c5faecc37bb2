/*
 * Receives postRequest outcomes: a code with a message, optionally with response headers.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http;

import org.apache.http.Header;

public interface HttpRequestExListener {
    void onResult(final int code, final String message);

    void onResultWithHeaders(final int code, final String message, final Header[] headers);
}
