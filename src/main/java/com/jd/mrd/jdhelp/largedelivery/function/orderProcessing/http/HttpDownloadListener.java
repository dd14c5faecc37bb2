/*
 * Callback contract for a download reply, with one method for a text body and one for a streamed
 * body with its response headers.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http;

import java.io.InputStream;

import org.apache.http.Header;

public abstract class HttpDownloadListener {
  /**
   * 接收文本形式的返回数据
   * 
   * @param resultData
   */
  public abstract void onTextReceived(String resultData);

  /**
   * 接收数据流形式的返回数据及响应头
   * 
   * @param data
   * @param headers
   */
  public abstract void onDataReceived(InputStream data, Header[] headers);
}
