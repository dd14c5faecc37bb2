package com.selroza.risk.assist.cert;

/**
 * 风控签名完成回调：resultCode 为 0 时 data 为签名后的风控数据
 */
public interface IEncryptCompletionBlock {

    void getEncryptedData(int resultCode, String data);
}
