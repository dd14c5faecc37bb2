/*
 * Base activity for the install-and-repair screens, built on the app's own base activity. It wires
 * the title-bar back button to finish(), sets title text, and passes request and response bytes
 * through unchanged. It also supplies default HTTP callbacks: a failure either opens an
 * account-error dialog that leads to the login screen or shows a toast. dispatchTouchEvent
 * throttles repeated taps across the whole screen. initBackButton and setTitleText find their
 * views by id, so they work only after a layout holding those ids has been set.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.base;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.login.activity.LoginActivity;
import com.jd.mrd.network_common.callback.ByteConverter;
import com.jd.mrd.network_common.callback.HttpCallback;

public abstract class BaseActivity extends com.jd.mrd.jdhelp.base.activity.BaseActivity
  implements View.OnClickListener, ByteConverter, HttpCallback
{
  private LinearLayout backLayout;
  /**
   * Minimum gap in milliseconds between two accepted ACTION_DOWN events.
   */
  private long clickIntervalMs2 = 700L;
  /**
   * Starts at 0, so the first touch always passes, because the current time is far larger than the
   * interval.
   */
  private long lastClickTime2 = 0L;
  public TextView titleView2;

  private void showAccountErrorDialog()
  {
    // Pressing the positive button calls redirectToLogin, which opens login and finishes this
    // activity.
    new AlertDialog.Builder(this).setTitle("提示").setMessage("账号异常，请立即退出！").setPositiveButton("确定", new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        redirectToLogin();
      }
    }).show();
  }

  private void redirectToLogin()
  {
    startActivity(new Intent(this, LoginActivity.class));
    // Finishing here means Back on the login screen does not return to this screen.
    finish();
  }

  @Override
  public byte[] encodeBytes(byte[] paramArrayOfByte)
  {
    // Identity conversion: the same array is returned with no encoding applied; decodeBytes does
    // the same.
    return paramArrayOfByte;
  }

  // Swallows touches that start too soon after the previous one, and extra pointers (multi-touch)
  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    boolean bool = true;
    // The action is masked so pointer-index bits are dropped.
    switch (paramMotionEvent.getAction() & MotionEvent.ACTION_MASK)
    {
    case MotionEvent.ACTION_DOWN:
      long l2 = System.currentTimeMillis();
      // The time of a rejected down is not stored, so the window runs from the last accepted one.
      // For example, with the last accepted down at 1000 ms, a down at 1500 ms is consumed (500 <
      // 700) and one at 1750 ms passes. The later MOVE and UP events of a rejected gesture fall to
      // default and are still dispatched.
      if (l2 - this.lastClickTime2 < this.clickIntervalMs2)
        return bool;
      this.lastClickTime2 = l2;
      break;
    case MotionEvent.ACTION_POINTER_DOWN:
      return bool;
    default:
      break;
    }
    return super.dispatchTouchEvent(paramMotionEvent);
  }

  @Override
  public void initBackButton()
  {
    // The layout must contain this id, or the lookup gives null and setting the listener throws.
    this.backLayout = ((LinearLayout)findViewById(R.id.lv_bar_titel_back));
    this.backLayout.setOnClickListener(this);
  }

  @Override
  public byte[] decodeBytes(byte[] paramArrayOfByte)
  {
    return paramArrayOfByte;
  }

  public void onCancelCallBack(String paramString)
  {
  }

  public void onClick(View paramView)
  {
    // Only the back bar is handled, so subclasses that override onClick should call super to keep
    // Back working.
    if (paramView.getId() == R.id.lv_bar_titel_back)
      finish();
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
  }

  public void onFailureCallBack(String paramString1, String paramString2)
  {
    // The message code in the second argument is checked first, so an account exception always
    // wins over the text checks. Both strings must be non-null because endsWith is called on them.
    if (paramString2.endsWith("ACCOUNT_EXCEPTION"))
    {
      showAccountErrorDialog();
      return;
    }
    // A message ending in "Error" is replaced by a generic network toast; any other message is
    // shown as it is.
    if (paramString1.endsWith("Error"))
    {
      Toast.makeText(JdHelpApp.getInstance(), "网络不给力~", Toast.LENGTH_LONG).show();
      return;
    }
    Toast.makeText(JdHelpApp.getInstance(), paramString1, Toast.LENGTH_LONG).show();
  }

  protected void onPause()
  {
    super.onPause();
  }

  protected void onResume()
  {
    super.onResume();
  }

  public void onStartCallBack(String paramString)
  {
  }

  public <T> void onSuccessCallBack(T paramT, String paramString)
  {
  }

  @Override
  public void setTitleText(String paramString)
  {
    // The view is looked up again on every call, and the field keeps the latest reference.
    this.titleView2 = ((TextView)findViewById(R.id.tv_bar_titel_titel));
    this.titleView2.setText(paramString);
  }
}
