package com.fenrelin.fidosdk.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 helpers for the UAF messages carried by the FIDO server replies.
 */
public class Base64Util {

    private Base64Util() {
    }

    /**
     * Decodes standard or URL-safe Base64 into a UTF-8 string. Returns null for null or invalid
     * input.
     */
    public static String decodeBase64String(String data) {
        if (data == null) {
            return null;
        }
        try {
            String normalized = data.trim().replace('-', '+').replace('_', '/');
            return new String(Base64.decode(normalized, Base64.DEFAULT), "UTF-8");
        } catch (IllegalArgumentException e) {
            return null;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
