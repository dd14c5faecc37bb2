/*
 * Holds one download's progress: total and downloaded byte counts, a result State that starts as
 * UNKNOWN, and a phase that starts as START. The percent is derived from the two sizes on each
 * call and is not stored.
 */
package com.selroza.downloadfile;

import com.selroza.tools.JDJRLog;

public class FileResponse {

    // 文件总大小
    private long totalSize;
    // 已下载的大小
    private long downloadedSize;
    private int count;

    private final String logTag = "FileResponse";

    private State state = State.UNKNOWN;

    private DownloadState downloadState = DownloadState.START;

    public void setState(State state) {
        this.state = state;
    }

    public State getState() {
        return this.state;
    }

    public void setDownloadState(DownloadState downloadState) {
        this.downloadState = downloadState;
    }

    public DownloadState getDownloadState() {
        return downloadState;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getPercent() {
        // A zero total would make the division below yield NaN or Infinity, so it logs and reports
        // 0 instead.
        if (totalSize == 0) {
            JDJRLog.logInfo(logTag, "total size is 0 !");
            return 0;
        }
        // Truncates rather than rounds: 512 of 2048 bytes gives 0.25 × 100 = 25, and 1 of 3 gives
        // 33.33, which becomes 33. A downloaded size above the total yields more than 100.
        return (int) ((float) ((double) downloadedSize / totalSize) * 100);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public static enum DownloadState {
        START, //文件下载开始
        ING,   //文件下载中
        END    //文件下载完成
    }

    public static enum State {
        OK, // 响应正常
        BAD_URL, // 链接错误
        TIME_OUT, // 超时
        REQUEST_FAILED, // 请求失败
        IO_ERROR, //io异常
        PDF_HASH_FAILED, //pdf hash失败
        PDF_SIGN_FAILED, //pdf 签名失败

        PDF_VERIFY_FAILED,//pdf验签失败
        UNKNOWN
    }
}
