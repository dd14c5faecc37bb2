package com.fenrelin.fidosdk.bean.response;

/**
 * Deregistration reply from the FIDO server: response is "fidodereg" with a Base64 UAF request in
 * fidodereg, or "error" with the code in error.
 */
public class DeregResp {
    public String response;
    public String fidodereg;
    public String error;
}
