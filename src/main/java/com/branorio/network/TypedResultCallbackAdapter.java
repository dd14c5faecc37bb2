/*
 * Adapts results for a notifier that also takes message and control values: dispatchResult insists
 * on a TypedResult and hands it to dispatchTypedResult, which routes by code to the success, SMS,
 * verify-failure or failure callback. fail reports typed non-zero error results itself and then
 * calls notifyFinish, leaving every other case to the superclass.
 */
package com.branorio.network;

import com.talrinor.maframe.Result;
import com.talrinor.maframe.TypedResult;
import com.talrinor.maframe.TypedResultNotifier;

/**
 * {@link com.talrinor.maframe.TypedResult}类型结果的回调适配器
 * @param <DataType> 携带数据类型
 * @param <MessageType> 消息类型，可以在Result中带出
 * @param <ControlType> 流程控制类型，可以在Result中带出
 */
public class TypedResultCallbackAdapter<DataType, MessageType, ControlType> extends ResultCallbackAdapter<DataType> {

    /**
     * Kept with its full generic type so the typed callbacks can be called; the constructor also
     * gives it to the superclass.
     */
    TypedResultNotifier<DataType, MessageType, ControlType> notifier;

    public TypedResultCallbackAdapter(TypedResultNotifier<DataType, MessageType, ControlType> notifier) {
        super(notifier);
        this.notifier = notifier;
    }

    @Override
    protected void dispatchResult(Result<DataType> r) {
        // A null result passes this check, and dispatchTypedResult then returns without notifying.
        if (r != null && !(r instanceof TypedResult)) {
            throw new IllegalArgumentException("result must support message/ctrl type.");
        }

        dispatchTypedResult((TypedResult<DataType, MessageType, ControlType>) r);
    }

    /*
      code: 0 表示成功；2 表示请求短信；大于0 表示校验失败；其余表示失败
     */
    protected void dispatchTypedResult(TypedResult<DataType, MessageType, ControlType> r) {
        if (notifier == null || r == null) {
            return;
        }

        switch (r.code) {
            case 0:
                notifier.notifySuccess(r.obj, r.msg, r.ctrl);
                // Clears the result's reference to the data once the notifier has received it.
                r.obj = null;
                break;
            case 2:
                notifier.notifySMS(r.obj, r.msg, r.ctrl);
                r.obj = null;
                break;
            default:
                // Code 2 is already taken above, so 1 or 3 gives a verify failure, while -1 goes
                // to notifyFailure with -1.
                if (r.code > 0)
                    notifier.notifyVerifyFailure(r.msg, r.ctrl);
                else
                    notifier.notifyFailure(r.code, r.msg, r.ctrl);
                break;
        }
    }

    @Override
    public void fail(Result<?> r) {
        // Null, internal-error, zero-code and untyped results are left to the superclass.
        if (r == null || r.existInternalError() || r.code == 0
                || !(r instanceof TypedResult)) {
            super.fail(r);
            return;
        }

        @SuppressWarnings("unchecked")
        TypedResult<Object, MessageType, ControlType> errResult = null;
        try {
            errResult = (TypedResult<Object, MessageType, ControlType>) r;
        } catch (Exception ignored) {
        }

        if (mResultNotifier != null) {
            if (errResult.code > 0)
                notifier.notifyVerifyFailure(errResult.msg, errResult.ctrl);
            else
                notifier.notifyFailure(errResult.code, errResult.msg, errResult.ctrl);
        }

        // Runs after the error callback, even when no notifier is set.
        notifyFinish();
    }
}
