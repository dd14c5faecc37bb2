/*
 * Lets the caller pair an entered code with its input box, so a later check result can be matched
 * back to that box.
 */
package com.jd.mrd.jdhelp.function.car.view;

/**
 * 车牌号输入完成时回调：key 为输入的车辆编码，待校验结果返回后据此找到输入框。
 */
public interface PropertyInputListener {

	void onPropertyInput(AddPropertyEditText addPropertyEditText, String key);
}
