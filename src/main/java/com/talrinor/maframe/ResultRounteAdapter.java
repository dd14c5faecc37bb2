/*
 * Routes a finished Result to a ResultNotifier by its code. Codes 0 and 2 first go to the subclass
 * hook onRouteData, and they reach notifySuccess or notifySMS with the stored notify data only
 * when the hook declines. Other positive codes go to notifyVerifyFailure and negative codes go to
 * notifyFailure. The parent is built with null, and the notifier kept here is the one that
 * notifier() returns.
 */
package com.talrinor.maframe;

public abstract class ResultRounteAdapter<NOTIFY, DATA> extends ResultCallbackAdapter<DATA> {
    protected ResultNotifier<NOTIFY> mNotifier = null;
    protected NOTIFY mNotifyData = null;

    public ResultRounteAdapter(ResultNotifier<NOTIFY> notifier) {
        super(null);
        mNotifier = notifier;
        mNotifyData = null;
    }

    public ResultRounteAdapter(ResultNotifier<NOTIFY> notifier, NOTIFY data) {
        super(null);
        mNotifier = notifier;
        mNotifyData = data;
    }

    @Override
    protected void dispatchResult(Result<DATA> result) {
        if (result != null) {
            switch (result.code) {
                case 0: {
                    // A true return from onRouteData means the subclass took the data, so no
                    // notification is sent and obj is kept.
                    if (!onRouteData(result.obj) && mNotifier != null) {
                        mNotifier.notifySuccess(mNotifyData, result.message);
                        result.obj = null;
                    }
                    break;
                }
                case 2: {
                    if (!onRouteData(result.obj) && mNotifier != null) {
                        mNotifier.notifySMS(mNotifyData, result.message);
                        result.obj = null;
                    }
                    break;
                }
                default: {
                    if (result.code > 0) {
                        if (mNotifier != null) {
                            mNotifier.notifyVerifyFailure(result.message);
                        }
                    } else {
                        if (mNotifier != null) {
                            mNotifier.notifyFailure(result.code, result.message);
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public ResultNotifier<?> notifier() {
        return mNotifier;
    }

    /**
     * Return true to take the data for code 0 or 2 and suppress the notifier call.
     */
    protected abstract boolean onRouteData(DATA data);
}
