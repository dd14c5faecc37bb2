/*
 * Dispatches typed results, which carry a message and a control value besides the data, to a
 * TypedResultNotifier by result code. Code 0 calls notifySuccess, code 2 calls notifySMS, other
 * positive codes call notifyVerifyFailure and negative codes call notifyFailure. The same notifier
 * is handed to the parent and kept as typedNotifier for the typed calls. The fail override reports
 * typed failures itself and then calls notifyFinish; it leaves null, internally failed or code-0
 * results to the parent.
 */
package com.talrinor.maframe;

public class TypedResultCallbackAdapter<DATA, MESSAGE, CONTROL>
        extends ResultCallbackAdapter<DATA> {
    TypedResultNotifier<DATA, MESSAGE, CONTROL> typedNotifier;

    public TypedResultCallbackAdapter(TypedResultNotifier<DATA, MESSAGE, CONTROL> notifier) {
        super(notifier);
        typedNotifier = notifier;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void dispatchResult(Result<DATA> result) {
        // A null result passes this check and is then dropped by dispatchTypedResult; any other
        // result that is not typed throws.
        if (null != result && !(result instanceof TypedResult)) {
            throw new IllegalArgumentException(
                    "result must support message/ctrl type.");
        }

        dispatchTypedResult((TypedResult<DATA, MESSAGE, CONTROL>) result);
    }

    protected void dispatchTypedResult(TypedResult<DATA, MESSAGE, CONTROL> result) {
        if (typedNotifier == null || result == null) {
            return;
        }

        switch (result.code) {
            case 0: {
                typedNotifier.notifySuccess(result.obj, result.msg,
                        result.ctrl);
                // Clearing obj after delivery drops the result's reference to the data.
                result.obj = null;
                break;
            }
            case 2: {
                typedNotifier.notifySMS(result.obj, result.msg,
                        result.ctrl);
                result.obj = null;
                break;
            }
            default: {
                if (result.code > 0) {
                    typedNotifier.notifyVerifyFailure(result.msg,
                            result.ctrl);
                } else {
                    typedNotifier.notifyFailure(result.code, result.msg,
                            result.ctrl);
                }
                break;
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void fail(Result<?> internalFailResult) {
        if (null == internalFailResult
                || internalFailResult.existInternalError()
                || internalFailResult.code == 0) {
            // proceed by super class.
            super.fail(internalFailResult);
            return;
        }

        if (internalFailResult instanceof TypedResult) {
            TypedResult<DATA, MESSAGE, CONTROL> result = null;
            try {
                result = (TypedResult<DATA, MESSAGE, CONTROL>) internalFailResult;
            } catch (Exception ex) {
                // handled below
            }

            if (mResultNotifier != null && null != result) {
                // Positive codes count as verification failures and the rest as plain failures,
                // matching dispatchTypedResult.
                if (result.code > 0) {
                    typedNotifier.notifyVerifyFailure(result.msg, (CONTROL) result.ctrl);
                } else {
                    typedNotifier.notifyFailure(result.code, result.msg, (CONTROL) result.ctrl);
                }
            }

            // notifyFinish runs for every typed result that reaches this branch, even when no
            // notifier call was made.
            notifyFinish();
        } else {
            super.fail(internalFailResult);
        }
    }
}
