/*
 * Wraps an HttpCallback for reservation calls: start and cancel pass through, progress is ignored,
 * and a network error shows a long toast and then reports a failure. Success needs an outer
 * ResponseBean code of 0 and an inner BusinessBean code of 1, where HttpCallBackBase expects 200.
 * Every step is skipped when no callback is wrapped.
 */
package com.jd.mrd.jdhelp.function.tc.bean;

import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import android.widget.Toast;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.callback.NetworkCallback;
import com.jd.mrd.network_common.error.NetworkError;

public class ReservationHttpCallBackBase
  implements NetworkCallback
{

  private HttpCallback callback;

  public ReservationHttpCallBackBase(HttpCallback paramHttpCallback)
  {
    this.callback = paramHttpCallback;
  }

  public void onCancelCallBack(String paramString)
  {
    if (this.callback != null)
      this.callback.onCancelCallBack(paramString);
  }

  public void onError(NetworkError paramNetworkError, String paramString1, String paramString2)
  {
    // Network errors toast, then the wrapped callback is notified as a failure.
    Toast.makeText(JdHelpApp.getInstance(), "网络不给力~,请检查网络是否可用", Toast.LENGTH_LONG).show();
    onFailureCallBack(paramString1, paramString2);
  }

  public void onFailureCallBack(String paramString1, String paramString2)
  {
    if (this.callback != null)
      this.callback.onFailureCallBack(paramString1, paramString2);
  }

  public void onLoading(long paramLong1, long paramLong2, boolean paramBoolean)
  {
  }

  public void onStartCallBack(String paramString)
  {
    if (this.callback != null)
      this.callback.onStartCallBack(paramString);
  }

  /**
   * Example: outer 0 with inner 1 delivers the data. Outer 0 with inner 200 is a failure carrying
   * the bean's message, since the success code here is 1. A nonzero outer code gives the fixed
   * network-exception text.
   */
  public <T> void onSuccessCallBack(T paramT, String paramString)
  {
    if (this.callback != null) {
      ResponseBean localResponseBean = (ResponseBean)paramT;
      if ((localResponseBean.getCode().intValue() == 0))
      {
        switch (Integer.valueOf(((BusinessBean)localResponseBean.getData()).getCode()).intValue()) {
        case 1:
          this.callback.onSuccessCallBack(((ResponseBean)paramT).getData(), paramString);
          break;
        default:
          onFailureCallBack(((BusinessBean)localResponseBean.getData()).getMessage(), paramString);
        }
      }
      else
        onFailureCallBack("网络异常！", paramString);
    }
  }
}
