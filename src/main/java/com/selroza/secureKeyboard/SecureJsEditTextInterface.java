/*
 * Exposes the secure keyboard to a WebView page. JavaScript opens or hides the shared
 * SecureKeyboard and reads back the encrypted entry, while the typed characters live in native
 * CryptoUtils state addressed by handle. The package-visible fields handle, cryptoUtils,
 * maxLength, inputCount and jsCallback are shared with KeyboardInputListener, which edits the
 * native buffer and the count; clearInput resets both. Reading the entry chains two native calls,
 * with getCryptoInput feeding getSourceData. A background task can fetch a server time over HTTP
 * and pass it to the native side.
 */
package com.selroza.secureKeyboard;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.selroza.tools.JDJRSecureUtils;
import com.talrinor.platform.CryptoUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**********************************************
 * <p/>
 * 安全键盘:接口
 **********************************************/
public class SecureJsEditTextInterface {

    // 加密控件句柄
    long handle;
    private boolean sendOnClick;
    private boolean isSecureMode;
    private Activity activity;
    private View keyboardView;
    CryptoUtils cryptoUtils;

    // 最多允许输入的字符个数
    int maxLength;
    // 当前输入的字符个数
    int inputCount;
    // 密码安全键盘 js 回调接口
    JsCallback jsCallback;
    // 安全键盘
    private SecureKeyboard keyboard;
    // 安全键盘 回调接口
    private SecureKeyboard.KeyboardCallback keyboardCallback;
    // 输入加密的用户密码密文
    private String cryptoInputBase64;
    // 输入的用户密文/用户密码
    private String sourceDataBase64;
    // Sevrver_Time
    private long serverTimeSeconds;
    // TimeUrl
    private String timeUrl;

    /*
        js 接口 -> 弹出自定义键盘
     */
    @JavascriptInterface
    public void onClick4Js() {
        // JavascriptInterface methods are called off the UI thread, so all keyboard work is posted
        // to the activity's UI thread. Callback, shuffle mode and letter lock are set before the
        // keyboard shows, and clearInput empties any earlier entry each time the page opens it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                keyboard.setCallback(keyboardCallback);
                keyboard.setShuffled(isSecureMode);
                keyboard.setLetterLocked(sendOnClick);
                clearInput();
                if (!keyboard.isShowing()) {
                    keyboard.show(keyboardView);
                }
            }
        });
    }

    /*
        js 接口 -> 隐藏自定义键盘
     */
    @JavascriptInterface
    public void hideKeyboard4Js() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (keyboard.isShowing()) {
                    keyboard.hide();
                }
            }
        });
    }

    /*
        js 接口 -> 获取密码控件中密文
     */
    @JavascriptInterface
    public String getCryptoData4Js() {
        // When a native step fails, getSourceData yields an empty array, so the page receives an
        // empty string.
        byte[] cryptoData = getSourceData();
        return new String(cryptoData);
    }

    /*
        清空当前控件中的输入 + 回调清空了控件数据
     */
    final void clearInput() {
        // The count is reset and onClear is sent only when the native clear result reads "00000".
        // Otherwise inputCount keeps its old value.
        byte[] bArr = cryptoUtils.deleteAllChar(handle);
        if (bArr != null){
            String resultString = new String(bArr);
            if (resultString.equals("00000")) {
                inputCount = 0;
                if (jsCallback != null) {
                    jsCallback.onClear();
                }
            }
        }
    }

    /*
        获取用户输入个数
     */
    public int getInputLength() {
        return cryptoUtils.getInputDataLen(handle);
    }

    /*
        获取加密后用户密码, 去掉 5 位控制头
     */
    public byte[] getCryptoInput() {
        // The stored Base64 text is decoded without line wrapping and handed to native code with
        // the handle. Only when the result's return code reads "00000" is its payload returned;
        // any other code gives an empty array.
        byte[] bArr = cryptoUtils.getCryptoInputData(handle, Base64.decode(cryptoInputBase64, Base64.NO_WRAP));
        return "00000".equals(new String(JDJRSecureUtils.getRetCode(bArr))) ? JDJRSecureUtils.getPayload(bArr) : new byte[0];
    }

    /*
        获取用户密码控件数据, 去掉 5 位控制头
     */
    public byte[] getSourceData() {
        // getCryptoInput runs first, so its payload, or an empty array on failure, becomes the
        // third argument here.
        byte[] bArr = cryptoUtils.getSourceData(handle, Base64.decode(sourceDataBase64, Base64.NO_WRAP), getCryptoInput());
        return "00000".equals(new String(JDJRSecureUtils.getRetCode(bArr))) ? JDJRSecureUtils.getPayload(bArr) : new byte[0];
    }

    /*
        设置 timeUrl
    */

    private void setTimeUrl() {
        timeUrl = "https://server.example/timeMillis";
    }

    /*
        异步获取服务器时间
     */
    private class TimeAsyncTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            setTimeUrl();
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // 获取状态为成功 -> 设置 native 中服务器时间
            if (success) {
                // Both checks keep a zero value out of native code, for example when the parse
                // never ran.
                if (handle > 0 && serverTimeSeconds > 0){
                    cryptoUtils.setServerTime(handle, serverTimeSeconds);
                }
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            BufferedReader reader = null;
            InputStreamReader reader2 = null;
            HttpURLConnection url_connection = null;
            try {
                // The URL comes from setTimeUrl, which onPreExecute runs on the UI thread before
                // this method starts.
                URL sUrl = new URL(timeUrl);
                url_connection = (HttpURLConnection) sUrl.openConnection();
                url_connection.setRequestMethod("POST");
                url_connection.setDoInput(true);
                url_connection.setRequestProperty("Accept-Charset", "UTF-8");
                url_connection.setRequestProperty("connection", "close");
                url_connection.connect();
                if (url_connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    reader2 = new InputStreamReader(url_connection.getInputStream(), "UTF-8");
                    reader = new BufferedReader(reader2);
                    String readTempIm = reader.readLine();
                    // The first response line is read as milliseconds and cut to whole seconds,
                    // e.g. 12345678 becomes 12345. Text that is not a number throws, and the catch
                    // returns false.
                    serverTimeSeconds = (Long.valueOf(readTempIm)) / 1000;
                    return true;
                }
            } catch (Exception e) {
                return false;
            } finally {
                // Readers and the connection are released on every path, including after the
                // return inside try. Errors while closing are ignored.
                try {
                    if (reader != null) {
                        reader.close();
                    }
                    if (reader2 != null) {
                        reader2.close();
                    }
                    if (url_connection != null) {
                        url_connection.disconnect();
                    }
                } catch (Exception e) {
                }
            }
            // A response code other than HTTP_OK reaches here and reports failure.
            return false;
        }
    }

    /*
        密码控件 js 回调接口
     */
    public interface JsCallback {
        // 清空控件内容
        void onClear();

        // 控件内容变化
        void onInputChanged();
    }
}
