/*
 * Same shape as ByteConverter: each method maps one whole byte array to another.
 */
package com.jd.mrd.network_common.callback;

/**
 * 请求体编码 / 应答体解码（旧版本画面实现）。
 */
public interface DataCodec {

    byte[] encode(byte[] bytes);

    byte[] decode(byte[] bytes);
}
