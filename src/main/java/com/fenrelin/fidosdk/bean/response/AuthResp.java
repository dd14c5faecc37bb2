package com.fenrelin.fidosdk.bean.response;

/**
 * Authentication reply from the FIDO server: response is "fidoauth" with a Base64 UAF request in
 * fidoauth, or "error" with the code in error.
 */
public class AuthResp {
    public String response;
    public String fidoauth;
    public String error;
}
