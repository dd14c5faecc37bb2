/*
 * Checked exception that signals a failed database operation; each constructor just passes its
 * message and cause on to Exception.
 */
package com.jd.mrd.network_common.xutils.exception;

/**
 * 数据库操作失败。
 */
public class DbException extends Exception {

    public DbException() {
        super();
    }

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
