/*
 * Declares the phone-side contract for material sign-in records. A list-type request fetches the
 * record details and a message-type request signs them, and both calls reply with the shared
 * MessageResponseams wrapper.
 */
package com.jd.las.jdams.phone.action.material;

import com.jd.las.jdams.phone.info.material.MaterialRecordListRequest;
import com.jd.las.jdams.phone.info.material.MaterialRecordMsgRequest;
import com.jd.las.jdams.phone.info.message.MessageResponseams;

public interface MaterialPhoneAction {

    /**
     * 物料签收记录详情展示接口
     * @param request 物料签收记录查看请求对象
     * @return 物料签收记录查看响应对象
     */
    public MessageResponseams getMaterialDetails(MaterialRecordListRequest request);

    /**
     * 物料签收记录详情签收接口
     * @param request 物料签收记录签收请求对象
     * @return 物料签收记录签收响应对象
     */
    public MessageResponseams notifyMaterialDetailSign(MaterialRecordMsgRequest request);

}
