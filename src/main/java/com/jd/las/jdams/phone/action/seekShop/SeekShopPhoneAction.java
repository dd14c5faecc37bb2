/*
 * Declares shop-finding operations. Create-or-update and removal reply with a plain
 * MsgResponseInfo, while the current and history list queries return a SeekShopPageResponse.
 */
package com.jd.las.jdams.phone.action.seekShop;

import com.jd.las.jdams.phone.info.MsgResponseInfo;
import com.jd.las.jdams.phone.info.seekShop.SeekShopPageResponse;
import com.jd.las.jdams.phone.info.seekShop.SeekShopRequest;
import com.jd.las.jdams.phone.info.seekShop.SeekShopRrmoveRequest;

public interface SeekShopPhoneAction {

    /**
     * 创建或更新找店
     */
    public MsgResponseInfo createSeekShopPhoneService(SeekShopRequest request);

    /**
     * 删除找店
     */
    public MsgResponseInfo removeSeekShopPhoneService(SeekShopRrmoveRequest request);

    public SeekShopPageResponse getCurrentSeekShopList(SeekShopRequest request);

    /**
     * Has the same signature as the current-list query, so the two differ only by which method is
     * called.
     */
    public SeekShopPageResponse getHistorySeekShopList(SeekShopRequest request);
}
