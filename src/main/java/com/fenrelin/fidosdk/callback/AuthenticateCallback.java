/*
 * Adapts one stored callback object to the authenticate-callback interface. Each of the four
 * events goes to a FidoService registration or transport callback, chosen by the object's runtime
 * type. FidoService wraps its caller's callbacks in this adapter before handing them to
 * FidoServiceNew.
 */
package com.fenrelin.fidosdk.callback;

import com.fenrelin.fidosdk.sdk.FidoService;

public class AuthenticateCallback implements IAuthenticateCallback {

    public AuthenticateCallback(Object callback) {
        this.callback = callback;
    }

    /**
     * Kept as Object so one adapter class can wrap either callback kind; any other type turns
     * every event into a no-op.
     */
    private final Object callback;

    public Object getCallback() {
        return callback;
    }

    @Override
    public void onAuthenticateFailure(Exception ex) {
        // Registration is tested first, so an object implementing both interfaces only gets the
        // registration method.
        if (callback instanceof FidoService.IRegistCallback) ((FidoService.IRegistCallback) callback).onRegistFailure(ex);
        else if (callback instanceof FidoService.ITransportCallback) ((FidoService.ITransportCallback) callback).onTransportFailure(ex);
    }

    @Override
    public void onAuthenticateSuccess(String response) {
        if (callback instanceof FidoService.IRegistCallback) ((FidoService.IRegistCallback) callback).onRegistResponse(response);
        else if (callback instanceof FidoService.ITransportCallback) ((FidoService.ITransportCallback) callback).onTransportResponse(response);
    }

    @Override
    public void onPostAuthenticate() {
        if (callback instanceof FidoService.IRegistCallback) ((FidoService.IRegistCallback) callback).onEndOperation();
        else if (callback instanceof FidoService.ITransportCallback) ((FidoService.ITransportCallback) callback).onEndOperation();
    }

    @Override
    public void onPreAuthenticate() {
        if (callback instanceof FidoService.IRegistCallback) ((FidoService.IRegistCallback) callback).onPreOperation();
        else if (callback instanceof FidoService.ITransportCallback) ((FidoService.ITransportCallback) callback).onPreOperation();
    }
}
