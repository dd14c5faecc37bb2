/*
 * Checked exception, so printBarcode callers must catch or declare it; it carries only a message.
 */
package com.ralvedex.sdk.exception;

/**
 * 当前指令集不支持所请求的功能（如某种条码或可读字符位置）。
 */
public class BarFunctionNoSupportException extends Exception {
    private static final long serialVersionUID = 1L;

    public BarFunctionNoSupportException(String message) {
        super(message);
    }
}
