/*
 * Callback reporting the tapped cancel-reason row's position and its entity.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.viewholder;

import com.jd.mrd.jdhelp.largedelivery.function.service.bean.CancleEntity;

public interface IServiceCancleListener {

    void onCancleSelected(int position, CancleEntity entity);
}
