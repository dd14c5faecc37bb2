package com.fenrelin.fidosdk.bean.response;

/**
 * Registration reply from the FIDO server: response is "fidoreg" with a Base64 UAF request in
 * fidoreg, or "error" with the code in error.
 */
public class RegistResp {
    public String response;
    public String fidoreg;
    public String error;
}
