/*
 * Callback fired by a goods row's operate button with that row's entity.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.viewholder;

import com.jd.mrd.jdhelp.largedelivery.function.service.bean.ServiceEntity;

public interface IServiceOperateListener {

    void onOperateClick(ServiceEntity entity);
}
