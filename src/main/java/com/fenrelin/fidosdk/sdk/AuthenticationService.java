/*
 * Reads the stored authentication records through AuthenticationManager, either on the calling
 * thread or on a worker thread. In the async path the caller's Looper is captured first, the sync
 * read runs on a new thread, and the list is posted back through a Handler, so the callback runs
 * on the original thread.
 */
package com.fenrelin.fidosdk.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.dalrevex.fido.bean.db.AuthenticationEntity;
import cn.com.dalrevex.fido.db.AuthenticationManager;

import java.util.List;

public class AuthenticationService {

    public static void getAllAuthenticationsAsync(final Context applicationContext, final FidoService.IAuthenticationsCallback authenticationsCallback) {
        final Looper clientLooper = Looper.myLooper();
        // A thread without a Looper cannot receive the reply, so the call returns and the callback
        // is never invoked.
        if (clientLooper == null) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AuthenticationEntity> authentications = getAllAuthenticationsSync(applicationContext);
                replyAuthentications(clientLooper, authenticationsCallback, authentications);
            }
        }).start();
    }

    public static List<AuthenticationEntity> getAllAuthenticationsSync(Context applicationContext) {
        // A null context yields null, which the async path passes on to the callback unchanged.
        if (applicationContext == null) return null;
        AuthenticationManager authenticationManager = new AuthenticationManager(applicationContext);
        List<AuthenticationEntity> authentications = authenticationManager.getAll();
        return authentications;
    }

    private static void replyAuthentications(Looper clientLooper, final FidoService.IAuthenticationsCallback authenticationsCallback, final List<AuthenticationEntity> authentications) {
        if (clientLooper == null) return;
        Handler handler = new Handler(clientLooper);
        handler.post(new Runnable() {
            @Override
            public void run() {
                authenticationsCallback.onAuthenticationsCallback(authentications);
            }
        });
    }

}
