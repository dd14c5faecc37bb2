// Stand-in for the QQ Open SDK (com.tencent.tauth, not served): share result listener.
package com.tencent.tauth;

public interface IUiListener {
}
