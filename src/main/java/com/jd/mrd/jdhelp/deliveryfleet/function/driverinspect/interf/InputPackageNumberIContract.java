/*
 * Declares the contract between the manual package/box number entry screen and its presenter. The
 * presenter checks the typed number, then calls the view to show a prompt or to hand back the
 * cleaned number.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.driverinspect.interf;

import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIPresent;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;

/**
 * 手工录入包裹号/箱号页面的视图与业务契约
 */
public interface InputPackageNumberIContract {

    /**
     * 派送录入页（DeliveryInputRecyclingBoxActivity）把这两个动作写作 showToastMessage、finishWithPackageNumber：
     * 未覆盖 showMessage、returnPackageNumber 时转给它们
     */
    public interface IUView extends BaseIView {
        /** 显示提示信息 */
        default void showMessage(String message) {
            // Forwards to showToastMessage, so a view that implements only that method still shows
            // the prompt; if neither method is overridden, nothing is shown.
            showToastMessage(message);
        }

        default void showToastMessage(String message) {
        }

        /** 把录入的号码作为结果返回并关闭页面 */
        default void returnPackageNumber(String inputPackageNumber) {
            // Uses the same forwarding: unless one of the two methods is overridden, the number is
            // dropped.
            finishWithPackageNumber(inputPackageNumber);
        }

        default void finishWithPackageNumber(String inputPackageNumber) {
        }
    }

    public interface IPresent extends BaseIPresent {
        /** 校验录入的号码 */
        public void examinePackageNumber(String packageNumber);
    }
}
