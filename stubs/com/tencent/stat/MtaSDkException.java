// Stand-in for the Tencent MTA analytics SDK (com.tencent.stat, not served): its checked exception.
package com.tencent.stat;

public class MtaSDkException extends Exception {

    public MtaSDkException(String message) {
        super(message);
    }
}
