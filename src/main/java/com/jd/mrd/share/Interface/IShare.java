/*
 * A single-method contract: each call to share performs one share action and returns nothing.
 */
package com.jd.mrd.share.Interface;

/**
 * 一次分享操作。
 */
public interface IShare {

    void share();
}
