/*
 * Fragment counterpart of the install-and-repair base activity. It keeps the host activity from
 * onAttach and uses it to show the account-error dialog and to start the login screen. It passes
 * bytes through unchanged and gives default HTTP callbacks: onError always shows a fixed network
 * toast, and onFailureCallBack chooses a dialog or a toast from the strings it gets. The dialog
 * and redirect use the stored activity, so they only work after the fragment is attached.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.function.login.activity.LoginActivity;
import com.jd.mrd.network_common.callback.ByteConverter;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.error.NetworkError;

public abstract class BaseFragment extends Fragment
  implements View.OnClickListener, ByteConverter, HttpCallback
{
  /**
   * Set in onAttach; it stays null before attach, and the dialog and redirect need it.
   */
  public Activity activity;

  private void redirectToLogin()
  {
    Intent localIntent = new Intent(this.activity, LoginActivity.class);
    this.activity.startActivity(localIntent);
    // The host activity is finished, not just this fragment, so the whole screen is left for
    // login.
    this.activity.finish();
  }

  private void showAccountErrorDialog()
  {
    new AlertDialog.Builder(this.activity).setTitle("提示").setMessage("账号异常，请立即退出！").setPositiveButton("确定", new DialogInterface.OnClickListener()
    {
      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        redirectToLogin();
      }
    }).show();
  }

  @Override
  public byte[] encodeBytes(byte[] paramArrayOfByte)
  {
    return paramArrayOfByte;
  }

  @Override
  public byte[] decodeBytes(byte[] paramArrayOfByte)
  {
    return paramArrayOfByte;
  }

  public void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    this.activity = paramActivity;
  }

  public void onCancelCallBack(String paramString)
  {
  }

  public void onClick(View paramView)
  {
  }

  public void onError(NetworkError paramNetworkError, String paramString1, String paramString2)
  {
    // The error and both strings are ignored; the same message shows for every network error.
    Toast.makeText(JdHelpApp.getInstance(), "网络不给力~,请检查网络是否可用", Toast.LENGTH_LONG).show();
  }

  public void onFailureCallBack(String paramString1, String paramString2)
  {
    // Same order as the activity: the account exception in the second argument first, then an
    // "Error" suffix on the first, otherwise the first string as the toast.
    if (paramString2.endsWith("ACCOUNT_EXCEPTION"))
    {
      showAccountErrorDialog();
      return;
    }
    if (paramString1.endsWith("Error"))
    {
      Toast.makeText(JdHelpApp.getInstance(), "网络不给力~", Toast.LENGTH_LONG).show();
      return;
    }
    Toast.makeText(JdHelpApp.getInstance(), paramString1, Toast.LENGTH_LONG).show();
  }

  public void onStartCallBack(String paramString)
  {
  }

  public <T> void onSuccessCallBack(T paramT, String paramString)
  {
  }
}
