/*
 * Pairs a view for locating a node, drawing a route and reacting to navigation start with a
 * presenter that adds nothing to BaseIPresent.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.interf;

import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIPresent;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;
import com.jd.mrd.jdhelp.deliveryfleet.function.task.model.BasicNodeDto;
import com.tencent.map.geolocation.TencentLocation;

import java.util.List;

public interface TaskNavigationIContract {

    public interface IUView extends BaseIView{

        /**
         * Receives both the node and a TencentLocation, so the view can place them against each
         * other.
         */
        public void showLocation(BasicNodeDto basicNodeDto, TencentLocation tencentLocation);
        public void showError(String errorMsg);
        /**
         * The route arrives as a list of strings together with the destination node it leads to.
         */
        public void showRoute(List<String> latlngList, BasicNodeDto mDistnationPosition);

        /**
         * Carries no arguments; it only signals that navigation has begun.
         */
        void onNavigationStarted();
    }

    public  interface  IPresent extends BaseIPresent{

    }
}
