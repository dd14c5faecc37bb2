// Stand-in for the QQ Open SDK (com.tencent.tauth, not served): no QQ app, so no result is ever handled.
package com.tencent.tauth;

import android.content.Intent;

public class Tencent {

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
