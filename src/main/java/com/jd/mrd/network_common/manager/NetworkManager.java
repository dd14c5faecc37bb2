package com.jd.mrd.network_common.manager;

import com.jd.mrd.network_common.request.RequestSender;

/**
 * 旧名称：同 com.jd.mrd.network_common.request.RequestSender（都转给 BaseManagment）。
 */
public class NetworkManager extends com.jd.mrd.network_common.request.RequestSender {
}
