package com.fenrelin.fidosdk.callback;

/**
 * Events of one authentication round trip.
 */
public interface IAuthenticateCallback {
    void onPreAuthenticate();

    void onPostAuthenticate();

    void onAuthenticateSuccess(String response);

    void onAuthenticateFailure(Exception ex);
}
