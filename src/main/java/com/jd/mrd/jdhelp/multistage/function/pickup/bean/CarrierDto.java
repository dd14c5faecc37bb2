package com.jd.mrd.jdhelp.multistage.function.pickup.bean;

/**
 * 承运商：名称、编号和线路 id，同 function.send 版本。
 */
public class CarrierDto extends com.jd.mrd.jdhelp.function.send.model.CarrierDto {
}
