package com.fenrelin.sdk.activity;

/**
 * Events of the liveness capture. Error codes are passed as ints, e.g. 1018 when the native
 * engine is missing.
 */
public interface JDCNLiveCallback {
    void JDCNLiveSuccess(String ticket, String data, String extra);

    void JDCNLiveSuccess(String resultTicket);

    void JDCNLiveFail(int errorCode);

    void JDCNLiveVerifyFail(int errorCode, String message);

    void JDCNLiveStartLoading(int type);

    void JDCNLiveStopLoading(int type);

    void JDCNLiveNetPolicyGet(String policy);

    void JDCNLivePrepareSuccess();

    void JDCNLivePrepareFail();

    void JDCNLiveFaceLost();

    void JDCNLiveDidCropFaceFail();

    void JDCNLiveActionFinish();

    void JDCNLiveActionChanged(int liveAction);

    void JDCNLivePose(int livePose);
}
