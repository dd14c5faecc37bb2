package com.jd.mrd.jdhelp.deliveryfleet.function.driverinspect.interf;

import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIPresent;
import com.jd.mrd.jdhelp.deliveryfleet.base.BaseIView;

/**
 * 手工录入包裹号/箱号页面的视图与业务契约
 */
public interface InputPackageNumberIContract {

    public interface IUView extends BaseIView {
        /** 显示提示信息 */
        public void showMessage(String message);

        /** 把录入的号码作为结果返回并关闭页面 */
        public void returnPackageNumber(String inputPackageNumber);
    }

    public interface IPresent extends BaseIPresent {
        /** 校验录入的号码 */
        public void examinePackageNumber(String packageNumber);
    }
}
