/*
 * A process-wide holder for the signature-result callback. getInstance lazily creates one shared
 * instance under the class lock. Each setCallBackInterface replaces any earlier callback, and
 * getCallBackInterface returns whatever was set last.
 */
package com.norlenia.heaven.signsdk;

/**
 * 保存签名结果回调，供 SignNameActivity 取用；没有设置时为 null。
 */
public class ConnectionStateListenerManager {
    private static ConnectionStateListenerManager instance;
    private SignNameActivity.CallBackInterface callBackInterface;

    private ConnectionStateListenerManager() {
    }

    public static synchronized ConnectionStateListenerManager getInstance() {
        if (instance == null) {
            instance = new ConnectionStateListenerManager();
        }
        return instance;
    }

    public SignNameActivity.CallBackInterface getCallBackInterface() {
        return callBackInterface;
    }

    public void setCallBackInterface(SignNameActivity.CallBackInterface callBackInterface) {
        this.callBackInterface = callBackInterface;
    }
}
