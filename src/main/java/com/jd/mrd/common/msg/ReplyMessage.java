package com.jd.mrd.common.msg;

/**
 * Declares nothing; it holds no state or behaviour of its own.
 */
public class ReplyMessage {
}
